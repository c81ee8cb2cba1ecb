package com.app.core.game.anim;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.opengl.GLResourceHelper;

/**
 * Concrete implementation of a GLResourceLoader that loads textures from the
 * assets directory.
 */
class TextureLoader implements GLResourceHelper.GLResourceLoader {

	/* The node the texture belongs to */
	final AniCCNode owner;

	/* The path of the image to be loaded */
	private final String path;

	TextureLoader(AniCCNode owner, String path) {
		this.owner = owner;
		this.path = path;
	}

	/**
	 * resource must be a CCTexture2D, or the casts throw. The bitmap is decoded in the texture's
	 * own pixel format. On IOException the error is only printed and initWithImage is not called.
	 */
	@Override
	public void load(GLResourceHelper.Resource resource) {
		try {
			// Loads the bitmap

			InputStream is = org.cocos2d.f.b.e().b().getAssets().open(this.path);
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inPreferredConfig = ((CCTexture2D) resource).pixelFormat();

			Bitmap bitmap = BitmapFactory.decodeStream(is, null, options);

			is.close();

			((CCTexture2D) resource).initWithImage(bitmap);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
