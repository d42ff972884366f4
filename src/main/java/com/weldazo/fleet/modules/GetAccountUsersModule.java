/*
 * Downloads the account's user list and saves it as JSON through Utils rather than returning it to
 * a caller. getAccountUsersData checks connectivity and, if connected, getData queues a form POST
 * carrying the stored user's token. The response callback stores the data only when the list is
 * present and non-empty. Every other outcome, including being offline, a failed request or an
 * empty list, is only logged.
 */
package com.weldazo.fleet.modules;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.weldazo.fleet.model.AccountUsersAllModel.AccountUsersModel;
import com.weldazo.fleet.networking.GSONRequest;
import com.weldazo.fleet.utils.Connectivity;
import com.weldazo.fleet.utils.InTouchUrls;
import com.weldazo.fleet.utils.IntouchLogs;
import com.weldazo.fleet.utils.MapsVolley;
import com.weldazo.fleet.utils.UserPreference;
import com.weldazo.fleet.utils.Utils;
import com.weldazo.intouch.R;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.Map;

/**
 * A singleton that helps in getting the account users list
 */
public class GetAccountUsersModule {
    public static final String TAG = GetAccountUsersModule.class.getSimpleName();
    private PostExecutionThread mPostExecutionThread;
    private Context mContext;
    /**
     * Created on the first getInstance call; contexts passed later are ignored.
     */
    public static GetAccountUsersModule getAccountUsersModule;

    /**
     * Constructor used to create the singleton object
     */
    public GetAccountUsersModule(Context context) {
        mContext = context;
        mPostExecutionThread = UIThread.getInstance();
    }

    /**
     * Get instance of this singleton
     */
    public static GetAccountUsersModule getInstance(Context context) {
        if (getAccountUsersModule == null) {
            getAccountUsersModule = new GetAccountUsersModule(context);
        }
        return getAccountUsersModule;
    }

    /**
     * Making the network call for account users request
     */
    private void getData() {

        String getAccountUsersUrl = InTouchUrls.getAccountUsersUrl(mContext);

        IntouchLogs.d("Urls",""+getAccountUsersUrl);

        Request request = new GSONRequest<>(Request.Method.POST, getAccountUsersUrl, AccountUsersModel.class, new Response.Listener<AccountUsersModel>() {
            @Override
            public void onResponse(AccountUsersModel accountUsersModel) {
                try {
                    // Saves only a non-null model with a non-empty data list; the early return
                    // skips the error log below.
                    if (accountUsersModel != null && accountUsersModel.getData() != null && accountUsersModel.getData().size() > 0) {
                        // The whole model, not just the list, is serialized again with Gson before
                        // saving.
                        String accountUsersDataValue = new Gson().toJson(accountUsersModel);
                             Utils.saveAccountUsersData(mContext, accountUsersDataValue);
                        return;
                    }
                } catch (Exception e) {
                    Log.e(TAG, "onResponseExceptio: " + e.toString());
                }
                // Reached for a null or empty list and after a caught exception.
                Log.e(TAG, "On Error");
            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
            }

        }) {
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }

            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();


                // The token is taken from the stored user; concatenation with an empty string
                // turns a null token into the text null.
                params.put("token", "" + UserPreference.getUser(mContext).getToken());


                return params;
            }
        };

        MapsVolley.getRequestQueue().add(request);
    }

    /**
     * Fetch account users data from API
     */
    public void getAccountUsersData() {

        if (Connectivity.isConnected(mContext)) {
            getData();

        } else {
            // Offline calls queue nothing and leave the stored data unchanged.
            Log.e(TAG, mContext.getString(R.string.internet_not_available));
        }
    }
}
