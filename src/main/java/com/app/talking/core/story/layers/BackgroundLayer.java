/*
 * Draws story_bg.png stretched by ScreenScale on each axis and centred at the layout's middle
 * point (240, 400), scaled the same way, so it fills any screen.
 */
package com.app.talking.core.story.layers;

import com.app.talking.core.util.ScreenScale;

/**
 * The story menu's full-screen background.
 */
public class BackgroundLayer extends org.cocos2d.d.a {
	public BackgroundLayer() {
		super();
		org.cocos2d.f.i background = org.cocos2d.f.i.a("story_bg.png");
		background.setScaleX(ScreenScale.scaleX);
		background.setScaleY(ScreenScale.scaleY);
		background.setPosition(240 * ScreenScale.scaleX, 400 * ScreenScale.scaleY);
		addChild(background);
	}
}
