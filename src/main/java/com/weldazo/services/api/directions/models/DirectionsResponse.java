package com.weldazo.services.api.directions.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The directions answer: the routes found, best first; empty when there is none.
 */
public class DirectionsResponse {

    @SerializedName("routes")
    @Expose
    private List<DirectionsRoute> routes;

    public List<DirectionsRoute> routes() {
        return routes;
    }
}
