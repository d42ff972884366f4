// Stand-in for the map SDK's Cluster (the SDK itself is not available).
package com.weldazo.layers;

import com.weldazo.util.GeoPoint;

import java.util.ArrayList;

/**
 * Markers grouped by a clusterer, with the marker that shows the group on the map.
 */
public class Cluster {

    private final GeoPoint position;
    private final ArrayList<Marker> items = new ArrayList<>();
    private Marker marker;

    public Cluster(GeoPoint position) {
        this.position = position;
    }

    public void add(Marker item) {
        items.add(item);
    }

    public Marker getItem(int index) {
        return items.get(index);
    }

    public GeoPoint getPosition() {
        return position;
    }

    public int getSize() {
        return items.size();
    }

    public Marker getMarker() {
        return marker;
    }

    public void setMarker(Marker marker) {
        this.marker = marker;
    }
}
