/*
 * Gson target for a reverse-geocoding reply: a numeric response code, a version string and a
 * results array decoded as Place objects, each read and replaced through a getter and setter.
 */
package com.weldazo.apis.place;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RevGeocodeResponse {

    @SerializedName("responseCode")
    @Expose
    private long responseCode;

    @SerializedName("version")
    @Expose
    private String version;

    /**
     * No initial list is set, so this field stays null when the reply has no results key.
     */
    @SerializedName("results")
    @Expose
    private ArrayList<Place> places;

    public long getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(long responseCode) {
        this.responseCode = responseCode;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public ArrayList<Place> getPlace() {
        return places;
    }

    public void setPlace(ArrayList<Place> places) {
        this.places = places;
    }
}
