/*
 * Builds a rect whose origin takes the smaller of each pair of corner fields and whose size is
 * their absolute difference: corners (10, 50) and (4, 20) give origin (4, 20) and size (6, 30).
 */
package com.app.talking.core.util;

public class RectFactory {
	/**
	 * The rect spanning two corner points, given in either order.
	 */
	public static org.cocos2d.j.d create(org.cocos2d.j.c corner, org.cocos2d.j.c opposite) {
		return org.cocos2d.j.d.a(
				org.cocos2d.j.c.c(Math.min(corner.a, opposite.a), Math.min(corner.b, opposite.b)),
				new org.cocos2d.j.e(Math.abs(opposite.a - corner.a), Math.abs(opposite.b - corner.b)));
	}
}
