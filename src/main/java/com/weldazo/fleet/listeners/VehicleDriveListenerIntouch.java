/*
 * Extends BaseAPIListener and adds one callback that delivers a DriveResponseIntouch report
 * object.
 */
package com.weldazo.fleet.listeners;

import com.weldazo.fleet.model.activity_drive_model.DriveResponseIntouch;

public interface VehicleDriveListenerIntouch extends BaseAPIListener {

    void onVehicleReportResponse(DriveResponseIntouch drivesReport);


}
