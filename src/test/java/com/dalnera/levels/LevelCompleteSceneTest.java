/*
 * Runs the level-complete overlay end to end. Each test loads a level, builds an overlay and calls
 * finishLevel, then advances time or taps children by index. It then checks the saved preferences,
 * the Play Games client, the ad count and the resulting scene. Children 7 to 11 are continue,
 * menu, play again and the two icons.
 */
package com.dalnera.levels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import org.andengine.c.e.f;
import org.andengine.c.f.b_2;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import com.dalnera.GameActivity;
import com.dalnera.Host;
import com.dalnera.manager.GameManager;
import com.dalnera.scene.GameScene;
import com.dalnera.scene.MenuScene;
import com.google.android.gms.common.api.GoogleApiClient;

@RunWith(RobolectricTestRunner.class)
public class LevelCompleteSceneTest {
	private GameActivity activity;
	private final GameManager g = GameManager.getInstance();

	@Before
	public void start() {
		activity = Host.start();
	}

	/** Loads the level as the menu and Continue do, then ends it with fixed counts (5 coins, 2 enemies, 3 blocks, 1 hidden). */
	private LevelCompleteScene finish(final int level, final int score, final int maxScore) {
		// The level is loaded first because finishLevel is given the scene the engine now shows,
		// and because loadGameScene clears levelEnded.
		g.loadGameScene(level);
		final LevelCompleteScene overlay = new LevelCompleteScene(g.vertexBufferObjectManager);
		overlay.finishLevel((GameScene) g.engine.getScene(), g.camera, level, score, maxScore, 5, 2, 3, 1);
		return overlay;
	}

	private SharedPreferences prefs(final String name) {
		return activity.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	@Test
	public void savesBestScoreWithStars() {
		// Entries run one per level, twenty to a key, as level 80 in points3 shows, so level 3 is
		// the third entry of points0. Two entries are seeded so that the first finish appends the
		// third.
		prefs("levels").edit().putString("points0", "100,1;200,2;").commit();
		finish(3, 500, 1000);
		assertEquals("100,1;200,2;500,1;", prefs("levels").getString("points0", ""));
		finish(3, 790, 1000);
		assertEquals("100,1;200,2;790,2;", prefs("levels").getString("points0", ""));
		finish(3, 650, 1000);
		assertEquals("100,1;200,2;790,2;", prefs("levels").getString("points0", ""));
		finish(4, 800, 1000);
		assertEquals("100,1;200,2;790,2;800,3;", prefs("levels").getString("points0", ""));
	}

	@Test
	public void addsPlayGamesTotalsAndSubmitsOnlyWhenConnected() {
		// Two finishes, each with 5 coins, 2 enemies and 1 hidden block, add up locally: 300 + 400
		// = 700, enemies 4, levels 2. The client receives 700 on the total leaderboard, 10 coins
		// and 2 hidden blocks.
		finish(1, 300, 1000);
		finish(2, 400, 1000);
		assertEquals(700, prefs("play_games").getInt("totalScoreGP", 0));
		assertEquals(4, prefs("play_games").getInt("enemiesKilledGP", 0));
		assertEquals(2, prefs("play_games").getInt("levelsFinishedGP", 0));
		assertEquals(700L, (long) g.googleApiClient.leaderboards.get("leaderboard_total_score"));
		assertEquals(6, g.googleApiClient.leaderboards.size());
		assertEquals(10, (int) g.googleApiClient.achievements.get("achievement_100_coins_collected"));
		assertEquals(2, (int) g.googleApiClient.achievements.get("achievement_100_hidden_blocks_found"));

		// This new client was never connected, so the next finish still raises the local total to
		// 800 but submits nothing.
		g.googleApiClient = new GoogleApiClient();
		finish(3, 100, 1000);
		assertEquals(800, prefs("play_games").getInt("totalScoreGP", 0));
		assertTrue(g.googleApiClient.leaderboards.isEmpty() && g.googleApiClient.achievements.isEmpty());
	}

	@Test
	public void countsUpToTheScoreWithEarnedStars() {
		// 599 is the first score for level 1, so it is a record. After four seconds the text has
		// counted up to 599, child 2's aM is 1, and the sound has played once.
		final LevelCompleteScene best = finish(1, 599, 1000);
		Host.run(4);
		assertEquals("Score\t\t\t\n599", ((b_2) best.getChild(5)).getText().toString());
		assertEquals(1, ((f) best.getChild(2)).aM);
		assertEquals("New high score!", ((b_2) best.getChild(6)).getText().toString());
		assertEquals(1, g.newRecordSound.plays);

		// 500 is below the saved 599, so the text names the old best and the sound count stays at
		// 1.
		final LevelCompleteScene lower = finish(1, 500, 600);
		Host.run(4);
		assertEquals(0, ((f) lower.getChild(2)).aM);
		assertEquals(0, ((f) lower.getChild(3)).aM);
		assertEquals("High score: 599", ((b_2) lower.getChild(6)).getText().toString());
		assertEquals(1, g.newRecordSound.plays);
	}

	@Test
	public void showsTheAdAfterTwoAndAHalfSeconds() {
		// 2.4 seconds falls short of the ad timer. Three more seconds pass it, and the ad is shown
		// exactly once.
		finish(1, 100, 1000);
		Host.run(2.4);
		assertEquals(0, activity.interstitial.shows);
		Host.run(3);
		assertEquals(1, activity.interstitial.shows);
	}

	@Test
	public void asksForARatingUntilRatedOrPostponed() {
		// The reset ensures a null latest dialog means this finish showed none; with
		// extrasDisabled, no rating dialog appears.
		g.extrasDisabled = true;
		ShadowAlertDialog.reset();
		finish(1, 100, 1000);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		g.extrasDisabled = false;

		// Negative sets rateLater, which suppresses later dialogs. rateLater lives only in
		// GameManager, so it is cleared by hand before the next case.
		clickOnRating(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(g.rateLater);
		ShadowAlertDialog.reset();
		finish(1, 100, 1000);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		g.rateLater = false;
		// Positive saves gameRated in the levels preferences and starts a store intent, and no
		// dialog comes back afterwards.
		clickOnRating(DialogInterface.BUTTON_POSITIVE);
		assertTrue(prefs("levels").getBoolean("gameRated", false));
		final Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals("market://details?id=blaze.monster.runner", store.getDataString());
		ShadowAlertDialog.reset();
		finish(1, 100, 1000);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// gameRated is cleared so the dialog returns, which shows that neutral also saves it.
		prefs("levels").edit().putBoolean("gameRated", false).commit();
		clickOnRating(DialogInterface.BUTTON_NEUTRAL);
		assertTrue(prefs("levels").getBoolean("gameRated", false));
	}

	/**
	 * Finishes level 1, checks that the latest dialog is the rating one, presses the given button,
	 * then runs anything due.
	 */
	private void clickOnRating(final int button) {
		finish(1, 100, 1000);
		final AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Do you like the game? Please rate it.", shadowOf(dialog).getMessage().toString());
		dialog.getButton(button).performClick();
		Host.run(0);
	}

	@Test
	public void controlsActAfterTheAdTimer() {
		// The first tap comes before the ad timer, while adClosed is still false, so level 5
		// stays. After 2.6 seconds the continue child loads level 6.
		LevelCompleteScene overlay = finish(5, 100, 1000);
		Host.tap(overlay.getChild(7));
		assertEquals(5, ((GameScene) g.engine.getScene()).level);
		Host.run(2.6);
		Host.tap(overlay.getChild(7));
		assertEquals(6, ((GameScene) g.engine.getScene()).level);

		overlay = finish(6, 100, 1000);
		// The played scene is kept so the check can show that play again made a new GameScene for
		// the same level.
		final GameScene played = (GameScene) g.engine.getScene();
		Host.run(2.6);
		Host.tap(overlay.getChild(9));
		assertEquals(6, ((GameScene) g.engine.getScene()).level);
		assertFalse(played == g.engine.getScene());

		overlay = finish(6, 100, 1000);
		Host.run(2.6);
		Host.tap(overlay.getChild(10));
		assertEquals("com.google.android.gms.games.VIEW_LEADERBOARDS",
				shadowOf(activity).getNextStartedActivity().getAction());
		Host.tap(overlay.getChild(11));
		assertEquals("com.google.android.gms.games.VIEW_ACHIEVEMENTS",
				shadowOf(activity).getNextStartedActivity().getAction());
		// With an unconnected client, the leaderboard icon starts nothing, while the menu control
		// still works and the menu's child 0 starts level 1.
		g.googleApiClient = new GoogleApiClient();
		overlay = finish(6, 100, 1000);
		Host.run(2.6);
		Host.tap(overlay.getChild(10));
		assertNull(shadowOf(activity).getNextStartedActivity());
		Host.tap(overlay.getChild(8));
		assertTrue(g.engine.getScene() instanceof MenuScene);
		Host.tap(g.engine.getScene().getChild(0));
		assertEquals(1, ((GameScene) g.engine.getScene()).level);
	}
}
