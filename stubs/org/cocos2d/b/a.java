// Stand-in (stubs/) for the 2D game engine, which is not rebuilt here; see README.md.
package org.cocos2d.b;

import android.util.Log;

/**
 * Stands in for the game engine's log.
 */
public class a {
	public static void c(String tag, String message) {
		Log.e(tag, message);
	}
}
