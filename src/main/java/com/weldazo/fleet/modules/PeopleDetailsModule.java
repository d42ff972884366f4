/*
 * Requests details for one intouchId and hands the inner PeopleDetails, not the whole
 * PeopleDetailsAll reply, to a PeopleDetailsListener. getPeopleDetails checks connectivity before
 * getData queues the GSONRequest. The response handler sends every non-success path to a single
 * error call at its end, and all listener calls are posted through the PostExecutionThread from
 * UIThread.getInstance(). Earlier requests are not cancelled, so overlapping calls each report
 * back.
 */
package com.weldazo.fleet.modules;

import android.content.Context;

import com.weldazo.fleet.listeners.PeopleDetailsListener;
import com.weldazo.fleet.model.people.PeopleDetails;
import com.weldazo.fleet.model.people.PeopleDetailsAll;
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

public class PeopleDetailsModule {
    public static final String TAG = PeopleDetailsModule.class.getSimpleName();
    /**
     * Lazily created shared instance holding the first caller's Context.
     */
    public static PeopleDetailsModule detailsModule;
    private Context mContext;
    private PostExecutionThread mPostExecutionThread;

    public PeopleDetailsModule(Context context) {
        this.mContext = context;
        mPostExecutionThread = UIThread.getInstance();
    }


    private void getData(final PeopleDetailsListener loginIntouchListener, final String vehicleId) {
        String loginUrl = InTouchUrls.getPeopleDetails(mContext);


        Request<PeopleDetailsAll> request = new GSONRequest<PeopleDetailsAll>(Request.Method.POST, loginUrl, PeopleDetailsAll.class, new Response.Listener<PeopleDetailsAll>() {
            @Override
            public void onResponse(PeopleDetailsAll response) {
                try {
                    // Success needs both a parsed body and a body status of 200.
                    if (response != null && response.getStatus() == 200) {
                        IntouchLogs.e(TAG, "onReponse status: " + response.getStatus());
                        sendSuccessResponse(response.getPeopleDetails(), loginIntouchListener);
                        // Skips the shared error call below; without it a successful reply would
                        // also report an error.
                        return;
                    } else {
                        IntouchLogs.e(TAG, "Reponse is null/not 200");
                    }
                } catch (Exception e) {
                    IntouchLogs.e(TAG, "Exception: " + e.toString());
                    e.printStackTrace();
                }
                // Reached for a null body, a status other than 200 or an exception, so each of
                // these yields one "On Error" callback.
                sendErrorResponse(loginIntouchListener, "On Error");
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                IntouchLogs.e(TAG, "onErrorResponse: " + error.toString());
                // Transport failures use the something_went_wrong string resource, unlike the
                // fixed "On Error" text above.
                sendErrorResponse(loginIntouchListener, mContext.getResources().getString(R.string.something_went_wrong));
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                HashMap<String, String> params = new HashMap<String, String>();
                // vehicleId is posted under the key intouchId.
                params.put("intouchId", vehicleId);
                IntouchLogs.e(TAG, params.toString());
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
    public static PeopleDetailsModule getInstance(Context context) {
        if (detailsModule == null) {
            detailsModule = new PeopleDetailsModule(context);
        }
        return detailsModule;
    }


    private void sendErrorResponse(final PeopleDetailsListener loginIntouchListener, final String message) {
        mPostExecutionThread.post(new Runnable() {
            public void run() {
                if (loginIntouchListener != null) {
                    LogUtils.LOGE(TAG, message);
                    loginIntouchListener.onError(message);
                }
            }
        });
    }

    private void sendSuccessResponse(final PeopleDetails responseLoginInTouch, final PeopleDetailsListener loginIntouchListener) {
        mPostExecutionThread.post(new Runnable() {
            public void run() {
                if (loginIntouchListener != null) {
                    loginIntouchListener.onResponse(responseLoginInTouch);
                }
            }
        });
    }


    /**
     * Entry point; offline calls report internet_not_available as an error and queue nothing.
     */
    public void getPeopleDetails(PeopleDetailsListener loginIntouchListener, String vehicleId) {
        if (Connectivity.isConnected(mContext)) {
            getData(loginIntouchListener, vehicleId);
        } else {
            sendErrorResponse(loginIntouchListener, mContext.getString(R.string.internet_not_available));
        }
    }
}
