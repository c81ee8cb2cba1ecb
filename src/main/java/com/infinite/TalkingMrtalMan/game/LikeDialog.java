/*
 * Builds the rating dialog from string resources. Only the positive button has this dialog as its
 * listener, so onClick always opens the market details link for the running package.
 */
package com.infinite.TalkingMrtalMan.game;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Asks the user to rate the app: one button opens the app's own store page, the other closes the
 * dialog.
 */
public class LikeDialog extends AlertDialog implements DialogInterface.OnClickListener {
	public LikeDialog(Context context) {
		super(context);
		setTitle(R.string.like_title);
		setMessage(context.getString(R.string.like_message));
		setButton(BUTTON_POSITIVE, context.getString(R.string.like_rate), this);
		// The cast picks the OnClickListener overload; with a null listener, pressing the button
		// only closes the dialog.
		setButton(BUTTON_NEGATIVE, context.getString(R.string.like_later), (OnClickListener) null);
	}

	public void onClick(DialogInterface dialog, int which) {
		getContext().startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=" + getContext().getPackageName())));
	}
}
