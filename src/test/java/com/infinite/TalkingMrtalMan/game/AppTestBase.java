/*
 * Every test starts a fresh MainActivity whose microphone is faked through ShadowAudioRecord's
 * source provider and fed from the shared voice buffer. Helpers turn layout points into touches on
 * the engine's view, advance the main looper's clock, and read private fields by reflection to
 * reach the running scene's layers and the shown frame. After each test the recorder is stopped
 * and the AniRecorder and SoundManager singletons are cleared.
 */
package com.infinite.TalkingMrtalMan.game;

import static org.robolectric.Shadows.shadowOf;

import android.media.AudioRecord;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.app.core.game.anim.AniRecorder;
import com.app.core.game.sound.SoundManager;

import java.nio.ShortBuffer;
import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.util.ReflectionHelpers;

/**
 * Starts MainActivity on a 480 x 800 screen, with a microphone that, as a real one, blocks while
 * it reads and gives nothing while stopped.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public abstract class AppTestBase {
	/** What the microphone hears next; silence after it. */
	protected static volatile ShortBuffer voice;
	protected MainActivity activity;
	protected View view;

	@Before
	public void start() {
		// Reset before each test, so no tone left over from the last test is heard.
		voice = ShortBuffer.allocate(0);
		ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
			@Override
			public int readInShortArray(short[] audio, int offset, int size, boolean blocking) {
				if (record.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
					return AudioRecord.ERROR_INVALID_OPERATION;
				}
				// Each read gives at most 4410 samples, a tenth of a second at 44100 Hz. Samples
				// read past the end of voice are zeros.
				int n = Math.min(size, 4410);
				for (int i = 0; i < n; i++) {
					audio[offset + i] = voice.hasRemaining() ? voice.get() : 0;
				}
				try {
					// The sleep matches the samples' playing time, so a read of 4410 samples
					// blocks for 100 ms and the recorder runs at real speed.
					Thread.sleep(n * 1000L / 44100);
				} catch (InterruptedException e) {
					// Restores the interrupt flag, so a thread that is being stopped still sees
					// it.
					Thread.currentThread().interrupt();
				}
				return n;
			}
		});
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The engine's view is the first child of the content frame, the view MainActivity set.
		view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	@After
	public void stop() {
		// The app's singletons outlive a test: the next one starts afresh.
		AniRecorder.getInstance().recorder.stopRecordAnVedio();
		ReflectionHelpers.setStaticField(AniRecorder.class, "instance", null);
		ReflectionHelpers.setStaticField(SoundManager.class, "instance", null);
	}

	/** A 440 Hz tone of the given seconds. */
	protected static ShortBuffer tone(double seconds) {
		// Half a second gives 22050 samples, and an amplitude of 12000 stays well inside the short
		// range.
		short[] samples = new short[(int) (seconds * 44100)];
		for (int i = 0; i < samples.length; i++) {
			samples[i] = (short) (12000 * Math.sin(2 * Math.PI * 440 * i / 44100));
		}
		return ShortBuffer.wrap(samples);
	}

	/** Touches the screen at a point of the 480 x 800 layout (origin bottom left). */
	protected void touch(int action, float x, float y) {
		// MotionEvent y grows downward, so layout y 720 becomes 80, while x passes through
		// unchanged.
		MotionEvent event = MotionEvent.obtain(0, 0, action, x, 800 - y, 0);
		view.dispatchTouchEvent(event);
	}

	protected void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	protected void idle(long millis) {
		// Runs the main-looper tasks that fall due within millis of simulated time; the threads
		// that read the microphone keep real time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	protected static <T> T field(Object owner, String name) {
		return ReflectionHelpers.getField(owner, name);
	}

	/** A layer of the running scene: in the game scene, 0 is the character and 1 the menu. */
	protected static org.cocos2d.f.g layer(int index) {
		return children(org.cocos2d.f.b.e().d()).get(index);
	}

	protected static List<org.cocos2d.f.g> children(Object node) {
		return field(node, "children");
	}

	protected static String shownFrame() {
		return field(field(layer(0), "prologueImage"), "fileName");
	}
}
