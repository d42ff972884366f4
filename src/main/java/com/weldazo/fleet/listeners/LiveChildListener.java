/*
 * Callbacks that deliver a list of User objects, or an error string on failure.
 */
package com.weldazo.fleet.listeners;

import com.weldazo.fleet.model.schoolbus.User;

import java.util.ArrayList;

public interface LiveChildListener {

    void onLiveChildResponse(ArrayList<User> users);

    void onLiveChildError(String error);

    
}
