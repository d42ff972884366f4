package com.weldazo.fleet.model.people;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One event of a people activity list (attendance in/out, check-in/out, partner creation): when
 * (timestamp, seconds) and where (lat, lng, address). pName is the partner's name for check-ins,
 * check-outs and partner creation. Coordinates and time are primitives, so a missing key reads 0.
 */
public class ActivityRes {

    @SerializedName("timestamp")
    @Expose
    private long timestamp;
    @SerializedName("lat")
    @Expose
    private double lat;
    @SerializedName("lng")
    @Expose
    private double lng;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("pName")
    @Expose
    private String pName;

    public String getAddress() {
        return address;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getPName() {
        return pName;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
