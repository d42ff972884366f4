/*
 * Builds request URLs for the fleet web API as plain strings: a fixed base address, an endpoint
 * path ending in "?", then query parameters joined by "&" and appended raw, without URL encoding.
 * Each data builder puts access_token first, read from Utils.getAccessToken at call time, so the
 * token must be stored before a URL is built. IS_DEVELOPMENT affects only getLoginUrl; the data
 * builders always use the production base. Two helpers sit beside them: one writes debug text to
 * external storage and one decodes an embedded Base64 constant.
 */
package com.weldazo.fleet.utils;

import android.content.Context;
import android.os.Environment;
import android.util.Base64;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class Urls {
    private static final String TAG = "Urls";
    /**
     * Compile-time switch read only by getLoginUrl.
     */
    public final static boolean IS_DEVELOPMENT = false;
    private static final String BASE_URL_DEVELOPMENT = "https://fstest.telematics.example/Fleet2009/";
    private static final String BASE_URL_PRODUCTIONS = "https://fleet.tracking.example/Fleet2009/";
    /**
     * Holds the whole fuel endpoint including its trailing "?", so getFuelExpenseUrl appends
     * parameters straight after it.
     */
    private static final String BASE_URL_FUEL_PRODUCTIONS = "https://fleet.tracking.example/Fleet2009/WebAPIServer/"
            + "BackOffice/GetEstimatedFuelConsumption?";
    /**
     * Relative paths ending in "?"; they follow a base ending in "/" and come directly before the
     * first parameter.
     */
    private static final String ALL_VEHICLE_URL = "WebAPIServer/Vehicles/All?";
    private static final String GET_VEHICLE_POSITION_URL = "WebAPIServer/Vehicles/Positions?";
    private static final String GET_ALL_VEHICLE_POSITION_URL = "WebAPIServer/Vehicles/LastPositions?";
    private static final String GET_ALARM_URL = "WebAPIServer/Vehicles/GetAlarms?";
    private static final String GET_ALARM_LOG_URL = "WebAPIServer/Alarms/GetAlarmOccurences?";
    private static final String GET_DRIVE_URL = "WebAPIServer/Vehicles/Drives?";

    public static final String USER_AGENT = "YOUR_USER_AGENT_KEY-1.0-7350-ExampleMaps:Android;Fleet";
    /**
     * Base64 text, read only by decode64Direction.
     */
    private static final String DIRECTION_URL = "aHR0cDovL3BhcGkubWFwbXlpbmRpYS5jb20vdjEuMC8xNzI1LzU1NDcvY29uLTEuMC1uaGViMzUucGhwP2xheWVyPW1hcHMmcD04ODYzJnE9MzExNA==";
    /**
     * urls related API
     */

    public static String getAllDevicesUrl(Context context) {
        StringBuilder builder = new StringBuilder(BASE_URL_PRODUCTIONS + ALL_VEHICLE_URL);
        builder.append("access_token=").append(Utils.getAccessToken(context));
        return builder.toString();
    }

    // Times are passed in milliseconds and sent in seconds
    public static String getVehicleStatus(Context context, String deviceId, long fromTime, long toTime) {
        // Integer division truncates, e.g. 90500 ms becomes 90 s; both bounds are converted before
        // appending.
        fromTime = fromTime / 1000;
        toTime = toTime / 1000;
        StringBuilder builder = new StringBuilder(BASE_URL_PRODUCTIONS + GET_VEHICLE_POSITION_URL);
        // Ids are appended as given; StringBuilder writes a null id as the text "null".
        builder.append("access_token=").append(Utils.getAccessToken(context))
                .append("&vehicle_id=").append(deviceId)
                .append("&utc_from=").append(fromTime).append("&utc_to=").append(toTime);
        return builder.toString();
    }

    public static String getAllVehicleStatus(Context context, long lastStateId) {
        StringBuilder builder = new StringBuilder(BASE_URL_PRODUCTIONS + GET_ALL_VEHICLE_POSITION_URL);
        builder.append("access_token=").append(Utils.getAccessToken(context))
                .append("&last_state_id_from=").append(lastStateId);
        return builder.toString();
    }

    public static String getAlarmStatus(Context context) {
        StringBuilder urlBuilder = new StringBuilder(BASE_URL_PRODUCTIONS + GET_ALARM_URL);
        // Unlike getAllVehicleStatus, the state id lower bound is fixed at 0 here.
        urlBuilder.append("access_token=").append(Utils.getAccessToken(context))
                .append("&last_state_id_from=").append(0);
        return urlBuilder.toString();
    }

    public static String getAlarmLog(Context context, String deviceId, long start, long end) {
        StringBuilder urlBuilder = new StringBuilder(BASE_URL_PRODUCTIONS + GET_ALARM_LOG_URL);
        // start and end are appended unchanged, with none of getVehicleStatus's
        // millisecond-to-second division; alarm_ids and verified are sent empty and max_results is
        // fixed at 25.
        urlBuilder.append("access_token=").append(Utils.getAccessToken(context))
                .append("&vehicle_id=").append(deviceId)
                .append("&utc_from=").append(start).append("&utc_to=")
                .append(end).append("&alarm_ids=&verified=&max_results=25");
        return urlBuilder.toString();
    }

    public static String getDriveReport(Context context, String deviceId, long start, long end) {
        StringBuilder urlBuilder = new StringBuilder(BASE_URL_PRODUCTIONS + GET_DRIVE_URL);
        // Same layout as getAlarmLog without the fixed trailing filters; times again pass
        // unchanged.
        urlBuilder.append("access_token=").append(Utils.getAccessToken(context))
                .append("&vehicle_id=").append(deviceId)
                .append("&utc_from=").append(start).append("&utc_to=")
                .append(end);
        return urlBuilder.toString();
    }

    public static String getFuelExpenseUrl(Context context, String deviceId, long fromTime, long toTime) {
        StringBuilder builder = new StringBuilder(BASE_URL_FUEL_PRODUCTIONS);
        builder.append("access_token=").append(Utils.getAccessToken(context))
                .append("&vehicle_id=").append(deviceId)
                .append("&utc_from=").append(fromTime).append("&utc_to=").append(toTime);
        return builder.toString();
    }

    /**
     * Login and logout related api's
     */
    private static final String LOGIN_URL = "check_auth.html";
    /**
     * Absolute address on the auth host ending in "access_token=", so getRefreshTokenUrl only
     * appends the token.
     */
    private static final String REFRESH_URL = "https://auth.telematics.example/oauth2/refresh_token?access_token=";

    public static String getLoginUrl() {
        String baseUrl = null;

        if (IS_DEVELOPMENT) {
            baseUrl = BASE_URL_DEVELOPMENT;
        } else {
            baseUrl = BASE_URL_PRODUCTIONS;
        }

        // LOGIN_URL carries no "?", so the login URL has no query string.
        return baseUrl + LOGIN_URL;
    }

    public static String getLogOutAPI() {
        return "https://auth.telematics.example/oauth2/logout";
    }

    public static String getRefreshTokenUrl(Context context) {
        return REFRESH_URL + Utils.getAccessToken(context);
    }

    /**
     * Writes fieldData to fileName plus ".txt" in a Fleet_debug folder under the external storage
     * root, creating the folder if missing; FileWriter opened without append replaces an existing
     * file's contents.
     */
    public static void generateJSONFile(String fieldData, String fileName) {
        try {
            File root = new File(Environment.getExternalStorageDirectory(), "Fleet_debug");
            if (!root.exists()) {
                root.mkdirs();
            }
            File gpxfile = new File(root, fileName + ".txt");
            FileWriter writer = new FileWriter(gpxfile);
            // The finally closes the writer even if append or flush throws; any IOException,
            // including one from opening the file, is printed and swallowed, so callers see no
            // failure.
            try {
                writer.append(fieldData);
                writer.flush();
            } finally {
                writer.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static String decode64Direction() {
        // Decodes with Base64.DEFAULT and builds the String with the platform default charset.
        byte[] decode = Base64.decode(DIRECTION_URL, Base64.DEFAULT);
        return new String(decode);
    }
}
