// Stand-in for the SDK's logging helper com.weldazo.util.LogUtils (not available); writes to the Android log.
package com.weldazo.util;

import android.util.Log;

public class LogUtils {

    private LogUtils() {
    }

    public static void LOGE(String tag, String message) {
        Log.e(tag, message == null ? "null" : message);
    }
}
