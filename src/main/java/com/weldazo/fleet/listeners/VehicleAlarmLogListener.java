/*
 * Extends BaseAPIListener and adds one callback that delivers an array of AlarmLog entries.
 */
package com.weldazo.fleet.listeners;

import com.weldazo.fleet.model.AlarmLog;

public interface VehicleAlarmLogListener extends BaseAPIListener{


    void onVehicleAlarmLogResponse(AlarmLog[] alarmsLog);

}
