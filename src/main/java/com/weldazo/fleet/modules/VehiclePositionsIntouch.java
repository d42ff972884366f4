/*
 * Fetches the latest positions of the user's own and shared vehicles from a server with a Volley
 * POST, stores them in the all-vehicle-position content provider table, and then reports to a
 * listener on the UI thread. getVehiclePositions checks connectivity, collects live-child entity
 * ids into a comma-separated string, and calls getData. getData reads the table's maxima, queues
 * the request, merges the returned device lists, picks a polling interval and hands off to
 * saveInDataBase on a new thread. saveInDataBase builds one insert or update per vehicle, applies
 * them as a single batch, and posts success. trackingIdsArray and the max GPRS time kept by Utils
 * are shared between runs and read back when the next request body is built.
 */
package com.weldazo.fleet.modules;

import android.content.ContentProviderOperation;
import android.content.Context;
import android.database.Cursor;
import android.database.CursorWrapper;

import com.weldazo.fleet.listeners.VehiclePositionIntouchListener;
import com.weldazo.fleet.model.APIMergerModel;
import com.weldazo.fleet.model.vehiclepositions.ResponseVehiclePositionInTouch;
import com.weldazo.fleet.model.vehiclepositions.VehiclePositionInTouch;
import com.weldazo.fleet.utils.Connectivity;
import com.weldazo.fleet.utils.DeviceTypeUtil;
import com.weldazo.fleet.utils.InTouchUrls;
import com.weldazo.fleet.utils.IntouchLogs;
import com.weldazo.fleet.utils.MapsVolley;
import com.weldazo.fleet.utils.UserPreference;
import com.weldazo.fleet.utils.Utils;
import com.weldazo.intouch.R;
import com.weldazo.safemate.provider.allvehicleposition.AllVehiclePositionColumns;
import com.weldazo.safemate.provider.allvehicleposition.AllVehiclePositionContentValues;
import com.weldazo.safemate.provider.allvehicleposition.AllVehiclePositionSelection;
import com.weldazo.safemate.provider.livechild.LiveChildCursor;
import com.weldazo.safemate.provider.livechild.LiveChildSelection;
import com.weldazo.util.LogUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.weldazo.fleet.networking.GSONRequest;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class VehiclePositionsIntouch {

    /**
     * Used as the log tag and as the Volley request tag, so queued requests can be cancelled by
     * this value.
     */
    private static String TAG = "VehiclePositionsIntouch";
    /**
     * Shared instance created lazily by getInstance.
     */
    public static VehiclePositionsIntouch sVehiclePositions = null;
    private Context mContext;
    private HashMap<String, APIMergerModel> mHashMap = new HashMap<>();
    /**
     * Every listener callback, error or success, is posted through this rather than invoked
     * directly.
     */
    private PostExecutionThread mPostExecutionThread;

    /**
     * 15 s interval handed to the listener when at least one vehicle reports a speed above zero.
     */
    private int serDefaultUpdateInterval = 15 * 1000;
    /**
     * 60 s interval handed to the listener when no vehicle is moving.
     */
    private int serUpdateInterval = 60 * 1000;
    /**
     * Comma-separated live-child entity ids sent as childDeviceIds. It is null until a query
     * returns rows and is reassigned only when one does.
     */
    private StringBuilder trackingIdsArray = null;

    /**
     * getInstance passes the application context here, so the singleton does not hold an activity.
     */
    public VehiclePositionsIntouch(Context context) {
        mContext = context;
        mPostExecutionThread = UIThread.getInstance();
    }

    /**
     * Creates the instance on the first call only. Later calls ignore their context argument.
     */
    public static VehiclePositionsIntouch getInstance(Context mContext) {
        if (sVehiclePositions == null) {
            sVehiclePositions = new VehiclePositionsIntouch(mContext.getApplicationContext());
        }
        return sVehiclePositions;
    }

    /**
     * Rebuilds trackingIdsArray from every live-child row with a non-null entity id, adding a
     * comma after each one. For example, ids 11 and 42 give "11,42,". Any exception is only
     * logged, so the request still goes out with whatever value the field already had.
     */
    private void checkForChildEntityIds() {
        try (LiveChildCursor liveChildCursor = new LiveChildSelection()
                    .query(mContext.getContentResolver())) {

            // An empty result leaves trackingIdsArray untouched.
            if (liveChildCursor != null && liveChildCursor.getCount() > 0 && liveChildCursor.moveToFirst()) {
                trackingIdsArray = new StringBuilder();
                do {
                    if (liveChildCursor.getEntityId() != null)
                        trackingIdsArray.append(liveChildCursor.getEntityId() + ",");
                } while (liveChildCursor.moveToNext());
                liveChildCursor.close();
            }
        } catch (Exception e) {
            IntouchLogs.e(TAG, "checkForChildEntityIds-exception: " + e.toString());
        }
    }


    /**
     * Reads the newest stored status time and state id, then builds and queues the POST request.
     * Its callbacks parse the reply, choose the update interval and start the background save.
     */
    private void getData(VehiclePositionIntouchListener vehiclePositionListener) {

        Cursor cursorMaxGprsTime = null;
        Cursor cursorMaxStateId = null;
        long maxGprsTime = 0, maxStateId = 0;

        try {
            // The aggregate returns one row, and the alias keeps the column name equal to the real
            // one.
            cursorMaxStateId = mContext.getContentResolver()
                    .query(AllVehiclePositionColumns.CONTENT_URI,
                            new String[]{"MAX(last_state_id) AS last_state_id"},
                            null,
                            null,
                            null);

            cursorMaxGprsTime = mContext.getContentResolver()
                    .query(AllVehiclePositionColumns.CONTENT_URI,
                            new String[]{"MAX(laststatus_time) AS laststatus_time"},
                            null,
                            null,
                            null);
            // maxGprsTime stays 0 when the cursor has no first row. It goes into the request URL.
            if (cursorMaxGprsTime.moveToFirst())
                maxGprsTime = cursorMaxGprsTime.getLong(0);

            if (cursorMaxStateId.moveToFirst())
                maxStateId = cursorMaxStateId.getLong(0);

        } finally {
            if (cursorMaxGprsTime != null)
                cursorMaxGprsTime.close();
            if (cursorMaxStateId != null)
                cursorMaxStateId.close();
        }

        // The URL carries the stored status time, account id and user id. The form body comes from
        // getParams below.
        Request<ResponseVehiclePositionInTouch> vehicleDataReq = new GSONRequest<ResponseVehiclePositionInTouch>(Request.Method.POST, InTouchUrls.getAllVehicleStatus(mContext,
                maxGprsTime, Utils.getAccountId(mContext), UserPreference.getUser(mContext).getUserId() + ""),
                ResponseVehiclePositionInTouch.class, new Response.Listener<ResponseVehiclePositionInTouch>() {
            @Override
            public synchronized void onResponse(final ResponseVehiclePositionInTouch vehiclePositionsModels) {

                try {

                    // Interval passed to the listener; shortened when a vehicle is moving.
                    int updateInterval = serUpdateInterval;

                    final ArrayList<VehiclePositionInTouch> vehiclesAllModelsList = new ArrayList<>();

                    // When the response or its device container is null, neither success nor error
                    // is posted.
                    if (vehiclePositionsModels != null &&
                            vehiclePositionsModels.getResponseVehiclePositionAllDevicesTypes() != null) {

                        // Success needs status 200 and the message "success", compared ignoring
                        // case. Anything else goes to the else branch.
                        if (vehiclePositionsModels.getStatus() != null &&
                                vehiclePositionsModels.getStatus() == 200
                                && vehiclePositionsModels.getMessage() != null
                                && vehiclePositionsModels.getMessage().equalsIgnoreCase("success")) {

                            IntouchLogs.e(TAG, "onResponse: status " + vehiclePositionsModels.getMessage());

                            // Own devices are added first and shared devices after them, so
                            // saveInDataBase sees them in that order.
                            if (vehiclePositionsModels.getResponseVehiclePositionAllDevicesTypes().getMydevices() != null &&
                                    vehiclePositionsModels.getResponseVehiclePositionAllDevicesTypes().getMydevices().size() > 0) {
                                vehiclesAllModelsList.addAll(vehiclePositionsModels.getResponseVehiclePositionAllDevicesTypes().getMydevices());
                            }

                            if (vehiclePositionsModels.getResponseVehiclePositionAllDevicesTypes().getShareddevices() != null &&
                                    vehiclePositionsModels.getResponseVehiclePositionAllDevicesTypes().getShareddevices().size() > 0) {
                                vehiclesAllModelsList.addAll(vehiclePositionsModels.getResponseVehiclePositionAllDevicesTypes().getShareddevices());
                            }

                            // Stops at the first vehicle with a positive speed. For example,
                            // speeds "0", "null", "12.5" reach 12.5 on the third entry and set
                            // 15000 ms. A non-numeric speed throws NumberFormatException, which
                            // the generic catch turns into "onError Exception".
                            for (int i = 0; i < vehiclesAllModelsList.size(); i++) {
                                if (vehiclesAllModelsList.get(i).getSpeedkph() != null &&
                                        vehiclesAllModelsList.get(i).getSpeedkph().length() > 0
                                        && !vehiclesAllModelsList.get(i).getSpeedkph().equalsIgnoreCase("null")) {
                                    double speed = Double.valueOf(vehiclesAllModelsList.get(i).getSpeedkph());
                                    if (speed > 0) {
                                        updateInterval = serDefaultUpdateInterval;
                                        break;
                                    }
                                }
                            }

                            // A final copy is needed because the anonymous Runnable can only
                            // capture effectively final locals.
                            final int finalUpdateInterval = updateInterval;

                            // The content provider writes run on their own thread, off the thread
                            // that delivered the response.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    saveInDataBase(vehiclesAllModelsList, vehiclePositionsModels, vehiclePositionListener, finalUpdateInterval);
                                }
                            }).start();
                        } else {
                            // Reached when the status is not 200 or the message is not "success".
                            IntouchLogs.e(TAG, "onResponse: response null/not 200");

                            // A null status yields no callback at all. Otherwise the listener gets
                            // "Error Code: " plus the status.
                            if (vehiclePositionsModels.getStatus() != null) {
                                sendErrorResponse(vehiclePositionListener, "Error Code: " + vehiclePositionsModels.getStatus());
                            }

                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    sendErrorResponse(vehiclePositionListener, "Into JsonSyntaxException");
                } catch (Exception e) {
                    e.printStackTrace();
                    sendErrorResponse(vehiclePositionListener, "onError Exception");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                IntouchLogs.e(TAG, "onErrorResponse: " + error.toString());
                error.printStackTrace();
                sendErrorResponse(vehiclePositionListener, "Something went wrong");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }

            @Override
            protected Map<String, String> getParams() {
                HashMap<String, String> params = new HashMap<>();
                params.put("token", Utils.getUserToken(mContext));
                params.put("state", Utils.getMaxGprsTime(mContext) + "");
                params.put("appType", Utils.getAppType(mContext));

                if (trackingIdsArray != null) {
                    params.put("childDeviceIds", String.valueOf(trackingIdsArray));
                }

                // the user token is kept out of the log
                HashMap<String, String> loggedParams = new HashMap<>(params);
                loggedParams.remove("token");
                IntouchLogs.e(TAG, "getlivedata-params: " + loggedParams.toString());

                return params;
            }
        };

        // Requests tagged this way can be cancelled together through the request queue.
        vehicleDataReq.setTag(TAG);
        // Caching is off so every poll reaches the server.
        vehicleDataReq.setShouldCache(false);
        // 30 s timeout with one retry. Volley grows the timeout by the multiplier, 30000 + 30000 ×
        // 1.0 = 60000 ms, so one call can take up to about 90 s before the error listener runs.
        vehicleDataReq.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
        MapsVolley.getRequestQueue().add(vehicleDataReq);

    }

    /**
     * Maps "1" to true. "0", null and any other text map to false.
     */
    private boolean getEngineStatus(String engineStatusValue) {

        if (engineStatusValue != null && engineStatusValue.equals("0")) {
            return false;
        } else if (engineStatusValue != null && engineStatusValue.equals("1")) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * This is used to send error response  back to listener
     *
     * @param listener        interface
     * @param responseMessage response string
     */

    private void sendErrorResponse(final VehiclePositionIntouchListener listener, final String responseMessage) {
        // The logging and the onError call both run inside the posted runnable, so with a null
        // listener nothing is logged either.
        mPostExecutionThread.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    LogUtils.LOGE(TAG, responseMessage);
                    listener.onError(responseMessage);
                }
            }
        });
    }

    /**
     * This is used to send success response to `listener` on the UI thread.
     *
     * @param vehiclePositionsModels server response
     * @param listener               interface
     * @param serCallTime            update interval passed to the listener
     */

    private void sendSuccessResponse(final ResponseVehiclePositionInTouch vehiclePositionsModels,
                                     final VehiclePositionIntouchListener listener,
                                     final int serCallTime) {

        // The second argument is always true. serCallTime is the 15 s or 60 s interval chosen in
        // onResponse.
        mPostExecutionThread.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onVehiclePositionResponse(vehiclePositionsModels, true, serCallTime);
                }
            }
        });
    }

    /**
     * This is used to get all available vehicle position.
     */

    public void getVehiclePositions(VehiclePositionIntouchListener vehiclePositionListener) {
        // When offline, the listener gets the localized no-internet message and no request is
        // queued.
        if (Connectivity.isConnected(mContext)) {
            // Must run before getData, because getParams reads trackingIdsArray when Volley builds
            // the request body.
            checkForChildEntityIds();
            getData(vehiclePositionListener);
        } else {
            sendErrorResponse(vehiclePositionListener, mContext.getString(R.string.internet_not_available));
        }
    }


    /**
     * This is used save vehicle data into local database
     *
     * @param vehiclesAllModelsList own and shared vehicle positions from the response
     */

    void saveInDataBase(ArrayList<VehiclePositionInTouch> vehiclesAllModelsList,
                        ResponseVehiclePositionInTouch vehiclePositionsModels,
                        VehiclePositionIntouchListener listener,
                        int callTime) {
        ArrayList<String> deviceIds = new ArrayList<>();
        // Collects one insert or update per vehicle so that all rows are written in a single
        // applyBatch call.
        ArrayList<ContentProviderOperation> addOrUpdateBatch = new ArrayList<>();
        for (VehiclePositionInTouch allVehiclePositionsModel : vehiclesAllModelsList) {
            AllVehiclePositionContentValues allVehiclePositionContentValues = new AllVehiclePositionContentValues();

            // Keeps the highest GPRS time seen in preferences. For example, with 1000 stored, a
            // vehicle with 1500 saves 1500, and a later vehicle with 1200 leaves it unchanged. The
            // next request sends this value as "state".
            if (allVehiclePositionsModel.getGprstime() != null && allVehiclePositionsModel.getGprstime().length() > 0) {
                long time = Long.parseLong(allVehiclePositionsModel.getGprstime());
                if (time > Utils.getMaxGprsTime(mContext))
                    Utils.saveMaxGprsTime(mContext, time);
            }

            if (String.valueOf(allVehiclePositionsModel.getActiveRouteId()) != null) {
                // The active route id is stored in the drive-type-name-string-id column.
                allVehiclePositionContentValues.putDriveTypeNameStringId(allVehiclePositionsModel.getActiveRouteId());
            }

            if (allVehiclePositionsModel.getRegistrationNumber() != null) {
                allVehiclePositionContentValues.putRegistrationNumber(allVehiclePositionsModel.getRegistrationNumber());
            }

            if (allVehiclePositionsModel.getName() != null) {
                allVehiclePositionContentValues.putName(allVehiclePositionsModel.getName());
            }

            if (allVehiclePositionsModel.getActiveRouteName() != null) {
                // The active route name is stored in the additions column.
                allVehiclePositionContentValues.putAdditions(allVehiclePositionsModel.getActiveRouteName());
            }

            if (allVehiclePositionsModel.getLatitude() != null && allVehiclePositionsModel.getLatitude().length() > 0) {
                allVehiclePositionContentValues.putLatitude(Double.valueOf(allVehiclePositionsModel.getLatitude()));
            }

            if (allVehiclePositionsModel.getLongitude() != null && allVehiclePositionsModel.getLongitude().length() > 0) {
                allVehiclePositionContentValues.putLongitude(Double.valueOf(allVehiclePositionsModel.getLongitude()));
            }

            // Speed is rounded to an int: "12.5" becomes 13 and "12.4" becomes 12. A missing or
            // empty speed stores 0.
            if (allVehiclePositionsModel.getSpeedkph() != null && allVehiclePositionsModel.getSpeedkph().length() > 0) {
                allVehiclePositionContentValues.putSpeed((int) Math.round(Double.valueOf(allVehiclePositionsModel.getSpeedkph())));
            } else {
                allVehiclePositionContentValues.putSpeed(0);
            }

            if (allVehiclePositionsModel.getHeading() != null && allVehiclePositionsModel.getHeading().length() > 0) {
                // Heading is truncated rather than rounded, so "270.9" stores 270.
                allVehiclePositionContentValues.putCourse((int) Double.parseDouble(allVehiclePositionsModel.getHeading()));
            }

            // Engine RPM, coolant temperature, DTC count and DTC distance are stored as text, with
            // "0" written when the value is missing or empty.
            if (allVehiclePositionsModel.getEngineRPM() != null && allVehiclePositionsModel.getEngineRPM().length() > 0) {
                allVehiclePositionContentValues.putEngineRpm(allVehiclePositionsModel.getEngineRPM());
            } else {
                allVehiclePositionContentValues.putEngineRpm(String.valueOf(0));
            }

            if (allVehiclePositionsModel.getCoolantTemp() != null && allVehiclePositionsModel.getCoolantTemp().length() > 0) {
                allVehiclePositionContentValues.putCoolantTemp(allVehiclePositionsModel.getCoolantTemp());
            } else {
                allVehiclePositionContentValues.putCoolantTemp(String.valueOf(0));
            }

            if (allVehiclePositionsModel.getDtcCount() != null && allVehiclePositionsModel.getDtcCount().length() > 0) {
                allVehiclePositionContentValues.putDtcCount(allVehiclePositionsModel.getDtcCount());
            } else {
                allVehiclePositionContentValues.putDtcCount(String.valueOf(0));
            }

            if (allVehiclePositionsModel.getDtcDistance() != null && allVehiclePositionsModel.getDtcDistance().length() > 0) {
                allVehiclePositionContentValues.putDtcDistance(allVehiclePositionsModel.getDtcDistance());
            } else {
                allVehiclePositionContentValues.putDtcDistance(String.valueOf(0));
            }

            allVehiclePositionContentValues.putAddress(allVehiclePositionsModel.getAddress());

            // A last status time that is not a number is only printed, and that column is left
            // unset for this row.
            try {
                if (allVehiclePositionsModel.getLaststatustime() != null) {
                    allVehiclePositionContentValues.putLaststatusTime(Long.valueOf(allVehiclePositionsModel.getLaststatustime()));
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            if (allVehiclePositionsModel.getDinput1() != null) {
                // dinput1 becomes the engine on/off flag through getEngineStatus.
                allVehiclePositionContentValues.putEngineStatus(getEngineStatus(allVehiclePositionsModel.getDinput1()));
            }

            if (allVehiclePositionsModel.getDoutput1() != null) {
                // dOutputOne fills the digital outputs column, with 0 when it is empty. dOutputTwo
                // fills the first-registration column only when it is non-empty.
                if (allVehiclePositionsModel.getDoutput1().getdOutputOne() != null && !allVehiclePositionsModel.getDoutput1().getdOutputOne().equalsIgnoreCase("")) {
                    allVehiclePositionContentValues.putDigitalOutputs(Integer.valueOf(allVehiclePositionsModel.getDoutput1().getdOutputOne()));
                } else {
                    allVehiclePositionContentValues.putDigitalOutputs(0);
                }

                if (allVehiclePositionsModel != null && allVehiclePositionsModel.getDoutput1().getdOutputTwo() != null && !allVehiclePositionsModel.getDoutput1().getdOutputTwo().equalsIgnoreCase("")) {
                    allVehiclePositionContentValues.putFirstRegistration(Integer.valueOf(allVehiclePositionsModel.getDoutput1().getdOutputTwo()));
                }
            }

            // The same GPS timestamp fills both the GPS status time and the position UTC columns.
            if ((allVehiclePositionsModel.getTimestamp() != null) && (allVehiclePositionsModel.getTimestamp().length() > 0)) {
                IntouchLogs.d(TAG, "gps_time: " + allVehiclePositionsModel.getTimestamp());
                allVehiclePositionContentValues.putGpsStatusTime(Long.valueOf(allVehiclePositionsModel.getTimestamp()));
                allVehiclePositionContentValues.putPositionUtc(Long.valueOf(allVehiclePositionsModel.getTimestamp()));
            }

            if (allVehiclePositionsModel.getGprstime() != null && (allVehiclePositionsModel.getGprstime().length() > 0)) {
                IntouchLogs.d(TAG, "gprs_time: " + allVehiclePositionsModel.getGprstime());
                allVehiclePositionContentValues.putGprsStatusTime(Long.valueOf(allVehiclePositionsModel.getGprstime()));
            }

            // For the work-mate, map-beacon and safe-mate device types, the internal battery level
            // is stored as the main power voltage. Other types use mainpower. Either falls back to
            // 0.0 when empty.
            if (allVehiclePositionsModel.getDeviceType() != null &&
                    (allVehiclePositionsModel.getDeviceType().equalsIgnoreCase(DeviceTypeUtil.DEVICE_TYPE_WORK_MATE) ||
                            allVehiclePositionsModel.getDeviceType().equalsIgnoreCase(DeviceTypeUtil.DEVICE_TYPE_MAP_BEACON) ||
                            allVehiclePositionsModel.getDeviceType().equalsIgnoreCase(DeviceTypeUtil.DEVICE_TYPE_SAFE_MATE))) {
                if (allVehiclePositionsModel.getInternalBatteryLevel() != null && allVehiclePositionsModel.getInternalBatteryLevel().length() > 0) {
                    allVehiclePositionContentValues.putMainPowerVoltage(Double.valueOf(allVehiclePositionsModel.getInternalBatteryLevel()));
                } else {
                    allVehiclePositionContentValues.putMainPowerVoltage(0.0);
                }
            } else {
                if (allVehiclePositionsModel.getMainpower() != null && allVehiclePositionsModel.getMainpower().length() > 0) {
                    allVehiclePositionContentValues.putMainPowerVoltage(Double.valueOf(allVehiclePositionsModel.getMainpower()));
                } else {
                    allVehiclePositionContentValues.putMainPowerVoltage(0.0);
                }
            }

            // Every row written from a response is marked as having a position.
            allVehiclePositionContentValues.putHasPosition(true);

            // Each alert field is parsed in its own try, so one malformed number skips only that
            // column and the rest are still stored.
            if (allVehiclePositionsModel.getMmiAlertdata() != null) {
                try {
                    if (allVehiclePositionsModel.getMmiAlertdata().getId() != null) {
                        allVehiclePositionContentValues.putAlarmId(Long.valueOf(allVehiclePositionsModel.getMmiAlertdata().getId()));
                    }
                } catch (NumberFormatException ignored) {
                }
                try {
                    if (allVehiclePositionsModel.getMmiAlertdata().getAlerttype() != null) {
                        allVehiclePositionContentValues.putAlarmType(Integer.valueOf(allVehiclePositionsModel.getMmiAlertdata().getAlerttype()));
                    }
                } catch (NumberFormatException ignored) {
                }
                try {
                    if (allVehiclePositionsModel.getMmiAlertdata().getTimestamp() != null) {
                        allVehiclePositionContentValues.putAlarmTimestamp(Long.valueOf(allVehiclePositionsModel.getMmiAlertdata().getTimestamp()));
                    }
                } catch (NumberFormatException ignored) {
                }
                try {
                    if (allVehiclePositionsModel.getMmiAlertdata().getCurrentdata() != null) {
                        allVehiclePositionContentValues.putAlarmCurrentData(Double.valueOf(allVehiclePositionsModel.getMmiAlertdata().getCurrentdata()));
                    }
                } catch (NumberFormatException ignored) {
                }
                // This geozone name is replaced by the entry/exit record's name below when that
                // list is non-empty.
                if (allVehiclePositionsModel.getMmiAlertdata().getGeozonename() != null) {
                    allVehiclePositionContentValues.putGeozoneName(allVehiclePositionsModel.getMmiAlertdata().getGeozonename());
                }
                if (allVehiclePositionsModel.getMmiAlertdata().getActualLimit() != null) {
                    allVehiclePositionContentValues.putOverspeedlimit(allVehiclePositionsModel.getMmiAlertdata().getActualLimit());
                }
            }

            // Only the first entry/exit record is stored. Its latitude and longitude are saved as
            // strings through concatenation.
            if (allVehiclePositionsModel.getMmiGeozoneentryexit() != null && allVehiclePositionsModel.getMmiGeozoneentryexit().size() > 0) {
                if (allVehiclePositionsModel.getMmiGeozoneentryexit().get(0).getGeozoneid() != null) {
                    allVehiclePositionContentValues.putGeozoneId(Long.valueOf(allVehiclePositionsModel.getMmiGeozoneentryexit().get(0).getGeozoneid()));
                }
                allVehiclePositionContentValues.putGeozoneName(allVehiclePositionsModel.getMmiGeozoneentryexit().get(0).getGeozonename());
                allVehiclePositionContentValues.putGeozoneTimestamp(Long.valueOf(allVehiclePositionsModel.getMmiGeozoneentryexit().get(0).getTimestamp()));
                allVehiclePositionContentValues.putGeozoneEntryexit(allVehiclePositionsModel.getMmiGeozoneentryexit().get(0).getEntryexit());
                allVehiclePositionContentValues.putGeozoneLatitude("" + allVehiclePositionsModel.getMmiGeozoneentryexit().get(0).getLatitude());
                allVehiclePositionContentValues.putGeozoneLongitude("" + allVehiclePositionsModel.getMmiGeozoneentryexit().get(0).getLongitude());
            }
            // Synced time is the device clock in milliseconds at the moment this row is built.
            allVehiclePositionContentValues.putSyncedTime(System.currentTimeMillis());

            // An existing row with this vehicle id turns the operation into an update. Otherwise
            // it is an insert. For example, device 17 already stored gives an update where
            // vehicle_id = "17".
            AllVehiclePositionSelection select = new AllVehiclePositionSelection();
            select.vehicleId(allVehiclePositionsModel.getDeviceid());
            CursorWrapper cursor = select.query(mContext.getContentResolver());
            if (cursor != null && cursor.getCount() > 0) {
                ContentProviderOperation.Builder builder = ContentProviderOperation.newUpdate(AllVehiclePositionColumns.CONTENT_URI);
                builder.withValues(allVehiclePositionContentValues.values());
                builder.withSelection("vehicle_id =? ", new String[]{String.valueOf(allVehiclePositionsModel.getDeviceid())}).build();
                addOrUpdateBatch.add(builder.build());
            } else {
                // vehicle_id is put only on insert. Updates match on it through the selection
                // instead.
                allVehiclePositionContentValues.putVehicleId(String.valueOf(allVehiclePositionsModel.getDeviceid()));
                ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(AllVehiclePositionColumns.CONTENT_URI);
                builder.withValues(allVehiclePositionContentValues.values());
                addOrUpdateBatch.add(builder.build());
            }

            // Closed on every pass so that no cursor is left open across the loop.
            if (cursor != null)
                cursor.close();
        }

        try {
            if (addOrUpdateBatch.size() > 0) {
                // All operations go to the provider authority in one call. A failure is only
                // logged.
                mContext.getContentResolver().applyBatch("com.weldazo.intouch.provider", addOrUpdateBatch);
            }
        } catch (Exception e) {
            IntouchLogs.d(TAG, "insert messages error ", e);
        }

        // Success is posted after the batch attempt, even if the write failed, together with the
        // interval chosen in onResponse.
        sendSuccessResponse(vehiclePositionsModels, listener, callTime);
    }

}
