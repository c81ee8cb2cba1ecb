/*
 * Loads every listed clip once into a SoundPool of four streams, then plays or stops clips by
 * sound id. A lazily built singleton holds the pool. samples maps each id to its loaded sample,
 * and streams maps each id to the stream it last started, which stop then uses.
 */
package com.app.core.game.sound;

import android.content.Context;
import android.media.SoundPool;
import android.util.SparseIntArray;

/**
 * Plays the action sounds, the clips res/raw/sound<id>, on a SoundPool.
 */
public class SoundManager {
	/** Every sound id that SoundMapper gives. */
	private static final int[] SOUND_IDS = { 1, 5, 9, 10, 11, 12, 13, 14, 15, 17, 22, 31 };

	private static SoundManager instance;
	private final SoundPool soundPool;
	private final SparseIntArray samples = new SparseIntArray();
	private final SparseIntArray streams = new SparseIntArray();

	private SoundManager(Context context) {
		soundPool = new SoundPool.Builder().setMaxStreams(4).build();
		for (int id : SOUND_IDS) {
			int resId = context.getResources().getIdentifier("sound" + id, "raw",
					context.getPackageName());
			samples.put(id, soundPool.load(context, resId, 1));
		}
	}

	public static synchronized SoundManager getInstance() {
		if (instance == null) {
			instance = new SoundManager(org.cocos2d.f.b.e().b());
		}
		return instance;
	}

	public synchronized void play(int id) {
		// Playing an id again overwrites its stream entry, so stop halts only the latest play of
		// that id.
		streams.put(id, soundPool.play(samples.get(id), 1f, 1f, 1, 0, 1f));
	}

	public synchronized void stop(int id) {
		soundPool.stop(streams.get(id));
	}
}
