/*
 * Holds liters of fuel and kilometers driven over a period bounded by utc_from and utc_to, as
 * parsed by Gson. Nothing checks that utcFrom precedes utcTo.
 */
package com.weldazo.fleet.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FuelConsumption {

    @Expose
    @SerializedName("utc_from")
    private long utcFrom;

    @Expose
    @SerializedName("utc_to")
    private long utcTo;

    /**
     * Missing keys leave the primitive defaults of 0 and 0.0, so a zero can't be told apart from
     * an absent value.
     */
    @Expose
    @SerializedName("liters")
    private double liters;

    @Expose
    @SerializedName("kilometers")
    private double kilometers;

    public double getKilometers() {
        return this.kilometers;
    }

    public double getLiters() {
        return this.liters;
    }

    public long getUtcFrom() {
        return this.utcFrom;
    }

    public long getUtcTo() {
        return this.utcTo;
    }

    public void setKilometers(double kilometers) {
        this.kilometers = kilometers;
    }

    public void setLiters(double liters) {
        this.liters = liters;
    }

    public void setUtcFrom(long utcFrom) {
        this.utcFrom = utcFrom;
    }

    public void setUtcTo(long utcTo) {
        this.utcTo = utcTo;
    }

}
