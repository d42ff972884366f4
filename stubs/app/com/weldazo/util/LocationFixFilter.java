// Stand-in for the map SDK's LocationFixFilter (the SDK itself is not available).
package com.weldazo.util;

import android.location.LocationManager;

/**
 * Prefers GPS: a fix from any other provider is ignored while the last GPS fix is less than
 * GPS_PREFERRED_MILLIS old. GPS fixes are never ignored.
 */
public class LocationFixFilter {

    static final long GPS_PREFERRED_MILLIS = 20000;

    private long lastGpsFixTime = 0;

    public boolean shouldIgnore(String provider, long timeMillis) {
        if (LocationManager.GPS_PROVIDER.equalsIgnoreCase(provider)) {
            lastGpsFixTime = timeMillis;
            return false;
        }
        return lastGpsFixTime != 0 && timeMillis < lastGpsFixTime + GPS_PREFERRED_MILLIS;
    }
}
