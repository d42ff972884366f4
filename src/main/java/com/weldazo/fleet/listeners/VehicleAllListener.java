/*
 * Extends BaseAPIListener; its response callback carries only a success boolean and no data.
 */
package com.weldazo.fleet.listeners;

public interface VehicleAllListener extends BaseAPIListener{

    void onVehicleAllResponse(boolean isVehicleAllSuccessSubscriber);

    
}
