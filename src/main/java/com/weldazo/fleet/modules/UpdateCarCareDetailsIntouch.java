/*
 * Sends a map of car-care details for one vehicle to the server. It then tells an
 * UpdateCarDetailsListenerIntouch whether the reply's JSON carries message "success" and status
 * 200. updateCarDetails is the entry point: it stores the vehicle id, sets mPostExecutionThread
 * and then calls sendData, which cancels queued requests tagged TAG and queues a new POST. Both
 * callback helpers depend on mPostExecutionThread, and only updateCarDetails assigns it, so that
 * method must run before any response is handed off. getStartOfDay and getEndOfDay are separate
 * helpers that clamp a Date to the bounds of its local day.
 */
package com.weldazo.fleet.modules;

import android.content.Context;

import com.android.volley.toolbox.StringRequest;
import com.weldazo.fleet.listeners.UpdateCarDetailsListenerIntouch;
import com.weldazo.fleet.utils.InTouchUrls;
import com.weldazo.fleet.utils.IntouchLogs;
import com.weldazo.fleet.utils.MapsVolley;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.Calendar;
import java.util.Date;
import java.util.Map;

import org.json.JSONObject;

public class UpdateCarCareDetailsIntouch {
    public static final String TAG = "UpdateCarCareDetailsIntouch";
    Date date;
    String vehicleId;
    private Context mContext;
    private PostExecutionThread mPostExecutionThread;
    public static UpdateCarCareDetailsIntouch sInstance;

    /**
     * Singleton class
     *
     * @return object of class
     */
    public static UpdateCarCareDetailsIntouch getInstance(Context context) {
        // Stores the application context rather than the caller's, so the singleton does not hold
        // on to whatever Context was passed in.
        if (sInstance == null) {
            sInstance = new UpdateCarCareDetailsIntouch(context.getApplicationContext());
        }
        return sInstance;
    }


    /**
     * Cstructor
     */
    public UpdateCarCareDetailsIntouch(Context context) {
        // The constructor leaves mPostExecutionThread null; updateCarDetails fills it in.
        this.mContext = context;
    }


    private void sendData(final String vehicleId, final UpdateCarDetailsListenerIntouch vehicleReportListener, final Map<String, String> cardetailValues) {

        // Tag used to cancel the request
        MapsVolley.getRequestQueue().cancelAll(TAG);
        // Method 1 is POST. The vehicle id is passed to the URL builder rather than added to the
        // body.
        StringRequest strReq = new StringRequest(
                1, InTouchUrls.updateCarDetails(mContext, vehicleId),
                new Response.Listener<String>() {
                    @Override
                    public synchronized void onResponse(String response) {
                        try {
                            if (response != null && response.length() > 0) {
                                JSONObject object = new JSONObject(response);
                                // Both conditions must hold, so a reply with message "success" but
                                // status 500 takes the error branch. getString and getInt throw if
                                // either key is missing, which lands in the catch.
                                if (object.getString("message").equalsIgnoreCase("success") && object.getInt("status") == 200) {
                                    sendSuccessMessage(vehicleReportListener, response);
                                } else {
                                    sendErrorMessage("Error: " + object.getInt("status"), vehicleReportListener);
                                }
                            } else {
                                sendErrorMessage("No response", vehicleReportListener);
                            }
                        } catch (Exception e) {
                            sendErrorMessage("Error: " + e.toString(), vehicleReportListener);
                            e.printStackTrace();
                        }


                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                sendErrorMessage("Something went wrong", vehicleReportListener);
            }
        }
        ) {

            @Override
            public Map<String, String> getParams() {
                IntouchLogs.d(TAG, "" + cardetailValues);
                // Returns the caller's map as is, so whatever it holds when Volley builds the body
                // is what gets sent.
                return cardetailValues;
            }

        };

        strReq.setTag(TAG);
        strReq.setShouldCache(false);
        strReq.setRetryPolicy(new DefaultRetryPolicy(30 * 1000, 1, 1));
        MapsVolley.getRequestQueue().add(strReq);

    }


    /**
     * Uses the default time zone. A Date at 14:30 on a given day yields the epoch millis of
     * 23:59:59.999 that same day.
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
     * Clamps the same way, to 00:00:00.000 of the date's local day.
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


    private void sendErrorMessage(final String message, final UpdateCarDetailsListenerIntouch vehicleReportListener) {
        mPostExecutionThread.post(new Runnable() {
            @Override
            public void run() {
                if (vehicleReportListener != null) {
                    // The listener always receives the literal "Error"; the message argument is
                    // not forwarded.
                    vehicleReportListener.onError("Error");
                }
            }
        });

    }

    private void sendSuccessMessage(final UpdateCarDetailsListenerIntouch vehicleReportListener, final String message) {
        mPostExecutionThread.post(new Runnable() {
            @Override
            public void run() {
                if (vehicleReportListener != null) {
                    vehicleReportListener.onUpdateResponse(message);

                }
            }
        });

    }


    /**
     * Updating the car details to server
     *
     * @param intouchId
     * @param carDetailListener
     */
    public void updateCarDetails(String intouchId, UpdateCarDetailsListenerIntouch carDetailListener, Map<String, String> maps) {
        this.vehicleId = intouchId;
        // Assigned here on every call, before sendData, because the constructor never sets it.
        mPostExecutionThread = UIThread.getInstance();
        sendData(vehicleId, carDetailListener, maps);
    }


}
