/*
 * Handles picks in the list dialog that ChoiceDialogRunner shows after MainMenuScene stops video
 * recording.
 */
package com.app.talking.core.scene;

import android.content.DialogInterface;

import com.app.core.game.anim.AniRecorder;
import com.app.talking.core.game.GameScene;

class ChoiceClickListener implements DialogInterface.OnClickListener {
	ChoiceClickListener(ChoiceDialogRunner owner) {
		this.owner = owner;
	}

	final ChoiceDialogRunner owner;

	public void onClick(DialogInterface dialog, int which) {
		// which is the picked item's position in select_dialog_items; positions other than 0 and 3
		// do nothing here.
		switch (which) {
		case 0:
			AniRecorder.getInstance().startPlayback();
			((GameScene) org.cocos2d.f.b.e().d()).resetGame();
			dialog.dismiss();
			break;

		case 3:
			dialog.dismiss();
			break;
		}
	}
}
