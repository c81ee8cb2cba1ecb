/*
 * Runs one shared animation timeline. playAction swaps in an action unless the current one blocks
 * it, and each update call advances the frame, fires sounds at flagged frames and, while video is
 * recorded, queues frame paths. startPlayback pauses updates and makes nextFramePath drain that
 * queue. When the queue empties, the prologue is requested. RecordAndPlay callbacks switch between
 * listen, speak and touch-belly actions.
 */
package com.app.core.game.anim;

import com.app.core.game.scene.ScenePlay;
import com.app.core.game.sound.SoundManager;
import com.dalvedor.RecordAndPlay;

import java.util.LinkedList;
import java.util.Random;

public class AniRecorder implements RecordAndPlay.RPListener {

	public RecordAndPlay recorder;

	/**
	 * Created on the first getInstance call; nextFramePath also reaches through it.
	 */
	private static AniRecorder instance;
	private int slotIndex, frameCounter, frameCount;
	/**
	 * Frame numbers at which sounds fire, walked in order by slotIndex.
	 */
	private int[] frameSlots;

	/**
	 * Frame paths queued while video is recorded; nextFramePath drains them in order during
	 * playback.
	 */
	private LinkedList<String> pendingPaths;
	private Random random;

	private boolean recordingVideo, playingBack, paused;

	private PlayMode mode;
	private String pathPrefix;
	private int actionId;
	private AniAction action;

	private int soundId;

	private AniRecorder() {
		recorder = new RecordAndPlay(this);
		this.random = new Random();
		this.initState();
		this.initFrameSlots();
		this.resetFrames();
	}

	public static AniRecorder getInstance() {
		if (instance == null) {
			instance = new AniRecorder();
		}
		return instance;
	}

	/**
	 * Ids 6–8, 13 and 14 leave recording running, and every other id stops it. Only 6–8 then start
	 * it: id 2 stops recording, while id 7 calls startRecording.
	 */
	private void updateRecording(int nextActionId) {
		switch (nextActionId) {
		case 6:
		case 7:
		case 8:
		case 14:
		case 13:
			break;
		default:
			this.stopRecording();
			break;
		}
		switch (nextActionId) {
		case 6:
		case 7:
		case 8:
			this.startRecording();
			break;
		default:
			break;
		}
	}

	private void applyAction(AniAction action) {
		// Runs first so the new action starts at frame 0, slot 0, unpaused.
		this.resetFrames();
		this.action = action;
		this.actionId = action.getId();
		this.mode = action.getMode();
		this.pathPrefix = action.getName();
		this.frameCount = action.getFrames();
		this.frameSlots = action.getFlags();

	}

	// The current action blocks the next one when its block mask overlaps the next action's mask.
	private boolean checkInterrupt(AniAction nextAction) {
		boolean result = false;
		if (this.action != null) {
			// The current sound stops even when the next action ends up blocked.
			SoundManager.getInstance().stop(this.soundId);
			// During the prologue (block 1<<3), a mask of 1<<3 gives 8 & 8 = 8 and is dropped,
			// while idle's mask 1 gives 0 and proceeds.
			if ((this.action.getBlockMask() & nextAction.getMask()) > 0) {
				result = true;
			}
		}
		return result;
	}

	private void initState() {
		this.pendingPaths = new LinkedList<String>();
		this.recordingVideo = false;
		this.playingBack = false;
	}

	private void initFrameSlots() {
		this.frameSlots = new int[3];
		// 9 matches SoundMapper's fallback id.
		this.soundId = 9;
	}

	private void resetFrames() {
		// No non-negative frame counter matches -1, so no sound fires from these slots.
		for (int i = 0; i < this.frameSlots.length; i++) {
			this.frameSlots[i] = -1;
		}
		this.slotIndex = 0;
		this.frameCounter = 0;
		this.paused = false;
	}

	private void queueFrame() {
		if (this.recordingVideo) {
			String path = this.nextFramePath();
			pendingPaths.add(path);
		}
	}

	private void advanceSound() {
		// For action 9 with flags {3,0,...}, at frame 3 slot 0 yields sound 10, slotIndex moves to
		// 1, and the sound plays.
		if (this.frameCounter == this.frameSlots[this.slotIndex]) {
			this.soundId = SoundMapper.nextSoundId(this.actionId,
					this.slotIndex);
			// slotIndex stops at the last slot instead of running past the array.
			if (this.slotIndex < this.frameSlots.length - 1) {
				this.slotIndex++;
			}
			SoundManager.getInstance().play(this.soundId);
		}
	}

	private void playRandomIdle() {
		this.playAction(AniActions.getIdleAction(random.nextInt(3)));
	}

	private void markPaused() {
		this.paused = true;
	}

	@Override
	public void RP_OnError() {
	}

	@Override
	public void RP_OnStartPlay() {
		this.playAction(AniActions.getAction(14));
	}

	@Override
	public void RP_OnStartRecord() {
		this.playAction(AniActions.getAction(13));
	}

	@Override
	public void RP_OnStopPlay() {
		this.playAction(AniActions.getAction(18));
	}

	@Override
	public void RP_OnStopRecord() {
	}

	public void playAction(AniAction aniAction) {
		// A blocked action changes nothing: recording, frames and the current action all stay.
		if (!this.checkInterrupt(aniAction)) {
			this.updateRecording(aniAction.getId());
			this.applyAction(aniAction);
		}
	}

	/**
	 * Each unpaused call advances one frame. For action 10 (25 frames), the 26th call makes 26 >
	 * 25 and starts a random idle. Loop mode wraps to 0 instead, and stay does not move. Sound and
	 * queueing run in every mode.
	 */
	public void update() {
		if (!this.paused) {
			if (this.mode == PlayMode.normal) {
				frameCounter++;
				if (frameCounter > frameCount) {
					this.playRandomIdle();
				}
			} else if (this.mode == PlayMode.loop) {
				frameCounter++;
				if (frameCounter > frameCount) {
					frameCounter = 0;
				}
			} else if (this.mode == PlayMode.stay) {

			}
			this.advanceSound();
			this.queueFrame();
		}
	}

	public String getPathPrefix() {
		return this.pathPrefix;
	}

	public int getFrame() {
		return this.frameCounter;
	}

	public void startRecording() {
		if (recorder != null)
			recorder.startRecord();
	}

	public void stopRecording() {
		if (recorder != null)
			recorder.StopRecord();
	}

	public void stopRecordAndVideo() {
		SoundManager.getInstance().stop(this.soundId);
		recorder.stopRecordAnVedio();
	}

	public void startVideo() {
		if (recorder != null) {
			recorder.starVedio();
			this.recordingVideo = true;
		}
	}

	public void stopVideo() {
		if (recorder != null) {
			this.recordingVideo = false;
			recorder.stopVedio();
		}
	}

	public String nextFramePath() {
		if (!this.playingBack) {
			int num = this.getFrame();
			// Outside playback, prefix idle1/idle1_ at frame 7 gives idle1/idle1_007.jpg.
			return this.getPathPrefix() + String.format("%03d.jpg", num);
		}

		String path = pendingPaths.poll();

		// An empty queue ends playback. resetFrames also clears startPlayback's pause, the
		// prologue is requested, onEnd is called, and a prologue frame path is returned instead of
		// null.
		if (path == null) {
			this.playingBack = false;
			this.resetFrames();
			AniAction action = AniActions.getAction(1);
			instance.playAction(action);

			((ScenePlay) org.cocos2d.f.b.e().d()).onEnd();

			path = "prologue/prologue_000.jpg";
		}

		return path;
	}

	public void startPlayback() {
		// recordingVideo stays true after this call; pausing is what stops update() from queueing
		// more paths while the queue is drained.
		this.recorder.stopRecordAnVedio();
		this.markPaused();
		this.playingBack = true;
		this.recorder.playVedioSound();
	}

}
