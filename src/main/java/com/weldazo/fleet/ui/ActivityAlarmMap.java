/*
 * Hosts one FragmentAlarmMap in the alarm_map_content container and passes it a vehicle id and a
 * device type. Depending on an integer mode, it also passes either alarm map data or the mode
 * itself. On first creation these values come from the launching Intent; after recreation they
 * come from the saved state, which onSaveInstanceState writes under the same keys that onCreate
 * reads. While the map fragment is shown, both the back key and the toolbar arrow end in finish()
 * instead of popping the fragment.
 */
package com.weldazo.fleet.ui;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.weldazo.fleet.ui.fragments.FragmentAlarmMap;
import com.weldazo.fleet.ui.fragments.FragmentAlarms;
import com.weldazo.fleet.utils.IntouchLogs;
import com.weldazo.intouch.R;

public class ActivityAlarmMap extends ActivityBase {
    private static final String TAG = ActivityAlarmMap.class.getSimpleName();
    /**
     * A value of 0 selects the alarm-data mode; any other value is passed to the fragment and
     * picks the toolbar title. It defaults to 0 when the Intent has no "type" extra.
     */
    int type;
    private String vehicleID;
    private String deviceType;
    String alarmMapData;

    /**
     * Replaces the container content and records the transaction on the back stack. The commit
     * runs asynchronously, so the new fragment cannot be found by id right after this returns.
     */
    public void navigateTo(Fragment fragmentToBeAdded) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.alarm_map_content, fragmentToBeAdded);
        transaction.addToBackStack(null);
        transaction.commit();
    }


    /**
     * The map fragment was added with addToBackStack, so the default behaviour would pop it and
     * leave alarm_map_content empty. Finishing closes the screen in one press instead.
     */
    @Override
    public void onBackPressed() {
        Fragment contentFragment = getSupportFragmentManager().findFragmentById(R.id.alarm_map_content);
        if (contentFragment instanceof FragmentAlarmMap) {

            finish();
        } else {
            super.onBackPressed();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarm_map);


        Toolbar toolbar = findViewById(R.id.toolbar_activity_car_care);
        toolbar.setTitle("Alarm Location");
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // This finishes directly when R.id.content holds FragmentAlarms. Otherwise it defers to
        // onBackPressed, which finishes while the map fragment is shown.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment contentFragment = getSupportFragmentManager().findFragmentById(R.id.content);
                if (contentFragment instanceof FragmentAlarms) {

                    finish();
                } else {
                    ActivityAlarmMap.this.onBackPressed();
                }
            }
        });
        // On recreation the mode comes from the saved state, otherwise from the Intent.
        if (savedInstanceState != null) {
            type=savedInstanceState.getInt("type");}
        else{
            type = getIntent().getIntExtra("type", 0);}
        Bundle bundle1 = new Bundle();
        // With type 0 the bundle carries vehicle_id, device_type and the alarm data under
        // fragment_alarm_data. With type 2 or 5 it carries vehicle_id, device_type and type, but
        // no alarm data.
        if(type==0) {
            if (savedInstanceState != null) {
                vehicleID = savedInstanceState.getString("vehicle_id");
                deviceType = savedInstanceState.getString("device_type");
            }else{
                deviceType = getIntent().getStringExtra("device_type");
                if (getIntent().getStringExtra("vehicle_id")!=null) {
                    vehicleID = getIntent().getStringExtra("vehicle_id");
                    IntouchLogs.d(TAG, vehicleID);
                }
            }
            if(savedInstanceState!=null){
                alarmMapData = savedInstanceState.getString("alarm_map_data");
            }else{
             // The extra is read only when present, so alarmMapData otherwise stays null and the
             // bundle carries null.
             if (getIntent().getStringExtra("alarm_map_data") != null) {
                alarmMapData = getIntent().getStringExtra("alarm_map_data");
                IntouchLogs.d(TAG, alarmMapData);
            }}
            bundle1.putString("vehicle_id", vehicleID);
            bundle1.putString("fragment_alarm_data", alarmMapData);
            bundle1.putString("device_type", deviceType);
        }else{
            // Only type 2 keeps "Alarm Location"; every other non-zero type shows "Dealer
            // Location".
            if(type==2){toolbar.setTitle("Alarm Location");}else{toolbar.setTitle("Dealer Location");}
            bundle1.putInt("type",type );
            if (savedInstanceState != null) {
                vehicleID = savedInstanceState.getString("vehicle_id");
                deviceType = savedInstanceState.getString("device_type");
            }else{
                deviceType = getIntent().getStringExtra("device_type");
                if (getIntent().getStringExtra("vehicle_id")!=null) {
                    vehicleID = getIntent().getStringExtra("vehicle_id");
                    IntouchLogs.d(TAG, vehicleID);
                }}
            bundle1.putString("vehicle_id", vehicleID);
            bundle1.putString("device_type", deviceType);
        }
        Fragment alarmMapFragment = new FragmentAlarmMap();
        alarmMapFragment.setArguments(bundle1);
        // After recreation the FragmentManager restores the earlier fragment with its arguments,
        // so adding another here would stack a duplicate.
        if (savedInstanceState == null) {
            navigateTo(alarmMapFragment);
        }

    }




    /**
     * These keys match the ones onCreate reads from savedInstanceState. alarm_map_data is saved in
     * every mode and stays null outside mode 0 unless it was restored.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("vehicle_id", vehicleID);
        outState.putString("device_type", deviceType);
        outState.putString("alarm_map_data",alarmMapData);
        outState.putInt("type",type);

    }
}
