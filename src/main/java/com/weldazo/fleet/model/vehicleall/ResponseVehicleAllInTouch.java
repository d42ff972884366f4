/*
 * Holds the list Gson fills from a response's "data" array of VehicleAllInTouch records. The list
 * starts empty, so an absent key gives an empty list, but a JSON null stores null.
 */
package com.weldazo.fleet.model.vehicleall;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ResponseVehicleAllInTouch {
    @SerializedName("data")
    @Expose
    private List<VehicleAllInTouch> vehicleAllInTouch = new ArrayList<>();


    public List<VehicleAllInTouch> getVehicleAllInTouch() {
        return vehicleAllInTouch;
    }

    public void setVehicleAllInTouch(List<VehicleAllInTouch> vehicleAllInTouch) {
        this.vehicleAllInTouch = vehicleAllInTouch;
    }
}
