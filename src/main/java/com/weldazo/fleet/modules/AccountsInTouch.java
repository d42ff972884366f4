/*
 * Fetches account data from the InTouch account URL with a form-encoded POST carrying the stored
 * user token. It hands the raw response string, or an error text, to an AccountsIntouchListener by
 * posting to the UI post-execution thread. getAccountData is the entry point and sends only when
 * Connectivity reports a connection; when offline, nothing is sent and no callback fires.
 */
package com.weldazo.fleet.modules;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.weldazo.fleet.listeners.AccountsIntouchListener;
import com.weldazo.fleet.utils.Connectivity;
import com.weldazo.fleet.utils.InTouchUrls;
import com.weldazo.fleet.utils.MapsVolley;
import com.weldazo.fleet.utils.Utils;

import java.util.HashMap;
import java.util.Map;

public class AccountsInTouch {

    private Context mContext;
    private PostExecutionThread mPostExecutionThread;
    /**
     * Serves both as the log tag and as the Volley request tag.
     */
    public static final String TAG = "AccountsInTouch";
    public static AccountsInTouch sInstance;

    public AccountsInTouch(Context context) {
        mContext = context;
        mPostExecutionThread = UIThread.getInstance();
    }

    /**
     * Lazily created singleton; later contexts are ignored.
     */
    public static AccountsInTouch getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AccountsInTouch(context);
        }
        return sInstance;
    }

    private void getData(final AccountsIntouchListener accountsIntouchListener, String token) {

        // The token argument goes into the URL, while getParams separately sends the token read
        // from Utils, so the two may differ.
        String getAccountUrl = InTouchUrls.getAccountUrl(mContext, token);
        Log.e(TAG, "getAccountUrl: " + getAccountUrl);

        StringRequest loginReq = new StringRequest(Request.Method.POST, getAccountUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // The body is passed on unparsed; the catch only covers exceptions
                            // thrown before the post is queued.
                            sendSuccessResponse(response, accountsIntouchListener);
                        } catch (Exception e) {
                            Log.e(TAG, "Exception: " + e.toString());
                            sendErrorResponse("Exception: " + e.toString(), accountsIntouchListener);
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, "onErrorResponse: " + error.toString());
                sendErrorResponse("Exception: " + error.toString(), accountsIntouchListener);
                error.printStackTrace();
            }
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // The result of super.getHeaders() is discarded, so only the Content-Type header
                // returned here is sent.
                super.getHeaders();
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }

            @Override
            protected Map<String, String> getParams() {
                // Read when Volley builds the body, so the token current at send time is used and
                // encoded as form fields.
                Map<String, String> userData = new HashMap<>();
                userData.put("token", Utils.getUserToken(mContext));
                return userData;
            }
        };
        loginReq.setTag(TAG);
        loginReq.setShouldCache(false);
        // 30-second timeout with one retry at the same timeout.
        loginReq.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
        MapsVolley.getRequestQueue().add(loginReq);
    }

    private void sendErrorResponse(final String accountResAll, final AccountsIntouchListener accountsIntouchListener) {
        // Both result paths post to the UI thread; a null listener drops the result silently.
        mPostExecutionThread.post(new Runnable() {
            public void run() {
                if (accountsIntouchListener != null) {
                    accountsIntouchListener.onAccountError(accountResAll);
                }
            }
        });
    }

    private void sendSuccessResponse(final String accountResAll, final AccountsIntouchListener accountsIntouchListener) {
        mPostExecutionThread.post(new Runnable() {
            public void run() {
                if (accountsIntouchListener != null) {
                    accountsIntouchListener.onAccountResponse(accountResAll);
                }
            }
        });
    }

    /**
     * When offline the caller gets no callback at all, so it must not wait on one.
     */
    public void getAccountData(AccountsIntouchListener accountsIntouchListener, String token) {
        if (Connectivity.isConnected(mContext)) {
            getData(accountsIntouchListener, token);
        }
    }
}
