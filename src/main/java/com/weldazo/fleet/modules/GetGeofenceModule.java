/*
 * Fetches the account's geofences from the server and replaces the locally stored geofence-name
 * rows with them. getGeofenceAllData checks connectivity and hands off to getData, which queues a
 * form-encoded POST on the shared Volley queue. A non-empty response is written on a new worker
 * thread by saveInDataBase. That method builds all rows, deletes the old ones and bulk-inserts the
 * new ones, then sendSuccessResponse posts the listener callback through the UIThread executor.
 * Empty responses, handler exceptions, Volley errors and the offline case are only logged, so the
 * listener hears nothing in those cases.
 */
package com.weldazo.fleet.modules;

import android.content.ContentValues;
import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.toolbox.RequestFuture;
import com.weldazo.fleet.model.geofence.GeoFence;
import com.weldazo.fleet.model.geofence.GeoFenceResponse;
import com.weldazo.fleet.model.geofence.Geometry;
import com.weldazo.fleet.networking.GSONRequest;
import com.weldazo.fleet.utils.Connectivity;
import com.weldazo.fleet.utils.InTouchUrls;
import com.weldazo.fleet.utils.MapsVolley;
import com.weldazo.fleet.utils.Utils;
import com.weldazo.intouch.R;
import com.weldazo.safemate.provider.DriveMateSQLiteOpenHelper;
import com.weldazo.safemate.provider.geofencenames.GeofenceNamesColumns;
import com.weldazo.safemate.provider.geofencenames.GeofenceNamesContentValues;
import com.weldazo.safemate.provider.geofencenames.GeofenceNamesSelection;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public class GetGeofenceModule {

    //Log TAG
    public final static String TAG = GetGeofenceModule.class.getSimpleName();
    /**
     * Lazily created shared instance, filled and returned by getInstance.
     */
    public static GetGeofenceModule getGeofenceModule;
    private Context mContext;
    private DriveMateSQLiteOpenHelper driveMateSQLiteOpenHelper;
    /**
     * Executor that delivers listener callbacks, taken from UIThread in the constructor.
     */
    private PostExecutionThread mPostExecutionThread;

    public GetGeofenceModule(Context context) {
        mContext = context;
        mPostExecutionThread = UIThread.getInstance();
    }

    private void getData(final OnGetGeofenceSuccessListener onGetGeofenceSuccessListener) {
        String url = InTouchUrls.getGetGeoFenceUrl(mContext);
        RequestFuture.newFuture();

        // Volley calls onResponse with the GeoFenceResponse parsed from the body, and the
        // overrides below supply the headers and form body of the POST.
        final GSONRequest geoFenceRequest = new GSONRequest<GeoFenceResponse>(Request.Method.POST, url, GeoFenceResponse.class,
                new Response.Listener<GeoFenceResponse>() {
                    @Override
                    public void onResponse(final GeoFenceResponse response) {

                        try {
                            // Only a response with at least one geofence goes on to the database;
                            // anything else, including an empty list, is logged and the stored
                            // rows are kept as they are.
                            if (response != null && response.getData() != null && response.getData().size() > 0) {

                                // Database work runs off the response thread.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        saveInDataBase(response.getData(), onGetGeofenceSuccessListener);
                                    }
                                }).start();
                            } else {
                                Log.e(TAG, "Reponse is null");
                            }
                        } catch (Exception e) {
                            Log.e(TAG, "on Response Exception: " + e.toString());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The listener is not told about the failure; only the log records it.
                Log.e(TAG, "onErrorResponse: " + error.toString());
                error.printStackTrace();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> hashMap = new HashMap<>();
                // The form-encoded header matches a body built from the key-value map returned by
                // getParams.
                hashMap.put("Content-Type", "application/x-www-form-urlencoded");
                return hashMap;
            }

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // Prefixing with an empty string turns a null token into the text "null" instead
                // of putting a null value in the map.
                params.put("token", "" + Utils.getUserToken(mContext));
                // Only key names are logged, so the token value does not reach the log.
                Log.e(TAG, "getParams: " + params.keySet().toString());
                return params;
            }
        };

        // Nothing is kept of the request after queueing; the result arrives only through the two
        // listeners above.
        MapsVolley.getRequestQueue().add(geoFenceRequest);
    }

    /**
     * @param context
     * @return Returns instance of GetGeofenceModule class
     */
    public static GetGeofenceModule getInstance(Context context) {
        // Built on first call from the application context, so the stored module does not keep an
        // activity alive; later calls return the same object whatever context they pass.
        if (getGeofenceModule == null) {
            getGeofenceModule = new GetGeofenceModule(context.getApplicationContext());
        }
        return getGeofenceModule;
    }

    /**
     * Builds every row first, then deletes the stored geofence names and inserts the new rows. An
     * exception while building rows leaves the stored rows as they were and the listener is not
     * called. One example is a non-numeric account id in Integer.valueOf.
     */
    private void saveInDataBase(final List<GeoFence> geoFenceData, OnGetGeofenceSuccessListener onGetGeofenceSuccessListener) {

        // Holds one ContentValues per geofence, in response order, for a single bulkInsert call.
        final ArrayList<ContentValues> operationsInsert = new ArrayList<ContentValues>();

        try {

            if (geoFenceData != null && geoFenceData.size() > 0) {

                for (int i = 0; i < geoFenceData.size(); i++) {

                    GeofenceNamesContentValues contentValues = new GeofenceNamesContentValues();
                    if(String.valueOf(geoFenceData.get(i).getId())!=null) {
                        contentValues.putGeofenceId(String.valueOf(geoFenceData.get(i).getId()));
                    }
                    if(geoFenceData.get(i).getName()!=null) {
                        contentValues.putGeofenceName(String.valueOf(geoFenceData.get(i).getName()));
                    }
                    if(geoFenceData.get(i).getAccountId()!=null) {

                        // The account id goes through its string form into an Integer, e.g. an
                        // account id of 42 becomes "42" and then 42.
                        contentValues.putGeofenceAccountid(Integer.valueOf(String.valueOf(geoFenceData.get(i).getAccountId())));
                    }
                    if(geoFenceData.get(i).getGeometry()!=null) {

                        Geometry geometryObj = geoFenceData.get(i).getGeometry();
                        // The geometry object is stored as its Gson JSON text in a single column.
                        String jsonObj = new Gson().toJson(geometryObj);
                        contentValues.putGeometryObj(jsonObj);
                    }
                    if(String.valueOf(geoFenceData.get(i).getBuffer())!=null) {

                        contentValues.putGeofenceBuffer(String.valueOf(geoFenceData.get(i).getBuffer()));
                    }
                    if(geoFenceData.get(i).getType()!=null) {

                        contentValues.putGeofenceType(geoFenceData.get(i).getType());
                    }

                    operationsInsert.add(contentValues.values());
                }

                // The old rows are deleted only after every new row has been built, and only when
                // the response held at least one geofence.
                GeofenceNamesSelection geoFenceNameSelection = new GeofenceNamesSelection();
                geoFenceNameSelection.delete(mContext);

                // bulkInsert runs on this thread, so the success callback below is posted once the
                // rows exist.
                try {
                    // A failure inside bulkInsert is caught here and logged, and the success
                    // callback below still runs, with the old rows already removed by the delete.
                    if (operationsInsert.size() > 0) {
                        int rows = mContext.getContentResolver().bulkInsert(GeofenceNamesColumns.CONTENT_URI, operationsInsert.toArray(new ContentValues[operationsInsert.size()]));

                        Timber.d("Rows %d inserted", rows);
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, "content provider ops messages error ", e);
                }

            }
        } catch (Exception e) {
            Log.e(TAG, "Geofence Name insertion exception: " + e.toString());
            return;
        }
        // Not reached when the delete or the row building threw.
        sendSuccessResponse(onGetGeofenceSuccessListener);
    }

    /**
     * The callback is posted through the executor rather than called on the worker thread; a null
     * listener is skipped.
     */
    private void sendSuccessResponse(final OnGetGeofenceSuccessListener onGetGeofenceSuccessListener) {
        mPostExecutionThread.post(new Runnable() {
            @Override
            public void run() {
                if (onGetGeofenceSuccessListener != null) {
                    onGetGeofenceSuccessListener.onGeofenceSuccess();
                }
            }
        });
    }

    public void getGeofenceAllData(OnGetGeofenceSuccessListener onGetGeofenceSuccessListener) {
        if (Connectivity.isConnected(mContext)) {
            getData(onGetGeofenceSuccessListener);
        } else {
            // Offline, no request is made and only a log line is written; the listener is not
            // called.
            Log.e(TAG, mContext.getString(R.string.internet_not_available));
        }
    }


    public interface OnGetGeofenceSuccessListener {
        void onGeofenceSuccess();
    }
}
