/*
 * Hosts the people-details screen. It takes a vehicle id from saved state or the launching intent,
 * passes it as the "vehicle_id" argument to a new FragmentPeopleDetails, and shows that fragment
 * in people_detail_container. It also sets up EasyImage and handles its activity results: photos
 * picked while the details fragment is attached are passed on to it, and the file left by a
 * cancelled camera capture is deleted. navigateTo puts only FragmentPeopleDetailsEdit on the back
 * stack, so Back from the edit view returns to the details.
 */
package com.weldazo.fleet.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.weldazo.fleet.ui.fragments.FragmentPeopleDetails;
import com.weldazo.fleet.ui.fragments.FragmentPeopleDetailsEdit;
import com.weldazo.intouch.R;

import java.io.File;
import java.util.List;

import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;

public class ActivitySafemateDetails extends ActivityBase {

    /**
     * Kept as a field so that onActivityResult can hand picked photos to this fragment.
     */
    FragmentPeopleDetails fragmentPeopleDetails;
    private String vehicleID;


    /**
     * Images go into a folder named after the app, and neither taken nor picked images are copied
     * into the public gallery.
     */
    private void initCameraConfig() {
        EasyImage
                .configuration(this)
                .setImagesFolderName(getString(R.string.app_name))
                .setCopyTakenPhotosToPublicGalleryAppFolder(false)
                .setCopyPickedImagesToPublicGalleryAppFolder(false);
    }

    public void navigateTo(Fragment toFragment) {
        FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction();

        if (toFragment instanceof FragmentPeopleDetails) {
            // The details fragment replaces the container without a back-stack entry, so Back from
            // it leaves the activity.
            transaction.replace(R.id.people_detail_container, toFragment);
        } else if (toFragment instanceof FragmentPeopleDetailsEdit) {
            transaction.replace(R.id.people_detail_container, toFragment);
            // The edit fragment is pushed under its simple class name, so popping the stack brings
            // back the details fragment underneath.
            transaction.addToBackStack(toFragment.getClass().getSimpleName());
        }
        transaction.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safemate_details);

        // A saved id is preferred and an empty one counts as missing; if neither source has an id,
        // the fragment simply receives null.
        if (savedInstanceState != null && savedInstanceState.getString("vehicle_id") != null
                && !savedInstanceState.getString("vehicle_id").isEmpty()) {
            vehicleID = savedInstanceState.getString("vehicle_id");

        } else {
            if (getIntent().getStringExtra("vehicle_id") != null) {
                vehicleID = getIntent().getStringExtra("vehicle_id");
            }
        }

        initCameraConfig();
        // A new details fragment is built on every onCreate, including after recreation, and it
        // replaces whatever the container held.
        fragmentPeopleDetails = new FragmentPeopleDetails();
        Bundle bundle = new Bundle();
        bundle.putString("vehicle_id", vehicleID);
        fragmentPeopleDetails.setArguments(bundle);
        navigateTo(fragmentPeopleDetails);




    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("vehicle_id", vehicleID);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        EasyImage.handleActivityResult(requestCode, resultCode, data, this, new DefaultCallback() {
            @Override
            public void onImagesPicked(List<File> imageFiles, EasyImage.ImageSource source, int type) {
                // Photos are dropped if the fragment is not attached when the result arrives.
                if (fragmentPeopleDetails != null && fragmentPeopleDetails.isAdded()) {

                    fragmentPeopleDetails.onPhotosReturned(imageFiles);
                }
            }

            @Override
            public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {
                e.printStackTrace();
            }

            @Override
            public void onCanceled(EasyImage.ImageSource source, int type) {
                // Only camera captures leave a file behind on cancel, so only that source gets
                // cleanup.
                if (source == EasyImage.ImageSource.CAMERA) {
                    File photoFile = EasyImage.lastlyTakenButCanceledPhoto(ActivitySafemateDetails.this);
                    if (photoFile != null) photoFile.delete();

                }
            }
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
