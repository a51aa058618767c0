/* Stand-in for the engine's text: an entity holding the text it would show. */
package org.andengine.c.f;

public class b_2 extends org.andengine.c.Entity {
	private CharSequence text;

	public b_2(final float x, final float y, final org.andengine.opengl.Font font,
			final CharSequence text, final c options, final org.andengine.opengl.d.e vbo) {
		super(x, y, 0, 0);
		this.text = text;
	}

	public void a(final CharSequence text) {
		// Keeps text of any length, unlike AndEngine, which throws past the character count fixed
		// at construction.
		this.text = text;
	}

	public CharSequence getText() {
		return text;
	}
}
