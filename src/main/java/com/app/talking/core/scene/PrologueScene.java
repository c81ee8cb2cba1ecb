/*
 * Plays the prologue animation. The constructor starts action 1 on the AniRecorder singleton and
 * adds a frame image at z order -1. While the scene is entered, a timer fires every 0.08 s, about
 * 12.5 times a second. Each tick swaps in the recorder's next frame path and then advances the
 * recorder. Leaving the scene stops the timer and the recorder.
 */
package com.app.talking.core.scene;

import com.app.core.game.anim.AniAction;
import com.app.core.game.anim.AniActions;
import com.app.core.game.anim.AniCCNode;
import com.app.core.game.anim.AniRecorder;

public class PrologueScene extends org.cocos2d.d.a {
	public PrologueScene() {
		super();

		startStory();
		addPrologueImage();
	}

	private void startStory() {
		storyPlayer = AniRecorder
				.getInstance();
		AniAction action = AniActions
				.getAction(1);

		storyPlayer.playAction(action);
	}

	private void addPrologueImage() {
		prologueImage = AniCCNode.create("prologue/prologue_000.jpg");
		addChild(prologueImage, -1);
	}

	private void refreshImage() {
		String path = storyPlayer.nextFramePath();
		prologueImage.setImage(path);		
	}

	public void onExit() {
		super.onExit();
		unschedule("ccsUpdata");
		storyPlayer.stopRecordAndVideo();
	}

	public void onEnter() {
		super.onEnter();
		float interval = 0.08f;
		// The string names ccsUpdata below; onExit unschedules the same name.
		schedule("ccsUpdata", interval);
	}

	public void ccsUpdata(float dt) {
		refreshImage();
		storyPlayer.update();
	}

	private AniCCNode prologueImage;
	private AniRecorder storyPlayer;
}
