// Stand-in (stubs/) for the 2D game engine, which is not rebuilt here; see README.md.
package org.cocos2d.d;

import android.view.MotionEvent;

/**
 * Stands in for the game engine's layer: a node that the director hands touches to while
 * touches are on.
 */
public class a extends org.cocos2d.f.g {
	private boolean touchEnabled;

	public void a(boolean enabled) {
		this.touchEnabled = enabled;
	}

	public boolean isTouchEnabled() {
		return this.touchEnabled;
	}

	public boolean ccTouchesBegan(MotionEvent event) {
		return false;
	}

	public boolean ccTouchesMoved(MotionEvent event) {
		return false;
	}

	public boolean ccTouchesEnded(MotionEvent event) {
		return false;
	}
}
