/*
 * Callbacks for a GeoAssignmentRuleResponse, or an error message plus a flag that says whether
 * retry should be shown.
 */
package com.weldazo.fleet.listeners;

import com.weldazo.fleet.model.geofence.GeoAssignmentRuleResponse;

public interface GetAlarmConfigListener {
    void onGetAlarmConfigResponse(GeoAssignmentRuleResponse geoAssignmentRuleResponse);

    void onGetAlarmConfigError(String message, boolean showRetry);
}
