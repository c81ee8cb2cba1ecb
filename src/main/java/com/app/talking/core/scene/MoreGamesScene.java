/*
 * Shows three game icons in a row. Tapping an icon opens a store page through an ACTION_VIEW
 * intent, and the close button goes to scene 1. createUi adds the frame, the title and the close
 * menu. createIcons then builds the icons and tags each with its number, which handleTap passes to
 * openGame.
 */
package com.app.talking.core.scene;

import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;

import com.app.talking.core.navigation.SceneNavigator;
import com.app.talking.core.util.ScreenScale;

import java.util.ArrayList;

public class MoreGamesScene extends org.cocos2d.d.a {
	public MoreGamesScene() {
		super();

		createUi();
		createIcons();
	}

	/**
	 * activityNo is an icon tag, 1 to 3 from createIcons. 0 returns without opening anything. Any
	 * other unlisted value passes through default with uri still null, so it opens the first page.
	 * Nothing starts when org.cocos2d.f.b.e().b() is null.
	 */
	private void openGame(int activityNo) {
		String uri = null;
		switch (activityNo) {
		case 0:
			return;
		default:
			break;
		case 1:
			uri = "market://details?id=com.example.arcade.one";
			break;
		case 2:
			uri = "market://details?id=com.example.arcade.two";
			break;
		case 3:
			uri = "market://details?id=com.example.arcade.three";
			break;
		}
		if (uri == null) {
			uri = "market://details?id=com.example.arcade.one";
		}
		Intent intent = new Intent(Intent.ACTION_VIEW,
				Uri.parse(uri));
		if (org.cocos2d.f.b.e().b() != null) {
			org.cocos2d.f.b.e().b().startActivity(intent);
		}
	}

	/**
	 * Checks the icons in list order and stops at the first whose bounding box holds the point.
	 */
	private void handleTap(org.cocos2d.j.c touchPoint) {
		for (int i = 0; i < iconCount; i++) {
			org.cocos2d.f.i icon = iconSprites.get(i);
			if (org.cocos2d.j.d.a(icon.getBoundingBox(), touchPoint)) {
				openGame(icon.getTag());
				break;
			}
		}
	}

	/**
	 * Places a1.png to a3.png on a grid of three columns, and iconGap is not scaled. With scale 1,
	 * icon 1 sits at (76, 644), icon 2 at (186, 644) and icon 3 at (296, 644); a fourth icon would
	 * start a new row 97 lower.
	 */
	private void createIcons() {
		iconSprites = new ArrayList<org.cocos2d.f.i>();
		for (int i = 1; i <= iconCount; i++) {
			org.cocos2d.f.i icon = org.cocos2d.f.i.a(String.format("a%d.png", i));
			icon.setPosition(marginX * ScreenScale.scaleX + iconGap / 2
					+ (i - 1) % 3 * (iconWidth * ScreenScale.scaleX + iconGap),
					rowY * ScreenScale.scaleY - iconGap / 2 - (i - 1) / 3
							* (iconHeight * ScreenScale.scaleY + iconGap));
			icon.setTag(i);
			iconSprites.add(icon);
			addChild(icon);
		}
	}

	private void createUi() {
		org.cocos2d.f.i bkWnd = org.cocos2d.f.i.a("more_frame.png");
		// The background frame uses fixed, unscaled coordinates, unlike the title and close button
		// below.
		bkWnd.setPosition(240, 400);
		addChild(bkWnd);

		org.cocos2d.f.c title = org.cocos2d.f.c.a("Game Family", "Arial", 24);
		title.setColor(org.cocos2d.j.h.g);
		title.setPosition(240 * ScreenScale.scaleX, 740 * ScreenScale.scaleY);
		addChild(title);
		
		org.cocos2d.e.c closeBtn = org.cocos2d.e.d.a(org.cocos2d.f.i.a("close.png"),
				org.cocos2d.f.i.a("close_press.png"), this, "ccsMoreClose");
		
		closeBtn.setPosition(440 * ScreenScale.scaleX, 750 * ScreenScale.scaleY);
		
		org.cocos2d.e.a menu = org.cocos2d.e.a
				.a(closeBtn);
		menu.setAnchorPoint(0, 0);
		menu.setPosition(0, 0);
		addChild(menu);
	}

	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		org.cocos2d.j.c point = org.cocos2d.j.c.c(event.getX(), event.getY());

		point = org.cocos2d.f.b.e().a(point);
		handleTap(point);
		return true;
	}

	public void ccsMoreClose(Object sender) {
		SceneNavigator.getInstance().goTo(1);
	}

	public void onExit() {
		super.onExit();
	}

	@Override
	public void onEnter() {
		super.onEnter();
		a(true);
	}

	private final float iconGap = 72.0f;
	private final int iconCount = 3;
	private final float iconWidth = 38.0f;
	private final float iconHeight = 25.0f;
	private final float marginX = 40.0f;
	private final float rowY = 680.0f;
	private ArrayList<org.cocos2d.f.i> iconSprites;

}
