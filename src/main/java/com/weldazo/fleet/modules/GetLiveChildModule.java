/*
 * Fetches the list of children for a token from the server, mirrors it into the live-child table
 * through the content provider, and reports the list to a LiveChildListener. getLiveChildData
 * checks connectivity, then getData queues a form-encoded POST. A response with status 200,
 * message "success" and at least one user is saved on a new worker thread and then passed to the
 * listener. A successful response without users clears the table and is reported as an error. All
 * other outcomes reach the listener as error messages, and each callback is posted through the
 * UIThread executor.
 */
package com.weldazo.fleet.modules;

import android.content.ContentProviderOperation;
import android.content.Context;

import com.weldazo.fleet.listeners.LiveChildListener;
import com.weldazo.fleet.model.schoolbus.LiveChild;
import com.weldazo.fleet.model.schoolbus.User;
import com.weldazo.fleet.utils.Connectivity;
import com.weldazo.fleet.utils.InTouchUrls;
import com.weldazo.fleet.utils.IntouchLogs;
import com.weldazo.fleet.utils.MapsVolley;
import com.weldazo.fleet.utils.Utils;
import com.weldazo.intouch.R;
import com.weldazo.safemate.provider.livechild.LiveChildColumns;
import com.weldazo.safemate.provider.livechild.LiveChildContentValues;
import com.weldazo.safemate.provider.livechild.LiveChildSelection;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.weldazo.fleet.networking.GSONRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class GetLiveChildModule {

    public final static String TAG = GetLiveChildModule.class.getSimpleName();
    /**
     * Lazily created shared instance, filled and returned by getInstance.
     */
    public static GetLiveChildModule getLiveChildModule;
    private PostExecutionThread mPostExecutionThread;
    private Context mContext;

    public GetLiveChildModule(Context context) {
        mContext = context;
        mPostExecutionThread = UIThread.getInstance();
    }

    private void getData(final LiveChildListener liveChildListener, final String mToken) {

        String url = InTouchUrls.getLiveChildUrl(mContext);

        Request<LiveChild> liveChildRequest = new GSONRequest<LiveChild>(Request.Method.POST, url, LiveChild.class,
                new Response.Listener<LiveChild>() {
                    @Override
                    public void onResponse(LiveChild child) {
                        try {

                            // A separate list is filled so the worker thread saves and reports the
                            // same set of users.
                            final ArrayList<User> allChildrenList = new ArrayList<>();

                            if (child != null && child.getStatus() != null && child.getStatus() == 200) {
                                // The message must equal "success" ignoring case, e.g. "SUCCESS"
                                // passes, while null or any other text is reported as not
                                // successful.
                                if (child.getMessage() != null && child.getMessage().equalsIgnoreCase("success")) {
                                    if (child.getUser() != null && child.getUser().size() > 0) {

                                        allChildrenList.addAll(child.getUser());

                                        // Saving runs before the success callback on the same
                                        // worker thread; saveInDataBase catches its own
                                        // exceptions, so the callback follows even when saving
                                        // failed.
                                        new Thread(new Runnable() {
                                            @Override
                                            public void run() {
                                                saveInDataBase(allChildrenList);
                                                sendSuccessResponse(liveChildListener, allChildrenList);
                                            }
                                        }).start();

                                        IntouchLogs.e(TAG, "Live Child Response Success");
                                    } else {

                                        // An empty user list empties the stored table on the
                                        // response thread before the error is reported, so
                                        // children from an earlier call are not left behind.
                                        LiveChildSelection liveChildSelection = new LiveChildSelection();
                                        liveChildSelection.delete(mContext);
                                        IntouchLogs.e(TAG, "No children found");
                                        sendErrorResponse(liveChildListener, "No children found");
                                    }
                                } else {
                                    sendErrorResponse(liveChildListener, "Live child Not success");
                                }
                            } else {
                                IntouchLogs.e(TAG, "Live Child Response is NULL");
                                sendErrorResponse(liveChildListener, "Live Child Response is NULL");
                            }
                        } catch (Exception e) {
                            IntouchLogs.e(TAG, "Exception: " + e.toString());
                            sendErrorResponse(liveChildListener, "Exception");
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Utils.clearLiveChildList runs on the Volley response thread before the error is
                // posted.
                Utils.clearLiveChildList(mContext);
                IntouchLogs.e(TAG, "onErrorResponse" + error.toString());
                error.printStackTrace();
                // Every Volley failure, timeouts included, reaches the listener as this one fixed
                // message.
                sendErrorResponse(liveChildListener, "Something went wrong");
            }
        }) {

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> hashMap = new HashMap<>();
                hashMap.put("Content-Type", "application/x-www-form-urlencoded");

                return hashMap;
            }

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();

                // An empty token means the stored user token is sent; any other value passed by
                // the caller is sent as is.
                if (mToken.equalsIgnoreCase("")) {
                    params.put("token", Utils.getUserToken(mContext));
                } else {
                    params.put("token", mToken);
                }

                // Only key names are logged, so the token itself stays out of the log.
                IntouchLogs.e(TAG, "getLiveChild - params: " + params.keySet().toString());

                return params;
            }
        };
        // Set the tag on the request.
        liveChildRequest.setShouldCache(false);
        // The tag lets the queue's cancelAll(TAG) drop this module's pending requests.
        liveChildRequest.setTag(TAG);
        // One retry with multiplier 1.0: the first try may take 30000 ms and the retry 30000 +
        // 30000 × 1.0 = 60000 ms before the error listener runs.
        liveChildRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
        MapsVolley.getRequestQueue().add(liveChildRequest);
    }

    /**
     * @param context
     * @return Returns instance of GetLiveChildModule class
     */
    public static GetLiveChildModule getInstance(Context context) {
        if (getLiveChildModule == null) {
            // Built on first call from the application context; later calls return the same object
            // whatever context they pass.
            getLiveChildModule = new GetLiveChildModule(context.getApplicationContext());
        }

        return getLiveChildModule;
    }

    /**
     * Replaces the whole live-child table with one row per user. The delete runs on its own before
     * the batch, so if building or applying the batch throws afterwards, the table stays empty and
     * the exception is only logged.
     */
    private void saveInDataBase(ArrayList<User> userArrayList) {
        ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
        try {
            LiveChildSelection liveChildSelection = new LiveChildSelection();
            liveChildSelection.delete(mContext);

            for (int iCount = 0; iCount < userArrayList.size(); iCount++) {

                // Each column is put only when its value is non-null, so missing fields are left
                // out of the insert rather than written as null.
                LiveChildContentValues contentValues = new LiveChildContentValues();

                if(userArrayList.get(iCount).getId()!=null) {
                    contentValues.putChildId(userArrayList.get(iCount).getId());
                }
                if(userArrayList.get(iCount).getName()!=null) {
                    contentValues.putName(userArrayList.get(iCount).getName());
                }
                if(userArrayList.get(iCount).getRoute()!=null) {
                    contentValues.putRoute(userArrayList.get(iCount).getRoute());
                }
                if(userArrayList.get(iCount).getStatusTime()!=null) {
                    contentValues.putStatusTime(userArrayList.get(iCount).getStatusTime());
                }
                if(userArrayList.get(iCount).getEntityId()!=null) {
                    contentValues.putEntityId(userArrayList.get(iCount).getEntityId());
                }
                if(userArrayList.get(iCount).getRouteType()!=null) {
                    contentValues.putRouteType(userArrayList.get(iCount).getRouteType());
                }
                if(userArrayList.get(iCount).getStatus()!=null) {
                    contentValues.putStatus(userArrayList.get(iCount).getStatus());
                }
                if(userArrayList.get(iCount).getPlannedETA()!=null) {
                    contentValues.putPlannedEta(userArrayList.get(iCount).getPlannedETA());
                }
                if(userArrayList.get(iCount).getRouteStatus()!=null) {
                    contentValues.putRouteStatus(userArrayList.get(iCount).getRouteStatus());
                }
                // The geofence id and address come from the nested location, which may itself be
                // absent, in which case neither column is set.
                if(userArrayList.get(iCount).getLocation()!=null) {
                    if(userArrayList.get(iCount).getLocation().getGeofenceId()!=null) {
                        // The id goes through intValue() before being widened to long for the
                        // column.
                        contentValues.putGeofenceId((long) userArrayList.get(iCount).getLocation().getGeofenceId().intValue());
                    }
                    if(userArrayList.get(iCount).getLocation().getAddress()!=null) {
                        contentValues.putAddress(userArrayList.get(iCount).getLocation().getAddress());
                    }
                }
                if(userArrayList.get(iCount).getBoardPoint()!=null) {
                    contentValues.putBoardingPoint(userArrayList.get(iCount).getBoardPoint().longValue());
                }
                if(userArrayList.get(iCount).getActualStartTime()!=null) {
                    contentValues.putActualStartTime((long) userArrayList.get(iCount).getActualStartTime().intValue());
                }

                // Each user becomes one insert operation, so three users give three inserts in the
                // batch.
                ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(LiveChildColumns.CONTENT_URI);
                builder.withValues(contentValues.values());
                operations.add(builder.build());
            }

            if (operations.size() > 0) {
                // applyBatch sends all operations to the provider registered under this authority
                // in list order; no batch is sent when the list is empty.
                mContext.getContentResolver().applyBatch("com.weldazo.intouch.provider", operations);
            }
        } catch (Exception e) {
            IntouchLogs.e(TAG, "saveInDatabase-Exception: " + e.toString());
        }
    }

    /**
     * Posts the error to the executor; with a null listener the message is neither delivered nor
     * logged.
     */
    private void sendErrorResponse(final LiveChildListener liveChildListener, final String message) {
        mPostExecutionThread.post(new Runnable() {
            @Override
            public void run() {
                if (liveChildListener != null) {
                    IntouchLogs.e(TAG, message);
                    liveChildListener.onLiveChildError(message);
                }
            }
        });
    }

    /**
     * The same list that was just saved is handed to the listener on the executor's thread.
     */
    private void sendSuccessResponse(final LiveChildListener liveChildListener, final ArrayList<User> allChildrenList) {
        mPostExecutionThread.post(new Runnable() {
            @Override
            public void run() {
                if (liveChildListener != null) {
                    liveChildListener.onLiveChildResponse(allChildrenList);
                }
            }
        });
    }

    public void getLiveChildData(LiveChildListener liveChildListener, String mToken) {
        if (Connectivity.isConnected(mContext)) {
            getData(liveChildListener, mToken);
        } else {
            // Offline, the listener gets the localized no-internet text and no request is made.
            sendErrorResponse(liveChildListener, mContext.getString(R.string.internet_not_available));
        }
    }
}
