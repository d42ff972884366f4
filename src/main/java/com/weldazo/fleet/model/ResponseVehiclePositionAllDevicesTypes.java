/*
 * Splits a Gson-parsed position response into two lists of the same element type, one read from
 * mydevices and one from shareddevices.
 */
package com.weldazo.fleet.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.weldazo.fleet.model.vehiclepositions.VehiclePositionInTouch;

import java.util.List;

public class ResponseVehiclePositionAllDevicesTypes {

    /**
     * Each list stays null, not empty, when its key is missing, so callers must check each one
     * before iterating.
     */
    @Expose
    @SerializedName("shareddevices")
    private List<VehiclePositionInTouch> shareddevices = null;

    public List<VehiclePositionInTouch> getMydevices() {
        return mydevices;
    }

    public void setMydevices(List<VehiclePositionInTouch> mydevices) {
        this.mydevices = mydevices;
    }

    @Expose
    @SerializedName("mydevices")
    private List<VehiclePositionInTouch> mydevices = null;

    public List<VehiclePositionInTouch> getShareddevices() {
        return this.shareddevices;
    }

    public void setShareddevices(List<VehiclePositionInTouch> shareddevices) {
        this.shareddevices = shareddevices;
    }
}
