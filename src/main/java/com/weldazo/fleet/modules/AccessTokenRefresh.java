/*
 * Checks whether the access token is due for renewal and, when asked, sends a GET to the refresh
 * URL through the shared Volley queue, storing the current time when the server reports an "ok"
 * status. Every outcome goes back through a RefreshTokenListener callback that carries the
 * caller's BaseAPIListener, so the caller can re-send or fail its own request. One lazily created
 * instance is shared by callers.
 */
package com.weldazo.fleet.modules;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.weldazo.fleet.listeners.BaseAPIListener;
import com.weldazo.fleet.listeners.RefreshTokenListener;
import com.weldazo.fleet.utils.MapsVolley;
import com.weldazo.fleet.utils.Urls;
import com.weldazo.fleet.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class AccessTokenRefresh {

    /**
     * Used as the Volley request tag for refresh requests.
     */
    private String TAG = AccessTokenRefresh.class.getSimpleName();
    private PostExecutionThread mPostExecutionThread;
    private Context mContext;
    public static AccessTokenRefresh sAccessTokenRefresh;

    public AccessTokenRefresh(Context context) {
        mContext = context;
        mPostExecutionThread = UIThread.getInstance();
    }

    /**
     * The context from the first call is kept for the life of the singleton; contexts passed later
     * are ignored.
     */
    public static AccessTokenRefresh getInstance(Context context) {
        if (sAccessTokenRefresh == null) {
            sAccessTokenRefresh = new AccessTokenRefresh(context);
        }
        return sAccessTokenRefresh;
    }

    // Refresh when the token was never refreshed or the last refresh is at least an hour old
    public boolean needAccessTokenRefresh() {
        // 3600000 ms is one hour: a stored time of 1,000,000 and a current time of 4,600,000
        // differ by 3,600,000, so a refresh is needed; a stored 0 means no time was ever saved.
        if (Utils.getAccessTokenLastRefreshTime(mContext) == 0 || System.currentTimeMillis() - Utils.getAccessTokenLastRefreshTime(mContext) >= 3600000L) {
            return true;
        }
        return false;
    }

    public void refreshToken(final RefreshTokenListener refreshTokenListener, final BaseAPIListener baseAPIListener) {
        JsonObjectRequest stringRequest = new JsonObjectRequest(Request.Method.GET, Urls.getRefreshTokenUrl(mContext), null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // The status must be present and equal "ok" ignoring case; any other value, a
                    // missing field or a JSON error falls through to the logout callback.
                    if (response.has("status") && response.getString("status").equalsIgnoreCase("ok")) {
                        Utils.saveAccessTokenGenerationTime(mContext, System.currentTimeMillis());
                        sendSuccessResponse(refreshTokenListener, baseAPIListener);
                        // Returning here keeps a successful refresh from also triggering the
                        // logout callback.
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (refreshTokenListener != null) {
                    refreshTokenListener.onLogOut(baseAPIListener);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Transport failures, timeouts and non-success HTTP codes are reported as a
                // network failure, not as a logout.
                if (refreshTokenListener != null) {
                    refreshTokenListener.onRefreshTokenNetworkFailure(baseAPIListener);
                }
            }
        });

        stringRequest.setTag(TAG);
        stringRequest.setShouldCache(false);
        // 30-second timeout, one retry, and a backoff multiplier of 1.0, so the retry also waits
        // 30 seconds.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
        MapsVolley.getRequestQueue().add(stringRequest);

    }

    /**
     * The listener is called directly, not posted through mPostExecutionThread.
     */
    private void sendSuccessResponse(final RefreshTokenListener refreshTokenListener, final BaseAPIListener baseAPIListener) {
        if (refreshTokenListener != null) {
            refreshTokenListener.OnRefreshTokenSuccess(baseAPIListener);
        }
    }
}
