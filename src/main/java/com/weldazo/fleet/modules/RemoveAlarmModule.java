/*
 * Removes an alarm on the server by POSTing a token and an alarm id, shows a Toast for each
 * outcome and reports the result to a RemoveAlarmListener. deleteAlarm checks connectivity, then
 * either runs hitApi or reports the offline string resource straight away. hitApi first cancels
 * any queued request carrying TAG, so only the newest removal stays pending. Listener calls go
 * through mPostExecutionThread via sendSuccessResponse and sendErrorResponse. Toasts are shown
 * directly from the Volley callbacks using the stored Context.
 */
package com.weldazo.fleet.modules;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.toolbox.StringRequest;
import com.weldazo.fleet.listeners.RemoveAlarmListener;
import com.weldazo.fleet.utils.Connectivity;
import com.weldazo.fleet.utils.InTouchUrls;
import com.weldazo.fleet.utils.MapsVolley;
import com.weldazo.intouch.R;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.Map;

public class RemoveAlarmModule {
    public static RemoveAlarmModule removeAlarmModule;
    public static final String TAG = "RemoveAlarmModule";
    private PostExecutionThread mPostExecutionThread;
    private Context mContext;

    /**
     * Creates the shared instance lazily. The Context passed on the first call is the one kept for
     * every later Toast and URL lookup.
     */
    public static RemoveAlarmModule getInstance(Context context) {
        if (removeAlarmModule == null) {
            removeAlarmModule = new RemoveAlarmModule(context);
        }
        return removeAlarmModule;
    }

    public RemoveAlarmModule(Context context) {
        this.mContext = context;
        mPostExecutionThread = UIThread.getInstance();
    }

    private void hitApi(RemoveAlarmListener removeAlarmListener, String imei, String token) {
        // Tag used to cancel the request
        MapsVolley.getRequestQueue().cancelAll(TAG);
        // Method code 1 is Volley's Request.Method.POST.
        StringRequest strReq = new StringRequest(
                1, InTouchUrls.removeAlamrUrl(mContext),
                new Response.Listener<String>() {
                    @Override
                    public synchronized void onResponse(String response) {
                        try {
                            Log.e(TAG, "response: " + response);
                            // The success Toast appears before the body is checked. An empty body
                            // therefore still shows it, while the listener receives the "No
                            // Response" error.
                            Toast.makeText(mContext, "Alarm successfully removed", Toast.LENGTH_SHORT).show();
                            // A null or empty body counts as failure. Any other text, whatever it
                            // contains, is passed unchanged to onRemoveAlarmSuccess.
                            if (response != null && !response.equalsIgnoreCase("")) {
                                sendSuccessResponse(removeAlarmListener, response);
                            } else {
                                sendErrorResponse(removeAlarmListener, "No Response");
                            }
                        } catch (Exception e) {
                            Log.e(TAG, "exception: " + e.toString());
                            sendErrorResponse(removeAlarmListener, "Exception response - " + e.toString());
                            Toast.makeText(mContext, "Error exception while removing alarm", Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                // The error text includes the VolleyError's toString, so the listener sees the
                // exception class and message.
                sendErrorResponse(removeAlarmListener, "Error Response - " + error.toString());
                Toast.makeText(mContext, "Error response while removing alarm", Toast.LENGTH_SHORT).show();
                Log.e(TAG, "onErrorResponse: " + error.toString());
            }
        }
        ) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> mapParams = new HashMap<>();

                mapParams.put("token", token);
                // The imei argument is what the server receives under the key alarmid.
                mapParams.put("alarmid", imei);


                return mapParams;
            }
        };

        strReq.setTag(TAG);
        strReq.setShouldCache(false);
        // Uses a 30 s timeout and one retry with multiplier 1, so the retry waits 60 s before the
        // error listener fires.
        strReq.setRetryPolicy(new DefaultRetryPolicy(30 * 1000, 1, 1));
        MapsVolley.getRequestQueue().add(strReq);
    }

    private void sendErrorResponse(final RemoveAlarmListener removeAlarmListener, final String error) {
        mPostExecutionThread.post(new Runnable() {
            @Override
            public void run() {
                // A null listener silently drops the outcome.
                if (removeAlarmListener != null) {
                    removeAlarmListener.onRemoveAlarmError(error);
                }
            }
        });
    }

    private void sendSuccessResponse(RemoveAlarmListener removeAlarmListener, String successValue) {
        mPostExecutionThread.post(new Runnable() {
            @Override
            public void run() {
                if (removeAlarmListener != null) {
                    removeAlarmListener.onRemoveAlarmSuccess(successValue);
                }
            }
        });
    }

    public void deleteAlarm(RemoveAlarmListener removeAlarmListener, String imei, String token) {
        if (Connectivity.isConnected(mContext)) {
            hitApi(removeAlarmListener, imei, token);
        } else {
            sendErrorResponse(removeAlarmListener, mContext.getString(R.string.internet_not_available));
        }
    }
}
