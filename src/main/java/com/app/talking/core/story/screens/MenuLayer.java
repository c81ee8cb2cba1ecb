/*
 * Layer holding a background layer and a title layer, added in that order. Build it through
 * create, since the constructor is private.
 */
package com.app.talking.core.story.screens;

import com.app.talking.core.story.layers.BackgroundLayer;
import com.app.talking.core.story.layers.TitleLayer;

public class MenuLayer extends org.cocos2d.d.b {
	private MenuLayer() {
		super();
		addChild(new BackgroundLayer());
		addChild(new TitleLayer());
	}
	
	public static MenuLayer create() {
		return new MenuLayer();
	}
}
