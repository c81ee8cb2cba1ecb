/*
 * Drives the character through looper time and touches, taking the current action from
 * AniRecorder's path prefix. Frames advance one per 80 ms. The prologue has 91 frames, 000 to 090,
 * and is followed by an idle action, so toIdle waits 91 x 80 ms. Touch points are in the 480 x 800
 * layout with the origin at the bottom left.
 */
package com.infinite.TalkingMrtalMan.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;
import android.view.MotionEvent;

import com.app.core.game.anim.AniRecorder;
import com.app.core.game.sound.SoundManager;

import org.junit.Test;

/** The character: animation, action buttons, body taps, swipes and sounds. */
public class CharacterTest extends AppTestBase {
	private static String action() {
		return AniRecorder.getInstance().getPathPrefix();
	}

	/** Plays the prologue through, to an idle. */
	private void toIdle() {
		idle(91 * 80);
		assertTrue(action().matches("idle(\\d)/idle\\1_"));
	}

	@Test
	public void animationWalksThePrologueFramesThenIdles() {
		// The first 80 ms tick shows frame 000 and the next shows 001, so 89 more ticks reach 090.
		idle(80);
		assertEquals("prologue/prologue_000.jpg", shownFrame());
		idle(80);
		assertEquals("prologue/prologue_001.jpg", shownFrame());
		idle(89 * 80);
		assertEquals("prologue/prologue_090.jpg", shownFrame());
		for (int i = 0; i < 60; i++) {
			idle(80);
			assertTrue(shownFrame(), shownFrame().matches("idle(\\d)/idle\\1_\\d{3}.jpg"));
		}
	}

	@Test
	public void actionButtonsPlayTheirActionsOnceThePrologueEnds() {
		// A button tapped during the prologue is ignored, and the action stays the prologue.
		tap(36, 260);
		assertEquals("prologue/prologue_", action());
		toIdle();
		float[][] buttons = { { 36, 260 }, { 36, 130 }, { 444, 260 }, { 36, 390 }, { 444, 390 } };
		String[] actions = { "action1/action1_", "action2/action2_", "action3/action3_",
				"action4/action4_", "action5/action5_" };
		for (int i = 0; i < buttons.length; i++) {
			tap(buttons[i][0], buttons[i][1]);
			assertEquals(actions[i], action());
		}
	}

	@Test
	public void bodyTapsPlayTheirRegionsActions() {
		toIdle();
		tap(245, 170);
		assertEquals("head/touchhead_", action());
		tap(246, 330);
		assertEquals("belly/touchbelly_", action());
		tap(160, 620);
		assertEquals("feet2/touchfeet2_", action());
		tap(320, 590);
		assertEquals("feet/touchfeet1_", action());
		tap(240, 470);
		assertEquals("feet/touchfeet1_", action());
	}

	@Test
	public void swipesOfMoreThan160UnitsTurn() {
		toIdle();
		touch(MotionEvent.ACTION_DOWN, 240, 470);
		// A move 180 units to the left, beyond 160, turns left once the touch is released.
		touch(MotionEvent.ACTION_MOVE, 60, 470);
		touch(MotionEvent.ACTION_UP, 60, 470);
		assertEquals("turnl/turnleft_", action());
		touch(MotionEvent.ACTION_DOWN, 60, 470);
		// The move to 200 is only 140 units from 60, too short. The move to 240 is 180 units, so
		// the turn fires on the move itself, with no release.
		touch(MotionEvent.ACTION_MOVE, 200, 470);
		assertEquals("turnl/turnleft_", action());
		touch(MotionEvent.ACTION_MOVE, 240, 470);
		assertEquals("turnr/turnright_", action());
	}

	@Test
	public void soundPlaysOnTheActionsSoundFrame() {
		toIdle();
		SoundPool pool = field(SoundManager.getInstance(), "soundPool");
		tap(245, 170);
		// After 160 ms, two frames into the head action, sound13 has not played; it plays by 240
		// ms, on the third frame.
		idle(160);
		assertFalse(shadowOf(pool).wasResourcePlayed(R.raw.sound13));
		idle(80);
		assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.sound13));
	}
}
