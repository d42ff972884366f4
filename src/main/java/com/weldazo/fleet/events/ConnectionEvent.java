package com.weldazo.fleet.events;

/**
 * Connectivity event; isConnected defaults to false until a sender sets it.
 */
public class ConnectionEvent{
    /**
     * true if the app is currently connected to the server (can make requests)
     */
    public boolean isConnected;
}
