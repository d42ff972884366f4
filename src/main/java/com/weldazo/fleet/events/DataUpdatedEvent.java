package com.weldazo.fleet.events;

/**
 * Simple event to inform listeners that data has been updated
 */
public class DataUpdatedEvent {
}
