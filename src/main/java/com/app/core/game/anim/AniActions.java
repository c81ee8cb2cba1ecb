/*
 * Builds animation actions by numeric id. Each call returns a new AniAction with its own new flags
 * array. getIdleAction maps 0–2 onto the three idle ids, 6–8, and AniRecorder uses it to pick a
 * random idle.
 */
package com.app.core.game.anim;

public class AniActions {
	/**
	 * Any id outside 1–18 falls to the default. That default is a prologue whose block mask is 0,
	 * so unlike id 1 it blocks nothing.
	 */
	public static AniAction getAction(int nextAction) {
		AniAction action;

		int[] flags;

		switch (nextAction) {
		case 1:
			flags = new int[8];
			// flags[0] is the frame at which AniRecorder.advanceSound fires this action's sound,
			// here frame 3. The other seven entries stay 0.
			flags[0] = 3;
			// Block mask 1<<3 overlaps the 1<<3 mask of ids 2–5, 9–12 and 15–18, so those requests
			// are ignored while this is current. Idle, listen and speak (masks 1, 1<<1, 1<<2)
			// still pass.
			action = new AniAction(1, "prologue/prologue_", 90, flags, 1 << 4,
					1 << 3, PlayMode.normal);
			break;
		case 2:
			flags = new int[8];
			flags[0] = 3;
			action = new AniAction(2, "action1/action1_", 76, flags, 1 << 3,
					0, PlayMode.normal);
			break;
		case 3:
			flags = new int[8];
			flags[0] = 3;
			action = new AniAction(3, "action2/action2_",
					191, flags, 1 << 3, 0, PlayMode.normal);
			break;
		case 4:
			flags = new int[8];
			flags[0] = 1;
			action = new AniAction(4, "action3/action3_",
					176, flags, 1 << 3, 0, PlayMode.normal);
			break;
		case 5:
			flags = new int[8];
			flags[0] = 3;
			action = new AniAction(5, "action4/action4_",
					47, flags, 1 << 3, 0, PlayMode.normal);
			break;
		case 6:
			flags = new int[8];
			// -1 never equals the frame counter, so idle actions trigger no sound.
			flags[0] = -1;
			// A frame count of 0 in normal mode ends after one update, since the counter becomes 1
			// > 0, and a random idle is picked again.
			action = new AniAction(6, "idle1/idle1_",
					0, flags, 1, 0, PlayMode.normal);
			break;
		case 7:
			flags = new int[8];
			flags[0] = -1;
			action = new AniAction(7, "idle2/idle2_",
					45, flags, 1, 0, PlayMode.normal);
			break;
		case 8:
			flags = new int[8];
			flags[0] = -1;
			action = new AniAction(8, "idle3/idle3_",
					35, flags, 1, 0, PlayMode.normal);
			break;
		case 9:
			flags = new int[8];
			flags[0] = 3;
			action = new AniAction(9, "belly/touchbelly_", 22, flags, 1 << 3,
					0, PlayMode.normal);
			break;
		case 10:
			flags = new int[8];
			flags[0] = 3;
			action = new AniAction(10, "feet/touchfeet1_",
					25, flags, 1 << 3, 0, PlayMode.normal);
			break;
		case 11:
			flags = new int[8];
			flags[0] = 3;
			action = new AniAction(11, "feet2/touchfeet2_",
					25, flags, 1 << 3, 0, PlayMode.normal);
			break;
		case 12:
			flags = new int[8];
			flags[0] = 3;
			action = new AniAction(12, "head/touchhead_",
					27, flags, 1 << 3, 0, PlayMode.normal);
			break;
		case 13:
			flags = new int[8];
			flags[0] = -1;
			// In loop mode a count of 0 makes the counter go to 1 and wrap straight back to 0 on
			// every update, so this action holds frame 0.
			action = new AniAction(13, "listen/listen_", 0, flags, 1 << 1,
					0, PlayMode.loop);
			break;
		case 14:
			flags = new int[8];
			flags[0] = -1;
			action = new AniAction(14, "speak/speak_", 6, flags, 1 << 2, 0,
					PlayMode.loop);
			break;
		case 15:
			flags = new int[8];
			flags[0] = 3;
			action = new AniAction(15, "turnl/turnleft_",
					12, flags, 1 << 3, 0, PlayMode.normal);
			break;
		case 16:
			flags = new int[8];
			flags[0] = 3;
			action = new AniAction(16, "turnr/turnright_",
					17, flags, 1 << 3, 0, PlayMode.normal);
			break;
		case 17:
			flags = new int[8];
			flags[0] = 3;
			action = new AniAction(17, "action5/action5_",
					75, flags, 1 << 3, 0, PlayMode.normal);
			break;

		case 18:
			flags = new int[8];
			flags[0] = 3;
			// Like id 6, a count of 0 ends this after one update and falls into a random idle.
			action = new AniAction(18, "belly01/touchbelly01_",
					0, flags, 1 << 3, 0, PlayMode.normal);
			break;
		default:
			flags = new int[8];
			flags[0] = 3;
			action = new AniAction(1, "prologue/prologue_", 90, flags, 1 << 4,
					0, PlayMode.normal);
			break;
		}
		return action;
	}

	/**
	 * Index 0, 1 or 2 selects id 6, 7 or 8. Any other index, negatives included, also gets 8.
	 */
	public static AniAction getIdleAction(int idleIndex) {
		AniAction action;
		switch (idleIndex) {
		case 0:
			action = AniActions.getAction(6);
			break;
		case 1:
			action = AniActions.getAction(7);
			break;
		case 2:
			action = AniActions.getAction(8);
			break;
		default:
			action = AniActions.getAction(8);
			break;
		}
		return action;
	}

}
