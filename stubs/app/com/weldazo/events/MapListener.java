// Stand-in for the map SDK's MapListener (the SDK itself is not available).
package com.weldazo.events;

/**
 * Told by the MapView when it moves (setCenter, animateTo, setBounds, a drag) or changes zoom.
 */
public interface MapListener {

    boolean onScroll(ScrollEvent event);

    boolean onZoom(ZoomEvent event);
}
