/*
 * Loads one vehicle's alarm log for a calendar day as an AlarmLog array through a POST GSONRequest
 * and posts the result or an error text to the listener on the UI thread. Before sending,
 * getVehicleAlarm asks AccessTokenRefresh whether the token is stale and, if so, refreshes it
 * first; a 401 whose body reads "token_expired" triggers another refresh. Because the module is
 * its own RefreshTokenListener, a successful refresh re-sends the request using the vehicleId and
 * date fields saved by the last getVehicleAlarm call, so a newer call replaces the values an older
 * refresh will use. getVehicleAlarm must be called first because it is the only place that sets
 * mPostExecutionThread.
 */
package com.weldazo.fleet.modules;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.weldazo.fleet.listeners.BaseAPIListener;
import com.weldazo.fleet.listeners.RefreshTokenListener;
import com.weldazo.fleet.listeners.VehicleAlarmLogListener;
import com.weldazo.fleet.model.AlarmLog;
import com.weldazo.fleet.utils.MapsVolley;
import com.weldazo.fleet.utils.Urls;

import com.weldazo.fleet.networking.GSONRequest;

import java.util.Calendar;
import java.util.Date;

public class AlarmReportModule implements RefreshTokenListener {
    private Context mContext;
    public static final String TAG = "AlarmReportModule";
    public static AlarmReportModule sInstance;
    /**
     * Parameters of the latest request, kept so OnRefreshTokenSuccess can re-send it.
     */
    String vehicleId;
    Date date;
    /**
     * Left null by the constructor and set only in getVehicleAlarm.
     */
    private PostExecutionThread mPostExecutionThread;

    public AlarmReportModule(Context context) {
        mContext = context;
    }

    public static AlarmReportModule getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AlarmReportModule(context);
        }
        return sInstance;
    }

    private void getData(final String vehicleId, final Date date,
                         final VehicleAlarmLogListener vehicleReportListener) {
        // Cancelling by tag drops any alarm request still pending, so only the newest one delivers
        // a callback.
        MapsVolley.getRequestQueue().cancelAll(TAG);
        // Day bounds in milliseconds become Unix seconds: 1,700,000,000,999 ms turns into
        // 1,700,000,000 s, with the .999 of the end of day truncated away.
        String getVehicleReport = Urls.getAlarmLog(mContext, vehicleId, getStartOfDay(date) / 1000, getEndOfDay(date) / 1000);

        GSONRequest<AlarmLog[]> request = new GSONRequest<AlarmLog[]>(Request.Method.POST, getVehicleReport, AlarmLog[].class,
                new Response.Listener<AlarmLog[]>() {
                    @Override
                    public synchronized void onResponse(AlarmLog[] response) {
                        try {
                            sendSuccessMessage(response, vehicleReportListener);
                        } catch (Exception e) {
                            e.printStackTrace();
                            sendErrorMessage("Error", vehicleReportListener);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                // Only a 401 whose body is "token_expired" (any case) refreshes; any other 401
                // logs out with false, and every other failure, including one with no network
                // response, gets the generic message.
                if (error.networkResponse != null && error.networkResponse.statusCode == 401) {
                    // The body is decoded with the platform default charset.
                    if (new String(error.networkResponse.data).equalsIgnoreCase("token_expired")) {

                        onTokenExpired(vehicleReportListener);
                    } else {
                        // Called directly on the listener rather than posted through
                        // mPostExecutionThread.
                        vehicleReportListener.onLogOut(false);
                    }
                } else {
                    sendErrorMessage("Something went wrong", vehicleReportListener);
                }
            }
        });

        request.setTag(TAG);
        request.setShouldCache(false);
        request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
        MapsVolley.getRequestQueue().add(request);
    }

    private void sendErrorMessage(final String message, final VehicleAlarmLogListener vehicleReportListener) {
        mPostExecutionThread.post(new Runnable() {
            public void run() {
                if (vehicleReportListener != null) {
                    vehicleReportListener.onError(message);
                }
            }
        });
    }

    private void sendSuccessMessage(final AlarmLog[] drivesReports, final VehicleAlarmLogListener vehicleReportListener) {
        mPostExecutionThread.post(new Runnable() {
            public void run() {
                if (vehicleReportListener != null) {
                    vehicleReportListener.onVehicleAlarmLogResponse(drivesReports);
                }
            }
        });
    }

    @Override
    public void OnRefreshTokenSuccess(BaseAPIListener baseAPIListener) {
        if (baseAPIListener != null) {
            getData(vehicleId, date, (VehicleAlarmLogListener) baseAPIListener);
        }
    }

    @Override
    public void onRefreshTokenNetworkFailure(BaseAPIListener baseAPIListener) {
        if (baseAPIListener != null) {
            baseAPIListener.onError("Something went wrong");
        }
    }

    @Override
    public void onLogOut(BaseAPIListener baseAPIListener) {
        if (baseAPIListener != null) {
            ((VehicleAlarmLogListener) baseAPIListener).onLogOut(true);
        }
    }

    /**
     * Uses the default time zone: a date at 14:30 becomes 23:59:59.999 on the same local day.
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

    public void getVehicleAlarm(String vehicleId, Date date, final VehicleAlarmLogListener vehicleReportListener) {
        this.vehicleId = vehicleId;
        this.date = date;
        mPostExecutionThread = UIThread.getInstance();
        if (AccessTokenRefresh.getInstance(mContext).needAccessTokenRefresh()) {
            // Passing this as the refresh listener makes a successful refresh re-run getData
            // through OnRefreshTokenSuccess.
            AccessTokenRefresh.getInstance(mContext).refreshToken(this, vehicleReportListener);
        } else {
            getData(vehicleId, date, vehicleReportListener);
        }
    }

    /**
     * Refreshes without consulting needAccessTokenRefresh, since the server has already rejected
     * the token.
     */
    public void onTokenExpired(VehicleAlarmLogListener vehicleReportListener) {
        AccessTokenRefresh.getInstance(mContext).refreshToken(this, vehicleReportListener);
    }

}
