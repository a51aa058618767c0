/*
 * The play-again control of the level-complete overlay. Once adClosed is true, a tap reloads the
 * finished level; for example, level 6 gives level 6 again.
 */
package com.dalnera.levels;

import java.util.function.BooleanSupplier;

import org.andengine.opengl.TextureRegion;

import com.dalnera.manager.GameManager;
import com.dalnera.scene.GameScene;

/** Play again: loads the same level. */
class LevelCompletePlayAgainButton extends OverlayControl {
	LevelCompletePlayAgainButton(final LevelCompleteScene overlay, final float x, final TextureRegion region,
			final org.andengine.opengl.d.e vbo, final GameManager g, final GameScene scene, final int level) {
		this(() -> overlay.adClosed, x, region, vbo, g, level);
	}

	LevelCompletePlayAgainButton(final BooleanSupplier active, final float x, final TextureRegion region,
			final org.andengine.opengl.d.e vbo, final GameManager g, final int level) {
		// loadGameScene builds a new GameScene, so the replay starts from a fresh scene rather
		// than the finished one.
		super(active, x, BUTTON_ROW, region, vbo, () -> g.loadGameScene(level));
	}
}
