/*
 * Carries only the level number. loadGameScene creates a new one for every start, replay or
 * following level.
 */
package com.dalnera.scene;

/**
 * A level being played. The gameplay is not part of this program: a level ends through the
 * overlays' finishLevel.
 */
public class GameScene extends org.andengine.c.c.Scene {
	public final int level;

	public GameScene(final int level) {
		this.level = level;
	}
}
