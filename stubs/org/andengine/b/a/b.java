/* Stand-in for the engine's camera: the part of the scene shown, its HUD and the entity it follows. */
package org.andengine.b.a;

public class b {
	public final float x, y, width, height;
	public org.andengine.c.Entity p;
	private org.andengine.b.a.a.a hud;

	public b(final float x, final float y, final float width, final float height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public void a(final org.andengine.b.a.a.a hud) {
		this.hud = hud;
	}

	public float m() {
		return x + width / 2;
	}

	public float n() {
		return y + height / 2;
	}
}
