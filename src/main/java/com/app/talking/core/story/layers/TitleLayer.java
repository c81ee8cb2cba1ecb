/*
 * Builds the story menu's white-free title label and its close menu at points of the 480 x 800
 * layout, scaled by ScreenScale. createCloseMenu is shared with StoryLayer, which passes itself as
 * the target so that the button reaches its own ccsClose.
 */
package com.app.talking.core.story.layers;

import com.app.talking.core.navigation.SceneNavigator;
import com.app.talking.core.util.ScreenScale;

/**
 * The story menu's title, with the close button back to the game scene.
 */
public class TitleLayer extends org.cocos2d.d.a {
	public TitleLayer() {
		super();
		org.cocos2d.f.c title = org.cocos2d.f.c.a("Stories", "Arial", 24);
		title.setColor(org.cocos2d.j.h.g);
		title.setPosition(240 * ScreenScale.scaleX, 740 * ScreenScale.scaleY);
		addChild(title);
		addChild(createCloseMenu(this));
	}

	/**
	 * The close button in the top right corner, as MoreGamesScene has it; pressed, it calls
	 * target.ccsClose.
	 */
	static org.cocos2d.e.a createCloseMenu(Object target) {
		org.cocos2d.e.c closeBtn = org.cocos2d.e.d.a(org.cocos2d.f.i.a("close.png"),
				org.cocos2d.f.i.a("close_press.png"), target, "ccsClose");
		closeBtn.setPosition(440 * ScreenScale.scaleX, 750 * ScreenScale.scaleY);
		org.cocos2d.e.a menu = org.cocos2d.e.a.a(closeBtn);
		// With its anchor and position at zero the menu adds no offset, so the button's own scaled
		// position is where it shows.
		menu.setAnchorPoint(0, 0);
		menu.setPosition(0, 0);
		return menu;
	}

	public void ccsClose(Object sender) {
		SceneNavigator.getInstance().goTo(1);
	}
}
