// Stand-in (stubs/) for the 2D game engine, which is not rebuilt here; see README.md.
package org.cocos2d.e;

import android.view.MotionEvent;

/**
 * Stands in for the game engine's menu: a layer that takes a touch landing on one of its items,
 * and calls the item when the touch ends on it.
 */
public class a extends org.cocos2d.d.a {
	private c pressed;

	public static a a(c... items) {
		a menu = new a();
		for (c item : items) {
			menu.addChild(item);
		}
		menu.a(true);
		return menu;
	}

	/** Whether the menu takes this touch, given at the engine's coordinates. */
	public boolean touch(int action, org.cocos2d.j.c point) {
		if (action == MotionEvent.ACTION_DOWN) {
			this.pressed = null;
			for (org.cocos2d.f.g item : this.children) {
				if (item.getVisible() && org.cocos2d.j.d.a(item.getBoundingBox(), point)) {
					this.pressed = (c) item;
				}
			}
			return this.pressed != null;
		}
		// A moving touch keeps its first item here, unlike cocos2d's CCMenu, which reselects the
		// item under the touch.
		c item = this.pressed;
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			this.pressed = null;
			if (item != null && action == MotionEvent.ACTION_UP
					&& org.cocos2d.j.d.a(item.getBoundingBox(), point)) {
				item.activate();
			}
		}
		return item != null;
	}
}
