// Stand-in for the app's Flurry analytics helper. The Flurry SDK is not available, so this class
// sends nothing: it only has the members the app calls, and each does nothing.
package com.weldazo.fleet.utils;

import android.content.Context;

public class FlurryHelper {

    private static FlurryHelper instance;

    public static FlurryHelper getInstance() {
        if (instance == null)
            instance = new FlurryHelper();
        return instance;
    }

    public void onActivityStart(Context context) {
    }

    public void onActivityStop(Context context) {
    }

    public void logEvent(String eventName) {
    }
}
