/*
 * Builds the screen for assigning registered users to one geofence of one vehicle. onCreateView
 * restores the vehicle id and geofence, fills the list with the application's registered alarm
 * users and sends a GET for the fence's state. The edit menu action makes the list editable, and
 * the done action posts an update that, on success, ends editing and goes back. Both requests go
 * through the shared MapsVolley queue. The list view is only bound inside onCreateView, so the
 * menu actions need it to have run first.
 */
package com.weldazo.fleet.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.weldazo.fleet.adapters.AlarmUserAdapter;
import com.weldazo.fleet.model.geofence.GeoAssignmentRuleResponse;
import com.weldazo.fleet.model.geofence.GeoFence;
import com.weldazo.fleet.model.registration_model.AlarmUser;
import com.weldazo.fleet.model.registration_model.RegisterAllResponse;
import com.weldazo.fleet.networking.GSONRequest;
import com.weldazo.fleet.utils.FleetApplication;
import com.weldazo.fleet.utils.InTouchUrls;
import com.weldazo.fleet.utils.MapsVolley;
import com.weldazo.intouch.R;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds the vehicle and geofence being edited plus the cached root view; menuEdit and menuDone
 * read mListView, which stays null until onCreateView calls setupUI.
 */
public class FragmentGeoFenceAssignment extends BaseFragment {
    /**
     * Tags the update request, so cancelAll(TAG) drops a still-pending update before a new one is
     * queued.
     */
    private static final String TAG = FragmentGeoFenceAssignment.class.getSimpleName();
    String title = "Assign user to GeoFence";
    private String vehicleID;
    private GeoFence geoFence;
    private TextView mTitleTextView;
    private TextView mLatLonTextView;
    private TextView mCreatedByTextView;
    private TextView mCreatedOnTextView;
    private TextView mRadiusTextView;
    DecimalFormat decimalFormat = new DecimalFormat("#.####");
    private ListView mListView;
    /**
     * Cached so inflation, list setup and the state request happen once; later onCreateView calls
     * return this same view.
     */
    View rootView = null;
    /**
     * Set by the state request's success listener; it stays null until that request answers, and
     * after a failure.
     */
    GeoAssignmentRuleResponse geoAssignmentRuleResponse = null;


    private void setupUI(View view) {
        mTitleTextView = view.findViewById(R.id.geo_fence_name_text_view);
        mLatLonTextView = view.findViewById(R.id.lat_lon_text_view);
        mCreatedByTextView = view.findViewById(R.id.created_by_text_view);
        mCreatedOnTextView = view.findViewById(R.id.created_on_text_view);
        mRadiusTextView = view.findViewById(R.id.radius_text_view);
        mListView = view.findViewById(R.id.geo_fence_user_list_view);
        // Requires an attached activity; the users come from the registration response kept by
        // FleetApplication.
        RegisterAllResponse registerAllResponse = ((FleetApplication) getActivity().getApplication()).getRegisterAllResponse();
        // With no registration data or an empty list no adapter is set, so menuEdit and the update
        // listener find a null adapter and skip it.
        if (registerAllResponse != null && registerAllResponse.getMmitrackerv3Registration() != null && registerAllResponse.getMmitrackerv3Registration().size() > 0) {
            for (AlarmUser alarmUser : registerAllResponse.getMmitrackerv3Registration()) {
                // Both alarm flags are turned off on each user before display, so the list starts
                // with nothing enabled.
                alarmUser.setEmailAlarmEnabled(false);
                alarmUser.setMobileAlarmEnabled(false);
            }
            mListView.setAdapter(new AlarmUserAdapter(getActivity(), registerAllResponse.getMmitrackerv3Registration()));
        }
    }


    private void updateAssignmentRule() {
        // Only requests tagged with TAG are cancelled, which here means an earlier update, not the
        // state GET.
        MapsVolley.getRequestQueue().cancelAll(TAG);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "", new Response.Listener<String>() {
            @Override
            public synchronized void onResponse(String response) {
                // Leaves edit mode before popping the screen.
                AlarmUserAdapter adapter = (AlarmUserAdapter) mListView.getAdapter();
                if (adapter != null)
                    adapter.setEditable(false);
                getActivity().onBackPressed();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                if (getActivity() != null)
                    Toast.makeText(getActivity(), R.string.text_Something_Wrong, Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                return params;
            }
        };

        stringRequest.setTag(TAG);
        // First timeout of 30000 ms with one retry; with multiplier 1 Volley adds the current
        // timeout to itself, so the retry waits 60000 ms.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, (float) 1));
        MapsVolley.getRequestQueue().add(stringRequest);
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }


    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // A null rootView means first creation: inflate, read inputs and load data; otherwise
        // reuse the view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.geo_fence_assignment_layout, container, false);
            // Saved state takes priority, so after recreation the keys written in
            // onSaveInstanceState are read; on first creation the arguments must be non-null.
            if (savedInstanceState != null) {
                vehicleID = savedInstanceState.getString("vehicle_id");
                geoFence = savedInstanceState.getParcelable("geo_fence");

            } else {
                vehicleID = getArguments().getString("vehicle_id");
                geoFence = getArguments().getParcelable("geo_fence");
            }
            // Runs only on first inflation, so returning to the fragment does not rebuild the list
            // or resend the request.
            setupUI(rootView);
            getGeoFencesValues();
        } else {
            // we already have the view, we don't want to inflate again
            ViewGroup parent = (ViewGroup) rootView.getParent();
            // A view that still has a parent cannot be attached again, so it is detached from its
            // old container before being returned.
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }


    /**
     * Writes the same two keys that onCreateView reads back.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("vehicle_id", vehicleID);
        outState.putParcelable("geo_fence", geoFence);

    }


    /**
     * Done action; editing only ends when the update succeeds.
     */
    public void menuDone() {
        updateAssignmentRule();
    }

    /**
     * Edit action; switches the list to editable mode when setupUI installed an adapter.
     */
    public void menuEdit() {
        AlarmUserAdapter adapter = (AlarmUserAdapter) mListView.getAdapter();
        if (adapter != null)
            adapter.setEditable(true);
    }

    void getGeoFencesValues() {

        String url = "";
        // The URL is built only while attached; geoFence must be non-null because its id is
        // appended as a string.
        if (getActivity() != null)
            url = InTouchUrls.getGeoFenceStateUrl(getActivity(), vehicleID, geoFence.getId() + "");

        // GET of the state for this vehicle and fence, parsed into GeoAssignmentRuleResponse; it
        // is untagged, so cancelAll(TAG) leaves it running.
        GSONRequest<GeoAssignmentRuleResponse> faultCodeRequest = new GSONRequest<GeoAssignmentRuleResponse>(Request.Method.GET, url, GeoAssignmentRuleResponse.class, new Response.Listener<GeoAssignmentRuleResponse>() {
            @Override
            public void onResponse(GeoAssignmentRuleResponse response) {
                geoAssignmentRuleResponse=response;
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }){
            // Sends a JSON content type header with the GET.
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> params = new HashMap<>();
                params.put("Content-Type", "application/json; charset=utf-8");
                return params;
            }

        };
        // Runs asynchronously; the listener fills geoAssignmentRuleResponse later on the main
        // thread.
        MapsVolley.getRequestQueue().add(faultCodeRequest);

    }
}
