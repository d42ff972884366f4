package com.weldazo.services.api.directions.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One step of a leg: the manoeuvre that starts it, then the road driven up to the next one
 * (its name, length in metres and time in seconds).
 */
public class LegStep {

    @SerializedName("distance")
    @Expose
    private double distance;

    @SerializedName("duration")
    @Expose
    private double duration;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("maneuver")
    @Expose
    private StepManeuver maneuver;

    public double distance() {
        return distance;
    }

    public double duration() {
        return duration;
    }

    public String name() {
        return name;
    }

    public StepManeuver maneuver() {
        return maneuver;
    }
}
