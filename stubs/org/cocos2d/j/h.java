// Stand-in (stubs/) for the 2D game engine, which is not rebuilt here; see README.md.
package org.cocos2d.j;

/**
 * Stands in for the game engine's RGB colour: red, green and blue in a, b and c.
 */
public class h {
	/** Yellow, the title colour. */
	public static final h g = new h(255, 255, 0);

	public final int a;
	public final int b;
	public final int c;

	public h(int red, int green, int blue) {
		this.a = red;
		this.b = green;
		this.c = blue;
	}
}
