package com.weldazo.services.api.directions.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mapbox.geojson.Point;

/**
 * The manoeuvre at the start of a step: where it is, its type (e.g. depart, turn, roundabout,
 * arrive) and modifier (e.g. left, slight right), the headings in degrees before and after it,
 * the exit to take at a roundabout, and its instruction text. The location is read by
 * DirectionsAdapterFactory from a [longitude, latitude] pair.
 */
public class StepManeuver {

    @SerializedName("location")
    @Expose
    private Point location;

    @SerializedName("type")
    @Expose
    private String type;

    @SerializedName("modifier")
    @Expose
    private String modifier;

    @SerializedName("bearing_before")
    @Expose
    private Double bearingBefore;

    @SerializedName("bearing_after")
    @Expose
    private Double bearingAfter;

    @SerializedName("exit")
    @Expose
    private Integer exit;

    @SerializedName("instruction")
    @Expose
    private String instruction;

    public Point location() {
        return location;
    }

    public String type() {
        return type;
    }

    public String modifier() {
        return modifier;
    }

    public Double bearingBefore() {
        return bearingBefore;
    }

    public Double bearingAfter() {
        return bearingAfter;
    }

    public Integer exit() {
        return exit;
    }

    public String instruction() {
        return instruction;
    }
}
