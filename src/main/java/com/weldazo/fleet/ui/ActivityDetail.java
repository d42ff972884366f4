/*
 * Shows detail for one vehicle in a single container. The container holds FragmentBusInfo when the
 * launching intent carries a selected child id, and FragmentVehicleInfo otherwise. A CursorLoader
 * reads the stored position row for vehicleID, and each finished load, like each DataUpdatedEvent,
 * tells the attached fragment to refresh through setUpValues. While that fragment reports its
 * panel visible, the toolbar up arrow and the back key are held so the activity stays open.
 */
package com.weldazo.fleet.ui;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.weldazo.fleet.events.DataUpdatedEvent;
import com.weldazo.fleet.events.LocationChangeEvent;
import com.weldazo.fleet.events.SyncDataEvent;
import com.weldazo.fleet.listeners.EmailOrPhoneListListener;
import com.weldazo.fleet.listeners.VehicleAllListener;
import com.weldazo.fleet.model.AccountUsersAllModel.AccountUsersCustomModel;
import com.weldazo.fleet.model.Child;
import com.weldazo.fleet.ui.fragments.FragmentBusInfo;
import com.weldazo.fleet.ui.fragments.FragmentVehicleInfo;
import com.weldazo.fleet.utils.IntouchLogs;
import com.weldazo.fleet.utils.Utils;
import com.weldazo.intouch.R;
import com.weldazo.safemate.provider.allvehicleposition.AllVehiclePositionColumns;
import com.weldazo.safemate.provider.allvehicleposition.AllVehiclePositionSelection;

import java.util.Date;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

public class ActivityDetail extends ActivityBase implements View.OnClickListener, ViewPager.OnPageChangeListener,
        LoaderManager.LoaderCallbacks<Cursor>, VehicleAllListener, EmailOrPhoneListListener {

    private static final String TAG = ActivityDetail.class.getSimpleName();
    public Toolbar mToolbar;
    FragmentBusInfo fragmentBusInfo;
    FragmentVehicleInfo fragmentVehicleInfo;
    /**
     * The vehicle the loader filters on. It is set in onCreate and onNewIntent and saved in
     * onSaveInstanceState.
     */
    private String vehicleID;
    /**
     * Loader id; onCreateLoader and onLoadFinished both switch on it.
     */
    private final int VEHICLE_INFO = 8;
    private final int ALARM_INFO = 11;
    /**
     * Child and entity ids handed to FragmentBusInfo; they stay 0 when the vehicle fragment is
     * shown.
     */
    private int childId;
    private int entityId;

    /**
     * Replaces the container content with a vehicle fragment for vehicleID and adds no back-stack
     * entry, so back leaves the activity rather than revealing an earlier fragment. Only
     * fragmentVehicleInfo is assigned here; fragmentBusInfo stays null.
     */
    public void addFragmentInfo() {
        fragmentVehicleInfo = FragmentVehicleInfo.getInstance(vehicleID);
        FragmentTransaction fragTransaction = getSupportFragmentManager().beginTransaction();
        fragTransaction.disallowAddToBackStack();
        fragTransaction.replace(R.id.fragment_container, fragmentVehicleInfo, FragmentVehicleInfo.class.getSimpleName());
        fragTransaction.commit();

    }

    /**
     * Same as addFragmentInfo but for FragmentBusInfo, which also receives childId and entityId.
     * It must run after those fields are read from the intent.
     */
    public void addFragmentBusInfo() {
        fragmentBusInfo = FragmentBusInfo.getInstance(vehicleID, childId, entityId);
        FragmentTransaction fragTransaction = getSupportFragmentManager().beginTransaction();
        fragTransaction.disallowAddToBackStack();
        fragTransaction.replace(R.id.fragment_container, fragmentBusInfo, FragmentBusInfo.class.getSimpleName());
        fragTransaction.commit();

    }



    @Override
    public void onPageScrolled(int newPosition, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int newPos) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    public void setIsOpenedOrClosed(boolean isOpened) {

    }

    public void showSlidingUpPanelForDate(Date start_date, Date end_date, Date currentDate) {

    }

    @Override
    public void onLogOut(boolean isLogOut) {
    }

    @Override
    public void onError(String errorMessage) {
    }

    @Override
    public void onVehicleAllResponse(boolean isAdded) {
    }

    public void onEventMainThread(SyncDataEvent event) {
    }

    public void onEventMainThread(LocationChangeEvent event) {
    }

    /**
     * Refreshes the attached fragment the same way onLoadFinished does. The isAdded checks skip a
     * fragment that is not attached.
     */
    public void onEventMainThread(DataUpdatedEvent event) {
        System.out.println("DataUpdatedEvent");
        if (fragmentVehicleInfo != null && fragmentVehicleInfo.isAdded()) {
            fragmentVehicleInfo.setUpValues(true);
        }
        if (fragmentBusInfo != null && fragmentBusInfo.isAdded()) {
            fragmentBusInfo.setUpValues();
        }
    }

    @Override
    public void getChildrenArrayElement(Child child) {
        if (getSupportFragmentManager() != null
                && getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof FragmentBusInfo) {
            FragmentBusInfo fragmentBusInfo = (FragmentBusInfo) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        // A restored instance keeps the vehicle it was showing instead of reading the intent
        // again.
        if (savedInstanceState != null) {
            vehicleID = savedInstanceState.getString("vehicle_id");
        } else {
            vehicleID = getIntent().getStringExtra("vehicle_id");
        }

        // The loader is started before any fragment is added. A result that arrives before the
        // fragment attaches does nothing, and the restart in onResume loads the row again.
        getSupportLoaderManager().initLoader(VEHICLE_INFO, null, this);
        mToolbar = findViewById(R.id.details_activity_toolbar);

        mToolbar.setBackgroundResource(android.R.color.transparent);
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // -1 marks a missing extra. For example, a child id extra of 42 selects the bus fragment
        // with that child and the entity extra, which is itself -1 if absent. No child extra, or
        // -1, selects the vehicle fragment. The fragment is replaced on every onCreate, including
        // after recreation.
        if (getIntent() != null && getIntent().getIntExtra(Utils.EXTRA_SELECTED_CHILD_ID, -1) != -1) {
            childId = getIntent().getIntExtra(Utils.EXTRA_SELECTED_CHILD_ID, -1);
            entityId = getIntent().getIntExtra(Utils.EXTRA_SELECTED_CHILD_ENTITY_ID, -1);
            addFragmentBusInfo();
        }else{
            addFragmentInfo();
        }
        setIsOpenedOrClosed(true);
        // Up closes the activity only when the hosted fragment's panel is hidden; while it is
        // shown, the tap does nothing. If fragmentVehicleInfo exists, its panel alone decides, and
        // fragmentBusInfo is consulted only otherwise.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fragmentVehicleInfo != null) {
                    if (!fragmentVehicleInfo.isPanelVisible()) {
                        finish();
                    }
                } else {
                    if (fragmentBusInfo != null) {
                        if (!fragmentBusInfo.isPanelVisible()) {
                            finish();
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // After setIntent, later getIntent calls return the new intent. An intent with extras but
        // no vehicle_id sets vehicleID to null. The loader is not restarted here; onResume, which
        // follows a new intent, restarts it with the updated id.
        setIntent(intent);
        if (intent != null && intent.getExtras() != null) {
            vehicleID = intent.getExtras().getString("vehicle_id");
        }
    }

    @Override
    protected void onDestroy() {
        // Destroys the loader before super so that no further load results are delivered to this
        // activity.
        getSupportLoaderManager().destroyLoader(VEHICLE_INFO);
        super.onDestroy();
        System.gc();
    }

    @Override
    public void onResume() {
        super.onResume();
        // restartLoader discards the previous loader and calls onCreateLoader again, so a
        // vehicleID changed by onNewIntent is used. It also reloads the row every time the screen
        // returns to the foreground.
        getSupportLoaderManager().restartLoader(VEHICLE_INFO, null, this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("vehicle_id", vehicleID);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int i, Bundle args) {
        Loader<Cursor> loader;
        String selection;
        String[] selectionArgs;
        switch (i) {
            // Loads the position row of the selected vehicle.
            case VEHICLE_INFO:
                // The selection and its arguments filter on vehicleID. The null projection
                // requests all columns, and the null sort order leaves ordering to the provider.
                AllVehiclePositionSelection selectionVehicle = new AllVehiclePositionSelection();
                selectionVehicle.vehicleId(vehicleID);
                selection = selectionVehicle.sel();
                selectionArgs = selectionVehicle.args();
                loader = new CursorLoader(
                        ActivityDetail.this,
                        AllVehiclePositionColumns.CONTENT_URI,
                        null,
                        selection,
                        selectionArgs,
                        null);
                return loader;
        }
        // Any id other than VEHICLE_INFO gets no loader.
        return null;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // The cursor is not read here; the attached fragment is told to refresh instead.
        switch (loader.getId()) {
            case VEHICLE_INFO:
                IntouchLogs.d("Urls", "onLoadFinished @@@@");
                if (fragmentVehicleInfo != null && fragmentVehicleInfo.isAdded()) {
                    fragmentVehicleInfo.setUpValues(true);
                }
                if (fragmentBusInfo != null && fragmentBusInfo.isAdded()) {
                    fragmentBusInfo.setUpValues();
                }
                break;
        }
    }
    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    @Override
    public void getEmailOrPhone(AccountUsersCustomModel accountUsersModel, boolean callOrEmail, String whichNumberOrEmail) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes back while either fragment's panel is visible. Unlike the
        // toolbar handler, both fragments are checked here. Otherwise the key goes to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (fragmentVehicleInfo != null && fragmentVehicleInfo.isPanelVisible()) {
                return true;
            }
            if (fragmentBusInfo != null && fragmentBusInfo.isPanelVisible()) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
