/*
 * Requests live details for one child from the server and hands the parsed result to a
 * LiveChildDetailsListener. getLiveChildDetailsData reports an error at once when offline;
 * otherwise getData queues a form-encoded POST carrying the user token and the child id. The
 * response handler accepts only a body whose status is 200. Every other outcome, including Volley
 * errors and exceptions in the handler, becomes an error message. Both outcomes reach the listener
 * through sendSuccessResponse or sendErrorResponse, which post to the UIThread executor.
 */
package com.weldazo.fleet.modules;

import android.content.Context;

import com.weldazo.fleet.listeners.LiveChildDetailsListener;
import com.weldazo.fleet.model.schoolbus.LiveChildDetails;
import com.weldazo.fleet.utils.Connectivity;
import com.weldazo.fleet.utils.InTouchUrls;
import com.weldazo.fleet.utils.IntouchLogs;
import com.weldazo.fleet.utils.MapsVolley;
import com.weldazo.fleet.utils.Utils;
import com.weldazo.intouch.R;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.weldazo.fleet.networking.GSONRequest;

import java.util.HashMap;
import java.util.Map;

public class GetLiveChildDetailsModule {

    public final static String TAG = GetLiveChildDetailsModule.class.getSimpleName();
    /**
     * Lazily created shared instance, filled and returned by getInstance.
     */
    public static GetLiveChildDetailsModule getLiveChildDetailsModule;
    private PostExecutionThread mPostExecutionThread;
    private Context mContext;

    public GetLiveChildDetailsModule(Context context) {
        mContext = context;
        mPostExecutionThread = UIThread.getInstance();
    }

    private void getData(final LiveChildDetailsListener liveChildDetailsListener, final String mChildId) {

        String url = InTouchUrls.getLiveChildDetailsUrl(mContext);

        Request<LiveChildDetails> liveChildDetailsRequest = new GSONRequest<LiveChildDetails>(Request.Method.POST, url, LiveChildDetails.class,
                new Response.Listener<LiveChildDetails>() {
                    @Override
                    public void onResponse(LiveChildDetails details) {
                        try {

                            // The null check on the status comes first so the comparison with 200
                            // never unboxes a null.
                            if (details != null && details.getStatus() != null && details.getStatus() == 200) {
                                sendSuccessResponse(liveChildDetailsListener, details);
                                IntouchLogs.e(TAG, "Live Child Details Response Success");

                            } else {

                                IntouchLogs.e(TAG, "live child details Response is NULL");
                                // A body with any status other than 200 is reported with the same
                                // message as a null body.
                                sendErrorResponse(liveChildDetailsListener, "Live Child details Response is NULL");
                            }

                        } catch (Exception e) {
                            IntouchLogs.e(TAG, "Exception: " + e.toString());
                            sendErrorResponse(liveChildDetailsListener, "Exception");
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                IntouchLogs.e(TAG, "onErrorResponse" + error.toString());
                error.printStackTrace();
                // Every Volley failure, timeouts included, reaches the listener as this one fixed
                // message.
                sendErrorResponse(liveChildDetailsListener, "Something went wrong");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> hashMap = new HashMap<>();
                hashMap.put("Content-Type", "application/x-www-form-urlencoded");

                return hashMap;
            }

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();

                params.put("token", Utils.getUserToken(mContext));
                // The child id is sent exactly as the caller passed it, next to the stored user
                // token.
                params.put("childId", mChildId);

                // Only key names are logged, so the token and child id values stay out of the log.
                IntouchLogs.e(TAG, "getLiveChildDetails - params: " + params.keySet().toString());

                return params;
            }
        };

        // Set the tag on the request.
        liveChildDetailsRequest.setShouldCache(false);
        // The tag lets the queue's cancelAll(TAG) drop this module's pending requests; caching is
        // switched off just above so every call reaches the server.
        liveChildDetailsRequest.setTag(TAG);
        // One retry with multiplier 1.0: the first try may take 30000 ms and the retry 30000 +
        // 30000 × 1.0 = 60000 ms before the error listener runs.
        liveChildDetailsRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
        MapsVolley.getRequestQueue().add(liveChildDetailsRequest);
    }

    /**
     * @param context
     * @return Returns instance of GetLiveChildDetailsModule class
     */
    public static GetLiveChildDetailsModule getInstance(Context context) {
        // Built on first call with the context passed then; later calls reuse that object and
        // ignore their own context argument.
        if (getLiveChildDetailsModule == null) {
            getLiveChildDetailsModule = new GetLiveChildDetailsModule(context);
        }

        return getLiveChildDetailsModule;
    }

    /**
     * Posts to the executor; with a null listener the message is neither delivered nor logged.
     */
    private void sendErrorResponse(final LiveChildDetailsListener liveChildDetailsListener, final String message) {
        mPostExecutionThread.post(new Runnable() {
            @Override
            public void run() {
                if (liveChildDetailsListener != null) {
                    IntouchLogs.e(TAG, message);
                    liveChildDetailsListener.onLiveChildDetailsError(message);
                }
            }
        });
    }

    private void sendSuccessResponse(final LiveChildDetailsListener liveChildDetailsListener, final LiveChildDetails liveChildDetails) {
        mPostExecutionThread.post(new Runnable() {
            @Override
            public void run() {
                if (liveChildDetailsListener != null) {
                    liveChildDetailsListener.onLiveChildDetailsResponse(liveChildDetails);
                }
            }
        });
    }

    public void getLiveChildDetailsData(LiveChildDetailsListener liveChildDetailsListener, String childId) {
        if (Connectivity.isConnected(mContext)) {
            getData(liveChildDetailsListener, childId);
        } else {
            // Offline, the listener gets the localized no-internet text and no request is made.
            sendErrorResponse(liveChildDetailsListener, mContext.getString(R.string.internet_not_available));
        }
    }
}
