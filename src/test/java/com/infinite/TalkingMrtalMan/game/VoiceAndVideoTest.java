/*
 * Talk-back and video recording run on background threads in real time, so these tests mix looper
 * time with Thread.sleep and poll through waitFor. Speaker, a shadow of AudioTrack, gathers every
 * sample written, so the sound that comes out can be compared with the tone fed to the microphone.
 * Pitch is judged by counting zero crossings. A video's kept sound is read from RecordAndPlay's
 * private buffer list.
 */
package com.infinite.TalkingMrtalMan.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.media.AudioTrack;

import com.app.core.game.anim.AniRecorder;
import com.dalvedor.RecordAndPlay;
import com.dalvedor.WavIO;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAudioTrack;

/** Talk back in a changed voice, video record and replay, and the saved recording. */
@Config(shadows = VoiceAndVideoTest.Speaker.class)
public class VoiceAndVideoTest extends AppTestBase {
	/** The speaker: keeps what is written to any AudioTrack. */
	@Implements(AudioTrack.class)
	public static class Speaker extends ShadowAudioTrack {
		static volatile short[] heard = new short[0];
		/** The character's action at the last write. */
		static volatile String action;

		@Implementation
		protected int native_write_short(short[] data, int off, int size, int format, boolean blocking) {
			// Writes come from an audio thread while tests read heard. heard is replaced whole, so
			// a reader sees the old array or the new one, never one half filled.
			synchronized (Speaker.class) {
				short[] more = Arrays.copyOf(heard, heard.length + size);
				System.arraycopy(data, off, more, heard.length, size);
				heard = more;
				action = AniRecorder.getInstance().getPathPrefix();
			}
			return size;
		}
	}

	/**
	 * Every action seen while waiting, in the order first seen, so a test can check that listen
	 * came before the reply ended.
	 */
	private final Set<String> actions = new LinkedHashSet<String>();

	private void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Polls every 5 ms for up to 2000 tries, about 10 s of real time, noting the action each
		// time. The test fails if the condition never holds.
		for (int i = 0; i < 2000 && !condition.getAsBoolean(); i++) {
			actions.add(AniRecorder.getInstance().getPathPrefix());
			Thread.sleep(5);
		}
		actions.add(AniRecorder.getInstance().getPathPrefix());
		assertTrue(condition.getAsBoolean());
	}

	/** Speaks half a second of 440 Hz to the idle character; returns what it says back. */
	private short[] talkBack() throws InterruptedException {
		Speaker.heard = new short[0];
		// Plays out the 91-frame prologue, so the character is idle and listening before the tone
		// starts.
		idle(91 * 80);
		voice = tone(0.5);
		// The test takes the change to belly01/touchbelly01_ as the end of the reply.
		waitFor(() -> AniRecorder.getInstance().getPathPrefix().equals("belly01/touchbelly01_"));
		return Speaker.heard;
	}

	@Test
	public void talksBackWhatItHearsWhileIdle() throws Exception {
		assertTrue(talkBack().length > 0);
		assertEquals("speak/speak_", Speaker.action);
		assertEquals(RecordAndPlay.RPState.stop_play, recorder().getCurState());
		List<String> seen = new ArrayList<String>(actions);
		int listen = seen.indexOf("listen/listen_");
		assertTrue(seen.toString(), listen >= 0 && listen < seen.indexOf("belly01/touchbelly01_"));
		idle(80);
		assertTrue(AniRecorder.getInstance().getPathPrefix().startsWith("idle"));
		assertTrue(AniRecorder.getInstance().recorder.isCanRecording());
	}

	@Test
	public void theVoiceComesBackAboutFiveSemitonesHigherAtItsLength() throws Exception {
		assertFiveSemitonesHigherAtItsLength(talkBack());
	}

	@Test
	public void whileAVideoRecordsItTalksBackChangedOnceAndGoesOnListening() throws Exception {
		// (25, 780) starts a video recording. The second talkBack shows that listening goes on
		// after the first reply.
		tap(25, 780);
		assertFiveSemitonesHigherAtItsLength(talkBack());
		assertTrue(talkBack().length > 0);
	}

	/** The half second of 440 Hz came back at about 600 Hz, as long as it was. */
	private static void assertFiveSemitonesHigherAtItsLength(short[] said) {
		// The first and last samples of magnitude 3000 or more mark where the reply sounds.
		int first = 0, last = said.length - 1;
		while (Math.abs(said[first]) < 3000) first++;
		while (Math.abs(said[last]) < 3000) last--;
		// Half a second at 44100 Hz is 22050 samples, here allowed 2000 either way.
		assertEquals(22050, last - first, 2000);
		int crossings = 0;
		// 2000 samples are skipped at each end so that only the steady middle is counted, which is
		// why 4000 comes off the span below.
		for (int i = first + 2000; i < last - 2000; i++) {
			if ((said[i] < 0) != (said[i + 1] < 0)) crossings++;
		}
		// There are two crossings per cycle: 480 crossings in 18050 samples, or 0.409 s, give
		// about 586 Hz. Raising 440 Hz by five semitones gives 440 x 2^(5/12), about 587 Hz,
		// within 20 of 600.
		assertEquals(600, crossings / 2.0 / ((last - first - 4000) / 44100.0), 20);
	}

	/** Records a video of the prologue while the microphone hears a tone; returns its sound. */
	private short[] recordVideo() throws InterruptedException {
		tap(25, 780);
		assertEquals(org.cocos2d.f.k.a().b("videobtn_1.png"), field(videoButton(), "frame"));
		voice = tone(0.3);
		// 800 ms of looper time moves the prologue on ten frames, while the real sleep lets the
		// microphone thread take in the 0.3 s tone.
		idle(800);
		Thread.sleep(700);
		tap(25, 780);
		assertEquals(org.cocos2d.f.k.a().b("videobtn.png"), field(videoButton(), "frame"));
		Thread.sleep(200);
		short[] kept = new short[0];
		// Joins the recorder's saved PCM buffers, in order, into one array.
		for (short[] buffer : AppTestBase.<List<short[]>>field(recorder(), "arrayPCMDataToSave")) {
			kept = Arrays.copyOf(kept, kept.length + buffer.length);
			System.arraycopy(buffer, 0, kept, kept.length - buffer.length, buffer.length);
		}
		return kept;
	}

	private static RecordAndPlay recorder() {
		return AniRecorder.getInstance().recorder;
	}

	@Test
	public void aVideoReplaysItsFramesAndSoundOnlyWhenChosen() throws Exception {
		Speaker.heard = new short[0];
		short[] kept = recordVideo();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.select_dialog), shadowOf(dialog).getTitle());
		assertArrayEquals(activity.getResources().getStringArray(R.array.select_dialog_items),
				shadowOf(dialog).getItems());
		// The ten frames shown while recording, which the replay must show again in the same
		// order.
		List<String> frames = new ArrayList<String>(field(AniRecorder.getInstance(), "pendingPaths"));
		assertEquals(frames.toString(), 10, frames.size());
		// Item 0 starts the replay, and the menu layer stays hidden until GameScene.onEnd.
		shadowOf(dialog).clickOnItem(0);
		assertFalse(layer(1).getVisible());
		for (String frame : frames) {
			idle(80);
			assertEquals(frame, shownFrame());
		}
		idle(80);
		assertEquals("prologue/prologue_000.jpg", shownFrame());
		assertTrue(layer(1).getVisible());
		// The replay's sound plays on another thread, so the test polls until all of it has been
		// heard, then compares it sample by sample.
		waitFor(() -> Speaker.heard.length >= kept.length);
		assertArrayEquals(kept, Speaker.heard);

		recordVideo();
		// Item 3 closes the dialog without a replay: the prologue goes on from where recording
		// left it, and nothing more is heard.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		idle(80);
		assertTrue(layer(1).getVisible());
		assertEquals("prologue/prologue_011.jpg", shownFrame());
		assertEquals(kept.length, Speaker.heard.length);
	}

	@Test
	public void theSavedRecordingReadsBackAsMono16Bit44kHz() throws Exception {
		short[] kept = recordVideo();
		File file = File.createTempFile("video", ".wav");
		recorder().SaveAudioFile(file.getPath(), 0);
		WavIO wav = new WavIO(file.getPath());
		assertTrue(wav.read());
		// 88200 bytes per second and 2 per frame fit 44100 Hz mono 16-bit, since 44100 x 1 x 2 =
		// 88200.
		assertTrue(wav.getSummary(), wav.getSummary().contains("ByteRate: 88200<br>BlockAlign: 2<br>"));
		short[] read = new short[wav.myData.length / 2];
		for (int i = 0; i < read.length; i++) {
			// Samples are little-endian: the low byte is masked to 0 to 255 and the high byte
			// keeps its sign, so the bytes 0x34 and 0x12 give 0x1234.
			read[i] = (short) ((wav.myData[2 * i] & 0xff) | (wav.myData[2 * i + 1] << 8));
		}
		assertArrayEquals(kept, read);
		AudioFormat format = AudioSystem.getAudioFileFormat(file).getFormat();
		assertEquals(44100f, format.getSampleRate(), 0);
		assertEquals(1, format.getChannels());
		assertEquals(16, format.getSampleSizeInBits());
		assertEquals(kept.length, AudioSystem.getAudioFileFormat(file).getFrameLength());
		file.delete();
	}

	private static org.cocos2d.f.g videoButton() {
		return children(layer(1)).get(1);
	}
}
