/*
 * Runnable that shows a LikeDialog; MainMenuScene's ccslike posts it to the UI thread with
 * runOnUiThread.
 */
package com.app.talking.core.scene;

import com.infinite.TalkingMrtalMan.game.LikeDialog;

class LikeDialogRunner implements Runnable {
	LikeDialogRunner(MainMenuScene owner) {
		this.owner = owner;
	}

	final MainMenuScene owner;

	public void run() {
		new LikeDialog(org.cocos2d.f.b.e().b()).show();
	}
}
