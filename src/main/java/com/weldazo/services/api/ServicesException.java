package com.weldazo.services.api;

/**
 * Thrown by the map-services builders when a call cannot be made from what they were given.
 */
public class ServicesException extends RuntimeException {

    public ServicesException(String message) {
        super(message);
    }
}
