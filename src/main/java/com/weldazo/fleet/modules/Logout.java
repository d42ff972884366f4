/*
 * Fires a logout request at Urls.getLogOutAPI() and ignores its outcome; with a null body
 * JsonObjectRequest sends a GET. No connectivity check is made and nothing is reported back, so
 * callers cannot tell whether the server received it.
 */
package com.weldazo.fleet.modules;

import com.android.volley.toolbox.JsonObjectRequest;
import com.weldazo.fleet.utils.MapsVolley;
import com.weldazo.fleet.utils.Urls;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

public class Logout {
    public static String TAG = "Logout";

    public static void clearData() {
        Request<JSONObject> req = new JsonObjectRequest(Urls.getLogOutAPI(), null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        req.setTag(TAG);
        req.setShouldCache(false);
        // 30 s timeout with one retry, as in the other modules.
        req.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
        MapsVolley.getRequestQueue().add(req);
    }


}
