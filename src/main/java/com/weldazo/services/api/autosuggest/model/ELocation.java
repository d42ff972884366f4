package com.weldazo.services.api.autosuggest.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One suggested place. The coordinates come as the text the service sent.
 */
public class ELocation {

    @SerializedName("placeName")
    @Expose
    public String placeName;

    @SerializedName("placeAddress")
    @Expose
    public String placeAddress;

    @SerializedName("latitude")
    @Expose
    public String latitude;

    @SerializedName("longitude")
    @Expose
    public String longitude;
}
