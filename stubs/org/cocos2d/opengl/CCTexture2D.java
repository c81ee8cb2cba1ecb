// Stand-in (stubs/) for the 2D game engine, which is not rebuilt here; see README.md.
package org.cocos2d.opengl;

import android.graphics.Bitmap;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stands in for the game engine's texture. There is no GL here: a texture keeps only the size of
 * the image it was given, and its loader runs at once instead of on a GL thread.
 */
public class CCTexture2D implements GLResourceHelper.Resource {
	private int width;
	private int height;

	public void setLoader(GLResourceHelper.GLResourceLoader loader) {
		loader.load(this);
	}

	public void initWithImage(Bitmap image) {
		this.width = image.getWidth();
		this.height = image.getHeight();
	}

	public int pixelsWide() {
		return this.width;
	}

	public int pixelsHigh() {
		return this.height;
	}

	public org.cocos2d.j.e getContentSize() {
		return new org.cocos2d.j.e(this.width, this.height);
	}

	public Bitmap.Config pixelFormat() {
		return Bitmap.Config.ARGB_8888;
	}

	/** The GL texture name: 0, none, as nothing is uploaded. */
	public int name() {
		return 0;
	}

	/**
	 * Does nothing here; the engine's frees the texture's GL name.
	 */
	public void releaseTexture(GL10 gl) {
	}
}
