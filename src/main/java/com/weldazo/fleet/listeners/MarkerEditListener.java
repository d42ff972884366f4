/*
 * Single callback that hands over one Marker from the layers package.
 */
package com.weldazo.fleet.listeners;

import com.weldazo.layers.Marker;

public interface MarkerEditListener {
    void onMarkerEditResponse(Marker marker);
}
