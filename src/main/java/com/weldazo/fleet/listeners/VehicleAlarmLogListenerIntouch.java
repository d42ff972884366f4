/*
 * Extends BaseAPIListener; its one callback delivers a single AlertDataResponseAll rather than an
 * array.
 */
package com.weldazo.fleet.listeners;

import com.weldazo.fleet.model.alertdata.AlertDataResponseAll;

 public interface VehicleAlarmLogListenerIntouch extends BaseAPIListener {
    void onVehicleAlarmLogResponse(AlertDataResponseAll alarmsLog);
}
