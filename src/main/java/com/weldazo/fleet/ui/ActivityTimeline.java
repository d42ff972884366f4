/*
 * Hosts the vehicle activity timeline screen. It resolves a vehicle id and device type from saved
 * state or the launching intent, then shows FragmentTimeline in the content container. It also
 * runs a right-side filter drawer whose checkboxes and map-style switches are mirrored into a
 * RightDrawerActivityModel. Apply copies the control states into that model and hands it to the
 * map fragment when that fragment is on top; Cancel resets the controls to defaults received
 * through the RightDrawerListener callback and hands over the reset model the same way. When the
 * drawer closes, the controls are refilled from the applied model or from the defaults, chosen by
 * the static footerApplyBool flag.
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

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.navigation.NavigationView;
import com.weldazo.fleet.model.RightDrawerActivityModel;
import com.weldazo.fleet.model.activity_drive_model.RightDrawerDefaultCheckedModel;
import com.weldazo.fleet.ui.fragments.FragmentTimeline;
import com.weldazo.fleet.ui.fragments.FragmentTimelineMapIIntouch;
import com.weldazo.fleet.utils.DeviceTypeUtil;
import com.weldazo.fleet.utils.FireBaseHelper;
import com.weldazo.fleet.utils.IntouchLogs;
import com.weldazo.fleet.widgets.SegmentedControlButton;
import com.weldazo.intouch.R;

/**
 * Serves as its own listener for navigation-drawer items, for the two drawer footer buttons, and
 * for the default filter values sent by the map fragment.
 */
public class ActivityTimeline extends ActivityBase implements NavigationView.OnNavigationItemSelectedListener,
        View.OnClickListener, FragmentTimelineMapIIntouch.RightDrawerListener {
    private static String TAG = ActivityTimeline.class.getSimpleName();
    /**
     * Static, so one value is shared by every instance in the process. onClick sets it, setUpUi
     * clears it, and onDrawerClosed reads it to choose between applied values and defaults.
     */
    public static boolean footerApplyBool = false;
    public ActionBarDrawerToggle toggle;
    public DrawerLayout drawerLayout;
    /**
     * Null until getRightDrawerDefaultCheckedItems is called; setDefaultCheckValues reads it
     * directly, so it has to arrive before the drawer closes or Cancel is tapped.
     */
    RightDrawerDefaultCheckedModel rightDrawerDefaultCheckedModel;
    private String vehicleID;
    private String deviceType;
    private FragmentTimeline fragmentTimeline;
    private NavigationView navigationView;
    /**
     * Holds the filters from the last Apply or Cancel; checkDrawerFilters writes it, and this same
     * object is what the map fragment receives.
     */
    private RightDrawerActivityModel rightDrawerActivityModel = null;
    private TextView footer_apply, footer_cancel;
    private SegmentedControlButton satellite_radio, traffic_radio;
    private SegmentedControlButton ha_checkbox, hb_checkbox, hc_checkbox;
    private AppCompatCheckBox dev_unplug_checkbox, geofence_checkbox, ignition_checkbox, overspeed_checkbox,
            stoppage_checkbox;
    private AppCompatCheckBox lowPowerCheckBox,panicCheckBox;
    private LinearLayout right_drawer_container, alarms_layout;
    private int alarmFlag = 0;

    @Override
    public void getRightDrawerDefaultCheckedItems(RightDrawerDefaultCheckedModel rightDrawerDefaultCheckedModel) {
        this.rightDrawerDefaultCheckedModel = rightDrawerDefaultCheckedModel;
    }

    /**
     * Uses add rather than replace, so earlier fragments stay attached beneath the new one and
     * findFragmentById(R.id.content) returns the newest. Each call adds one back stack entry,
     * which the toolbar listener counts.
     */
    public void navigateTo(Fragment fragment) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.content, fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    @Override
    public void onBackPressed() {
        // The order of checks is deliberate: an open right drawer is closed first, then an open
        // timeline calendar is hidden, and only then does the screen leave or pop.
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.content);
        if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            drawerLayout.closeDrawer(Gravity.RIGHT);
        } else if (currentFragment instanceof FragmentTimeline) {
            FragmentTimeline fragmentTimeline = (FragmentTimeline) currentFragment;
            if (fragmentTimeline.getCalVisibility()) {
                fragmentTimeline.hideCalender();
            } else {
                // Finishing here, rather than popping the timeline, avoids leaving an empty
                // container, since the timeline is the first back stack entry.
                finish();
            }
        } else {
            // Any other fragment on top, such as one pushed later with navigateTo, is popped off
            // the back stack here.
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timeline);
        Toolbar toolbar = findViewById(R.id.toolbar_activity_car_care);
        drawerLayout = findViewById(R.id.drawer_layout);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Activity");
        // LOCKED_CLOSED stops swipe gestures from opening the drawers, while openDrawer in
        // onOptionsItemSelected still works because programmatic opening ignores the lock.
        setDrawerLock(true);
        toolbar.setNavigationIcon(R.drawable.ic_navigation_arrow_forward);
        showDrawer(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // This is set after showDrawer, so it replaces the click listener that
        // ActionBarDrawerToggle puts on the toolbar, and the navigation button goes back instead
        // of toggling a drawer. Example: the timeline plus one pushed fragment gives a count of 2,
        // so onBackPressed pops that fragment; with only the timeline the count is 1 and the
        // activity finishes.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
                    onBackPressed();
                } else {
                    finish();
                }
            }
        });
        // A non-empty saved id wins; otherwise the intent extra is taken, even when it is empty.
        // When neither exists, finish() is requested, but onCreate keeps running with vehicleID
        // null.
        if (savedInstanceState != null && savedInstanceState.getString("vehicle_id") != null
                && !savedInstanceState.getString("vehicle_id").isEmpty()) {
            vehicleID = savedInstanceState.getString("vehicle_id");
        } else if (getIntent().getStringExtra("vehicle_id") != null) {
            vehicleID = getIntent().getStringExtra("vehicle_id");
        } else {
            finish();
        }

        // Both sources need a non-empty value. If neither has one, deviceType stays null and the
        // activity does not finish; setUpUi treats null like any type that is not SafeMate.
        if (savedInstanceState != null && savedInstanceState.getString("device_type") != null
                && !savedInstanceState.getString("device_type").isEmpty()) {
            deviceType = savedInstanceState.getString("device_type");
        } else if (getIntent().getStringExtra("device_type") != null
                && !getIntent().getStringExtra("device_type").isEmpty()) {
            deviceType = getIntent().getStringExtra("device_type");
        }
        // Must run after deviceType is resolved, because setUpUi picks which checkboxes are
        // visible from it.
        setUpUi();
        Bundle fragBundle = new Bundle();
        fragBundle.putString("vehicle_id",vehicleID);
        fragBundle.putString("device_type",deviceType);
        // On recreation the fragment manager restores the timeline fragment by itself, so adding
        // another would stack a duplicate; in that case the fragmentTimeline field stays null.
        if (savedInstanceState == null) {
            fragmentTimeline = new FragmentTimeline();
            fragmentTimeline.setArguments(fragBundle);
            navigateTo(fragmentTimeline);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_activity_timeline, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        // The search item is hidden on creation; onOptionsItemSelected handles its id by toggling
        // the right filter drawer.
        searchItem.setVisible(false);
        return true;
    }

    @Override
    public boolean onNavigationItemSelected(final MenuItem item) {
        // Only marks the item as checkable and returns true, so the item shows as selected; no
        // navigation or fragment change follows.
        item.setCheckable(true);
        item.getItemId();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_search) {
            // Toggles the right drawer in either direction. The lock set in onCreate does not
            // block this call.
            if (!drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                drawerLayout.openDrawer(Gravity.RIGHT);
            } else {
                drawerLayout.closeDrawer(Gravity.RIGHT);
            }
        }
        // Every item, including home, still reaches the default handling in super.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // onCreate ignores a null or empty value saved here and falls back to the intent extras.
        outState.putString("vehicle_id",vehicleID);
        outState.putString("device_type",deviceType);
    }

    public void setDrawerLock(boolean value) {
        if (value)
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        else
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    /**
     * The toggle's only custom behaviour is onDrawerClosed; every other override just calls super.
     */
    public void showDrawer(Toolbar toolbar) {
        toggle = new ActionBarDrawerToggle(
                this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {

            @Override
            public void setHomeAsUpIndicator(int resId) {
                super.setHomeAsUpIndicator(resId);
            }

            @Override
            public void setHomeAsUpIndicator(Drawable indicator) {
                super.setHomeAsUpIndicator(indicator);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                // Restore the checkboxes to the applied filters, or to the defaults when nothing was applied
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
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
            }
        };

        drawerLayout.addDrawerListener(toggle);
        // Aligns the toggle's indicator with the drawer's current open or closed state; it runs
        // after the listener is registered so later drawer events keep it updated.
        toggle.syncState();
    }

    private void setUpUi() {
        // A fresh model is made for each activity instance. Filters applied in an earlier instance
        // are not carried over, and footerApplyBool is reset with it.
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
        lowPowerCheckBox = findViewById(R.id.low_power_checkbox);
        panicCheckBox = findViewById(R.id.panic_checkbox);
        // SafeMate devices show the geofence, low power and panic boxes. Every other type, null
        // included, shows device unplug, geofence, ignition, overspeed and stoppage. Hidden boxes
        // keep their checked state, and checkDrawerFilters still reads them.
        if (deviceType != null && deviceType.equalsIgnoreCase(DeviceTypeUtil.DEVICE_TYPE_SAFE_MATE)){
            dev_unplug_checkbox.setVisibility(View.GONE);
            geofence_checkbox.setVisibility(View.VISIBLE);
            ignition_checkbox.setVisibility(View.GONE);
            overspeed_checkbox.setVisibility(View.GONE);
            stoppage_checkbox.setVisibility(View.GONE);
            lowPowerCheckBox.setVisibility(View.VISIBLE);
            panicCheckBox.setVisibility(View.VISIBLE);
        }else {
            dev_unplug_checkbox.setVisibility(View.VISIBLE);
            geofence_checkbox.setVisibility(View.VISIBLE);
            ignition_checkbox.setVisibility(View.VISIBLE);
            overspeed_checkbox.setVisibility(View.VISIBLE);
            stoppage_checkbox.setVisibility(View.VISIBLE);
            lowPowerCheckBox.setVisibility(View.GONE);
            panicCheckBox.setVisibility(View.GONE);
        }
        ha_checkbox = findViewById(R.id.ha_checkbox);
        hb_checkbox = findViewById(R.id.hb_checkbox);
        hc_checkbox = findViewById(R.id.hc_checkbox);

        right_drawer_container = findViewById(R.id.right_drawer_container);
        alarms_layout = findViewById(R.id.alarms_layout);

    }

    /**
     * Copies the checked state of twelve controls into the model, one boolean each: satellite,
     * traffic, low power, panic, device unplug, geofence, ignition, overspeed, stoppage, ha, hb
     * and hc. Hidden boxes are included, so a model field can be true for a filter that this
     * device type does not show.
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
        if (lowPowerCheckBox.isChecked()){
            rightDrawerActivityModel.setLowPowerBool(true);
        }else {
            rightDrawerActivityModel.setLowPowerBool(false);
        }
        if (panicCheckBox.isChecked()){
            rightDrawerActivityModel.setPanicBool(true);
        }else {
            rightDrawerActivityModel.setPanicBool(false);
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
     * Reverses checkDrawerFilters for eleven controls, every one but traffic_radio, which keeps
     * whatever state it has.
     */
    private void setCurrentAppliedValues(RightDrawerActivityModel currentAppliedValues) {
        if (currentAppliedValues.isHaBool()) {
            ha_checkbox.setChecked(true);
        } else {
            ha_checkbox.setChecked(false);
        }
        if (currentAppliedValues.isHbBool()) {
            hb_checkbox.setChecked(true);
        } else {
            hb_checkbox.setChecked(false);
        }
        if (currentAppliedValues.isHcBool()) {
            hc_checkbox.setChecked(true);
        } else {
            hc_checkbox.setChecked(false);
        }
        if (currentAppliedValues.isLowPowerBool()){
            lowPowerCheckBox.setChecked(true);
        }else {
            lowPowerCheckBox.setChecked(false);
        }
        if (currentAppliedValues.isPanicBool()){
            panicCheckBox.setChecked(true);
        }else {
            panicCheckBox.setChecked(false);
        }
        if (currentAppliedValues.isDeviceUnpluggedBool()) {
            dev_unplug_checkbox.setChecked(true);
        } else {
            dev_unplug_checkbox.setChecked(false);
        }
        if (currentAppliedValues.isGeofenceBool()) {
            geofence_checkbox.setChecked(true);
        } else {
            geofence_checkbox.setChecked(false);
        }
        if (currentAppliedValues.isIgnitionBool()) {
            ignition_checkbox.setChecked(true);
        } else {
            ignition_checkbox.setChecked(false);
        }
        if (currentAppliedValues.isOverspeedBool()) {
            overspeed_checkbox.setChecked(true);
        } else {
            overspeed_checkbox.setChecked(false);
        }
        if (currentAppliedValues.isStoppageBool()) {
            stoppage_checkbox.setChecked(true);
        } else {
            stoppage_checkbox.setChecked(false);
        }
        if (currentAppliedValues.isSatelliteBool()) {
            satellite_radio.setChecked(true);
        } else {
            satellite_radio.setChecked(false);
        }
    }

    /**
     * Does the same mapping as setCurrentAppliedValues, but from the defaults delivered by the map
     * fragment.
     */
    private void setDefaultCheckValues(RightDrawerDefaultCheckedModel defaultCheckedModel) {
        // Logs the ha, hb and hc defaults, then four event defaults, before any control is
        // changed.
        IntouchLogs.d(TAG, defaultCheckedModel.isHaBool() + " : " + defaultCheckedModel.isHbBool() + " : " + defaultCheckedModel.isHcBool());
        IntouchLogs.d(TAG, defaultCheckedModel.isIgnitionBool() + " : " + defaultCheckedModel.isStoppageBool() + " : " + defaultCheckedModel.isOverspeedBool() + " : " + defaultCheckedModel.isGeofenceBool());
        if (defaultCheckedModel.isHaBool()) {
            ha_checkbox.setChecked(true);
        } else {
            ha_checkbox.setChecked(false);
        }
        if (defaultCheckedModel.isHbBool()) {
            hb_checkbox.setChecked(true);
        } else {
            hb_checkbox.setChecked(false);
        }
        if (defaultCheckedModel.isHcBool()) {
            hc_checkbox.setChecked(true);
        } else {
            hc_checkbox.setChecked(false);
        }
        if (defaultCheckedModel.isLowPowerBool()){
            lowPowerCheckBox.setChecked(true);
        }else {
            lowPowerCheckBox.setChecked(false);
        }
        if (defaultCheckedModel.isPanicBool()){
            panicCheckBox.setChecked(true);
        }else {
            panicCheckBox.setChecked(false);
        }
        if (defaultCheckedModel.isDeviceUnpluggedBool()) {
            dev_unplug_checkbox.setChecked(true);
        } else {
            dev_unplug_checkbox.setChecked(false);
        }
        if (defaultCheckedModel.isGeofenceBool()) {
            geofence_checkbox.setChecked(true);
        } else {
            geofence_checkbox.setChecked(false);
        }
        if (defaultCheckedModel.isIgnitionBool()) {
            ignition_checkbox.setChecked(true);
        } else {
            ignition_checkbox.setChecked(false);
        }
        if (defaultCheckedModel.isOverspeedBool()) {
            overspeed_checkbox.setChecked(true);
        } else {
            overspeed_checkbox.setChecked(false);
        }
        if (defaultCheckedModel.isStoppageBool()) {
            stoppage_checkbox.setChecked(true);
        } else {
            stoppage_checkbox.setChecked(false);
        }
        if (defaultCheckedModel.isSatelliteBool()) {
            satellite_radio.setChecked(true);
        } else {
            satellite_radio.setChecked(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.footer_apply:
                alarmFlag = 1;
                // The flag is set before closeDrawer, so onDrawerClosed, which fires once the
                // close finishes, restores these just-applied values and not the defaults.
                footerApplyBool = true;
                checkDrawerFilters();
                drawerLayout.closeDrawer(Gravity.RIGHT);

                // Only the map fragment receives the filters. If the timeline or another fragment
                // is on top, the model is updated but nothing is notified.
                if (getSupportFragmentManager().findFragmentById(R.id.content) instanceof FragmentTimelineMapIIntouch) {
                    IntouchLogs.d(TAG, "fragment instanceof FragmentTimelineMapIIntouch - on footer apply");
                    FragmentTimelineMapIIntouch fragmentTimelineMapIIntouch
                            = ((FragmentTimelineMapIIntouch) getSupportFragmentManager().findFragmentById(R.id.content));
                    // The activity's own model object is passed, not a copy, so a later Apply or
                    // Cancel changes the same object.
                    fragmentTimelineMapIIntouch.getRightDrawerFilters(rightDrawerActivityModel);
                }
                IntouchLogs.d(TAG, "footer apply clicked");

                // Records the apply action as an analytics event with a fixed screen name and
                // category.
                FireBaseHelper.getInstance().logFirebaseEvent("Apply filter button Clicked"
                        , "Activity TimeLine", "Button", "Selection", "");
                break;
            case R.id.footer_cancel:
                // Cleared so that onDrawerClosed restores the defaults instead of the last applied
                // values.
                footerApplyBool = false;
                if (satellite_radio.isChecked()) {
                    satellite_radio.setChecked(false);
                }
                // setDefaultCheckValues never touches traffic_radio, so this uncheck is what
                // resets it. The satellite uncheck above is then overwritten from the defaults.
                if (traffic_radio.isChecked()) {
                    traffic_radio.setChecked(false);
                }

                setDefaultCheckValues(rightDrawerDefaultCheckedModel);
                // Order matters: the defaults are written into the controls first and then read
                // back, so the model ends up holding the defaults with traffic off.
                checkDrawerFilters();
                drawerLayout.closeDrawer(Gravity.RIGHT);

                if (getSupportFragmentManager().findFragmentById(R.id.content) instanceof FragmentTimelineMapIIntouch) {
                    IntouchLogs.d(TAG, "fragment instanceof FragmentTimelineMapIIntouch - on footer cancel");

                    FragmentTimelineMapIIntouch fragmentTimelineMapIIntouch
                            = ((FragmentTimelineMapIIntouch) getSupportFragmentManager().findFragmentById(R.id.content));
                    // The map fragment receives the reset model, so Cancel undoes any filters it
                    // was given by an earlier Apply.
                    fragmentTimelineMapIIntouch.getRightDrawerFilters(rightDrawerActivityModel);
                }
                // Records the cancel action as an analytics event, mirroring the one sent on
                // Apply.
                FireBaseHelper.getInstance().logFirebaseEvent("Cancel filter button Clicked"
                        , "Activity TimeLine", "Button", "Selection", ""
                );
                break;
        }
    }
}
