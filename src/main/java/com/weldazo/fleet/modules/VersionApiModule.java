/*
 * Asks the server about the app version. getAppVersion checks connectivity first, then getData
 * POSTs the version, platform and app type as form fields to a URL that also carries the version.
 * A parsed reply whose status field is 200 is saved as JSON through Utils and passed to
 * onVersionApiResponse. A null reply, any other status, an exception while handling it, or a
 * network error all become onVersionApiError. Both callbacks are posted through the UIThread
 * poster, which the constructor fetches once.
 */
package com.weldazo.fleet.modules;

import android.content.Context;

import com.weldazo.fleet.listeners.VersionApiListener;
import com.weldazo.fleet.model.VersionModel;
import com.weldazo.fleet.utils.Connectivity;
import com.weldazo.fleet.utils.InTouchUrls;
import com.weldazo.fleet.utils.IntouchLogs;
import com.weldazo.fleet.utils.MapsVolley;
import com.weldazo.fleet.utils.Utils;
import com.weldazo.intouch.R;
import com.weldazo.util.LogUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.weldazo.fleet.networking.GSONRequest;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class VersionApiModule {

    public static final String TAG = "VersionApiModule";
    /**
     * Created on the first getInstance call with that call's Context.
     */
    public static VersionApiModule versionApiModule = null;
    private PostExecutionThread mPostExecutionThread;
    private Context mContext;

    public VersionApiModule(Context context) {
        this.mContext = context;
        // Fetched in the constructor, so the send helpers can post even when getAppVersion fails
        // before any request is made.
        mPostExecutionThread = UIThread.getInstance();
    }

    public static VersionApiModule getInstance(Context context) {
        if (versionApiModule == null) {
            versionApiModule = new VersionApiModule(context);
        }
        return versionApiModule;
    }

    private void getData(final VersionApiListener versionApiListener, final String currentVersion) {
        String versionUrl = InTouchUrls.getAppVersionUrl(mContext, currentVersion);
        Request request = new GSONRequest<VersionModel>(Request.Method.POST, versionUrl,
                VersionModel.class, new Response.Listener<VersionModel>() {
            @Override
            public void onResponse(VersionModel response) {
                try {
                    // HTTP success alone is not enough: the status inside the parsed body must
                    // also be 200.
                    if (response != null && response.getStatus() == 200) {
                        Gson gson = new Gson();
                        // The model is re-serialized with a default Gson and stored before the
                        // listener is notified.
                        String appVersionData = gson.toJson(response);
                        Utils.saveAppVersionData(mContext, appVersionData);
                        sendSuccessResponse(versionApiListener, response);
                        // Returning here keeps the listener from getting both a success and an
                        // error for the same reply.
                        return;
                    } //inside else of onResponse
                    else {
                        IntouchLogs.d(TAG, "inside else of onResponse");
                        sendErrorResponse(versionApiListener, "status is not 200");
                        return;
                    }
                } catch (Exception exception) { //inside the exception block
                    exception.printStackTrace();
                    IntouchLogs.d(TAG, "inside exception: " + exception + " ");
                }
                // Runs only after a caught exception.
                sendErrorResponse(versionApiListener, "On Error - inside onResponse()");
            }


        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) { //on error
                error.printStackTrace();
                IntouchLogs.d(TAG, "onErrorResponse: " + error.toString());
                // Network failures, timeouts and HTTP error statuses all end here with one fixed
                // message.
                sendErrorResponse(versionApiListener, "Something went wrong");//inside the error block
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> params = new HashMap<>();
                params.put("Content-Type", "application/x-www-form-urlencoded");
                return params;
            }

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // currentVersion is sent in the body as well as passed into the URL.
                params.put("version", currentVersion);
                params.put("platform", "android");
                params.put("appType", Utils.getAppType(mContext));
                // Logs the whole form map, which holds only version, platform and app type.
                IntouchLogs.d(TAG, params.toString());
                return params;

            }
        };
        request.setShouldCache(false);
        request.setTag(TAG);
        // Sets a 30 s timeout with one retry; the multiplier of 1.0 doubles the timeout, so the
        // retry waits up to 60 s.
        request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(
                30 * 1000, 1, 1.0f));
        MapsVolley.getRequestQueue().add(request);
    }

    public void getAppVersion(VersionApiListener versionApiListener, String result_Version) {
        // Without a connection no request is queued, and the listener gets the localized
        // no-internet string.
        if (Connectivity.isConnected(mContext)) {
            getData(versionApiListener, result_Version);
        } else {
            sendErrorResponse(versionApiListener, mContext.getString(R.string.internet_not_available));
        }

    }

    private void sendErrorResponse(final VersionApiListener versionApiListener, final String message) {
        mPostExecutionThread.post(new Runnable() {
            @Override
            public void run() {
                if (versionApiListener != null) {
                    // Logs only when a listener is present, so a null listener also suppresses the
                    // log line.
                    LogUtils.LOGE(TAG, message);
                    versionApiListener.onVersionApiError(message);
                }
            }
        });
    }

    private void sendSuccessResponse(final VersionApiListener versionApiListener, final VersionModel vehiclesAllModel) {
        mPostExecutionThread.post(new Runnable() {
            @Override
            public void run() {
                if (versionApiListener != null) versionApiListener.onVersionApiResponse(vehiclesAllModel);
            }
        });
    }

}
