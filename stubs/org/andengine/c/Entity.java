/*
 * Stand-in for the game engine's entity base (the engine is not rebuilt here and draws nothing):
 * a position, size, scale, alpha and colour, children, and timer handlers ticked with them.
 */
package org.andengine.c;

import java.util.ArrayList;
import java.util.List;

import org.andengine.b.b.b.b;
import org.andengine.g.a.c.a;

public class Entity {
	protected float x, y, width, height, scale = 1, alpha = 1;
	protected a color;
	private Entity parent;
	private final List<Entity> children = new ArrayList<Entity>();
	private final List<b> timers = new ArrayList<b>();

	public Entity(final float x, final float y, final float width, final float height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public void b(final float x, final float y) {
		this.x = x;
		this.y = y;
	}

	public void c(final Entity child) {
		child.parent = this;
		children.add(child);
	}

	public void a(final b timer) {
		timers.add(timer);
	}

	/** Clears the timer handlers. */
	public void Q() {
		timers.clear();
	}

	public void a(final a color) {
		this.color = color;
	}

	public void g(final float scale) {
		this.scale = scale;
	}

	public void h(final float alpha) {
		this.alpha = alpha;
	}

	public Entity getChild(final int index) {
		return children.get(index);
	}

	public float B() {
		return width;
	}

	public float D() {
		return height;
	}

	/** Centre in scene coordinates; a child's position counts from its parent's lower left corner. */
	public float getSceneX() {
		return parent == null ? x : parent.getSceneX() - parent.width / 2 + x;
	}

	public float getSceneY() {
		return parent == null ? y : parent.getSceneY() - parent.height / 2 + y;
	}

	/** Ticks this entity's timers, then its children; copies let a handler change either list. */
	public void onUpdate(final float seconds) {
		for (final b timer : new ArrayList<b>(timers)) {
			timer.onUpdate(seconds);
		}
		for (final Entity child : new ArrayList<Entity>(children)) {
			child.onUpdate(seconds);
		}
	}
}
