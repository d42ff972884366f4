/*
 * Lists the geofences for one vehicle and lets the signed-in user turn geofence alarm
 * notifications on or off for each one. onCreateView reads the vehicle id and a driver-list flag,
 * and getGeoFences posts the token, stores the returned fences on the ActivityManageAlarm host and
 * fills the list. Unless the screen was opened from the driver list, getGeoFencesAssignmentRule
 * then marks fences whose rule already holds the user's email or phone, and only after that
 * attaches this fragment as the checkbox listener. A checkbox toggle goes through checkChanged to
 * updateAssignmentRule, which posts the rule with the user's contact added or removed and sets the
 * row's enabled flag from the outcome. Tapping a row opens FragmentCreateGeoFence for that fence.
 */
package com.weldazo.fleet.ui.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.Nullable;

import com.weldazo.fleet.adapters.GeoFenceAdapter;
import com.weldazo.fleet.model.geofence.GeoAssignmentRuleResponse;
import com.weldazo.fleet.model.geofence.GeoFence;
import com.weldazo.fleet.model.geofence.GeoFenceResponse;
import com.weldazo.fleet.model.geofence.GeoZoneAssignmentRule;
import com.weldazo.fleet.model.geofence.SetConfigResponse;
import com.weldazo.fleet.model.login.User;
import com.weldazo.fleet.networking.GSONRequest;
import com.weldazo.fleet.ui.ActivityManageAlarm;
import com.weldazo.fleet.utils.FireBaseHelper;
import com.weldazo.fleet.utils.FlurryHelper;
import com.weldazo.fleet.utils.InTouchUrls;
import com.weldazo.fleet.utils.IntouchLogs;
import com.weldazo.fleet.utils.MapsVolley;
import com.weldazo.fleet.utils.UserPreference;
import com.weldazo.fleet.utils.Utils;
import com.weldazo.fleet.widgets.ProgressLayout;
import com.weldazo.intouch.R;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.android.volley.DefaultRetryPolicy;

/**
 * The host must be an ActivityManageAlarm: navigation, the shared fence list and onResume all cast
 * getActivity() to it.
 */
public class FragmentGeoFenceListView extends BaseFragment implements View.OnClickListener,
        GeoFenceAdapter.CheckChangedListener {

    /**
     * Also the tag carried by the update request, so cancelAll(TAG) drops a pending update before
     * a new fetch or update is queued.
     */
    private static final String TAG = FragmentGeoFenceListView.class.getSimpleName();
    String mTitle = "Your Geofence(s)";
    /**
     * Built in getParams when the user is added to a fence that had no rule. On a 200 reply it
     * gets the id from the response and is attached to that fence, so the next toggle sends an
     * update with that id.
     */
    GeoZoneAssignmentRule tempGeoZoneAssignmentRule = null;
    private View rootView;
    private ListView mListView;
    private String vehicleID;
    private ProgressLayout mProgressLayout;
    /**
     * When true, the fetch builds the adapter without a check listener and never fetches
     * assignment rules.
     */
    private boolean fromDriverList = false;

    @Override
    public void onClick(View view) {
        // Handles the create button and also the progress layout's retry, which is registered with
        // this same listener; retry repeats the whole fetch.
        switch (view.getId()) {
            case R.id.create_geofence:
                FireBaseHelper.getInstance().logFirebaseEvent("Create Geo-fence clicked", "Geo-fence List",
                        "Button", "Selection", "");
                navigateTo(new FragmentCreateGeoFence());
                break;

            case R.id.error_button:
                getGeoFences();
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The inflated view is kept when the view is re-created, so the list and adapter survive a
        // return from a detail fragment. Only this first pass reads the arguments and starts the
        // fetch.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_geo_fence_list_view, container, false);
            setupUI(rootView);
            // getString with a default returns "" when the key is missing or was saved as null, so
            // a null saved id falls through to the arguments.
            if (savedInstanceState != null && !savedInstanceState.getString("vehicle_id", "").isEmpty()) {
                vehicleID = savedInstanceState.getString("vehicle_id");

            } else {
                if (getArguments().getString("vehicle_id") != null) {
                    vehicleID = getArguments().getString("vehicle_id");
                    IntouchLogs.d(TAG, vehicleID);
                }
            }

            // the driver-list flag is stored under the key "false"
            if (savedInstanceState != null && savedInstanceState.getBoolean(String.valueOf(false))) {
                fromDriverList = savedInstanceState.getBoolean(String.valueOf(false));
            } else if (getArguments().getBoolean(String.valueOf(false))) {
                fromDriverList = true;
                IntouchLogs.d(TAG, fromDriverList + " : fromDriverList");
            }


            getGeoFences();
        } else {
            // A reused view that is still attached to its old container must be detached first,
            // because adding a view that already has a parent throws IllegalStateException.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("vehicle_id", vehicleID);
        outState.putBoolean(String.valueOf(false), fromDriverList);
    }

    void setupUI(View v) {
        v.findViewById(R.id.create_geofence).setOnClickListener(this);
        mListView = v.findViewById(R.id.listView);
        mProgressLayout = v.findViewById(R.id.progress_view);
        mProgressLayout.setOnRetryListener(this);
        // Passes the tapped fence and its position so the create screen can edit it; getItem(i)
        // must return a GeoFence.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                GeoFence g = (GeoFence) adapterView.getAdapter().getItem(i);
                FragmentCreateGeoFence fragmentCreateGeoFence = new FragmentCreateGeoFence();
                Bundle b = new Bundle();
                b.putParcelable("geo_fence", g);
                b.putInt("geo_fence_list_pos", i);
                fragmentCreateGeoFence.setArguments(b);
                navigateTo(fragmentCreateGeoFence);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // An existing adapter is redrawn so changes to the shared fence objects show up. Otherwise
        // the list is rebuilt from the host's cached fences, here with this fragment as the
        // listener, and the content view is shown only when that cache is non-empty.
        if (mListView.getAdapter() != null) {
            ((GeoFenceAdapter) mListView.getAdapter()).notifyDataSetChanged();
        } else {
            if (((ActivityManageAlarm) getActivity()).getGeoFences() != null && ((ActivityManageAlarm) getActivity()).getGeoFences().size() > 0) {
                mProgressLayout.showContent();
                mListView.setAdapter(new GeoFenceAdapter(getActivity(), ((ActivityManageAlarm) getActivity()).getGeoFences(), this, fromDriverList));
            }
        }
    }

    void navigateTo(BaseFragment navigateTo) {
        if (getActivity() != null)
            ((ActivityManageAlarm) getActivity()).navigateTo(navigateTo, true);
    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    @Override
    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    @Override
    public void checkChanged(boolean isChecked, GeoFence geoFence, int position) {
        FlurryHelper.getInstance().logEvent("geo_fence_assignment_click");
        updateAssignmentRule(isChecked, geoFence, position);
    }

    /**
     * Removes the first occurrence of userName from the given list in place, then joins the rest
     * with commas. For example, ["a","b","c"] minus "b" gives "a,c". A null or empty list gives an
     * empty string.
     */
    private String getRemovedUserEntry(List<String> userList, String userName) {
        StringBuffer buffer = new StringBuffer();
        if (userList != null && userList.size() > 0) {
            if (userList.contains(userName)) {
                userList.remove(userName);
            }
            for (int index = 0; index < userList.size(); index++) {
                buffer.append(userList.get(index));
                if (index < userList.size() - 1) {
                    buffer.append(',');
                }
            }
        }
        return buffer.toString();
    }

    /**
     * Joins the list with commas and no spaces, so ["111","222"] gives "111,222"; a null or empty
     * list yields "".
     */
    private String getUserEntry(List<String> userList) {
        StringBuffer buffer = new StringBuffer();
        if (userList != null && userList.size() > 0) {
            for (int index = 0; index < userList.size(); index++) {
                buffer.append(userList.get(index));
                if (index < userList.size() - 1) {
                    buffer.append(',');
                }
            }
        }
        return buffer.toString();
    }

    void getGeoFences() {
        // Shows the spinner first. Every outcome below replaces it, except an exception inside
        // onResponse, which is only logged.
        mProgressLayout.showProgress();
        String url = "";
        if (getActivity() != null)

            url = InTouchUrls.getGetGeoFenceUrl(getActivity());
        // Drops any pending request tagged TAG, which is an in-flight rule update, before
        // refetching.
        MapsVolley.getRequestQueue().cancelAll(TAG);
        IntouchLogs.d(TAG, "Url: " + url);
        GSONRequest<GeoFenceResponse> geoFencesRequest = new GSONRequest<GeoFenceResponse>(Request.Method.POST,
                url, GeoFenceResponse.class,
                new Response.Listener<GeoFenceResponse>() {

                    @Override
                    public void onResponse(GeoFenceResponse response) {
                        // The response can arrive after the fragment is detached; with no host
                        // there is nowhere to store the fences.
                        if (getActivity() == null) {
                            return;
                        }
                        try {
                            if (response != null && response.getData() != null && response.getData().size() > 0) {
                                if (getActivity() != null) {

                                    ((ActivityManageAlarm) getActivity()).setGeoFences(response.getData());
                                    // Built with a null check listener so toggles are not acted on
                                    // until the rule fetch has applied the saved states.
                                    mListView.setAdapter(new GeoFenceAdapter(getActivity(), ((ActivityManageAlarm) getActivity()).getGeoFences(), null, fromDriverList));
                                    if (!fromDriverList)
                                        getGeoFencesAssignmentRule();
                                }
                                mProgressLayout.showContent();
                            } else {
                                // An empty or missing list is shown as plain text, unlike network
                                // errors, which use showErrorText with its retry button.
                                mProgressLayout.showErrorTextOnly(getString(R.string.no_geofence));
                            }
                        } catch (Exception e) {
                            IntouchLogs.d(TAG, "onResponse - Exception: " + e.toString());
                        }
                    }

                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError err) {
                        IntouchLogs.d(TAG, "onErrorResponse: " + err.toString());
                        err.printStackTrace();
                        mProgressLayout.showErrorText();
                    }
                }) {

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<String, String>();
                // Form-encoded, so Volley sends the map from getParams as the request body.
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                if (getActivity() != null)
                    params.put("token", Utils.getUserToken(getActivity()) + "");
                IntouchLogs.d(TAG, "params: " + params.keySet().toString());
                return params;
            }

        };
        geoFencesRequest.setShouldCache(false);
        // 30 s timeout and one retry; with backoff multiplier 1.0, Volley doubles the timeout to
        // 60 s for the retry.
        geoFencesRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0F));
        MapsVolley.getRequestQueue().add(geoFencesRequest);
    }

    void getGeoFencesAssignmentRule() {
        mProgressLayout.showProgress();
        String url = "";
        if (getActivity() != null)

            url = InTouchUrls.getGeoFenceState(getActivity());
        GSONRequest<GeoAssignmentRuleResponse> assignmentRulesRequest = new GSONRequest<GeoAssignmentRuleResponse>(Request.Method.POST,
                url, GeoAssignmentRuleResponse.class,
                new Response.Listener<GeoAssignmentRuleResponse>() {

                    @Override
                    public void onResponse(GeoAssignmentRuleResponse response) {

                        IntouchLogs.d(TAG, "" + response);
                        if (response != null && response.getData() != null && response.getData().size() > 0) {
                            GeoFenceAdapter geoFenceAdapter = ((GeoFenceAdapter) mListView.getAdapter());
                            for (GeoFence geoFence : geoFenceAdapter.getObjects()) {
                                for (GeoZoneAssignmentRule geoZoneAssignmentRule : response.getData()) {
                                    // Matches fences to rules by geozone id. A fence with several
                                    // matching rules keeps the last one, and it is enabled if any
                                    // matching rule lists the user's email or phone; nothing here
                                    // sets enabled back to false.
                                    if (geoFence.getId() == geoZoneAssignmentRule.getGeozoneId().intValue()) {
                                        geoFence.setGeoZoneAssignmentRule(geoZoneAssignmentRule);
                                        if (geoZoneAssignmentRule.getEmail() != null && geoZoneAssignmentRule.getEmail().size() > 0) {
                                            IntouchLogs.d("Urls", "Emails ::-" + geoZoneAssignmentRule.getEmail().toString());
                                            if (getActivity() != null && geoZoneAssignmentRule.getEmail().contains(UserPreference.getUser(getActivity()).getEmail())) {
                                                geoFence.setEnabled(true);
                                            }
                                        }
                                        if (geoZoneAssignmentRule.getMobile() != null && geoZoneAssignmentRule.getMobile().size() > 0) {
                                            if (geoZoneAssignmentRule.getMobile().contains(UserPreference.getUser(getActivity()).getPhone())) {
                                                geoFence.setEnabled(true);
                                            }
                                        }
                                    }
                                }
                            }

                            geoFenceAdapter.notifyDataSetChanged();
                            // The content view appears half a second after the rows are refreshed.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    mProgressLayout.showContent();
                                }
                            }, 500);

                        }

                        // Runs for every successful response, even one with no rules, and is what
                        // lets toggles reach checkChanged. It casts the adapter, so the list must
                        // have one by then.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                ((GeoFenceAdapter) mListView.getAdapter()).setCheckChangedListener(FragmentGeoFenceListView.this);
                            }
                        }, 500);

                    }

                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError err) {
                        // Leaves the adapter's null listener in place, so toggles do nothing until
                        // retry rebuilds the list and fetches the rules again.
                        mProgressLayout.showErrorText();
                    }
                }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("token", UserPreference.getUser(getActivity()).getToken() + "");
                params.put("entityid", vehicleID + "");
                // The same alarm type value is sent in updates and stored in
                // tempGeoZoneAssignmentRule, so state and update calls refer to the same rules.
                params.put("alarmtype", "26");
                return params;
            }

        };
        assignmentRulesRequest.setShouldCache(false);
        MapsVolley.getRequestQueue().add(assignmentRulesRequest);
    }

    private void setTempGeoZoneAssignmentRule(User user, GeoFence geoFence) {
        ArrayList<String> emails = new ArrayList<>();
        emails.add(user.getEmail());
        ArrayList<String> mobiles = new ArrayList<>();
        mobiles.add(user.getPhone());
        tempGeoZoneAssignmentRule = new GeoZoneAssignmentRule();
        tempGeoZoneAssignmentRule.setAccountId("" + user.getAccountId());
        tempGeoZoneAssignmentRule.setAlarmType(26);
        tempGeoZoneAssignmentRule.setType(1);
        tempGeoZoneAssignmentRule.setAlarmTimeType(0);
        tempGeoZoneAssignmentRule.setGeozoneId(geoFence.getId());
        tempGeoZoneAssignmentRule.setEmail(emails);
        tempGeoZoneAssignmentRule.setMobile(mobiles);
        tempGeoZoneAssignmentRule.setDeviceId(vehicleID);
    }

    private void updateAssignmentRule(boolean isChecked, GeoFence geoFence, int position) {
        mProgressLayout.showProgress();
        // Read once here and captured by the callbacks, so a rule attached later does not change
        // which path this request takes.
        GeoZoneAssignmentRule zoneAssignmentRule = geoFence.getGeoZoneAssignmentRule();
        // Cancels any earlier update still queued, so rapid toggles send only the latest. Volley
        // does not deliver callbacks for a cancelled request.
        MapsVolley.getRequestQueue().cancelAll(TAG);
        String url = null;
        if (getActivity() != null)
            url = InTouchUrls.updateGeoStateUrl(getActivity());
        GSONRequest<SetConfigResponse> updateRuleRequest = new GSONRequest<SetConfigResponse>(Request.Method.POST,
                url, SetConfigResponse.class,
                new Response.Listener<SetConfigResponse>() {

                    @Override
                    public synchronized void onResponse(SetConfigResponse response) {
                        mProgressLayout.showContent();
                        GeoFenceAdapter geoFenceAdapter = ((GeoFenceAdapter) mListView.getAdapter());

                        // A null reply or a non-200 status leaves enabled equal to isChecked, and
                        // a 200 sets it to !isChecked. So with isChecked false (contact added),
                        // success gives true and failure gives false.
                        if (response == null || response.equals("null")) {
                            geoFenceAdapter.getObjects().get(position).setEnabled(isChecked);
                        } else {
                            if (response.getStatus() == 200)
                                geoFenceAdapter.getObjects().get(position).setEnabled(!isChecked);
                            else
                                geoFenceAdapter.getObjects().get(position).setEnabled(isChecked);
                        }
                        // Only a newly created rule, built in getParams, is attached here. Its id
                        // from the reply lets the next toggle update the rule rather than create
                        // another.
                        if (zoneAssignmentRule == null && tempGeoZoneAssignmentRule != null && response != null && response.getStatus() == 200) {
                            tempGeoZoneAssignmentRule.setId(response.getId());
                            geoFenceAdapter.getObjects().get(position).setGeoZoneAssignmentRule(tempGeoZoneAssignmentRule);
                        }
                        geoFenceAdapter.notifyDataSetChanged();

                    }

                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError err) {
                        err.printStackTrace();
                        mProgressLayout.showContent();
                        GeoFenceAdapter geoFenceAdapter = ((GeoFenceAdapter) mListView.getAdapter());
                        // A transport error is handled like a rejected reply: the row goes back to
                        // enabled equal to isChecked.
                        geoFenceAdapter.getObjects().get(position).setEnabled(isChecked);
                        geoFenceAdapter.notifyDataSetChanged();
                    }
                }) {

            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                User user = UserPreference.getUser(getActivity());
                // isChecked false adds the user's email and phone to the rule; true removes them.
                if (!isChecked) {
                    if (zoneAssignmentRule != null) {
                        // Copied so that appending the user leaves the rule's own lists untouched.
                        // For emails ["a@x"] and user "b@x", the field sent is "a@x,b@x".
                        List<String> emails = zoneAssignmentRule.getEmail() != null ? new ArrayList<String>(zoneAssignmentRule.getEmail()) : new ArrayList<String>();
                        List<String> mobiles = zoneAssignmentRule.getMobile() != null ? new ArrayList<String>(zoneAssignmentRule.getMobile()) : new ArrayList<String>();
                        emails.add(user.getEmail() + "");
                        mobiles.add("" + user.getPhone());
                        params.put("token", user.getToken() + "");
                        params.put("id", zoneAssignmentRule.getId() + "");
                        params.put("entityid", vehicleID + "");
                        params.put("geozoneid", zoneAssignmentRule.getGeozoneId() + "");
                        params.put("alarmtype", "26");
                        params.put("type", "1");
                        params.put("alarmtimetype", "0");
                        params.put("email", getUserEntry(emails) + "");
                        params.put("mobile", getUserEntry(mobiles) + "");
                    } else {
                        // No rule exists yet, so no id is sent and the server receives a rule
                        // naming only this user. The same values are kept in
                        // tempGeoZoneAssignmentRule for the reply.
                        setTempGeoZoneAssignmentRule(user, geoFence);

                        params.put("token", user.getToken() + "");
                        params.put("entityid", vehicleID + "");
                        params.put("geozoneid", geoFence.getId() + "");
                        params.put("alarmtype", "26");
                        params.put("alarmtimetype", "0");
                        params.put("type", "1");
                        params.put("email", user.getEmail() + "");
                        params.put("mobile", user.getPhone() + "");
                    }
                } else {
                    if (zoneAssignmentRule != null) {
                        // Not copied: getRemovedUserEntry removes the user from the very lists the
                        // rule's getters return.
                        List<String> emails = zoneAssignmentRule.getEmail();
                        List<String> mobiles = zoneAssignmentRule.getMobile();

                        params.put("token", user.getToken() + "");
                        params.put("id", zoneAssignmentRule.getId() + "");
                        params.put("entityid", vehicleID + "");
                        params.put("geozoneid", zoneAssignmentRule.getGeozoneId() + "");
                        params.put("alarmtype", "26");
                        params.put("alarmtimetype", "0");
                        params.put("type", "1");
                        params.put("email", getRemovedUserEntry(emails, user.getEmail()) + "");
                        params.put("mobile", getRemovedUserEntry(mobiles, user.getPhone()) + "");
                    }
                }
                IntouchLogs.d(TAG, params.keySet().toString());
                return params;
            }

        };
        // The tag lets the next update or fetch cancel this request while it is still pending.
        updateRuleRequest.setTag(TAG);
        updateRuleRequest.setShouldCache(false);
        updateRuleRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0F));
        MapsVolley.getRequestQueue().add(updateRuleRequest);
    }
}
