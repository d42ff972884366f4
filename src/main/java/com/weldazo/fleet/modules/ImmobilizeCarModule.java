/*
 * Sends a vehicle immobilize or mobilize command to a server over the shared Volley queue and
 * reports the outcome to an ImmobalizeCarListener. Callers use getInstance and then
 * immobalizeCarApiCall, which checks connectivity before hitApi builds and queues the POST. Server
 * replies and failures both end in sendSuccessResponse or sendErrorResponse, which hand the
 * listener call to the PostExecutionThread taken from UIThread.getInstance(). Only one request of
 * this kind is in flight at a time, because each new one cancels any queued under TAG.
 */
package com.weldazo.fleet.modules;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.toolbox.StringRequest;
import com.weldazo.fleet.listeners.ImmobalizeCarListener;
import com.weldazo.fleet.utils.Connectivity;
import com.weldazo.fleet.utils.InTouchUrls;
import com.weldazo.fleet.utils.IntouchLogs;
import com.weldazo.fleet.utils.MapsVolley;
import com.weldazo.intouch.R;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.Map;

public class ImmobilizeCarModule {
    public static final String TAG = ImmobilizeCarModule.class.getSimpleName();
    /**
     * Process-wide instance created lazily by getInstance; it keeps the Context of whichever
     * caller created it first.
     */
    public static ImmobilizeCarModule immobilizeCarModule;
    private Context mContext;
    private PostExecutionThread mPostExecutionThread;


    public ImmobilizeCarModule(Context context) {
        this.mContext = context;
        // Every listener callback goes through this executor rather than being invoked directly
        // from the Volley callbacks.
        mPostExecutionThread = UIThread.getInstance();
    }

    /**
     * Lazy singleton: later calls return the existing instance and ignore their context argument.
     */
    public static ImmobilizeCarModule getInstance(Context context) {
        if (immobilizeCarModule == null) {
            immobilizeCarModule = new ImmobilizeCarModule(context);
        }
        return immobilizeCarModule;
    }

    //immobalize url ... 1 to mobalize the car, otherwise immobalize it
    private void hitApi(final ImmobalizeCarListener immobalizeCarListener, final String vehicleId, final String userToken, final int command,final int type) {
        // Cancels any earlier immobilize request still queued or running under the same tag, so
        // its callbacks are not delivered and only the latest command reports back.
        MapsVolley.getRequestQueue().cancelAll(TAG);
        Request<String> strReq = new StringRequest(Request.Method.POST,
                InTouchUrls.getImmobalizeUrl(mContext), new Response.Listener<String>() {
            @Override
            public synchronized void onResponse(String response) {
                try {
                    // A null or empty body is reported as an error even though the HTTP call
                    // itself succeeded.
                    if (response == null || response.equalsIgnoreCase("")) {
                        IntouchLogs.e(TAG, "onResponse: Response is Null/Not 200");
                        sendErrorResponse(immobalizeCarListener, "response is null");
                    } else {
                        // The toast text depends only on command, while the posted "type" may come
                        // from type instead; for example command 1 with type 0 shows the mobilize
                        // text but sends type "0".
                        if(command==1){
                            //here command is 1 means we have to mobalize the car
                            for (int i = 0; i < 2; i++) {
                                // The same long toast is queued twice, so the message is shown
                                // twice in a row.
                                Toast.makeText(mContext, "Immobilizer deactivated, vehicle will be mobilized within 1 to 5 mins. based on network availability ", Toast.LENGTH_LONG).show();
                            }
                        }else{
                            //any other command means we have to immobalize the car
                            for (int i = 0; i < 2; i++) {
                                Toast.makeText(mContext, "Immobilization triggered, vehicle will be stopped within 1 to 5 mins based on network availability ", Toast.LENGTH_LONG).show();
                            }
                        }
                        IntouchLogs.e(TAG, "onResponse: " + response);
                        // Any non-empty body counts as success; its content is not parsed here but
                        // passed to the listener as is.
                        sendSuccessResponse(immobalizeCarListener, response);
                    }
                } catch (Exception e) {
                    // Anything thrown while showing toasts or posting turns into an error callback
                    // carrying the exception text.
                    IntouchLogs.e(TAG, "exception: " + e.toString());
                    sendErrorResponse(immobalizeCarListener, "response in exception: " + e.toString());
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                IntouchLogs.e(TAG, "onErrorResponse: " + error.toString());
                // Network errors, timeouts and error statuses arrive here once the retry policy is
                // used up, and are passed on with the error's text.
                sendErrorResponse(immobalizeCarListener, "onErrorResponse: " + error.toString());
            }
        }) {

            @Override
            public Map<String, String> getParams() {

                HashMap<String, String> params = new HashMap<>();
                params.put("token", userToken);
                params.put("entityId", vehicleId);
                // A type of -1 means the command value is sent as the type; command 0 with type -1
                // posts type "0", while command 1 with type 2 posts type "2".
                if(type==-1) {
                    params.put("type", String.valueOf(command));
                }else{
                    params.put("type", type+"");
                }
                // only the keys are logged, the token stays out of the log
                IntouchLogs.e(TAG, params.keySet().toString());
                return params;
            }
        };
        strReq.setTag(TAG);
        strReq.setShouldCache(false);
        // 30 s timeout with one retry; with a backoff multiplier of 1.0 Volley doubles the timeout
        // for the retry, so the second attempt may wait 60 s.
        strReq.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
        MapsVolley.getRequestQueue().add(strReq);
    }

    /**
     * Posts the error to the listener through mPostExecutionThread; a null listener makes this a
     * no-op.
     */
    private void sendErrorResponse(final ImmobalizeCarListener immobalizeCarListener, final String message) {
        mPostExecutionThread.post(new Runnable() {
            public void run() {
                if (immobalizeCarListener != null) {
                    immobalizeCarListener.onImmobalizeError(message);
                }
            }
        });
    }

    private void sendSuccessResponse(final ImmobalizeCarListener immobalizeCarListener, final String responseImmobalizeIntouch) {
        mPostExecutionThread.post(new Runnable() {
            public void run() {
                if (immobalizeCarListener != null) {
                    immobalizeCarListener.onImmobalizeSuccess(responseImmobalizeIntouch);
                }
            }
        });
    }

    /**
     * Entry point. When offline it shows a short toast and also reports the same string as an
     * error, so the caller still gets one callback; no request is queued.
     */
    public void immobalizeCarApiCall(ImmobalizeCarListener immobalizeCarListener, String vehicleId, String userToken, int command,int type) {
        if (Connectivity.isConnected(mContext)) {
            hitApi(immobalizeCarListener, vehicleId, userToken, command,type);
        } else {
            Toast.makeText(mContext, mContext.getString(R.string.internet_not_available), Toast.LENGTH_SHORT).show();
            sendErrorResponse(immobalizeCarListener, mContext.getString(R.string.internet_not_available));
        }
    }
}
