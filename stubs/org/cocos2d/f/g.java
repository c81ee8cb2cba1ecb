// Stand-in (stubs/) for the 2D game engine, which is not rebuilt here; see README.md.
package org.cocos2d.f;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stands in for the game engine's node (no package serves the engine under these names). It
 * draws nothing; it keeps the position, anchor, size, scale, tag and visibility that the code
 * reads, passes onEnter and onExit down to its children, and calls scheduled methods on the main
 * thread.
 */
public class g {
	protected org.cocos2d.j.c anchorPoint_ = org.cocos2d.j.c.c(0.5f, 0.5f);
	protected org.cocos2d.j.c position_ = org.cocos2d.j.c.b();
	protected org.cocos2d.j.e contentSize_ = new org.cocos2d.j.e(0, 0);
	protected final List<g> children = new ArrayList<g>();
	private float scaleX = 1, scaleY = 1;
	private int tag;
	private boolean visible = true;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final HashMap<String, Runnable> scheduled = new HashMap<String, Runnable>();

	public void draw(GL10 gl) {
	}

	public void addChild(g child) {
		this.children.add(child);
	}

	/** Nothing is drawn here, so z only keeps its place in the call. */
	public void addChild(g child, int z) {
		addChild(child);
	}

	public void setPosition(float x, float y) {
		this.position_.b(x, y);
	}

	public void setAnchorPoint(float x, float y) {
		this.anchorPoint_.b(x, y);
	}

	public org.cocos2d.j.e getContentSize() {
		return this.contentSize_;
	}

	/** The size, scaled, placed around the position by the anchor point. */
	public org.cocos2d.j.d getBoundingBox() {
		float width = this.contentSize_.a * this.scaleX;
		float height = this.contentSize_.b * this.scaleY;
		return org.cocos2d.j.d.a(org.cocos2d.j.c.c(this.position_.a - this.anchorPoint_.a * width,
				this.position_.b - this.anchorPoint_.b * height), new org.cocos2d.j.e(width, height));
	}

	public void setTag(int tag) {
		this.tag = tag;
	}

	public int getTag() {
		return this.tag;
	}

	public void setScaleX(float scale) {
		this.scaleX = scale;
	}

	public void setScaleY(float scale) {
		this.scaleY = scale;
	}

	/** A node that is not visible, and all below it, takes no touches. */
	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean getVisible() {
		return this.visible;
	}

	public void onEnter() {
		for (g child : this.children) {
			child.onEnter();
		}
	}

	public void onExit() {
		// onExit drops every schedule for good and onEnter restarts none, unlike the engine, which
		// pauses them on exit and resumes them on enter.
		for (String method : new ArrayList<String>(this.scheduled.keySet())) {
			unschedule(method);
		}
		for (g child : this.children) {
			child.onExit();
		}
	}

	/** Calls this node's public method(float dt) every given seconds until unscheduled. */
	public void schedule(String method, final float seconds) {
		final Method target;
		try {
			target = getClass().getMethod(method, float.class);
		} catch (NoSuchMethodException e) {
			throw new IllegalArgumentException(e);
		}
		final long delay = (long) (seconds * 1000);
		unschedule(method);
		Runnable tick = new Runnable() {
			public void run() {
				try {
					// dt is always the interval here, unlike the engine, which passes the time
					// actually elapsed since the last call.
					target.invoke(g.this, seconds);
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				} catch (InvocationTargetException e) {
					throw new RuntimeException(e.getCause());
				}
				if (scheduled.get(target.getName()) == this) {
					handler.postDelayed(this, delay);
				}
			}
		};
		this.scheduled.put(method, tick);
		this.handler.postDelayed(tick, delay);
	}

	public void unschedule(String method) {
		Runnable tick = this.scheduled.remove(method);
		if (tick != null) {
			this.handler.removeCallbacks(tick);
		}
	}

	/** Adds the visible layers that take touches, this node's first, then its children's. */
	void collectTouchLayers(List<org.cocos2d.d.a> layers) {
		if (!this.visible) {
			return;
		}
		if (this instanceof org.cocos2d.d.a && ((org.cocos2d.d.a) this).isTouchEnabled()) {
			layers.add((org.cocos2d.d.a) this);
		}
		for (g child : this.children) {
			child.collectTouchLayers(layers);
		}
	}
}
