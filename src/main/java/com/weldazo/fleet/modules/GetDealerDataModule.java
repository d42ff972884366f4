/*
 * Fetches the dealer details for a device and delivers the parsed ResponseDealerModel, or an error
 * message, to a DealerAllListener on the UI thread. getDealerAllData checks connectivity, then
 * getData queues a form POST that uses the device id both in the URL builder call and in the body.
 * Response and error callbacks go through sendSuccessResponse or sendErrorResponse, which post
 * through the UI thread poster set in the constructor. A null listener silently drops the result.
 * One shared instance keeps the first context passed to getInstance.
 */
package com.weldazo.fleet.modules;

import android.content.Context;

import com.weldazo.fleet.listeners.DealerAllListener;
import com.weldazo.fleet.model.ResponseDealerModel;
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
 * A singleton that helps in getting the dealer data of a device
 */
public class GetDealerDataModule {
    public static final String TAG = GetDealerDataModule.class.getSimpleName();
    /**
     * Created by the first getInstance call; contexts passed later are ignored.
     */
    public static GetDealerDataModule sDealerAllIntouchModule;
    private PostExecutionThread mPostExecutionThread;
    private Context mContext;

    /**
     * Constructor used to create the singleton object
     */
    public GetDealerDataModule(Context context) {
        mContext = context;
        mPostExecutionThread = UIThread.getInstance();

    }

    /**
     * Get instance of this singleton
     */
    public static GetDealerDataModule getInstance(Context context) {
        if (sDealerAllIntouchModule == null) {
            sDealerAllIntouchModule = new GetDealerDataModule(context);
        }


        return sDealerAllIntouchModule;
    }

    /**
     * Making the network call for dealer data request
     */

    private void getData(final DealerAllListener dealerAllListener, boolean isProgressBar, String deviceID) {
        // The device id is passed to the URL builder and also sent as the device_id form field.
        String url  = InTouchUrls.getDealerApi(mContext,deviceID);
        IntouchLogs.d(TAG,url);
        Request request = new GSONRequest<>(Request.Method.POST, url, ResponseDealerModel.class, new Response.Listener<ResponseDealerModel>() {
            @Override
            public void onResponse(ResponseDealerModel responseDealerModel) {
                try {
                        // The dealer name is read before delivery, so a null model or null dealer
                        // details throws here and the listener gets the On Error message instead
                        // of success.
                        IntouchLogs.d(TAG,"success: "+responseDealerModel.getDealerDetails().getDealerName());
                        sendSuccessResponse(responseDealerModel, dealerAllListener);

                } catch (Exception e) {
                    e.printStackTrace();
                    IntouchLogs.d(TAG,"Exception: "+e.getMessage());
                    sendErrorResponse(dealerAllListener, "On Error");
                }
            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP failures are logged at debug level and reported with a fixed
                // message.
                IntouchLogs.d(TAG,"Error: "+error.toString());
                sendErrorResponse(dealerAllListener, "Something went wrong");

            }

        })

        {
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<String, String>();
                // Form encoding matches the key-value body from getParams.
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }

            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("device_id", deviceID);
                return params;
            }
        };

        // Caching is off so each call reaches the server; the tag lets queued requests of this
        // class be matched for cancellation.
        request.setShouldCache(false);
        request.setTag(TAG);
        // 30 second initial timeout with Volley's default retry count and backoff multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(30000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        MapsVolley.getRequestQueue().add(request);

    }

    /**
     * Success response will be called through this method
     */
    private void sendSuccessResponse(final ResponseDealerModel responseDealerModel, final DealerAllListener dealerAllListener) {
        mPostExecutionThread.post(new Runnable() {
            @Override
            public void run() {
                if (dealerAllListener != null) {
                    dealerAllListener.onDealerAllResponse(responseDealerModel);
                }
            }
        });
    }

    /**
     * Error response will be called through this method
     */
    private void sendErrorResponse(final DealerAllListener dealerAllListener, final String message) {
        mPostExecutionThread.post(new Runnable() {
            @Override
            public void run() {
                if (dealerAllListener != null) {
                    // Logged as an error only when a listener is present.
                    LogUtils.LOGE(TAG, message);
                    dealerAllListener.onError(message);
                }
            }
        });
    }

    /**
     * Fetch dealer data of a device from API
     */
    public void getDealerAllData(DealerAllListener dealerAllListener, String deviceId) {

        // Offline calls queue nothing and send the localized no-internet string as the error.
        if (Connectivity.isConnected(mContext)) {
            getData(dealerAllListener, false, deviceId);

        } else {
            sendErrorResponse(dealerAllListener, mContext.getString(R.string.internet_not_available));
        }
    }
}
