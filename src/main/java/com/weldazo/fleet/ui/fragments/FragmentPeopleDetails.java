/*
 * Shows one vehicle's stored details from the all-vehicle-position content provider and lets the
 * user rename the vehicle and attach a photo. When the view is created, the "vehicle_id" argument
 * selects the provider row. That row fills in the name and unique id, the signed-in user's email
 * is added, and any stored image path is loaded. Saving the name rebuilds every stored field of
 * that row with the edited name and sends it through UpdateCarCareDetailsIntouch, which reports
 * back through onUpdateResponse or onError. A new photo path, from onPhotosReturned or
 * onActivityResult, is shown and written back into the row's image-path column, so the next
 * setVehicleValues call picks it up.
 */
package com.weldazo.fleet.ui.fragments;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.weldazo.fleet.listeners.UpdateCarDetailsListenerIntouch;
import com.weldazo.fleet.listeners.VehicleAllListener;
import com.weldazo.fleet.modules.UpdateCarCareDetailsIntouch;
import com.weldazo.fleet.modules.VehicleAllIntouchModule;
import com.weldazo.fleet.ui.ActivitySafemateDetails;
import com.weldazo.fleet.ui.CameraTooActivity;
import com.weldazo.fleet.utils.FireBaseHelper;
import com.weldazo.fleet.utils.IntouchLogs;
import com.weldazo.fleet.utils.UserPreference;
import com.weldazo.fleet.utils.Utils;
import com.weldazo.fleet.widgets.CircularContactView;
import com.weldazo.intouch.R;
import com.weldazo.safemate.provider.allvehicleposition.AllVehiclePositionColumns;
import com.weldazo.safemate.provider.allvehicleposition.AllVehiclePositionContentValues;
import com.weldazo.safemate.provider.allvehicleposition.AllVehiclePositionCursor;
import com.weldazo.safemate.provider.allvehicleposition.AllVehiclePositionSelection;

import com.squareup.picasso.Picasso;

import fr.castorflex.android.circularprogressbar.CircularProgressDrawable;

import pl.aprilapps.easyphotopicker.EasyImage;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The fragment is its own listener for update results, view clicks and the vehicle-list refresh,
 * so each callback arrives here.
 */
public class FragmentPeopleDetails extends BaseFragment implements UpdateCarDetailsListenerIntouch,
        View.OnClickListener, VehicleAllListener  {

    private static String TAG = FragmentPeopleDetails.class.getSimpleName();
    private ImageView imageView;
    private EditText edtxtDeviceName;
    private TextView valueDeviceImei;
    private TextView valueEmail;
    ProgressBar progressBar;
    private View viewImageGradient;
    private FloatingActionButton floatingActionButton;
    private TextView backdropTextView;
    private CircularContactView editName;
    private CircularContactView saveName;
    /**
     * Stays null when the arguments carry no "vehicle_id"; update() then sends nothing.
     */
    private String vehicleID;
    /**
     * REQUEST_CAMERA and CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE let onActivityResult tell the two
     * camera paths in callCamera apart.
     */
    private static final int REQUEST_CAMERA = 101;
    /**
     * Set by callCamera before the camera starts; onActivityResult reads it for the capture
     * request code, so it must already be set when that result arrives.
     */
    Uri imageUri = null;
    /**
     * Extra key that onActivityResult reads the photo path from for REQUEST_CAMERA results.
     */
    private static String IMAGE_PATH_FINAL = "image_path_final";
    /**
     * Absolute path of the photo now shown; updateAllVehiclePosition persists exactly this value.
     */
    String imagePath;
    /**
     * Carried across recreation through onSaveInstanceState under PHOTOS_KEY.
     */
    private ArrayList<File> photos = new ArrayList<>();
    private static final String PHOTOS_KEY = "easy_image_photos_list";
    static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 1;
    /**
     * Cached so that a later onCreateView reuses the same hierarchy instead of inflating again.
     */
    private View rootView = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A view can have only one parent, so a cached view is detached from its old container
        // before being returned again; otherwise attaching it would throw IllegalStateException.
        if (rootView == null){
            // Inflating with a null root means the container's layout params are not applied here.
            rootView = inflater.inflate(R.layout.fragment_people_detail, null);
            if(getArguments() != null && getArguments().getString("vehicle_id") != null) {
                vehicleID = getArguments().getString("vehicle_id");
            }
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if(parent != null) {
                parent.removeView(rootView);
            }
        }

        if(savedInstanceState != null) {
            // Replaces the list with the one stored by onSaveInstanceState.
            photos = (ArrayList<File>) savedInstanceState.getSerializable(PHOTOS_KEY);
        }

        // These run on every call, even when the view is reused, so listeners and the toolbar are
        // bound again and the fields are read fresh from the provider.
        initViews(rootView);
        setVehicleValues();
        return rootView;
    }

    /**
     * Casts the host to ActivitySafemateDetails to install the toolbar, so any other host activity
     * makes this throw ClassCastException.
     */
    private void initViews(View view){
        imageView = view.findViewById(R.id.backdrop_imageView);
        viewImageGradient = view.findViewById(R.id.view_image);
        viewImageGradient.setOnClickListener(this);
        floatingActionButton = view.findViewById(R.id.floating_action_button_people_detail);
        floatingActionButton.setOnClickListener(this);
        backdropTextView = view.findViewById(R.id.backdrop);
        edtxtDeviceName = view.findViewById(R.id.edtxt_device_name);
        valueDeviceImei = view.findViewById(R.id.value_device_imei);
        valueEmail = view.findViewById(R.id.value_email);
        editName = view.findViewById(R.id.img_name_edit);
        saveName = view.findViewById(R.id.img_name_save);
        editName.setImageResource(R.drawable.ic_action_edit_small, getResources().getColor(R.color.green_cirle));
        saveName.setImageResource(R.drawable.ic_content_save_device_name, getResources().getColor(R.color.green_cirle));
        // The edit and save icons are shown one at a time: edit enables the name field in the
        // darker style and swaps itself for save.
        editName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                // toggleSoftInput flips the keyboard state, so it opens the keyboard only when the
                // keyboard is hidden.
                inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                if(!edtxtDeviceName.isEnabled()) {
                    edtxtDeviceName.setEnabled(true);
                    edtxtDeviceName.setTextColor(getResources().getColor(R.color.text_color_info_page_heading));
                    edtxtDeviceName.setAlpha(0.87f);
                }
                if(editName.getVisibility() == View.VISIBLE) {
                    editName.setVisibility(View.GONE);
                }
                if(saveName.getVisibility() == View.GONE) {
                    saveName.setVisibility(View.VISIBLE);
                }
            }
        });
        // Save locks the field back into the pale style and restores the edit icon before update()
        // runs, so the UI changes back before any server answer.
        saveName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FireBaseHelper.getInstance().logFirebaseEvent("Save button clicked", "SafeMate Detail", "Button", "Selection","");
                edtxtDeviceName.setEnabled(false);
                edtxtDeviceName.setTextColor(getResources().getColor(R.color.text_color_info_page_value));
                edtxtDeviceName.setAlpha(0.54f);
                saveName.setVisibility(View.GONE);
                editName.setVisibility(View.VISIBLE);
                update();
            }
        });
        Toolbar toolbar = view.findViewById(R.id.toolbar_people_detail);
        ((ActivitySafemateDetails) getActivity()).setSupportActionBar(toolbar);
        // Read after setSupportActionBar, so this action bar wraps the toolbar just installed.
        ActionBar actionBar = ((ActivitySafemateDetails) getActivity()).getSupportActionBar();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        CollapsingToolbarLayout appBarLayout = view.findViewById(R.id.collapsing_toolbar_people_details);
        // The collapsing title is set only when an action bar exists.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            appBarLayout.setTitle(getResources().getString(R.string.txt_people_detail));
        }
        progressBar = view.findViewById(R.id.progress_bar_people_detail);
        // Spinner style for the progress bar that update() shows while the request is pending.
        progressBar.setIndeterminateDrawable(new CircularProgressDrawable.Builder(getActivity())
                .color(getResources().getColor(R.color.base_color))
                .sweepSpeed(1f)
                .strokeWidth(7.f)
                .style(CircularProgressDrawable.Style.ROUNDED)
                .build());

    }

    /**
     * Uses only the first row matching vehicleID; with no row, every field keeps its layout
     * default. An image path that is null or empty leaves the backdrop text showing. The email
     * comes from the stored user, not from the row.
     */
    private void setVehicleValues() {
        AllVehiclePositionSelection allVehiclePositionSelection = new AllVehiclePositionSelection();
        allVehiclePositionSelection.vehicleId(vehicleID);
        AllVehiclePositionCursor allVehiclePositionCursor = allVehiclePositionSelection.query(getActivity().getContentResolver());
        if (allVehiclePositionCursor.moveToFirst()) {
            if (allVehiclePositionCursor.getImagePathSafemate() != null && !allVehiclePositionCursor.getImagePathSafemate().equalsIgnoreCase("")) {
                imagePath = allVehiclePositionCursor.getImagePathSafemate();
                if(getActivity() != null) {
                    // Loads only when attached, because Picasso needs the activity as its context.
                    Picasso.with(getActivity()).load(new File(imagePath)).fit().centerCrop().into(imageView);
                    imageView.setVisibility(View.VISIBLE);
                    backdropTextView.setVisibility(View.GONE);
                }
            }
            if (allVehiclePositionCursor.getName() != null) {
                edtxtDeviceName.setText(allVehiclePositionCursor.getName());
            }
            if (allVehiclePositionCursor.getUniqueId() != null) {
                valueDeviceImei.setText(allVehiclePositionCursor.getUniqueId());
            }
            if (UserPreference.getUser(getActivity()) != null && UserPreference.getUser(getActivity()).getEmail() != null) {
                valueEmail.setText("" + UserPreference.getUser(getActivity()).getEmail());
            }
        }
        // The cursor is closed whether or not a row was found.
        if (!allVehiclePositionCursor.isClosed()) {
            allVehiclePositionCursor.close();
        }
    }

    /**
     * Sends the edited name together with the other stored columns of the row. An empty id sends
     * nothing. A detached activity or a missing row also sends nothing and hides the spinner
     * again. Null columns are left out of the map.
     */
    private void update(){
        if(vehicleID != null && vehicleID.length() > 0) {
            progressBar.setVisibility(View.VISIBLE);
            AllVehiclePositionCursor allVehiclePositionCursor = null;
            AllVehiclePositionSelection allVehiclePositionSelection = new AllVehiclePositionSelection();
            allVehiclePositionSelection.vehicleId(vehicleID);
            if(getActivity() != null)
                allVehiclePositionCursor = allVehiclePositionSelection.query(getActivity().getContentResolver());
            // Example: an id that matches no row makes moveToFirst return false, so the cursor is
            // closed, the spinner hidden and no request made.
            if(allVehiclePositionCursor == null || !allVehiclePositionCursor.moveToFirst()) {
                if(allVehiclePositionCursor != null)
                    allVehiclePositionCursor.close();
                progressBar.setVisibility(View.GONE);
                return;
            }

            HashMap<String, String> paramsMap = new HashMap<>();
            paramsMap.put("name", "" + edtxtDeviceName.getText().toString());
            paramsMap.put("id", "" + vehicleID);
            // Concatenating with "" turns a null token into the text "null" rather than leaving
            // the value null.
            if (getActivity() != null)
                paramsMap.put("token", "" + Utils.getUserToken(getActivity()));
            if (allVehiclePositionCursor.getManufacturer() != null)
                paramsMap.put("manufacturer", allVehiclePositionCursor.getManufacturer());
            if (allVehiclePositionCursor.getModel() != null)
                paramsMap.put("model", allVehiclePositionCursor.getModel());
            if (allVehiclePositionCursor.getVehicleType() != null)
                paramsMap.put("vehicleType", allVehiclePositionCursor.getVehicleType());
            // Concatenating with "" sends the value's string form, as for color, tyre size and the
            // due dates below.
            if (allVehiclePositionCursor.getYearMade() != null)
                paramsMap.put("makeYear", "" + allVehiclePositionCursor.getYearMade());
            if (allVehiclePositionCursor.getColor() != null)
                paramsMap.put("color","" + allVehiclePositionCursor.getColor());
            if (allVehiclePositionCursor.getTireSize() != null)
                paramsMap.put("tyreSize","" + allVehiclePositionCursor.getTireSize());
            if (allVehiclePositionCursor.getRegistrationNumber() != null)
                paramsMap.put("registrationNumber", allVehiclePositionCursor.getRegistrationNumber());
            // These keys are always sent empty, whatever the row holds.
            paramsMap.put("registrationDate", "");
            if (allVehiclePositionCursor.getServiceDueDate() != null)
                paramsMap.put("service","" + allVehiclePositionCursor.getServiceDueDate());
            if (allVehiclePositionCursor.getPollutionDueDate() != null)
                paramsMap.put("pollution","" + allVehiclePositionCursor.getPollutionDueDate());
            if (allVehiclePositionCursor.getInsuranceDueDate() != null)
                paramsMap.put("insurance","" + allVehiclePositionCursor.getInsuranceDueDate());
            paramsMap.put("lastInsurance", "");
            paramsMap.put("lastService", "");
            paramsMap.put("beaconFrequency","");
            // Closed after every column is read and before the request starts, since nothing below
            // uses the cursor.
            allVehiclePositionCursor.close();

            if (getActivity() != null) {
                // Passing this as the listener routes the outcome to onUpdateResponse or onError.
                UpdateCarCareDetailsIntouch updateCarCareDetailsIntouch = new UpdateCarCareDetailsIntouch(getActivity());
                updateCarCareDetailsIntouch.updateCarDetails(vehicleID, this,
                    paramsMap);
            }
        }
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public void setTitle(String title) {

    }

    @Override
    public void onError(String error) {
        IntouchLogs.d(TAG, "onError() " + error);
        progressBar.setVisibility(View.GONE);
        Toast.makeText(getActivity(),error,Toast.LENGTH_SHORT).show();
        FireBaseHelper.getInstance().logFirebaseEvent("Save fail", "SafeMate Detail", "Save", "Save","");
    }

    @Override
    public void onUpdateResponse(String success) {
        progressBar.setVisibility(View.GONE);
        IntouchLogs.d(TAG, "onUpdateResponse() " + success);
        Toast.makeText(getActivity(),"Device name updated",Toast.LENGTH_SHORT).show();
        FireBaseHelper.getInstance().logFirebaseEvent("Deatils successfully updated.", "SafeMate Detail", "Save", "Save","");
        if (getActivity() != null) {
            VehicleAllIntouchModule.getInstance(getActivity()).getVehicleAllData(this);
        }
    }

    // Method to store the image path of this vehicle
    private void updateAllVehiclePosition() {
        // The content values hold only the image-path key, so the update rewrites that one column
        // in every row matching vehicleID and leaves the rest as they are.
        AllVehiclePositionSelection allVehiclePositionSelection = new AllVehiclePositionSelection();
        allVehiclePositionSelection.vehicleId(vehicleID);
        AllVehiclePositionContentValues allVehiclePositionContentValues = new AllVehiclePositionContentValues();
        allVehiclePositionContentValues.putImagePathSafemate(imagePath);
        // Skipped when detached, so a photo path set then is not stored.
        if(getActivity() != null)
            getActivity().getContentResolver().update(AllVehiclePositionColumns.CONTENT_URI, allVehiclePositionContentValues.values(), allVehiclePositionSelection.sel(), allVehiclePositionSelection.args());
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.view_image:
                FireBaseHelper.getInstance().logFirebaseEvent("Image clicked", "SafeMate Detail", "Button", "Selection","");
                if(imagePath == null || imagePath.equalsIgnoreCase("null") || imagePath.length() <= 0) {
                    // EasyImage is opened with the activity, so the result is delivered to the
                    // activity rather than to this fragment.
                    if (getActivity() != null)
                        EasyImage.openCamera(getActivity(), 0);
                    FireBaseHelper.getInstance().logFirebaseEvent("Camera Clicked", "SafeMate Detail", "Button", "Image_capture", "");
                }
                break;
            case R.id.floating_action_button_people_detail:
                if (getActivity() != null)
                    EasyImage.openCamera(getActivity(), 0);
                FireBaseHelper.getInstance().logFirebaseEvent("Camera Clicked", "SafeMate Detail", "Button", "Image_capture","");
                break;
        }
    }

    /**
     * Uses only the first returned file. Example: with two photos returned, photos.get(0) is
     * displayed and stored. An empty list makes get(0) throw; the catch below prints the error and
     * nothing is stored.
     */
    public void onPhotosReturned(List<File> returnedPhotos) {
        // Returns with nothing done when the fragment is detached, since Picasso and the provider
        // write need the activity.
        if (getActivity() == null)
            return;
        try {
            if (photos != null)
                photos.clear();
            photos.addAll(returnedPhotos);
            imagePath = photos.get(0).getAbsolutePath();
            IntouchLogs.d(TAG, "image file path: " + new File(imagePath).getAbsolutePath() + " : " + imagePath);
            Picasso.with(getActivity()).load(new File(imagePath)).fit().centerCrop().into(imageView);

            imageView.setVisibility(View.VISIBLE);
            backdropTextView.setVisibility(View.GONE);
            updateAllVehiclePosition();

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /***** Method for Starting the device camera ****/
    void callCamera() {
        // Builds the target file as the current millisecond count plus ".png" in an app-named
        // folder on external storage; mkdirs creates that folder if it is missing.
        String fileName = System.currentTimeMillis() + ".png";
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, fileName);
        values.put(MediaStore.Images.Media.DESCRIPTION, "Image capture for " + getString(R.string.app_name) + " application");

        //creating folder
        File filePath = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name));
        filePath.mkdirs();
        File newFile = new File(filePath, fileName);
        imageUri = Uri.fromFile(newFile);
        // On Android 6.0 and later, CameraTooActivity is started and returns the path through
        // IMAGE_PATH_FINAL under REQUEST_CAMERA. On older versions the system capture intent
        // writes to imageUri and answers under CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent takePictureIntent = new Intent(getActivity(), CameraTooActivity.class);
            startActivityForResult(takePictureIntent, REQUEST_CAMERA);
        } else {
            Intent googleCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            googleCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(googleCameraIntent, CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    //Method to get the real file path
    public String getRealPathFromURI(Uri uri) {
        // When the resolver gives no cursor, the URI's own path is used. Otherwise the DATA column
        // of the first row is read. This needs an attached activity.
        String filePath = "";
        Cursor cursor = getActivity().getContentResolver().query(uri, null, null, null, null);
        if (null == cursor) {
            filePath = uri.getPath();
        } else {
            cursor.moveToFirst();
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            filePath = cursor.getString(idx);
            cursor.close();
        }
        return filePath;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    // Exceptions here, such as a URI that resolves to nothing, are caught, so the
                    // previous image stays on screen.
                    imagePath = getRealPathFromURI(imageUri);
                    IntouchLogs.d(TAG, "image file path: " + new File(imagePath).getAbsolutePath() + " : " + imagePath);
                    Picasso.with(getActivity()).load(new File(imagePath)).fit().centerCrop().into(imageView);
                    imageView.setVisibility(View.VISIBLE);
                    backdropTextView.setVisibility(View.GONE);
                    Toast.makeText(getActivity(), "Picture Taken", Toast.LENGTH_SHORT).show();
                    updateAllVehiclePosition();
                } catch(Exception e){
                    e.printStackTrace();
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                Toast.makeText(getActivity(), " Picture was not taken ", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getActivity(), "Picture was not taken ", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == REQUEST_CAMERA) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    // A null data intent throws here and is caught below, leaving imagePath as it
                    // was.
                    imagePath = data.getStringExtra(IMAGE_PATH_FINAL);
                    IntouchLogs.d(TAG, "image file path: " + new File(imagePath).getAbsolutePath() + " : " + imagePath);
                    Picasso.with(getActivity()).load(new File(imagePath)).fit().centerCrop().into(imageView);
                    imageView.setVisibility(View.VISIBLE);
                    backdropTextView.setVisibility(View.GONE);
                    updateAllVehiclePosition();
                }catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                Toast.makeText(getActivity(), "Picture was not taken ", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getActivity(), " Picture was not taken ", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(PHOTOS_KEY,photos);
    }

    @Override
    public void onLogOut(boolean logOut) {

    }

    @Override
    public void onVehicleAllResponse(boolean response) {

    }
}
