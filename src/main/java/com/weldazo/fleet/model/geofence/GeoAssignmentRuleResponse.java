package com.weldazo.fleet.model.geofence;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson reply of the alarm-configuration call: the vehicle's alarm rules in "data", null when the
 * key is absent.
 */
public class GeoAssignmentRuleResponse {

    @SerializedName("data")
    @Expose
    private List<GeoZoneAssignmentRule> data = null;

    public List<GeoZoneAssignmentRule> getData() {
        return data;
    }
}
