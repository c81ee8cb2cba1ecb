/*
 * Walks the screens opened from the game scene's menu and checks what each one shows, saves or
 * starts. Screen changes are read from the running scene's class and from its layers' children.
 * Started activities are read from the activity's shadow, which hands each started intent out
 * once.
 */
package com.infinite.TalkingMrtalMan.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

import com.app.core.game.anim.AniRecorder;
import com.app.talking.core.game.GameScene;
import com.app.talking.core.scene.MoreGamesScene;
import com.app.talking.core.scene.PhotoView;
import com.app.talking.core.story.layers.BackgroundLayer;
import com.app.talking.core.story.layers.StoryLayer;
import com.app.talking.core.story.layers.TitleLayer;

import java.io.File;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Photo, like, more games and the story screens. */
public class ScreensTest extends AppTestBase {
	private Intent started() {
		return shadowOf(activity).getNextStartedActivity();
	}

	private String takePhoto() {
		idle(400);
		AniRecorder recorder = AniRecorder.getInstance();
		// The prefix prologue/prologue_ and frame 5 give prologue/prologue_005.jpg.
		String shown = recorder.getPathPrefix() + String.format("%03d.jpg", recorder.getFrame());
		tap(36, 720);
		return shown;
	}

	@Test
	public void cameraShowsTheShownFrameInThePhotoFrame() {
		String shown = takePhoto();
		assertTrue(layer(0) instanceof PhotoView);
		assertEquals("prologue/prologue_005.jpg", shown);
		assertEquals(shown, field(layer(0), "imagePath"));
		assertEquals(org.cocos2d.f.k.a().b(shown), field(children(layer(0)).get(0), "frame"));
		assertEquals(org.cocos2d.f.k.a().b("photograph_frame.png"), field(children(layer(0)).get(1), "frame"));
		// The third child is the photo's menu, with four buttons along y 45: share at 60, story at
		// 180, save at 300 and close at 420.
		assertEquals(4, children(children(layer(0)).get(2)).size());
	}

	@Test
	public void photoButtonsSaveShareOpenTheStoryAndClose() {
		File folder = new File("mnt/sdcard");
		// Removes the storage folder, so that the first save has nowhere to go.
		for (File old : folder.listFiles()) old.delete();
		folder.delete();
		String shown = takePhoto();
		tap(300, 45); // with no storage: nothing saved, and no word that it was
		assertNull(ShadowToast.getTextOfLatestToast());
		folder.mkdir();
		tap(300, 45);
		File[] saved = folder.listFiles();
		assertEquals(1, saved.length);
		assertTrue(saved[0].getName().matches("Talking Mrtal Man\\d+\\.jpg") && saved[0].length() > 0);
		// The saved file is announced to the media scanner by a broadcast.
		Intent scan = shadowOf(activity.getApplication()).getBroadcastIntents().get(0);
		assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
		assertEquals("Already saved to the photo album", ShadowToast.getTextOfLatestToast());

		tap(60, 45);
		// The started intent carries the send intent as EXTRA_INTENT, which is how
		// Intent.createChooser wraps it.
		Intent send = started().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/*", send.getType());
		assertNotNull(send.<Uri>getParcelableExtra(Intent.EXTRA_STREAM));

		tap(420, 45);
		assertTrue(org.cocos2d.f.b.e().d() instanceof GameScene);
		// A new photo is needed, because closing ran a newly built game scene.
		takePhoto();
		tap(180, 45);
		assertTrue(layer(0) instanceof StoryLayer);
		assertEquals(org.cocos2d.f.k.a().b(shown), field(children(layer(0)).get(0), "frame"));
		// (440, 750) is the close button placed by TitleLayer.createCloseMenu.
		tap(440, 750);
		assertTrue(org.cocos2d.f.b.e().d() instanceof GameScene);
	}

	@Test
	public void storyMenuShowsItsBackgroundAndTitleAndCloses() {
		// (444, 720) is the story menu button.
		tap(444, 720);
		assertTrue(layer(0) instanceof BackgroundLayer);
		assertEquals(org.cocos2d.f.k.a().b("story_bg.png"), field(children(layer(0)).get(0), "frame"));
		assertTrue(layer(1) instanceof TitleLayer);
		tap(440, 750);
		assertTrue(org.cocos2d.f.b.e().d() instanceof GameScene);
	}

	@Test
	public void likeOpensTheAppsStorePageOrCloses() {
		tap(444, 130);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog instanceof LikeDialog && dialog.isShowing());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// idle(0) runs the posted dismissal before the checks.
		idle(0);
		assertFalse(dialog.isShowing());
		assertNull(started());
		tap(444, 130);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle(0);
		assertEquals("market://details?id=com.infinite.TalkingMrtalMan.game", started().getDataString());
	}

	@Test
	public void moreGamesOpensTheTappedListingAndCloses() {
		// (460, 630) is the more games button.
		tap(460, 630);
		assertTrue(layer(0) instanceof MoreGamesScene);
		// (131, 644) lies halfway between the first two listings, so nothing starts.
		tap(131, 644);
		assertNull(started());
		String[] listings = { "one", "two", "three" };
		for (int i = 0; i < 3; i++) {
			// The listings sit 110 units apart from x 76, at 76, 186 and 296.
			tap(76 + 110 * i, 644);
			Intent intent = started();
			assertEquals(Intent.ACTION_VIEW, intent.getAction());
			assertEquals("market://details?id=com.example.arcade." + listings[i], intent.getDataString());
		}
		tap(440, 750);
		assertTrue(org.cocos2d.f.b.e().d() instanceof GameScene);
	}
}
