/*
 * Posts a password change for the stored user to the server and hands the parsed ApiResponse to a
 * PasswordChangeListener. changePassword first picks the UI thread poster and then calls sendData.
 * sendData builds a Volley form POST whose body is the caller's map and queues it. The response
 * and error callbacks go through sendSuccessMessage or sendErrorMessage, which post the listener
 * call through that poster. Each getInstance call returns a fresh object, so the poster and
 * context are not shared between callers.
 */
package com.weldazo.fleet.modules;

import android.content.Context;

import com.weldazo.fleet.listeners.PasswordChangeListener;
import com.weldazo.fleet.model.ApiResponse;
import com.weldazo.fleet.utils.InTouchUrls;
import com.weldazo.fleet.utils.IntouchLogs;
import com.weldazo.fleet.utils.MapsVolley;
import com.weldazo.fleet.utils.UserPreference;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.weldazo.fleet.networking.GSONRequest;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Sends the change password request for the logged-in user
 */
public class ChangePasswordIntouch {

    public static final String TAG = ChangePasswordIntouch.class.getSimpleName();
    String vehicleId;

    /**
     * Assigned only in changePassword; both send methods use it, so they rely on changePassword
     * having run on this object first.
     */
    private PostExecutionThread mPostExecutionThread;

    private Context mContext;

    Date date;

    public ChangePasswordIntouch(Context context) {
        mContext = context;
    }

    public static ChangePasswordIntouch getInstance(Context context) {
        return new ChangePasswordIntouch(context);
    }

    private void sendData(final PasswordChangeListener listener, final Map<String,String> cardetailValues) {

        // The user id comes from the stored user and is turned into a string by concatenation
        // before the URL builder gets it.
        String url = InTouchUrls.changePassword(mContext,""+UserPreference.getUser(mContext).getUserId());
        Request request = new GSONRequest<>(Request.Method.POST, url, ApiResponse.class,
                new Response.Listener<ApiResponse>() {
                    @Override
                    public void onResponse(ApiResponse apiResponse) {
                        try {
                            // If posting the success callback throws, the listener instead gets
                            // one error callback with the text Error.
                            sendSuccessMessage(listener, apiResponse);
                        } catch (Exception e) {
                            e.printStackTrace();
                            sendErrorMessage("Error", listener);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                // Transport and HTTP failures reach the listener only as a fixed message; the
                // VolleyError detail is just printed.
                sendErrorMessage("Something went wrong", listener);
            }
        }) {
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<String, String>();
                // Marks the body as form-encoded, matching the key-value params returned by
                // getParams.
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }


            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();

                // The form body is a copy of exactly the caller's entries; only the key names are
                // logged, not the values.
                params.putAll(cardetailValues);
                IntouchLogs.d("Urls",""+String.valueOf(cardetailValues.keySet()));

                return params;
            }
        };
        request.setTag(TAG);
        // Caching is off so every call reaches the server rather than a stored reply.
        request.setShouldCache(false);
        // 30 second initial timeout with Volley's default retry count and backoff multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(30000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        MapsVolley.getRequestQueue().add(request);

    }

    private void sendErrorMessage(final String message, final PasswordChangeListener passwordChangeListener) {
        mPostExecutionThread.post(new Runnable() {
            @Override
            public void run() {
                // A null listener is allowed; the result is then dropped.
                if (passwordChangeListener != null) {
                    passwordChangeListener.onErrorMessage(String.valueOf(message));
                }
            }
        });
    }

    private void sendSuccessMessage(final PasswordChangeListener passwordChangeListener, final ApiResponse res) {
        mPostExecutionThread.post(new Runnable() {
            @Override
            public void run() {
                if (passwordChangeListener != null) {
                    passwordChangeListener.onPasswordChanged(res);
                }
            }
        });
    }

    public void changePassword(PasswordChangeListener passwordChangeListener, Map<String, String> params) {
        // The poster is picked before the request is queued, so the callbacks find it set.
        mPostExecutionThread = UIThread.getInstance();
        sendData(passwordChangeListener, params);
    }

}
