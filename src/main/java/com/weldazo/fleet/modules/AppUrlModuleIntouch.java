/*
 * Fetches an AppUrlModel from the fixed InTouch app-URL endpoint with a GET and posts the result,
 * or an error text, to an AppUrlIntouchListener on the UI thread. getAppUrl is the entry point: it
 * checks connectivity first and, when offline, reports the txt_error_net string instead of
 * sending. Unlike the other modules, getInstance builds a fresh object on every call, so no state
 * is shared between callers.
 */
package com.weldazo.fleet.modules;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.weldazo.fleet.listeners.AppUrlIntouchListener;
import com.weldazo.fleet.model.appurl.AppUrlModel;
import com.weldazo.fleet.utils.Connectivity;
import com.weldazo.fleet.utils.InTouchUrls;
import com.weldazo.fleet.utils.MapsVolley;
import com.weldazo.intouch.R;

import com.weldazo.fleet.networking.GSONRequest;

import java.util.Date;

public class AppUrlModuleIntouch {
    private Context mContext;
    public static final String TAG = "AppUrlModuleIntouch";
    String vehicleId;
    Date date;
    private PostExecutionThread mPostExecutionThread;

    public AppUrlModuleIntouch(Context context) {
        mContext = context;
    }

    public static AppUrlModuleIntouch getInstance(Context context) {
        // Every call returns a new instance; earlier instances and their pending requests are
        // unaffected.
        return new AppUrlModuleIntouch(context);
    }

    private void getData(final AppUrlIntouchListener appUrlIntouchListener) {
        // The URL takes no context or user data, so every caller hits the same endpoint.
        String getAppUrl = InTouchUrls.getAppUrl();


        GSONRequest<AppUrlModel> request = new GSONRequest<AppUrlModel>(Request.Method.GET, getAppUrl, AppUrlModel.class,

                new Response.Listener<AppUrlModel>() {
                    @Override
                    public void onResponse(AppUrlModel response) {
                        try {
                            sendSuccessMessage(appUrlIntouchListener, response);

                        } catch (Exception e) {
                            e.printStackTrace();
                            sendErrorResponse("Error", appUrlIntouchListener);
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                sendErrorResponse("Something went wrong", appUrlIntouchListener);
            }
        });

        request.setTag(TAG);
        request.setShouldCache(false);
        // 10-second timeout, a third of the other modules' 30 seconds, with one retry.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
        MapsVolley.getRequestQueue().add(request);
    }

    private void sendErrorResponse(final String errorMessage, final AppUrlIntouchListener appUrlIntouchListener) {
        // A null listener drops the error silently.
        mPostExecutionThread.post(new Runnable() {
            public void run() {
                if (appUrlIntouchListener != null) {
                    appUrlIntouchListener.onErrorResponse(errorMessage);
                }
            }
        });
    }

    private void sendSuccessMessage(final AppUrlIntouchListener appUrlIntouchListener, final AppUrlModel appUrlModel) {
        mPostExecutionThread.post(new Runnable() {
            public void run() {
                if (appUrlIntouchListener != null) {
                    appUrlIntouchListener.onSuccessResponse(appUrlModel);
                }
            }
        });
    }


    public void getAppUrl(final AppUrlIntouchListener appUrlIntouchListener) {
        // Set before either branch because both the offline error and the request callbacks post
        // through it.
        mPostExecutionThread = UIThread.getInstance();
        if (Connectivity.isConnected(mContext)) {
            getData(appUrlIntouchListener);
        } else {
            // The offline message comes from resources, so no request is queued and the error
            // still arrives on the UI thread.
            sendErrorResponse(mContext.getResources().getString(R.string.txt_error_net), appUrlIntouchListener);
        }
    }
}
