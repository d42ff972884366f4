package com.weldazo.services.api.directions.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mapbox.geojson.Point;

/**
 * A given point as the service placed it on the road network: the road's name and the point.
 */
public class DirectionsWaypoint {

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("location")
    @Expose
    private Point location;

    public String name() {
        return name;
    }

    public Point location() {
        return location;
    }
}
