package com.weldazo.fleet.utils;

import android.location.Location;

import com.weldazo.util.GeoPoint;

/**
 * One end of a route on the directions screen: a name and, once chosen, a position. A stop named
 * TYPE_MY_LOCATION stands for the device's current position. Changeable stops can be picked again
 * by the user; fixed ones (a vehicle, a dealer, a bus stop) cannot. Stops are also kept as JSON
 * (the ETA destination), so only plain fields are stored.
 */
public class Stop {

    public static final String TYPE_MY_LOCATION = "My Location";

    private String name;
    private Double latitude;
    private Double longitude;
    private boolean changeable = true;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * The position as a Location, null while none is set.
     */
    public Location getLocation() {
        if (latitude == null || longitude == null)
            return null;
        Location location = new Location("stop");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }

    /**
     * The position as a map point, null while none is set.
     */
    public GeoPoint getGeoPoint() {
        if (latitude == null || longitude == null)
            return null;
        return new GeoPoint(latitude, longitude);
    }

    public boolean isChangeable() {
        return changeable;
    }

    public void setChangeable(boolean changeable) {
        this.changeable = changeable;
    }

    public boolean isMyLocation() {
        return TYPE_MY_LOCATION.equals(name);
    }
}
