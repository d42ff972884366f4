package com.weldazo.fleet.listeners;

/**
 * Base Interface to be implemented by all the listener
 */
public interface BaseAPIListener {

    /**
     * To notify the Calling Class about error message
     * @param errorMessage
     */
    void onError(String errorMessage);

    /**
     * To notify the Calling Class about failure of refresh token
     * @param shouldLogOut Whether to log out of the app
     */
    void onLogOut(boolean shouldLogOut);

}
