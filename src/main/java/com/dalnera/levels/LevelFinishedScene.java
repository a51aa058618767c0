/*
 * Builds an end-of-game overlay whose title and message come from the game_finished strings.
 * finishLevel first saves the run in the same order as the level-complete overlay: lifetime totals
 * in play_games, then leaderboards and achievements if a Games client is connected, then the
 * level's "score,stars" entry in the levels preferences. Only then are the texts, buttons and
 * icons built and attached. Unlike that overlay, there are no stars, no score counting, no delayed
 * ad and no rating prompt.
 */
package com.dalnera.levels;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import blaze.monster.runner.R;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.dalnera.manager.GameManager;
import com.dalnera.scene.GameScene;

import org.andengine.c.f.b_2;

public final class LevelFinishedScene extends org.andengine.c.b.b {
	// ===========================================================
	// Fields
	// ===========================================================

	private final float centerX;
	private String bestScore = "0";

	private org.andengine.c.e.f bannerSprite;

	/**
	 * Set to true at the start of finishLevel and never cleared in this class.
	 */
	boolean levelFinished = false;
	GoogleApiClient apiClient;
	private Activity activity;

	// ===========================================================
	// Constructors
	// ===========================================================

	public LevelFinishedScene(final org.andengine.opengl.d.e vbo) {
		super(0, 0, GameManager.getInstance().cameraWidth, GameManager.getInstance().cameraWidth, vbo);
		this.a(org.andengine.g.a.c.a.i);

		apiClient = GameManager.getInstance().googleApiClient;
		activity = GameManager.getInstance().activity;

		final float width = GameManager.getInstance().cameraWidth;

		final float height = GameManager.getInstance().cameraHeight;

		this.centerX = width / 2;
		org.andengine.c.b.b darker = new org.andengine.c.b.b(B() / 2, D() / 2, width,
				height, vbo);
		darker.a(org.andengine.g.a.c.a.b_3);
		darker.h(0.5f);

		this.c(darker);

		this.h(0.0f);
	}

	public final void finishLevel(final GameScene scene,
			final org.andengine.b.a.b camera, final int level,final int score, final int maxScore,
			final int coins, final int enemiesNumber,
			final int blocksNumber, final int hiddenBlocksNumber) {

		levelFinished = true;

		GameManager.getInstance().levelEnded = true;
		bestScore = "0";

		SharedPreferences levels = GameManager.getInstance().activity
				.getSharedPreferences("levels", Context.MODE_PRIVATE);

		// results are stored in groups of 20 levels
		String levelsResults = levels.getString("points" + (level - 1) / 20, "");
		// Keys and slots follow the same layout as the level-complete overlay. Example: level 41
		// uses key points2, slot 0.
		String[] results = levelsResults.split(";");

		final SharedPreferences playGamesPrefs = GameManager.getInstance().activity
				.getSharedPreferences("play_games", Context.MODE_PRIVATE);

		final SharedPreferences.Editor editor = playGamesPrefs.edit();
		
		// Each total adds this run's count to the stored value, which defaults to 0 when its key
		// is missing.
		final int totalScore = playGamesPrefs.getInt("totalScoreGP", 0) + score;
		final int enemiesKilled = playGamesPrefs.getInt("enemiesKilledGP", 0) + enemiesNumber;
		final int blocksDestroyed = playGamesPrefs.getInt("blocksDestroyedGP", 0) + blocksNumber;
		final int hiddenBlocksFound = playGamesPrefs.getInt("hiddenBlocksGP", 0) + hiddenBlocksNumber;
		
		// This finish's entry counts when the level has none yet, as the append branch below adds it.
		int levelsFinished = results.length >= (level - 1) % 20 + 1 && !results[0].equals("") ? 0 : 1;
		
		// Adds the saved "score,stars;" entries in keys points0 to points3, which cover levels 1
		// to 80. An empty key is skipped because splitting it would count one phantom entry.
		for (int i = 0; i < 4; i++) {
			// Example: points0 is full with 20 entries, points1 has 5, and level 26 (points1, slot
			// 5) is finished for the first time, giving 1 + 20 + 5 = 26.
			final String pointFile = levels.getString("points" + i, "");
			
			if (!pointFile.equals("")) {
				final String[] points = pointFile.split(";");
				
				levelsFinished += points.length;
			}
		}
		
		editor.putInt("levelsFinishedGP", levelsFinished);
		editor.putInt("totalScoreGP", totalScore);
		editor.putInt("coinsCollectedGP", coins);
		editor.putInt("enemiesKilledGP", enemiesKilled);
		editor.putInt("blocksDestroyedGP", blocksDestroyed);
		editor.putInt("hiddenBlocksGP", hiddenBlocksFound);

		// Committed before any Games call, so the totals are stored whether or not a client is
		// connected.
		editor.commit();
		

		// Leaderboards receive the cumulative totals. Achievements receive only this run's counts,
		// and only when a count is positive.
		if (apiClient != null && apiClient.isConnected()) {
			Games.Leaderboards.submitScore(apiClient,
					activity.getString(R.string.leaderboard_total_score),
					totalScore);
			
			Games.Leaderboards.submitScore(apiClient,
					activity.getString(R.string.leaderboard_collected_coins),
					coins);
			
			Games.Leaderboards.submitScore(apiClient,
					activity.getString(R.string.leaderboard_destroyed_blocks),
					blocksDestroyed);
			
			Games.Leaderboards.submitScore(apiClient,
					activity.getString(R.string.leaderboard_killed_enemies),
					enemiesKilled);
			
			Games.Leaderboards.submitScore(apiClient,
					activity.getString(R.string.leaderboard_finished_levels),
					levelsFinished);
			
			Games.Leaderboards.submitScore(apiClient,
					activity.getString(R.string.leaderboard_hidden_blocks_found),
					hiddenBlocksFound);

			// achievements
			
			if (coins > 0) {
				Games.Achievements.increment(apiClient,
						activity
								.getString(R.string.achievement_100_coins_collected),
						coins);

				Games.Achievements.increment(apiClient,
						activity
								.getString(R.string.achievement_1000_coins_collected),
						coins);
				Games.Achievements.increment(apiClient,
						activity
								.getString(R.string.achievement_10000_coins_collected),
						coins);
			}
			
			if (enemiesNumber > 0) {
				Games.Achievements.increment(apiClient, activity
						.getString(R.string.achievement_10_enemies_killed),
						enemiesNumber);
				Games.Achievements.increment(apiClient, activity
						.getString(R.string.achievement_100_enemies_killed),
						enemiesNumber);
				Games.Achievements.increment(apiClient, activity
						.getString(R.string.achievement_1000_enemies_killed),
						enemiesNumber);
				Games.Achievements.increment(apiClient, activity
						.getString(R.string.achievement_5000_enemies_killed),
						enemiesNumber);
			}
			
			if (hiddenBlocksNumber > 0) {
				Games.Achievements.increment(apiClient, activity
						.getString(R.string.achievement_5_hidden_blocks_found),
						hiddenBlocksNumber);
				Games.Achievements.increment(apiClient, activity
						.getString(R.string.achievement_10_hidden_blocks_found),
						hiddenBlocksNumber);
				Games.Achievements.increment(apiClient, activity
						.getString(R.string.achievement_25_hidden_blocks_found),
						hiddenBlocksNumber);
				Games.Achievements.increment(apiClient, activity
						.getString(R.string.achievement_50_hidden_blocks_found),
						hiddenBlocksNumber);
				Games.Achievements.increment(apiClient, activity
						.getString(R.string.achievement_100_hidden_blocks_found),
						hiddenBlocksNumber);
			}
		}

		// Example: level 60 needs 20 entries in points2. With fewer, the else branch appends, and
		// the entry lands in slot 19 only if slots 0 to 18 are already filled.
		if (results.length >= (level - 1) % 20 + 1 && !results[0].equals("")) {
			bestScore = results[(level - 1) % 20].split(",")[0];

			// A saved best that is not an integer makes Integer.valueOf throw. Stars use the same
			// 60% and 80% thresholds of maxScore as the level-complete overlay.
			if (score > Integer.valueOf(bestScore)) {
				String stars = "1";

				if (score >= (maxScore * 6.0f / 10f)) {
					stars = "2";
					if (score >= (maxScore * 8.0f / 10f)) {
						stars = "3";
					}
				}

				results[(level - 1) % 20] = score + "," + stars;

				// Rebuilt only when the score improves; otherwise the string read earlier is
				// written back unchanged.
				levelsResults = "";

				for (final String result : results) {
					levelsResults += result + ";";
				}
			}
		} else {
			String stars = "1";

			if (score >= (maxScore * 6.0f / 10f)) {
				stars = "2";
				if (score >= (maxScore * 8.0f / 10f))
					stars = "3";
			}

			levelsResults += (score + "," + stars + ";");
		}

		// Overwrites the key for the level's group of 20 with the updated entries, committing
		// synchronously.
		levels.edit().putString("points" + (level - 1) / 20, levelsResults)
				.commit();

		// TEXTS:

		final b_2 title = new b_2(centerX, 400, GameManager
				.getInstance().font, GameManager.getInstance().activity
				.getString(R.string.game_finished_title), new org.andengine.c.f.c(
				org.andengine.g.a.a.a.CENTER), GameManager.getInstance().vertexBufferObjectManager);

		title.g(0.75f);

		this.c(title);

		final b_2 message = new b_2(centerX, 220, GameManager
				.getInstance().font, GameManager.getInstance().activity
				.getString(R.string.game_finished), new org.andengine.c.f.c(
				org.andengine.g.a.a.a.CENTER), GameManager.getInstance().vertexBufferObjectManager);

		// The title and message both stay centered on centerX.
		message.g(0.6f);

		this.c(message);

		// ~ END TEXTS

		// BUTTONS:

		final GameManager g = GameManager.getInstance();
		final org.andengine.opengl.d.e vertexBufferObjectManager = g.vertexBufferObjectManager;

		// Continue
		final LevelFinishedContinueButton continueButton = new LevelFinishedContinueButton(this, centerX - 200,
				g.continueButtonRegion, vertexBufferObjectManager, g, scene, level);

		// Menu
		final LevelFinishedMenuButton menuButton = new LevelFinishedMenuButton(this, centerX, g.menuButtonRegion,
				vertexBufferObjectManager, g, level, scene);

		// PlayAgain
		final LevelFinishedPlayAgainButton playAgainButton = new LevelFinishedPlayAgainButton(this, centerX + 200,
				g.playAgainButtonRegion, vertexBufferObjectManager, g, scene, level);

		// Icons
		float x1 = centerX - 60;
		float x2 = centerX + 60;

		// move the icons off screen
		if (GameManager.getInstance().extrasDisabled) {
			x1 = -1000;
			x2 = -1000;
		}

		final org.andengine.c.e.c leftIcon = new LevelFinishedLeftIcon(this, x1,
				g.leftIconRegion, vertexBufferObjectManager);

		final org.andengine.c.e.c rightIcon = new LevelFinishedRightIcon(this, x2,
				g.rightIconRegion, vertexBufferObjectManager);

		// menuButton is the one button attached here and passed to the game scene; both icons
		// follow it.
		this.c(menuButton);

		leftIcon.g(0.6f);
		rightIcon.g(0.6f);

		this.c(leftIcon);
		this.c(rightIcon);

		
		scene.a(menuButton);
		scene.a(leftIcon);
		scene.a(rightIcon);

		camera.a(null);
		camera.p = null;
		this.b(camera.m(),
				camera.n() + 80);

		scene.c(this);
	}
}
