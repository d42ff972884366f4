/*
 * Pairs a GeoPoint with an int heading in one mutable holder; the constructor sets both, and the
 * accessors read or replace each one separately.
 */
package com.weldazo.fleet.model;

import com.weldazo.util.GeoPoint;

public class CustomGeoPointModel {

    private GeoPoint geoPoint;
    private int heading;

    public CustomGeoPointModel(GeoPoint geoPoint, int heading) {
        this.geoPoint = geoPoint;
        this.heading = heading;
    }

    public GeoPoint getGeoPoint() {
        return geoPoint;
    }

    public int getHeading() {
        return heading;
    }

    public void setGeoPoint(GeoPoint geoPoint) {
        this.geoPoint = geoPoint;
    }

    public void setHeading(int heading) {
        this.heading = heading;
    }
}
