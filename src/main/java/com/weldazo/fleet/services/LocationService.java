package com.weldazo.fleet.services;

import android.Manifest;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;

import androidx.core.content.ContextCompat;

import com.weldazo.fleet.events.LocationChangeEvent;
import com.weldazo.fleet.utils.FleetApplication;
import com.weldazo.intouch.R;
import com.weldazo.util.GeoPoint;

import de.greenrobot.event.EventBus;

/**
 * Keeps FleetApplication.latitude/longitude at the device's current position, read by the
 * directions and map screens, and posts each new position as a LocationChangeEvent. Started by
 * ActivityBase once location permission is granted and by ActivityDriverList when location
 * providers are switched on or off (in the foreground form from API 26, so it shows a
 * notification); stopped by ActivityBase once no screen is resumed.
 * <p>
 * Period: updates come from the GPS and network providers at most every 5 s and after 10 m of
 * movement, the same interval and distance ActivityBase asks of the fused provider, which is
 * enough for "distance to vehicle" and ETA without keeping the GPS busy.
 */
public class LocationService extends Service implements LocationListener {

    private static final int NOTIFICATION_ID = 1102;
    private static final long MIN_TIME = 5000;
    private static final float MIN_DISTANCE = 10;

    private LocationManager locationManager;

    @Override
    public void onCreate() {
        super.onCreate();
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Each start asks again, so a provider just switched on is used.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            SyncService.startInForeground(this, NOTIFICATION_ID, getString(R.string.utils_location_service_text), android.R.drawable.ic_menu_mylocation);
        } catch (SecurityException e) {
            // From API 34 a location service may run in the foreground only with location
            // permission; without it the service stops just below.
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            stopSelf();
            return START_NOT_STICKY;
        }
        requestUpdates();
        return START_NOT_STICKY;
    }

    private void requestUpdates() {
        try {
            locationManager.removeUpdates(this);
            Location lastKnown = null;
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                if (locationManager.isProviderEnabled(provider)) {
                    locationManager.requestLocationUpdates(provider, MIN_TIME, MIN_DISTANCE, this);
                    Location location = locationManager.getLastKnownLocation(provider);
                    if (location != null && (lastKnown == null || location.getTime() > lastKnown.getTime()))
                        lastKnown = location;
                }
            }
            if (lastKnown != null)
                onLocationChanged(lastKnown);
        } catch (SecurityException e) {
            stopSelf();
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        FleetApplication.latitude = location.getLatitude();
        FleetApplication.longitude = location.getLongitude();
        EventBus.getDefault().post(new LocationChangeEvent(new GeoPoint(location.getLatitude(), location.getLongitude())));
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onDestroy() {
        locationManager.removeUpdates(this);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
