/*
 * Runnable showing a long confirmation toast; PhotoView.ccsSave posts it to the UI thread after
 * saving.
 */
package com.app.talking.core.scene;

import android.widget.Toast;

class SavedToast implements Runnable {
	SavedToast(PhotoView owner) {
		this.view = owner;
	}

	public void run() {
		Toast.makeText(this.view.activity, "Already saved to the photo album",
				Toast.LENGTH_LONG).show();
	}

	final PhotoView view;
}
