package com.weldazo.fleet.utils;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * Holds the app's single Volley RequestQueue. FleetApplication.onCreate calls init, so every
 * module and screen can queue and cancel requests through getRequestQueue.
 */
public class MapsVolley {

    private static RequestQueue sRequestQueue;

    /**
     * Builds the queue on the application context; a second call keeps the first queue.
     */
    public static void init(Context context) {
        if (sRequestQueue == null) {
            sRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
    }

    /**
     * The queue built by init, null before it.
     */
    public static RequestQueue getRequestQueue() {
        return sRequestQueue;
    }
}
