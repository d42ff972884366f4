// Stand-in for the map SDK's MapEventsReceiver (the SDK itself is not available).
package com.weldazo.layers;

import com.weldazo.util.GeoPoint;

/**
 * Gets the taps and long presses that MapEventsOverlay turns into map positions.
 */
public interface MapEventsReceiver {

    boolean singleTapConfirmedHelper(GeoPoint p);

    boolean longPressHelper(GeoPoint p);
}
