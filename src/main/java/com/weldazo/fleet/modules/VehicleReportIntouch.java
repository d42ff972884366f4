/*
 * Posts a form-encoded request for one vehicle's drive events and parses the reply into
 * EventsIntouchResponseAll, which reaches the listener through the UIThread poster. The events
 * cover either a local calendar day or an explicit range. Both getVehicleReport overloads set the
 * poster and call getData at once. There is no token-refresh path here; instead the user token
 * travels as a form field. getData builds the URL and the form body from the same inputs, and
 * every network or handling failure reaches the listener as onError with the text Error.
 */
package com.weldazo.fleet.modules;

import android.content.Context;

import com.weldazo.fleet.listeners.VehicleReportListenerIntouch;
import com.weldazo.fleet.model.activity_drive_model.EventsIntouchResponseAll;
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

public class VehicleReportIntouch {

    public static final String TAG = "VehicleReportIntouch";
    /**
     * Created on the first getInstance call, keeping that call's Context.
     */
    public static VehicleReportIntouch sVehicleReport = null;
    private Context mContext;
    String vehicleId;
    Date date;
    /**
     * The getVehicleReport overloads set this just before getData, because the send helpers post
     * through it.
     */
    private PostExecutionThread mPostExecutionThread;

    public VehicleReportIntouch(Context context) {
        mContext = context;
    }

    public static VehicleReportIntouch getInstance(Context sContext) {
        if (sVehicleReport == null) {
            sVehicleReport = new VehicleReportIntouch(sContext);
        }

        return sVehicleReport;

    }

    private void sendErrorMessage(String message, VehicleReportListenerIntouch vehicleReportListener) {

        mPostExecutionThread.post(new Runnable() {
            @Override
            public void run() {
                if (vehicleReportListener != null) vehicleReportListener.onError("Error");
            }
        });
    }

    private void sendSuccessMessage(final EventsIntouchResponseAll vehicleReportModels, final VehicleReportListenerIntouch vehicleReportListener) {

        mPostExecutionThread.post(new Runnable() {
            @Override
            public void run() {
                if (vehicleReportListener != null)
                    vehicleReportListener.onVehicleReportResponse(vehicleReportModels);
            }
        });
    }


    private void getData(String alarms, String vehicleId, Date date, VehicleReportListenerIntouch vehicleReportListener) {


        getData(alarms, vehicleId, date, 0, 0, vehicleReportListener);

    }

    /**
     * alarm and the other arguments are captured by the anonymous request, which reads them again
     * whenever Volley calls getParams.
     */
    private void getData(final String alarm, String vehicleId, Date date, long fromDate, long toDate, final VehicleReportListenerIntouch vehicleReportListener) {


        String vurl;
        // The URL gets millisecond bounds from getStartOfDay and getEndOfDay, while getParams
        // sends the same day in seconds.
        if (date != null) {

            vurl = InTouchUrls.getDrivesEvents(mContext, vehicleId, getStartOfDay(date), getEndOfDay(date));

        } else {

            vurl = InTouchUrls.getDrivesEvents(mContext, vehicleId, fromDate, toDate);

        }

        Request request = new GSONRequest<EventsIntouchResponseAll>(Request.Method.POST, vurl,
                EventsIntouchResponseAll.class, new Response.Listener<EventsIntouchResponseAll>() {
            @Override
            public synchronized void onResponse(EventsIntouchResponseAll response) {

                try {
                    // Only a Runnable is posted here, so the catch covers posting, not the
                    // listener's own work.
                    sendSuccessMessage(response, vehicleReportListener);
                } catch (Exception e) {
                    e.printStackTrace();
                    sendErrorMessage("Error", vehicleReportListener);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // Every Volley error ends here, including an HTTP 401, and no refresh or logout is
                // attempted.
                sendErrorMessage("Something went wrong", vehicleReportListener);
            }
        }) {

            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> params = new HashMap<String, String>();
                // Declares the form encoding for the map that getParams returns.
                params.put("Content-Type", "application/x-www-form-urlencoded");
                return params;
            }

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("entityId", vehicleId);
                params.put("token", Utils.getUserToken(mContext));
                params.put("alarm", alarm);
                // The day case divides by 1000, so 86,400,000 ms is sent as 86400. The range case
                // sends fromDate and toDate unchanged, so the caller decides their unit.
                if (date != null) {
                    params.put("startTime", String.valueOf(getStartOfDay(date)/1000));
                    params.put("endTime", String.valueOf(getEndOfDay(date)/1000));
                } else {
                    params.put("startTime", String.valueOf(fromDate));
                    params.put("endTime", String.valueOf(toDate));
                }
                // keep the user token out of the log
                Map<String, String> loggedParams = new HashMap<String, String>(params);
                loggedParams.remove("token");
                IntouchLogs.e(TAG, "get drive events params-> " + loggedParams);
                return params;

            }
        };

        request.setTag(TAG);
        request.setShouldCache(false);
        // Sets a 30 s timeout with one retry; the multiplier of 1.0 doubles the timeout, so the
        // retry waits up to 60 s.
        request.setRetryPolicy(new DefaultRetryPolicy(
                30 * 1000, 1, 1.0f));

        MapsVolley.getRequestQueue().add(request);
    }

    public void getVehicleReport(String alarms, String vehicleId, Date date, VehicleReportListenerIntouch vehicleReportListener) {

        this.vehicleId = vehicleId;
        this.date = date;
        mPostExecutionThread = UIThread.getInstance();
        // The shorter getData passes a zero range, which is used only when date is null.
        getData(alarms, vehicleId, date, vehicleReportListener);
    }

    /**
     * Does not touch the date field, so it keeps the value from an earlier date-based call.
     */
    public void getVehicleReport(String alarms, String vehicleId, long fromDate, long toDate, VehicleReportListenerIntouch vehicleReportListener) {
        this.vehicleId = vehicleId;
        mPostExecutionThread = UIThread.getInstance();
        getData(alarms, vehicleId, null, fromDate, toDate, vehicleReportListener);

    }

    /**
     * Returns local midnight in the device time zone, in milliseconds.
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


    /**
     * Returns the last millisecond of the same local day, so the range stays inside the day the
     * Date falls on.
     */
    public long getEndOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        return calendar.getTime().getTime();
    }
}
