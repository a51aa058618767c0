/*
 * Checks the game-finished overlay on level 80: its saves and totals, its texts, a child placed
 * according to extrasDisabled, and a menu control that acts without waiting.
 */
package com.dalnera.levels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.andengine.c.f.b_2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.dalnera.GameActivity;
import com.dalnera.Host;
import com.dalnera.manager.GameManager;
import com.dalnera.scene.GameScene;
import com.dalnera.scene.MenuScene;

@RunWith(RobolectricTestRunner.class)
public class LevelFinishedSceneTest {
	private final GameManager g = GameManager.getInstance();

	private LevelFinishedScene finish(final int score) {
		g.loadGameScene(80);
		final LevelFinishedScene overlay = new LevelFinishedScene(g.vertexBufferObjectManager);
		overlay.finishLevel((GameScene) g.engine.getScene(), g.camera, 80, score, 1000, 5, 2, 3, 1);
		return overlay;
	}

	@Test
	public void savesTheLastLevelAndShowsTheEnd() {
		final GameActivity activity = Host.start();
		final SharedPreferences levels = activity.getSharedPreferences("levels", Context.MODE_PRIVATE);
		final SharedPreferences playGames = activity.getSharedPreferences("play_games", Context.MODE_PRIVATE);
		// Level 80 is the twentieth entry of points3, so nineteen seeded entries put it last, and
		// the first finish then counts 20 levels finished.
		levels.edit().putString("points3", "1,1;".repeat(19)).commit();
		finish(700);
		assertEquals(20, playGames.getInt("levelsFinishedGP", 0));
		// A second finish of level 80 replaces 700 with 790 and two stars, while the total adds
		// both runs: 700 + 790 = 1490.
		final LevelFinishedScene overlay = finish(790);
		assertEquals("1,1;".repeat(19) + "790,2;", levels.getString("points3", ""));
		assertEquals(1490, playGames.getInt("totalScoreGP", 0));
		assertEquals(1490L, (long) g.googleApiClient.leaderboards.get("leaderboard_total_score"));
		assertEquals("Congratulations!", ((b_2) overlay.getChild(1)).getText().toString());
		assertEquals("You have finished every level.", ((b_2) overlay.getChild(2)).getText().toString());
		assertTrue(overlay.getChild(4).getSceneX() > 0);

		g.extrasDisabled = true;
		// With extrasDisabled, the same child is placed left of the scene's origin instead of to
		// its right.
		assertTrue(finish(100).getChild(4).getSceneX() < 0);
	}

	@Test
	public void menuGoesBackToTheMenu() {
		Host.start();
		// Tapped straight after finishLevel, with no time run, so levelFinished is already true.
		Host.tap(finish(900).getChild(3));
		assertTrue(g.engine.getScene() instanceof MenuScene);
	}
}
