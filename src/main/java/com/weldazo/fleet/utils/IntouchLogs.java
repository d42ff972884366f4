package com.weldazo.fleet.utils;

import android.util.Log;

/**
 * The app's logging helper: debug and error lines under a tag, written to the Android log.
 */
public class IntouchLogs {

    public static void d(String tag, String message) {
        Log.d(tag, "" + message);
    }

    public static void d(String tag, String message, Exception exception) {
        Log.d(tag, "" + message, exception);
    }

    public static void e(String tag, String message) {
        Log.e(tag, "" + message);
    }
}
