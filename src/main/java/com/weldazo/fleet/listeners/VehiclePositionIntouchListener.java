package com.weldazo.fleet.listeners;

import com.weldazo.fleet.model.vehiclepositions.ResponseVehiclePositionInTouch;

public interface VehiclePositionIntouchListener extends BaseAPIListener{
    /**
     * isLastCall marks the final response of a series; vendorCount comes with each response.
     */
    void onVehiclePositionResponse(ResponseVehiclePositionInTouch vehiclePositionResponse, boolean isLastCall,int vendorCount);
}
