// Stand-in (stubs/) for the 2D game engine, which is not rebuilt here; see README.md.
package org.cocos2d.j;

/**
 * Stands in for the game engine's rect: origin (bottom left) in a, size in b.
 */
public class d {
	public c a;
	public e b;

	public static d a(c origin, e size) {
		d rect = new d();
		rect.a = origin;
		rect.b = size;
		return rect;
	}

	/** Whether the point lies in the rect, edges included. */
	public static boolean a(d rect, c point) {
		return point.a >= rect.a.a && point.a <= rect.a.a + rect.b.a
				&& point.b >= rect.a.b && point.b <= rect.a.b + rect.b.b;
	}
}
