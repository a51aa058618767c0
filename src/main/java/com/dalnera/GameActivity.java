/*
 * Sets up the shared game state and starts play. onCreate fills GameManager with the camera,
 * resources and engine, then shows the menu scene, then gives the engine the touches of a plain
 * View, then connects the Play Games client and creates the privacy consent. This order matters
 * because the menu scene reads GameManager while it is built.
 */
package com.dalnera;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import org.andengine.audio.Sound;
import org.andengine.b.Engine;
import org.andengine.opengl.Font;
import org.andengine.opengl.TextureRegion;

import com.dalnera.cookies.CookieConsent;
import com.dalnera.manager.GameManager;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.api.GoogleApiClient;

/**
 * The start: fills GameManager, runs the engine on the menu with taps on its surface, connects
 * Play Games and shows the privacy dialog on the first run.
 */
public class GameActivity extends Activity {
	public final InterstitialAd interstitial = new InterstitialAd();

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Every field below must be set before loadMenuScene, because MenuScene's constructor
		// reads cameraWidth, cameraHeight, continueButtonRegion and vertexBufferObjectManager.
		// With 800 by 480, its control lands at 400, 240.
		final GameManager g = GameManager.getInstance();
		g.activity = this;
		g.cameraWidth = 800;
		g.cameraHeight = 480;
		g.camera = new org.andengine.b.a.b(0, 0, g.cameraWidth, g.cameraHeight);
		g.vertexBufferObjectManager = new org.andengine.opengl.d.e();
		g.font = new Font();
		g.starRegion = new TextureRegion(80, 80);
		g.continueButtonRegion = new TextureRegion(160, 80);
		g.menuButtonRegion = new TextureRegion(160, 80);
		g.playAgainButtonRegion = new TextureRegion(160, 80);
		g.leftIconRegion = new TextureRegion(100, 100);
		g.rightIconRegion = new TextureRegion(100, 100);
		g.newRecordSound = new Sound();

		g.engine = new Engine(g.camera);
		g.loadMenuScene();
		final View surface = new View(this);
		surface.setOnTouchListener(g.engine);
		setContentView(surface);

		g.googleApiClient = new GoogleApiClient();
		g.googleApiClient.connect();

		new CookieConsent(this);
	}

	public void showAd() {
		interstitial.show();
	}
}
