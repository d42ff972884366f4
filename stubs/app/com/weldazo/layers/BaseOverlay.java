// Stand-in for the map SDK's BaseOverlay (the SDK itself is not available).
package com.weldazo.layers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Point;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.weldazo.MapView;
import com.weldazo.util.GeoPoint;

import java.util.List;

/**
 * Something drawn on the map. OverlayManager sorts overlays by index, draws them in ascending
 * order and offers input from the highest index down; every handler here declines by default.
 */
public abstract class BaseOverlay {

    /** Overlays start above index 0, which MapEventsOverlay takes to sort first. */
    static final int DEFAULT_OVERLAY_INDEX = 1;

    /** Overlays that can snap a screen point to one of their items. */
    public interface Snappable {
        boolean onSnapToItem(int x, int y, Point snapPoint, MapView mapView);
    }

    protected final float density;
    private boolean enabled = true;
    private int overlayIndex = DEFAULT_OVERLAY_INDEX;

    public BaseOverlay(Context ctx) {
        density = ctx.getResources().getDisplayMetrics().density;
    }

    protected abstract void draw(Canvas canvas, MapView mapView, boolean shadow);

    /** A path through the points in order, in the map view's pixels. */
    protected static Path pathThrough(List<GeoPoint> points, MapView mapView) {
        Path path = new Path();
        for (int i = 0; i < points.size(); i++) {
            Point p = mapView.getProjection().toPixels(points.get(i), null);
            if (i == 0) path.moveTo(p.x, p.y);
            else path.lineTo(p.x, p.y);
        }
        return path;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getOverlayIndex() {
        return overlayIndex;
    }

    public void setOverlayIndex(int overlayIndex) {
        this.overlayIndex = overlayIndex;
    }

    public void onDetach(MapView mapView) {
    }

    public boolean onDoubleTap(MotionEvent e, MapView mapView) {
        return false;
    }

    public boolean onDoubleTapEvent(MotionEvent e, MapView mapView) {
        return false;
    }

    public boolean onDown(MotionEvent e, MapView mapView) {
        return false;
    }

    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY, MapView mapView) {
        return false;
    }

    public boolean onKeyDown(int keyCode, KeyEvent event, MapView mapView) {
        return false;
    }

    public boolean onKeyUp(int keyCode, KeyEvent event, MapView mapView) {
        return false;
    }

    public boolean onLongPress(MotionEvent e, MapView mapView) {
        return false;
    }

    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY, MapView mapView) {
        return false;
    }

    public void onShowPress(MotionEvent e, MapView mapView) {
    }

    public boolean onSingleTapConfirmed(MotionEvent e, MapView mapView) {
        return false;
    }

    public boolean onSingleTapUp(MotionEvent e, MapView mapView) {
        return false;
    }

    public boolean onTouchEvent(MotionEvent e, MapView mapView) {
        return false;
    }

    public boolean onTrackballEvent(MotionEvent e, MapView mapView) {
        return false;
    }
}
