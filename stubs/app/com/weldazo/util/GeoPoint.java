// Stand-in for the map SDK's GeoPoint (the SDK itself is not available). A plain value class.
package com.weldazo.util;

/**
 * A point on the earth in degrees, kept as microdegrees (E6) like the SDK's other E6 types.
 */
public class GeoPoint {

    /** Mean earth radius in metres, for distanceTo. */
    static final double EARTH_RADIUS_METRES = 6371000;

    private final int latitudeE6;
    private final int longitudeE6;
    private final int altitude;

    public GeoPoint(double latitude, double longitude) {
        this((int) Math.round(latitude * 1E6), (int) Math.round(longitude * 1E6), 0);
    }

    public GeoPoint(int latitudeE6, int longitudeE6, int altitude) {
        this.latitudeE6 = latitudeE6;
        this.longitudeE6 = longitudeE6;
        this.altitude = altitude;
    }

    public double getLatitude() {
        return latitudeE6 / 1E6;
    }

    public double getLongitude() {
        return longitudeE6 / 1E6;
    }

    public int getLatitudeE6() {
        return latitudeE6;
    }

    public int getLongitudeE6() {
        return longitudeE6;
    }

    public int getAltitude() {
        return altitude;
    }

    /** Great-circle distance in metres (haversine), rounded. */
    public int distanceTo(GeoPoint other) {
        double lat1 = Math.toRadians(getLatitude());
        double lat2 = Math.toRadians(other.getLatitude());
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(other.getLongitude() - getLongitude());
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return (int) Math.round(2 * EARTH_RADIUS_METRES * Math.asin(Math.min(1, Math.sqrt(a))));
    }

    /** Initial bearing towards other, in degrees clockwise from north, 0 to 360. */
    public double bearingTo(GeoPoint other) {
        double lat1 = Math.toRadians(getLatitude());
        double lat2 = Math.toRadians(other.getLatitude());
        double dLon = Math.toRadians(other.getLongitude() - getLongitude());
        double y = Math.sin(dLon) * Math.cos(lat2);
        double x = Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1) * Math.cos(lat2) * Math.cos(dLon);
        return (Math.toDegrees(Math.atan2(y, x)) + 360) % 360;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof GeoPoint)) return false;
        GeoPoint p = (GeoPoint) o;
        return p.latitudeE6 == latitudeE6 && p.longitudeE6 == longitudeE6 && p.altitude == altitude;
    }

    @Override
    public int hashCode() {
        return (latitudeE6 * 31 + longitudeE6) * 31 + altitude;
    }

    @Override
    public String toString() {
        return getLatitude() + "," + getLongitude() + "," + altitude;
    }
}
