/*
 * Builds the game scene with the prologue layer added first and the menu layer above it; tests
 * rely on this order as children 0 and 1. resetGame hides the menu and onEnd shows it again.
 */
package com.app.talking.core.game;

import com.app.core.game.scene.ScenePlay;
import com.app.talking.core.scene.MainMenuScene;
import com.app.talking.core.scene.PrologueScene;

/**
 * The game scene: the character layer under the menu layer. The menu layer is out of play while
 * a video replays.
 */
public class GameScene extends org.cocos2d.d.b implements ScenePlay {
	private final MainMenuScene menuLayer;

	public GameScene() {
		super();
		addChild(new PrologueScene());
		menuLayer = new MainMenuScene();
		addChild(menuLayer);
	}

	public void resetGame() {
		menuLayer.setVisible(false);
	}

	public void onEnd() {
		menuLayer.setVisible(true);
	}
}
