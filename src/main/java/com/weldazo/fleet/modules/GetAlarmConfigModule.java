/*
 * Fetches the alarm rules assigned to an entity and reports them to a GetAlarmConfigListener on
 * the UI thread, telling the listener on each error whether a retry should be offered.
 * getAlarmConfigData checks connectivity, then getData queues a form POST with the user token and
 * entity id. The response callback separates three cases. Rules present go to the success
 * callback, an empty list becomes a no-alarms message without retry, and a missing body or list
 * becomes a generic error with retry. One shared instance is built on the application context.
 */
package com.weldazo.fleet.modules;

import android.content.Context;
import android.util.Log;

import com.weldazo.fleet.listeners.GetAlarmConfigListener;
import com.weldazo.fleet.model.geofence.GeoAssignmentRuleResponse;
import com.weldazo.fleet.networking.GSONRequest;
import com.weldazo.fleet.utils.Connectivity;
import com.weldazo.fleet.utils.InTouchUrls;
import com.weldazo.fleet.utils.IntouchLogs;
import com.weldazo.fleet.utils.MapsVolley;
import com.weldazo.fleet.utils.UserPreference;
import com.weldazo.intouch.R;
import com.weldazo.util.LogUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * A singleton that helps in getting the alarm configuration of an entity
 */
public class GetAlarmConfigModule {

    public static final String TAG = GetAlarmConfigModule.class.getSimpleName();
    String vehicleId;
    private PostExecutionThread mPostExecutionThread;

    private Context mContext;

    Date date;

    /**
     * Created on the first getInstance call and reused after that.
     */
    public static GetAlarmConfigModule getAlarmConfigModule;

    /**
     * Constructor used to create the singleton object
     */
    public GetAlarmConfigModule(Context context) {
        mContext = context;
        // Set once here, so every send method can post even before a request is made.
        mPostExecutionThread = UIThread.getInstance();
    }
    /**
     * Get instance of this singleton
     */
    public static GetAlarmConfigModule getInstance(Context context) {
        if (getAlarmConfigModule == null) {
            getAlarmConfigModule = new GetAlarmConfigModule(context.getApplicationContext());
        }
        return getAlarmConfigModule;
    }
    /**
     * Making the network call for alarm config request
     */
    private void getData(final GetAlarmConfigListener getAlarmConfigListener, final String entityId) {

        // The URL is built from the context alone; the entity id goes in the body.
        String getAlarmConfigUrl= InTouchUrls.getGeoFenceState(mContext);


        Request request = new GSONRequest<>(Request.Method.POST, getAlarmConfigUrl, GeoAssignmentRuleResponse.class,
                new Response.Listener<GeoAssignmentRuleResponse>() {
                    @Override
                    public void onResponse(GeoAssignmentRuleResponse response) {
                        IntouchLogs.d(TAG,""+response);
                        try {
                            // Example: a body whose data list has two rules goes to
                            // onGetAlarmConfigResponse; an empty list gets the no-alarms text with
                            // showTryAgain false; a null body or null list gets the generic
                            // message with showTryAgain true.
                            if (response != null && response.getData() != null) {
                                if (response.getData().size() > 0) {
                                    sendSuccessResponse(getAlarmConfigListener, response);
                                } else {
                                    sendErrorResponse(getAlarmConfigListener, mContext.getString(R.string.no_alarms_available), false);
                                }
                            } else {
                                IntouchLogs.d(TAG, "inside else of onResponse");
                                sendErrorResponse(getAlarmConfigListener, "Something went wrong", true);
                            }
                        } catch (Exception e) {

                            // An exception here is only logged, and the listener receives no
                            // callback for it.
                            Log.e(TAG, "getAlarmConfig_exception: " + e.toString());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network errors are logged and reported to the listener with a retry offered.
                Log.e(TAG, error.toString());
                sendErrorResponse(getAlarmConfigListener, "Something went wrong", true);
            }
        }) {
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("token", "" + UserPreference.getUser(mContext).getToken());
                // Both values pass through string concatenation, so a null entity id is sent as
                // the text null; only key names are logged.
                params.put("entityid", ""+entityId);
                IntouchLogs.d(TAG, params.keySet().toString());
                return params;
            }
        };

        // No tag or retry policy is set here, so Volley's default timeout and retries apply.
        request.setShouldCache(false);
        MapsVolley.getRequestQueue().add(request);

    }
    /**
     * Success response will be called through this method
     */
    private void sendSuccessResponse(final GetAlarmConfigListener getAlarmConfigListener, final GeoAssignmentRuleResponse geoAssignmentRuleResponse) {
        mPostExecutionThread.post(new Runnable() {
            @Override
            public void run() {
                if (getAlarmConfigListener != null) {
                    getAlarmConfigListener.onGetAlarmConfigResponse(geoAssignmentRuleResponse);
                }
            }
        });
    }
    /**
     * Error response will be called through this method
     */
    private void sendErrorResponse(final GetAlarmConfigListener getAlarmConfigListener, final String message, final boolean showTryAgain) {
        mPostExecutionThread.post(new Runnable() {
            @Override
            public void run() {
                if (getAlarmConfigListener != null) {
                    // Logged as an error only when a listener is present.
                    LogUtils.LOGE(TAG, message);
                    getAlarmConfigListener.onGetAlarmConfigError(message, showTryAgain);
                }
            }
        });
    }
    /**
     * Fetch alarm configuration of an entity from API
     */
    public void getAlarmConfigData(GetAlarmConfigListener getAlarmConfigListener, String id) {
        if (Connectivity.isConnected(mContext)) {
            getData(getAlarmConfigListener , id);
        } else {
            // Offline is reported with retry offered and the localized no-internet text, and no
            // request is queued.
            sendErrorResponse(getAlarmConfigListener, mContext.getString(R.string.internet_not_available), true);
        }
    }
}
