/*
 * Fetches alert data for one vehicle from InTouch endpoints and posts the parsed
 * AlertDataResponseAll, or an error text, to a VehicleAlarmLogListenerIntouch on the UI thread.
 * getVehicleAlarm sends a form POST for a whole local day, with entity, token and from/to in
 * seconds; getVehicleUnPluggedAlarm sends a GET with the raw date in milliseconds. Both cancel
 * pending requests under the caller's tag first, so repeated calls with one tag keep only the
 * newest. Neither path refreshes the token, and every HTTP failure becomes the same generic
 * message.
 */
package com.weldazo.fleet.modules;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.weldazo.fleet.listeners.VehicleAlarmLogListenerIntouch;
import com.weldazo.fleet.model.alertdata.AlertDataResponseAll;
import com.weldazo.fleet.utils.InTouchUrls;
import com.weldazo.fleet.utils.IntouchLogs;
import com.weldazo.fleet.utils.MapsVolley;
import com.weldazo.fleet.utils.Utils;

import com.weldazo.fleet.networking.GSONRequest;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class AlarmReportModuleIntouch {
    private Context mContext;
    public static final String TAG = "AlarmReportModuleIntouch";
    /**
     * Built from the application context, so the singleton holds no reference to the caller's
     * activity context.
     */
    public static AlarmReportModuleIntouch sInstance;
    /**
     * Written by both public methods; the requests themselves use the method arguments, not these
     * fields.
     */
    String vehicleId;
    Date date;
    /**
     * Set by both public methods before any request is sent, since the private senders post
     * results through it.
     */
    private PostExecutionThread mPostExecutionThread;

    public AlarmReportModuleIntouch(Context context) {
        mContext = context;
    }

    public static AlarmReportModuleIntouch getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AlarmReportModuleIntouch(context.getApplicationContext());
        }
        return sInstance;
    }

    private void getData(final String vehicleID, final Date date,
                         final VehicleAlarmLogListenerIntouch vehicleReportListener, String tag) {
        // Volley rejects a null tag in cancelAll, so callers must pass a non-null tag.
        MapsVolley.getRequestQueue().cancelAll(tag);
        // The URL carries the same from/to seconds that getParams sends again in the body.
        String getVehicleReport = InTouchUrls.getAlarmLog(mContext, vehicleID, getStartOfDay(date) / 1000, getEndOfDay(date) / 1000);

        GSONRequest<AlertDataResponseAll> request = new GSONRequest<AlertDataResponseAll>(Request.Method.POST, getVehicleReport, AlertDataResponseAll.class,
                new Response.Listener<AlertDataResponseAll>() {
                    @Override
                    public synchronized void onResponse(AlertDataResponseAll response) {
                        try {
                            // Success needs a non-empty alert list; a null or empty result reaches
                            // the listener as onError with the text "null", not as an empty
                            // success.
                            if (response != null && response.getMmitrackerv3Alertdata() != null && response.getMmitrackerv3Alertdata().size() > 0) {
                                sendSuccessMessage(response, vehicleReportListener);
                                IntouchLogs.d(TAG, "onResponse: " + response);
                                IntouchLogs.e(TAG, "onResponse: " + response);
                            } else {
                                IntouchLogs.d(TAG, "DrivesReports is null");
                                IntouchLogs.e(TAG, "DrivesReports is null");
                                sendErrorMessage("null", vehicleReportListener);
                            }
                        } catch (Exception e) {
                            IntouchLogs.d(TAG, "exception: " + e.toString());
                            IntouchLogs.e(TAG, "exception: " + e.toString());
                            e.printStackTrace();
                            IntouchLogs.d(TAG, "Some Error: ");
                            sendErrorMessage("Error", vehicleReportListener);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // There is no 401 or token-expiry branch here, unlike AlarmReportModule.
                error.printStackTrace();
                IntouchLogs.d(TAG, "onErrorResponse: " + error.toString());
                IntouchLogs.e(TAG, "onErrorResponse: " + error.toString());

                sendErrorMessage("Something went wrong", vehicleReportListener);

            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> userData = new HashMap<>();
                userData.put("entityId", vehicleID);
                userData.put("token", Utils.getUserToken(mContext));
                userData.put("alarmType", "");
                userData.put("status", "");
                userData.put("from", String.valueOf(getStartOfDay(date) / 1000));
                userData.put("to", String.valueOf(getEndOfDay(date) / 1000));
                // Keep the user token out of the logs
                Map<String, String> loggedParams = new HashMap<>(userData);
                loggedParams.remove("token");
                IntouchLogs.d(TAG, "params: " + loggedParams.toString());
                IntouchLogs.e(TAG, "params: " + loggedParams.toString());
                return userData;
            }
        };
        request.setTag(tag);
        request.setShouldCache(false);
        request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
        MapsVolley.getRequestQueue().add(request);
    }

    private void getUnPluggedAlarmData(final String vehicleId, final Date date,
                                       final VehicleAlarmLogListenerIntouch alarmLogListener, String tag) {
        MapsVolley.getRequestQueue().cancelAll(tag);
        // Unlike getData, this passes the exact instant in milliseconds, not day bounds in
        // seconds.
        String getVehicleReport = InTouchUrls.getAlarmUnPluggedLog(mContext, vehicleId, date.getTime());

        // A plain GET with no body or header overrides.
        GSONRequest<AlertDataResponseAll> request = new GSONRequest<AlertDataResponseAll>(Request.Method.GET, getVehicleReport, AlertDataResponseAll.class,
                new Response.Listener<AlertDataResponseAll>() {
                    @Override
                    public synchronized void onResponse(AlertDataResponseAll response) {
                        try {
                            // No emptiness check here: whatever GSONRequest parses is forwarded as
                            // success.
                            sendSuccessMessage(response, alarmLogListener);
                        } catch (Exception e) {
                            e.printStackTrace();
                            sendErrorMessage("Error", alarmLogListener);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                sendErrorMessage("Something went wrong", alarmLogListener);

            }
        });
        // Caching is not turned off for this request, so Volley's default caching applies.
        request.setTag(tag);
        request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
        MapsVolley.getRequestQueue().add(request);
    }

    /**
     * A null listener drops the message silently.
     */
    private void sendErrorMessage(final String message, final VehicleAlarmLogListenerIntouch vehicleReportListener) {
        mPostExecutionThread.post(new Runnable() {
            public void run() {
                if (vehicleReportListener != null) {
                    vehicleReportListener.onError(message);
                }
            }
        });
    }

    private void sendSuccessMessage(final AlertDataResponseAll drivesReports, final VehicleAlarmLogListenerIntouch vehicleReportListener) {
        mPostExecutionThread.post(new Runnable() {
            public void run() {
                if (vehicleReportListener != null) {
                    vehicleReportListener.onVehicleAlarmLogResponse(drivesReports);
                }
            }
        });
    }


    /**
     * Default time zone; a date at 14:30 becomes 23:59:59.999 on the same local day.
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

    /**
     * A date at 14:30 becomes 00:00:00.000 on the same local day.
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

    public void getVehicleAlarm(String vehicleId, Date date, final VehicleAlarmLogListenerIntouch vehicleReportListener, String tag) {
        this.vehicleId = vehicleId;
        this.date = date;
        // Must be assigned before getData, because both result paths post through it.
        mPostExecutionThread = UIThread.getInstance();
        getData(vehicleId, date, vehicleReportListener, tag);
    }

    public void getVehicleUnPluggedAlarm(String vehicleId, Date date, final VehicleAlarmLogListenerIntouch alarmLogListener, String tag) {
        this.vehicleId = vehicleId;
        this.date = date;
        mPostExecutionThread = UIThread.getInstance();
        getUnPluggedAlarmData(vehicleId, date, alarmLogListener, tag);
    }
}
