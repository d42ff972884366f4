/*
 * Callbacks that deliver one LiveChildDetails object, or an error string on failure.
 */
package com.weldazo.fleet.listeners;

import com.weldazo.fleet.model.schoolbus.LiveChildDetails;

public interface LiveChildDetailsListener {

    void onLiveChildDetailsResponse(LiveChildDetails jsonResponse);

    void onLiveChildDetailsError(String error);

    
}
