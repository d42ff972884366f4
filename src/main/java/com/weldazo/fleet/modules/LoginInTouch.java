/*
 * Posts login credentials and device details to the login URL and delivers the parsed
 * ResponseLoginInTouch to a LoginIntouchListener. getLoginData checks connectivity, then getData
 * builds a GSONRequest whose form body is produced by getParams when Volley sends it. Results
 * reach the listener only through sendSuccessResponse or sendErrorResponse, both posted via the
 * PostExecutionThread from UIThread.getInstance(). Earlier login requests are not cancelled, so
 * two calls can both report back.
 */
package com.weldazo.fleet.modules;

import android.content.Context;
import android.util.Log;

import com.weldazo.fleet.listeners.LoginIntouchListener;
import com.weldazo.fleet.model.login.ResponseLoginInTouch;
import com.weldazo.fleet.utils.Connectivity;
import com.weldazo.fleet.utils.InTouchUrls;
import com.weldazo.fleet.utils.IntouchLogs;
import com.weldazo.fleet.utils.MapsVolley;
import com.weldazo.fleet.utils.Utils;
import com.weldazo.intouch.R;
import com.weldazo.util.LogUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.weldazo.fleet.networking.GSONRequest;

import java.util.HashMap;
import java.util.Map;

public class LoginInTouch {
    public static final String TAG = LoginInTouch.class.getSimpleName();
    /**
     * Lazily created shared instance; holds the Context from the first getInstance call.
     */
    public static LoginInTouch sLogin;
    private Context mContext;
    private PostExecutionThread mPostExecutionThread;


    public LoginInTouch(Context context) {
        this.mContext = context;
        mPostExecutionThread = UIThread.getInstance();
    }


    private void getData(final LoginIntouchListener loginIntouchListener, final String username, final String password) {
        String realUrl = InTouchUrls.getLoginUrl(mContext);

        // Logs the full login endpoint at error level.
        Log.e(TAG, "loginUrl: " + realUrl);


        Request<ResponseLoginInTouch> request = new GSONRequest<ResponseLoginInTouch>(Request.Method.POST,
                realUrl, ResponseLoginInTouch.class, new Response.Listener<ResponseLoginInTouch>() {
            @Override
            public void onResponse(ResponseLoginInTouch response) {
                try {
                    // Whatever GSONRequest parsed is forwarded unchecked, including a body that
                    // signals a failed login; the listener must inspect it.
                    sendSuccessResponse(response, loginIntouchListener);

                } catch (Exception e) {
                    e.printStackTrace();
                    sendErrorResponse(loginIntouchListener, "On Error");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                // Every Volley failure, including timeouts and server errors, reaches the listener
                // as the same maintenance message; the real error is only printed.
                sendErrorResponse(loginIntouchListener, "\"Maintenance Break\"\nSorry for the inconvenience\nThe servers are under maintenance\nPlease try again later");
            }
        }) {

            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> params = new HashMap<String, String>();
                // Declares the body as form-encoded to match the key-value map built in getParams.
                params.put("Content-Type", "application/x-www-form-urlencoded");
                return params;
            }

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // The "" + prefix turns a null value into the text "null" instead of throwing, so
                // a null password is posted as "null".
                params.put("username", "" + username);
                params.put("password", "" + password);
                params.put("uniqueId", "" + Utils.getDeviceCode(mContext));
                // The type field is always 1 for this request.
                params.put("type", "" + 1);
                params.put("code", "" + Utils.getFcmToken(mContext));
                // only the keys are logged, credentials stay out of the log
                IntouchLogs.e("Urls", params.keySet() + "");
                return params;
            }
        };

        request.setTag(TAG);
        request.setShouldCache(false);
        request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
        MapsVolley.getRequestQueue().add(request);

    }

    /**
     * Returns the existing instance if there is one; the context argument is then ignored.
     */
    public static LoginInTouch getInstance(Context context) {
        if (sLogin == null) {
            sLogin = new LoginInTouch(context);
        }
        return sLogin;
    }

    private void sendErrorResponse(final LoginIntouchListener loginIntouchListener, final String message) {
        mPostExecutionThread.post(new Runnable() {
            public void run() {
                if (loginIntouchListener != null) {
                    // The message is logged only when a listener is present.
                    LogUtils.LOGE(TAG, message);
                    loginIntouchListener.onError(message);
                }
            }
        });
    }

    private void sendSuccessResponse(final ResponseLoginInTouch responseLoginInTouch, final LoginIntouchListener loginIntouchListener) {
        mPostExecutionThread.post(new Runnable() {
            public void run() {
                if (loginIntouchListener != null) {
                    loginIntouchListener.onLoginResponse(responseLoginInTouch);
                }
            }
        });
    }


    public void getLoginData(LoginIntouchListener loginIntouchListener, final String username, final String password) {
        if (Connectivity.isConnected(mContext)) {
            getData(loginIntouchListener, username, password);
        } else {
            // Offline case reports the internet_not_available string as an error without a toast
            // and without touching the queue.
            sendErrorResponse(loginIntouchListener, mContext.getString(R.string.internet_not_available));
        }
    }
}
