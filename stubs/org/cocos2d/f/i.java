// Stand-in (stubs/) for the 2D game engine, which is not rebuilt here; see README.md.
package org.cocos2d.f;

import org.cocos2d.opengl.CCTexture2D;

/**
 * Stands in for the game engine's sprite: a node showing one frame, an asset image, whose size
 * is the image's.
 */
public class i extends g {
	private CCTexture2D frame;

	public static i a(String assetPath) {
		i sprite = new i();
		sprite.b(k.a().b(assetPath));
		return sprite;
	}

	/** Frames are named by their asset images here, so this is the sprite of that image. */
	public static i a(String frameName, boolean fromFrameCache) {
		return a(frameName);
	}

	public void b(CCTexture2D frame) {
		this.frame = frame;
		this.contentSize_ = frame.getContentSize();
	}
}
