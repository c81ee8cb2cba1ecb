/*
 * Picks the sound for an action's slot. Only slot 0 of the listed actions gets its own id;
 * everything else gets 9.
 */
package com.app.core.game.anim;

public class SoundMapper {
	public static int nextSoundId(int actionId, int slotIndex) {
		// Example: action 9 at slot 0 gives 10, but at slot 1, or for an unlisted action, it gives
		// 9.
		int soundId = 9;
		switch (actionId) {
		case 9:
			if (slotIndex == 0) {
				soundId = 10;
			}
			break;
		case 10:
			if (slotIndex == 0) {
				soundId = 11;
			}
			break;
		case 11:
			if (slotIndex == 0) {
				soundId = 12;
			}
			break;
		case 12:
			if (slotIndex == 0) {
				soundId = 13;
			}
			break;
		case 2:
			if (slotIndex == 0) {
				soundId = 1;
			}
			break;
		case 3:
			if (slotIndex == 0) {
				soundId = 5;
			}
			break;
		case 4:
			if (slotIndex == 0) {
				soundId = 17;
			}
			break;
		case 17:
			if (slotIndex == 0) {
				soundId = 31;
			}
			break;
		case 5:
			if (slotIndex == 0) {
				soundId = 22;
			}
			break;
		case 15:
			if (slotIndex == 0) {
				soundId = 14;
			}
			break;
		case 16:
			if (slotIndex == 0) {
				soundId = 15;
			}
			break;
		}
		return soundId;
	}
}
