/*
 * A single holder, created eagerly, for what GameActivity.onCreate sets up and the scenes and
 * overlays read. Its public fields have no guard, so each must be set before the first scene is
 * built. It switches scenes by handing a new scene to the engine, and it keeps flags that the
 * end-of-level overlays check.
 */
package com.dalnera.manager;

import org.andengine.audio.Sound;
import org.andengine.b.Engine;
import org.andengine.opengl.Font;
import org.andengine.opengl.TextureRegion;

import com.dalnera.GameActivity;
import com.dalnera.scene.GameScene;
import com.dalnera.scene.MenuScene;
import com.google.android.gms.common.api.GoogleApiClient;

/**
 * The game's shared state: the activity, camera, engine, Play Games client and loaded resources,
 * with the switches between the menu and the levels.
 */
public final class GameManager {
	private static final GameManager INSTANCE = new GameManager();

	public GameActivity activity;
	public float cameraWidth;
	public float cameraHeight;
	public org.andengine.b.a.b camera;
	public Engine engine;
	public GoogleApiClient googleApiClient;
	public org.andengine.opengl.d.e vertexBufferObjectManager;
	public Font font;
	public TextureRegion starRegion;
	public TextureRegion continueButtonRegion;
	public TextureRegion menuButtonRegion;
	public TextureRegion playAgainButtonRegion;
	public TextureRegion leftIconRegion;
	public TextureRegion rightIconRegion;
	public Sound newRecordSound;
	public boolean levelEnded;
	public boolean extrasDisabled;
	public boolean rateLater;

	public static GameManager getInstance() {
		return INSTANCE;
	}

	public void loadGameScene(final int level) {
		// Cleared before the new scene is set, so a replayed or following level does not start
		// marked as ended.
		levelEnded = false;
		engine.setScene(new GameScene(level));
	}

	public void loadMenuScene() {
		engine.setScene(new MenuScene());
	}
}
