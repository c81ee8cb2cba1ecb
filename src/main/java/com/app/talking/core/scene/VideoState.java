/*
 * The two states of the main menu's video toggle; it starts at vediostop.
 */
package com.app.talking.core.scene;

public enum VideoState {
	vedioing,
	vediostop
}
