// Stand-in for the map SDK's IMyLocationProvider (the SDK itself is not available).
package com.weldazo.layers.location;

import android.location.Location;

public interface IMyLocationProvider {

    boolean startLocationProvider(IMyLocationConsumer consumer);

    void stopLocationProvider();

    Location getLastKnownLocation();
}
