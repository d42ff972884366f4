/*
 * Base activity that ties location tracking, background services, connectivity feedback and
 * runtime permissions to the activity lifecycle. onCreate builds a Google Play services client
 * whose onConnected callback either asks for missing permissions or starts low-power location
 * updates, which store each fix in static FleetApplication fields; onStop disconnects the client
 * and onStart reconnects it. onPause clears FleetApplication.continueService and posts a delayed
 * check that stops SyncService and LocationService. When any subclass resumes with a user whose
 * account id is set, it sets the flag again and cancels its own pending checks. EventBus delivers
 * ConnectionEvent between onStart and onStop to show or dismiss an indefinite no-internet
 * snackbar.
 */
package com.weldazo.fleet.ui;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.material.snackbar.Snackbar;
import com.weldazo.fleet.events.ConnectionEvent;
import com.weldazo.fleet.model.VehiclesAllModel;
import com.weldazo.fleet.services.LocationService;
import com.weldazo.fleet.services.SyncService;
import com.weldazo.fleet.utils.Connectivity;
import com.weldazo.fleet.utils.FleetApplication;
import com.weldazo.fleet.utils.UserPreference;
import com.weldazo.intouch.R;

import java.util.ArrayList;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;
import de.greenrobot.event.EventBus;

public class ActivityBase extends AppCompatActivity {

    /**
     * Delay in milliseconds, 30 * 1000 = 30000, between onPause and the check that may stop the
     * services. It is public and static, so a change applies to every activity.
     */
    static public int UPDATE_TIME = 30*1000;
    /**
     * The handler is created while the activity is constructed on the main thread, so its
     * runnables run there. onPause posts to it and onResume clears it.
     */
    Handler handler = new Handler();
    GoogleApiClient googleApiClient;
    private Snackbar snackbar;
    private int locationPermissionCheck;
    /**
     * This request code is shared by requestPermissions and requestLocationPermission;
     * onRequestPermissionsResult reacts only to it.
     */
    private static final int PERMISSIONS_REQUEST_LOCATION = 15;
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static final int REQUEST_CAMERA = 2;
    private static final int REQUEST_CALL = 3;
    /**
     * The list is reused between calls to requestPermissions, which clears it first so earlier
     * entries are not requested twice.
     */
    ArrayList<String> reqPermissionsArrList = new ArrayList<>();
    String stringArray[] = null;
    private static String[] PERMISSIONS_STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static String[] PERMISSIONS_CAMERA = {Manifest.permission.CAMERA};
    private static String[] PERMISSIONS_CALL_PHONE1 = {Manifest.permission.CALL_PHONE};
    private static String[] PERMISSIONS_CALL_PHONE2 = {Manifest.permission.CALL_PRIVILEGED};



    /**
     * Compares the fully qualified class name with every service the ActivityManager reports, and
     * returns false when none matches.
     */
    public static boolean isServiceRunning(Context context, Class serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Example: with location and camera denied and the rest granted, the list becomes
     * [ACCESS_FINE_LOCATION, CAMERA] and both are requested together under code 15. This is called
     * only from onConnected when fine location is missing, so location is always first in the
     * array.
     */
    private void requestPermissions() {
        reqPermissionsArrList.clear();
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            reqPermissionsArrList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            reqPermissionsArrList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
            reqPermissionsArrList.add(Manifest.permission.CALL_PHONE);
        }
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            reqPermissionsArrList.add(Manifest.permission.CAMERA);
        }
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CALL_PRIVILEGED)
                != PackageManager.PERMISSION_GRANTED) {
            reqPermissionsArrList.add(Manifest.permission.CALL_PRIVILEGED);
        }

        // toArray fills the presized array and returns it.
        stringArray = new String[reqPermissionsArrList.size()];
        stringArray = reqPermissionsArrList.toArray(stringArray);
        ActivityCompat.requestPermissions(this,
                stringArray,
                PERMISSIONS_REQUEST_LOCATION);
    }
    /**
     * The guard skips a second start when the service already runs.
     */
    private void startLocationService() {
        if (!isServiceRunning(this, LocationService.class))
            startService(new Intent(this, LocationService.class));
    }
    /**
     * SyncService is started only when isServiceRunning finds no running instance.
     */
    private void startSyncService(ArrayList<VehiclesAllModel> vehicleFromInitialCall) {
        if (!isServiceRunning(this, SyncService.class))
            startService(new Intent(this, SyncService.class));
    }

/**
 * Wraps the base context with Calligraphy's wrapper so its font injection applies to views
 * inflated by this activity.
 */
@Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // connect() is asynchronous, so the choice between asking for permissions and starting
        // updates is made later in onConnected.
        googleApiClient = new GoogleApiClient.Builder(this)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {

                    @Override
                    public void onConnected(@NonNull Bundle bundle) {
                        // Below API 23 permissions are granted at install, so updates are
                        // requested directly. locationPermissionCheck is taken again on each
                        // connect.
                        locationPermissionCheck =
                                ContextCompat.checkSelfPermission(ActivityBase.this,
                                        Manifest.permission.ACCESS_FINE_LOCATION);
                        if (Build.VERSION.SDK_INT >= 23 &&
                                locationPermissionCheck != PackageManager.PERMISSION_GRANTED) {
                            requestPermissions();
                        } else
                            requestLocation();

                    }

                    @Override
                    public void onConnectionSuspended(int i) {

                    }
                }).build();
        if (!googleApiClient.isConnected())
            googleApiClient.connect();
        locationPermissionCheck =
                ContextCompat.checkSelfPermission(this,
                        Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * EventBus calls this for each posted ConnectionEvent while the activity is registered. A new
     * snackbar is made only when none exists or the last one is hidden, so at most one shows; a
     * reconnect dismisses it.
     */
    public void onEvent(ConnectionEvent connectionEvent) {
        if (!connectionEvent.isConnected) {
            if (snackbar == null || !snackbar.isShown()) {
                // The snackbar is anchored on the crouton_toast view, which every subclass layout
                // must contain for the snackbar to be created.
                snackbar = Snackbar.make(findViewById(R.id.crouton_toast), R.string.internet_not_available, Snackbar.LENGTH_INDEFINITE);
                snackbar.show();
            }
        } else {
            if (snackbar != null) {
                snackbar.dismiss();
            }
        }
    }


    /**
     * Example: activity A pauses at 0 s and clears the static flag. If activity B resumes before
     * 30 s with a user whose account id is set, the flag is true again when A's runnable fires,
     * and nothing is stopped. If nothing resumes, both services stop after 30 s.
     */
    @Override
    protected void onPause() {
        super.onPause();

        FleetApplication.continueService = false;
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (!FleetApplication.continueService) {
                    stopService(new Intent(ActivityBase.this, SyncService.class));
                    stopService(new Intent(ActivityBase.this, LocationService.class));
                }
            }
        }, UPDATE_TIME);


    }

    /**
     * Only grantResults[0] is checked. In both request paths ACCESS_FINE_LOCATION is the first
     * permission in the array, so the outcome follows the location answer alone. If the client is
     * not yet connected, onConnected later checks the permission again and starts the updates.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case PERMISSIONS_REQUEST_LOCATION: {
                if (grantResults.length > 0 && grantResults[0]
                        == PackageManager.PERMISSION_GRANTED) {
                    startLocationService();
                    if (googleApiClient.isConnected())
                        requestLocation();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        String accountId = null;

        if (UserPreference.getUser(this) != null)
            accountId = "" + UserPreference.getUser(getApplicationContext()).getAccountId();

        // The concatenation "" + id turns a null reference into the text "null", so that text is
        // rejected along with an empty or blank id. Only after this check may the services keep
        // running.
        if (accountId != null && !accountId.equalsIgnoreCase("null") && accountId.trim().length() > 0) {
            FleetApplication.continueService = true;
            // SyncService starts only after the application reports that its first data has
            // arrived.
            if (((FleetApplication) getApplication()).isFirst_time_data_received()) {
                startSyncService(FleetApplication.vehiclesAllModels);
            }
        }

        // Cancels any stop check this activity posted in onPause, so returning within 30 s keeps
        // the services alive.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

    }

    /**
     * The activity is registered here and unregistered in onStop, so ConnectionEvents reach only
     * started activities. The current connectivity is also checked directly, so the snackbar is
     * correct at start without waiting for an event.
     */
    @Override
    protected void onStart() {
        EventBus.getDefault().register(this);
        super.onStart();
        if (googleApiClient != null) {
            if (!googleApiClient.isConnected())
                googleApiClient.connect();
        }
        if (!Connectivity.isConnected(this)) {
            if (snackbar == null || !snackbar.isShown()) {
                snackbar = Snackbar.make(findViewById(R.id.crouton_toast), R.string.internet_not_available, Snackbar.LENGTH_INDEFINITE);
                snackbar.show();
            }
        } else {
            if (snackbar != null) {
                snackbar.dismiss();
            }
        }

    }

    /**
     * Disconnecting the client ends the location updates tied to it. onStart reconnects, and
     * onConnected requests the updates again.
     */
    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
        stopLocationRequest();
    }

    /**
     * Each call registers a new listener with a 5000 ms interval, a 10 m smallest displacement and
     * low-power priority. Fixes go to FleetApplication.latitude and longitude, and null locations
     * are skipped. Callers in this class invoke it only once the client is connected.
     */
    void requestLocation() {
        if (!googleApiClient.isConnected())
            googleApiClient.connect();
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setInterval(5000);
        locationRequest.setSmallestDisplacement(10);
        locationRequest.setPriority(LocationRequest.PRIORITY_LOW_POWER);
        LocationListener locationListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                if (location != null) {
                    FleetApplication.latitude = location.getLatitude();
                    FleetApplication.longitude = location.getLongitude();
                }

            }
        };
        LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, locationListener);
    }

    /**
     * Asks only while fine location is denied and no rationale is due. The four permissions go out
     * together under code 15, so the result handler acts on the location answer, which comes
     * first.
     */
    void requestLocationPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.ACCESS_FINE_LOCATION)) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.CALL_PHONE,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        PERMISSIONS_REQUEST_LOCATION);
            }
        }
    }

    /**
     * The guard disconnects only a client that is currently connected.
     */
    void stopLocationRequest() {
        if (googleApiClient.isConnected())
            googleApiClient.disconnect();
    }

    /**
     * Only the first missing permission is requested per call, with its own code (1, 3, 2).
     * onRequestPermissionsResult here acts only on code 15, so these results are not handled in
     * this class.
     */
    public void verifyStoragePermissions(Activity activity) {
        // Check if we have write permission

        int permissionWriteStorage = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        int permissionCAMERA = ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA);

        int permissionCALLPHONE = ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE);

        int permissionPREDEF = ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PRIVILEGED);

        // Example: with storage granted and both call phone and camera denied, only CALL_PHONE is
        // requested, with code 3, and camera waits for a later call. A storage request asks for
        // read and write together.
        if (permissionWriteStorage != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    activity,
                    PERMISSIONS_STORAGE,
                    REQUEST_EXTERNAL_STORAGE
            );
        }
        else if (permissionCALLPHONE != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    activity,
                    PERMISSIONS_CALL_PHONE1,
                    REQUEST_CALL
            );
        }

        else if (permissionCAMERA != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    activity,
                    PERMISSIONS_CAMERA,
                    REQUEST_CAMERA
            );
        }
    }

}
