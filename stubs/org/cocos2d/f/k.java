// Stand-in (stubs/) for the 2D game engine, which is not rebuilt here; see README.md.
package org.cocos2d.f;

import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.cocos2d.opengl.CCTexture2D;

/**
 * Stands in for the game engine's sprite-frame cache: a frame is the asset image of its name,
 * decoded through the activity's AssetManager once.
 */
public class k {
	private static final k shared = new k();
	private final HashMap<String, CCTexture2D> frames = new HashMap<String, CCTexture2D>();

	public static k a() {
		return shared;
	}

	public CCTexture2D b(String name) {
		CCTexture2D frame = this.frames.get(name);
		if (frame == null) {
			frame = new CCTexture2D();
			try {
				// An unknown name throws here; the engine's frame cache gives null instead.
				InputStream is = b.e().b().getAssets().open(name);
				frame.initWithImage(BitmapFactory.decodeStream(is));
				is.close();
			} catch (IOException e) {
				throw new IllegalArgumentException(name, e);
			}
			this.frames.put(name, frame);
		}
		return frame;
	}
}
