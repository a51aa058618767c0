/* Stand-in for the engine's sprite: an entity the size of its region and a touch area. */
package org.andengine.c.e;

import org.andengine.opengl.TextureRegion;

public class c extends org.andengine.c.Entity implements org.andengine.c.c.d {
	public c(final float x, final float y, final TextureRegion region,
			final org.andengine.opengl.d.e vbo) {
		super(x, y, region.width, region.height);
	}

	@Override
	public boolean contains(final float x, final float y) {
		// Ignores rotation, unlike AndEngine, whose hit test uses the sprite's full
		// transformation.
		return Math.abs(x - getSceneX()) <= width * scale / 2
				&& Math.abs(y - getSceneY()) <= height * scale / 2;
	}

	@Override
	public boolean onAreaTouched(final float x, final float y) {
		return false;
	}
}
