/* Stand-in for the engine's tiled sprite; aM is the tile shown. */
package org.andengine.c.e;

import org.andengine.opengl.TextureRegion;

public class f extends c {
	public int aM;

	public f(final float x, final float y, final TextureRegion region,
			final org.andengine.opengl.d.e vbo) {
		super(x, y, region, vbo);
	}
}
