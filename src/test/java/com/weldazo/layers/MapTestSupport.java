/*
 * Builds a MapView that is measured and laid out by hand at 480x800, then zoomed and centred as
 * asked, so tests can convert between map positions and pixels. press sends a finger's down and up
 * events to that view through Robolectric's paused main looper. The tests in this package use
 * DELHI as their usual map centre.
 */
package com.weldazo.layers;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.weldazo.MapView;
import com.weldazo.util.GeoPoint;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** A laid-out 480x800 map and touches sent to it as a finger would. */
final class MapTestSupport {

    static final GeoPoint DELHI = new GeoPoint(28.6139, 77.2090);

    private MapTestSupport() {
    }

    static MapView mapAt(GeoPoint center, int zoom) {
        MapView mapView = new MapView(RuntimeEnvironment.getApplication());
        // EXACTLY specs force the view to 480x800 whatever it would ask for, and layout then pins
        // it at the origin, so pixel positions from the projection match touch coordinates.
        mapView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        mapView.layout(0, 0, 480, 800);
        mapView.setZoom(zoom);
        mapView.setCenter(center);
        return mapView;
    }

    /** Presses at (x, y), holds for holdMillis, releases, and lets the double-tap wait pass. */
    static void press(MapView mapView, float x, float y, long holdMillis) {
        long down = SystemClock.uptimeMillis();
        mapView.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Advancing the paused main looper by holdMillis runs any gesture callbacks due during the
        // hold, such as a long press, before the up event arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(holdMillis));
        mapView.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        // The extra 1000 ms of looper time is longer than Android's double-tap timeout, so a
        // single tap is confirmed instead of left waiting for a second one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    }
}
