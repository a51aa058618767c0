/* Stand-in for the engine's HUD, the layer a camera shows over the scene; nothing is drawn. */
package org.andengine.b.a.a;

public class a {
}
