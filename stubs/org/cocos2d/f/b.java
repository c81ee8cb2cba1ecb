// Stand-in (stubs/) for the 2D game engine, which is not rebuilt here; see README.md.
package org.cocos2d.f;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stands in for the game engine's director: it runs one scene at a time in the activity's view,
 * and hands that view's touches to the running scene, menus first. There is no renderer here.
 */
public class b {
	/** The GL handle: none, as nothing renders here. */
	public static GL10 d_2;

	private static final b shared = new b();
	private Activity activity;
	private View view;
	private org.cocos2d.d.b running;
	private org.cocos2d.e.a touchedMenu;

	public static b e() {
		return shared;
	}

	public Activity b() {
		return this.activity;
	}

	public org.cocos2d.d.b d() {
		return this.running;
	}

	/** Shows the engine in the view, which an activity has made, and takes its touches. */
	public void attachInView(View view) {
		this.view = view;
		this.activity = (Activity) view.getContext();
		view.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				return touch(event);
			}
		});
	}

	/** A point of the view to the engine's coordinates: origin bottom left, y up. */
	public org.cocos2d.j.c a(org.cocos2d.j.c point) {
		return org.cocos2d.j.c.c(point.a, this.view.getHeight() - point.b);
	}

	public void replaceScene(org.cocos2d.d.b scene) {
		if (this.running != null) {
			this.running.onExit();
		}
		this.running = scene;
		this.touchedMenu = null;
		scene.onEnter();
	}

	private boolean touch(MotionEvent event) {
		int action = event.getActionMasked();
		org.cocos2d.j.c point = a(org.cocos2d.j.c.c(event.getX(), event.getY()));
		if (this.touchedMenu != null) {
			this.touchedMenu.touch(action, point);
			if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
				this.touchedMenu = null;
			}
			return true;
		}
		List<org.cocos2d.d.a> layers = new ArrayList<org.cocos2d.d.a>();
		if (this.running != null) {
			((g) this.running).collectTouchLayers(layers);
		}
		for (org.cocos2d.d.a layer : layers) {
			if (layer instanceof org.cocos2d.e.a && ((org.cocos2d.e.a) layer).touch(action, point)) {
				this.touchedMenu = (org.cocos2d.e.a) layer;
				return true;
			}
		}
		for (org.cocos2d.d.a layer : layers) {
			if (layer instanceof org.cocos2d.e.a) {
				continue;
			}
			if (action == MotionEvent.ACTION_DOWN) {
				layer.ccTouchesBegan(event);
			} else if (action == MotionEvent.ACTION_MOVE) {
				layer.ccTouchesMoved(event);
			} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
				layer.ccTouchesEnded(event);
			}
		}
		return true;
	}
}
