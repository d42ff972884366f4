/*
 * Runs the activity timeline screen for one vehicle id: it puts a FragmentPeopleTimeline into the
 * content container and sets up a right-hand filter drawer. When Apply or Cancel is tapped,
 * checkDrawerFilters copies the drawer's switches and checkboxes into rightDrawerActivityModel,
 * and that model goes to the current fragment only when it is a FragmentPeopleTimelineMap. Default
 * states arrive through the RightDrawerListener callback. The static footerApplyBool decides
 * whether closing the drawer restores those defaults or the last applied values. Back presses are
 * handled in a fixed order: close the drawer, then hide the fragment's calendar, then finish the
 * activity.
 */
package com.weldazo.fleet.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.navigation.NavigationView;
import com.weldazo.fleet.model.RightDrawerActivityModel;
import com.weldazo.fleet.model.activity_drive_model.RightDrawerDefaultCheckedModel;
import com.weldazo.fleet.ui.fragments.FragmentPeopleTimeline;
import com.weldazo.fleet.ui.fragments.FragmentPeopleTimelineMap;
import com.weldazo.fleet.utils.IntouchLogs;
import com.weldazo.fleet.widgets.SegmentedControlButton;
import com.weldazo.intouch.R;
import androidx.appcompat.app.ActionBarDrawerToggle;

/**
 * Acts as the drawer-defaults listener, the navigation item listener and the click listener for
 * both drawer footer buttons.
 */
public class ActivityPeopleActivity extends ActivityBase implements FragmentPeopleTimelineMap.RightDrawerListener, NavigationView.OnNavigationItemSelectedListener, View.OnClickListener {
    private static String TAG = ActivityPeopleActivity.class.getSimpleName();
    @BindView(R.id.toolbar_activity_people)
    Toolbar toolbarActivityPeople;
    private String vehicleID;
    public DrawerLayout drawerLayout;
    public ActionBarDrawerToggle toggle;
    private String deviceType;
    private NavigationView navigationView;
    private FragmentPeopleTimeline fragmentPeopleTimeline;
    /**
     * Holds the filter values last read from the drawer; setUpUi replaces it with a new instance,
     * so values are not kept across a recreated activity.
     */
    private RightDrawerActivityModel rightDrawerActivityModel = null;
    private TextView footer_apply, footer_cancel;
    private SegmentedControlButton satellite_radio, traffic_radio, ha_checkbox, hb_checkbox, hc_checkbox;
    private AppCompatCheckBox dev_unplug_checkbox, geofence_checkbox,
            ignition_checkbox, overspeed_checkbox, stoppage_checkbox;
    /**
     * Stays null until getRightDrawerDefaultCheckedItems is called; setDefaultCheckValues
     * dereferences it, so that callback has to come before a cancel or a drawer close.
     */
    RightDrawerDefaultCheckedModel rightDrawerDefaultCheckedModel;
    private int alarmFlag = 0;
    private LinearLayout right_drawer_container, alarms_layout;
    /**
     * Static, so the flag is shared by every instance of this activity; setUpUi resets it to
     * false, Apply sets it true, Cancel sets it false, and onDrawerClosed reads it.
     */
    public static boolean footerApplyBool = false;

    @Override
    public void getRightDrawerDefaultCheckedItems(RightDrawerDefaultCheckedModel rightDrawerDefaultCheckedModel) {
        this.rightDrawerDefaultCheckedModel = rightDrawerDefaultCheckedModel;
    }

    /**
     * Reads ten controls (satellite, traffic, the five alarm checkboxes, ha, hb and hc) into the
     * matching flags of rightDrawerActivityModel; the fields are filled in setUpUi, which
     * therefore has to run before any footer click.
     */
    private void checkDrawerFilters() {
        if (satellite_radio.isChecked()) {
            rightDrawerActivityModel.setSatelliteBool(true);
        } else {
            rightDrawerActivityModel.setSatelliteBool(false);
        }
        if (traffic_radio.isChecked()) {
            rightDrawerActivityModel.setTrafficBool(true);
        } else {
            rightDrawerActivityModel.setTrafficBool(false);
        }
        if (dev_unplug_checkbox.isChecked()) {
            rightDrawerActivityModel.setDeviceUnpluggedBool(true);
        } else {
            rightDrawerActivityModel.setDeviceUnpluggedBool(false);
        }
        if (geofence_checkbox.isChecked()) {
            rightDrawerActivityModel.setGeofenceBool(true);
        } else {
            rightDrawerActivityModel.setGeofenceBool(false);
        }
        if (ignition_checkbox.isChecked()) {
            rightDrawerActivityModel.setIgnitionBool(true);
        } else {
            rightDrawerActivityModel.setIgnitionBool(false);
        }
        if (overspeed_checkbox.isChecked()) {
            rightDrawerActivityModel.setOverspeedBool(true);
        } else {
            rightDrawerActivityModel.setOverspeedBool(false);
        }
        if (stoppage_checkbox.isChecked()) {
            rightDrawerActivityModel.setStoppageBool(true);
        } else {
            rightDrawerActivityModel.setStoppageBool(false);
        }
        if (ha_checkbox.isChecked()) {
            rightDrawerActivityModel.setHaBool(true);
        } else {
            rightDrawerActivityModel.setHaBool(false);
        }
        if (hb_checkbox.isChecked()) {
            rightDrawerActivityModel.setHbBool(true);
        } else {
            rightDrawerActivityModel.setHbBool(false);
        }
        if (hc_checkbox.isChecked()) {
            rightDrawerActivityModel.setHcBool(true);
        } else {
            rightDrawerActivityModel.setHcBool(false);
        }
    }


    /**
     * Puts the last applied model back onto nine controls so that edits made without Apply are
     * dropped; traffic_radio is not set here and keeps whatever state it has.
     */
    private void setCurrentAppliedValues(RightDrawerActivityModel rightDrawerActivityModel) {
        if (rightDrawerActivityModel.isHaBool()) {
            ha_checkbox.setChecked(true);
        } else {
            ha_checkbox.setChecked(false);
        }
        if (rightDrawerActivityModel.isHbBool()) {
            hb_checkbox.setChecked(true);
        } else {
            hb_checkbox.setChecked(false);
        }
        if (rightDrawerActivityModel.isHcBool()) {
            hc_checkbox.setChecked(true);
        } else {
            hc_checkbox.setChecked(false);
        }
        if (rightDrawerActivityModel.isDeviceUnpluggedBool()) {
            dev_unplug_checkbox.setChecked(true);
        } else {
            dev_unplug_checkbox.setChecked(false);
        }
        if (rightDrawerActivityModel.isGeofenceBool()) {
            geofence_checkbox.setChecked(true);
        } else {
            geofence_checkbox.setChecked(false);
        }
        if (rightDrawerActivityModel.isIgnitionBool()) {
            ignition_checkbox.setChecked(true);
        } else {
            ignition_checkbox.setChecked(false);
        }
        if (rightDrawerActivityModel.isOverspeedBool()) {
            overspeed_checkbox.setChecked(true);
        } else {
            overspeed_checkbox.setChecked(false);
        }
        if (rightDrawerActivityModel.isStoppageBool()) {
            stoppage_checkbox.setChecked(true);
        } else {
            stoppage_checkbox.setChecked(false);
        }
        if (rightDrawerActivityModel.isSatelliteBool()) {
            satellite_radio.setChecked(true);
        } else {
            satellite_radio.setChecked(false);
        }

    }

    /**
     * Sets the same nine controls from the defaults model; the two log lines record the ha/hb/hc
     * and alarm default flags before they are applied.
     */
    private void setDefaultCheckValues(RightDrawerDefaultCheckedModel rightDrawerDefaultCheckedModel) {

        IntouchLogs.d(TAG, rightDrawerDefaultCheckedModel.isHaBool() + " : " + rightDrawerDefaultCheckedModel.isHbBool() + " : " + rightDrawerDefaultCheckedModel.isHcBool());
        IntouchLogs.d(TAG, rightDrawerDefaultCheckedModel.isIgnitionBool() + " : " + rightDrawerDefaultCheckedModel.isStoppageBool() + " : " + rightDrawerDefaultCheckedModel.isOverspeedBool() + " : " + rightDrawerDefaultCheckedModel.isGeofenceBool());
        if (rightDrawerDefaultCheckedModel.isHaBool()) {
            ha_checkbox.setChecked(true);
        } else {
            ha_checkbox.setChecked(false);
        }
        if (rightDrawerDefaultCheckedModel.isHbBool()) {
            hb_checkbox.setChecked(true);
        } else {
            hb_checkbox.setChecked(false);
        }
        if (rightDrawerDefaultCheckedModel.isHcBool()) {
            hc_checkbox.setChecked(true);
        } else {
            hc_checkbox.setChecked(false);
        }
        if (rightDrawerDefaultCheckedModel.isDeviceUnpluggedBool()) {
            dev_unplug_checkbox.setChecked(true);
        } else {
            dev_unplug_checkbox.setChecked(false);
        }
        if (rightDrawerDefaultCheckedModel.isGeofenceBool()) {
            geofence_checkbox.setChecked(true);
        } else {
            geofence_checkbox.setChecked(false);
        }
        if (rightDrawerDefaultCheckedModel.isIgnitionBool()) {
            ignition_checkbox.setChecked(true);
        } else {
            ignition_checkbox.setChecked(false);
        }
        if (rightDrawerDefaultCheckedModel.isOverspeedBool()) {
            overspeed_checkbox.setChecked(true);
        } else {
            overspeed_checkbox.setChecked(false);
        }
        if (rightDrawerDefaultCheckedModel.isStoppageBool()) {
            stoppage_checkbox.setChecked(true);
        } else {
            stoppage_checkbox.setChecked(false);
        }
        if (rightDrawerDefaultCheckedModel.isSatelliteBool()) {
            satellite_radio.setChecked(true);
        } else {
            satellite_radio.setChecked(false);
        }
    }


    /**
     * Has to run after setContentView, because every findViewById here looks inside the inflated
     * layout; it also registers this activity for navigation and footer clicks.
     */
    private void setUpUi() {
        rightDrawerActivityModel = new RightDrawerActivityModel();
        footerApplyBool = false;
        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        footer_apply = findViewById(R.id.footer_apply);
        footer_apply.setOnClickListener(this);
        footer_cancel = findViewById(R.id.footer_cancel);
        footer_cancel.setOnClickListener(this);
        satellite_radio = findViewById(R.id.satellite_radio);
        traffic_radio = findViewById(R.id.traffic_radio);
        dev_unplug_checkbox = findViewById(R.id.dev_unplug_checkbox);
        geofence_checkbox = findViewById(R.id.geofence_checkbox);
        ignition_checkbox = findViewById(R.id.ignition_checkbox);
        overspeed_checkbox = findViewById(R.id.overspeed_checkbox);
        stoppage_checkbox = findViewById(R.id.stoppage_checkbox);
        ha_checkbox = findViewById(R.id.ha_checkbox);
        hb_checkbox = findViewById(R.id.hb_checkbox);
        hc_checkbox = findViewById(R.id.hc_checkbox);
        right_drawer_container = findViewById(R.id.right_drawer_container);
        alarms_layout = findViewById(R.id.alarms_layout);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_people_timeline);
        ButterKnife.bind(this);

        // The saved state takes precedence only when it holds a non-empty id; the intent extra is
        // accepted whenever it is non-null, even if empty; with neither, finish() is called.
        if (savedInstanceState != null && savedInstanceState.getString("vehicle_id") != null
                && !savedInstanceState.getString("vehicle_id").isEmpty()) {
            vehicleID = savedInstanceState.getString("vehicle_id");
        } else if (getIntent().getStringExtra("vehicle_id") != null) {
            vehicleID = getIntent().getStringExtra("vehicle_id");
        } else finish();

        // Assigned before showDrawer and setDrawerLock, since both use drawerLayout.
        drawerLayout = findViewById(R.id.drawer_layout);
        setSupportActionBar(toolbarActivityPeople);
        showDrawer(toolbarActivityPeople);
        // Locked closed, so the user cannot swipe the drawer open, but openDrawer from
        // onOptionsItemSelected can still open it in code.
        setDrawerLock(true);

        setUpUi();
        ActionBar actionBar = getSupportActionBar();
        // Set after showDrawer, so this listener replaces the toggle's handler and the toolbar's
        // navigation icon goes through onBackPressed instead.
        toolbarActivityPeople.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getResources().getString(R.string.txt_activity));
        }

        // The fragment gets the same vehicle id through its arguments bundle under the
        // "vehicle_id" key.
        Bundle bundle = new Bundle();
        bundle.putString("vehicle_id", vehicleID);
        fragmentPeopleTimeline = new FragmentPeopleTimeline();
        fragmentPeopleTimeline.setArguments(bundle);
        // On recreation the fragment manager restores the fragment it already holds, so the
        // fragment is added only on a first start; adding it again would stack a second copy.
        if (savedInstanceState == null) navigateTo(fragmentPeopleTimeline);

    }

    /**
     * Uses add rather than replace, so an earlier fragment stays underneath; addToBackStack lets
     * the default back handling pop this transaction.
     */
    public void navigateTo(Fragment fragment) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.content, fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_activity_timeline, menu);
        // The search action starts hidden; onOptionsItemSelected uses that item to open and close
        // the right drawer.
        menu.findItem(R.id.action_search).setVisible(false);
        return true;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        // Makes the tapped item checkable and returns true to mark the selection as handled; no
        // other action is taken.
        item.setCheckable(true);
        item.getItemId();
        return true;
    }

    @Override
    public void onBackPressed() {
        // Each step handles only one case per press: an open drawer is closed first; otherwise an
        // open calendar on the timeline fragment is hidden; otherwise the activity finishes.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content);

        if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            drawerLayout.closeDrawer(Gravity.RIGHT);
        } else if (fragment instanceof FragmentPeopleTimeline) {
            FragmentPeopleTimeline fragmentPeopleTimeline = (FragmentPeopleTimeline) fragment;
            // For the timeline fragment this calls finish() directly instead of super, so the back
            // stack entry added by navigateTo is not popped, which would leave an empty container.
            if (fragmentPeopleTimeline.getCalVisibility()) {
                fragmentPeopleTimeline.hideCalender();
            } else finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The same action both opens and closes the right drawer, depending on whether it is open
        // now.
        if (id == R.id.action_search) {
            if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                drawerLayout.closeDrawer(Gravity.RIGHT);
            } else {
                drawerLayout.openDrawer(Gravity.RIGHT);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the vehicle id so that onCreate can read it back from savedInstanceState before
        // it checks the intent.
        outState.putString("vehicle_id", vehicleID);
        outState.putString("device_type", deviceType);
    }

    /**
     * true locks the drawer closed against user gestures; false lets the user open and close it
     * again.
     */
    public void setDrawerLock(boolean isLocked) {
        if (isLocked) drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        else drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    /**
     * Method to enable navigation drawer checking
     *
     * @param toolbar toolbar of activity
     */
    public void showDrawer(Toolbar toolbar) {

        // The toggle links the drawer to the toolbar; its onDrawerClosed override is where edits
        // made in the drawer are kept or dropped.
        toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {

            // Closing the drawer without Apply (footerApplyBool false) resets the controls to the
            // defaults; after Apply, any later edits are reverted to the applied model, so the
            // controls always match what the fragment was last given.
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                // if footer_apply is false then set default values else set current applied val
                if (!footerApplyBool) {
                    setDefaultCheckValues(rightDrawerDefaultCheckedModel);
                } else if (footerApplyBool) {
                    setCurrentAppliedValues(rightDrawerActivityModel);
                }
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }

            @Override
            public void setHomeAsUpIndicator(int res) {
                super.setHomeAsUpIndicator(res);
            }

            @Override
            public void setHomeAsUpIndicator(Drawable drawable) {
                super.setHomeAsUpIndicator(drawable);
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
            }
        };
        // syncState makes the toolbar indicator match the drawer's current open or closed state
        // once the listener is attached.
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // footerApplyBool is set and the controls are read before closeDrawer; the close
            // callback fires later, so onDrawerClosed then restores these same applied values.
            case R.id.footer_apply: {
                alarmFlag = 1;
                footerApplyBool = true;
                checkDrawerFilters();
                drawerLayout.closeDrawer(Gravity.RIGHT);
                Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content);
                // Only the map fragment receives the filters; when the timeline fragment is
                // showing, the model is updated but sent nowhere.
                if (fragment instanceof FragmentPeopleTimelineMap) {
                    IntouchLogs.d(TAG, "fragment instanceof FragmentPeopleTimelineMap - on footer apply");
                    ((FragmentPeopleTimelineMap) getSupportFragmentManager().findFragmentById(R.id.content))
                            .getRightDrawerFilters(rightDrawerActivityModel);
                }
                IntouchLogs.d(TAG, "footer apply clicked");
                break;
            }
            // Example: the defaults have satellite on, and the user has turned traffic on. Cancel
            // clears both radios, sets satellite back on from the defaults, and leaves traffic
            // off. The model then records satellite true and traffic false.
            case R.id.footer_cancel: {
                footerApplyBool = false;
                if (satellite_radio.isChecked()) satellite_radio.setChecked(false);
                if (traffic_radio.isChecked()) traffic_radio.setChecked(false);
                setDefaultCheckValues(rightDrawerDefaultCheckedModel);
                // The controls are read back after the reset, so the model sent to the map
                // fragment matches the defaults instead of the last applied state.
                checkDrawerFilters();
                drawerLayout.closeDrawer(Gravity.RIGHT);
                Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content);
                if (fragment instanceof FragmentPeopleTimelineMap) {
                    IntouchLogs.d(TAG, "fragment instanceof FragmentPeopleTimelineMap - on footer cancel");
                    ((FragmentPeopleTimelineMap) getSupportFragmentManager().findFragmentById(R.id.content))
                            .getRightDrawerFilters(rightDrawerActivityModel);
                }
                break;
            }
        }
    }
}
