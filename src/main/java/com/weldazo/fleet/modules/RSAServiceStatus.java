/*
 * Fetches a service status for one vehicle by POSTing its id and parsing the reply into
 * RsaServiceResAll, then reports back through RsaServiceStatusListener. getRequestData is the
 * entry point. It checks connectivity, then either queues the Volley request in getData or reports
 * the offline string at once. Every outcome goes through sendSuccessResponse or sendErrorResponse,
 * which hand the listener call to mPostExecutionThread instead of calling it from the network
 * callback. One shared instance, built by getInstance, keeps the first Context it receives.
 */
package com.weldazo.fleet.modules;

import android.content.Context;

import com.weldazo.fleet.listeners.RsaServiceStatusListener;
import com.weldazo.fleet.model.Rsa_ServiceStatus.RsaServiceResAll;
import com.weldazo.fleet.utils.Connectivity;
import com.weldazo.fleet.utils.InTouchUrls;
import com.weldazo.fleet.utils.IntouchLogs;
import com.weldazo.fleet.utils.MapsVolley;
import com.weldazo.intouch.R;
import com.weldazo.util.LogUtils;

import com.android.volley.Request;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.weldazo.fleet.networking.GSONRequest;

import java.util.HashMap;
import java.util.Map;

public class RSAServiceStatus {
    public static RSAServiceStatus sInstance;
    public static final String TAG = "RSAServiceStatus";
    private PostExecutionThread mPostExecutionThread;
    private Context mContext;

    /**
     * Creates the shared instance lazily and without locking. Later calls return it unchanged and
     * ignore their context argument, so the first caller's Context is the one kept for URL lookups
     * and string resources.
     */
    public static RSAServiceStatus getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new RSAServiceStatus(context);
        }
        return sInstance;
    }

    public RSAServiceStatus(Context context) {
        this.mContext = context;
        mPostExecutionThread = UIThread.getInstance();
    }

    /**
     * Builds a POST whose form body holds only device_id, set to vehicleId. GSONRequest parses the
     * reply into RsaServiceResAll before onResponse runs.
     */
    private void getData(RsaServiceStatusListener rsaRequestListener, String vehicleId) {

        GSONRequest<RsaServiceResAll> request = new GSONRequest<RsaServiceResAll>(Request.Method.POST, InTouchUrls.getRSAServiceStatus(mContext), RsaServiceResAll.class,
                new Response.Listener<RsaServiceResAll>() {
                    @Override
                    public void onResponse(RsaServiceResAll serviceRSAModel) {
                        try {
                            sendSuccessResponse(serviceRSAModel, rsaRequestListener);
                        } catch (Exception e) {
                            IntouchLogs.d(TAG, "Exception: " + e.getMessage());
                            e.printStackTrace();
                            // If handing off the success result throws, the listener gets the
                            // fixed error text "On Error" instead.
                            sendErrorResponse(rsaRequestListener, "On Error");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                IntouchLogs.d(TAG, "error: " + error.getMessage() + "");
                sendErrorResponse(rsaRequestListener, "Something went wrong");
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                HashMap<String, String> map = new HashMap<>();
                map.put("device_id", vehicleId);
                return map;
            }
        };

        request.setTag(TAG);
        request.setShouldCache(false);
        // Uses a 30 s timeout, one retry and a backoff multiplier of 1, so the retry waits 30 + 30
        // = 60 s. The TAG set above lets these requests be cancelled by tag.
        request.setRetryPolicy(new DefaultRetryPolicy(30 * 1000, 1, 1));
        MapsVolley.getRequestQueue().add(request);
    }

    private void sendErrorResponse(final RsaServiceStatusListener rsaRequestListener, final String error) {
        mPostExecutionThread.post(new Runnable() {
            @Override
            public void run() {
                // A null listener means the result is dropped, and the error is logged only when a
                // listener is present.
                if (rsaRequestListener != null) {
                    LogUtils.LOGE(TAG, error);
                    rsaRequestListener.onRsaServiceStatusError(error);
                }
            }
        });
    }

    private void sendSuccessResponse(RsaServiceResAll serviceRSAModel, RsaServiceStatusListener rsaRequestListener) {
        mPostExecutionThread.post(new Runnable() {
            @Override
            public void run() {
                if (rsaRequestListener != null) {
                    rsaRequestListener.onRsaServiceStatus(serviceRSAModel);
                }
            }
        });
    }

    public void getRequestData(RsaServiceStatusListener rsaRequestListener, String vehicleId) {
        if (Connectivity.isConnected(mContext)) {
            getData(rsaRequestListener, vehicleId);
        } else {
            sendErrorResponse(rsaRequestListener, mContext.getString(R.string.internet_not_available));
        }
    }
}
