/*
 * The menu control of the level-complete overlay. Once adClosed is true, a tap hands the engine a
 * new MenuScene through GameManager.
 */
package com.dalnera.levels;

import java.util.function.BooleanSupplier;

import org.andengine.opengl.TextureRegion;

import com.dalnera.manager.GameManager;
import com.dalnera.scene.GameScene;

/** Menu: goes back to the menu. */
class LevelCompleteMenuButton extends OverlayControl {
	LevelCompleteMenuButton(final LevelCompleteScene overlay, final float x, final TextureRegion region,
			final org.andengine.opengl.d.e vbo, final GameManager g, final int level, final GameScene scene) {
		// The lambda reads adClosed on each tap, so the control starts working once the overlay
		// sets it.
		this(() -> overlay.adClosed, x, region, vbo, g, level);
	}

	LevelCompleteMenuButton(final BooleanSupplier active, final float x, final TextureRegion region,
			final org.andengine.opengl.d.e vbo, final GameManager g, final int level) {
		super(active, x, BUTTON_ROW, region, vbo, () -> g.loadMenuScene());
	}
}
