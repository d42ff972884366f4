/*
 * Shows a vehicle's diagnostic trouble codes as a ListView that has a header row. onCreateView
 * restores the vehicle id and distance and adds the header. It then either reuses the CarCare list
 * already built on this instance or requests DTC data through DtcDetailsApiModule, with this
 * fragment as the listener. onDtcDetailsResponse turns a status-200 reply into CarCare rows, and
 * any other reply goes to onError. Tapping a row opens FragmentDtcDescription with the matching
 * DtcDetail and the stored distance.
 */
package com.weldazo.fleet.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.weldazo.fleet.adapters.CarHealthAdapter;
import com.weldazo.fleet.listeners.DtcDetailsListener;
import com.weldazo.fleet.model.CarCare;
import com.weldazo.fleet.model.DtcDetail;
import com.weldazo.fleet.model.DtcDetailsModel;
import com.weldazo.fleet.modules.DtcDetailsApiModule;
import com.weldazo.fleet.ui.ActivityCarHealth;
import com.weldazo.fleet.utils.FlurryHelper;
import com.weldazo.fleet.utils.IntouchLogs;
import com.weldazo.fleet.utils.Utils;
import com.weldazo.intouch.R;

import fr.castorflex.android.circularprogressbar.CircularProgressDrawable;

import java.util.ArrayList;
import java.util.List;

public class FragmentCarHealth extends BaseFragment implements DtcDetailsListener {
    private static final String TAG = FragmentCarHealth.class.getSimpleName();
    private View headerView = null;
    private String vehicleID;
    /**
     * Holds the last reply received. The click handler indexes its DtcDetail list by row, so that
     * list's order must match carCares.
     */
    private DtcDetailsModel dtcDetailsModel;
    private ListView carHealthlistView;
    /**
     * Built from the last successful reply and kept on the instance. A recreated view, such as
     * after returning from the description screen, can therefore fill the list without another API
     * call. Null means no data has arrived yet.
     */
    private ArrayList<CarCare> carCares = null;
    private ProgressBar progress_bar;
    private String dtcDistance;

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public void setTitle(String title) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_car_health, container, false);
        // Saved state takes priority over the arguments. Both carry the same two keys:
        // onSaveInstanceState writes them here, and the caller writes them into the arguments.
        if (savedInstanceState != null) {
            vehicleID = savedInstanceState.getString("vehicle_id");
            dtcDistance = savedInstanceState.getString("dtc_distance");

        } else if (getArguments().getString("vehicle_id") != null) {
            vehicleID = getArguments().getString("vehicle_id");
            dtcDistance = getArguments().getString("dtc_distance");

        }
        carHealthlistView = rootView.findViewById(R.id.carHealthlistView);
        progress_bar = rootView.findViewById(R.id.progress_bar);


        CircularProgressDrawable.Builder vertical = new CircularProgressDrawable.Builder(getActivity())
                .color(getResources().getColor(R.color.base_color))
                .sweepSpeed(1f)
                .strokeWidth(7f)
                .style(CircularProgressDrawable.Style.ROUNDED);


        progress_bar.setIndeterminateDrawable(vertical.build());

        // The header is added here, before either branch sets the adapter, so it is always the
        // list's first row.
        setUpUiForListHeader();

        // carCares is not written to the bundle. After the process is recreated it is null, and
        // the API is called again.
        if (carCares != null) {
            ((ActivityCarHealth) getActivity()).setToolbarTitle("Faults Detected");
            if (progress_bar.getVisibility() == View.VISIBLE) {
                progress_bar.setVisibility(View.GONE);
            }
            carHealthlistView.setAdapter(new CarHealthAdapter(getActivity(), carCares));
        } else {
            hitDtcDertailsApi();
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        IntouchLogs.d(TAG, "onDestroy()");

    }

    @Override
    public void onDetach() {
        super.onDetach();

        IntouchLogs.d(TAG, "onDetach()");

    }

    @Override
    public void onDtcDetailsResponse(DtcDetailsModel dtcDetailsModel) {

        this.dtcDetailsModel = dtcDetailsModel;
        // Only a non-null reply with status 200 is accepted. Any other reply ends in onError with
        // a generic message.
        if (dtcDetailsModel != null && dtcDetailsModel.getStatus().intValue() == 200) {
            carCares = new ArrayList<>();
            // Each DtcDetail becomes one CarCare (code, formatted detection date, car icon) in the
            // same order. This keeps each row's position minus one equal to its DtcDetail index.
            for (int i = 0; i < dtcDetailsModel.getDtcDetails().size(); i++) {
                carCares.add(new CarCare(dtcDetailsModel.getDtcDetails().get(i).getCode(), Utils.getDtcDateFromLong(dtcDetailsModel.getDtcDetails().get(i).getTimestamp().intValue()), R.drawable.ic_car));

            }

            // The built list is kept even when the fragment is detached, so the next onCreateView
            // can show it. Only the view updates are skipped.
            if (getActivity() == null) {
                return;
            }
            carHealthlistView.setAdapter(new CarHealthAdapter(getActivity(), carCares));
            progress_bar.setVisibility(View.GONE);
        } else {
            progress_bar.setVisibility(View.GONE);
            onError("Something went wrong");
        }
    }


    @Override
    public void onError(String error) {
        IntouchLogs.d(TAG, error);
        // Progress is hidden before the attach check. The toast needs an activity context, so it
        // is skipped when detached.
        progress_bar.setVisibility(View.GONE);
        if (getActivity() == null) {
            return;
        }

        Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onPause() {
        super.onPause();
        IntouchLogs.d(TAG, "onPause()");

    }

    @Override
    public void onResume() {
        super.onResume();
        IntouchLogs.d(TAG, "onResume()");

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("vehicle_id", vehicleID);
        outState.putString("dtc_distance", dtcDistance);
    }

    @Override
    public void onStop() {
        super.onStop();
        IntouchLogs.d(TAG, "onStop()");
        // Cleared so that the next onCreateView, which gets a new ListView, adds a fresh header
        // and click listener.
        headerView = null;
    }


    private void setUpUiForListHeader() {
        // Stops the header and listener from being added twice while the same view is alive.
        if (headerView == null) {
            headerView = getActivity().getLayoutInflater().inflate(R.layout.layout_car_health_list_header, null);
            carHealthlistView.addHeaderView(headerView);

            carHealthlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // position 0 is the list header
                    if (position == 0) {
                        return;
                    }
                    FlurryHelper.getInstance().logEvent("car_dtc_list_click");

                    List<DtcDetail> dtcDetailList = dtcDetailsModel.getDtcDetails();

                    // Worked example: tapping the second visible row gives position 2, so pos is
                    // 1, which selects the second DtcDetail.
                    int pos = position - 1;
                    if (dtcDetailList.get(pos).getDescription() == null) {
                        Toast.makeText(getActivity(), "Description not available", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // The detail screen gets the DtcDetail itself and the distance string, under
                    // the keys FragmentDtcDescription reads.
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("dtc_details_obj", dtcDetailsModel.getDtcDetails().get(pos));
                    bundle.putString("dtc_distance", dtcDistance);

                    FragmentDtcDescription fragmentDtcDescription = new FragmentDtcDescription();
                    fragmentDtcDescription.setArguments(bundle);
                    ((ActivityCarHealth) getActivity()).navigateTo(fragmentDtcDescription);

                }
            });
        }
    }

    private void hitDtcDertailsApi() {
        progress_bar.setVisibility(View.VISIBLE);
        // The reply arrives in onDtcDetailsResponse or onError, and both hide the progress bar.
        DtcDetailsApiModule.getInstance(getActivity()).getDtcDetailsAllData(this, vehicleID);
    }
}
