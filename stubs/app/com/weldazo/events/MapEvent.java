// Stand-in for the map SDK's MapEvent (the SDK itself is not available): the common type of map events.
package com.weldazo.events;

public interface MapEvent {
}
