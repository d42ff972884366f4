/*
 * Fetches a device's activity history for an optional time window and reports it to an
 * ActHistoryListener. getActHistoryData checks connectivity, then getData cancels earlier requests
 * under TAG and queues a GSONRequest parsed into ActivityResAll. Success requires a non-null body
 * whose status field is 200; anything else becomes an error, and both outcomes are posted through
 * the PostExecutionThread from UIThread.getInstance().
 */
package com.weldazo.fleet.modules;

import android.content.Context;

import com.weldazo.fleet.listeners.ActHistoryListener;
import com.weldazo.fleet.model.people.ActivityResAll;
import com.weldazo.fleet.utils.Connectivity;
import com.weldazo.fleet.utils.InTouchUrls;
import com.weldazo.fleet.utils.IntouchLogs;
import com.weldazo.fleet.utils.MapsVolley;
import com.weldazo.intouch.R;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.weldazo.fleet.networking.GSONRequest;

import java.util.HashMap;
import java.util.Map;

public class PeopleActivityModule {
    public static final String TAG = PeopleActivityModule.class.getSimpleName();
    /**
     * Lazily created shared instance holding the first caller's Context.
     */
    public static PeopleActivityModule peopleActivityModule;
    private Context mContext;
    private PostExecutionThread mPostExecutionThread;

    public PeopleActivityModule(Context context) {
        this.mContext = context;
        this.mPostExecutionThread = UIThread.getInstance();
    }

    private void getData(final ActHistoryListener actHistoryListener, final String deviceID, final long startTime, final long endTime) {
        // Cancels earlier history queries under this tag, so results of a superseded query are not
        // delivered.
        MapsVolley.getRequestQueue().cancelAll(TAG);
        Request<ActivityResAll> request = new GSONRequest<ActivityResAll>(Request.Method.POST, InTouchUrls.getPeopleActivity(mContext), ActivityResAll.class, new Response.Listener<ActivityResAll>() {
            @Override
            public void onResponse(ActivityResAll response) {
                try {
                    if (response != null) {
                        // The status checked here is the one inside the parsed body, not the HTTP
                        // status.
                        if (response.getStatus() == 200) {
                            sendSuccessResponse(actHistoryListener, response);
                        } else {
                            sendErrorResponse(actHistoryListener, "On Error");
                        }
                    } else {
                        sendErrorResponse(actHistoryListener, "On Error");
                    }
                } catch (Exception e) {
                    // If handling throws, only the stack trace is printed and the listener
                    // receives no callback for this request.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                // All network failures map to one generic message; details are only printed.
                sendErrorResponse(actHistoryListener, "Something went wrong");
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("intouchId", deviceID);
                // Times of 0 or less are left out of the body; for example startTime 0 and endTime
                // 5000 posts only intouchId and endTime.
                if (startTime > 0) {
                    params.put("startTime", startTime + "");
                }
                if (endTime > 0) {
                    params.put("endTime", endTime + "");
                }
                // The same map is logged at debug and at error level.
                IntouchLogs.d(TAG, params.toString());
                IntouchLogs.e(TAG, params.toString());
                return params;
            }
        };
        request.setTag(TAG);
        request.setShouldCache(false);
        request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
        MapsVolley.getRequestQueue().add(request);

    }


    public static PeopleActivityModule getInstance(Context context) {
        if (peopleActivityModule == null) {
            peopleActivityModule = new PeopleActivityModule(context);
        }
        return peopleActivityModule;
    }


    private void sendErrorResponse(final ActHistoryListener historyListener, final String message) {
        mPostExecutionThread.post(new Runnable() {
            public void run() {
                if (historyListener != null) {
                    historyListener.onActHistoryError(message);
                }
            }
        });
    }

    private void sendSuccessResponse(final ActHistoryListener historyListener, final ActivityResAll activityResAll) {
        mPostExecutionThread.post(new Runnable() {
            public void run() {
                if (historyListener != null) {
                    historyListener.onActHistorySuccess(activityResAll);
                }
            }
        });
    }


    /**
     * Offline calls report internet_not_available as an error and queue nothing.
     */
    public void getActHistoryData(ActHistoryListener actHistoryListener, String deviceId, long startTime, long endTime) {
        if (Connectivity.isConnected(mContext)) {
            getData(actHistoryListener, deviceId, startTime, endTime);
        } else {
            sendErrorResponse(actHistoryListener, mContext.getString(R.string.internet_not_available));
        }
    }

}
