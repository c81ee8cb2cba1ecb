/*
 * Checks the scene right after start: a GameScene whose child 0 is the prologue, showing frame
 * 000, and whose child 1 is the main menu.
 */
package com.infinite.TalkingMrtalMan.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.app.talking.core.game.GameScene;
import com.app.talking.core.scene.MainMenuScene;
import com.app.talking.core.scene.PrologueScene;

import org.junit.Test;

/** The start: MainActivity runs the game scene, the character under the menu with its buttons. */
public class StartTest extends AppTestBase {
	@Test
	public void startsTheGameScene() {
		assertTrue(org.cocos2d.f.b.e().d() instanceof GameScene);
		assertTrue(layer(0) instanceof PrologueScene);
		assertEquals("prologue/prologue_000.jpg", shownFrame());
		assertTrue(layer(1) instanceof MainMenuScene);
		// Counts every child of the menu layer's first child, so adding or removing an item
		// changes the expected 9.
		assertEquals(9, children(children(layer(1)).get(0)).size());
	}
}
