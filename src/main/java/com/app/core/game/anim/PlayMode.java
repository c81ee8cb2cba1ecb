/*
 * Frame-advance policies read by AniRecorder.update: normal moves to a random idle after the last
 * frame, loop wraps to frame 0, stay holds the frame.
 */
package com.app.core.game.anim;

public enum PlayMode {
	normal,
	stay,
	loop
}
