/*
 * Info window that keeps the opened item, cast to Marker, in marker while open and clears it on
 * close.
 */
package com.weldazo.layers;

import com.weldazo.MapView;

public class MarkerInfoWindow extends BasicInfoWindow {

	protected Marker marker;

	public MarkerInfoWindow(int layoutResId, MapView mapView) {
		super(layoutResId, mapView);
	}
	
	@Override
	public void onOpen(Object item){
		super.onOpen(item);
		marker = (Marker)item;
	}
	
	@Override
	public void onClose() {
		super.onClose();
		marker = null;
	}

}
