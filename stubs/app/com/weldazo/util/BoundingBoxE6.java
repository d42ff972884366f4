// Stand-in for the map SDK's BoundingBoxE6 (the SDK itself is not available). A plain value class.
package com.weldazo.util;

import java.util.List;

/**
 * A latitude/longitude box kept in microdegrees.
 */
public class BoundingBoxE6 {

    /** The box around India, the same bounds the app's map screens use. */
    public static final BoundingBoxE6 indianBoundingBox = new BoundingBoxE6(38.822591, 99.887695, 3.688855, 65.566406);

    private final int latNorthE6;
    private final int lonEastE6;
    private final int latSouthE6;
    private final int lonWestE6;

    public BoundingBoxE6(double north, double east, double south, double west) {
        this((int) Math.round(north * 1E6), (int) Math.round(east * 1E6),
                (int) Math.round(south * 1E6), (int) Math.round(west * 1E6));
    }

    public BoundingBoxE6(int northE6, int eastE6, int southE6, int westE6) {
        this.latNorthE6 = northE6;
        this.lonEastE6 = eastE6;
        this.latSouthE6 = southE6;
        this.lonWestE6 = westE6;
    }

    /** The smallest box holding all points, or null for no points. */
    public static BoundingBoxE6 fromGeoPoints(List<GeoPoint> points) {
        if (points == null || points.isEmpty()) return null;
        int north = Integer.MIN_VALUE, east = Integer.MIN_VALUE;
        int south = Integer.MAX_VALUE, west = Integer.MAX_VALUE;
        for (GeoPoint p : points) {
            north = Math.max(north, p.getLatitudeE6());
            south = Math.min(south, p.getLatitudeE6());
            east = Math.max(east, p.getLongitudeE6());
            west = Math.min(west, p.getLongitudeE6());
        }
        return new BoundingBoxE6(north, east, south, west);
    }

    public boolean contains(GeoPoint p) {
        return p.getLatitudeE6() <= latNorthE6 && p.getLatitudeE6() >= latSouthE6
                && p.getLongitudeE6() <= lonEastE6 && p.getLongitudeE6() >= lonWestE6;
    }

    public GeoPoint getCenter() {
        return new GeoPoint((latNorthE6 + latSouthE6) / 2, (lonEastE6 + lonWestE6) / 2, 0);
    }

    /** Distance in metres from the north-west corner to the south-east corner. */
    public double getDiagonalLengthInMeters() {
        return new GeoPoint(latNorthE6, lonWestE6, 0).distanceTo(new GeoPoint(latSouthE6, lonEastE6, 0));
    }

    public int getLatNorthE6() {
        return latNorthE6;
    }

    public int getLatSouthE6() {
        return latSouthE6;
    }

    public int getLonEastE6() {
        return lonEastE6;
    }

    public int getLonWestE6() {
        return lonWestE6;
    }

    @Override
    public String toString() {
        return "N:" + latNorthE6 + "; E:" + lonEastE6 + "; S:" + latSouthE6 + "; W:" + lonWestE6;
    }
}
