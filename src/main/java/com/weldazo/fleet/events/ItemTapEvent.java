package com.weldazo.fleet.events;

/**
 * Simple event to inform listeners that one of the items on the Map was tapped
 */
public class ItemTapEvent {
}
