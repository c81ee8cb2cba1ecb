// Stand-in (stubs/) for the 2D game engine, which is not rebuilt here; see README.md.
package org.cocos2d.e;

/**
 * Stands in for the game engine's menu item: a node that its menu calls when pressed.
 */
public class c extends org.cocos2d.f.g {
	public void activate() {
	}
}
