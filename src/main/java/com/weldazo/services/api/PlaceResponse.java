/*
 * Gson model of the top-level reply that wraps the list of Place entries under the key results,
 * together with responseCode and version.
 */
package com.weldazo.services.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PlaceResponse {

    /**
     * Stays null when the reply has no results key, so callers must check for null before
     * iterating.
     */
    @Expose
    @SerializedName("results")
    private List<Place> places = null;
    /**
     * Left at 0 when the key is missing, because the field has no other initializer.
     */
    @Expose
    @SerializedName("responseCode")
    private long responseCode;
    @Expose
    @SerializedName("version")
    private String version;

    public List<Place> getPlaces() {
        return places;
    }

    public long getResponseCode() {
        return responseCode;
    }

    public String getVersion() {
        return version;
    }

    public void setPlaces(List<Place> places) {
        this.places = places;
    }

    public void setResponseCode(long responseCode) {
        this.responseCode = responseCode;
    }

    public void setVersion(String version) {
        this.version = version;
    }

}
