/*
 * Extends BaseAPIListener and adds one callback that delivers a single EventsIntouchResponseAll
 * object, whose parameter is named drivesReport.
 */
package com.weldazo.fleet.listeners;

import com.weldazo.fleet.model.activity_drive_model.EventsIntouchResponseAll;

public interface VehicleReportListenerIntouch extends BaseAPIListener {

    void onVehicleReportResponse(EventsIntouchResponseAll drivesReport);


}
