/*
 * Delivers device location fixes to one MyLocationListener callback, using whichever of the GPS
 * and network providers are enabled. getLocation stores the callback and the first-fix flag, then
 * registers both inner listeners with the LocationManager only if none are registered yet. Each
 * fix from either provider goes through sendLocation, which records the accuracy and picks the
 * callback method. removeLocationUpdates unregisters the listeners and clears the manager, so the
 * next getLocation registers again.
 */
package com.weldazo.fleet.classutils;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import java.util.Timer;

public class MyLocation {
    Timer timer;
    LocationManager mLocationManager;
    /**
     * Passed to requestLocationUpdates as at least 60000 ms (one minute) and 200 metres between
     * updates.
     */
    private static final int DEFAULT_MIN_TIME = 60 * 1000;
    private static final int DEFAULT_MIN_DISTANCE = 200;

    /**
     * Provider states are read at the last registration. They are fields, so a check that throws
     * keeps the earlier value, which is false before any registration.
     */
    boolean GPSEnabled = false;
    boolean networkEnabled = false;
    boolean isLocationServicesOn = true;
    boolean firstFixRequired = false;

    MyLocationListener mLocationListener;
    Context mContext;

    public MyLocation() {
    }

    /**
     * Synchronized because fixes from both providers arrive here. The accuracy is stored before
     * the callback so getLastAccuracy is current inside it. The flag is cleared after any fix, so
     * only one fix per getLocation call can be a first fix.
     */
    private synchronized void sendLocation(Location mlocation) {
        lastAccuracy = mlocation.getAccuracy();
        if (firstFixRequired)
            mLocationListener.firstLocationFix(mlocation);
        else
            mLocationListener.gotLocation(mlocation);
        firstFixRequired = false;
    }

    public boolean getIsLocationServicesOn() {
        return isLocationServicesOn;
    }

    /**
     * Both listeners only forward fixes; provider status changes are ignored.
     */
    LocationListener locationListenerGps = new LocationListener() {
        public void onLocationChanged(Location location) {
            sendLocation(location);
        }

        public void onProviderDisabled(String provider) {
        }

        public void onProviderEnabled(String provider) {
        }

        public void onStatusChanged(String provider, int status, Bundle extras) {
        }
    };

    LocationListener locationListenerNetwork = new LocationListener() {
        public void onLocationChanged(Location location) {
            sendLocation(location);
        }

        public void onProviderDisabled(String provider) {
        }

        public void onProviderEnabled(String provider) {
        }

        public void onStatusChanged(String provider, int status, Bundle extras) {
        }
    };

    float lastAccuracy;

    /**
     * @return last accuracy of the Location
     */
    public float getLastAccuracy() {
        return lastAccuracy;
    }

    /**
     * Returns false only when neither provider is enabled, with mLocationManager reset to null so
     * that a later call checks again. Otherwise it returns true, even when listeners were already
     * registered; in that case only the callback and the flag are replaced.
     */
    public boolean getLocation(Context context, boolean firstFixRequired, MyLocationListener result) {
        this.firstFixRequired = firstFixRequired;
        mContext = context;
        mLocationListener = result;
        // listeners are only registered once, until removeLocationUpdates() is called
        if (mLocationManager == null) {
            mLocationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
            //exceptions will be thrown if provider is not permitted.
            try {
                GPSEnabled = mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            try {
                networkEnabled = mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            isLocationServicesOn = true;

            //don't start listeners if no provider is enabled
            if (!GPSEnabled && !networkEnabled) {
                isLocationServicesOn = false;
                mLocationManager = null;
                return false;
            }

            if (networkEnabled) {
                // Called without a Looper argument, so callbacks arrive on the calling thread's
                // Looper. This call sits outside any try, so a missing location permission throws
                // from here.
                mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, DEFAULT_MIN_TIME, DEFAULT_MIN_DISTANCE, locationListenerNetwork);
            }
            if (GPSEnabled) {
                mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, DEFAULT_MIN_TIME, DEFAULT_MIN_DISTANCE, locationListenerGps);
            }
        }
        return true;
    }

    /**
     * Each removal has its own try, so a failure on one still removes the other. The manager is
     * cleared even when none was set.
     */
    public void removeLocationUpdates() {
        if (mLocationManager != null) {
            try {
                mLocationManager.removeUpdates(locationListenerGps);
            } catch (Exception exception) {
            }
            try {
                mLocationManager.removeUpdates(locationListenerNetwork);
            } catch (Exception exception) {
            }
        }
        mLocationManager = null;
    }

    /**
     * Callback for fixes: firstLocationFix gets the first fix after a getLocation call that passed
     * true, and gotLocation gets all others.
     */
    abstract public static class MyLocationListener {
        public abstract void gotLocation(Location location);

        public abstract void firstLocationFix(Location location);
    }
}
