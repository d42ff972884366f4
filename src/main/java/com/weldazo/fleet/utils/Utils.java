package com.weldazo.fleet.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Patterns;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.weldazo.fleet.model.GetGeofenceCustomModel;
import com.weldazo.fleet.model.alertdata.AlertDataInTouch;
import com.weldazo.fleet.model.login.Feature;
import com.weldazo.fleet.model.login.User;
import com.weldazo.fleet.services.SyncService;
import com.weldazo.intouch.R;
import com.weldazo.safemate.provider.alarmalerttype.AlarmAlertTypeCursor;
import com.weldazo.safemate.provider.alarmalerttype.AlarmAlertTypeSelection;
import com.weldazo.safemate.provider.alarmdata.AlarmDataSelection;
import com.weldazo.safemate.provider.allvehicleposition.AllVehiclePositionCursor;
import com.weldazo.safemate.provider.allvehicleposition.AllVehiclePositionSelection;
import com.weldazo.safemate.provider.geofencenames.GeofenceNamesCursor;
import com.weldazo.safemate.provider.geofencenames.GeofenceNamesSelection;
import com.weldazo.safemate.provider.livechild.LiveChildCursor;
import com.weldazo.safemate.provider.livechild.LiveChildSelection;

import java.io.File;
import java.io.FileOutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Shared helpers of the app: the values kept in SharedPreferences, date and duration texts, alarm
 * and school-bus texts, and look-ups in the local database.
 * <p>
 * Two preference files are used. PREF_APP holds what belongs to the device and survives a logout
 * (development flag, FCM token, last login name, cached account logos, app-version reply).
 * PREF_ACCOUNT holds what belongs to the signed-in account and onLogOut clears it.
 */
public class Utils {

    private static final String PREF_APP = "app_data";
    private static final String PREF_ACCOUNT = "account_data";
    /**
     * The same file SplashActivity clears when a token refresh fails.
     */
    private static final String PREF_ACCESS_TOKEN = "access_token_pref";

    private static final String KEY_IS_DEVELOPMENT = "is_development";
    private static final String KEY_FCM_TOKEN = "fcm_token";
    private static final String KEY_LAST_USER_LOGIN = "last_user_login";
    private static final String KEY_USER_LOGO = "user_logo_";
    private static final String KEY_APP_VERSION_DATA = "app_version_data";
    private static final String KEY_ACCOUNT_LOGO = "account_logo";
    private static final String KEY_ACCOUNT_USERS_DATA = "account_users_data";
    private static final String KEY_DEALER_DATA = "dealer_data_";
    private static final String KEY_ETA_DATA = "eta_data_";
    private static final String KEY_MAX_GPRS_TIME = "max_gprs_time";
    private static final String KEY_ALARMS_BOOL = "alarms_bool";
    private static final String KEY_GEOFENCE_BOOL = "geofence_bool";
    private static final String KEY_ACCESS_TOKEN_TIME = "access_token_generation_time";

    /**
     * Intent and argument keys.
     */
    public static final String EXTRA_SELECTED_CHILD_ID = "extra_selected_child_id";
    public static final String EXTRA_SELECTED_CHILD_ENTITY_ID = "extra_selected_child_entity_id";
    public static final String EXTRA_CHILD_DETAILS_OBJ = "extra_child_details_obj";
    public static final String SELECTED_ALARM_CONFIG = "selected_alarm_config";

    /**
     * Geofence geometry types, as GeoJSON names them: a circle is stored as its centre Point
     * [lng, lat] with the radius in the buffer, a polygon as rings of [lng, lat] pairs.
     */
    public static final String TYPE_CIRCLE = "Point";
    public static final String TYPE_POLYGON = "Polygon";

    /**
     * Sent as the "alarm" parameter when a drive report should carry its alarm events.
     */
    public static final String ALARM_YES = "1";

    /**
     * Current data of a geofence alarm (type 26), as String.valueOf of the stored Double: 2 is an
     * entry and 3 an exit.
     */
    public static final String GEOFENCE_ENTRY = "2.0";
    public static final String GEOFENCE_EXIT = "3.0";

    /**
     * School-bus route types: a pick route takes the child to school, a drop route home.
     */
    public static final int PICK_CASE = 1;
    public static final int DROP_CASE = 2;

    /**
     * Date and time with a 12-hour clock, e.g. "05 Mar 2024, 02:30 PM".
     */
    public static final SimpleDateFormat _12datetiemFormat = new SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.getDefault());

    /**
     * Pattern of the date buttons of the car documents and car details screens.
     */
    private static final String DUE_DATE_PATTERN = "MMM dd, yyyy";
    /**
     * Pattern of the day buttons of the timeline and alarm screens.
     */
    private static final String DAY_BUTTON_PATTERN = "MMMM dd, yyyy";

    /**
     * Login feature id of school-bus accounts.
     */
    private static final int FEATURE_SCHOOL_BUS = 66;

    private static SharedPreferences appPrefs(Context context) {
        return context.getSharedPreferences(PREF_APP, Context.MODE_PRIVATE);
    }

    private static SharedPreferences accountPrefs(Context context) {
        return context.getSharedPreferences(PREF_ACCOUNT, Context.MODE_PRIVATE);
    }

    // ----- signed-in user -----

    /**
     * The token of the stored login user, sent as "token" with every call to the server.
     */
    public static String getUserToken(Context context) {
        return UserPreference.getUser(context).getToken();
    }

    /**
     * The access token of the older API is the same login token. Only its refresh time is kept
     * apart, in PREF_ACCESS_TOKEN.
     */
    public static String getAccessToken(Context context) {
        return getUserToken(context);
    }

    public static long getAccessTokenLastRefreshTime(Context context) {
        return context.getSharedPreferences(PREF_ACCESS_TOKEN, Context.MODE_PRIVATE).getLong(KEY_ACCESS_TOKEN_TIME, 0);
    }

    public static void saveAccessTokenGenerationTime(Context context, long time) {
        context.getSharedPreferences(PREF_ACCESS_TOKEN, Context.MODE_PRIVATE).edit().putLong(KEY_ACCESS_TOKEN_TIME, time).commit();
    }

    public static String getAccountId(Context context) {
        return UserPreference.getUser(context).getAccountId();
    }

    /**
     * True when the stored user has the school-bus feature (id 66).
     */
    public static boolean getIsSchoolBus(Context context) {
        List<Feature> features = UserPreference.getUser(context).getFeatures();
        if (features != null) {
            for (int i = 0; i < features.size(); i++) {
                if (features.get(i).getId() != null && features.get(i).getId() == FEATURE_SCHOOL_BUS) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Ends the session: the stored user, the token refresh time, the account's preferences and
     * the account's rows in the local database are removed and the sync service is stopped. The
     * development flag, the FCM token, the remembered login name and the cached logos stay.
     */
    public static void onLogOut(Context context) {
        context.stopService(new Intent(context, SyncService.class));
        UserPreference.logout(context);
        context.getSharedPreferences(PREF_ACCESS_TOKEN, Context.MODE_PRIVATE).edit().clear().commit();
        accountPrefs(context).edit().clear().commit();
        new AllVehiclePositionSelection().delete(context);
        new LiveChildSelection().delete(context);
        new GeofenceNamesSelection().delete(context);
        new AlarmDataSelection().delete(context);
        FleetApplication.vehiclesAllModels = null;
        if (FleetApplication.getInstance() != null) {
            FleetApplication.getInstance().setFirst_time_data_received(false);
        }
    }

    // ----- device and app -----

    public static boolean getIsDevelopement(Context context) {
        return appPrefs(context).getBoolean(KEY_IS_DEVELOPMENT, false);
    }

    public static void saveIsDevelopement(Context context, boolean isDevelopment) {
        appPrefs(context).edit().putBoolean(KEY_IS_DEVELOPMENT, isDevelopment).commit();
    }

    /**
     * "" until a token has been saved.
     */
    public static String getFcmToken(Context context) {
        return appPrefs(context).getString(KEY_FCM_TOKEN, "");
    }

    public static void saveFCMToken(Context context, String token) {
        appPrefs(context).edit().putString(KEY_FCM_TOKEN, token).commit();
    }

    /**
     * The device's Android id, sent as "uniqueId" at login.
     */
    public static String getDeviceCode(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * The build the server talks to, sent as "appType": the last part of the package name, so
     * "intouch" here and "drivemate" for that build.
     */
    public static String getAppType(Context context) {
        String packageName = context.getPackageName();
        return packageName.substring(packageName.lastIndexOf('.') + 1);
    }

    /**
     * The installed version name, or "" when it cannot be read.
     */
    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * The JSON of the last version reply, "" before the first.
     */
    public static String getAppVersionData(Context context) {
        return appPrefs(context).getString(KEY_APP_VERSION_DATA, "");
    }

    public static void saveAppVersionData(Context context, String appVersionData) {
        appPrefs(context).edit().putString(KEY_APP_VERSION_DATA, appVersionData).commit();
    }

    public static int getDeviceWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * The user name of the last login with "remember me", "" when none.
     */
    public static String getLastUserLogin(Context context) {
        return appPrefs(context).getString(KEY_LAST_USER_LOGIN, "");
    }

    public static void saveLastUserLogin(Context context, String userName) {
        appPrefs(context).edit().putString(KEY_LAST_USER_LOGIN, userName).commit();
    }

    // ----- account data -----

    /**
     * The JSON of the cached logo record of an account, null when none.
     */
    public static String getUserLogoData(Context context, String accountId) {
        return appPrefs(context).getString(KEY_USER_LOGO + accountId, null);
    }

    public static void saveUserLogoData(Context context, String userLogoData, String accountId) {
        appPrefs(context).edit().putString(KEY_USER_LOGO + accountId, userLogoData).commit();
    }

    public static void removeUserLogoData(Context context, String accountId) {
        appPrefs(context).edit().remove(KEY_USER_LOGO + accountId).commit();
    }

    /**
     * The file path of the signed-in account's logo, null when none was saved.
     */
    public static String getAccountLogo(Context context) {
        return accountPrefs(context).getString(KEY_ACCOUNT_LOGO, null);
    }

    public static void saveAccountLogo(Context context, String path) {
        accountPrefs(context).edit().putString(KEY_ACCOUNT_LOGO, path).commit();
    }

    /**
     * The JSON of the account's users, null until it was fetched.
     */
    public static String getAccountUsersData(Context context) {
        return accountPrefs(context).getString(KEY_ACCOUNT_USERS_DATA, null);
    }

    public static void saveAccountUsersData(Context context, String accountUsersData) {
        accountPrefs(context).edit().putString(KEY_ACCOUNT_USERS_DATA, accountUsersData).commit();
    }

    /**
     * The JSON of a vehicle's dealer reply, "" when none.
     */
    public static String getDealerData(Context context, String vehicleId) {
        return accountPrefs(context).getString(KEY_DEALER_DATA + vehicleId, "");
    }

    public static void saveDealerData(Context context, String dealerData, String vehicleId) {
        accountPrefs(context).edit().putString(KEY_DEALER_DATA + vehicleId, dealerData).commit();
    }

    /**
     * The JSON of the ETA destination (a Stop) set for a vehicle or a child, "" when none.
     */
    public static String getEtaData(Context context, String id) {
        return accountPrefs(context).getString(KEY_ETA_DATA + id, "");
    }

    public static void saveEtaData(Context context, String etaData, String id) {
        accountPrefs(context).edit().putString(KEY_ETA_DATA + id, etaData).commit();
    }

    public static void removeEtaDataByVehicleId(Context context, String id) {
        accountPrefs(context).edit().remove(KEY_ETA_DATA + id).commit();
    }

    /**
     * The highest GPRS time of the positions received so far, sent back as "state" so the server
     * returns only newer positions. 0 before the first.
     */
    public static long getMaxGprsTime(Context context) {
        return accountPrefs(context).getLong(KEY_MAX_GPRS_TIME, 0);
    }

    public static void saveMaxGprsTime(Context context, long time) {
        accountPrefs(context).edit().putLong(KEY_MAX_GPRS_TIME, time).commit();
    }

    /**
     * Set when an alarm rule was saved, so the rule list reloads.
     */
    public static boolean getAlarmsBool(Context context) {
        return accountPrefs(context).getBoolean(KEY_ALARMS_BOOL, false);
    }

    public static void setAlarmsBool(Context context, boolean value) {
        accountPrefs(context).edit().putBoolean(KEY_ALARMS_BOOL, value).commit();
    }

    /**
     * Set when a geofence was just created, so the rule screen selects it.
     */
    public static boolean getGeoFenceBool(Context context) {
        return accountPrefs(context).getBoolean(KEY_GEOFENCE_BOOL, false);
    }

    public static void setGeofenceBool(Context context, boolean value) {
        accountPrefs(context).edit().putBoolean(KEY_GEOFENCE_BOOL, value).commit();
    }

    // ----- local database -----

    /**
     * The stored name of a geofence, "" when unknown.
     */
    public static String getGeofenceName(int geofenceId, Context context) {
        GeofenceNamesCursor cursor = new GeofenceNamesSelection().geofenceId(String.valueOf(geofenceId)).query(context);
        try {
            if (cursor != null && cursor.moveToFirst() && cursor.getGeofenceName() != null) {
                return cursor.getGeofenceName();
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return "";
    }

    /**
     * The stored geometry JSON of a geofence, null when unknown.
     */
    public static String getGeofenceGeometry(long geofenceId, Context context) {
        GeofenceNamesCursor cursor = new GeofenceNamesSelection().geofenceId(String.valueOf(geofenceId)).query(context);
        try {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getGeometryObj();
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }

    /**
     * The stored geofences in the order they were received, after a "Select geofence" entry
     * without id at index 0.
     */
    public static ArrayList<GetGeofenceCustomModel> getAllGeofenceNames(Context context) {
        ArrayList<GetGeofenceCustomModel> geofences = new ArrayList<>();
        geofences.add(new GetGeofenceCustomModel(context.getString(R.string.utils_select_geofence), null));
        GeofenceNamesCursor cursor = new GeofenceNamesSelection().orderById().query(context);
        try {
            while (cursor != null && cursor.moveToNext()) {
                geofences.add(new GetGeofenceCustomModel(cursor.getGeofenceName(), cursor.getGeofenceId()));
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return geofences;
    }

    /**
     * The route status of a child's live row, -1 when there is none.
     */
    public static int getRouteStatus(int childId, Context context) {
        LiveChildCursor cursor = new LiveChildSelection().childId(childId).query(context);
        try {
            if (cursor != null && cursor.moveToFirst() && cursor.getRouteStatus() != null) {
                return cursor.getRouteStatus();
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return -1;
    }

    /**
     * The name of the vehicle (bus) with this entity id, "" when unknown.
     */
    public static String getNameFromLiveData(Integer entityId, Context context) {
        if (entityId == null)
            return "";
        AllVehiclePositionCursor cursor = new AllVehiclePositionSelection().vehicleId(String.valueOf(entityId)).query(context.getContentResolver());
        try {
            if (cursor != null && cursor.moveToFirst() && cursor.getName() != null) {
                return cursor.getName();
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return "";
    }

    public static void clearLiveChildList(Context context) {
        new LiveChildSelection().delete(context);
    }

    // ----- alarms -----

    /**
     * The display name of an alarm type id (see AlarmsUtils).
     */
    public static String getAlarmNAme(int alarmType) {
        switch (alarmType) {
            case AlarmsUtils.ignition:
                return "Ignition";
            case AlarmsUtils.overspeed:
                return "Overspeed";
            case AlarmsUtils.unplugged:
                return "Device Unplugged";
            case AlarmsUtils.panic:
                return "Panic";
            case AlarmsUtils.ac:
                return "AC";
            case AlarmsUtils.geofence:
                return "Geofence";
            case AlarmsUtils.stopage:
                return "Stoppage";
            case AlarmsUtils.idle:
                return "Idling";
            case AlarmsUtils.towing:
                return "Towing";
            case AlarmsUtils.femaleAlonePickDrop:
                return "Female Alone Pick/Drop";
            case AlarmsUtils.jobDelay:
                return "Job Delay";
            case AlarmsUtils.door:
                return "Door";
            case AlarmsUtils.powerLow:
                return "Low Power";
            case AlarmsUtils.temperature:
                return "Temperature";
            case AlarmsUtils.routeClose:
                return "Route Closed";
            case AlarmsUtils.forcefullyClose:
                return "Route Forcefully Closed";
            case AlarmsUtils.speedAndIdling:
                return "Speed and Idling";
            case AlarmsUtils.service:
                return "Service Due";
            case AlarmsUtils.insurance:
                return "Insurance Due";
            case AlarmsUtils.registration:
                return "Registration Due";
            case AlarmsUtils.pollution:
                return "Pollution Check Due";
            case AlarmsUtils.lateArrival:
                return "Late Arrival";
            case AlarmsUtils.immob:
                return "Immobilizer";
            case AlarmsUtils.immobShort:
                return "Immobilizer Short";
            case AlarmsUtils.crash:
                return "Crash";
            case AlarmsUtils.obdUnplugged:
                return "OBD Unplugged";
            case AlarmsUtils.routeStarted:
                return "Route Started";
            case AlarmsUtils.stopPoints:
                return "Stop Point";
            case AlarmsUtils.routeEnd:
                return "Route End";
            case AlarmsUtils.ideaAlarmsSwitchOff:
                return "Device Switched Off";
            case AlarmsUtils.ideaAlarmsLocationNotFound:
                return "Location Not Found";
            case AlarmsUtils.longHalt:
                return "Long Halt";
            case AlarmsUtils.atapahAlarm:
                return "Atapah";
            case AlarmsUtils.rfidAlarm:
                return "RFID";
            case AlarmsUtils.temperedAlarm:
                return "Tampered";
            case AlarmsUtils.gprsConnectivityAlarm:
                return "GPRS Connectivity";
            case AlarmsUtils.greenDriving:
                return "Green Driving";
            case AlarmsUtils.tyreRotation:
                return "Tyre Rotation";
            case AlarmsUtils.lowBattery:
                return "Low Battery";
            default:
                return "Alarm";
        }
    }

    /**
     * The name of an alert type as the alarm_alert_type table holds it, else getAlarmNAme.
     */
    public static String getAlertTypeName(Context context, int alertType) {
        AlarmAlertTypeCursor cursor = new AlarmAlertTypeSelection().alertId(String.valueOf(alertType)).query(context);
        try {
            if (cursor != null && cursor.moveToFirst() && cursor.getAlertName() != null) {
                return cursor.getAlertName();
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return getAlarmNAme(alertType);
    }

    /**
     * The text after an alarm's name: "On"/"Off" for ignition (current data 1 is on), the speed
     * and its limit for overspeed, "Entry"/"Exit" for a geofence (2/3); "" for the others.
     */
    public static String getAlertCurData(Integer alarmType, Double currentData, String limit) {
        if (alarmType == null || currentData == null)
            return "";
        int type = alarmType;
        switch (type) {
            case AlarmsUtils.ignition:
                return currentData.intValue() == 1 ? "On" : "Off";
            case AlarmsUtils.overspeed:
                String text = "(" + Math.round(currentData) + " km/h";
                if (!TextUtils.isEmpty(limit) && !limit.equalsIgnoreCase("null")) {
                    text += ", limit " + limit + " km/h";
                }
                return text + ")";
            case AlarmsUtils.geofence:
                if (currentData.intValue() == 2)
                    return "Entry";
                if (currentData.intValue() == 3)
                    return "Exit";
                return "";
            default:
                return "";
        }
    }

    public static String getAlertCurData(AlertDataInTouch alert) {
        return getAlertCurData(parseInteger(alert.getAlerttype()), parseDouble(alert.getCurrentdata()), alert.getActualLimit());
    }

    /**
     * The icon of an alarm type; the current data picks ignition on/off and geofence entry/exit,
     * the device type the bike overspeed icon.
     */
    public static int getIconPath(Integer alarmType, String currentData, String deviceType) {
        if (alarmType == null)
            return R.drawable.ic_alarms;
        Double data = parseDouble(currentData);
        int type = alarmType;
        switch (type) {
            case AlarmsUtils.ignition:
                return data != null && data.intValue() == 1 ? R.drawable.ic_ignition_on_marker : R.drawable.ic_ignition_off_marker;
            case AlarmsUtils.overspeed:
                return DeviceTypeUtil.DEVICE_TYPE_ROVER_BIKE.equalsIgnoreCase(deviceType) ? R.drawable.ic_overspeed_bike_marker : R.drawable.ic_overspeed_marker;
            case AlarmsUtils.unplugged:
            case AlarmsUtils.obdUnplugged:
                return R.drawable.ic_deviceunplugged_marker;
            case AlarmsUtils.panic:
                return R.drawable.ic_panic_alarm_marker;
            case AlarmsUtils.geofence:
                if (data != null && data.intValue() == 2)
                    return R.drawable.ic_geofence_enter_marker;
                if (data != null && data.intValue() == 3)
                    return R.drawable.ic_geofence_exit_marker;
                return R.drawable.ic_alarms;
            case AlarmsUtils.stopage:
            case AlarmsUtils.idle:
                return R.drawable.ic_idling_marker;
            case AlarmsUtils.powerLow:
            case AlarmsUtils.lowBattery:
                return R.drawable.ic_low_battery_alarm_marker;
            default:
                return R.drawable.ic_alarms;
        }
    }

    public static int getIconPath(AlertDataInTouch alert, String deviceType) {
        return getIconPath(parseInteger(alert.getAlerttype()), alert.getCurrentdata(), deviceType);
    }

    /**
     * The configuration of an alarm rule in words: the ignition choice (type "1" both, "2" on,
     * "3" off), the speed limit (km/h) and duration (seconds) of overspeed, the duration of
     * stoppage and idling, the geofence and its entry/exit choice ("1" both, "2" entry, "3" exit).
     */
    public static String getAlarmDescription(int alertType, String type, String limit, String duration, String geozoneId, Context context) {
        switch (alertType) {
            case AlarmsUtils.ignition:
                if ("1".equals(type))
                    return "Ignition On & Off";
                if ("2".equals(type))
                    return "Ignition On";
                if ("3".equals(type))
                    return "Ignition Off";
                return "Default";
            case AlarmsUtils.overspeed:
                return "Speed above " + limit + " km/hr for " + duration + " seconds";
            case AlarmsUtils.stopage:
            case AlarmsUtils.idle:
                return "Duration " + duration + " seconds";
            case AlarmsUtils.geofence:
                String geofenceName = "";
                Integer id = parseInteger(geozoneId);
                if (id != null)
                    geofenceName = getGeofenceName(id, context);
                if ("1".equals(type))
                    return "Entry & Exit of " + geofenceName;
                if ("2".equals(type))
                    return "Entry of " + geofenceName;
                if ("3".equals(type))
                    return "Exit of " + geofenceName;
                return geofenceName;
            default:
                return "Default";
        }
    }

    /**
     * All entries, comma-separated; "" for none.
     */
    public static String getEmailsString(List<String> values) {
        if (values == null)
            return "";
        return TextUtils.join(", ", values);
    }

    /**
     * The first two entries, then "..." when there are more.
     */
    public static String getEmailsString1(List<String> values) {
        if (values == null)
            return "";
        if (values.size() <= 2)
            return getEmailsString(values);
        return getEmailsString(values.subList(0, 2)) + " ...";
    }

    public static boolean isValidEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * 10 to 13 digits, optionally after a "+".
     */
    public static boolean isValidPhone(String phone) {
        return phone != null && phone.matches("\\+?[0-9]{10,13}");
    }

    // ----- school bus -----

    /**
     * The status of a child on a route: 1 boarded and 2 deboarded at the stop, 3 boarded and 4
     * deboarded at school, 5 boarded and 6 deboarded at a wrong place; anything else means not yet
     * boarded.
     */
    public static String getChildStatus(Integer status) {
        if (status == null)
            return "Yet to board";
        switch (status) {
            case 1:
            case 3:
                return "Boarded";
            case 2:
            case 4:
                return "Deboarded";
            case 5:
                return "Wrong boarded";
            case 6:
                return "Wrong deboarded";
            default:
                return "Yet to board";
        }
    }

    // ----- dates and durations -----

    /**
     * Epoch seconds as _12datetiemFormat text.
     */
    public static String getDtcDateFromLong(int seconds) {
        return new SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.getDefault()).format(new Date(seconds * 1000L));
    }

    /**
     * Epoch seconds as a due-date text ("MMM dd, yyyy"), the form getTimeInSeconds reads.
     */
    public static String getDateFromLong(long seconds) {
        return new SimpleDateFormat(DUE_DATE_PATTERN, Locale.getDefault()).format(new Date(seconds * 1000L));
    }

    /**
     * A due-date text ("MMM dd, yyyy") as epoch seconds, the unit the due dates are stored in;
     * the current time when the text is not such a date.
     */
    public static long getTimeInSeconds(String date) {
        try {
            return new SimpleDateFormat(DUE_DATE_PATTERN, Locale.getDefault()).parse(date).getTime() / 1000;
        } catch (ParseException | NullPointerException e) {
            return System.currentTimeMillis() / 1000;
        }
    }

    public static long getTimeInSeconds(TextView dateButton) {
        return getTimeInSeconds(dateButton.getText().toString());
    }

    /**
     * The day shown on a day button ("MMMM dd, yyyy") moved by the given number of days; counted
     * from today when the text is not such a date.
     */
    public static Date setNewDate(TextView dayButton, int days) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(new SimpleDateFormat(DAY_BUTTON_PATTERN, Locale.getDefault()).parse(dayButton.getText().toString()));
        } catch (ParseException e) {
            calendar.setTime(new Date());
        }
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }

    private static int compareDays(Date first, Date second) {
        Calendar one = Calendar.getInstance();
        one.setTime(first);
        Calendar two = Calendar.getInstance();
        two.setTime(second);
        if (one.get(Calendar.YEAR) != two.get(Calendar.YEAR))
            return one.get(Calendar.YEAR) < two.get(Calendar.YEAR) ? -1 : 1;
        return Integer.compare(one.get(Calendar.DAY_OF_YEAR), two.get(Calendar.DAY_OF_YEAR));
    }

    /**
     * True when both dates fall on the same calendar day.
     */
    public static boolean checkIsEqDate(Date first, Date second) {
        return compareDays(first, second) == 0;
    }

    /**
     * True when the second date falls on a later day than the first.
     */
    public static boolean checkIsGtDate(Date first, Date second) {
        return compareDays(first, second) < 0;
    }

    /**
     * True when the second date falls on an earlier day than the first.
     */
    public static boolean checkIsLtDate(Date first, Date second) {
        return compareDays(first, second) > 0;
    }

    /**
     * 00:00:00.000 of the date's day, in milliseconds.
     */
    public static long getStartOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * 23:59:59.999 of the date's day, in milliseconds.
     */
    public static long getEndOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        return calendar.getTimeInMillis();
    }

    /**
     * Seconds as "1 hr 5 min", "5 min" or "45 sec"; "" for none.
     */
    public static String getDuration(long seconds) {
        if (seconds <= 0)
            return "";
        long hours = seconds / 3600;
        long minutes = (seconds % 3600) / 60;
        if (hours > 0)
            return hours + " hr " + minutes + " min";
        if (minutes > 0)
            return minutes + " min";
        return seconds + " sec";
    }

    public static String getDuration(Double seconds) {
        if (seconds == null)
            return "";
        return getDuration(Math.round(seconds));
    }

    /**
     * An ETA in seconds as "1 hr 5 min" or "5 min", rounded to whole minutes.
     */
    public static String getEtaDuration(Double seconds) {
        if (seconds == null)
            return "";
        long minutes = Math.round(seconds / 60);
        if (minutes >= 60)
            return (minutes / 60) + " hr " + (minutes % 60) + " min";
        return minutes + " min";
    }

    /**
     * Metres as "350 m" or "12.4 km".
     */
    public static String getLength(Double metres) {
        if (metres == null)
            return "";
        if (metres < 1000)
            return Math.round(metres) + " m";
        return String.format(Locale.getDefault(), "%.1f km", metres / 1000);
    }

    public static String getLength(Long metres) {
        if (metres == null)
            return "";
        return getLength(metres.doubleValue());
    }

    // ----- images and text -----

    public static void loadImageUsingPicasso(Context context, ImageView imageView, String url) {
        Picasso.with(context).load(url).into(imageView);
    }

    /**
     * Writes a copy of the image scaled down to at most 1024 px on its longer side, as JPEG, next
     * to it ("compressed_" + name) and returns the copy's path; the original path when the image
     * cannot be read or the copy cannot be written.
     */
    public static String compressImage(String imagePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        int sampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > 1024) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
        if (bitmap == null)
            return imagePath;
        File original = new File(imagePath);
        File compressed = new File(original.getParentFile(), "compressed_" + original.getName());
        try (FileOutputStream out = new FileOutputStream(compressed)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            return compressed.getAbsolutePath();
        } catch (Exception e) {
            return imagePath;
        }
    }

    /**
     * Lower-case hex MD5 of the text, as passwords are kept by the server.
     */
    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            return "";
        }
    }

    private static Integer parseInteger(String value) {
        try {
            return Integer.valueOf(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static Double parseDouble(String value) {
        try {
            return Double.valueOf(value);
        } catch (NumberFormatException | NullPointerException e) {
            return null;
        }
    }
}
