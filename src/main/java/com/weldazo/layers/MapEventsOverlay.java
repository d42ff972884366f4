/*
 * Turns map gestures into geographic callbacks: a long press or confirmed single tap has its
 * screen position converted through the map projection to a GeoPoint, which goes to the receiver.
 * The receiver's boolean result is returned, which tells the dispatcher whether the event was
 * consumed.
 */
package com.weldazo.layers;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;

import com.weldazo.MapView;
import com.weldazo.util.GeoPoint;

public class MapEventsOverlay extends BaseOverlay {

	private MapEventsReceiver receiver;

	public MapEventsOverlay(Context ctx, MapEventsReceiver receiver) {
		super(ctx);
		this.receiver = receiver;
		// Index 0 sorts ahead of any overlay with a positive index, and events are offered in
		// reverse list order, so those overlays get taps before this one.
		setOverlayIndex(0);
	}

	@Override
	protected void draw(Canvas canvas, MapView mapView, boolean shadow) {
	}

	@Override
	public boolean onLongPress(MotionEvent e, MapView mapView) {
		GeoPoint pressedPoint = mapView.getProjection().fromPixels(
				(int) e.getX(), (int) e.getY());
		return receiver.longPressHelper(pressedPoint);
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e, MapView mapView) {
		GeoPoint hitMapPos = mapView.getProjection().fromPixels(
				(int) e.getX(), (int) e.getY());
		return receiver.singleTapConfirmedHelper(hitMapPos);
	}
}
