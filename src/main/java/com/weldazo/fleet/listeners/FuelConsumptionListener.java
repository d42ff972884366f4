/*
 * Extends BaseAPIListener and adds one callback that delivers an array of FuelConsumption results.
 */
package com.weldazo.fleet.listeners;

import com.weldazo.fleet.model.FuelConsumption;

public interface FuelConsumptionListener extends BaseAPIListener{

    void onVehicleFuelConsumptionResponse(FuelConsumption[] fuelConsumptions);

        
}
