/* Stand-in for the engine's rectangle: an entity of a given size. */
package org.andengine.c.b;

public class b extends org.andengine.c.Entity {
	public b(final float x, final float y, final float width, final float height,
			final org.andengine.opengl.d.e vbo) {
		super(x, y, width, height);
	}
}
