// Stand-in (stubs/) for the 2D game engine, which is not rebuilt here; see README.md.
package org.cocos2d.e;

import java.lang.reflect.InvocationTargetException;

/**
 * Stands in for the game engine's sprite menu item: the size of its normal sprite; pressed, it
 * calls target.selector(sender).
 */
public class d extends c {
	private Object target;
	private String selector;

	/**
	 * selected is ignored: no pressed image shows, unlike the engine, which swaps to it.
	 */
	public static d a(org.cocos2d.f.i normal, org.cocos2d.f.i selected, Object target,
			String selector) {
		d item = new d();
		item.contentSize_ = normal.getContentSize();
		item.target = target;
		item.selector = selector;
		return item;
	}

	@Override
	public void activate() {
		try {
			this.target.getClass().getMethod(this.selector, Object.class).invoke(this.target, this);
		} catch (NoSuchMethodException e) {
			throw new IllegalStateException(e);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		} catch (InvocationTargetException e) {
			throw new RuntimeException(e.getCause());
		}
	}
}
