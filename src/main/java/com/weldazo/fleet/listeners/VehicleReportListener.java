/*
 * Extends BaseAPIListener and adds one callback that delivers an array of VehicleReportModel
 * objects.
 */
package com.weldazo.fleet.listeners;

import com.weldazo.fleet.model.VehicleReportModel;

public interface VehicleReportListener extends BaseAPIListener{

    void onVehicleReportResponse(VehicleReportModel[] drivesReport);


}
