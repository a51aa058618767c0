/* Stand-in for the engine's scene: the root entity that holds the registered touch areas. */
package org.andengine.c.c;

import java.util.ArrayList;
import java.util.List;

public class Scene extends org.andengine.c.Entity {
	private final List<d> touchAreas = new ArrayList<d>();

	public Scene() {
		super(0, 0, 0, 0);
	}

	public void a(final d touchArea) {
		touchAreas.add(touchArea);
	}

	/** Hands a tap to the topmost touch area under it, the last registered first. */
	public void onTap(final float x, final float y) {
		// Takes only a tap point, unlike AndEngine, which passes whole touch events with their
		// action.
		for (int i = touchAreas.size() - 1; i >= 0; i--) {
			final d area = touchAreas.get(i);
			if (area.contains(x, y) && area.onAreaTouched(x, y))
				return;
		}
	}
}
