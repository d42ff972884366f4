/*
 * Callbacks that receive a parsed AppUrlModel on success, or an error string otherwise.
 */
package com.weldazo.fleet.listeners;

import com.weldazo.fleet.model.appurl.AppUrlModel;

public interface AppUrlIntouchListener {

    void onSuccessResponse(AppUrlModel jsonResponse);

    void onErrorResponse(String error);

    
}
