/*
 * Stand-in for the game engine (not rebuilt, draws nothing): it holds the current scene, ticks it
 * from the main looper about 60 times a second and hands a tap on the surface to the scene.
 */
package org.andengine.b;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.c.c.Scene;

public class Engine implements Runnable, View.OnTouchListener {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final org.andengine.b.a.b camera;
	private Scene scene;
	private long last = SystemClock.uptimeMillis();

	public Engine(final org.andengine.b.a.b camera) {
		this.camera = camera;
		handler.post(this);
	}

	public Scene getScene() {
		return scene;
	}

	public void setScene(final Scene scene) {
		this.scene = scene;
	}

	@Override
	public void run() {
		final long now = SystemClock.uptimeMillis();
		scene.onUpdate((now - last) / 1000f);
		last = now;
		handler.postDelayed(this, 16);
	}

	/** A tap ends on ACTION_UP; the surface's pixels are stretched over the camera's view. */
	@Override
	public boolean onTouch(final View surface, final MotionEvent event) {
		// In this stub, only ACTION_UP reaches the scene, as one tap; AndEngine's engine passes
		// every touch event on to the scene.
		if (event.getAction() == MotionEvent.ACTION_UP)
			scene.onTap(camera.x + event.getX() * camera.width / surface.getWidth(),
					camera.y + camera.height - event.getY() * camera.height / surface.getHeight());
		return true;
	}
}
