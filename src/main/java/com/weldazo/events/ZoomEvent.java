/*
 * Value object for a zoom change on a MapView. It holds the source view and the integer zoom level
 * passed to the constructor. It implements MapEvent, so it can be handled wherever other map
 * events are.
 */
package com.weldazo.events;

import com.weldazo.MapView;

public class ZoomEvent implements MapEvent {
	protected MapView source;
	protected int zoomLevel;
	
	public ZoomEvent(MapView source, int zoomLevel) {
		this.source = source;
		this.zoomLevel = zoomLevel;
	}
	
	public MapView getSource() {
		return source;
	}

	public int getZoomLevel() {
		return zoomLevel;
	}
	
	@Override
	public String toString() {
		return "ZoomEvent [source=" + source + ", zoomLevel=" + zoomLevel
				+ "]";
	}
	
}
