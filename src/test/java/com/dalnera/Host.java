/*
 * Acts as the host for tests. start builds GameActivity with fresh flags, run advances the main
 * looper so that engine ticks and timers fire, and tap sends a down and an up at a scene position.
 */
package com.dalnera;

import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.andengine.c.Entity;
import org.robolectric.Robolectric;

import com.dalnera.manager.GameManager;

/** The host's part, as Android does it: starts GameActivity, runs its main looper and taps its surface. */
public final class Host {
	public static GameActivity start() {
		// GameManager's single instance outlives each activity, so without this reset these flags
		// would carry over from an earlier test.
		GameManager.getInstance().rateLater = false;
		GameManager.getInstance().extrasDisabled = false;
		return Robolectric.buildActivity(GameActivity.class).setup().get();
	}

	public static void run(final double seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	/** Taps the surface over an entity's centre. */
	public static void tap(final Entity entity) {
		final GameManager g = GameManager.getInstance();
		final View surface = ((ViewGroup) g.activity.findViewById(android.R.id.content)).getChildAt(0);
		// Does the inverse of Engine.onTouch, with y flipped. For example, an entity at 400, 240
		// on a 1600 by 960 surface gives pixel 800, 480, which the engine maps back to 400, 240.
		final float x = (entity.getSceneX() - g.camera.x) * surface.getWidth() / g.camera.width;
		final float y = (g.camera.y + g.camera.height - entity.getSceneY()) * surface.getHeight() / g.camera.height;
		surface.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		surface.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
		run(0);
	}
}
