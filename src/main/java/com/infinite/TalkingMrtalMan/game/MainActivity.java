/*
 * Attaches the engine to a fresh content view, derives ScreenScale from the display size against
 * 480 x 800, and then opens the game scene.
 */
package com.infinite.TalkingMrtalMan.game;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;

import com.app.talking.core.navigation.SceneNavigator;
import com.app.talking.core.util.ScreenScale;

/**
 * The start: shows the engine's view and opens the game scene, laid out for a 480 x 800 screen
 * and scaled to this one.
 */
public class MainActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = new View(this);
		setContentView(view);
		org.cocos2d.f.b.e().attachInView(view);

		// The scale must be set before goTo(1) builds the scenes that read it. A 1080 x 1920
		// display gives 2.25 across and 2.4 down.
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		ScreenScale.scaleX = metrics.widthPixels / 480f;
		ScreenScale.scaleY = metrics.heightPixels / 800f;

		SceneNavigator.getInstance().goTo(1);
	}
}
