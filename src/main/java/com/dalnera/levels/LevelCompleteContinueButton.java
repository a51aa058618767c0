/*
 * The continue control of the level-complete overlay. Once adClosed is true, a tap loads the
 * following level, so finishing level 5 loads level 6.
 */
package com.dalnera.levels;

import java.util.function.BooleanSupplier;

import org.andengine.opengl.TextureRegion;

import com.dalnera.manager.GameManager;
import com.dalnera.scene.GameScene;

/** Continue: loads the next level. */
class LevelCompleteContinueButton extends OverlayControl {
	LevelCompleteContinueButton(final LevelCompleteScene overlay, final float x, final TextureRegion region,
			final org.andengine.opengl.d.e vbo, final GameManager g, final GameScene scene, final int level) {
		// adClosed is read on every tap, not once, so the control starts acting as soon as the
		// overlay sets it.
		this(() -> overlay.adClosed, x, region, vbo, g, level);
	}

	LevelCompleteContinueButton(final BooleanSupplier active, final float x, final TextureRegion region,
			final org.andengine.opengl.d.e vbo, final GameManager g, final int level) {
		super(active, x, BUTTON_ROW, region, vbo, () -> g.loadGameScene(level + 1));
	}
}
