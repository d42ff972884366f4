/*
 * Callbacks that deliver a GeogoneAlertResAll on success, or an error string on failure.
 */
package com.weldazo.fleet.listeners;

import com.weldazo.fleet.model.alertdata.GeogoneAlertResAll;

public interface GeoAlarmListenerIntouch {

    void onGeoAlarmResponse(GeogoneAlertResAll jsonResponse);

    void onGeoAlarmError(String error);

    
}
