package com.weldazo.services.api.directions.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The part of a route between two given points, as the steps a driver follows.
 */
public class RouteLeg {

    @SerializedName("steps")
    @Expose
    private List<LegStep> steps;

    public List<LegStep> steps() {
        return steps;
    }
}
