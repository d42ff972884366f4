/*
 * Requests one vehicle's drives for a single calendar day and delivers the parsed
 * DriveResponseIntouch to a listener on the UI thread. getVehicleReport stores the vehicle and
 * date, picks the UI thread poster and calls getData. getData cancels any request still queued
 * under this class's tag. It then turns the date into the start and end of its local day in
 * seconds and posts them with the vehicle id and user token. getInstance keeps one shared instance
 * built on the application context, so the stored fields and poster are shared by all callers.
 */
package com.weldazo.fleet.modules;

import android.content.Context;

import com.weldazo.fleet.listeners.VehicleDriveListenerIntouch;
import com.weldazo.fleet.model.activity_drive_model.DriveResponseIntouch;
import com.weldazo.fleet.utils.InTouchUrls;
import com.weldazo.fleet.utils.IntouchLogs;
import com.weldazo.fleet.utils.MapsVolley;
import com.weldazo.fleet.utils.Utils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.weldazo.fleet.networking.GSONRequest;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Fetches a vehicle's drives for a single day
 */
public class DrivesReportModuleIntouch {

    public static final String TAG = DrivesReportModuleIntouch.class.getSimpleName();

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    public static DrivesReportModuleIntouch sInstance;

    private PostExecutionThread mPostExecutionThread;

    private Context mContext;

    String vehicleId;

    Date date;

    public DrivesReportModuleIntouch(Context context) {
        mContext = context;
    }

    private void getData(final String vehicleId , final  Date date, final VehicleDriveListenerIntouch vehicleReportListener) {

        // Cancelling everything tagged with TAG before adding the new request means only the
        // latest day asked for delivers a result; an earlier request still pending gets neither
        // callback.
        MapsVolley.getRequestQueue().cancelAll(TAG);
        // Dividing by 1000 turns milliseconds into whole seconds; for a 24-hour day endTime is
        // startTime plus 86399, since the trailing 999 ms are truncated.
        String getDrivesUrl = InTouchUrls.getActivityDrives(mContext, vehicleId, Utils.getAccountId(mContext), getStartOfDay(date)/1000, getEndOfDay(date)/1000);
        IntouchLogs.d(TAG, "getDrivesUrl: " + getDrivesUrl);
        Request request = new GSONRequest<>(Request.Method.POST, getDrivesUrl, DriveResponseIntouch.class,
                new Response.Listener<DriveResponseIntouch>() {
                    @Override
                    public synchronized void onResponse(DriveResponseIntouch res) {
                        try {
                            // A throw while posting the result is turned into one error callback
                            // with the text Error.
                            sendSuccessMessage(res, vehicleReportListener);
                        } catch (Exception e) {
                            e.printStackTrace();
                            sendErrorMessage("Error", vehicleReportListener);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                sendErrorMessage("Something went wrong", vehicleReportListener);
            }
        }) {
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // The body repeats the entity and time range carried in the URL and adds the user
                // token; only the keys are logged.
                params.put("entityId", vehicleId);
                params.put("token", Utils.getUserToken(mContext));
                params.put("startTime", String.valueOf(getStartOfDay(date) / 1000));
                params.put("endTime", String.valueOf(getEndOfDay(date) / 1000));

                IntouchLogs.d(TAG, String.valueOf(params.keySet()));

                return params;
            }
        };
        // This tag is what the cancelAll at the top of getData matches.
        request.setTag(TAG);
        request.setShouldCache(false);
        request.setRetryPolicy(new DefaultRetryPolicy(30000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        MapsVolley.getRequestQueue().add(request);

    }

    public static DrivesReportModuleIntouch getInstance(Context context) {
        // Only the first call creates the instance; contexts passed later are ignored.
        if (sInstance == null) {
            sInstance = new DrivesReportModuleIntouch(context.getApplicationContext());
        }
        return sInstance;
    }

    private void sendErrorMessage(final String message, final VehicleDriveListenerIntouch vehicleReportListener) {
        mPostExecutionThread.post(new Runnable() {
            @Override
            public void run() {
                if (vehicleReportListener != null) {
                    vehicleReportListener.onError(String.valueOf(message));
                }
            }
        });
    }

    private void sendSuccessMessage(final DriveResponseIntouch drivesReports, final VehicleDriveListenerIntouch vehicleReportListener) {
        mPostExecutionThread.post(new Runnable() {
            @Override
            public void run() {
                if (vehicleReportListener != null) {
                    vehicleReportListener.onVehicleReportResponse(drivesReports);
                }
            }
        });
    }

    /**
     * Keeps the date and sets the time to 23:59:59.999 in the default time zone, giving the last
     * millisecond of that local day.
     */
    public  long getEndOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        return calendar.getTime().getTime();
    }

    /**
     * Sets the time to 00:00:00.000 in the default time zone, so a date at 15:30 local time maps
     * to that day's midnight.
     */
    public long getStartOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime().getTime();
    }

    public void getVehicleReport(String vehicleId, Date startDate, VehicleDriveListenerIntouch vehicleReportListener) {
        // These fields record the last request; getData works from its own parameters, not from
        // these fields.
        this.vehicleId = vehicleId;
        this.date = startDate;

        // Must be set before getData, since both send methods post through it.
        mPostExecutionThread = UIThread.getInstance();

        getData(vehicleId,startDate,vehicleReportListener);
    }

}
