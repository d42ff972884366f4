/*
 * Lets the user view and edit one vehicle document for one vehicle: a driving licence,
 * registration, pollution certificate, insurance policy or service record, each chosen by an
 * integer type code. onCreate reads the type and vehicle id from saved state or the launching
 * intent, then loadView binds the views, picks the title and panel for that type, and calls
 * setUpUi to fill the fields from the car-documents row, falling back to the all-vehicle-position
 * row. Camera results come back through onActivityResult into onPhotosReturned, which sets
 * imagePath. Save calls saveToDB to write both tables, schedules updateCarCareDetails to send the
 * vehicle row to the server for every type except the licence, and finishes. All date buttons
 * share one calendar overlay, and selView records which button a picked date is written to.
 */
package com.weldazo.fleet.ui;

import android.app.ApplicationErrorReport;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;
import com.weldazo.fleet.classutils.DialogHandler;
import com.weldazo.fleet.listeners.DialogCustomListener;
import com.weldazo.fleet.listeners.UpdateCarDetailsListenerIntouch;
import com.weldazo.fleet.modules.UpdateCarCareDetailsIntouch;
import com.weldazo.fleet.ui.fragments.FragmentCarDetails;
import com.weldazo.fleet.utils.FireBaseHelper;
import com.weldazo.fleet.utils.FleetApplication;
import com.weldazo.fleet.utils.FlurryHelper;
import com.weldazo.fleet.utils.IntouchLogs;
import com.weldazo.fleet.utils.Utils;
import com.weldazo.intouch.R;
import com.weldazo.safemate.provider.allvehicleposition.AllVehiclePositionContentValues;
import com.weldazo.safemate.provider.allvehicleposition.AllVehiclePositionCursor;
import com.weldazo.safemate.provider.allvehicleposition.AllVehiclePositionSelection;
import com.weldazo.safemate.provider.cardocuments.CarDocumentsContentValues;
import com.weldazo.safemate.provider.cardocuments.CarDocumentsCursor;
import com.weldazo.safemate.provider.cardocuments.CarDocumentsSelection;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;

import com.daimajia.androidanimations.library.YoYo;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.Animator.AnimatorListener;
import com.squareup.picasso.Picasso;
import pl.aprilapps.easyphotopicker.DefaultCallback;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import pl.aprilapps.easyphotopicker.EasyImage;
import com.daimajia.androidanimations.library.Techniques;

public class ActivityCarDocuments extends ActivityBase implements DialogCustomListener,View.OnClickListener,
        UpdateCarDetailsListenerIntouch
{

    public static final String EXTRA_NAME = "cheese_name";

    /**
     * Log tag passed to every IntouchLogs call in this class.
     */
    public static final String TAG = ActivityCarDocuments.class.getSimpleName();


    /**
     * Document type codes; doc_type must equal one of them, otherwise loadView sets no title or
     * panel and never calls setUpUi, and saveToDB writes only the vehicle id.
     */
    private final int COSTANT_DL = 1;
    private final int COSTANT_RC = 2;
    private final int COSTANT_PC = 3;
    private final int COSTANT_IP = 4;
    private final int COSTANT_S = 5;
    /**
     * Same key for the launching intent extra and the saved-instance bundle, so both carry the
     * type under one name.
     */
    private final String DOCUMENT_TYPE = "document_type";

    /**
     * Request codes used by callCamera: the lower one for the system capture intent,
     * REQUEST_CAMERA for the in-app camera screen on API 23 and later.
     */
    static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 1;
    /**
     * Bundle key under which photos is saved in onSaveInstanceState and restored in onCreate.
     */
    private final static String PHOTOS_KEY = "easy_image_photos_list";
    private static final int REQUEST_CAMERA = 101;
    private static final int CHECK_OUT = 10;
    private TextView textView;
    private FloatingActionButton actionButton;
    private ImageView imageView;
    private View view_image_gradient;
    private Button dl_button,insurance_button,service_button,pollution_button,save_button;
    private View calendarContainer;
    private MaterialCalendarView materialCalendarView;
    /**
     * Last date picked in the calendar; changeDate formats it into the button held by selView.
     */
    private Date selDate;
    /**
     * Set in onCreate before loadView runs, and every branch in loadView, saveToDB, setUpUi and
     * the save handler depends on it.
     */
    private int doc_type;
    private TextView txt_subTitle;
    /**
     * The date button clicked most recently; each button stores itself as its own tag, so the
     * calendar listener reads the target Button from selView's tag.
     */
    private View selView;
    Uri imageUri = null;
    private View linear_pollution_pannel,linear_dl_pannel,linear_insurance_pannel,linear_service_pannel;
    Location location = null;
    ApplicationErrorReport.BatteryInfo batteryInfo = null;
    /**
     * Formats dates as abbreviated month, two-digit day and four-digit year in the device locale;
     * saveToDB stores this text unchanged and also passes it to Utils.getTimeInSeconds for the
     * vehicle row.
     */
    SimpleDateFormat _simpleDateFormat = new SimpleDateFormat("MMM dd, yyyy",Locale.getDefault());

    /**
     * imagePath is the absolute path of the current document photo, loaded in setUpUi or replaced
     * by a new capture in onPhotosReturned; documentName is the title shown in the image viewer.
     */
    private String imagePath,documentName = "";
    private String vehicleID;
    /**
     * Intent extra keys read by ActivityShowImage for the photo path and the document title.
     */
    private String IMAGE_TAG = "image_tag";
    private String DOCUMENT_NAME_TAG = "document_name_tag";
    private static String IMAGE_PATH_FINAL = "image_path_final";
    EditText remarkEditText;
    /**
     * Files from the latest EasyImage result; only the first one is used, and the list is kept
     * across recreation.
     */
    private ArrayList<File> photos = new ArrayList<>();
    /**
     * Built lazily in onPhotosReturned with a load-failure listener and shut down in onDestroy.
     */
    private Picasso picasso;


    private int partnerID;
    private String partnerName;


    /**
     * Writes the formatted date into the button; if the button or the date is null, the text stays
     * as it was.
     */
    private void changeDate(Button b,Date date){

        String dateStr = "";

        if(b!=null && date!=null) {
            dateStr = "" + _simpleDateFormat.format(date.getTime());
            b.setText(dateStr);
        }
    }



    /**
     * Sets the EasyImage folder name and keeps taken and picked images out of the public gallery;
     * onCreate runs it before any camera can be opened.
     */
    private void initCameraConfig() {
        EasyImage.configuration(this)
                .setImagesFolderName(getString(R.string.app_name))
                .setCopyTakenPhotosToPublicGalleryAppFolder(false)
                .setCopyPickedImagesToPublicGalleryAppFolder(false);

    }

    /**
     * Requires doc_type and vehicleID to be set first, because setUpUi calls
     * Long.valueOf(vehicleID), which throws NumberFormatException on a null or non-numeric id.
     */
    private void loadView(){

        remarkEditText           = (android.widget.EditText)findViewById(R.id.etxt_car_document);
        TextInputLayout commentTextInput = findViewById(R.id.comment_text_input);
        actionButton   = findViewById(R.id.floating_action_button);
        textView       = findViewById(R.id.backdrop);
        imageView = findViewById(R.id.backdrop_imageView);
        view_image_gradient = findViewById(R.id.view_image);
        linear_pollution_pannel = findViewById(R.id.linear_pollution_pannel);
        linear_dl_pannel = findViewById(R.id.linear_dl_pannel);
        linear_insurance_pannel = findViewById(R.id.linear_insurance_pannel);
        linear_service_pannel = findViewById(R.id.linear_service_pannel);
        pollution_button = findViewById(R.id.pollution_button);
        dl_button = findViewById(R.id.dl_button);
        insurance_button = findViewById(R.id.insurance_button);
        service_button = findViewById(R.id.service_button);
        save_button = findViewById(R.id.save_button);
        save_button.setTextColor(Color.WHITE);


        calendarContainer = findViewById(R.id.calendar_container);
        // Tapping the area around the calendar goes to onClick, which slides the calendar out.
        calendarContainer.setOnClickListener(this);
        materialCalendarView= findViewById(R.id.calendarView);
        materialCalendarView.setDateTextAppearance(R.style.CustomDayTextAppearance);
        txt_subTitle = findViewById(R.id.txt_subTitle);

        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Launches the camera through EasyImage; the photo arrives later through
                // onActivityResult and onPhotosReturned.
                EasyImage.openCamera(ActivityCarDocuments.this,0);
            }
        });


        save_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    FlurryHelper.getInstance().logEvent("update_car_documents");

                    // The local tables are written first, so the delayed update reads the saved
                    // due dates and registration number; the licence type is left out because its
                    // save never changes the vehicle row.
                    saveToDB(vehicleID,doc_type);
                    if(doc_type == COSTANT_PC || doc_type == COSTANT_IP || doc_type == COSTANT_S || doc_type == COSTANT_RC){
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                updateCarCareDetails(vehicleID,doc_type);
                            }
                        },500);
                    }

                    // Closes the screen at once; the update posted above still runs 500 ms later
                    // from the handler.
                    finish();

            }
        });


        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A stored literal "null" string, an empty path or a missing path all count as
                // having no photo, so the viewer opens only for a real path.
                if(imagePath!=null && !imagePath.equalsIgnoreCase("null") && imagePath.length()>0) {
                    navigateToImageView(imagePath,documentName);
                }

            }
        });

        view_image_gradient.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The gradient overlay opens the viewer when a photo exists and starts a capture
                // otherwise, so an empty header also serves as the capture button.
                if(imagePath!=null && !imagePath.equalsIgnoreCase("null") && imagePath.length()>0) {
                    navigateToImageView(imagePath,documentName);
                }else{
                    EasyImage.openCamera(ActivityCarDocuments.this,0);
                }

            }
        });


        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        final ActionBar actionBar = getSupportActionBar();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();

            }
        });

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);

        }

        CollapsingToolbarLayout collapsingToolbar = findViewById(R.id.collapsing_toolbar);

        // Each type sets its title and either a remark hint or a hidden remark field (pollution
        // and service have none), shows its own date panel (registration has none), sets
        // documentName, then fills the values.
        if (doc_type == COSTANT_DL) {
            collapsingToolbar.setTitle(getResources().getString(R.string.txt_DL));
            commentTextInput.setHint(getResources().getString(R.string.txt_DL_HINT));
            linear_dl_pannel.setVisibility(View.VISIBLE);
            documentName = getResources().getString(R.string.txt_DL);
            setUpUi(vehicleID,COSTANT_DL);
        } else if(doc_type == COSTANT_RC) {
            collapsingToolbar.setTitle(getResources().getString(R.string.txt_RC));
            commentTextInput.setHint(getResources().getString(R.string.txt_RC_HINT));
            documentName = getResources().getString(R.string.txt_RC);
            setUpUi(vehicleID,COSTANT_RC);
        }else if(doc_type == COSTANT_PC) {
            collapsingToolbar.setTitle(getResources().getString(R.string.txt_PC));
            commentTextInput.setVisibility(View.GONE);
            linear_pollution_pannel.setVisibility(View.VISIBLE);
            documentName = getResources().getString(R.string.txt_PC);
            setUpUi(vehicleID,COSTANT_PC);
        }else if(doc_type == COSTANT_IP) {
            collapsingToolbar.setTitle(getResources().getString(R.string.txt_IP));
            commentTextInput.setHint(getResources().getString(R.string.txt_IP_HINT));
            linear_insurance_pannel.setVisibility(View.VISIBLE);
            documentName = getResources().getString(R.string.txt_IP);
            setUpUi(vehicleID,COSTANT_IP);
        }else if(doc_type == COSTANT_S) {
            collapsingToolbar.setTitle(getResources().getString(R.string.txt_S));
            commentTextInput.setVisibility(View.GONE);
            linear_service_pannel.setVisibility(View.VISIBLE);
            documentName = getResources().getString(R.string.txt_S);
            setUpUi(vehicleID,COSTANT_S);
        }


        pollution_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FireBaseHelper.getInstance().logFirebaseEvent("Pollution button clicked","Car Document", "Button", "Selection", "");
                // The button becomes its own tag and selView before the calendar opens, because
                // the shared date listener writes into the Button found in that tag.
                v.setTag(pollution_button);
                selView = v;
                toggleCalendar(pollution_button);
            }

        });

        dl_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FireBaseHelper.getInstance().logFirebaseEvent("DL button clicked","Car Document", "Button", "Selection", "");
                v.setTag(dl_button);
                selView = v;
                toggleCalendar(dl_button);
            }

        });

        insurance_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FireBaseHelper.getInstance().logFirebaseEvent("Insurance button clicked","Car Document", "Button", "Selection", "");
                v.setTag(insurance_button);
                selView = v;
                toggleCalendar(insurance_button);
            }

        });

        service_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FireBaseHelper.getInstance().logFirebaseEvent("Service button clicked","Car Document", "Button", "Selection", "");
                v.setTag(service_button);
                selView = v;
                toggleCalendar(service_button);
            }

        });

        materialCalendarView.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {


                FireBaseHelper.getInstance().logFirebaseEvent("Calendar button clicked","Car Document", "Button", "Selection", "");

                // Only a selection, not a deselection, closes the calendar and updates the button;
                // selView is always set by then, because toggleCalendar is the only path that
                // shows the calendar.
                if(selected){
                    showCalendar(false);
                    selDate = date.getDate();
                    Button b = (Button) selView.getTag();
                    changeDate(b,selDate);
                }


            }
        });

    }

    /**
     * Opens ActivityShowImage with the photo path and document title under IMAGE_TAG and
     * DOCUMENT_NAME_TAG.
     */
    private void navigateToImageView(String imagePath,String name) {
        FireBaseHelper.getInstance().logFirebaseEvent("Image clicked","Car Document", "Image", "Selection", "");
        Intent intent = new Intent(this, ActivityShowImage.class);
        intent.putExtra(IMAGE_TAG, imagePath);
        intent.putExtra(DOCUMENT_NAME_TAG, name);
        startActivity(intent);
    }

    /**
     * Runs when the back-confirmation dialog is confirmed, and ends with finish, leaving without
     * calling saveToDB.
     */
    private void navigateTocarDetails(){
        Fragment fragmentCarDetails = new FragmentCarDetails();
        Bundle b = new Bundle();
        b.putString("vehicle_id", vehicleID);
        fragmentCarDetails.setArguments(b);

        finish();
    }

    /**
     * Replaces photos with the returned list and takes the first file as the new imagePath; an
     * empty list makes get(0) throw, which the catch below absorbs, leaving imagePath unchanged.
     */
    private void onPhotosReturned(List<File> returnedPhotos) {
        if (photos != null) {
            photos.clear();
        }
       photos.addAll(returnedPhotos);


        try {
            imagePath = photos.get(0).getAbsolutePath();
            IntouchLogs.d(TAG,imagePath);
            IntouchLogs.d(TAG,""+new File(imagePath));

            // Builds the Picasso instance once so later captures reuse it; failures are only
            // logged.
            if (picasso == null) picasso = new Picasso.Builder(this)
                    .listener(new Picasso.Listener() {
                        @Override
                        public void onImageLoadFailed(Picasso instance, Uri uri, Exception e) {
                            IntouchLogs.d(TAG,"onImageLoadFailed "+e.toString());
                        }
                    })
                    .build();
            // fit and centerCrop scale the photo to the header bounds; the placeholder text is
            // hidden once the image view is shown.
            picasso.load(new File(imagePath)).fit().centerCrop().into(imageView);
            imageView.setVisibility(View.VISIBLE);
            textView.setVisibility(View.GONE);

        }catch (Exception ex){
            ex.printStackTrace();
        }
    }



    /**
     * Writes the on-screen values into two tables: the car-documents row keyed by the vehicle id
     * as a Long, and the all-vehicle-position row keyed by the id string. The existing document
     * cursor decides between update and insert.
     */
    private void saveToDB(String vehicleID,int doc_type) {
        CarDocumentsContentValues carDocumentsContentValues = new CarDocumentsContentValues();
        CarDocumentsSelection carDocumentsSelection = new CarDocumentsSelection();
        carDocumentsSelection.vehicleId(Long.valueOf(vehicleID));
        CarDocumentsCursor carDocumentsCursor = carDocumentsSelection.query(getContentResolver());

        AllVehiclePositionSelection selection1 = new AllVehiclePositionSelection();
        selection1.vehicleId(vehicleID);
        AllVehiclePositionCursor selectionCursor = selection1.query(getContentResolver());
        // The vehicle cursor is closed right away; selection1 is kept only as the where clause for
        // the later vehicle-row update.
        if(selectionCursor!=null) selectionCursor.close();
        carDocumentsContentValues.putVehicleId(Long.valueOf(vehicleID));

        AllVehiclePositionContentValues values = new AllVehiclePositionContentValues();

        // Licence stores its number and date text; registration stores its number and copies it
        // into the registration number. Pollution, insurance and service store the date text and,
        // in the vehicle row, the seconds from Utils.getTimeInSeconds, only when the button text
        // is not blank. A blank date therefore leaves the existing columns as they are.
        if(doc_type == COSTANT_DL){
            carDocumentsContentValues.putDlNumber(remarkEditText.getText().toString());
            carDocumentsContentValues.putDlValidTill(dl_button.getText().toString());
            // The photo column is written only when imagePath is non-null, so an update without
            // any photo keeps the stored value.
            if(imagePath!=null)
                carDocumentsContentValues.putDlPic(imagePath);
        }else if(doc_type == COSTANT_RC){
            carDocumentsContentValues.putRcNumber(remarkEditText.getText().toString());
            if(imagePath!=null)
                carDocumentsContentValues.putRcPic(imagePath);

            values.putRegistrationNumber(remarkEditText.getText().toString());

        }else if(doc_type == COSTANT_PC){

            if(!TextUtils.isEmpty(pollution_button.getText().toString().trim())) {
                carDocumentsContentValues.putPollutionValidTill(pollution_button.getText().toString());
                values.putPollutionDueDate(Utils.getTimeInSeconds(pollution_button.getText().toString()));
            }
            if(imagePath!=null)
                carDocumentsContentValues.putPollutionPic(imagePath);
        }else if(doc_type == COSTANT_IP){
            carDocumentsContentValues.putIpNumber(remarkEditText.getText().toString());

            if(!TextUtils.isEmpty(insurance_button.getText().toString().trim())) {
                carDocumentsContentValues.putIpValidTill(insurance_button.getText().toString());
                values.putInsuranceDueDate(Utils.getTimeInSeconds(insurance_button.getText().toString()));
            }

            if(imagePath!=null)
                carDocumentsContentValues.putIpPic(imagePath);
        }else if(doc_type == COSTANT_S){
            if(!TextUtils.isEmpty(service_button.getText().toString().trim())) {
                carDocumentsContentValues.putServiceValidTill(service_button.getText().toString());
                values.putServiceDueDate(Utils.getTimeInSeconds(service_button.getText().toString()));
            }
            if(imagePath!=null)
                carDocumentsContentValues.putServicePic(imagePath);

        }







        // A row that already exists is updated through the same vehicle selection; otherwise a new
        // row is inserted with the vehicle id and the fields set above.
        if(carDocumentsCursor!=null && carDocumentsCursor.getCount()>0){
            carDocumentsContentValues.update(getContentResolver(), carDocumentsSelection);
        } else {
            carDocumentsContentValues.insert(getContentResolver());
        }

        // The vehicle row is touched only when a field was put; for the licence type values stays
        // empty, so nothing is written there.
        if(values.values().size()!=0)
        values.update(getContentResolver(),selection1);

        if(carDocumentsCursor!=null) carDocumentsCursor.close();

    }

    /**
     * Fills the fields for one type. Car-documents values come first; a null document column falls
     * back to the vehicle row's registration number or due date. When there is no document row,
     * only the vehicle row seeds the fields, and imagePath stays unset.
     */
    private void setUpUi(String vehicleID,int doc_type){
        CarDocumentsSelection carDocumentsSelection = new CarDocumentsSelection();
        carDocumentsSelection.vehicleId(Long.valueOf(vehicleID));
        CarDocumentsCursor carDocumentsCursor = carDocumentsSelection.query(getContentResolver());

        AllVehiclePositionSelection carAllVehicleSelection = new AllVehiclePositionSelection();
        carAllVehicleSelection.vehicleId(vehicleID);
        AllVehiclePositionCursor  carAllVehicleCursor = carAllVehicleSelection.query(getContentResolver());
        carAllVehicleCursor.moveToFirst();

        if(carDocumentsCursor!=null && carDocumentsCursor.getCount()>0){
            carDocumentsCursor.moveToFirst();
            if(doc_type == COSTANT_DL){
                imagePath = carDocumentsCursor.getDlPic();
                remarkEditText.setText(carDocumentsCursor.getDlNumber());
                dl_button.setText(carDocumentsCursor.getDlValidTill());
            }else if(doc_type == COSTANT_RC){
                imagePath = carDocumentsCursor.getRcPic();
                if(carDocumentsCursor.getRcNumber()==null){
                    remarkEditText.setText(carAllVehicleCursor.getRegistrationNumber());
                }else {
                    remarkEditText.setText(carDocumentsCursor.getRcNumber());
                }


            }else if(doc_type == COSTANT_PC){
                imagePath = carDocumentsCursor.getPollutionPic();
                if(carDocumentsCursor.getPollutionValidTill()==null){
                    // Only a positive stored due date is shown, converted to text by
                    // Utils.getDateFromLong; a null, zero or negative value leaves the button text
                    // as it was.
                    if(carAllVehicleCursor.getPollutionDueDate()!=null && carAllVehicleCursor.getPollutionDueDate()!=0 && carAllVehicleCursor.getPollutionDueDate()>0){
                        pollution_button.setText(Utils.getDateFromLong(carAllVehicleCursor.getPollutionDueDate()));
                    }
                }else{
                    pollution_button.setText(carDocumentsCursor.getPollutionValidTill());
                }
            }else if(doc_type == COSTANT_IP){
                imagePath = carDocumentsCursor.getIpPic();
                remarkEditText.setText(carDocumentsCursor.getIpNumber());
                if(carDocumentsCursor.getIpValidTill()==null){
                    if(carAllVehicleCursor.getInsuranceDueDate()!=null && carAllVehicleCursor.getInsuranceDueDate()!=0 && carAllVehicleCursor.getInsuranceDueDate()>0){
                        insurance_button.setText(Utils.getDateFromLong(carAllVehicleCursor.getInsuranceDueDate()));
                    }
                }else{
                    insurance_button.setText(carDocumentsCursor.getIpValidTill());
                }
            }else if(doc_type == COSTANT_S){
                imagePath = carDocumentsCursor.getServicePic();
                if(carDocumentsCursor.getServiceValidTill()==null){
                    if(carAllVehicleCursor.getServiceDueDate()!=null && carAllVehicleCursor.getServiceDueDate()!=0 && carAllVehicleCursor.getServiceDueDate()>0){
                        service_button.setText(Utils.getDateFromLong(carAllVehicleCursor.getServiceDueDate()));
                    }
                }else{
                    service_button.setText(carDocumentsCursor.getServiceValidTill());
                }
            }


            // Shows the stored photo with the subtitle, or the placeholder text without the
            // subtitle; this load uses Picasso.with rather than the picasso field.
            if(imagePath!=null && !imagePath.equalsIgnoreCase("null") && imagePath.length()>0) {
                txt_subTitle.setVisibility(View.VISIBLE);
                Picasso.with(this).load(new File(imagePath)).fit().centerCrop().into(imageView);
                imageView.setVisibility(View.VISIBLE);
                textView.setVisibility(View.GONE);
            }else{
                imageView.setVisibility(View.GONE);
                textView.setVisibility(View.VISIBLE);
                txt_subTitle.setVisibility(View.GONE);
            }

        }else{
            // Without a document row, the licence type gets no values here, and the other types
            // take the registration number or a positive due date from the vehicle row.
            if(carAllVehicleCursor.getCount()>0){
                if(doc_type == COSTANT_RC){
                    remarkEditText.setText(carAllVehicleCursor.getRegistrationNumber());
                }else if(doc_type == COSTANT_PC){
                    if(carAllVehicleCursor.getPollutionDueDate()!=null && carAllVehicleCursor.getPollutionDueDate()!=0 && carAllVehicleCursor.getPollutionDueDate()>0){
                        pollution_button.setText(Utils.getDateFromLong(carAllVehicleCursor.getPollutionDueDate()));
                    }
                }else if(doc_type == COSTANT_IP){
                    if(carAllVehicleCursor.getInsuranceDueDate()!=null && carAllVehicleCursor.getInsuranceDueDate()!=0 && carAllVehicleCursor.getInsuranceDueDate()>0){
                        insurance_button.setText(Utils.getDateFromLong(carAllVehicleCursor.getInsuranceDueDate()));
                    }
                }else if(doc_type == COSTANT_S){
                    if(carAllVehicleCursor.getServiceDueDate()!=null && carAllVehicleCursor.getServiceDueDate()!=0 && carAllVehicleCursor.getServiceDueDate()>0){
                        service_button.setText(Utils.getDateFromLong(carAllVehicleCursor.getServiceDueDate()));
                    }
                }
            }
        }
        if(carDocumentsCursor!=null) carDocumentsCursor.close();
        carAllVehicleCursor.close();
    }

    /**
     * Creates a folder named after the app under external storage and a file named with the
     * current epoch milliseconds plus ".png". API 23 and later opens CameraTooActivity without
     * that URI; older versions pass imageUri as the capture output.
     */
    void callCamera() {

        String file = System.currentTimeMillis() + ".png";

        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, file);
        values.put(MediaStore.Images.Media.DESCRIPTION, "Image capture for "
                + getString(R.string.app_name) + " application");

        File f = new File(Environment.getExternalStorageDirectory(),
                getString(R.string.app_name));
        f.mkdirs();
        imageUri = Uri.fromFile(new File(f, file));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent intent = new Intent(this, CameraTooActivity.class);

            startActivityForResult(intent, REQUEST_CAMERA);
        } else {
            Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            i.putExtra(MediaStore.EXTRA_OUTPUT,
                    imageUri);
            startActivityForResult(i, CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);
        }

    }
    /**
     * Returns the URI's own path when the query yields no cursor; otherwise it reads the
     * MediaStore DATA column of the first row and closes the cursor.
     */
    public String getRealPathFromURI(Uri contentUri)
    {
        Cursor cursor = getContentResolver().query(contentUri, null, null, null, null);
        if (cursor == null)
        {
            return contentUri.getPath();
        }
        else
        {
            cursor.moveToFirst();
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            String path = cursor.getString(idx);
            cursor.close();
            return path;
        }
    }


    /**
     * Every result goes to EasyImage, which dispatches it to one of the callbacks below; picked
     * images end in onPhotosReturned.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        EasyImage.handleActivityResult(requestCode, resultCode, data, this, new DefaultCallback() {
            @Override
            public void onCanceled(EasyImage.ImageSource source, int type) {
                // Remove the photo taken by the camera when picking was cancelled
                if (source == EasyImage.ImageSource.CAMERA) {
                    File photoFile = EasyImage.lastlyTakenButCanceledPhoto(ActivityCarDocuments.this);
                    if (photoFile != null) photoFile.delete();
                }
            }

            @Override
            public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {
                // Picker errors are only logged, so imagePath and the header keep their previous
                // state.
                IntouchLogs.d(TAG,"onImagePickerError: "+e.toString());
                e.printStackTrace();
            }

            @Override
            public void onImagesPicked(List<File> imagesFiles, EasyImage.ImageSource source, int type) {
                onPhotosReturned(imagesFiles);
            }
        });

    }


    /**
     * The only click handled here is the calendar backdrop, which slides the calendar out.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.calendar_container: showCalendar(false);
        }

    }

    /**
     * Order matters: photos are restored, EasyImage is configured, and the type and vehicle id are
     * read before loadView uses them. A saved bundle takes priority over the intent so recreation
     * keeps the same document, and a missing type gives 0, which matches no COSTANT value.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_car_details_document);
        if (savedInstanceState != null) {
            photos = (ArrayList<File>) savedInstanceState.getSerializable(PHOTOS_KEY);
        }
        initCameraConfig();

        if(savedInstanceState!=null){
            doc_type = savedInstanceState.getInt(DOCUMENT_TYPE, 0);
            vehicleID = savedInstanceState.getString("vehicle_id");
        }else{
            Intent i = getIntent();
            if(i!=null){
                doc_type = i.getIntExtra(DOCUMENT_TYPE, 0);
                vehicleID = getIntent().getStringExtra("vehicle_id");
            }
        }
        loadView();

    }

    /**
     * The confirm action of the dialog opened by showDialog.
     */
    @Override
    public void onCustomDialogClick() {

        navigateTocarDetails();
    }

    @Override
    public void onLogOut(boolean status) {

    }



    /**
     * Failure callback: shows a short toast with the message and logs it.
     */
    @Override
    public void onError(String msg) {
        Toast.makeText(this,"Error: "+msg,Toast.LENGTH_SHORT).show();
        IntouchLogs.d(TAG,msg);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back with the calendar open only closes the calendar and consumes the key, so the leave
        // dialog does not appear; the argument is always false here because this branch requires
        // the calendar to be visible.
        if (keyCode == KeyEvent.KEYCODE_BACK && calendarContainer.getVisibility() == View.VISIBLE) {
            showCalendar(calendarContainer.getVisibility() != View.VISIBLE);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Saves exactly the three values onCreate reads back, under the same keys.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("vehicle_id",vehicleID);
        outState.putInt(DOCUMENT_TYPE, doc_type);
        outState.putSerializable(PHOTOS_KEY, photos);
    }

    @Override
    protected void onDestroy() {
        if (picasso != null) picasso.shutdown();
        super.onDestroy();
    }


    /**
     * Back, including the toolbar navigation arrow, always asks for confirmation instead of
     * leaving.
     */
    @Override
    public void onBackPressed() {
        showDialog();
    }

    /**
     * Success callback for the server update; shows a toast and logs the response.
     */
    @Override
    public void onUpdateResponse(String msg) {
        Toast.makeText(this,"Data saved successfully",Toast.LENGTH_SHORT).show();
        IntouchLogs.d(TAG,msg);
    }

    /**
     * Slides the calendar in or out over 450 ms. It is made visible when the slide-in starts and
     * hidden only when the slide-out ends, so it stays on screen for the whole animation.
     */
    void showCalendar(final boolean show) {
        YoYo.with((show)? Techniques.SlideInDown: Techniques.SlideOutUp)
                .duration(450)
                .withListener(new AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        if(show){
                            calendarContainer.setVisibility(View.VISIBLE);
                        }

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (!show) {
                            calendarContainer.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                })
                .playOn(calendarContainer);


    }

    /**
     * Shows a confirmation message through DialogHandler with this activity as listener;
     * confirming leads to onCustomDialogClick.
     */
    public  void showDialog(){

        DialogCustomListener listener =  this;

        DialogHandler dialogHandler = new DialogHandler(this);
        dialogHandler.showCustomDialog(listener,getString(R.string.txt_edit_confirmation_msg));

    }

    /**
     * Sets the latest selectable day to 20 years from now. Utils.getTimeInSeconds reads the
     * button's date in seconds, and multiplying by 1000 gives milliseconds for Date; for example,
     * 1,000 seconds becomes 1,000,000 ms. That date is selected and shown, then the calendar
     * visibility is toggled.
     */
    void toggleCalendar(Button b) {

        Calendar min = Calendar.getInstance();
        min.add(Calendar.YEAR,20);

        materialCalendarView.state().edit().setMaximumDate(new Date(min.getTimeInMillis())).commit();

        long currentTime = Long.valueOf(Utils.getTimeInSeconds(b)) * 1000;



        materialCalendarView.setSelectedDate(new Date(currentTime));
        materialCalendarView.setCurrentDate(new Date(currentTime));


        showCalendar(calendarContainer.getVisibility() != View.VISIBLE);
    }


    /**
     * Builds the request for the server update from the saved vehicle row. id, token and the three
     * empty fields are always present; every other key is added only when its column is non-null,
     * so null columns are left out. Due dates are sent as the stored numbers.
     */
    public void updateCarCareDetails(String vehicleId,int docType) {

        CarDocumentsSelection carDocumentsSelection = new CarDocumentsSelection();
        carDocumentsSelection.vehicleId(Long.valueOf(vehicleId));
        CarDocumentsCursor carDocumentsCursor = carDocumentsSelection.query(FleetApplication.getInstance().getActivity().getContentResolver());
        if(carDocumentsCursor !=null){
            carDocumentsCursor.moveToFirst();
        }


        AllVehiclePositionSelection selection1 = new AllVehiclePositionSelection();
        selection1.vehicleId(vehicleId);
        AllVehiclePositionCursor carCursor = selection1.query(getContentResolver());
        if(carCursor !=null){
            carCursor.moveToFirst();
        }


        Map<String, String> params =  new HashMap<>();


        // Concatenating with "" turns each value into its string form, which is what the String
        // map needs.
        params.put("id",""+vehicleId);



        if(carCursor.getName()!=null)
        params.put("name",""+carCursor.getName());
        params.put("token",""+ Utils.getUserToken(ActivityCarDocuments.this));




        if(carCursor.getManufacturer()!=null)
        params.put("manufacturer",""+carCursor.getManufacturer());
        if(carCursor.getModel()!=null)
        params.put("model",""+carCursor.getModel());

        if(carCursor.getVehicleType()!=null)
        params.put("vehicleType",""+carCursor.getVehicleType());
        if(carCursor.getYearMade()!=null)
        params.put("makeYear",""+carCursor.getYearMade());

        if(carCursor.getColor()!=null)
        params.put("color",""+carCursor.getColor());

        if(carCursor.getTireSize()!=null)
        params.put("tyreSize",""+carCursor.getTireSize());

        if(carCursor.getPollutionDueDate()!=null)
        params.put("pollution",""+carCursor.getPollutionDueDate());
        if(carCursor.getInsuranceDueDate()!=null)
        params.put("insurance",""+carCursor.getInsuranceDueDate());
        if(carCursor.getRegistrationNumber()!=null)
        params.put("registrationNumber",""+carCursor.getRegistrationNumber());

        if(carCursor.getServiceDueDate()!=null)
        params.put("service",""+carCursor.getServiceDueDate());

         params.put("lastInsurance","");

        params.put("lastService","");
        params.put("beaconFrequency","");


        // Log the request without the user token
        Map<String, String> logParams = new HashMap<>(params);
        logParams.remove("token");
        IntouchLogs.d(TAG,logParams.toString());

        // Both cursors are closed before the request is sent, since params already holds copies of
        // the strings.
        if(carDocumentsCursor!=null) carDocumentsCursor.close();
        if(carCursor!=null) carCursor.close();

        // Hands the vehicle id and params to UpdateCarCareDetailsIntouch, with this activity as
        // the listener.
        new UpdateCarCareDetailsIntouch(this).updateCarDetails(vehicleId,this,params);

    }
}
