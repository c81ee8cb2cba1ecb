/*
 * Runnable that builds and shows the choice dialog. MainMenuScene posts it with runOnUiThread
 * because Android dialogs must be created on the UI thread.
 */
package com.app.talking.core.scene;

import android.app.AlertDialog;

import com.infinite.TalkingMrtalMan.game.R;

class ChoiceDialogRunner implements Runnable {
	ChoiceDialogRunner(MainMenuScene owner) {
		this.owner = owner;
	}

	final MainMenuScene owner;

	public void run() {
		new AlertDialog.Builder(org.cocos2d.f.b.e().b())
				.setTitle(R.string.select_dialog)
				.setItems(R.array.select_dialog_items,
						new ChoiceClickListener(this))
				.create().show();
	}
}
