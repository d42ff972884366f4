/*
 * Hosts the vehicle edit form in a single container and turns the toolbar into a save action.
 * onCreate restores the vehicle ID, admin flag, device type and drive list from saved state, or
 * reads them from the intent on a first start. It then sets the title and, on a first start, puts
 * in a new FragmentEditCarDetails built from those values. Save asks that fragment to update and
 * hide the keyboard. Back goes through the fragment's calendar or dialog instead of closing the
 * screen.
 */
package com.weldazo.fleet.ui;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.weldazo.fleet.model.activity_drive_model.ActivityDriveIntouch;
import com.weldazo.fleet.ui.fragments.FragmentEditCarDetails;
import com.weldazo.fleet.utils.DeviceTypeUtil;
import com.weldazo.intouch.R;

import java.util.ArrayList;

public class ActivityCarCareEdit extends ActivityBase {
	private FrameLayout frame_car_care;
	private String deviceType;
	private String vehicleID;
	/**
	 * Both stay null until onCreateOptionsMenu runs.
	 */
	MenuItem menuEdit = null;
	MenuItem menuSave = null;
	ArrayList<ActivityDriveIntouch> mActivities = null;
	private boolean isBusAdmin = false;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The theme is set before setContentView so the inflated layout uses it.
		setTheme(R.style.MyCustomTheme);
		setContentView(R.layout.activity_car_care_edit);
		// On recreation every field comes from saved state and the intent is not read.
		if (savedInstanceState != null) {
			vehicleID = savedInstanceState.getString("vehicle_id");
			deviceType = savedInstanceState.getString("device_type");
			isBusAdmin = savedInstanceState.getBoolean("is_bus_admin");
			mActivities = savedInstanceState
					.getParcelableArrayList("drives");
		} else {
			// Without a vehicle ID in the intent the activity is asked to finish; device type is
			// optional and stays null if absent.
			if (getIntent().getStringExtra("vehicle_id") != null) {
				vehicleID = getIntent().getStringExtra("vehicle_id");
				isBusAdmin = getIntent().getBooleanExtra("is_bus_admin", false);
				mActivities = getIntent().getParcelableArrayListExtra("drives");
			} else {
				finish();
			}

			if (getIntent().getStringExtra("device_type") != null) {
				deviceType = getIntent().getStringExtra("device_type");
			}
		}

		Toolbar toolbar = findViewById(R.id.toolbar_activity_car_care);
		frame_car_care = findViewById(R.id.frame_car_care);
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

		// On first start a fresh edit fragment with the current arguments is put in the
		// container; after recreation the restored fragment is kept.
		if (savedInstanceState == null) {
			navigateToEditFragment(vehicleID);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater menuInflater = getMenuInflater();
		menuInflater.inflate(R.menu.menu_car_care, menu);
		menuEdit = menu.findItem(R.id.menu_edit);
		// Uses the same menu file as the care screen, but here only save is shown.
		menuEdit.setVisible(false);
		menuSave = menu.findItem(R.id.menu_save);
		menuSave.setVisible(true);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		// Save returns true even when the container holds no edit fragment, so the click is
		// consumed either way.
		if (id == R.id.menu_save) {
			Fragment fragment = getSupportFragmentManager().findFragmentById(
					R.id.frame_car_care);
			if (fragment instanceof FragmentEditCarDetails) {
				FragmentEditCarDetails f = (FragmentEditCarDetails) fragment;
				f.update();
				f.hideKeyboard();
			}
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed() {
		Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.frame_car_care);
		// Back closes an open calendar first, otherwise shows the fragment's dialog; only another
		// fragment type lets the default back behaviour run.
		if (fragment instanceof FragmentEditCarDetails) {
			FragmentEditCarDetails f = (FragmentEditCarDetails) fragment;
			if (f.getCalVisibility()) {
				f.hideCalender();
			} else {
				f.showDialog();
			}

		} else
			super.onBackPressed();
	}

	/**
	 * Replaces the container's content without the back stack; the new fragment gets the vehicle
	 * ID, admin flag and device type as arguments.
	 */
	private void navigateToEditFragment(String vehicleId) {

		Fragment fragment = new FragmentEditCarDetails();
		Bundle bundle = new Bundle();
		bundle.putString("vehicle_id", vehicleId);
		bundle.putBoolean("is_bus_admin",isBusAdmin);
		bundle.putString("device_type", deviceType);
		fragment.setArguments(bundle);
		FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();
		transaction.replace(R.id.frame_car_care, fragment);
		transaction.commit();

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The keys mirror those read at the top of onCreate.
		outState.putString("vehicle_id", vehicleID);
		outState.putString("device_type", deviceType);
		outState.putBoolean("is_bus_admin",isBusAdmin);
		outState.putParcelableArrayList("drives", mActivities);

	}
}
