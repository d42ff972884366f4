/*
 * Value object for a scroll on a MapView. It carries the source view and the x and y values given
 * at construction, and all three are exposed through getters. It implements MapEvent, so it can
 * travel wherever a MapEvent is expected.
 */
package com.weldazo.events;

import com.weldazo.MapView;

public class ScrollEvent implements MapEvent {
	protected MapView source;
	protected int x;
	protected int y;
	
	public ScrollEvent(MapView source, int x, int y) {
		this.source = source;
		this.x = x;
		this.y = y;
	}
	
	public MapView getSource() {
		return source;
	}
	
	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	@Override
	public String toString() {
		// The text includes source through its own toString.
		return "ScrollEvent [source=" + source + ", x=" + x + ", y=" + y + "]";
	}
	
}
