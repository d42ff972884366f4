/*
 * Callbacks for a DtcDetailsModel result or an error string; does not extend BaseAPIListener.
 */
package com.weldazo.fleet.listeners;

import com.weldazo.fleet.model.DtcDetailsModel;

public interface DtcDetailsListener {
    void onDtcDetailsResponse(DtcDetailsModel dtcDetailsModel);
    void onError(String error);
}
