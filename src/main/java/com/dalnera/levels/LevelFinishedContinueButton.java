/*
 * Gives the same continue action, but it is enabled by the game-finished overlay's levelFinished
 * instead of adClosed. It goes through the parent's second constructor, which accepts any
 * condition.
 */
package com.dalnera.levels;

import org.andengine.opengl.TextureRegion;

import com.dalnera.manager.GameManager;
import com.dalnera.scene.GameScene;

/** The level-complete overlay's twin, acting once the game-finished overlay is finished. */
final class LevelFinishedContinueButton extends LevelCompleteContinueButton {
	LevelFinishedContinueButton(final LevelFinishedScene overlay, final float x, final TextureRegion region,
			final org.andengine.opengl.d.e vbo, final GameManager g, final GameScene scene, final int level) {
		super(() -> overlay.levelFinished, x, region, vbo, g, level);
	}
}
