/*
 * Both factors start at 1, so anything built before MainActivity sets them uses layout units
 * unchanged.
 */
package com.app.talking.core.util;

/**
 * The screen's size against the 480 x 800 layout that the scenes are written for; MainActivity
 * sets it.
 */
public class ScreenScale {
	public static float scaleX = 1;
	public static float scaleY = 1;
}
