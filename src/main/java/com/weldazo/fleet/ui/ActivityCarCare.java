/*
 * Shows a vehicle's care screen as swipeable tabs and hands off to a separate edit screen.
 * onCreate takes the vehicle ID and admin flag from saved state or the launching intent. It fills
 * in deviceType and enableMax from saved state, or else from the first matching vehicle-position
 * row, then builds the page list and wires it to a ViewPager and TabLayout. The toolbar's edit and
 * save items follow the fragment last passed to navigateTo. onSaveInstanceState writes back the
 * keys onCreate reads, so a recreated screen rebuilds the same pages.
 */
package com.weldazo.fleet.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.weldazo.fleet.adapters.ExplorePagerAdapter;
import com.weldazo.fleet.model.activity_drive_model.ActivityDriveIntouch;
import com.weldazo.fleet.ui.fragments.BaseFragment;
import com.weldazo.fleet.ui.fragments.FragmentCarDetails;
import com.weldazo.fleet.ui.fragments.FragmentEditCarDetails;
import com.weldazo.fleet.ui.fragments.FragmentMyDealer;
import com.weldazo.fleet.ui.fragments.FragmentTodaysStats;
import com.weldazo.fleet.utils.DeviceTypeUtil;
import com.weldazo.fleet.utils.FireBaseHelper;
import com.weldazo.intouch.R;
import com.weldazo.safemate.provider.allvehicleposition.AllVehiclePositionCursor;
import com.weldazo.safemate.provider.allvehicleposition.AllVehiclePositionSelection;

import java.util.ArrayList;

public class ActivityCarCare extends ActivityBase {
    private FrameLayout frame_car_care;
    private String vehicleID;
    private boolean isBusAdmin;
    /**
     * Both stay null until onCreateOptionsMenu inflates the menu, which is why every method that
     * touches them checks for null first.
     */
    MenuItem menuEdit = null;
    MenuItem menuSave = null;
    /**
     * Set only by navigateTo; refreshMenuItem reads it to pick which menu item to show, and leaves
     * the menu alone while it is null.
     */
    BaseFragment currentFragment = null;
    /**
     * Drive records taken from saved state or the intent extra "drives" and handed to the pages
     * under the same key; when null, that key is left out of the page arguments.
     */
    ArrayList<ActivityDriveIntouch> mActivities = null;
    /**
     * Created on the first show request in toggleProgressBar and reused afterwards.
     */
    ProgressDialog progressDialog = null;
    String deviceType;
    String enableMax;

    /**
     * Logs an analytics event, then opens the edit screen with the vehicle ID, admin flag and
     * device type under the same keys ActivityCarCareEdit reads from its intent.
     */
    private void navigateToCarEditActivity() {
        FireBaseHelper.getInstance().logFirebaseEvent("Car Care Edit clicked", "Alarm Activity", "Menu Item", "Edit",
                "Car Care Edit Screen");

        Intent intent = new Intent(this, ActivityCarCareEdit.class);
        intent.putExtra("vehicle_id", vehicleID);
        intent.putExtra("is_bus_admin", isBusAdmin);
        intent.putExtra("device_type", deviceType);
        startActivity(intent);

    }

    public void hideEdit() {
        if (menuEdit != null)
            menuEdit.setVisible(false);
    }

    /**
     * Replaces whatever is in the frame container without adding to the back stack. The commit is
     * queued rather than run at once, and the menu refresh is posted 100 ms later on this thread's
     * looper; if the menu is still not inflated by then, the null checks in refreshMenuItem make
     * it do nothing.
     */
    public void navigateTo(BaseFragment fragment) {
        this.currentFragment = fragment;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_car_care, fragment);
        transaction.commit();
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshMenuItem();

            }
        }, 100);
    }

    @Override
    public void onBackPressed() {
        // While the edit fragment fills the container, back does not leave the screen directly: a
        // visible calendar is closed first, otherwise the fragment's dialog is shown.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.frame_car_care);
        if (fragment instanceof FragmentEditCarDetails) {
            FragmentEditCarDetails f = (FragmentEditCarDetails) fragment;
            if (f.getCalVisibility()) {
                f.hideCalender();
            } else {
                f.showDialog();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_care);

        // Saved state wins only when it holds a non-empty vehicle ID; otherwise the intent is
        // used, and with neither the activity finishes and returns before any view is set up.
        if (savedInstanceState != null && savedInstanceState.getString("vehicle_id") != null
                && !savedInstanceState.getString("vehicle_id").isEmpty()) {
            vehicleID = savedInstanceState.getString("vehicle_id");
            isBusAdmin = savedInstanceState.getBoolean("is_bus_admin");
        } else if (getIntent().getStringExtra("vehicle_id") != null) {
            vehicleID = getIntent().getStringExtra("vehicle_id");
            isBusAdmin = getIntent().getBooleanExtra("is_bus_admin", false);
        } else {
            finish();
            return;
        }

        // deviceType and enableMax are read only from saved state here; a null or empty value
        // falls through to the provider lookup below.
        if (savedInstanceState != null && savedInstanceState.getString("device_type") != null && !savedInstanceState.getString("device_type").isEmpty()) {
            deviceType = savedInstanceState.getString("device_type");
        }

        if (savedInstanceState != null && savedInstanceState.getString("enable_max_type") != null && !savedInstanceState.getString("enable_max_type").isEmpty()) {
            enableMax = savedInstanceState.getString("enable_max_type");
        }

        // Queries the vehicle-position rows for this vehicle and takes the device type from the
        // first row; with no rows deviceType stays null and the null branch further down builds
        // the page list. The cursor is closed either way.
        if (deviceType == null || deviceType.isEmpty()) {
            AllVehiclePositionSelection allVehiclePositionSelection = new AllVehiclePositionSelection();
            allVehiclePositionSelection.vehicleId(vehicleID);
            AllVehiclePositionCursor allVehiclePositionCursor = allVehiclePositionSelection.query(getContentResolver());
            if (allVehiclePositionCursor.moveToFirst()) {
                deviceType = allVehiclePositionCursor.getDeviceType();
            }
            allVehiclePositionCursor.close();
        }

        // The same lookup runs again for enableMax; with no row it stays null, which hides the
        // tabs and the dealer page.
        if (enableMax == null || enableMax.isEmpty()) {
            AllVehiclePositionSelection allVehiclePositionSelection = new AllVehiclePositionSelection();
            allVehiclePositionSelection.vehicleId(vehicleID);
            AllVehiclePositionCursor allVehiclePositionCursor = allVehiclePositionSelection.query(getContentResolver());
            if (allVehiclePositionCursor.moveToFirst()) {
                enableMax = allVehiclePositionCursor.getEnableMax();
            }
            allVehiclePositionCursor.close();
        }

        // On recreation the list comes from saved state, even if it was saved as null, and the
        // intent is not consulted.
        if (savedInstanceState != null) {
            mActivities = savedInstanceState.getParcelableArrayList("drives");
        } else {
            mActivities = getIntent().getParcelableArrayListExtra("drives");
        }

        Toolbar toolbar = findViewById(R.id.toolbar_activity_car_care);
        frame_car_care = findViewById(R.id.frame_car_care);
        // The admin flag takes priority for the title, then a bike device type, otherwise the car
        // title.
        if (isBusAdmin)
            toolbar.setTitle("My Bus Care");
        else {
            if (deviceType != null && deviceType.equalsIgnoreCase(DeviceTypeUtil.DEVICE_TYPE_ROVER_BIKE)) {
                toolbar.setTitle("My Bike Care");
            } else {
                toolbar.setTitle("My Car Care");
            }
        }
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        // Get a reference to the ViewPager and attach this adapter to it.
        ViewPager pager = findViewById(R.id.view_pager);

        // Give the TabLayout the ViewPager
        TabLayout tabLayout = findViewById(R.id.tabs);
        tabLayout.setTabGravity(0);
        tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#FFFFFF"));
        // Falls back to 64 px if the theme has no actionBarSize; otherwise the dimension is
        // converted to pixels for this screen, e.g. 56dp at density 2.0 gives 112 px.
        int actionBarHeight = 64;
        TypedValue typedValue = new TypedValue();
        if (getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(typedValue.data, getResources().getDisplayMetrics());
        }
        ViewGroup.LayoutParams layoutParams = tabLayout.getLayoutParams();

        // The tab strip gets the action bar's height, and the params are set again so the layout
        // picks up the change.
        layoutParams.height = actionBarHeight;
        tabLayout.setSelectedTabIndicatorHeight(6);

        tabLayout.setLayoutParams(layoutParams);

        ArrayList<Fragment> fragments = new ArrayList<>();
        // Page order depends on deviceType: "2" or "13" puts the stats page before the details
        // page and leaves tab visibility as the layout sets it. Any other value, or null, gives
        // only the details page, with tabs visible only when enableMax is "1".
        if (deviceType != null) {

            if (deviceType.equalsIgnoreCase("2") || deviceType.equalsIgnoreCase("13")) {

                Fragment fragmentCarDetails = new FragmentCarDetails();
                Fragment fragmentTodaysStats = new FragmentTodaysStats();
                // The same Bundle is set on both pages, so they receive identical arguments;
                // unlike the other branch it carries no device_type.
                Bundle bundle = new Bundle();
                bundle.putString("vehicle_id", vehicleID);
                bundle.putBoolean("is_bus_admin", isBusAdmin);


                if (mActivities != null) {
                    bundle.putParcelableArrayList("drives", mActivities);
                }
                fragmentCarDetails.setArguments(bundle);
                fragmentTodaysStats.setArguments(bundle);
                fragments.add(fragmentTodaysStats);
                fragments.add(fragmentCarDetails);

            } else {

                Fragment fragmentCarDetails = new FragmentCarDetails();
                Bundle bundle = new Bundle();
                bundle.putString("vehicle_id", vehicleID);
                bundle.putBoolean("is_bus_admin", isBusAdmin);
                // Only this branch passes device_type to the details page.
                bundle.putString("device_type", deviceType);
                if (mActivities != null) {
                    bundle.putParcelableArrayList("drives", mActivities);
                }
                fragmentCarDetails.setArguments(bundle);
                fragments.add(fragmentCarDetails);


                if (enableMax != null && enableMax.equalsIgnoreCase("1")) {
                    tabLayout.setVisibility(View.VISIBLE);
                } else {
                    tabLayout.setVisibility(View.GONE);
                }



            }


        } else {
            // With no device type known, the details page is built without a device_type argument.
            Fragment fragmentCarDetails = new FragmentCarDetails();
            Bundle bundle = new Bundle();
            bundle.putString("vehicle_id", vehicleID);
            bundle.putBoolean("is_bus_admin", isBusAdmin);

            if (mActivities != null) {
                bundle.putParcelableArrayList("drives", mActivities);
            }
            fragmentCarDetails.setArguments(bundle);
            fragments.add(fragmentCarDetails);


            if (enableMax != null && enableMax.equalsIgnoreCase("1")) {
                tabLayout.setVisibility(View.VISIBLE);
            } else {
                tabLayout.setVisibility(View.GONE);
            }



        }

        // The dealer page is appended last only when enableMax is "1". Example: deviceType "2"
        // with enableMax "1" gives three pages (stats, details, dealer); deviceType null with
        // enableMax "0" gives one page and no tabs.
        if (enableMax != null && !enableMax.equalsIgnoreCase("") && enableMax.equalsIgnoreCase("1")) {

            Fragment fragmentMyDealer = new FragmentMyDealer();
            Bundle bundle = new Bundle();
            bundle.putString("vehicle_id", vehicleID);
            bundle.putString("device_type", deviceType);

            if (mActivities != null) {
                bundle.putParcelableArrayList("drives", mActivities);
            }
            fragmentMyDealer.setArguments(bundle);
            fragments.add(fragmentMyDealer);
        }

        ExplorePagerAdapter pagerAdapter = new ExplorePagerAdapter(getSupportFragmentManager(), fragments);
        pager.setAdapter(pagerAdapter);
        // The offscreen limit equals the page count, so no page is destroyed while swiping; with
        // three pages the limit is 3.
        pager.setOffscreenPageLimit(fragments.size());
        // The tabs take their count and titles from the adapter, so this call must come after
        // setAdapter.
        tabLayout.setupWithViewPager(pager);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        // Edit starts hidden and save keeps the menu file's default; refreshMenuItem, showEdit and
        // showSave change them later.
        menuInflater.inflate(R.menu.menu_car_care, menu);
        menuEdit = menu.findItem(R.id.menu_edit);
        menuEdit.setVisible(false);
        menuSave = menu.findItem(R.id.menu_save);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Only edit is handled here; any other item, including save, goes to the superclass.
        if (id == R.id.menu_edit) {
            navigateToCarEditActivity();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The keys match what onCreate reads; enableMax is stored under enable_max_type.
        outState.putString("vehicle_id", vehicleID);
        outState.putBoolean("is_bus_admin", isBusAdmin);
        outState.putString("device_type", deviceType);
        outState.putString("enable_max_type", enableMax);
        outState.putParcelableArrayList("drives", mActivities);
    }

    /**
     * The edit fragment shows save, the details fragment shows edit, and any other fragment hides
     * both; nothing changes while currentFragment is null.
     */
    public void refreshMenuItem() {
        if (currentFragment != null) {
            if (currentFragment instanceof FragmentEditCarDetails) {
                showSave();

            } else if (currentFragment instanceof FragmentCarDetails) {
                showEdit();

            } else {
                if (menuSave != null)
                    menuSave.setVisible(false);
                if (menuEdit != null)
                    menuEdit.setVisible(false);
            }
        }

    }

    public void showEdit() {

        if (menuEdit != null)
            menuEdit.setVisible(true);
        if (menuSave != null)
            menuSave.setVisible(false);

    }

    public void showSave() {
        if (menuEdit != null)
            menuEdit.setVisible(false);
        if (menuSave != null)
            menuSave.setVisible(true);

    }

    /**
     * True shows the dialog, creating it with the please-wait message on first use and reshowing
     * it only if hidden; false dismisses the dialog created by an earlier true call.
     */
    public void toggleProgressBar(boolean visiblity) {
        if (visiblity) {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage(getString(R.string.please_wait));
                progressDialog.show();
            } else {
                if (!progressDialog.isShowing()) {
                    progressDialog.show();
                }
            }
        } else {
            progressDialog.dismiss();
        }
    }
}
