package com.weldazo.fleet.model.geofence;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson reply of the geofence create/update and alarm-subscription calls. status 200 is success
 * (405 a duplicate geofence name, 701 an invalid geofence); id is the id of a newly created
 * geofence or rule.
 */
public class SetConfigResponse {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("id")
    @Expose
    private Integer id;

    public Integer getId() {
        return id;
    }

    public Integer getStatus() {
        return status;
    }
}
