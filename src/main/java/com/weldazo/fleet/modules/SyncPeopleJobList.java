/*
 * Requests the people job list for one id and delivers the parsed PeopleJobSync to a TaskListener.
 * getJobList checks connectivity, then either queues the request in getData or reports an error at
 * once. getData cancels every queued request tagged TAG before adding its own, so overlapping
 * calls leave only the latest in flight. Every failure path (offline, HTTP error, wrong status or
 * a thrown exception) delivers the same text "error" through onTaskError via mPostExecutionThread.
 */
package com.weldazo.fleet.modules;

import android.content.Context;

import com.weldazo.fleet.listeners.TaskListener;
import com.weldazo.fleet.model.people.PeopleJobSync;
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

public class SyncPeopleJobList {
    public static final String TAG = "SyncPeopleJobList";
    public static SyncPeopleJobList sInstance;
    private Context mContext;
    private PostExecutionThread mPostExecutionThread;

    public SyncPeopleJobList(Context context) {
        this.mContext = context;
        this.mPostExecutionThread = UIThread.getInstance();
    }

    /**
     * Creates the shared instance lazily and keeps the first Context passed.
     */
    public static SyncPeopleJobList getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new SyncPeopleJobList(context);
        }
        return sInstance;
    }

    private void getData(final TaskListener taskListener, final String vehicleID) {
        // Cancelled requests never reach their listeners. A caller whose request is superseded
        // gets neither success nor error.
        MapsVolley.getRequestQueue().cancelAll(TAG);
        GSONRequest<PeopleJobSync> request = new GSONRequest<PeopleJobSync>(Request.Method.POST, InTouchUrls.syncPoepleJobList(mContext), PeopleJobSync.class,
                new Response.Listener<PeopleJobSync>() {
                    @Override
                    public void onResponse(PeopleJobSync peopleJobSync) {
                        try {
                            // Success needs a non-null body whose status field equals 200. A
                            // parsed body with status 404, for example, goes to onTaskError with
                            // "error".
                            if (peopleJobSync != null && peopleJobSync.getStatus() == 200)
                                sendSuccessResponse(taskListener, peopleJobSync);
                            else
                                sendErrorResponse(taskListener, "error");
                        } catch (Exception e) {
                            e.printStackTrace();
                            sendErrorResponse(taskListener, "error");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                sendErrorResponse(taskListener, "error");
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<>();
                // The vehicleID argument is sent under the key intouchId and is logged at both
                // debug and error level.
                map.put("intouchId", vehicleID);
                IntouchLogs.d(TAG, map.toString());
                IntouchLogs.e(TAG, map.toString());
                return map;
            }
        };

        request.setTag(TAG);
        request.setShouldCache(false);
        // Uses a 30 s timeout and one retry, with the retry waiting 60 s.
        request.setRetryPolicy(new DefaultRetryPolicy(30 * 1000, 1, 1));
        MapsVolley.getRequestQueue().add(request);
    }

    private void sendSuccessResponse(TaskListener taskListener, PeopleJobSync jobListResAll) {
        mPostExecutionThread.post(new Runnable() {
            @Override
            public void run() {
                // With a null listener the result is discarded.
                if (taskListener != null) {
                    taskListener.onTaskList(jobListResAll);
                }
            }
        });
    }

    private void sendErrorResponse(TaskListener taskListener, final String error) {
        mPostExecutionThread.post(new Runnable() {
            @Override
            public void run() {
                if (taskListener != null) {
                    taskListener.onTaskError(error);
                }
            }
        });
    }

    public void getJobList(TaskListener taskListener, String vehicleID) {
        if (Connectivity.isConnected(mContext)) {
            getData(taskListener, vehicleID);
        } else {
            // Being offline gives the same "error" text as a server failure, so the listener
            // cannot tell the two apart.
            sendErrorResponse(taskListener, "error");
        }
    }
}
