// Stand-in (stubs/) for the 2D game engine, which is not rebuilt here; see README.md.
package org.cocos2d.j;

/**
 * Stands in for the game engine's size: width in a, height in b.
 */
public class e {
	public float a;
	public float b;

	public e(float width, float height) {
		this.a = width;
		this.b = height;
	}
}
