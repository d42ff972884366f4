/*
 * Posts a caller-built map of form fields to the RSA request URL and reports the parsed
 * ServiceRSAModel to an RSARequestListener. getRequestData checks connectivity before getData
 * queues a GSONRequest. There is no separate error callback: being offline and network failures
 * both reach onRSAResponse with null, so listeners must treat null as failure. The callback is
 * posted via the PostExecutionThread from UIThread.getInstance().
 */
package com.weldazo.fleet.modules;

import android.content.Context;

import com.weldazo.fleet.listeners.RSARequestListener;
import com.weldazo.fleet.model.ServiceRSAModel;
import com.weldazo.fleet.utils.Connectivity;
import com.weldazo.fleet.utils.InTouchUrls;
import com.weldazo.fleet.utils.IntouchLogs;
import com.weldazo.fleet.utils.MapsVolley;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.weldazo.fleet.networking.GSONRequest;

import java.util.HashMap;
import java.util.Map;

public class RSARequestModule {
    public static final String TAG = RSARequestModule.class.getSimpleName();
    public static RSARequestModule rsaRequestModule;
    private Context mContext;
    private PostExecutionThread mPostExecutionThread;


    public RSARequestModule(Context context) {
        this.mContext = context;
        mPostExecutionThread = UIThread.getInstance();
    }


    private void getData(final RSARequestListener rsaRequestListener, final HashMap<String, String> stringHashMap) {
        Request<ServiceRSAModel> request = new GSONRequest<ServiceRSAModel>
                (1, InTouchUrls.getRequestRSA(mContext), ServiceRSAModel.class, new Response.Listener<ServiceRSAModel>() {
                    @Override
                    public void onResponse(ServiceRSAModel response) {
                        try {
                            // If parsing yielded null, getStatus throws here and the catch only
                            // prints it, so no callback is posted in that case.
                            IntouchLogs.d(TAG, response.getStatus() + " :: " + response.getReqStatus());
                            sendSuccessResponse(response, rsaRequestListener);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                        // Failures are signalled by passing null to the same success callback.
                        sendSuccessResponse(null, rsaRequestListener);
                    }
                }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // The caller's map is copied only when Volley builds the body, so changes made to
                // it after getRequestData returns but before sending may be included.
                params.putAll(stringHashMap);
                IntouchLogs.d(TAG, params + "");
                return params;
            }
        };
        request.setTag(TAG);
        request.setShouldCache(false);
        request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
        MapsVolley.getRequestQueue().add(request);
    }


    /**
     * Returns the existing instance if there is one; the context argument is then ignored.
     */
    public static RSARequestModule getInstance(Context context) {
        if (rsaRequestModule == null) {
            rsaRequestModule = new RSARequestModule(context);
        }
        return rsaRequestModule;
    }

    private void sendSuccessResponse(final ServiceRSAModel serviceRSAModel, final RSARequestListener rsaRequestListener) {
        mPostExecutionThread.post(new Runnable() {
            public void run() {
                if (rsaRequestListener != null) {
                    rsaRequestListener.onRSAResponse(serviceRSAModel);
                }
            }
        });
    }


    public void getRequestData(RSARequestListener rsaRequestListener, HashMap<String, String> stringHashMap) {
        if (Connectivity.isConnected(mContext)) {
            getData(rsaRequestListener, stringHashMap);
        } else {
            // Being offline is reported as a null model, the same as a network error.
            sendSuccessResponse(null, rsaRequestListener);
        }
    }
}
