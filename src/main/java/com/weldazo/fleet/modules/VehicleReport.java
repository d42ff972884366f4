/*
 * Fetches status records for one vehicle with a Volley GET request and hands the parsed array to a
 * VehicleReportListener through the UIThread poster. The range is either one local calendar day or
 * an explicit from/to range. Each getVehicleReport overload stores its arguments in instance
 * fields, then either asks AccessTokenRefresh for a new token first or calls getData at once. This
 * class is itself the RefreshTokenListener, so after a refresh OnRefreshTokenSuccess sends the
 * request again from those stored fields. A 401 reply leads either back into that refresh path or
 * to a logout. Because the fields belong to the shared instance, a retry uses whatever the latest
 * call stored.
 */
package com.weldazo.fleet.modules;

import android.content.Context;

import com.weldazo.fleet.listeners.BaseAPIListener;
import com.weldazo.fleet.listeners.RefreshTokenListener;
import com.weldazo.fleet.listeners.VehicleReportListener;
import com.weldazo.fleet.model.VehicleReportModel;
import com.weldazo.fleet.utils.MapsVolley;
import com.weldazo.fleet.utils.Urls;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.weldazo.fleet.networking.GSONRequest;

import java.util.Calendar;
import java.util.Date;

public class VehicleReport implements RefreshTokenListener {

    public static final String TAG = "VehicleReport";
    /**
     * Created on the first getInstance call, and the Context given then is kept for every later
     * call.
     */
    public static VehicleReport sVehicleReport = null;
    private Context mContext;
    /**
     * vehicleId, date, fromDate and toDate hold the arguments of the latest getVehicleReport call,
     * and only OnRefreshTokenSuccess reads them, to repeat the request.
     */
    String vehicleId;
    Date date;
    long fromDate;
    long toDate;
    /**
     * Both getVehicleReport overloads assign this before any request is queued, because the send
     * helpers post through it.
     */
    private PostExecutionThread mPostExecutionThread;

    public VehicleReport(Context context) {
        mContext = context;
    }

    public static VehicleReport getInstance(Context sContext) {
        if (sVehicleReport == null) {
            sVehicleReport = new VehicleReport(sContext);
        }

        return sVehicleReport;

    }

    /**
     * Posts the callback instead of calling it, so onError runs through the UIThread poster; with
     * a null listener the posted task does nothing.
     */
    private void sendErrorMessage(String message, VehicleReportListener vehicleReportListener) {

        mPostExecutionThread.post(new Runnable() {
            @Override
            public void run() {

                if (vehicleReportListener != null) vehicleReportListener.onError(message);
            }
        });
    }

    private void sendSuccessMessage(final VehicleReportModel[] vehicleReportModels, final VehicleReportListener vehicleReportListener) {

        mPostExecutionThread.post(new Runnable() {
            @Override
            public void run() {
                if (vehicleReportListener != null)
                    vehicleReportListener.onVehicleReportResponse(vehicleReportModels);
            }
        });
    }

    /**
     * Rebuilds the request from the vehicleId, date, fromDate and toDate fields, which hold the last
     * values set by getVehicleReport. A null date uses the stored range. The listener must be a
     * VehicleReportListener or the cast throws.
     */
    @Override
    public void OnRefreshTokenSuccess(BaseAPIListener vehicleReportListener) {

        if (vehicleReportListener != null)
            getData(vehicleId, date, fromDate, toDate, (VehicleReportListener) vehicleReportListener);

    }

    @Override
    public void onRefreshTokenNetworkFailure(BaseAPIListener mBaseAPIListener) {
        // Calls onError directly rather than posting it, so it runs on whatever thread the refresh
        // code calls from.
        if (mBaseAPIListener != null)
            mBaseAPIListener.onError("Something went wrong");

    }

    @Override
    public void onLogOut(BaseAPIListener mBaseAPIListener) {
        // Passes true, while the 401 branch in getData passes false.
        if (mBaseAPIListener != null)
            ((VehicleReportListener) mBaseAPIListener).onLogOut(true);

    }

    public void onTokenExpired(VehicleReportListener vehicleReportListener) {

        // Passes this as the callback target, so the outcome comes back through
        // OnRefreshTokenSuccess, onRefreshTokenNetworkFailure or onLogOut.
        AccessTokenRefresh.getInstance(mContext).refreshToken(this, vehicleReportListener);


    }

    private void getData(String alarms, Date date, VehicleReportListener vehicleReportListener) {


        getData(alarms, date, 0, 0, vehicleReportListener);

    }

    private void getData(String vehicleId, Date date, long fromDate, long toDate, final VehicleReportListener vehicleReportListener) {


        String vurl;
        // With a date, the range is that whole local day: for a Date at 14:35 the bounds are
        // 00:00:00.000 and 23:59:59.999 of the same day, in milliseconds.
        if (date != null) {

            vurl = Urls.getVehicleStatus(mContext, vehicleId, getStartOfDay(date), getEndOfDay(date));

        } else {

            vurl = Urls.getVehicleStatus(mContext, vehicleId, fromDate, toDate);

        }

        Request request = new GSONRequest<VehicleReportModel[]>(Request.Method.GET, vurl,
                VehicleReportModel[].class, new Response.Listener<VehicleReportModel[]>() {
            @Override
            public synchronized void onResponse(VehicleReportModel[] response) {

                try {
                    // sendSuccessMessage only posts a Runnable, so this catch sees failures in
                    // posting, not exceptions the listener throws later.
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

                NetworkResponse networkResponse = error.networkResponse;
                // A 401 whose text in error.networkResponse.data equals token_expired, ignoring case, starts a
                // token refresh; any other 401 logs the user out. Every other failure, including
                // one with no network response, reports an error.
                if (networkResponse != null && networkResponse.statusCode == 401) {
                    // The body bytes are decoded with the platform default charset before the
                    // comparison.
                    String errorText = new String(error.networkResponse.data);
                    if (errorText.equalsIgnoreCase("token_expired")) {
                        onTokenExpired(vehicleReportListener);
                    } else {
                        // Runs directly on the response callback, not through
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
        // Sets a 30 s timeout with one retry; the backoff multiplier of 1.0 doubles the timeout,
        // so the retry waits up to 60 s.
        request.setRetryPolicy(new DefaultRetryPolicy(
                30 * 1000, 1, 1.0f));

        MapsVolley.getRequestQueue().add(request);


    }

    /**
     * Leaves fromDate and toDate as they were. If date is null, the first attempt asks for the
     * range 0 to 0, but a retry after a refresh uses whatever range an earlier call stored.
     */
    public void getVehicleReport(String vehicleId, Date date, VehicleReportListener vehicleReportListener) {

        this.vehicleId = vehicleId;
        this.date = date;

        mPostExecutionThread = UIThread.getInstance();
        // When a refresh is needed nothing is queued here, and the request is built only in
        // OnRefreshTokenSuccess once the token is renewed.
        if (AccessTokenRefresh.getInstance(mContext).needAccessTokenRefresh()) {
            AccessTokenRefresh.getInstance(mContext).refreshToken(this, vehicleReportListener);
        } else {
            getData(vehicleId, date, vehicleReportListener);
        }
    }

    /**
     * Stores vehicleId and the range, and clears the date field so the range is used.
     */
    public void getVehicleReport(String vehicleId, long fromDate, long toDate, VehicleReportListener vehicleReportListener) {

        this.vehicleId = vehicleId;
        this.date = null;
        this.fromDate = fromDate;
        this.toDate = toDate;

        mPostExecutionThread = UIThread.getInstance();
        if (AccessTokenRefresh.getInstance(mContext).needAccessTokenRefresh()) {
            AccessTokenRefresh.getInstance(mContext).refreshToken(this, vehicleReportListener);
        } else {
            getData(vehicleId, null, fromDate, toDate, vehicleReportListener);
        }

    }

    /**
     * Uses the device default time zone, so the same Date can give different bounds on devices set
     * to other zones.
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


    public long getEndOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Gives the last millisecond of that day, so start and end differ by 86,399,999 ms on a
        // day without a clock change.
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        return calendar.getTime().getTime();
    }
}
