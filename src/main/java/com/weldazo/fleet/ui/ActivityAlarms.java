/*
 * Shows the alarm log for one vehicle by placing FragmentAlarms in the content container with the
 * vehicle id and device type. Those values come from the Intent on first creation and from the
 * saved state afterwards. A settings menu item logs a Firebase event and then opens
 * ActivityManageAlarm with the same two values. The layout's drawer is locked closed, and back
 * navigation finishes the activity while FragmentAlarms is on screen.
 */
package com.weldazo.fleet.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.weldazo.fleet.ui.fragments.FragmentAlarms;
import com.weldazo.fleet.utils.FireBaseHelper;
import com.weldazo.intouch.R;

public class ActivityAlarms extends ActivityBase {
    private String vehicleID;
    private String deviceType;
    private DrawerLayout drawerLayout;

    /**
     * The event is logged before the screen starts. vehicleID and deviceType may be null if the
     * launching Intent lacked them.
     */
    private void navigateToAlarmSettings() {
        FireBaseHelper.getInstance().logFirebaseEvent("Alarm Setting", "Alarm Activity",
                "Menu Item", "Setting", "Manage Alarm Screen");
        Intent intent = new Intent(this, ActivityManageAlarm.class);
        intent.putExtra("vehicle_id", vehicleID);
        intent.putExtra("device_type", deviceType);

        startActivity(intent);
    }


    /**
     * Replaces the content container and adds the transaction to the back stack; the commit
     * completes asynchronously.
     */
    public void navigateTo(Fragment fragmentToBeAdded) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.content, fragmentToBeAdded);
        transaction.addToBackStack(null);
        transaction.commit();
    }


    /**
     * FragmentAlarms sits on the back stack, so popping it would leave the content container
     * blank. Finishing avoids that extra press.
     */
    @Override
    public void onBackPressed() {
        Fragment contentFragment = getSupportFragmentManager().findFragmentById(R.id.content);
        if (contentFragment instanceof FragmentAlarms) {

            finish();
        } else {
            super.onBackPressed();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timeline);


        Toolbar toolbar = findViewById(R.id.toolbar_activity_car_care);
        drawerLayout = findViewById(R.id.drawer_layout);
        // LOCK_MODE_LOCKED_CLOSED keeps the drawer shut and stops swipe gestures from opening it.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        toolbar.setTitle("Alarms Log");
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment contentFragment = getSupportFragmentManager().findFragmentById(R.id.content);
                if (contentFragment instanceof FragmentAlarms) {

                    finish();
                } else {
                    ActivityAlarms.this.onBackPressed();
                }
            }
        });
        if (savedInstanceState != null) {
            vehicleID = savedInstanceState.getString("vehicle_id");
            deviceType = savedInstanceState.getString("device_type");
        } else {
            // finish() does not return from onCreate. Without a vehicle_id extra the remaining
            // steps still run and build the fragment with a null vehicle id before the activity
            // closes.
            if (getIntent().getStringExtra("vehicle_id") != null) {
                vehicleID = getIntent().getStringExtra("vehicle_id");
            } else {
                finish();
            }
            // device_type is optional; without it deviceType stays null.
            if (getIntent().getStringExtra("device_type") != null) {
                deviceType = getIntent().getStringExtra("device_type");
            }
        }
        Bundle bundle1 = new Bundle();
        bundle1.putString("vehicle_id", vehicleID);
        bundle1.putString("device_type", deviceType);


        Fragment alarmFragment = new FragmentAlarms();
        alarmFragment.setArguments(bundle1);
        // After recreation the FragmentManager restores the existing fragment itself, so a new one
        // is added only on first creation.
        if (savedInstanceState == null) {
            navigateTo(alarmFragment);
        }

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_alarm, menu);
        return true;
    }

    /**
     * Only menu_settings is handled here; every other item falls through to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        switch (id) {
            case R.id.menu_settings: {
                navigateToAlarmSettings();
                return true;
            }
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Both values are persisted so onCreate can rebuild the fragment arguments without the Intent
     * extras.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("vehicle_id", vehicleID);
        outState.putString("device_type", deviceType);

    }
}
