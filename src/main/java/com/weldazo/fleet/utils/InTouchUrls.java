/*
 * Builds each server address as a plain string. Every public method except getAppUrl starts from
 * getBaseUrl, which reads the stored UrlPrefModel again on each call, then appends a fixed path
 * constant and any ids or query values. Nothing is cached, so a new app-URL reply or a change of
 * IS_DEVELOPMENT applies to the next URL built. Values are concatenated as given, with no encoding
 * and no separator checks. getLocUrl takes the FleetApplication as its Context; the other methods
 * take any Context.
 */
package com.weldazo.fleet.utils;

import android.content.Context;

import com.weldazo.fleet.model.appurl.UrlPrefModel;
import com.weldazo.intouch.R;

/**
 * Builds the request URLs for the InTouch server. The app-URL reply gives two base URLs, url for
 * production and durl for development, which AppUrlPreference keeps; IS_DEVELOPMENT picks one of
 * them for every other URL. Only getAppUrl has a fixed address, read from the app_url_setting
 * resource.
 */
public class InTouchUrls {
    /**
     * Set from the stored development flag by SplashActivity, and flipped by the hidden server
     * switch.
     */
    public static boolean IS_DEVELOPMENT = false;

    /**
     * Paths are relative to the base and carry no leading slash, so the stored base has to end in
     * one for the join to form a valid path. Constants ending in "/" are followed by an id or a
     * segment that the method adds.
     */
    private static final String APP_VERSION_URL = "app/version";
    private static final String LOGIN_URL = "user/login";
    private static final String FORGET_PASSWORD_URL = "user/forgotpassword";
    private static final String USERS_URL = "users/";
    private static final String ACCOUNTS_URL = "accounts/";
    private static final String ENTITIES_URL = "entities/";
    private static final String DTC_DETAILS_URL = "dtc/details";
    private static final String DEALER_URL = "dealer/details";
    private static final String RSA_SERVICE_STATUS_URL = "dealer/requests/status";
    private static final String REQUEST_SERVICE_URL = "dealer/requests/service";
    private static final String REQUEST_RSA_URL = "dealer/requests/rsa";
    private static final String IMMOBALIZE_URL = "entities/command";
    /**
     * Shared by four methods: the bare path with entityid and geozoneid queries addresses one
     * rule, and the /list, /save and /remove sub-paths serve the others.
     */
    private static final String ALARM_CONFIG_URL = "alarms/config";
    private static final String GEOFENCES_URL = "geofences/";
    private static final String LIVE_CHILD_URL = "schoolbus/children/live";
    private static final String LIVE_CHILD_DETAILS_URL = "schoolbus/children/details";
    private static final String PEOPLE_URL = "people/";
    private static final String IMAGES_URL = "images/";

    /**
     * The base of the server chosen by IS_DEVELOPMENT, as the last app-URL reply gave it.
     */
    private static String getBaseUrl(Context context) {
        // Read from preferences on every call rather than kept in a field, which is what lets the
        // development switch and a fresh app-URL reply take effect at once.
        UrlPrefModel urlPrefModel = AppUrlPreference.getUrlPref(context);
        return IS_DEVELOPMENT ? urlPrefModel.getDurl() : urlPrefModel.getUrl();
    }

    public static String getAppUrl() {
        // Uses the application instance, not a Context argument, and does not depend on the stored
        // base URLs, since those come from the reply to this address.
        return FleetApplication.getInstance().getString(R.string.app_url_setting);
    }

    // The version goes in the URL as well as in the form body.
    public static String getAppVersionUrl(Context context, String currentVersion) {
        return getBaseUrl(context) + APP_VERSION_URL + "?version=" + currentVersion;
    }

    public static String getLoginUrl(Context context) {
        return getBaseUrl(context) + LOGIN_URL;
    }

    public static String forgetPassword(Context context) {
        return getBaseUrl(context) + FORGET_PASSWORD_URL;
    }

    public static String changePassword(Context context, String userId) {
        // For userId "7" this yields base + "users/7/password".
        return getBaseUrl(context) + USERS_URL + userId + "/password";
    }

    public static String getAccountUrl(Context context, String accountId) {
        return getBaseUrl(context) + ACCOUNTS_URL + accountId;
    }

    public static String getAccountUsersUrl(Context context) {
        return getBaseUrl(context) + ACCOUNTS_URL + "users";
    }

    public static String getAllDevicesUrl(Context context, String accountId, String userId) {
        return getBaseUrl(context) + ACCOUNTS_URL + accountId + "/users/" + userId + "/entities";
    }

    public static String getDevicesUrlByID(Context context, String accountId, String entityId) {
        return getBaseUrl(context) + ACCOUNTS_URL + accountId + "/entities/" + entityId;
    }

    public static String getAllVehicleStatus(Context context, long maxLaststatusTime, String accountId, String userId) {
        // For accountId "12", userId "7" and maxLaststatusTime 1500 this yields base +
        // "accounts/12/users/7/livedata?laststatustime=1500"; the long is appended in decimal.
        return getBaseUrl(context) + ACCOUNTS_URL + accountId + "/users/" + userId + "/livedata?laststatustime=" + maxLaststatusTime;
    }

    public static String getAlarmLog(Context context, String vehicleId, long from, long to) {
        return getBaseUrl(context) + ENTITIES_URL + vehicleId + "/alerts?from=" + from + "&to=" + to;
    }

    // The date is in milliseconds; the server reports the unplugged alerts of that day.
    public static String getAlarmUnPluggedLog(Context context, String vehicleId, long date) {
        return getBaseUrl(context) + ENTITIES_URL + vehicleId + "/alerts/unplugged?date=" + date;
    }

    public static String getActivityDrives(Context context, String vehicleId, String accountId, long startTime, long endTime) {
        // ENTITIES_URL already ends in "/", so the extra "/" only separates the account id:
        // accountId "12", vehicleId "34" and times 100 and 200 give base +
        // "accounts/12/entities/34/drives?startTime=100&endTime=200".
        return getBaseUrl(context) + ACCOUNTS_URL + accountId + "/" + ENTITIES_URL + vehicleId + "/drives?startTime=" + startTime + "&endTime=" + endTime;
    }

    public static String getDrivesEvents(Context context, String vehicleId, long from, long to) {
        return getBaseUrl(context) + ENTITIES_URL + vehicleId + "/events?from=" + from + "&to=" + to;
    }

    public static String updateCarDetails(Context context, String vehicleId) {
        return getBaseUrl(context) + ENTITIES_URL + vehicleId + "/update";
    }

    public static String getImmobalizeUrl(Context context) {
        return getBaseUrl(context) + IMMOBALIZE_URL;
    }

    public static String getDtcDetailsUrl(Context context) {
        return getBaseUrl(context) + DTC_DETAILS_URL;
    }

    public static String getDealerApi(Context context, String deviceId) {
        return getBaseUrl(context) + DEALER_URL + "?device_id=" + deviceId;
    }

    public static String getRSAServiceStatus(Context context) {
        return getBaseUrl(context) + RSA_SERVICE_STATUS_URL;
    }

    public static String getRequestService(Context context) {
        return getBaseUrl(context) + REQUEST_SERVICE_URL;
    }

    public static String getRequestRSA(Context context) {
        return getBaseUrl(context) + REQUEST_RSA_URL;
    }

    public static String getGeoFenceState(Context context) {
        return getBaseUrl(context) + ALARM_CONFIG_URL + "/list";
    }

    public static String getGeoFenceStateUrl(Context context, String vehicleId, String geofenceId) {
        // Unlike the sub-path methods, this one joins query values to the bare path: vehicleId
        // "34" and geofenceId "5" give base + "alarms/config?entityid=34&geozoneid=5".
        return getBaseUrl(context) + ALARM_CONFIG_URL + "?entityid=" + vehicleId + "&geozoneid=" + geofenceId;
    }

    public static String updateGeoStateUrl(Context context) {
        return getBaseUrl(context) + ALARM_CONFIG_URL + "/save";
    }

    public static String removeAlamrUrl(Context context) {
        return getBaseUrl(context) + ALARM_CONFIG_URL + "/remove";
    }

    public static String getGetGeoFenceUrl(Context context) {
        return getBaseUrl(context) + GEOFENCES_URL + "list";
    }

    public static String getInsertGeoFenceUrl(Context context) {
        return getBaseUrl(context) + GEOFENCES_URL + "insert";
    }

    public static String getUpdateGeozoneUrl(Context context) {
        return getBaseUrl(context) + GEOFENCES_URL + "update";
    }

    public static String getLiveChildUrl(Context context) {
        return getBaseUrl(context) + LIVE_CHILD_URL;
    }

    public static String getLiveChildDetailsUrl(Context context) {
        return getBaseUrl(context) + LIVE_CHILD_DETAILS_URL;
    }

    public static String getPeopleActivity(Context context) {
        return getBaseUrl(context) + PEOPLE_URL + "activity";
    }

    public static String getPeopleDetails(Context context) {
        return getBaseUrl(context) + PEOPLE_URL + "details";
    }

    public static String syncPoepleJobList(Context context) {
        return getBaseUrl(context) + PEOPLE_URL + "jobs";
    }

    public static String getShowImageUrl(Context context, String pic) {
        // The picture name is appended under images/people/, e.g. "a.jpg" gives base +
        // "images/people/a.jpg".
        return getBaseUrl(context) + IMAGES_URL + "people/" + pic;
    }

    // A map image of width x height pixels centred on the point.
    public static String getLocUrl(double latitude, double longitude, int width, int height, FleetApplication application) {
        // The doubles use Java's default string form and the zoom is fixed at 15: latitude 12.5,
        // longitude 77.25 and a 400 by 300 size give base +
        // "images/staticmap?center=12.5,77.25&zoom=15&size=400x300".
        return getBaseUrl(application) + IMAGES_URL + "staticmap?center=" + latitude + "," + longitude
                + "&zoom=15&size=" + width + "x" + height;
    }
}
