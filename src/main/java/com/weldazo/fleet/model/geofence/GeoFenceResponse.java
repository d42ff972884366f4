package com.weldazo.fleet.model.geofence;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson reply of the geofence list call: the account's geofences in "data", null when the key is
 * absent.
 */
public class GeoFenceResponse {

    @SerializedName("data")
    @Expose
    private List<GeoFence> data = null;

    public List<GeoFence> getData() {
        return data;
    }
}
