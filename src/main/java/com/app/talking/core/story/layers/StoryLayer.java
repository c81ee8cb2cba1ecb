/*
 * Places the image at the unscaled point (240, 400). Because this layer is the close menu's
 * target, pressing close reaches the ccsClose here, which reruns the game scene through goTo(1).
 */
package com.app.talking.core.story.layers;

import com.app.talking.core.navigation.SceneNavigator;

/**
 * Shows one image, the asset at filePath, with the close button back to the game scene.
 */
public class StoryLayer extends org.cocos2d.d.a {
	public StoryLayer(String filePath) {
		super();
		org.cocos2d.f.i image = org.cocos2d.f.i.a(filePath);
		image.setPosition(240, 400);
		addChild(image);
		addChild(TitleLayer.createCloseMenu(this));
	}

	public void ccsClose(Object sender) {
		SceneNavigator.getInstance().goTo(1);
	}
}
