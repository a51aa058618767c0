/*
 * Built from GameManager's fields, so it can only be created after GameActivity sets them. With
 * the 800 by 480 camera, the control sits at 400, 240, and the tests reach it as child 0.
 */
package com.dalnera.scene;

import com.dalnera.manager.GameManager;

/** The menu: one play control in the middle that starts level 1. */
public class MenuScene extends org.andengine.c.c.Scene {
	public MenuScene() {
		final GameManager g = GameManager.getInstance();
		final org.andengine.c.e.c play = new org.andengine.c.e.c(g.cameraWidth / 2, g.cameraHeight / 2,
				g.continueButtonRegion, g.vertexBufferObjectManager) {
			@Override
			public boolean onAreaTouched(final float x, final float y) {
				g.loadGameScene(1);
				return true;
			}
		};
		c(play);
		a(play);
	}
}
