/*
 * Extends BaseAPIListener and adds one callback that delivers an array of DrivesReport objects.
 */
package com.weldazo.fleet.listeners;

import com.weldazo.fleet.model.DrivesReport;

public interface VehicleFuelListener extends BaseAPIListener{

    void onVehicleReportResponse(DrivesReport[] drivesReport);


}
