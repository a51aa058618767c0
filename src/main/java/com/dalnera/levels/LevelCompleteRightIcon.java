/*
 * The right icon of the level-complete overlay. Once adClosed is true, a tap opens the Play Games
 * achievements screen, but only while the overlay's client is connected.
 */
package com.dalnera.levels;

import java.util.function.BooleanSupplier;

import org.andengine.opengl.TextureRegion;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

/** Right icon: opens the Play Games achievements. */
class LevelCompleteRightIcon extends OverlayControl {
	LevelCompleteRightIcon(final LevelCompleteScene overlay, final float x, final TextureRegion region,
			final org.andengine.opengl.d.e vbo) {
		this(() -> overlay.adClosed, overlay.apiClient, x, region, vbo);
	}

	LevelCompleteRightIcon(final BooleanSupplier active, final GoogleApiClient apiClient, final float x,
			final TextureRegion region, final org.andengine.opengl.d.e vbo) {
		// The intent is requested inside showScreen's connection check, so a disconnected client
		// is never asked for one.
		super(active, x, ICON_ROW, region, vbo,
				() -> showScreen(apiClient, () -> Games.Achievements.getAchievementsIntent(apiClient)));
	}
}
