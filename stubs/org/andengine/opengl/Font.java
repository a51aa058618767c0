/* Stand-in for the engine's font; nothing is drawn, so it holds nothing. */
package org.andengine.opengl;

public class Font {
}
