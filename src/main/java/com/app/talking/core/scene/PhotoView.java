/*
 * Shows a captured image from the app's assets inside a frame, with buttons to close, save it to
 * storage, pass its path on to the game, or share it. The constructor gets the running
 * MainActivity and the app name first, because loading, saving and sharing all use them. showPhoto
 * decodes the image into the photo bitmap and also makes a sprite from the same path. Save and
 * share use that bitmap, and onExit recycles it.
 */
package com.app.talking.core.scene;

import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.app.talking.core.navigation.SceneNavigator;
import com.app.talking.core.util.ScreenScale;
import com.infinite.TalkingMrtalMan.game.MainActivity;
import com.infinite.TalkingMrtalMan.game.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class PhotoView extends org.cocos2d.d.a {
	MainActivity activity;
	private Bitmap photo;
	private String imagePath;
	private String appName;

	public PhotoView(String imagePath) {
		// The cast needs org.cocos2d.f.b.e().b() to be a MainActivity when the view is built.
		activity = (MainActivity) org.cocos2d.f.b.e().b();
		appName = activity.getResources().getString(R.string.app_name);
		showPhoto(imagePath);
        createFrame();
		createButtons();
	}

	private void showPhoto(String imagePath) {
		loadBitmap(imagePath);

		// The sprite is made from the path directly; the decoded bitmap is kept only for saving
		// and sharing.
		org.cocos2d.f.i photoSprite = org.cocos2d.f.i.a(imagePath);
		photoSprite.setScaleX(0.91f);
		photoSprite.setScaleY(0.85f);
		photoSprite.setPosition(240f,
				400f);
		addChild(photoSprite);
	}

	/**
	 * Opens the path through AssetManager, so it must be an asset path. On an IOException the
	 * trace is printed and photo keeps its old value, which is null on first use. BitmapFactory
	 * also returns null for data it cannot decode. ccsSave, ccsShare and onExit all depend on
	 * photo being set.
	 */
	private void loadBitmap(String imagePath) {
		this.imagePath = imagePath;
		AssetManager assets = activity.getAssets();
		InputStream is = null;
		try {
			is = assets.open(imagePath);
			BitmapFactory.Options opts = new BitmapFactory.Options();
			photo = BitmapFactory.decodeStream(is, null, opts);
			is.close();
		} catch (IOException exp) {
			exp.printStackTrace();
		}
	}

	/**
	 * Puts four buttons in a bottom row at x 60, 180, 300 and 420, scaled. Each string matches the
	 * name of a handler method below.
	 */
	private void createButtons() {
		org.cocos2d.e.c closeButton = org.cocos2d.e.d.a(org.cocos2d.f.i.a("p_close.png"),
				org.cocos2d.f.i.a("p_closep.png"), this, "ccsClose");
		closeButton.setPosition(420 * ScreenScale.scaleX, 45 * ScreenScale.scaleY);
		
		org.cocos2d.e.c saveButton = org.cocos2d.e.d.a(org.cocos2d.f.i.a("p_photosave.png"),
				org.cocos2d.f.i.a("p_photosavep.png"), this, "ccsSave");
		saveButton.setPosition(300 * ScreenScale.scaleX, 45 * ScreenScale.scaleY);
		
		org.cocos2d.e.c gameButton = org.cocos2d.e.d.a(org.cocos2d.f.i.a("p_save.png"),
				org.cocos2d.f.i.a("p_savep.png"), this, "ccsGame");
		gameButton.setPosition(180 * ScreenScale.scaleX, 45 * ScreenScale.scaleY);
		
		org.cocos2d.e.c shareButton = org.cocos2d.e.d.a(org.cocos2d.f.i.a("p_share.png"),
				org.cocos2d.f.i.a("p_sharep.png"), this, "ccsShare");
		shareButton.setPosition(60 * ScreenScale.scaleX, 45 * ScreenScale.scaleY);

		org.cocos2d.e.a menu = org.cocos2d.e.a
				.a(new org.cocos2d.e.c[] {closeButton, saveButton, gameButton, shareButton});
		menu.setAnchorPoint(0, 0);
		menu.setPosition(0, 0);
		addChild(menu);
	}

	private void createFrame() {
		org.cocos2d.f.i frame = org.cocos2d.f.i.a("photograph_frame.png");
		frame.setPosition(240,
				400);
		addChild(frame);		
	}

	public void ccsClose(Object sender) {
		SceneNavigator.getInstance()
				.goTo(1);
	}

	public void ccsGame(Object sender) {
		SceneNavigator.getInstance()
				.showGame(imagePath);
	}

	public void ccsSave(Object sender) {
		// The name is the app name plus the time of the save, so a later save gets a name of its own.
		File file = new File("mnt/sdcard/" + appName+ System.currentTimeMillis()
				+ ".jpg");
		try {
			// A failure here is ignored, because the FileOutputStream below creates the file or
			// reports that it cannot.
			file.createNewFile();
		} catch (IOException exp) {
		}

		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
		} catch (FileNotFoundException exp) {
			exp.printStackTrace();
			// If the file can't be opened, the save stops here with no scan broadcast and no
			// toast.
			return;
		}
		// A JPEG, as the file's name says, at full quality.
		photo.compress(Bitmap.CompressFormat.JPEG, 100, out);
		// Flush and close errors are only logged; the scan broadcast and the toast still follow.
		try {
			out.flush();
		} catch (IOException exp) {
			exp.printStackTrace();
		}
		try {
			out.close();
		} catch (IOException exp) {
			exp.printStackTrace();
		}

		Uri uri = Uri.parse("file:///" + file.toString());
		activity.sendBroadcast(new Intent(
				Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
		//Ensure the toast operating on the UI thread.
		activity.runOnUiThread(new SavedToast(this));
	}

	public void ccsShare(Object sender) {		
		// Shares through a system chooser titled with the app name. The subject is the app name,
		// two spaces and "Picture", and the body is this content string.
		String content = appName + "-" + "More Talking App for android.";
		// insertImage adds the bitmap to the media store and returns its URI as a string, or null
		// when it fails.
		String path = MediaStore.Images.Media.insertImage(activity.getContentResolver(), photo, null, null);
		if (path == null)
			return;
		Uri uri = Uri.parse(path);		
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.putExtra(Intent.EXTRA_SUBJECT, appName+"  " + "Picture");
		intent.putExtra(Intent.EXTRA_TEXT, content);
		intent.setType("image/*");		
		intent.putExtra(Intent.EXTRA_STREAM, uri);
		//Create look up from others to select one application for sharing
		activity.startActivity(Intent.createChooser(intent, appName));	
	}	
	
	/**
	 * Recycling frees the bitmap's pixel memory once the scene is left, so save and share can't be
	 * used after this.
	 */
	public void onExit() {
		super.onExit();
		
		if (!photo.isRecycled()) {
			photo.recycle();
			photo = null;
		}
	}
}
