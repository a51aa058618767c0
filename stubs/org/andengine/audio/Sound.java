/* Stand-in for the engine's sound: nothing is heard; it counts its plays. */
package org.andengine.audio;

public class Sound {
	public int plays;

	public void e() {
		plays++;
	}
}
