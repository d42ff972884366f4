/*
 * Fetches a list of vehicles from the server with Volley and mirrors it into the
 * all-vehicle-position content provider. Both public entry points check connectivity first and
 * then share getData, which posts the user token as a form field. On a non-empty reply, getData
 * hands the list to saveInDataBase on a new background thread. saveInDataBase maps each vehicle to
 * column values, checks whether its vehicle id already has a row, queues an update or an insert,
 * and applies all queued operations in one batch. Every outcome reaches the listener through
 * sendSuccessResponse or sendErrorResponse, and saving also sets two static flags on
 * FleetApplication.
 */
package com.weldazo.fleet.modules;

import android.content.ContentProviderOperation;
import android.content.Context;
import android.database.CursorWrapper;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.weldazo.fleet.networking.GSONRequest;
import com.google.gson.Gson;
import com.weldazo.fleet.listeners.VehicleAllListener;
import com.weldazo.fleet.model.vehicleall.ResponseVehicleAllInTouch;
import com.weldazo.fleet.model.vehicleall.VehicleAllInTouch;
import com.weldazo.fleet.utils.Connectivity;
import com.weldazo.fleet.utils.DeviceTypeUtil;
import com.weldazo.fleet.utils.FleetApplication;
import com.weldazo.fleet.utils.InTouchUrls;
import com.weldazo.fleet.utils.IntouchLogs;
import com.weldazo.fleet.utils.MapsVolley;
import com.weldazo.fleet.utils.UserPreference;
import com.weldazo.fleet.utils.Utils;
import com.weldazo.intouch.R;
import com.weldazo.safemate.provider.allvehicleposition.AllVehiclePositionColumns;
import com.weldazo.safemate.provider.allvehicleposition.AllVehiclePositionContentValues;
import com.weldazo.safemate.provider.allvehicleposition.AllVehiclePositionSelection;
import com.weldazo.util.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class VehicleAllIntouchModule {

    public static final String TAG = "VehicleAllIntouchModule";
    /**
     * Shared instance created lazily by getInstance; it keeps the Context from whichever call
     * created it.
     */
    public static VehicleAllIntouchModule sVehicleAllIntouchModule;
    private Context mContext;
    /**
     * Every listener callback is posted through this object, so callbacks do not run on the Volley
     * callback thread or the save thread that produced them.
     */
    private PostExecutionThread mPostExecutionThread;

    public VehicleAllIntouchModule(Context context) {
        mContext = context;
        mPostExecutionThread = UIThread.getInstance();
    }

    /**
     * Only the first call's context is used; later calls return the existing instance and ignore
     * their argument.
     */
    public static VehicleAllIntouchModule getInstance(Context context) {
        if (sVehicleAllIntouchModule == null) {
            sVehicleAllIntouchModule = new VehicleAllIntouchModule(context);
        }
        return sVehicleAllIntouchModule;
    }

    /**
     * When there is no connection, no request is queued and the listener gets the localized
     * no-internet message as an error.
     */
    public void getVehicleAllData(VehicleAllListener vehicleAllListener) {
        if (Connectivity.isConnected(mContext)) {
            getData(vehicleAllListener, false, null);
        } else {
            sendErrorResponse(vehicleAllListener, mContext.getString(R.string.internet_not_available));
        }
    }

    /**
     * Same flow as getVehicleAllData, but the URL targets the single entity given by entityId.
     */
    public void getVehicleAllDataByID(VehicleAllListener vehicleAllListener, String entityId) {
        if (Connectivity.isConnected(mContext)) {
            getData(vehicleAllListener, true, entityId);
        } else {
            sendErrorResponse(vehicleAllListener, mContext.getString(R.string.internet_not_available));
        }
    }

    private void getData(VehicleAllListener vehicleAllListener, boolean fromSingle, String entityId) {
        String vehicleAllUrl;

        // fromSingle picks the URL: by entity id for one device, or by account id plus the current
        // user's id for all devices.
        if (fromSingle) {
            vehicleAllUrl = InTouchUrls.getDevicesUrlByID(mContext, Utils.getAccountId(mContext), entityId);
        } else {
            vehicleAllUrl = InTouchUrls.getAllDevicesUrl(mContext, Utils.getAccountId(mContext), "" + UserPreference.getUser(mContext).getUserId());
        }
        com.android.volley.Request<ResponseVehicleAllInTouch> vehicleAllRequest = new GSONRequest<ResponseVehicleAllInTouch>(com.android.volley.Request.Method.POST,
                vehicleAllUrl, ResponseVehicleAllInTouch.class, new Response.Listener<ResponseVehicleAllInTouch>() {
            @Override
            public void onResponse(ResponseVehicleAllInTouch responseVehicleAllInTouch) {
                try {
                    ArrayList<VehicleAllInTouch> vehiclesAllModelsList = new ArrayList<>();
                    // A null response or an empty list reports success with false and writes
                    // nothing. If the response's list itself were null, size() would throw, and
                    // the catch below would report the error "On Error".
                    if (responseVehicleAllInTouch != null && responseVehicleAllInTouch.getVehicleAllInTouch().size() > 0 ) {
                        vehiclesAllModelsList.addAll(responseVehicleAllInTouch.getVehicleAllInTouch());
                        IntouchLogs.e(TAG, "onResponse success: " + responseVehicleAllInTouch.toString());
                        // saveInDataBase runs one provider query per vehicle plus a batch write,
                        // so it runs on its own thread; the listener is answered from there once
                        // the batch has been attempted.
                        new Thread(new Runnable() {
                            public void run() {
                                saveInDataBase(vehiclesAllModelsList, vehicleAllListener);
                            }
                        }).start();
                    } else {
                        sendSuccessResponse(vehicleAllListener, false);
                        IntouchLogs.e(TAG, "onResponse null");
                    }
                } catch (Exception e) {
                    IntouchLogs.e(TAG, "Exception: " + e.toString());
                    e.printStackTrace();
                    sendErrorResponse(vehicleAllListener, "On Error");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                IntouchLogs.e(TAG, "onErrorResponse" + error.toString());
                error.printStackTrace();
                // Volley routes network failures, timeouts, error HTTP statuses and parse failures
                // here, and all of them reach the listener with the same fixed message.
                sendErrorResponse(vehicleAllListener, "Something went wrong");
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("token", Utils.getUserToken(mContext));
                // only the parameter names are logged, never the token value
                IntouchLogs.e(TAG, "getentities - params: " + params.keySet().toString());
                return params;
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }
        };
        // Caching is off so every call hits the server; the tag lets the shared queue cancel these
        // requests with cancelAll(TAG).
        vehicleAllRequest.setShouldCache(false);
        vehicleAllRequest.setTag(TAG);
        int socketTimeout = 30000;//30 seconds
        // With Volley's DefaultRetryPolicy, 30000 ms, one retry and a multiplier of 1.0 give at
        // most two attempts: the first with a 30 s timeout, the retry with 30000 + 30000 × 1.0 =
        // 60 s.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);
        vehicleAllRequest.setRetryPolicy(policy);
        MapsVolley.getRequestQueue().add(vehicleAllRequest);
    }


    /**
     * Maps the server's active flag to a status integer: "true" in any letter case gives 1, and
     * anything else, such as "false" or "yes", gives 0. A null value would throw, so the caller
     * checks for null first.
     */
    private int getActiveValue(String value){
        int status = 0;
        if (value.equalsIgnoreCase("true")){
            status = 1;
        } else {
            status = 0;
        }
        return status;
    }

    /**
     * Integer.parseInt and Long.parseLong throw NumberFormatException for null, empty or
     * non-numeric text and for values out of range, so all of these return false. For example,
     * "2015" gives true, while "2015.0" or "3000000000" with asInt set gives false.
     */
    private boolean isParsable(String value, boolean asInt) {
        try {
            if (asInt) {
                Integer.parseInt(value);
            } else {
                Long.parseLong(value);
            }
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
    /**
     * Builds one provider operation per vehicle in list order and applies them all in a single
     * batch. It then reports success with true, even if the batch threw.
     */
    void saveInDataBase(ArrayList<VehicleAllInTouch> vehicleAllInTouch, VehicleAllListener vehicleAllListener) {
        ArrayList<Integer> vehicleIDsInDB = new ArrayList<>();
        ArrayList<Integer> vehicleIDsToDelete = new ArrayList<>();
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        String[] entityIdsToDelete = new String[vehicleAllInTouch.size()];
        for (int i = 0; i < vehicleAllInTouch.size(); i++) {
            entityIdsToDelete[i] = vehicleAllInTouch.get(i).getId();
            AllVehiclePositionContentValues contentValues = new AllVehiclePositionContentValues();
            // A null device type leaves the column out of the values and does not touch the
            // geozone flag.
            if (vehicleAllInTouch.get(i).getDevicetype() != null) {
                contentValues.putDeviceType(vehicleAllInTouch.get(i).getDevicetype());
                // The flag is only ever set to true here, never reset, so one vehicle whose type
                // differs from the work-mate type is enough to turn it on for the rest of the
                // process.
                if(!vehicleAllInTouch.get(i).getDevicetype().equalsIgnoreCase(DeviceTypeUtil.DEVICE_TYPE_WORK_MATE))
                    FleetApplication.SHOW_GEOZONE_OPTION = true;
            }
            IntouchLogs.d(TAG, "SHOW_GEOZONE_OPTION: " + FleetApplication.SHOW_GEOZONE_OPTION + "");
            contentValues.putVehicleId(vehicleAllInTouch.get(i).getId());
            contentValues.putRegistrationNumber(vehicleAllInTouch.get(i).getRegistrationnumber());
            contentValues.putName(vehicleAllInTouch.get(i).getName());
            contentValues.putCapabilities(null);
            // Feature codes are matched as Integer values in the list. A null or empty feature
            // list clears both device flags and the department.
            if(vehicleAllInTouch.get(i).getEntityFeatures() != null &&
                    vehicleAllInTouch.get(i).getEntityFeatures().size() > 0) {
                // IS_ENTITY_ONE is reassigned for every vehicle, so after the loop it reflects
                // only the last vehicle in the list.
                if(vehicleAllInTouch.get(i).getEntityFeatures().contains(3)) {
                    contentValues.putHasTrackingDevice(true);
                    FleetApplication.IS_ENTITY_ONE = true;
                } else {
                    FleetApplication.IS_ENTITY_ONE = false;
                    contentValues.putHasTrackingDevice(false);
                }

                if(vehicleAllInTouch.get(i).getEntityFeatures().contains(4)) {
                    contentValues.putHasMessagingDevice(true);
                } else {
                    contentValues.putHasMessagingDevice(false);
                }

                // Department holds the string "1" when feature code 1 is present and null
                // otherwise.
                if(vehicleAllInTouch.get(i).getEntityFeatures().contains(1)) {
                    contentValues.putDepartment(String.valueOf(1));
                } else {
                    contentValues.putDepartment(null);
                }

            } else {
                FleetApplication.IS_ENTITY_ONE = false;
                contentValues.putHasTrackingDevice(false);
                contentValues.putHasMessagingDevice(false);
                contentValues.putDepartment(null);
            }

            contentValues.putUniqueId(vehicleAllInTouch.get(i).getUniqueid());
            contentValues.putEnableMax(vehicleAllInTouch.get(i).getEnableMax());
            contentValues.putDevicetypename(vehicleAllInTouch.get(i).getDevicetypename());
            contentValues.putManufacturer(vehicleAllInTouch.get(i).getManufacturer());
            contentValues.putModel(vehicleAllInTouch.get(i).getModel());
            contentValues.putModelType(null);
            contentValues.putVehicleType(vehicleAllInTouch.get(i).getVehicletype());
            // A missing or non-numeric year is stored as 0.
            if (isParsable(vehicleAllInTouch.get(i).getYearofmake(), true)) {
                // Example: "2015" is stored as 2015, while "15/06" or an out-of-int-range value is
                // stored as 0.
                contentValues.putYearMade(Integer.parseInt(vehicleAllInTouch.get(i).getYearofmake()));
            } else {
                contentValues.putYearMade(0);
            }
            contentValues.putFuelCategoryStringId(null);
            contentValues.putFuelCapacity(null);
            contentValues.putCargoCapacity(null);
            contentValues.putCargoAreaVolume(null);
            contentValues.putColor(vehicleAllInTouch.get(i).getColour());
            contentValues.putDescription(vehicleAllInTouch.get(i).getDescription());

            // Status is put only when the server sent an active flag. With no flag, an update
            // keeps the stored status.
            if(vehicleAllInTouch.get(i).getIsactive() != null) {
                contentValues.putVehicleStatus(getActiveValue(vehicleAllInTouch.get(i).getIsactive() ));
            }

            contentValues.putTireSize(vehicleAllInTouch.get(i).getTyresize());
            contentValues.putExtraEquipment(null);
            contentValues.putVehiclePurpose(null);
            contentValues.putParkingSpaceLocation(null);
            contentValues.putHorsePower(null);
            // The date strings are parsed straight to long and stored unconverted. A missing or
            // non-numeric value is not put at all.
            if(isParsable(vehicleAllInTouch.get(i).getLastinsurancedate(), false)) {
                contentValues.putInsuranceLastUtc(Long.parseLong(vehicleAllInTouch.get(i).getLastinsurancedate()));
            }

            contentValues.putInsuranceIntervalMonths(null);
            contentValues.putTiresLastKm(null);
            contentValues.putTiresLastUtc(null);
            contentValues.putServiceLastKm(null);
            // As with insurance, service dates are put only when they parse as long, so an update
            // keeps the old value when the new one is missing.
            if(isParsable(vehicleAllInTouch.get(i).getLastservicedate(), false))
                contentValues.putServiceLastUtc(Long.parseLong(vehicleAllInTouch.get(i).getLastservicedate()));
            contentValues.putServiceIntervalKm(null);
            contentValues.putServiceIntervalMonths(null);
            if(isParsable(vehicleAllInTouch.get(i).getNextservice(), false))
                contentValues.putServiceDueDate(Long.parseLong(vehicleAllInTouch.get(i).getNextservice()));

            if(isParsable(vehicleAllInTouch.get(i).getInsuranceexpiry(), false)) {
                contentValues.putInsuranceDueDate(Long.parseLong(vehicleAllInTouch.get(i).getInsuranceexpiry()));
            }
            if(isParsable(vehicleAllInTouch.get(i).getPollutionexpiry(), false)) {
                contentValues.putPollutionDueDate(Long.parseLong(vehicleAllInTouch.get(i).getPollutionexpiry()));
            }

            Gson gson = new Gson();
            String json = gson.toJson(vehicleAllInTouch.get(i));

            // Looks up an existing row by vehicle id to choose between an update and an insert.
            AllVehiclePositionSelection where = new AllVehiclePositionSelection();
            where.vehicleId(vehicleAllInTouch.get(i).getId());
            CursorWrapper cursor = where.query(mContext.getContentResolver());
            // An existing row gets an update restricted to vehicle_id; otherwise a new row is
            // inserted. If one id appears twice in the list, both entries become inserts when no
            // row existed before the batch.
            if (cursor != null && cursor.getCount() > 0) {
                ContentProviderOperation.Builder builder = ContentProviderOperation.newUpdate(AllVehiclePositionColumns.CONTENT_URI);
                builder.withValues(contentValues.values());
                builder.withSelection("vehicle_id =? ", new String[]{String.valueOf(vehicleAllInTouch.get(i).getId())}).build();
                operations.add(builder.build());
            } else {
                ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(AllVehiclePositionColumns.CONTENT_URI);
                builder.withValues(contentValues.values());
                operations.add(builder.build());
            }

            // The cursor is closed inside the loop so each vehicle's lookup releases its cursor
            // before the next query.
            if (cursor != null) {
                cursor.close();
            }
        }

        try {
            // The batch goes to the "com.weldazo.intouch.provider" authority in one applyBatch
            // call; a list with no vehicles would skip the call.
            if (operations.size() > 0) {
                (mContext.getContentResolver()).applyBatch("com.weldazo.intouch.provider", operations);
            }
        } catch (Exception e) {
            // A failed batch is only logged; the success callback below still runs.
            e.printStackTrace();
            IntouchLogs.d(TAG, "content provider ops messages error ", e);
        }
        sendSuccessResponse(vehicleAllListener, true);
    }

    /**
     * isDeviceAvailable is true after a save attempt and false when the server returned no
     * vehicles. A null listener drops the result silently.
     */
    private void sendSuccessResponse(VehicleAllListener vehicleAllListener, boolean isDeviceAvailable) {
        mPostExecutionThread.post(new Runnable() {
            @Override
            public void run() {
                if (vehicleAllListener != null) {
                    vehicleAllListener.onVehicleAllResponse(isDeviceAvailable);
                }
            }
        });
    }

    /**
     * All error paths end here: offline, a parse exception, or a Volley error. The message is
     * logged only when a listener exists.
     */
    private void sendErrorResponse(VehicleAllListener vehicleAllListener, final String response) {
        mPostExecutionThread.post(new Runnable() {
            @Override
            public void run() {
                if (vehicleAllListener != null) {
                    LogUtils.LOGE(TAG, response);
                    vehicleAllListener.onError(response);
                }
            }
        });
    }
}
