/*
 * Posts a caller-built set of form fields to the service request endpoint and returns the parsed
 * ServiceRSAModel to a ServiceRequestListener. getRequestData checks connectivity first. When
 * offline, and also when Volley reports an error, the listener receives null through the same
 * onServiceResponse callback, so null is the only failure signal. Results reach the listener via
 * mPostExecutionThread, and one lazily created instance holds the first Context passed in.
 */
package com.weldazo.fleet.modules;

import android.content.Context;

import com.weldazo.fleet.listeners.ServiceRequestListener;
import com.weldazo.fleet.model.ServiceRSAModel;
import com.weldazo.fleet.utils.Connectivity;
import com.weldazo.fleet.utils.InTouchUrls;
import com.weldazo.fleet.utils.IntouchLogs;
import com.weldazo.fleet.utils.MapsVolley;

import com.android.volley.Request;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.weldazo.fleet.networking.GSONRequest;

import java.util.HashMap;
import java.util.Map;

public class ServiceRequestModule {
    public static ServiceRequestModule sInstance;
    public static final String TAG = "ServiceRequestModule";
    private PostExecutionThread mPostExecutionThread;
    private Context mContext;

    /**
     * Runs without locking. The first Context given wins and later arguments are ignored.
     */
    public static ServiceRequestModule getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ServiceRequestModule(context);
        }
        return sInstance;
    }

    public ServiceRequestModule(Context context) {
        this.mContext = context;
        mPostExecutionThread = UIThread.getInstance();
    }

    private void getData(ServiceRequestListener serviceRequestListener, HashMap<String, String> stringHashMap) {
        GSONRequest<ServiceRSAModel> request = new GSONRequest<ServiceRSAModel>(Request.Method.POST, InTouchUrls.getRequestService(mContext), ServiceRSAModel.class,
                new Response.Listener<ServiceRSAModel>() {
                    @Override
                    public void onResponse(ServiceRSAModel serviceRSAModel) {
                        try {
                            // If this line throws, for example on a null model, the exception is
                            // only printed and the listener is never called for this request.
                            IntouchLogs.d(TAG, serviceRSAModel.getStatus() + " :: " + serviceRSAModel.getReqStatus());
                            sendSuccessResponse(serviceRSAModel, serviceRequestListener);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                // Network and HTTP errors are reported as a null model rather than through a
                // separate error callback.
                sendSuccessResponse(null, serviceRequestListener);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Copies the caller's map each time Volley asks for params, so changes made to
                // stringHashMap before the body is built still appear in what is sent.
                Map<String, String> map = new HashMap<>();
                map.putAll(stringHashMap);
                IntouchLogs.d(TAG, String.valueOf(map));
                return map;
            }
        };

        request.setTag(TAG);
        request.setShouldCache(false);
        // Uses a 30 s timeout and one retry; with multiplier 1 the retry waits 60 s.
        request.setRetryPolicy(new DefaultRetryPolicy(30 * 1000, 1, 1));
        MapsVolley.getRequestQueue().add(request);
    }

    private void sendSuccessResponse(ServiceRSAModel serviceRSAModel, ServiceRequestListener serviceRequestListener) {
        mPostExecutionThread.post(new Runnable() {
            @Override
            public void run() {
                // With a null listener the result is dropped.
                if (serviceRequestListener != null) {
                    serviceRequestListener.onServiceResponse(serviceRSAModel);
                }
            }
        });

    }

    public void getRequestData(ServiceRequestListener serviceRequestListener, HashMap<String, String> stringHashMap) {
        if (Connectivity.isConnected(mContext)) {
            getData(serviceRequestListener, stringHashMap);
        } else {
            sendSuccessResponse(null, serviceRequestListener);
        }
    }
}
