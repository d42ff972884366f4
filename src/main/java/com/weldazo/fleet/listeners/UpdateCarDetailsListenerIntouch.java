/*
 * Extends BaseAPIListener and adds one callback that receives the update response as a raw JSON
 * string.
 */
package com.weldazo.fleet.listeners;

public interface UpdateCarDetailsListenerIntouch extends BaseAPIListener {

    void onUpdateResponse(String jsonResponse);
    
}
