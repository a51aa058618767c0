/*
 * The leaderboards icon for the game-finished overlay: the parent's tap action, gated by that
 * overlay's levelFinished and using its client.
 */
package com.dalnera.levels;

import org.andengine.opengl.TextureRegion;

/** The level-complete overlay's twin, acting once the game-finished overlay is finished. */
final class LevelFinishedLeftIcon extends LevelCompleteLeftIcon {
	LevelFinishedLeftIcon(final LevelFinishedScene overlay, final float x, final TextureRegion region,
			final org.andengine.opengl.d.e vbo) {
		super(() -> overlay.levelFinished, overlay.apiClient, x, region, vbo);
	}
}
