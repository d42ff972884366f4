/*
 * Shows detected faults for one vehicle, starting with FragmentCarHealth built from the vehicle ID
 * and dtc_distance taken from the intent or saved state. Later pages are pushed through navigateTo
 * onto the back stack. Both the back key and the toolbar arrow close the activity once
 * FragmentCarHealth is on top; otherwise they pop one page. setToolbarTitle lets the shown pages
 * change the heading.
 */
package com.weldazo.fleet.ui;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.weldazo.fleet.ui.fragments.FragmentCarHealth;
import com.weldazo.fleet.utils.IntouchLogs;
import com.weldazo.intouch.R;

public class ActivityCarHealth extends ActivityBase {

    private static final String TAG = ActivityCarHealth.class.getSimpleName();
    private String vehicleID;
    private String dtcDistance;
    private Toolbar mToolbar;

    /**
     * Every page, including the first, goes on the back stack; that is why onBackPressed finishes
     * on FragmentCarHealth rather than popping it and leaving the container empty.
     */
    public void navigateTo(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction();
        transaction.replace(R.id.activity_car_health_container, fragment);
        transaction.addToBackStack(null);
        transaction.commit();

    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.activity_car_health_container);
        if (fragment instanceof FragmentCarHealth)
            finish();
        else
            super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_health);

        mToolbar = findViewById(R.id.toolbar_activity_car_health);
        mToolbar.setTitle("Faults Detected");
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment f = getSupportFragmentManager().findFragmentById(R.id.activity_car_health_container);
                if (f instanceof FragmentCarHealth) {
                    finish();
                } else {
                    onBackPressed();
                }
            }
        });

        // Saved state is read whenever present; otherwise the intent must carry vehicle_id, or the
        // activity finishes.
        if (savedInstanceState != null) {
            vehicleID = savedInstanceState.getString("vehicle_id");
            dtcDistance = savedInstanceState.getString("dtc_distance");
        } else if (getIntent().getStringExtra("vehicle_id") != null) {
            vehicleID = getIntent().getStringExtra("vehicle_id");
            dtcDistance = getIntent().getStringExtra("dtc_distance");
            IntouchLogs.d(TAG, vehicleID);
        } else {
            finish();
        }

            // A new FragmentCarHealth is shown only on a fresh start; after recreation the
            // fragment manager restores the fragments that were showing.
            Bundle bundle = new Bundle();
            bundle.putString("vehicle_id", vehicleID);
            bundle.putString("dtc_distance", dtcDistance);
            Fragment fragment = new FragmentCarHealth();
            fragment.setArguments(bundle);
            if (savedInstanceState == null)
                navigateTo(fragment);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("vehicle_id", vehicleID);
        outState.putString("dtc_distance", dtcDistance);

    }

    /**
     * Works only after onCreate has set mToolbar.
     */
    public void setToolbarTitle(String heading) {
        mToolbar.setTitle(heading);
    }
}
