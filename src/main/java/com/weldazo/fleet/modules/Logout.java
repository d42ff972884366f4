package com.weldazo.fleet.modules;

import com.android.volley.toolbox.q;
import com.weldazo.fleet.utils.MapsVolley;
import com.weldazo.fleet.utils.Urls;

import e.a.b.f_2;
import e.a.b.p;
import e.a.b.r;
import e.a.b.w;

import org.json.JSONObject;

public class Logout {
    public static String TAG = "Logout";

    /**
     * Fire-and-forget. Both callbacks are empty, so neither success nor failure reaches the
     * caller, and no state is cleared here.
     */
    public static void clearData() {
        p<JSONObject> req = new q(Urls.getLogOutAPI(), null,
                new r.b<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                    }
                }, new r.a() {
            @Override
            public void onErrorResponse(w error) {

            }
        });
        req.setTag(TAG);
        req.setShouldCache(false);
        req.setRetryPolicy(new f_2(30000, 1, 1.0f));
        MapsVolley.getRequestQueue().a(req);
    }


}
