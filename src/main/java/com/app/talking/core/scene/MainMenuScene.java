/*
 * Runs the main screen. Menu buttons, four screen regions and horizontal swipes each start an
 * animation action through the AniRecorder singleton, and other buttons switch scenes, open the
 * photo view or show the like dialog. The constructor builds the menu and the video toggle first,
 * then the hit rectangles, all scaled by ScreenScale. ccTouchesBegan converts a touch, tests it as
 * a tap and keeps it in touchStart. ccTouchesMoved measures a swipe from that point until
 * ccTouchesEnded clears it. Stopping a video recording posts a choice dialog to the UI thread.
 */
package com.app.talking.core.scene;

import android.view.MotionEvent;

import com.app.core.game.anim.AniAction;
import com.app.core.game.anim.AniActions;
import com.app.core.game.anim.AniRecorder;
import com.app.talking.core.navigation.SceneNavigator;
import com.app.talking.core.util.RectFactory;
import com.app.talking.core.util.ScreenScale;

public class MainMenuScene extends BaseScene {
	public MainMenuScene() {
		super();
		resetTouch();
		createButtons();
		createHitRects();
		
	}

	/**
	 * Tests the regions in a fixed order and acts only on the first one that holds the point, so
	 * where rectangles overlap the earlier test wins. A point outside all of them does nothing.
	 */
	private void handleTap(org.cocos2d.j.c point) {
		if (org.cocos2d.j.d.a(videoBounds, point)) {
			toggleVideo();
		} else if (org.cocos2d.j.d.a(bottomHitRect, point)) {
			AniAction action = AniActions.getAction(12);
			AniRecorder.getInstance().playAction(action);
		} else if (org.cocos2d.j.d.a(centerHitRect, point)) {
			AniAction action = AniActions.getAction(9);
			AniRecorder.getInstance().playAction(action);
		} else if (org.cocos2d.j.d.a(upperLeftHitRect, point)) {
			AniAction action = AniActions.getAction(11);
			AniRecorder.getInstance().playAction(action);
		} else if (org.cocos2d.j.d.a(upperRightHitRect, point)) {
			AniAction action = AniActions.getAction(10);
			AniRecorder.getInstance().playAction(action);
		}
	}

	private void resetTouch() {
		touchStart = null;
	}

	/**
	 * Corners are written for an unscaled layout and multiplied by ScreenScale. For example, with
	 * scaleX 1.5 and scaleY 1.2 the bottom region runs from (298.5, 156) to (438, 258).
	 */
	private void createHitRects() {
		bottomHitRect = RectFactory.create(org.cocos2d.j.c.c(199 * ScreenScale.scaleX,
				130 * ScreenScale.scaleY), org.cocos2d.j.c.c(292 * ScreenScale.scaleX,
				215 * ScreenScale.scaleY));
		centerHitRect = RectFactory.create(org.cocos2d.j.c.c(183 * ScreenScale.scaleX,
				272 * ScreenScale.scaleY), org.cocos2d.j.c.c(309 * ScreenScale.scaleX,
				389 * ScreenScale.scaleY));
		upperLeftHitRect = RectFactory.create(org.cocos2d.j.c.c(80 * ScreenScale.scaleX, 
				545 * ScreenScale.scaleY), org.cocos2d.j.c.c(238 * ScreenScale.scaleX,
				699 * ScreenScale.scaleY));
		upperRightHitRect = RectFactory.create(
				org.cocos2d.j.c.c(249 * ScreenScale.scaleX, 515 * ScreenScale.scaleY),
				org.cocos2d.j.c.c(396 * ScreenScale.scaleX, 667 * ScreenScale.scaleY));
	}

	/**
	 * Each button takes a normal image, a pressed image and a string that matches the name of a
	 * public handler method below with an Object parameter, such as ccsmore. If you rename a
	 * handler, change its string too.
	 */
	private void createButtons() {

		org.cocos2d.e.d moreButton = org.cocos2d.e.d.a(org.cocos2d.f.i.a(
				"morebtn.png", true), org.cocos2d.f.i.a("morebtn_1.png",
				true), this, "ccsmore");
		moreButton.setPosition(550 * ScreenScale.scaleX, 630 * ScreenScale.scaleY);
		org.cocos2d.e.d action1Button = org.cocos2d.e.d.a(org.cocos2d.f.i.a("action1btn.png",
				true), org.cocos2d.f.i.a("action1btn_1.png", true), this,
				"ccsactionfirst");
		action1Button.setPosition(36 * ScreenScale.scaleX, 260 * ScreenScale.scaleY);
		org.cocos2d.e.d action2Button = org.cocos2d.e.d.a(org.cocos2d.f.i.a("action2btn.png",
				true), org.cocos2d.f.i.a("action2btn_1.png", true), this,
				"ccsactionsecond");
		action2Button.setPosition(36 * ScreenScale.scaleX, 130 * ScreenScale.scaleY);
		org.cocos2d.e.d action3Button = org.cocos2d.e.d.a(org.cocos2d.f.i.a("action3btn.png",
				true), org.cocos2d.f.i.a("action3btn_1.png", true), this,
				"ccsactionthird");
		action3Button.setPosition(444 * ScreenScale.scaleX, 260 * ScreenScale.scaleY);

		org.cocos2d.e.d action4Button = org.cocos2d.e.d.a(org.cocos2d.f.i.a("action4btn.png",
				true), org.cocos2d.f.i.a("action4btn_1.png", true), this,
				"ccsactionfour");
		action4Button.setPosition(36 * ScreenScale.scaleX, 390 * ScreenScale.scaleY);
		org.cocos2d.e.d action5Button = org.cocos2d.e.d.a(org.cocos2d.f.i.a("action5btn.png",
				true), org.cocos2d.f.i.a("action5btn_1.png", true), this,
				"ccsactionfive");
		action5Button.setPosition(444 * ScreenScale.scaleX, 390 * ScreenScale.scaleY);
		
		org.cocos2d.e.d likeButton = org.cocos2d.e.d.a(org.cocos2d.f.i.a("likebtn.png",
				true), org.cocos2d.f.i.a("likebtn_1.png", true), this, "ccslike");
		likeButton.setPosition(444 * ScreenScale.scaleX, 130 * ScreenScale.scaleY);
		org.cocos2d.e.d cameraButton = org.cocos2d.e.d.a(org.cocos2d.f.i.a("camerabtn.png",
				true), org.cocos2d.f.i.a("camerabtn_1.png", true), this, "ccscamrea");
		cameraButton.setPosition(36 * ScreenScale.scaleX, 720 * ScreenScale.scaleY);
		
		org.cocos2d.e.d gameButton = org.cocos2d.e.d.a(org.cocos2d.f.i.a("gamebtn.png",
				true), org.cocos2d.f.i.a("gamebtn_1.png", true), this, "ccsgame");
		gameButton.setPosition(444 * ScreenScale.scaleX, 720 * ScreenScale.scaleY);
		// Only these nine buttons go into the menu. The video toggle below is a plain image, and
		// handleTap handles its taps instead.
		org.cocos2d.e.a menu = org.cocos2d.e.a.a(moreButton,
				action1Button, action2Button, action3Button, action4Button, action5Button, likeButton,
				cameraButton,  gameButton
				);
		menu.setAnchorPoint(0, 0);
		menu.setPosition(0, 0);
		addChild(menu);

		// toggleVideo reads videoState, so it has to be set before any tap; it starts stopped.
		videoState = VideoState.vediostop;
		videoButton = org.cocos2d.f.i.a("videobtn.png", true);
		videoButton.setPosition(-50 * ScreenScale.scaleX, 850 * ScreenScale.scaleY);
		addChild(videoButton);
		// The bounds are taken only once here, so if videoButton is moved later, this value has to
		// be refreshed too.
		videoBounds = videoButton.getBoundingBox();
	}

	/**
	 * Converts the raw event position with org.cocos2d.f.b.e().a and stores it as the swipe start.
	 * The point is also handled as a tap at once, so a swipe that begins on a region plays that
	 * region's action as well.
	 */
	public boolean ccTouchesBegan(MotionEvent event) {
		org.cocos2d.j.c point = org.cocos2d.j.c.c(event.getX(), event.getY());
		point = org.cocos2d.f.b.e().a(point);
		touchStart = point; 
		handleTap(touchStart);
		return true;
	}

	/**
	 * Uses the same conversion as ccTouchesBegan so both points are compared in the same space.
	 * Only field a is compared against the stored start. For example, a start of 100 and a move to
	 * 270 gives 170, which is over 160, so swipeRight plays action 16; a move to -70 gives -170
	 * and swipeLeft plays action 15. With no stored start there is no swipe.
	 */
	public boolean ccTouchesMoved(MotionEvent event) {
		org.cocos2d.j.c point = org.cocos2d.j.c.c(event.getX(), event.getY());
		point = org.cocos2d.f.b.e().a(point);
		if (touchStart != null) {
			if (point.a - touchStart.a > 160) {
				swipeRight();
			} else if (point.a - touchStart.a < -160) {
				swipeLeft();
			}
		}
		return true;
	}

	private void swipeLeft() {
		AniAction action = AniActions.getAction(15);
		AniRecorder.getInstance().playAction(action);
	}

	private void swipeRight() {
		AniAction action = AniActions.getAction(16);
		AniRecorder.getInstance().playAction(action);
	}

	/**
	 * Clearing touchStart stops later move events from counting as swipes until a new touch
	 * begins.
	 */
	public boolean ccTouchesEnded(MotionEvent event) {
		resetTouch();
		return true;
	}

	public void ccsactionfirst(Object sender) {
		AniAction action = AniActions.getAction(2);
		AniRecorder.getInstance().playAction(action);
	}

	public void ccsactionsecond(Object sender) {
		AniAction action = AniActions.getAction(3);
		AniRecorder.getInstance().playAction(action);
	}

	public void ccsactionthird(Object sender) {
		AniAction action = AniActions.getAction(4);
		AniRecorder.getInstance().playAction(action);
	}

	public void ccsactionfour(Object sender) {
		AniAction action = AniActions.getAction(5);
		AniRecorder.getInstance().playAction(action);
	}
	public void ccsactionfive(Object sender) {
		AniAction action = AniActions.getAction(17);
		AniRecorder.getInstance().playAction(action);
	}

	/**
	 * Builds the path of the recorder's current frame from the prefix plus the frame number padded
	 * to at least three digits. For example, frame 7 gives prefix + "007.jpg" and frame 1234 gives
	 * prefix + "1234.jpg".
	 */
	public void ccscamrea(Object sender){
		String path = AniRecorder.getInstance().getPathPrefix();
		int frame = AniRecorder.getInstance().getFrame();
		final String fileName = String.format("%03d.jpg", frame);
		path = path + fileName;
		SceneNavigator.getInstance().showPhoto(path);
	}
	
	/**
	 * The dialog is posted through runOnUiThread; nothing is shown when org.cocos2d.f.b.e().b()
	 * returns null.
	 */
	public void ccslike(Object sender) {
		if (org.cocos2d.f.b.e().b() != null) {
			org.cocos2d.f.b.e().b()
					.runOnUiThread(new LikeDialogRunner(this));
		}
	}
	
	public void ccsgame(Object sender) {
		SceneNavigator.getInstance().goTo(
				4);
	}

	public void ccsmore(Object sender) {
		SceneNavigator.getInstance().goTo(
				2);
	}

	/**
	 * Two-state toggle. From vediostop it sets videobtn_1.png and calls startVideo. Otherwise it
	 * restores videobtn.png, calls stopVideo and, when org.cocos2d.f.b.e().b() is present, posts
	 * the choice dialog.
	 */
	private void toggleVideo() {
		if (videoState == VideoState.vediostop) {
			videoState = VideoState.vedioing;
			videoButton.b(frameCache.b("videobtn_1.png"));
			AniRecorder.getInstance().startVideo();
		} else {
			videoState = VideoState.vediostop;
			videoButton.b(frameCache.b("videobtn.png"));
			AniRecorder.getInstance().stopVideo();
			if (org.cocos2d.f.b.e().b() != null) {
				org.cocos2d.f.b.e().b()
						.runOnUiThread(new ChoiceDialogRunner(this));
			}
		}
	}

	public void onEnter() {
		super.onEnter();
		a(true);
	}

	/**
	 * Start of the current touch in converted coordinates, or null when no touch is active.
	 */
	private org.cocos2d.j.c touchStart;
	private VideoState videoState;
	private org.cocos2d.f.i videoButton;
	private org.cocos2d.j.d bottomHitRect;
	private org.cocos2d.j.d centerHitRect;
	private org.cocos2d.j.d upperLeftHitRect;
	private org.cocos2d.j.d upperRightHitRect;
	private org.cocos2d.j.d videoBounds;
}
