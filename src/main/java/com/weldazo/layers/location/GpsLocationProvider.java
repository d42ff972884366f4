/*
 * Receives Android location updates and passes accepted fixes to a primary consumer and an
 * optional secondary consumer. startLocationProvider stores the primary consumer and registers
 * this object with every enabled LocationManager provider, using the minimum time and distance set
 * beforehand. onLocationChanged handles only GPS and network fixes. A fix outside
 * indianBoundingBox sends null to both consumers and clears the cached location; a fix inside it
 * that LocationFixFilter does not reject becomes the cached location and is forwarded.
 * stopLocationProvider clears only the primary consumer and unregisters from all providers, so the
 * secondary consumer stays set.
 */
package com.weldazo.layers.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.weldazo.util.BoundingBoxE6;
import com.weldazo.util.GeoPoint;
import com.weldazo.util.LocationFixFilter;

public class GpsLocationProvider implements IMyLocationProvider, LocationListener {
    private Location lastLocation;

    private final LocationFixFilter locationFilter = new LocationFixFilter();
    private final LocationManager locationManager;
    /**
     * A value of 0 for this or the distance below means no minimum, so updates arrive as often as
     * each provider delivers them.
     */
    private long locationUpdateMinTime = 0; // milliseconds
    private float locationUpdateMinDistance = 0; // meters

    private IMyLocationConsumer primaryConsumer;
    private IMyLocationConsumer secondaryConsumer;

    public GpsLocationProvider(final Context context) {
        this.locationManager =  (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * @param pMaxTime locations newer than this are ranked by accuracy; if there is none, the newest
     *                 older location is returned.
     */
    public Location getLastBestLocation(long pMaxTime) {
        // Fixes newer than pMaxTime compete on accuracy, where a lower value wins. Older fixes are
        // kept only while no newer one has been chosen, and the newest of them wins. Example with
        // pMaxTime=1000: A (time 500, accuracy 10) and B (time 1500, accuracy 50) give B. A fix
        // timed exactly pMaxTime matches neither branch. The result is null when no provider has a
        // last known fix.
        long bestTime = Long.MIN_VALUE;
        float bestAccuracy = Float.MAX_VALUE;
        Location bestLocation = null;

        for (final String provider : this.locationManager.getAllProviders()) {
            final Location location = this.locationManager.getLastKnownLocation(provider);
            if (location != null) {
                final float accuracy = location.getAccuracy();
                final long time = location.getTime();
                if (time > pMaxTime && accuracy < bestAccuracy) {
                    bestLocation = location;
                    bestAccuracy = accuracy;
                    bestTime = time;
                } else if (time < pMaxTime && bestAccuracy == Float.MAX_VALUE && time > bestTime) {
                    bestLocation = location;
                    bestTime = time;
                }
            }
        }

        return bestLocation;
    }

    @Override
    public Location getLastKnownLocation() {
        return this.lastLocation;
    }

    public float getLocationUpdateMinDistance() {
        return this.locationUpdateMinDistance;
    }

    public long getLocationUpdateMinTime() {
        return this.locationUpdateMinTime;
    }

    /** the secondary consumer receives the same location updates as the primary consumer */
    public IMyLocationConsumer getSecondaryConsumer() {
        return secondaryConsumer;
    }

    // ===========================================================
    // Methods from SuperClass/Interfaces
    // ===========================================================

    @Override
    public void onLocationChanged(Location location) {
        // A null location and fixes from any other provider are dropped without notifying anyone.
        if (location != null &&(location.getProvider().equalsIgnoreCase(LocationManager.GPS_PROVIDER)
                || location.getProvider().equalsIgnoreCase(LocationManager.NETWORK_PROVIDER))) {

            GeoPoint geopoint = new GeoPoint(location.getLatitude(),location.getLongitude());

            // Consumers receive null for an out-of-box fix, so they can discard the position they
            // hold instead of keeping a stale one.
            if(!BoundingBoxE6.indianBoundingBox.contains(geopoint)) {
                if(this.primaryConsumer != null){
                    this.primaryConsumer.onLocationChanged(null, this);
                }
                if(this.secondaryConsumer != null){
                    secondaryConsumer.onLocationChanged(null, this);
                }
                lastLocation = null;
                return;
            }



        // The filter decides from the provider name and the current wall-clock time. A rejected
        // fix leaves lastLocation unchanged and sends nothing.
        if(!this.locationFilter.shouldIgnore(location.getProvider(), System.currentTimeMillis())) {
            this.lastLocation = location;
            if(this.primaryConsumer != null){
                this.primaryConsumer.onLocationChanged(location, this);
            }
            if(this.secondaryConsumer != null){
                this.secondaryConsumer.onLocationChanged(this.lastLocation, this);
            }
        }
        }

    }

    @Override
    public void onProviderDisabled(String provider) {
        // do nothing

    }

    @Override
    public void onProviderEnabled(String provider) {
        // do nothing
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        // do nothing
    }

    public void setLocationUpdateMinDistance(final float pLocationUpdateMinDistance) {
        this.locationUpdateMinDistance = pLocationUpdateMinDistance;
    }

    public void setLocationUpdateMinTime(long pLocationUpdateMinTime) {
        this.locationUpdateMinTime = pLocationUpdateMinTime;
    }

    /**
     * @param pSecondaryConsumer the secondary consumer receives the same location updates as the primary consumer
     */
    public void setSecondaryConsumer(final IMyLocationConsumer pSecondaryConsumer) {
        this.secondaryConsumer = pSecondaryConsumer;
    }

    @Override
    public boolean startLocationProvider(IMyLocationConsumer consumer) {
        // Each call replaces the primary consumer; the secondary consumer is unaffected.
        this.primaryConsumer = consumer;

        boolean success = false;
        // Only providers enabled at this moment are registered. The method returns false when none
        // are enabled, and then no updates arrive.
        for (final String provider : this.locationManager.getProviders(true)) {
            // The minimum time and distance are read only here, so setter calls made after start
            // take effect only after a stop and restart.
            this.locationManager.requestLocationUpdates(provider, this.locationUpdateMinTime, this.locationUpdateMinDistance, this);
            success = true;
        }

        return success;
    }

    @Override
    public void stopLocationProvider() {
        this.primaryConsumer = null;
        // A single removeUpdates call unregisters this listener from every provider it was
        // registered with.
        this.locationManager.removeUpdates(this);
    }
}
