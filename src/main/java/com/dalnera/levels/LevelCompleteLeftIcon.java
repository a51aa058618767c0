/*
 * The left icon of the level-complete overlay. Once adClosed is true, a tap opens the Play Games
 * leaderboards screen through the overlay's client, but only while that client is connected.
 */
package com.dalnera.levels;

import java.util.function.BooleanSupplier;

import org.andengine.opengl.TextureRegion;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

/** Left icon: opens the Play Games leaderboards. */
class LevelCompleteLeftIcon extends OverlayControl {
	LevelCompleteLeftIcon(final LevelCompleteScene overlay, final float x, final TextureRegion region,
			final org.andengine.opengl.d.e vbo) {
		// The client is taken from the overlay now, while adClosed is read on every tap.
		this(() -> overlay.adClosed, overlay.apiClient, x, region, vbo);
	}

	LevelCompleteLeftIcon(final BooleanSupplier active, final GoogleApiClient apiClient, final float x,
			final TextureRegion region, final org.andengine.opengl.d.e vbo) {
		super(active, x, ICON_ROW, region, vbo,
				() -> showScreen(apiClient, () -> Games.Leaderboards.getAllLeaderboardsIntent(apiClient)));
	}
}
