package com.weldazo.services.api;

import e.e.c.z.a;
import e.e.c.z.c_2;

import java.util.List;

public class PlaceResponse {

    /**
     * Starts as null, not an empty list, so getPlaces returns null until a list is set.
     */
    @a
    @c_2("results")
    private List<Place> places = null;
    /**
     * Reads 0 when never set.
     */
    @a
    @c_2("responseCode")
    private long responseCode;
    @a
    @c_2("version")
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
