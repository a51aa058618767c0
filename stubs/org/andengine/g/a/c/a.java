/* Stand-in for the engine's colour. */
package org.andengine.g.a.c;

/**
 * Holds four final channels, fixed when the constructor runs.
 */
public class a {
	public static final a i = new a(0, 0, 0, 0);
	public static final a b_3 = new a(0, 0, 0, 1);

	public final float red, green, blue, alpha;

	public a(final float red, final float green, final float blue, final float alpha) {
		this.red = red;
		this.green = green;
		this.blue = blue;
		this.alpha = alpha;
	}
}
