/* Stand-in for the engine's touch area, in scene coordinates. */
package org.andengine.c.c;

public interface d {
	boolean contains(float x, float y);

	/** Returns true when the tap is handled and goes no further. */
	boolean onAreaTouched(float x, float y);
}
