/*
 * Builds the overlay for a completed level, saves the run's result, and counts the score up on
 * screen. finishLevel works in order. It registers a delayed ad handler and adds the run to the
 * lifetime counters in the play_games preferences. If a Games client is connected, it submits
 * leaderboards and achievements. It then updates the level's saved score and stars in the levels
 * preferences, and only after that builds the texts, the counting handler and the buttons. The
 * best score read before saving is shared with the counting handler, which uses it to pick between
 * the new-record text and the old high score. A rating prompt may follow on the UI thread.
 */
package com.dalnera.levels;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import blaze.monster.runner.R;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.dalnera.manager.GameManager;
import com.dalnera.scene.GameScene;

import org.andengine.c.f.b_2;

public final class LevelCompleteScene extends org.andengine.c.b.b {
	// ===========================================================
	// Fields
	// ===========================================================

	private final float centerX;
	/**
	 * Reset to "0" on each finish and replaced by the saved entry's score only when the level
	 * already has one; the counting handler compares the run's score against it.
	 */
	private String bestScore = "0";

	private org.andengine.c.e.f starSprite1;
	private org.andengine.c.e.f starSprite2;
	private org.andengine.c.e.f starSprite3;

	/**
	 * Cleared at the start of each finishLevel and set once the delayed handler has run, whether
	 * or not an ad was shown.
	 */
	boolean adClosed = false;
	GoogleApiClient apiClient;
	private Activity activity;

	// ===========================================================
	// Constructors
	// ===========================================================

	public LevelCompleteScene(final org.andengine.opengl.d.e vbo) {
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

		// The three stars share one texture region and sit 100 units apart in one row at y 250.
		// finishLevel later changes their aM values as the score counts up.
		starSprite1 = new org.andengine.c.e.f(350, 250, GameManager.getInstance().starRegion, vbo);
		starSprite2 = new org.andengine.c.e.f(450, 250, GameManager.getInstance().starRegion, vbo);
		starSprite3 = new org.andengine.c.e.f(550, 250, GameManager.getInstance().starRegion, vbo);

		this.c(starSprite1);
		this.c(starSprite2);
		this.c(starSprite3);
	}

	public final void finishLevel(final GameScene scene,
			final org.andengine.b.a.b camera, final int level,
			final int score, final int maxScore, final int coins,
			final int enemiesNumber, final int blocksNumber,
			final int hiddenBlocksNumber) {

		adClosed = false;

		final org.andengine.b.b.b.b adTimer = new org.andengine.b.b.b.b(2.5f,
				new org.andengine.b.b.b.a() {

					@Override
					public void a(org.andengine.b.b.b.b pModifier) {
						if (GameManager
								.getInstance().activity
								.getString(R.string.show_ad_in_level_complete_scene)
								.equals("true"))
							GameManager.getInstance().activity.showAd();

						adClosed = true;
					}
				});

		this.a(adTimer);

		GameManager.getInstance().levelEnded = true;
		bestScore = "0";

		SharedPreferences levels = GameManager
				.getInstance().activity
				.getSharedPreferences("levels", Context.MODE_PRIVATE);

		// results are stored in groups of 20 levels
		String levelsResults = levels.getString("points" + (level - 1) / 20, "");
		// Each key holds up to 20 "score,stars" entries, each followed by ';'. Level 23 maps to
		// key points1, slot (23-1)%20 = 2. An empty key splits into a single empty string, which
		// is why results[0] is also checked below.
		String[] results = levelsResults.split(";");

		final SharedPreferences playGamesPrefs = GameManager
				.getInstance().activity
				.getSharedPreferences("play_games", Context.MODE_PRIVATE);

		final SharedPreferences.Editor editor = playGamesPrefs.edit();
		
		// Each lifetime total is the stored value plus this run's count, and a missing key starts
		// at 0.
		final int totalScore = playGamesPrefs.getInt("totalScoreGP", 0) + score;
		final int enemiesKilled = playGamesPrefs.getInt("enemiesKilledGP", 0) + enemiesNumber;
		final int blocksDestroyed = playGamesPrefs.getInt("blocksDestroyedGP", 0) + blocksNumber;
		final int hiddenBlocksFound = playGamesPrefs.getInt("hiddenBlocksGP", 0) + hiddenBlocksNumber;
		
		// This finish's entry counts when the level has none yet, as the append branch below adds it.
		int levelsFinished = results.length >= (level - 1) % 20 + 1 && !results[0].equals("") ? 0 : 1;
		
		// Adds the saved entries across points0 to points3 (levels 1 to 80). Empty keys are
		// skipped so they add nothing.
		for (int i = 0; i < 4; i++) {
			// Counting happens before the new entry is saved, so a replayed level is counted once
			// through its saved entry. Example: points0 holds 3 entries and level 4 is finished
			// for the first time, giving 1 + 3 = 4.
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

		// commit writes synchronously before any Games call, so the totals are stored even when no
		// client is connected.
		editor.commit();
		

		// A later connected finish still reports this run, because each submitted total is
		// cumulative.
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
				// Every threshold achievement of a kind gets the same increment. Increments are
				// sent only for a positive count, here and for the enemy and hidden-block groups.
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

		// The level has an entry when its slot exists and the key is not empty. Example: level 3
		// with "500,2;800,3;" has only two entries, so slot 2 is absent and the else branch
		// appends.
		if (results.length >= (level - 1) % 20 + 1 && !results[0].equals("")) {
			// The first field is the previous best. It must parse as an int, or Integer.valueOf
			// below throws.
			bestScore = results[(level - 1) % 20].split(",")[0];

			if (score > Integer.valueOf(bestScore)) {
				String stars = "1";

				// One star by default, two from 60% of maxScore, three from 80%. Example: maxScore
				// 1000 and score 750 pass 600 but not 800, so the entry gets 2.
				if (score >= (maxScore * 6.0f / 10f)) {
					stars = "2";
					if (score >= (maxScore * 8.0f / 10f)) {
						stars = "3";
					}
				}

				// Only this slot changes before the string is rebuilt with a ';' after every
				// entry. If the score does not beat the best, the string as read is written back
				// unchanged.
				results[(level - 1) % 20] = score + "," + stars;

				levelsResults = "";

				for (final String result : results) {
					levelsResults += result + ";";
				}
			}
		} else {
			// The appended entry lands in slot (level-1)%20 only when every earlier level of the
			// group already has an entry. bestScore stays "0" on this path.
			String stars = "1";

			if (score >= (maxScore * 6.0f / 10f)) {
				stars = "2";
				if (score >= (maxScore * 8.0f / 10f))
					stars = "3";
			}

			levelsResults += (score + "," + stars + ";");
		}

		levels.edit().putString("points" + (level - 1) / 20, levelsResults)
				.commit();

		// TEXTS:

		starSprite1.aM = 0;
		// Star 1 starts with aM 0 and stars 2 and 3 with 1. The counting handler sets 2 and 3 to 0
		// once the shown score reaches 60% and 80% of maxScore.
		starSprite2.aM = 1;
		starSprite3.aM = 1;

		final b_2 title = new b_2(centerX, 400, GameManager
				.getInstance().font, GameManager.getInstance().activity
				.getString(R.string.levelcomplete), new org.andengine.c.f.c(
				org.andengine.g.a.a.a.CENTER), GameManager.getInstance().vertexBufferObjectManager);

		title.g(0.85f);

		this.c(title);

		final b_2 scoreText = new b_2(centerX - 150, 260, GameManager
				.getInstance().font, "00000000000000000000", new org.andengine.c.f.c(
				org.andengine.g.a.a.a.LEFT), GameManager.getInstance().vertexBufferObjectManager);

		scoreText.g(0.85f);

		scoreText.a("0");

		this.c(scoreText);

		final b_2 highScoreText = new b_2(centerX, 130, GameManager
				.getInstance().font, "00000000000000000000", new org.andengine.c.f.c(
				org.andengine.g.a.a.a.LEFT), GameManager.getInstance().vertexBufferObjectManager);

		highScoreText.g(0.7f);
		// Stays empty until the count ends, then shows either the new-high text or the previous
		// best.
		highScoreText.a("");

		this.c(highScoreText);

		// the score counts up in about 40 steps
		final int splitNumber = 40;
		// Example: score 1000 gives 25 per tick and reaches 1000 on tick 40. A score under 40
		// gives a step of 1, so the count still advances.
		final int stepSize = Math.max(1, score / splitNumber);

		final org.andengine.b.b.b.b scoreChange = new org.andengine.b.b.b.b(0.05f, true, new org.andengine.b.b.b.a() {
			int displayed = 0;

			@Override
			public void a(org.andengine.b.b.b.b pModifier) {

				displayed += stepSize;

				// Stars follow the value shown, with the last step's overshoot clamped.
				if (Math.min(displayed, score) >= maxScore * 6.0f / 10f) {
					starSprite2.aM = 0;

					if (Math.min(displayed, score) >= maxScore * 8.0f / 10f)
						starSprite3.aM = 0;
				}

				// Runs on the first tick after displayed passes score. For score 1000 that is tick
				// 41, where 1025 is clamped to 1000. For score 0 it runs on the first tick.
				if (displayed > score) {
					displayed = score;
					// bestScore still holds the best from before this run's save. Beating it
					// schedules the sound handler with 0.5f, which plays only if newRecordSound is
					// loaded.
					if (score > Integer.parseInt(bestScore)) {

						final org.andengine.b.b.b.b newRecord = new org.andengine.b.b.b.b(0.5f,
								new org.andengine.b.b.b.a() {

									@Override
									public void a(org.andengine.b.b.b.b pModifier) {
										if (GameManager.getInstance().newRecordSound != null)
											GameManager.getInstance().newRecordSound.e();
									}
								});

						LevelCompleteScene.this.a(newRecord);

						highScoreText
								.a(GameManager.getInstance().activity.getString(R.string.newhigh));
					} else
						highScoreText.a(GameManager.getInstance().activity
								.getString(R.string.highscore)
								+ " "
								+ Integer.parseInt(bestScore));

					scoreText.Q();
				}

				// Rewritten on every tick, including the clamped one, so the last value shown
				// equals score.
				scoreText.a(GameManager
						.getInstance().activity.getString(R.string.score)
						+ "\t\t\t\n" + displayed);
			}
		});

		scoreText.a(scoreChange);

		// ~ END TEXTS

		// BUTTONS:

		final GameManager g = GameManager.getInstance();
		final org.andengine.opengl.d.e vertexBufferObjectManager = g.vertexBufferObjectManager;

		// Continue
		final LevelCompleteContinueButton continueButton = new LevelCompleteContinueButton(this, centerX - 200,
				g.continueButtonRegion, vertexBufferObjectManager, g, scene, level);

		// Menu
		final LevelCompleteMenuButton menuButton = new LevelCompleteMenuButton(this, centerX, g.menuButtonRegion,
				vertexBufferObjectManager, g, level, scene);

		// PlayAgain
		final LevelCompletePlayAgainButton playAgainButton = new LevelCompletePlayAgainButton(this, centerX + 200,
				g.playAgainButtonRegion, vertexBufferObjectManager, g, scene, level);

		// Icons
		float x1 = centerX - 60;
		// The icons sit 60 units either side of center, between the buttons placed at -200, 0 and
		// +200 from center.
		float x2 = centerX + 60;

		// move the icons off screen
		if (GameManager.getInstance().extrasDisabled) {
			x1 = -1000;
			x2 = -1000;
		}

		final org.andengine.c.e.c leftIcon = new LevelCompleteLeftIcon(this, x1,
				g.leftIconRegion, vertexBufferObjectManager);

		final org.andengine.c.e.c rightIcon = new LevelCompleteRightIcon(this, x2,
				g.rightIconRegion, vertexBufferObjectManager);

		this.c(continueButton);
		this.c(menuButton);
		this.c(playAgainButton);

		leftIcon.g(0.6f);
		rightIcon.g(0.6f);

		this.c(leftIcon);
		this.c(rightIcon);

		scene.a(continueButton);
		scene.a(menuButton);
		scene.a(playAgainButton);
		scene.a(leftIcon);
		scene.a(rightIcon);

		camera.a(null);
		camera.p = null;
		this.b(camera.m(),
				camera.n() + 80);

		scene.a(starSprite1);

		scene.c(this);

		if (!levels.getBoolean("gameRated", false) && !GameManager.getInstance().extrasDisabled
				&& !GameManager.getInstance().rateLater) {
			// The prompt appears only while the game is unrated, extras are enabled and Later has
			// not been chosen.
			GameManager.getInstance().activity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					AlertDialog.Builder builder = new AlertDialog.Builder(
							activity);
					builder.setMessage(GameManager
							.getInstance().activity
							.getString(R.string.rate));
					builder.setNegativeButton("Later",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									dialog.cancel();
									// rateLater is a GameManager field that is never saved here,
									// while OK and Never both persist gameRated.
									GameManager.getInstance().rateLater = true;
								}
							});
					builder.setPositiveButton("OK",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {

									levels.edit()
											.putBoolean("gameRated", true)
											.commit();

									// gameRated is committed before the market page is opened, so
									// the prompt stays off even if opening it fails.
									GameManager
											.getInstance().activity
											.startActivity(new Intent(
													Intent.ACTION_VIEW,
													Uri.parse("market://details?id="
															+ GameManager
																	.getInstance().activity
																	.getPackageName())));

								}
							});

					builder.setNeutralButton("Never",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {

									levels.edit()
											.putBoolean("gameRated", true)
											.commit();
								}
							});

					builder.show();
				}
			});
		}
	}
}
