/*
 * Holds one animation's settings: id, frame-path prefix, frame count, sound trigger frames,
 * interrupt masks and play mode. AniRecorder reads them in applyAction and checkInterrupt.
 */
package com.app.core.game.anim;

public class AniAction {
	private int id;
	private String name;
	private int frames;
	private int[] flags;
	private int mask;
	private int blockMask;
	private PlayMode mode;

	public AniAction(int id, String name, int frames, int[] flags, int mask,
			int blockMask, PlayMode mode) {
		this.id = id;
		this.name = name;
		this.frames = frames;
		this.flags = flags;
		this.mask = mask;
		this.blockMask = blockMask;
		this.mode = mode;
	}

	public String getName() {
		return name;
	}

	public int getFrames() {
		return frames;
	}

	public int getMask() {
		return mask;
	}

	public int getBlockMask() {
		return blockMask;
	}

	public PlayMode getMode() {
		return mode;
	}

	public int getId() {
		return id;
	}

	/**
	 * Returns the stored array itself, not a copy, so the caller's writes reach this action.
	 */
	public int[] getFlags() {
		return flags;
	}

}
