/*
 * Turns a screen number or an image path into a new scene and replaces the running one with it. A
 * layer gets wrapped in a fresh plain scene by inScene, while GameScene and the results of
 * MenuLayer.create and SlideLayer.create go to run as they are. Every call builds a new scene, so
 * returning to the game rebuilds it afresh.
 */
package com.app.talking.core.navigation;

import com.app.talking.core.game.GameScene;
import com.app.talking.core.scene.MoreGamesScene;
import com.app.talking.core.scene.PhotoView;
import com.app.talking.core.story.screens.MenuLayer;
import com.app.talking.core.story.screens.SlideLayer;

/**
 * Runs the app's screens in the engine's director: 1 the game scene, 2 more games, 4 the story
 * menu. A layer runs inside a plain scene.
 */
public class SceneNavigator {
	private static SceneNavigator instance;

	public static SceneNavigator getInstance() {
		if (instance == null) {
			instance = new SceneNavigator();
		}
		return instance;
	}

	public void goTo(int sceneNo) {
		switch (sceneNo) {
		case 1:
			run(new GameScene());
			break;
		case 2:
			run(inScene(new MoreGamesScene()));
			break;
		case 4:
			run(MenuLayer.create());
			break;
		}
	}

	public void showPhoto(String path) {
		run(inScene(new PhotoView(path)));
	}

	public void showGame(String path) {
		run(SlideLayer.create(path));
	}

	private org.cocos2d.d.b inScene(org.cocos2d.d.a layer) {
		org.cocos2d.d.b scene = new org.cocos2d.d.b();
		scene.addChild(layer);
		return scene;
	}

	private void run(org.cocos2d.d.b scene) {
		org.cocos2d.f.b.e().replaceScene(scene);
	}
}
