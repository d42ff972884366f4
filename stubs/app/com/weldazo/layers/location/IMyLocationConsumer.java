// Stand-in for the map SDK's IMyLocationConsumer (the SDK itself is not available).
package com.weldazo.layers.location;

import android.location.Location;

/**
 * Receives the fixes of an IMyLocationProvider; a null location means the position is unknown.
 */
public interface IMyLocationConsumer {

    void onLocationChanged(Location location, IMyLocationProvider source);
}
