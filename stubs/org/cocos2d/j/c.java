// Stand-in (stubs/) for the 2D game engine, which is not rebuilt here; see README.md.
package org.cocos2d.j;

/**
 * Stands in for the game engine's point (no package serves the engine under these names): x in
 * a, y in b.
 */
public class c {
	public float a;
	public float b;

	public static c c(float x, float y) {
		c point = new c();
		point.b(x, y);
		return point;
	}

	public static c b() {
		return new c();
	}

	public void b(float x, float y) {
		this.a = x;
		this.b = y;
	}
}
