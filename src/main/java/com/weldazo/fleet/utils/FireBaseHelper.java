/*
 * Packs screen, item text, action and destination into a Bundle and logs it under the given event
 * name through the analytics instance held by FleetApplication.
 */
package com.weldazo.fleet.utils;

import android.os.Bundle;

public class FireBaseHelper {

    private  final String ACTION_PERFORMED = "action_performed";
    private  final String SCREEN_NAME = "screen_name";
    private  final String ITEM_TEXT = "item_text";
    private static FireBaseHelper fireBaseHelper;

    /**
     * FleetApplication.onCreate must have run first, since before that getFirebaseAnalytics
     * returns null and logEvent throws a NullPointerException.
     */
    public void logFirebaseEvent(String itemTxt, String ScreenName, String action, String eventName, String destination) {
        Bundle instance = new Bundle();
        instance.putString(SCREEN_NAME, ScreenName);
        instance.putString(ITEM_TEXT, itemTxt);
        instance.putString(ACTION_PERFORMED,action);
        instance.putString("destination", destination);
        FleetApplication.getFirebaseAnalytics().logEvent(eventName, instance);
    }

    public static FireBaseHelper getInstance() {
        if (fireBaseHelper == null)
            fireBaseHelper = new FireBaseHelper();
        return fireBaseHelper;

    }
}
