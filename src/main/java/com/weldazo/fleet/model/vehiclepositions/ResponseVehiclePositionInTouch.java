package com.weldazo.fleet.model.vehiclepositions;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.weldazo.fleet.model.ResponseVehiclePositionAllDevicesTypes;

/**
 * Gson reply of the vehicle-positions call. Success is status 200 with message "success"; "data"
 * then holds the positions of the user's own and shared devices.
 */
public class ResponseVehiclePositionInTouch {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private ResponseVehiclePositionAllDevicesTypes responseVehiclePositionAllDevicesTypes;

    public String getMessage() {
        return message;
    }

    public ResponseVehiclePositionAllDevicesTypes getResponseVehiclePositionAllDevicesTypes() {
        return responseVehiclePositionAllDevicesTypes;
    }

    public Integer getStatus() {
        return status;
    }
}
