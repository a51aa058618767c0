/*
 * The base of the end-of-level controls. Each control holds a condition and an action, and a tap
 * on its sprite runs the action only while the condition holds. Subclasses choose the row and the
 * action, and the icons use showScreen to open Play Games screens.
 */
package com.dalnera.levels;

import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import android.content.Intent;

import org.andengine.opengl.TextureRegion;

import com.dalnera.manager.GameManager;
import com.google.android.gms.common.api.GoogleApiClient;

/**
 * A button or icon of an end-of-level overlay: a sprite on the buttons' or the icons' row that
 * acts on a tap once its overlay allows it.
 */
class OverlayControl extends org.andengine.c.e.c {
	static final float BUTTON_ROW = 100;
	static final float ICON_ROW = 190;

	private final BooleanSupplier active;
	private final Runnable action;

	OverlayControl(final BooleanSupplier active, final float x, final float y, final TextureRegion region,
			final org.andengine.opengl.d.e vbo, final Runnable action) {
		super(x, y, region, vbo);
		this.active = active;
		this.action = action;
	}

	@Override
	public boolean onAreaTouched(final float x, final float y) {
		if (active.getAsBoolean())
			action.run();
		// Returns true even when the control is inactive, so an early tap is reported as handled
		// but does nothing.
		return true;
	}

	/** Opens a Play Games screen, only with a connected client. */
	static void showScreen(final GoogleApiClient apiClient, final Supplier<Intent> screen) {
		if (apiClient.isConnected())
			GameManager.getInstance().activity.startActivityForResult(screen.get(), 0);
	}
}
