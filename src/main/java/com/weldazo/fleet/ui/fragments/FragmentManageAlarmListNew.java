/*
 * Shows the alarm configurations of one vehicle as a grouped list and passes the row the user
 * picks to the host activity. The vehicle id and device type come from the fragment arguments or
 * from saved state. onCreateView then asks GetAlarmConfigModule for the data and passes this
 * fragment as the listener. The module answers through onGetAlarmConfigResponse, which sorts the
 * rules, builds header and detail rows and installs an AlarmConfigAdapter, or through
 * onGetAlarmConfigError, which shows the error text. Adapter selections come back through
 * getSelectedAlarmConfigListener and are forwarded to the activity captured in onAttach.
 */
package com.weldazo.fleet.ui.fragments;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weldazo.fleet.adapters.AlarmConfigAdapter;
import com.weldazo.fleet.listeners.AlarmConfigListListener;
import com.weldazo.fleet.listeners.GetAlarmConfigListener;
import com.weldazo.fleet.model.GetAlarmConfigCustomModel;
import com.weldazo.fleet.model.geofence.GeoAssignmentRuleResponse;
import com.weldazo.fleet.model.geofence.GeoZoneAssignmentRule;
import com.weldazo.fleet.modules.GetAlarmConfigModule;
import com.weldazo.fleet.utils.Utils;
import com.weldazo.intouch.R;

import fr.castorflex.android.circularprogressbar.CircularProgressDrawable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FragmentManageAlarmListNew extends BaseFragment implements GetAlarmConfigListener,
        AlarmConfigListListener,View.OnClickListener {
    private static String TAG = FragmentManageAlarmListNew.class.getSimpleName();
    String mTitle = "Alarm Config";
    private ProgressBar progress_bar;
    private TextView noDataTxt;
    private Button tryAgainBtn;
    private LinearLayout tryAgainLayout, linear_Error_Inner;
    private RecyclerView mRecyclerView;
    /**
     * Starts empty so the first onCreateView falls back to the fragment arguments; while it is
     * null or empty, every fetch does nothing.
     */
    private String vehicleID = "";
    private String deviceType = null;
    private AlarmConfigAdapter alarmConfigAdapter;
    /**
     * Stays null until the first successful response; onCreateView uses that to decide whether a
     * reused instance must fetch again.
     */
    private ArrayList<GetAlarmConfigCustomModel> getAlarmConfigCustomModels;
    private MyInterfaceListener myInterfaceListener;
    /**
     * Kept across view recreation so the inflated layout and its bound widgets are reused instead
     * of inflated again.
     */
    private View rootView;

    public FragmentManageAlarmListNew() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.alarm_list_fragment_new, container, false);
            setupUI(rootView);
        } else {
            // A reused view can still be attached to the container of an earlier view. It is
            // detached first because a view that already has a parent cannot be added to another
            // one.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null)
                parent.removeView(rootView);
        }
        // After a restore, the ids come from the keys written in onSaveInstanceState, and the list
        // is always fetched again.
        if (null != savedInstanceState) {
            vehicleID = savedInstanceState.getString("vehicle_id");
            deviceType = savedInstanceState.getString("device_type");
            hitAlarmConfigApi();
        } else {
            // Arguments are read only while the fields are empty, so values already held by a
            // retained instance take precedence.
            if (TextUtils.isEmpty(vehicleID))
                vehicleID = getArguments().getString("vehicle_id");
            if (TextUtils.isEmpty(deviceType))
                deviceType = getArguments().getString("device_type");
            // A first visit always fetches; an instance that already has rows fetches again only
            // when Utils.getAlarmsBool returns true for the activity.
            if (getAlarmConfigCustomModels == null) {
                hitAlarmConfigApi();
            } else {
                if (getActivity() != null && Utils.getAlarmsBool(getActivity())) {
                    hitAlarmConfigApi();
                }
            }
        }
        return rootView;
    }

    /**
     * Does nothing without a vehicle id. Otherwise it shows linear_Error_Inner, which both
     * callbacks hide again, and starts the request; the result arrives later through this
     * fragment's GetAlarmConfigListener methods.
     */
    private void hitAlarmConfigApi() {
        if (vehicleID != null && !vehicleID.equalsIgnoreCase("")) {
            linear_Error_Inner.setVisibility(View.VISIBLE);
            if (getActivity() != null)
                GetAlarmConfigModule.getInstance(getActivity()).getAlarmConfigData(this, vehicleID);
        }
    }

    private void setupUI(View v) {
        progress_bar = v.findViewById(R.id.progress_bar);
        noDataTxt = v.findViewById(R.id.no_data);
        tryAgainBtn = v.findViewById(R.id.try_again_btn);
        tryAgainBtn.setOnClickListener(this);
        tryAgainLayout = v.findViewById(R.id.try_again_layout);
        linear_Error_Inner = v.findViewById(R.id.linear_Error_Inner);
        Drawable drawable = new CircularProgressDrawable.Builder(getActivity()).color(getResources().getColor(R.color.base_color)).sweepSpeed(1f).strokeWidth(7f).
                style(CircularProgressDrawable.Style.ROUNDED).build();
        progress_bar.setIndeterminateDrawable(drawable);
        mRecyclerView = v.findViewById(R.id.alarm_list_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    public void onGetAlarmConfigResponse(final GeoAssignmentRuleResponse response) {
        // Any exception while building rows, such as a null data list, is only logged; the loading
        // and error views below are still hidden.
        try {
            // A fresh list on each response, so a repeated fetch does not append to the previous
            // rows.
            getAlarmConfigCustomModels = new ArrayList<>();

            int currentType = 0;
            List<GeoZoneAssignmentRule> data = response.getData();
            // Sorting by the display name from Utils.getAlarmNAme puts rules of the same alarm
            // type next to each other, which the grouping loop depends on.
            Collections.sort(data, new Comparator<GeoZoneAssignmentRule>() {
                @Override
                public int compare(GeoZoneAssignmentRule geoZoneAssignmentRule, GeoZoneAssignmentRule geoZoneAssignmentRule1) {
                    return Utils.getAlarmNAme(geoZoneAssignmentRule.getAlarmType()).compareTo(Utils.getAlarmNAme(geoZoneAssignmentRule1.getAlarmType()));
                }
            });

            for (GeoZoneAssignmentRule configResponse : data) {
                // A header row is added whenever the alarm type differs from the previous rule.
                // Example: sorted types 3, 3, 5 give header 3, rule, rule, header 5, rule, which
                // is five rows. Because currentType starts at 0, leading rules of type 0 get no
                // header.
                if (currentType != configResponse.getAlarmType()) {
                    getAlarmConfigCustomModels.add(new GetAlarmConfigCustomModel(configResponse.getAlarmType(), true, null,
                            null, null, null, null, null, null, null, null, null, null));
                    setUpCustomModelArray(configResponse);
                    currentType = configResponse.getAlarmType();
                } else {
                    setUpCustomModelArray(configResponse);
                }
            }
            // With no rules the adapter is not replaced, so the list keeps whatever it showed
            // before.
            if (getAlarmConfigCustomModels != null && getAlarmConfigCustomModels.size() > 0) {
                alarmConfigAdapter = new AlarmConfigAdapter(getActivity(), getAlarmConfigCustomModels, this);
                mRecyclerView.setAdapter(alarmConfigAdapter);
            }

            Log.e(TAG, getAlarmConfigCustomModels.size() + " " + response.getData().size());
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
        if (linear_Error_Inner.getVisibility() == View.VISIBLE)
            linear_Error_Inner.setVisibility(View.GONE);
        if (noDataTxt.getVisibility() == View.VISIBLE)
            noDataTxt.setVisibility(View.GONE);
        if (tryAgainLayout.getVisibility() == View.VISIBLE)
            tryAgainLayout.setVisibility(View.GONE);
    }

    /**
     * Builds one detail row with the header flag false. Type, geozone id, duration, limit and id
     * are turned into text with String.valueOf; the entity, group, user and contact values are
     * passed unchanged.
     */
    private void setUpCustomModelArray(GeoZoneAssignmentRule configResponse) {
        getAlarmConfigCustomModels.add(new GetAlarmConfigCustomModel(configResponse.getAlarmType(), false,
                String.valueOf(configResponse.getType()), String.valueOf(configResponse.getGeozoneId()),
                String.valueOf(configResponse.getDuration()), String.valueOf(configResponse.getLimit()),
                String.valueOf(configResponse.getId()), configResponse.getEntityId(), configResponse.getGroupId(),
                configResponse.getEmailUserId(), configResponse.getMobileUserId(), configResponse.getEmail(),
                configResponse.getMobile()));
    }

    /**
     * Orders rules by the natural order of their alarm type values, unlike the name-based order
     * applied in onGetAlarmConfigResponse.
     */
    private void sortResponse(List<GeoZoneAssignmentRule> data) {
        Collections.sort(data, new Comparator<GeoZoneAssignmentRule>() {
            @Override
            public int compare(GeoZoneAssignmentRule geoZoneAssignmentRule, GeoZoneAssignmentRule geoZoneAssignmentRule1) {
                return geoZoneAssignmentRule.getAlarmType().compareTo(geoZoneAssignmentRule1.getAlarmType());
            }
        });
    }

    /**
     * The try-again layout is always shown, but its button appears only when isFromServer is true.
     */
    @Override
    public void onGetAlarmConfigError(String error, boolean isFromServer) {
        Log.e(TAG, error);
        if (tryAgainLayout.getVisibility() != View.VISIBLE)
            tryAgainLayout.setVisibility(View.VISIBLE);
        if (isFromServer) {
            if (tryAgainBtn.getVisibility() == View.GONE)
                tryAgainBtn.setVisibility(View.VISIBLE);

        } else {
            if (tryAgainBtn.getVisibility() == View.VISIBLE)
                tryAgainBtn.setVisibility(View.GONE);
        }
        if (mRecyclerView != null) {
            // Removing the adapter keeps rows from an earlier successful fetch from appearing
            // under the error message.
            mRecyclerView.setAdapter((RecyclerView.Adapter) null);
        }
        if (noDataTxt.getVisibility() == View.GONE)
            noDataTxt.setVisibility(View.VISIBLE);
        noDataTxt.setText("" + error);

        if (linear_Error_Inner.getVisibility() == View.VISIBLE)
            linear_Error_Inner.setVisibility(View.GONE);
    }

    /**
     * Throws ClassCastException when the host does not implement MyInterfaceListener, because row
     * selections are later forwarded to it without a check.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof MyInterfaceListener)
            myInterfaceListener = (MyInterfaceListener) context;
        else
            throw new ClassCastException(context.toString() + " must implemenet listner");
    }

    @Override
    public String getTitle() {
        return this.mTitle;
    }

    @Override
    public void setTitle(String title) {
        this.mTitle = title;
    }

    /**
     * Called by AlarmConfigAdapter when a row is chosen; it hands that row's model to the host
     * activity.
     */
    @Override
    public void getSelectedAlarmConfigListener(GetAlarmConfigCustomModel alarmConfig) {
        myInterfaceListener.alartmConfigDataListener(alarmConfig);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e(TAG, "onResume");
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.try_again_btn:
                // Repeats the same guarded request as hitAlarmConfigApi.
                if (vehicleID != null && !vehicleID.equalsIgnoreCase("")) {
                    linear_Error_Inner.setVisibility(View.VISIBLE);
                    if (getActivity() != null)
                        GetAlarmConfigModule.getInstance(getActivity()).getAlarmConfigData(this, vehicleID);
                }
                break;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones onCreateView reads back when savedInstanceState is
        // present.
        outState.putString("vehicle_id", vehicleID);
        outState.putString("device_type", deviceType);
    }

    /**
     * Implemented by the host activity to receive the alarm configuration the user selects.
     */
    public interface MyInterfaceListener {
        public void alartmConfigDataListener(GetAlarmConfigCustomModel alarmConfig);
    }
}
