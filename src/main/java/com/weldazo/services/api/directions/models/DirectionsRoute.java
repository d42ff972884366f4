package com.weldazo.services.api.directions.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One route: its length in metres, its time in seconds, its line as an encoded polyline (in the
 * precision the request's geometries asked for) and one leg between each two given points.
 */
public class DirectionsRoute {

    @SerializedName("distance")
    @Expose
    private Double distance;

    @SerializedName("duration")
    @Expose
    private Double duration;

    @SerializedName("geometry")
    @Expose
    private String geometry;

    @SerializedName("legs")
    @Expose
    private List<RouteLeg> legs;

    public Double distance() {
        return distance;
    }

    public Double duration() {
        return duration;
    }

    public String geometry() {
        return geometry;
    }

    public List<RouteLeg> legs() {
        return legs;
    }
}
