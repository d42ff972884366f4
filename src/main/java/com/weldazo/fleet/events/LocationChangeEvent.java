/*
 * Event that wraps one GeoPoint, set in the constructor and replaceable later through setGeoPoint.
 */
package com.weldazo.fleet.events;

import com.weldazo.util.GeoPoint;

public class LocationChangeEvent {
    /**
     * Package-private, so code in the same package can read it directly.
     */
    GeoPoint mGeoPoint;

    public LocationChangeEvent(GeoPoint geoPoint) {
        this.mGeoPoint = geoPoint;
    }

    public GeoPoint getGeoPoint() {
        return mGeoPoint;
    }

    public void setGeoPoint(GeoPoint geoPoint) {
        this.mGeoPoint = geoPoint;
    }
}
