/*
 * Event carrying a list of vehicle models; the setter stores the given list reference and the
 * getter returns that same reference.
 */
package com.weldazo.fleet.events;

import com.weldazo.fleet.model.VehiclesAllModel;

import java.util.ArrayList;

public class FilterMapVehicleAllData {
    /**
     * Stays null until setVehiclesAllModels is called.
     */
    private ArrayList<VehiclesAllModel> mVehiclesAllModels;

    public ArrayList<VehiclesAllModel> getVehiclesAllModels() {
        return mVehiclesAllModels;
    }

    public void setVehiclesAllModels(ArrayList<VehiclesAllModel> vehiclesAllModels) {
        this.mVehiclesAllModels = vehiclesAllModels;
    }
}
