/*
 * Stand-in for Play Games: leaderboards keep each id's best score and achievements add up their
 * steps, in the client's player data; the intents name the service's screens.
 */
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

public final class Games {
	public static final LeaderboardService Leaderboards = new LeaderboardService();
	public static final AchievementService Achievements = new AchievementService();

	public static final class LeaderboardService {
		/**
		 * In this stub, the score is recorded only in the client's map, whereas Play Games sends
		 * it to its servers.
		 */
		public void submitScore(final GoogleApiClient client, final String id, final long score) {
			client.leaderboards.merge(id, score, Math::max);
		}

		public Intent getAllLeaderboardsIntent(final GoogleApiClient client) {
			return new Intent("com.google.android.gms.games.VIEW_LEADERBOARDS");
		}
	}

	public static final class AchievementService {
		public void increment(final GoogleApiClient client, final String id, final int steps) {
			client.achievements.merge(id, steps, Integer::sum);
		}

		public Intent getAchievementsIntent(final GoogleApiClient client) {
			return new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS");
		}
	}
}
