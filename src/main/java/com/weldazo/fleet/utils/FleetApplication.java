/*
 * Starts process-wide services when the app process starts and holds shared static state. The
 * static block loads native-lib first; onCreate then creates the analytics instance, sets the
 * default font, Base64-decodes five values from native methods as UTF-8 and passes them to the
 * account manager, and initialises MapsVolley. Static fields such as the alarm map, the vehicle
 * list and the polyline points are read and written by callers without synchronisation.
 */
package com.weldazo.fleet.utils;

import android.app.Activity;
import android.app.Application;
import android.util.Base64;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.weldazo.fleet.model.CustomGeoPointModel;
import com.weldazo.fleet.model.FleetAlarm;
import com.weldazo.fleet.model.VehiclesAllModel;
import com.weldazo.fleet.model.registration_model.RegisterAllResponse;
import com.weldazo.intouch.R;
import com.weldazo.services.account.MapmyIndiaAccountManager;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class FleetApplication extends Application {

    static {
        // Runs when the class loads, before onCreate, so the native methods below can resolve; if
        // the library is missing, loading fails with UnsatisfiedLinkError.
        System.loadLibrary("native-lib");
    }

    /**
     * Plain static flags with no synchronisation, so writes from one thread are not guaranteed to
     * be visible on another.
     */
    public static boolean continueService = false;
    public static boolean SHOW_GEOZONE_OPTION = false;
    public static boolean IS_DELAYED_IMMOBALIZER = false;

    /**
     * Constant false, so the Flurry start and stop calls always run.
     */
    private static final boolean DEVELOPER_MODE = false;

    /**
     * Null until setAlarmsHashMap is called; the getter hands back that same map.
     */
    private static HashMap<Long,FleetAlarm> mAlarmsHashMap;
    public static ArrayList<CustomGeoPointModel> dottedPolylineArray;

    private static FleetApplication instance;

    private static FirebaseAnalytics firebaseAnalytics;
    public static boolean IS_ENTITY_ONE = false;
    /**
     * Public static coordinates, 0.0 until a caller assigns them.
     */
    public static double latitude,longitude;

    RegisterAllResponse registerAllResponse;
    private Activity activity = null;

    public FleetApplication() {
        // Android calls the constructor before onCreate, so getInstance is non-null from then on
        // in this process.
        instance = this;
    }

    public static FirebaseAnalytics getFirebaseAnalytics() {
        return firebaseAnalytics;
    }

    public static FleetApplication getInstance() {
        return instance;
    }

    public static ArrayList<VehiclesAllModel> vehiclesAllModels;


    /**
     * Instance flags, shared across callers only when reached through getInstance.
     */
    private boolean first_time_data_received = false;
    private boolean is_position_data = false;




    @Override
    public void onCreate() {
        super.onCreate();

        dottedPolylineArray = new ArrayList<>();
        // Must be set before any logFirebaseEvent call, which reads this field.
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        if (!DEVELOPER_MODE)
            FlurryHelper.getInstance().onActivityStart(this);

        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/RobotoRegular.ttf")
                .setFontAttrId(R.attr.fontPath).build());

        /*Initializing keys*/
        MapmyIndiaAccountManager.getInstance().setRestAPIKey(new String(Base64.decode(getRestAPIKey(), Base64.DEFAULT), Charset.forName("UTF-8")));
        // Like the line above, each native getter returns Base64 text; decoding it with
        // Base64.DEFAULT and reading the bytes as UTF-8 gives the value handed to the account
        // manager.
        MapmyIndiaAccountManager.getInstance().setMapSDKKey(new String(Base64.decode(getMapSDKKey(), Base64.DEFAULT), Charset.forName("UTF-8")));
        MapmyIndiaAccountManager.getInstance().setAtlasGrantType(new String(Base64.decode(getGrantType(), Base64.DEFAULT), Charset.forName("UTF-8")));
        MapmyIndiaAccountManager.getInstance().setAtlasClientId(new String(Base64.decode(getClientID(), Base64.DEFAULT), Charset.forName("UTF-8")));
        MapmyIndiaAccountManager.getInstance().setAtlasClientSecret(new String(Base64.decode(getClientSecret(), Base64.DEFAULT), Charset.forName("UTF-8")));

        // Creates the request queue that the autocomplete watchers fetch in their constructors, so
        // watchers must be built after onCreate.
        MapsVolley.init(this);

        configureJobManager();

        setActivity(getActivity());
    }

    private void configureJobManager() {
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Android does not call onTerminate on production devices, only in emulated processes.
        if (!DEVELOPER_MODE)
            FlurryHelper.getInstance().onActivityStop(this);
    }

    public Activity getActivity() {
        if (activity != null)
            return activity;
        else
            return null;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public RegisterAllResponse getRegisterAllResponse() {
        return registerAllResponse;
    }

    public boolean isFirst_time_data_received() {
        return first_time_data_received;
    }

    public void setFirst_time_data_received(boolean first_time_data_received) {
        this.first_time_data_received = first_time_data_received;
    }

    public boolean is_position_data() {
        return is_position_data;
    }

    public void setIs_position_data(boolean is_position_data, String Topic) {
        // Prints the caller's Topic to standard output on every call; Topic does not change the
        // stored flag.
        System.out.println("Position set " + Topic);
        this.is_position_data = is_position_data;
    }

    public void setRegisterAllResponse(RegisterAllResponse registerAllResponse) {
        this.registerAllResponse = registerAllResponse;
    }


    /*Native Methods*/
    public native String getRestAPIKey();

    public native String getMapSDKKey();

    public native String getGrantType();

    public native String getClientID();

    public native String getClientSecret();

    /**
     * Returns null until a map has been set.
     */
    public static HashMap<Long,FleetAlarm> getAlarmsHashMap() {
        return mAlarmsHashMap;
    }

    public static void setAlarmsHashMap(HashMap<Long,FleetAlarm> mAlarmsHashMap) {
        FleetApplication.mAlarmsHashMap = mAlarmsHashMap;
    }

}
