/*
 * A single callback, onEnd, which GameScene implements to bring its menu layer back.
 */
package com.app.core.game.scene;

/**
 * The running scene that AniRecorder tells when a video replay has ended.
 */
public interface ScenePlay {
	void onEnd();
}
