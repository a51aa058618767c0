/* Stand-in for the engine's texture region: no art is loaded, only its size is kept. */
package org.andengine.opengl;

public class TextureRegion {
	public final float width, height;

	public TextureRegion(final float width, final float height) {
		this.width = width;
		this.height = height;
	}
}
