/*
 * Holds a route summary (length, duration, start and end points, encoded points, status) plus
 * advice entries, with @Expose marking the fields Gson serializes, and turns them into a Trip.
 * getTrip gathers the converted advices, length, duration and the path decoded from pts. The
 * static helpers format metres and seconds as text. pts must be set before getPath, getTrip or the
 * instance path-string method runs.
 */
package com.weldazo.apis.routing;

import com.google.gson.annotations.Expose;
import com.weldazo.apis.utils.b_2;
import com.weldazo.util.GeoPoint;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

class TripAPI {
    private final String TAG = TripAPI.class.getSimpleName();
    static DecimalFormat decimalFormat = new DecimalFormat("##.00");
    // Route Advice Summary
    @Expose
    private long duration = 0;
    @Expose
    private long length = 0;
    @Expose
    private String lvls = null;
    @Expose
    private PointAPI pt_end = null;
    @Expose
    private PointAPI pt_start = null;
    @Expose
    private String pts = null;
    @Expose
    private long status = 0;
    // Advice Array
    @Expose
    private List<AdviseAPI> advices = new ArrayList<>();

    // This means that the route start point is along the route which is requested by user
    boolean alongTheRouteStatus = false;

    /**
     * Values under 1000 stay in metres; larger ones become km rounded to one decimal, dropping
     * ".0". For example, 1234 scales to 12.34, rounds to 12 and gives "1.2 km", while 2000 gives
     * "2 km".
     */
    public static String getLength(long lengthInMeters) {
        if (lengthInMeters < 1000) {
            return lengthInMeters + " mt";
        }
        double kmRaw = lengthInMeters / 1000.00;
        // Round to 1 decimal
        kmRaw = Math.round(kmRaw * 10);
        kmRaw = kmRaw / 10;
        // This holds the fractional part, so zero means the rounded value is a whole number.
        double intPart = kmRaw % 1;
        String kmsString = "";
        if (intPart == 0)
            kmsString += (int) kmRaw;
        else kmsString += String.valueOf(kmRaw);
        return kmsString + " km";
    }

    /**
     * Below one second this returns an empty string, and below a minute it returns seconds.
     * Otherwise it gives hours and whole minutes, dropping leftover seconds and keeping a trailing
     * space; for example, 3725 gives hrs 1, rem 125, mins 2, so "1 hr 2 mins ".
     */
    public static String getDuration(long durationInSeconds) {
        if (durationInSeconds < 1)
            return "";
        if (durationInSeconds < 60) {
            if (durationInSeconds == 1)
                return durationInSeconds + " second";
            else return durationInSeconds + " seconds";
        }
        int hrs = (int) (durationInSeconds / 3600);
        int rem = (int) (durationInSeconds - hrs * 3600);
        int mins = (int) (rem / 60);
        StringBuilder sb = new StringBuilder();
        if (hrs > 1) {
            sb.append(hrs);
            sb.append(" hrs ");
        } else if (hrs > 0) {
            sb.append(hrs);
            sb.append(" hr ");
        }
        if (mins > 1) {
            sb.append(mins);
            sb.append(" mins ");
        } else {
            sb.append(mins);
            sb.append(" min ");
        }
        return sb.toString();
    }

    /**
     * Points are written as "longitude latitude" pairs joined by commas, and the trailing comma is
     * then removed. With an empty list the removal index is -1 and throws, and a null list throws
     * too; both are caught and return "".
     */
    public static String getAlongTheRoutePathString(ArrayList<GeoPoint> alongTheRouteNormalizedPathPoints) {
        StringBuilder sb = new StringBuilder();
        try {
            for (GeoPoint geoPoint : alongTheRouteNormalizedPathPoints) {
                sb.append(geoPoint.getLongitude() + " " + geoPoint.getLatitude() + ",");
            }
            sb.replace(sb.length() - 1, sb.length(), "");
        } catch (Exception e) {
        }
        return sb.toString();
    }

    public boolean isAlongTheRouteStatus() {
        return alongTheRouteStatus;
    }

    public void setAlongTheRouteStatus(boolean alongTheRouteStatus) {
        this.alongTheRouteStatus = alongTheRouteStatus;
    }

    public List<AdviseAPI> getAdviceAPIs() {
        return advices;
    }

    public void setAdviceAPIs(List<AdviseAPI> advices) {
        this.advices = advices;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getLength() {
        return length;
    }

    public void setLength(long length) {
        this.length = length;
    }

    public String getLvls() {
        return lvls;
    }

    public void setLvls(String lvls) {
        this.lvls = lvls;
    }

    public PointAPI getPt_end() {
        return pt_end;
    }

    public void setPt_end(PointAPI pt_end) {
        this.pt_end = pt_end;
    }

    public PointAPI getPt_start() {
        return pt_start;
    }

    public void setPt_start(PointAPI pt_start) {
        this.pt_start = pt_start;
    }

    public String getPts() {
        return pts;
    }

    public void setPts(String pts) {
        this.pts = pts;
    }

    public void setPts(ArrayList<GeoPoint> geoPoints) {
        this.pts = b_2.a(geoPoints, 1);
    }

    public long getStatus() {
        return status;
    }

    public void setStatus(long status) {
        this.status = status;
    }

    /**
     * pt_start must be set; each call builds a new GeoPoint from its x and y.
     */
    public GeoPoint getStartGeoPoint() {
        return new GeoPoint(pt_start.getX(), pt_start.getY());
    }

    public GeoPoint getEndGeoPoint() {
        return new GeoPoint(pt_end.getX(), pt_end.getY());
    }

    /**
     * pts is decoded as an encoded polyline. Each character minus 63 gives a 5-bit chunk, and bit
     * 0x20 means another chunk follows. An odd value becomes a negative, bit-inverted delta, and
     * lat and lng are running sums of these deltas passed to GeoPoint unscaled.
     */
    public ArrayList<GeoPoint> getPath() {
        String encoded = getPts();
        int len = encoded.length();
        int lat = 0, lng = 0;
        ArrayList<GeoPoint> path = new ArrayList<>(len / 3);
        int i = 0;
        while (i < len) {
            int result = 0;
            int shift = 0;
            int b;
            do {
                b = encoded.charAt(i++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 32);
            lat += ((result & 1) != 0 ? ~(result >> 1) : result >> 1);
            result = 0;
            shift = 0;
            do {
                b = encoded.charAt(i++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 32);
            lng += ((result & 1) != 0 ? ~(result >> 1) : result >> 1);
            GeoPoint p = new GeoPoint(lat, lng, 0);
            path.add(p);
        }
        return path;
    }

    /**
     * This does the same joining as the static version, but over the decoded pts.
     */
    public String getAlongTheRoutePathString() {
        StringBuilder sb = new StringBuilder();
        try {
            for (GeoPoint geoPoint : getPath()) {
                sb.append(geoPoint.getLongitude() + " " + geoPoint.getLatitude() + ",");
            }
            sb.replace(sb.length() - 1, sb.length(), "");
        } catch (Exception e) {
        }
        return sb.toString();
    }

    /**
     * At least two points are needed. The first point is kept, followed by each interior point
     * whose next segment's bearing differs by more than 1 degree from the previous segment's.
     */
    public ArrayList<GeoPoint> getNormalizedPath(ArrayList<GeoPoint> path) {
        // Iterate all points, Calculate bearing in degrees to get direction between two points and
        // eliminate all points which falls under same direction
        GeoPoint refPt = path.get(0);
        double bearing = refPt.bearingTo(path.get(1));
        ArrayList<GeoPoint> normalizedPath = new ArrayList<>();
        normalizedPath.add(refPt);
        for (int i = 1; i < path.size() - 1; i++) {
            if (Math.abs(path.get(i).bearingTo(path.get(i + 1)) - bearing) > 1) {
                normalizedPath.add(path.get(i));
            }
            // Comparison is against the preceding segment, not the last kept point.
            bearing = path.get(i).bearingTo(path.get(i + 1));
        }
        return normalizedPath;
    }

    public ArrayList<Advise> getAdvices() {
        ArrayList<Advise> advises = new ArrayList<>();
        for (AdviseAPI a : advices) {
            advises.add(a.getAdvise());
        }
        return advises;
    }

    /**
     * This throws if pts is null, because getPath reads its length.
     */
    public Trip getTrip() {
        Trip trip = new Trip();
        trip.setAdvises(getAdvices());
        trip.setDistance(getLength());
        trip.setDuration(getDuration());
        trip.setPath(getPath());
        return trip;
    }


}
