/* Stand-in for the engine's timer handler: calls back once, or every interval when repeating. */
package org.andengine.b.b.b;

public class b {
	private final float seconds;
	private final boolean repeat;
	private final a callback;
	private float elapsed;
	private boolean done;

	public b(final float seconds, final a callback) {
		this(seconds, false, callback);
	}

	public b(final float seconds, final boolean repeat, final a callback) {
		this.seconds = seconds;
		this.repeat = repeat;
		this.callback = callback;
	}

	public void onUpdate(final float passed) {
		elapsed += passed;
		while (!done && elapsed >= seconds) {
			elapsed -= seconds;
			done = !repeat;
			callback.a(this);
		}
	}
}
