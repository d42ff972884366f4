package com.weldazo.fleet.listeners;

import com.weldazo.fleet.model.vehiclepositions.ResponseVehiclePositionInTouch;

public interface VehiclePositionIntouchListener extends BaseAPIListener{
    /**
     * isLastCall marks the final response of a series; updateInterval, the polling interval to use next, comes with each response.
     */
    void onVehiclePositionResponse(ResponseVehiclePositionInTouch vehiclePositionResponse, boolean isLastCall,int updateInterval);
}
