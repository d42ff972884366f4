/*
 * Fetches DTC details for a device and passes the parsed DtcDetailsModel, or an error message, to
 * a DtcDetailsListener on the UI thread. getDtcDetailsAllData checks connectivity first. When
 * connected, getData queues a Volley POST carrying the device id. Its callbacks go through
 * sendSuccessResponse or sendErrorResponse, which both post through the UI thread poster set in
 * the constructor. One shared instance keeps the context it was first created with.
 */
package com.weldazo.fleet.modules;

import android.content.Context;

import com.weldazo.fleet.listeners.DtcDetailsListener;
import com.weldazo.fleet.model.DtcDetailsModel;
import com.weldazo.fleet.utils.Connectivity;
import com.weldazo.fleet.utils.InTouchUrls;
import com.weldazo.fleet.utils.IntouchLogs;
import com.weldazo.fleet.utils.MapsVolley;
import com.weldazo.intouch.R;
import com.weldazo.util.LogUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.weldazo.fleet.networking.GSONRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * A singleton that helps in fetching DTC details
 */
public class DtcDetailsApiModule {
    public static final String TAG = DtcDetailsApiModule.class.getSimpleName();
    /**
     * Created by the first getInstance call; the context passed then is kept for all later calls.
     */
    public static DtcDetailsApiModule dtcDetailsApiModule;
    private Context mContext;
    private PostExecutionThread mPostExecutionThread;
    public DtcDetailsApiModule(Context context) {
        mContext=context;
        // Set at construction, so the send methods can post even when the offline path runs before
        // any request.
        mPostExecutionThread = UIThread.getInstance();
    }


    /**
     * Get instance of this singleton
     */
    public static DtcDetailsApiModule getInstance(Context context) {

        if (dtcDetailsApiModule == null) {

            dtcDetailsApiModule = new DtcDetailsApiModule(context);
        }

        return dtcDetailsApiModule;

    }

    /**
     * Making the network call for DTC details request
     *
     * @param deviceId            Device id of vehicle
     */
    private void getData(final DtcDetailsListener dtcDetailsListener, final String deviceId) {
        // The URL is built from the context alone; the device id travels only in the form body.
        GSONRequest dtcDetailsRequest = new GSONRequest<>(Request.Method.POST, InTouchUrls.getDtcDetailsUrl(mContext), DtcDetailsModel.class, new Response.Listener<DtcDetailsModel>() {
            @Override
            public void onResponse(DtcDetailsModel dtcDetailsModel) {
                try {
                    sendSuccessResponse(dtcDetailsListener, dtcDetailsModel);
                } catch (Exception e) {
                    // If delivering the result throws, the listener receives one onError call.
                    e.printStackTrace();
                    sendErrorResponse(dtcDetailsListener, "Exception occured");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                // Network and HTTP failures are reported with a fixed message, not the VolleyError
                // text.
                sendErrorResponse(dtcDetailsListener, "Something went wrong - onErrorResponse()");
            }
        }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // The whole params map, device id included, is written to the debug log.
                params.put("deviceId", deviceId);
                IntouchLogs.d(TAG, String.valueOf(params));
                return params;
            }

        };
        // Tagged with TAG so the queue can match it for cancellation; caching is off so each call
        // reaches the server.
        dtcDetailsRequest.setTag(TAG);
        dtcDetailsRequest.setShouldCache(false);
        // 30 second initial timeout with Volley's default retry count and backoff multiplier.
        dtcDetailsRequest.setRetryPolicy(new DefaultRetryPolicy(30000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        MapsVolley.getRequestQueue().add(dtcDetailsRequest);
    }

    /**
     * Success response will be called through this method
     */
    private void sendSuccessResponse(final DtcDetailsListener dtcDetailsListener, final DtcDetailsModel dtcDetailsModel) {
        mPostExecutionThread.post(new Runnable() {
            @Override
            public void run() {
                if (dtcDetailsListener != null) {

                    dtcDetailsListener.onDtcDetailsResponse(dtcDetailsModel);

                }
            }
        });
    }


    /**
     * Error response will be called through this method
     */
    private void sendErrorResponse(final DtcDetailsListener dtcDetailsListener, final String message) {
        mPostExecutionThread.post(new Runnable() {
            @Override
            public void run() {
                if (dtcDetailsListener != null) {
                    // The message is logged as an error only when a listener is present.
                    LogUtils.LOGE(TAG, message);
                    dtcDetailsListener.onError(message);

                }
            }
        });
    }

    public void getDtcDetailsAllData(DtcDetailsListener dtcDetailsListener, String deviceId) {

        // When offline, no request is queued and the listener gets the localized no-internet
        // string instead.
        if (Connectivity.isConnected(mContext)) {
            getData(dtcDetailsListener, deviceId);

        } else {
            sendErrorResponse(dtcDetailsListener, mContext.getString(R.string.internet_not_available));
        }
    }
}
