/*
 * Builds the detail screen for one tracked vehicle or device, chosen by the "vehicle_id" argument,
 * with a live-position map child fragment under a sliding information panel. setUpValues reads
 * that vehicle's row from the local position content provider and fills the panel, toolbar, alarm
 * strip, battery, speed and ETA strip. It then starts the unplugged-alarm and drive-report
 * requests, whose callbacks onVehicleAlarmLogResponse and onVehicleReportResponse later repaint
 * the SOS background and the distance strip. The ETA target is parsed from stored JSON in
 * setEtaData during onResume; it controls the delete menu item and the distance-matrix request,
 * and onCustomDialogClick removes it. Share and immobilizer menu visibility depends on flags that
 * setUpValues copies from the cursor. Most buttons open other activities with the vehicle id, and
 * often the device type, as extras, usually after a connectivity check.
 */
package com.weldazo.fleet.ui.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.weldazo.fleet.classutils.DialogHandler;
import com.weldazo.fleet.listeners.DealerAllListener;
import com.weldazo.fleet.listeners.DialogCustomListener;
import com.weldazo.fleet.listeners.DialogLogoutListener;
import com.weldazo.fleet.listeners.VehicleAlarmLogListenerIntouch;
import com.weldazo.fleet.listeners.VehicleDriveListenerIntouch;
import com.weldazo.fleet.listeners.VerifyPasswordListener;
import com.weldazo.fleet.model.CustomGeoPointModel;
import com.weldazo.fleet.model.FleetAlarm;
import com.weldazo.fleet.model.ResponseDealerModel;
import com.weldazo.fleet.model.activity_drive_model.DriveResponseIntouch;
import com.weldazo.fleet.model.alertdata.AlertDataInTouch;
import com.weldazo.fleet.model.alertdata.AlertDataResponseAll;
import com.weldazo.fleet.model.login.Feature;
import com.weldazo.fleet.modules.AlarmReportModuleIntouch;
import com.weldazo.fleet.modules.DrivesReportModuleIntouch;
import com.weldazo.fleet.modules.GetDealerDataModule;
import com.weldazo.fleet.modules.Logout;
import com.weldazo.fleet.ui.ActivityAlarmMap;
import com.weldazo.fleet.ui.ActivityAlarms;
import com.weldazo.fleet.ui.ActivityCarCare;
import com.weldazo.fleet.ui.ActivityDirections;
import com.weldazo.fleet.ui.ActivityDriverList;
import com.weldazo.fleet.ui.ActivityImmobilizer;
import com.weldazo.fleet.ui.ActivityPeopleActivity;
import com.weldazo.fleet.ui.ActivityPeopleDetails;
import com.weldazo.fleet.ui.ActivityPeopleTask;
import com.weldazo.fleet.ui.ActivitySafemateDetails;
import com.weldazo.fleet.ui.ActivityTimeline;
import com.weldazo.fleet.ui.SplashActivity;
import com.weldazo.fleet.utils.Connectivity;
import com.weldazo.fleet.utils.DeviceTypeUtil;
import com.weldazo.fleet.utils.FireBaseHelper;
import com.weldazo.fleet.utils.FleetApplication;
import com.weldazo.fleet.utils.FlurryHelper;
import com.weldazo.fleet.utils.IntouchLogs;
import com.weldazo.fleet.utils.Stop;
import com.weldazo.fleet.utils.UserPreference;
import com.weldazo.fleet.utils.Utils;
import com.weldazo.fleet.widgets.CircularContactView;
import com.weldazo.fleet.widgets.RelativeTimeTextView;
import com.weldazo.intouch.R;
import com.weldazo.safemate.provider.alarmdata.AlarmDataCursor;
import com.weldazo.safemate.provider.alarmdata.AlarmDataSelection;
import com.weldazo.safemate.provider.allvehicleposition.AllVehiclePositionCursor;
import com.weldazo.safemate.provider.allvehicleposition.AllVehiclePositionSelection;
import com.weldazo.services.api.Place;
import com.weldazo.services.api.PlaceResponse;
import com.weldazo.services.api.distance.MapmyIndiaDistanceMatrix;
import com.weldazo.services.api.distance.models.DistanceResponse;
import com.weldazo.services.api.distance.models.DistanceResults;
import com.weldazo.services.api.reversegeocode.MapmyIndiaReverseGeoCode;
import com.weldazo.util.GeoPoint;
import com.slidinglayer.SlidingLayer;

import com.binaryfork.spanny.Spanny;
import com.mapbox.geojson.Point;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Response;

import org.ocpsoft.prettytime.PrettyTime;
import com.google.gson.Gson;
import retrofit2.Callback;
import androidx.core.content.ContextCompat;

/**
 * Fragment that shows status of the vehicle, displays all the information.
 */
public class FragmentVehicleInfo extends Fragment implements View.OnClickListener,
        DialogCustomListener, View.OnLongClickListener, DialogLogoutListener,
        VehicleDriveListenerIntouch, VehicleAlarmLogListenerIntouch,
        DealerAllListener, Toolbar.OnMenuItemClickListener, VerifyPasswordListener
{
    /**
     * Alarm type id compared with each alert type in onVehicleAlarmLogResponse and with the
     * cursor's alarm type in setUpValues; a match younger than CONSTANT_TIME_DIFF switches the
     * screen to its SOS look.
     */
    public static final int DEVICE_UNPLUGGED_ALARM_TYPE_ID = com.weldazo.fleet.utils.AlarmsUtils.unplugged;
    /**
     * Each getInstance call overwrites this with the instance it just built, so it refers only to
     * the latest fragment created through that factory.
     */
    public static FragmentVehicleInfo sFragmentVehicleInfo;
    public static String TAG = FragmentVehicleInfo.class.getSimpleName();
    Button activityButton;
    Button activityButtonPeople;
    TextView alarmAlarmTimeTextView;
    View alarmInfoStrip;
    TextView alarmLocationTextView;
    TextView alarmSpeedTextView;
    TextView alarmThresoldTextView;
    TextView alarmTitleTextView;
    TextView batteryTextView;
    LinearLayout battery_text_view_layout;
    Button carAlarmsButton;
    Button carCareButton;
    Button carCareButtonSafemate;//for safemate
    LinearLayout car_care_button_layout;
    LinearLayout car_care_button_layout_safemate;//for car care button layout for safemate
    MenuItem menuActionImmobalize;
    LinearLayout car_alarms_button_layout;
    CircularContactView circularContactView;
    TextView distanceTravelledTextView;
    TextView engineTextView;
    RelativeTimeTextView gpsInfoTextView;
    LinearLayout info_car_location_linear_layout;
    TextView latitudeLongitudeTextView;
    TextView myCarLocation;
    TextView myVehiclePulse;
    TextView nameStripTextView;//this is name shown at info strip at bottom for vehicle
    Button peopleDetailButton;//this is text for people  "Details" button
    Button peopleTaskButton;//this is text for people  "Task" button
    LinearLayout peopleTaskLayout;
    CircularContactView profileThumbImageView;
    TextView speedTextView;
    /**
     * Last non-empty drive report from onVehicleReportResponse; navigateToActivityCarCare adds its
     * drive list as a parcelable extra only after this has been set.
     */
    DriveResponseIntouch vehicleReportModels;
    PrettyTime prettyTime = new PrettyTime();
    /**
     * Coordinate format with at most four decimals and no trailing zeros, so 28.612345 prints as
     * "28.6123" and 77.2 as "77.2"; the decimal separator follows the default locale.
     */
    DecimalFormat decimalFormat = new DecimalFormat("#.####");
    /**
     * One-decimal format for kilometres and battery values, so 12.34 prints as "12.3" and 5.0 as
     * "5".
     */
    DecimalFormat singlePlaceDecimalFormat = new DecimalFormat("#.#");
    SimpleDateFormat _24HRSSimpleDateFormat = new SimpleDateFormat("HH:mm, dd-MM-yyyy", Locale.getDefault());
    /**
     * Date-only pattern that getLastActiveTime uses when the timestamp does not fall on the
     * current day of the month.
     */
    SimpleDateFormat _12HRSSimpleDateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
    /**
     * Hour and minute pattern used for the panic message time in setUpValues.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("h:mm a", Locale.getDefault());
    /**
     * Only true is ever assigned to this flag here, so once an SOS condition is seen it stays set
     * for the life of the fragment and every later setUpValues call paints the SOS background
     * again.
     */
    boolean sosAlarmPressed = false;
    /**
     * Toolbar variables
     **/
    MenuItem menuDelete;
    /**
     * These menu references are assigned both by the toolbar branch of setUpUi and by
     * onCreateOptionsMenu; whichever ran last owns them, and setEtaData and onCustomDialogClick
     * change visibility through them.
     */
    MenuItem menuShare;
    MenuItem menuActionDelayedImmobalize;
    MenuItem menuActionShare;
    View menu_delete;
    View menu_share;
    private CircularContactView alarmIcon;
    private TextView addressTopTextView;
    private RelativeTimeTextView timeTextView;
    private TextView deviceIDTextView;
    private TextView nameTextView;
    private TextView registrationNameTextView;
    private TextView registrationNameTopTextView;
    /**
     * Height of the sliding panel, measured once at the first layout in setUpUi. Marker offsets
     * use half or three quarters of it, so 800 px gives 400 or 600; until that layout pass runs it
     * is 0 and every offset is 0.
     */
    private int infoHeight = 0;
    private FragmentLivePositionMap mapFragment;
    private View mapHolder;
    private SlidingLayer infoHolder;
    private LinearLayout linearSpeed;
    private LinearLayout linearEngine;
    private View mapViewBlankArea;
    private View mapAreaView;
    private View vehicleDetailsContainer;
    private View infoContainerVehicle;
    private View infoContainerPeople;
    private ImageView map_logo_vehicle_info;
    private LinearLayout map_bottom_strip_layout;
    private View view_info_strip;
    private ScrollView scrollView;
    private ViewTreeObserver observer;
    private TextView messageTextView;
    private View distanceInfoStrip;
    private Button appSettingsBtn;
    /**
     * Colour tiles for the profile initial, loaded in onCreate; onCreateView, and therefore
     * setUpValues, runs after onCreate, so the array exists before any tile colour is chosen.
     */
    private int[] PHOTO_TEXT_BACKGROUND_COLORS;
    private View directionButton;
    private View profileButton;
    private RelativeTimeTextView locationUTCTextView;
    /**
     * vehicleID comes from the arguments or saved state; deviceType stays null until setUpValues
     * finds a non-empty device type in the cursor, and an empty column keeps the earlier value.
     */
    private String vehicleID, deviceType;
    private Toolbar mToolbar;
    private TextView mToolbarTitle;
    private View rootView;
    /**
     * Alarm rows keyed by alarm id, built once in onCreate; it is null when the alarm table has no
     * rows.
     */
    private HashMap<String, FleetAlarm> mAlarmsHash;
    private DialogHandler mDialogHandler;
    private RelativeLayout mapOverlayLayout;
    private String vehicleName = "";
    private RelativeLayout eta_strip_relative_layout;
    private View infoContentView;
    private View transparentWhiteView;
    private View collapsedView;
    /**
     * ETA target parsed by setEtaData; null means no ETA is set, which hides the delete menu item
     * and the ETA strip in setUpValues.
     */
    private Stop mStopData;
    private ImageView close_txt;
    private RelativeLayout eta_collased_view;
    private TextView eta_to;
    private TextView eta_time;
    private TextView eta_distance;
    /**
     * Chooses which digital output travels to the immobilizer screen: true sends d_output_1, false
     * sends d_output_2.
     */
    private boolean isStandardImmobalizerClicked;
    /**
     * Both menu flags are copied from the cursor in setUpValues and keep their old values when the
     * column is null.
     */
    private boolean showImmobalizerMenu;
    private boolean showDelayedImmobalizerMenu;
    /**
     * dOutputOne comes from the cursor's digital outputs and dOutputTwo from its
     * first-registration column; only one of them is passed on, as chosen by
     * isStandardImmobalizerClicked.
     */
    private int dOutputOne;
    private int dOutputTwo;
    private RelativeLayout fullScreenOverlayLayout;//this is for dimming view when gprs state is off
    private RelativeLayout fullScreenOverlayLayoutPeople;//this is for dimming view when gprs state is off
    private ImageView no_dealer_image_view;
    /**
     * True when the cursor's department equals "1", ignoring case; it switches the labels to the
     * bus strings and skips the device-type-specific layouts.
     */
    private boolean isBusAdmin;
    /**
     * Vehicle name from the cursor, used for the share text and for the profile tile's initial.
     */
    private String _nameText;
    private ArrayList<GeoPoint> stopDataLocation;
    private View carPulseLayout;//this is for car pulse layout and location page info layout
    private ArrayList<AlertDataInTouch> alertDataInTouches;
    /**
     * Battery thresholds: a value at or below 10 V for vehicles, or 15 % for the three mobile
     * device types, turns the battery icon red.
     */
    private final double BATTERY_CONSTANT = 10;//volt
    private final double BATTERY_CONSTANT_MOBILE = 15;//Percentage
    /**
     * Same coordinate text as latitudeLongitudeTextView, or empty when the position is not
     * positive on both axes.
     */
    private String carLatLongShareContent;
    /**
     * Time of the last drive request; starting at 0 lets the first hitDriveApi call through at
     * once.
     */
    private Long lastApiTIme = 0L;
    /**
     * Position for sharing, updated only when the cursor has a positive GPRS status time; the
     * share menu items are offered only when both values are greater than 0.
     */
    private double url_latitude = 0, url_longitude = 0;
    /**
     * 2 × 60 × 60 × 1000 = 7,200,000 ms; unplugged or SOS-type alarms younger than this trigger
     * the SOS look.
     */
    private long CONSTANT_TIME_DIFF = 2 * 60 * 60 * 1000;//2hours in miliseconds
    /**
     * Sum of rounded drive distances in km; onVehicleReportResponse resets it, and the end of
     * setUpValues reads it to show or hide the distance strip.
     */
    private double sum = 0;

    /**
     * Slides one ETA view out and hides it when the animation ends. With isActive true the full
     * strip moves right by the screen width; with false the collapsed tab moves right by 90 px.
     */
    private void animateEtaView(boolean isActive)
    {
        Animation animate = null;
        if (!isActive)
        {

            // TranslateAnimation deltas are in pixels, so the collapsed tab moves a fixed 90 px
            // whatever the screen density.
            animate = new TranslateAnimation(0, 90, 0, 0);
            eta_collased_view.startAnimation(animate);
        } else
        {
            // getDeltaX returns the display width, so the strip travels exactly off the right
            // edge.
            animate = new TranslateAnimation(0, getDeltaX(), 0, 0);
            eta_strip_relative_layout.startAnimation(animate);
        }
        // Duration and listener are set on the same object that was just started, so the 600 ms
        // slide and the end callback apply to this run.
        animate.setDuration(600);
        animate.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public void onAnimationStart(Animation animation)
            {

            }

            @Override
            public void onAnimationEnd(Animation animation)
            {
                // A TranslateAnimation moves only the drawing, not the view, so without switching
                // to GONE here the view would jump back into place after the slide.
                if (isActive)
                {
                    eta_strip_relative_layout.setVisibility(View.GONE);
                } else
                {
                    eta_collased_view.setVisibility(View.GONE);
                }

            }

            @Override
            public void onAnimationRepeat(Animation animation)
            {

            }
        });
    }

    /**
     * Scales by densityDpi / 160 using the system display metrics, not the activity's. At 480 dpi,
     * 35 dp becomes round(35 × 3) = 105 px.
     */
    public static int convertDpToPixel(float dp)
    {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        int px = Math.round(dp * (metrics.densityDpi / 160f));
        return px;
    }

    /**
     * converts address in string format to latlong for given lat long
     *
     * @param latitude
     * @param longitude
     * @param locationTextView
     */
    private void getAddress(final double latitude, final double longitude, final TextView locationTextView)
    {
        // Reverse-geocodes the point asynchronously and writes the first place's formatted address
        // into the given view. An empty result, a null body or a non-200 code shows the raw
        // coordinates instead; a network failure leaves the text unchanged.
        MapmyIndiaReverseGeoCode mapmyIndiaReverseGeoCode = MapmyIndiaReverseGeoCode.builder()
                .setLocation(latitude, longitude)
                .build();
        mapmyIndiaReverseGeoCode.enqueueCall(new Callback<PlaceResponse>()
        {
            @Override
            public void onResponse(Call<PlaceResponse> call, Response<PlaceResponse> response)
            {
                // Every non-success path writes the coordinate fallback, so the view never keeps a
                // stale address after a completed response.
                if (response.code() == 200)
                {
                    if (response.body() != null)
                    {
                        PlaceResponse placeResponse = response.body();
                        List<Place> results = placeResponse.getPlaces();
                        if (results.size() > 0)
                        {
                            Place place = results.get(0);
                            locationTextView.setText(place.getFormattedAddress());
                        } else
                        {
                            // Fallback text, for example 28.61234 and 77.2 give "28.6123° N, 77.2°
                            // E"; the N and E suffixes are fixed, and the only caller passes
                            // positive coordinates.
                            locationTextView.setText(decimalFormat.format(latitude) + "° N" + ", " + decimalFormat.format(longitude) + "° E");
                        }
                    } else
                    {
                        locationTextView.setText(decimalFormat.format(latitude) + "° N" + ", " + decimalFormat.format(longitude) + "° E");
                        IntouchLogs.e(TAG, "Not able to get value, Try again.");
                    }
                } else
                {
                    locationTextView.setText(decimalFormat.format(latitude) + "° N" + ", " + decimalFormat.format(longitude) + "° E");
                    IntouchLogs.e(TAG, response.message());
                }
            }

            @Override
            public void onFailure(Call<PlaceResponse> call, Throwable t)
            {
                // On failure the stack trace is printed and the view keeps whatever text it had.
                t.printStackTrace();
            }
        });
    }

    /**
     * Returns the full width of the activity's default display in pixels, used as the slide
     * distance for the ETA strip; it needs an attached activity.
     */
    private int getDeltaX()
    {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        IntouchLogs.d(TAG, String.valueOf(width));
        return displayMetrics.widthPixels;
    }

    /**
     * Stores the id under "vehicle_id", the key that onAttach and onCreate read back, so a
     * fragment made another way without that argument fails there.
     */
    public static FragmentVehicleInfo getInstance(String vehicleId)
    {
        sFragmentVehicleInfo = new FragmentVehicleInfo();
        Bundle bundle = new Bundle();
        bundle.putString("vehicle_id", vehicleId);
        sFragmentVehicleInfo.setArguments(bundle);
        return sFragmentVehicleInfo;
    }

    /**
     * Returns true when the logged-in user's feature list has an entry with id 66, stopping at the
     * first match. An empty or null list gives false. The user is read from preferences again on
     * every check.
     */
    private boolean getIsSchoolBus()
    {
        boolean isSchoolBus = false;
        List<Feature> featureList = UserPreference.getUser(getActivity()).getFeatures();
        if (featureList != null && UserPreference.getUser(getActivity()).getFeatures().size() > 0)
        {
            for (int i = 0; i < UserPreference.getUser(getActivity()).getFeatures().size(); i++)
            {
                if (UserPreference.getUser(getActivity()).getFeatures().get(i).getId() == 66)
                {
                    isSchoolBus = true;
                    break;
                }
            }
        }
        return isSchoolBus;
    }

    /**
     * Formats a timestamp in seconds as a two-element array of text and kind. A time earlier than
     * now with the same day of the month gives "hh:mm a" and "TIME"; anything else gives the
     * date-only pattern and "DATE". With withAtOrOn the text starts with " at " or " on ", as in "
     * at 09:05 AM". Any exception returns "Unavailable" and "NONE".
     */
    private String[] getLastActiveTime(boolean withAtOrOn, long gpsWitTime)
    {
        String[] timeAndDate = new String[2];
        try
        {
            Calendar calendar = Calendar.getInstance();
            // The input is in seconds, so it is scaled to milliseconds before it is set on the
            // calendar.
            calendar.setTimeInMillis(gpsWitTime * 1000L);
            Calendar calendarFinal = Calendar.getInstance();
            String finalTime = "";
            if (calendarFinal.get(Calendar.DAY_OF_MONTH) == calendar.get(Calendar.DAY_OF_MONTH)
                    && calendarFinal.getTimeInMillis() > calendar.getTimeInMillis())
            {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("hh:mm a", Locale.getDefault());
                finalTime = withAtOrOn ? " at " + simpleDateFormat.format(calendar.getTime()) : simpleDateFormat.format(calendar.getTime());
                timeAndDate[0] = finalTime;
                timeAndDate[1] = "TIME";
            } else
            {
                finalTime = withAtOrOn ? " on " + _12HRSSimpleDateFormat.format(calendar.getTime()) : _12HRSSimpleDateFormat.format(calendar.getTime());
                timeAndDate[0] = finalTime;
                timeAndDate[1] = "DATE";
            }
            return timeAndDate;
        } catch (Exception e)
        {
            timeAndDate[0] = "Unavailable";
            timeAndDate[1] = "NONE";
            return timeAndDate;
        }
    }

    /**
     * Builds the share text from the name and a map address holding latitude, longitude and zoom.
     * The doubles are concatenated directly, so they keep full precision rather than going through
     * decimalFormat.
     */
    private String getShareUrlString(String carName, double latitude, double longitude, int zoom)
    {
        IntouchLogs.d(TAG, carName);
        String shareMapUrl = "Location of " + carName + " is :https://maps.mapmyindia.com/@" + "" + latitude + "," + longitude + "," + zoom;
        return shareMapUrl;
    }

    /**
     * Requests today's unplugged-alarm log for this vehicle, with this fragment as the listener
     * for onVehicleAlarmLogResponse; it is skipped when the fragment is detached.
     */
    private void hitAlarmApi()
    {
        if (getActivity() != null)
        {
            AlarmReportModuleIntouch.getInstance(getActivity()).getVehicleUnPluggedAlarm(vehicleID, new Date(), this, TAG);
        }
    }

    /**
     * Starts the dealer request; the result arrives in onDealerAllResponse, which stores it per
     * vehicle.
     */
    private void hitDealerApi()
    {
        GetDealerDataModule.getInstance(getActivity()).getDealerAllData(this, vehicleID);
    }

    /**
     * Throttles drive-report requests to one per 5 minutes (300,000 ms). Calls at 0 and 4 minutes
     * send once; a call at 5 minutes and 1 ms sends again.
     */
    private void hitDriveApi()
    {
        if (System.currentTimeMillis() - lastApiTIme > 5 * 60 * 1000) {
            // The timestamp is updated before the attachment check, so a call made while detached
            // still uses up the 5-minute window.
            lastApiTIme = System.currentTimeMillis();
            IntouchLogs.d(TAG, lastApiTIme + "");
            if (getActivity() != null) {
                DrivesReportModuleIntouch.getInstance(getActivity()).getVehicleReport(vehicleID, new Date(), this);
            }
        }
    }

    private void navigateToActivity()
    {
        Intent activityHistoryIntent = new Intent(getActivity(), ActivityTimeline.class);
        activityHistoryIntent.putExtra("vehicle_id", vehicleID);
        activityHistoryIntent.putExtra("device_type", deviceType);
        startActivity(activityHistoryIntent);
    }

    private void navigateToActivityAlarms()
    {
        Intent alarmIntent = new Intent(getActivity(), ActivityAlarms.class);
        alarmIntent.putExtra("vehicle_id", vehicleID);
        alarmIntent.putExtra("device_type", deviceType);
        startActivity(alarmIntent);
    }

    /**
     * Opens car care with the vehicle id and bus-admin flag, and with the drive list when a drive
     * report has already arrived.
     */
    private void navigateToActivityCarCare()
    {
        Intent carCareIntent = new Intent(getActivity(), ActivityCarCare.class);
        carCareIntent.putExtra("vehicle_id", vehicleID);
        carCareIntent.putExtra("is_bus_admin", isBusAdmin);
        if (vehicleReportModels != null)
        {
            carCareIntent.putParcelableArrayListExtra("drives", vehicleReportModels.getMmiDrive());
        }
        startActivity(carCareIntent);
    }

    private void navigateToActivityDirection()
    {
        Intent activityDrectionIntent = new Intent(getActivity(), ActivityDirections.class);
        activityDrectionIntent.putExtra("vehicle_id", vehicleID);
        activityDrectionIntent.putExtra("device_type", deviceType);
        startActivity(activityDrectionIntent);
    }

    /**
     * Opens the immobilizer screen, reached only after password verification, with just one
     * digital output: output one for the standard action and output two for the delayed one.
     */
    private void navigateToActivityImmobalizer()
    {
        Intent activityImmobalizerActivity = new Intent(getActivity(), ActivityImmobilizer.class);
        activityImmobalizerActivity.putExtra("vehicle_id", vehicleID);
        activityImmobalizerActivity.putExtra("device_type", deviceType);
        if (isStandardImmobalizerClicked)
        {
            activityImmobalizerActivity.putExtra("d_output_1", dOutputOne);
        } else
        {
            activityImmobalizerActivity.putExtra("d_output_2", dOutputTwo);
        }
        startActivity(activityImmobalizerActivity);
    }

    /**
     * Shares the vehicle's position as plain text through ACTION_SEND at zoom 17. It uses
     * url_latitude and url_longitude, which stay 0 until a cursor row with a positive GPRS status
     * time has been read.
     */
    private void navigateToMapMyIndiaMap()
    {
        String shareMapUrl = getShareUrlString(_nameText, url_latitude, url_longitude, 17);
        IntouchLogs.d(TAG, shareMapUrl);
        FireBaseHelper.getInstance().logFirebaseEvent("Share button clicked", "Vehicle details Screen", "Menu Item", "Share", "");
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareMapUrl);
        shareIntent.setType("text/plain");
        startActivity(shareIntent);

    }

    /**
     * The three people navigations each log an analytics event and pass only the vehicle id.
     */
    private void navigateToPeopleActivity()
    {
        FireBaseHelper.getInstance().logFirebaseEvent("People Activity button Clicked", "Vehicle details Screen", "Button", "Selection", "People Activity Screen");
        Intent activityPeopleActivityIntent = new Intent(getActivity(), ActivityPeopleActivity.class);
        activityPeopleActivityIntent.putExtra("vehicle_id", vehicleID);
        startActivity(activityPeopleActivityIntent);
    }

    private void navigateToPeopleDetails()
    {
        FireBaseHelper.getInstance().logFirebaseEvent("People details button Clicked", "Vehicle details Screen", "Button", "Selection", "People Details Screen");
        Intent activityPeopleDetailsIntent = new Intent(getActivity(), ActivityPeopleDetails.class);
        activityPeopleDetailsIntent.putExtra("vehicle_id", vehicleID);
        startActivity(activityPeopleDetailsIntent);
    }

    private void navigateToPeopleTask()
    {
        FireBaseHelper.getInstance().logFirebaseEvent("People Task button Clicked", "Vehicle details Screen", "Button", "Selection", "People Task Screen");
        Intent activityPeopleTaskIntent = new Intent(getActivity(), ActivityPeopleTask.class);
        activityPeopleTaskIntent.putExtra("vehicle_id", vehicleID);
        startActivity(activityPeopleTaskIntent);
    }

    /**
     * Joins premise, landmark, state and city with ", " separators, skipping null or empty parts;
     * the other address parts are not read. Premise "A", empty landmark, state "S" and city "C"
     * give "A, S, C". It returns "" when the fragment is detached or every part is empty.
     */
    private String returnFormattedAddres(String address1, String address2, String premise, String landmark, String city, String state, String pincode, String country)
    {
        StringBuilder textAddress = new StringBuilder();
        if (getActivity() != null)
        {
            if (premise != null && premise.length() > 0)
            {
                premise = premise + ", ";
                textAddress.append(premise);
            }
            if (landmark != null && landmark.length() > 0)
            {
                landmark = landmark + ", ";
                textAddress.append(landmark);
            }
            if (state != null && state.length() > 0)
            {
                state = state + ", ";
                textAddress.append(state);
            }
            if (city != null && city.length() > 0)
            {
                textAddress.append(city);
            }
        }

        if (textAddress.toString() != null && textAddress.toString().length() > 0)
        {
            String address = textAddress.toString();
            if (address.endsWith(","))
            {
                address = address.substring(0, address.length()) + "";
            } else if (address.endsWith(",,"))
            {
                address = address.substring(0, address.length()) + "";
            } else if (address.endsWith(",,,"))
            {
                address = address.substring(0, address.length()) + "";
            }
            return address;
        } else
        {
            return "";
        }
    }

    /**
     * Requests a driving ETA matrix whose coordinate list starts with the source and continues
     * with the stops, each turned into a lng/lat Point. Only row 0, column 1 is read: the trip
     * from the source to the first stop.
     */
    private void setDistanceData(GeoPoint source, ArrayList<GeoPoint> stopDataLocation)
    {
        try
        {
            ArrayList<Point> geoPointArrayList = new ArrayList<>();
            Point geoPoint = Point.fromLngLat(source.getLongitude(), source.getLatitude());
            geoPointArrayList.add(geoPoint);
            for (GeoPoint geoPoint1 : stopDataLocation)
            {
                geoPoint = Point.fromLngLat(geoPoint1.getLongitude(), geoPoint1.getLatitude());
                geoPointArrayList.add(geoPoint);
            }
            // Exceptions while building or sending the request are caught below and logged,
            // leaving the ETA strip's earlier text.
            MapmyIndiaDistanceMatrix client = MapmyIndiaDistanceMatrix.builder()
                    .resource("distance_matrix_eta")
                    .profile("driving")
                    .coordinates(geoPointArrayList)
                    .build();
            client.enqueueCall(new Callback<DistanceResponse>()
            {
                @Override
                public void onResponse(Call<DistanceResponse> call, Response<DistanceResponse> response)
                {
                    // Non-200 responses fall through with no change to the strip.
                    if (response.code() == 200)
                    {
                        if (response.body() != null)
                        {
                            DistanceResponse rs = response.body();
                            DistanceResults distance = rs.results();
                            if (distance != null)
                            {
                                if (distance.durations() != null && distance.distances() != null)
                                {
                                    // Column 1 exists only when at least one stop was sent, so a
                                    // missing or short row clears both texts instead.
                                    if (distance.durations().size() > 0 && distance.distances().size() > 0 && distance.distances().get(0).length > 1 && distance.distances().size() > 0 && distance.durations().get(0).length > 1)
                                    {
                                        // Metres to km with one decimal: 12,345 m gives
                                        // Math.round(123.45) / 10 = 12.3 km.
                                        double kilometer = Math.round(distance.distances().get(0)[1] / 1000.0 * 10.0) / 10.0;
                                        eta_distance.setText(kilometer + " Km");
                                        eta_time.setText(Utils.getEtaDuration(distance.durations().get(0)[1]));

                                    } else
                                    {

                                        eta_distance.setText("");
                                        eta_time.setText("");
                                    }
                                } else
                                {
                                    eta_distance.setText("");
                                    eta_time.setText("");
                                }
                                // The stop name is shown whether or not the distance was usable,
                                // so the strip can show a target with blank distance and time.
                                if (mStopData != null && mStopData.getName() != "")
                                {
                                    eta_to.setText(mStopData.getName());
                                } else
                                {
                                    eta_to.setText("");
                                }
                            } else
                            {
                                IntouchLogs.d(TAG, "code= " + rs.responseCode());
                            }
                        } else
                        {
                            IntouchLogs.d(TAG, "code= " + response.code());
                        }
                    }
                }

                @Override
                public void onFailure(Call<DistanceResponse> call, Throwable t)
                {
                    t.printStackTrace();
                }
            });
        } catch (Exception e)
        {
            e.printStackTrace();
            IntouchLogs.d(TAG, String.valueOf(e));
        }
    }

    /**
     * Adds the current position to the app-wide list FleetApplication.dottedPolylineArray that the
     * map draws as a trail. The first point is always added; later points only when distanceTo the
     * last stored point exceeds 1. Because the list is shared, it outlives this fragment; onDetach
     * asks the map fragment to clear its path data.
     */
    private void setUpArrayListForDottedPolyline(GeoPoint latLngCar, int course)
    {
        if (FleetApplication.dottedPolylineArray.size() == 0)
        {
            FleetApplication.dottedPolylineArray.add(new CustomGeoPointModel(latLngCar, course));
        } else
        {
            if (latLngCar.distanceTo(FleetApplication.dottedPolylineArray.get(FleetApplication.dottedPolylineArray.size() - 1).getGeoPoint()) > 1)
            {
                FleetApplication.dottedPolylineArray.add(new CustomGeoPointModel(latLngCar, course));
                mapFragment.addMarkers(FleetApplication.dottedPolylineArray, true);
                if (mapFragment != null && mapFragment.isAdded())
                {
                    mapFragment.drawIcon(false);
                }
            }
        }
    }

    private void setUpUi(View v)
    {
        // Full-screen overlays dim the vehicle or people layout while the device has no GPRS
        // status time; setUpValues toggles them.
        fullScreenOverlayLayout = v.findViewById(R.id.fullScreenOverlayLayout);
        fullScreenOverlayLayoutPeople = v.findViewById(R.id.fullScreenOverlayLayoutPeople);
        no_dealer_image_view = v.findViewById(R.id.no_dealer_image_view);
        mapOverlayLayout = v.findViewById(R.id.mapOverlayLayout);
        appSettingsBtn = v.findViewById(R.id.appSettingsBtn);
        appSettingsBtn.setOnClickListener(this);
        // These initializers must run before setUpValues below, which writes into every view they
        // look up.
        initializeStripViews(v);
        initializeInfoButtons(v);
        initializeInfoButtonsPeople(v);
        initializeCarPulseViews(v);
        initializeCarLocationViews(v);
        initializeAlarmView(v);
        initializeDistanceTravelledView(v);
        if (getActivity() != null)
        {
            // The dialog handler exists only when the fragment was attached here; the immobilizer
            // paths check it for null before using it.
            mDialogHandler = new DialogHandler(getActivity());
        }
        map_bottom_strip_layout = v.findViewById(R.id.map_bottom_strip_layout);
        map_bottom_strip_layout.setOnClickListener(this);

        collapsedView = v.findViewById(R.id.collapsed_view);
        map_logo_vehicle_info = v.findViewById(R.id.map_logo_vehicle_info);
        vehicleDetailsContainer = v.findViewById(R.id.vehicle_details_container);
        infoContentView = v.findViewById(R.id.info_content_view);
        transparentWhiteView = v.findViewById(R.id.transparent_white_view);
        mapAreaView = v.findViewById(R.id.map_area_view);
        mapAreaView.setOnClickListener(this);
        infoHolder = v.findViewById(R.id.info_holder);

        nameTextView = v.findViewById(R.id.name_textView);

        // The floating button opens directions through the car_stats case in onClick.
        FloatingActionButton fab = v.findViewById(R.id.car_stats);
        fab.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.white)));
        fab.setOnClickListener(this);

        deviceIDTextView = v.findViewById(R.id.device_id_text_view);

        locationUTCTextView = v.findViewById(R.id.location_utc_text_view);
        // The bold font is read from the assets each time setUpUi runs.
        Typeface type = Typeface.createFromAsset(getActivity().getAssets(), "fonts/RobotoBold.ttf");
        locationUTCTextView.setTypeface(type);
        mToolbar = v.findViewById(R.id.toolbar);
        mToolbarTitle = v.findViewById(R.id.title);

        v.findViewById(R.id.info_container);
        // Sizes the white backing view to the content's height once the first layout is done; the
        // listener removes itself so later layout passes do not resize it again.
        infoContentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
        {
            @Override
            public void onGlobalLayout()
            {
                int width = infoContentView.getWidth();
                int height = infoContentView.getHeight();

                ViewGroup.LayoutParams params = transparentWhiteView.getLayoutParams();
                params.height = height;
                transparentWhiteView.setLayoutParams(params);
                infoContentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        // The sliding layer's offset is set to the collapsed header's measured height, so that
        // header stays showing while the panel is closed.
        collapsedView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
        {
            @Override
            public void onGlobalLayout()
            {
                int width = collapsedView.getWidth();
                int height = collapsedView.getHeight();

                infoHolder.setOffsetDistance(height);
                collapsedView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        mapViewBlankArea = v.findViewById(R.id.map_area_view_dummy);

        // Tapping the empty map area only closes the panel; it never opens it.
        mapViewBlankArea.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (infoHolder.isOpened())
                {
                    infoHolder.closeLayer(true);
                }
            }
        });

        // Makes the map tap target three times the blank area's height, so a 200 px blank area
        // gives a 600 px target.
        mapViewBlankArea.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
        {
            @Override
            public void onGlobalLayout()
            {
                int width = mapViewBlankArea.getWidth();
                int height = mapViewBlankArea.getHeight();

                ViewGroup.LayoutParams params = mapAreaView.getLayoutParams();
                params.height = (int) (height * 3);
                mapAreaView.setLayoutParams(params);
                mapViewBlankArea.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        // The action-bar-sized offset applies at once and is replaced by the collapsed header's
        // height when the layout listener above runs.
        setupLayerOffset(true);
        // The panel starts open, so the full details are shown first.
        infoHolder.openLayer(true);
        mapHolder = v.findViewById(R.id.map_holder);

        // The map lives in the child fragment manager, so its lifecycle follows this fragment. It
        // must be set before setUpValues, which moves its marker.
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();

        mapFragment = FragmentLivePositionMap.getInstance(vehicleID, -1);
        fragmentTransaction.replace(R.id.maps_fragment_container, mapFragment);
        fragmentTransaction.commit();
        hitDealerApi();
        // First fill of the screen. It runs before onResume's setEtaData, so on a new instance
        // mStopData is still null here and the ETA strip is hidden.
        setUpValues(false);


        if (infoHolder != null)
        {
            // Measures the panel once after layout, stores it in infoHeight and centres the marker
            // using the full height; onOpened and setUpValues later use fractions of it.
            observer = infoHolder.getViewTreeObserver();
            observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
            {
                @Override
                public void onGlobalLayout()
                {
                    infoHeight = infoHolder.getHeight();
                    mapFragment.setMarkerToCenter(infoHeight);
                    infoHolder.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }
        scrollView = v.findViewById(R.id.vehicle_info_scrollView);
        // On ACTION_DOWN the sliding layer is told not to intercept, so vertical drags scroll the
        // details; returning false leaves the scroll view's own handling in place.
        scrollView.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                int action = event.getAction();
                if (action == MotionEvent.ACTION_DOWN)
                {
                    // Disallow the sliding layer to intercept touch events.
                    infoHolder.requestDisallowInterceptTouchEvent(true);
                }
                // Handle ScrollView touch events.
                return false;
            }
        });

        mToolbar.setBackgroundResource(R.color.base_color);
        deviceIDTextView.setVisibility(View.GONE);
        mToolbarTitle.setVisibility(View.VISIBLE);

        // Dragging is off, so the panel moves only through openLayer and closeLayer calls from
        // taps and showHideInfoPanel.
        infoHolder.setSlidingEnabled(false);

        // Without storage permission the blank map area starts non-clickable, and onResume also
        // shows the map overlay.
        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
        {
            mapViewBlankArea.setClickable(false);
        }
        infoHolder.setOnInteractListener(new SlidingLayer.OnInteractListener()
        {
            @Override
            public void onOpen()
            {
                // Opening resets the scroll to the top and swaps the collapsed header and logo for
                // the full details container.
                scrollView.scrollTo(0, 0);
                collapsedView.setVisibility(View.GONE);
                map_logo_vehicle_info.setVisibility(View.GONE);
                vehicleDetailsContainer.setVisibility(View.VISIBLE);
                mapAreaView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onClose()
            {
                collapsedView.setVisibility(View.VISIBLE);
                map_logo_vehicle_info.setVisibility(View.VISIBLE);

                mapAreaView.setVisibility(View.GONE);
                // When the panel closes, the collapsed header becomes visible again and is
                // measured on the next layout to reset the layer offset to its height.
                collapsedView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
                {
                    @Override
                    public void onGlobalLayout()
                    {
                        int width = collapsedView.getWidth();
                        int height = collapsedView.getHeight();

                        infoHolder.setOffsetDistance(height);
                        collapsedView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });

            }

            @Override
            public void onOpened()
            {
                mapViewBlankArea.setClickable(true);
                // With the ETA strip visible the marker is offset by half the panel height,
                // otherwise by three quarters: 400 or 600 px for an 800 px panel.
                if (eta_strip_relative_layout.getVisibility() == View.VISIBLE)
                {
                    mapFragment.setMarkerToCenter(infoHeight * 1 / 2);
                } else
                {
                    mapFragment.setMarkerToCenter(infoHeight * 3 / 4);
                }

            }

            @Override
            public void onClosed()
            {
                mapViewBlankArea.setClickable(false);
                // When the panel is fully closed the marker returns to the plain centre.
                mapFragment.setMarkerToCenter(0);
            }

            @Override
            public void onShowPreview()
            {

            }

            @Override
            public void onPreviewShowed()
            {
            }
        });
        // Inside ActivityDriverList, this fragment's toolbar becomes the action bar and its menu
        // is inflated straight into it, so onCreateOptionsMenu is not the only place menu
        // references are set.
        if (getActivity() instanceof ActivityDriverList)
        {
            if (getActivity() != null)
            {
                ((ActivityDriverList) getActivity()).setSupportActionBar(mToolbar);
                ((ActivityDriverList) getActivity()).showDrawer(mToolbar);
                mToolbar.inflateMenu(R.menu.menu_my_car);
                Menu menu = mToolbar.getMenu();
                menuDelete = menu.findItem(R.id.menu_delete);
                menuShare = menu.findItem(R.id.menu_share);
                menuActionShare = menu.findItem(R.id.action_share);
                menuActionImmobalize = menu.findItem(R.id.action_immobalize);
                menuActionDelayedImmobalize = menu.findItem(R.id.action_delayed_immobalize);
                menu_share = menu.findItem(R.id.menu_share).getActionView();
                // setUpValues has already run above, so these flags come from the cursor. In
                // immobilizer mode the share action needs both coordinates above 0; otherwise the
                // share action view is shown regardless of position.
                if (showImmobalizerMenu)
                {
                    menuShare.setVisible(false);
                    menu_share.setVisibility(View.GONE);
                    if (url_latitude > 0 && url_longitude > 0)
                    {
                        menuActionShare.setVisible(true);
                    } else
                    {
                        menuActionShare.setVisible(false);
                    }
                    if (!menuActionImmobalize.isVisible())
                    {
                        menuActionImmobalize.setVisible(true);
                    }
                } else
                {
                    menuShare.setVisible(true);
                    menu_share.setVisibility(View.VISIBLE);
                    menuActionShare.setVisible(false);
                    if (menuActionImmobalize.isVisible())
                    {
                        menuActionImmobalize.setVisible(false);
                    }

                }
                if (showDelayedImmobalizerMenu)
                {
                    if (!menuActionDelayedImmobalize.isVisible())
                    {
                        menuActionDelayedImmobalize.setVisible(true);
                    }
                } else
                {
                    if (menuActionDelayedImmobalize.isVisible())
                    {
                        menuActionDelayedImmobalize.setVisible(false);
                    }
                }
                // A toolbar keeps a single menu listener, so the anonymous listener set below
                // replaces this one.
                mToolbar.setOnMenuItemClickListener((Toolbar.OnMenuItemClickListener) this);
                IntouchLogs.d(TAG, "instanceof ActivityDriverList: " + url_latitude + " : " + url_longitude);
                menu_delete = menu.findItem(R.id.menu_delete).getActionView();
                menu_delete.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        IntouchLogs.d(TAG, "del clicked");
                        showDialog();
                    }
                });
                menu_share.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        IntouchLogs.d(TAG, "share clicked");
                        navigateToMapMyIndiaMap();
                    }
                });

                mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener()
                {
                    @Override
                    public boolean onMenuItemClick(MenuItem item)
                    {
                        // In this toolbar path, action_immobalize sets isStandardImmobalizerClicked
                        // before opening the password dialog, so the immobilizer screen receives
                        // output one.
                        switch (item.getItemId())
                        {

                            case R.id.action_share:
                                Log.e(TAG, "share action");
                                navigateToMapMyIndiaMap();
                                break;

                            case R.id.action_immobalize:
                                Log.e(TAG, "immo");
                                isStandardImmobalizerClicked = true;
                                if (mDialogHandler != null)
                                {
                                    mDialogHandler.showVerifyPasswordDialog(FragmentVehicleInfo.this);
                                }
                                break;
                        }
                        return false;
                    }
                });
                IntouchLogs.d(TAG, "activity driver list ins");
            }
        } else
        {
            // Outside ActivityDriverList the title gets a 35 dp left padding; at density 3.0 that
            // is (int)(35 × 3 + 0.5) = 105 px.
            int sizeInDp = 35;

            float scale = getResources().getDisplayMetrics().density;
            int dpAsPixels = (int) (sizeInDp * scale + 0.5f);
            mToolbarTitle.setPadding(dpAsPixels, 0, 0, 0);
        }


        // Both support buttons go to onClick, which places the call only when CALL_PHONE is
        // granted.
        v.findViewById(R.id.callSupportBtn).setOnClickListener(this);
        v.findViewById(R.id.callSupportPeopleBtn).setOnClickListener(this);

    }

    private void setUpUiForBusType()
    {
        //for bus
        carCareButton.setText("" + getResources().getString(R.string.txt_bus_care));
        // The bus labels replace the car texts on the care and alarm buttons and both section
        // headings.
        carAlarmsButton.setText("" + getResources().getString(R.string.txt_bus_alarm));
        myVehiclePulse.setText("" + getResources().getString(R.string.txt_bus_pulse));
        myCarLocation.setText("" + getResources().getString(R.string.txt_bus_location));
    }

    private void setUpUiForDevType(String deviceType)
    {
        //for bike
        carCareButton.setText("" + getResources().getString(R.string.txt_bike_care));
        carAlarmsButton.setText("" + getResources().getString(R.string.txt_bike_alarm));
        myVehiclePulse.setText("" + getResources().getString(R.string.txt_vehicle_pulse));
        myCarLocation.setText("" + getResources().getString(R.string.txt_bike_location));

        //bike engine icon
        Drawable img = getContext().getResources().getDrawable(R.drawable.ic_bike_engine_status);
        // Bikes get the bike engine icon and no battery row, besides the bike labels.
        engineTextView.setCompoundDrawablesWithIntrinsicBounds(img, null, null, null);
        battery_text_view_layout.setVisibility(View.GONE);
    }

    /**
     * Sets the sliding layer's offset to the action bar height, or to 0 when applyOffset is false;
     * it does nothing before infoHolder is found.
     */
    private void setupLayerOffset(final boolean applyOffset)
    {
        int offset = 0;
        if (applyOffset)
        {
            offset = getResources().getDimensionPixelOffset(R.dimen.action_bar_size);
        }
        if (infoHolder != null)
        {
            infoHolder.setOffsetDistance(offset);
        }
    }

    private void viewVisibiltyBasedOnBus()
    {
        //this is school bus implementation , all views are hidden
        infoContainerVehicle.setVisibility(View.GONE);
        // School-bus mode hides both button groups, the speed row and the alarm strip.
        infoContainerPeople.setVisibility(View.GONE);
        linearSpeed.setVisibility(View.GONE);

        alarmInfoStrip.setVisibility(View.GONE);
    }

    /**
     * Reads every alarm row into a map keyed by the alarm id as a string. It returns null when
     * there are no rows, and a repeated id keeps the last row read. The finally block closes the
     * cursor on both the early return and the normal return.
     */
    HashMap<String, FleetAlarm> getAlarmHash()
    {
        AlarmDataSelection alarmDataSelection = new AlarmDataSelection();
        AlarmDataCursor cursor = alarmDataSelection.query(getActivity().getContentResolver());
        try
        {
            if (cursor.getCount() <= 0)
            {
                return null;
            }
            cursor.moveToFirst();
            HashMap<String, FleetAlarm> fleetAlarmHashMap = new HashMap<>();
            FleetAlarm fleetAlarm;
            do
            {
                fleetAlarm = new FleetAlarm();
                fleetAlarm.setDeleteable(cursor.getDeleteable());
                fleetAlarm.setId(cursor.getAlarmId());
                fleetAlarm.setSubject(cursor.getSubject());
                fleetAlarm.setMessage(cursor.getMessage());
                fleetAlarm.setTypeId(cursor.getTypeId());
                fleetAlarm.setUtc(cursor.getUtc());
                fleetAlarmHashMap.put("" + cursor.getAlarmId(), fleetAlarm);
            } while (cursor.moveToNext());
            return fleetAlarmHashMap;
        } finally
        {
            if (cursor != null)
            {
                cursor.close();
            }
        }
    }

    /**
     * Null until setUpValues has read a non-empty device type from the cursor.
     */
    public String getDeviceType()
    {
        return deviceType;
    }

    int getRandomNumber()
    {
        // Returns a value from 0 to length - 1, so every colour in the array can be picked. The
        // tile colour is chosen again on every refresh.
        return new Random().nextInt(PHOTO_TEXT_BACKGROUND_COLORS.length + 0) + 0;
    }

    /**
     * The alarm icon starts as a grey alarm image; setUpValues replaces it according to the alarm
     * type.
     */
    void initializeAlarmView(View v)
    {
        alarmInfoStrip = v.findViewById(R.id.alarm_info_strip);
        alarmInfoStrip.setOnClickListener(this);
        alarmTitleTextView = v.findViewById(R.id.info_alarm_title);
        alarmLocationTextView = v.findViewById(R.id.info_alarm_location_textView);
        alarmSpeedTextView = v.findViewById(R.id.info_measured_speed_textView);
        alarmAlarmTimeTextView = v.findViewById(R.id.info_alarm_time_textView);
        alarmThresoldTextView = v.findViewById(R.id.info_alarm_threshold_textView);
        alarmIcon = v.findViewById(R.id.alarm_icon);
        alarmIcon.setImageResource(R.drawable.ic_alarms, Color.GRAY);
    }

    /**
     * The location row has a long-click listener, and onLongClick returns false, so the long press
     * is not consumed.
     */
    void initializeCarLocationViews(View v)
    {
        circularContactView = v.findViewById(R.id.car_location_icon);
        latitudeLongitudeTextView = v.findViewById(R.id.latitude_longitude_text_view);

        info_car_location_linear_layout = v.findViewById(R.id.info_car_location_linear_layout);
        info_car_location_linear_layout.setOnLongClickListener(this);

        gpsInfoTextView = v.findViewById(R.id.gps_active_before_text_view);
        circularContactView.setImageResource(R.drawable.ic_marker_white, Color.GRAY);
    }

    void initializeCarPulseViews(View v)
    {
        carPulseLayout = v.findViewById(R.id.car_pulse);
        speedTextView = v.findViewById(R.id.speed_text_view);
        linearEngine = v.findViewById(R.id.linear_engine);
        linearSpeed = v.findViewById(R.id.linear_speed);
        engineTextView = v.findViewById(R.id.engine_text_view);
        batteryTextView = v.findViewById(R.id.battery_text_view);
        battery_text_view_layout = v.findViewById(R.id.battery_text_view_layout);
    }

    /**
     * The distance strip starts hidden; setUpValues and onVehicleReportResponse show it only for a
     * positive distance.
     */
    void initializeDistanceTravelledView(View v)
    {
        distanceInfoStrip = v.findViewById(R.id.car_distance_strip);
        distanceTravelledTextView = v.findViewById(R.id.distance_text_view);
        distanceInfoStrip.setVisibility(View.GONE);
        CircularContactView distanceIcon = v.findViewById(R.id.total_distance_icon);
        distanceIcon.setImageResource(R.drawable.ic_new_icons_white_distance_between, Color.GRAY);
    }

    void initializeInfoButtons(View v)
    {
        infoContainerVehicle = v.findViewById(R.id.info_container);
        activityButton = v.findViewById(R.id.activity_button);
        activityButton.setOnClickListener(this);
        carCareButton = v.findViewById(R.id.car_care_button);
        carCareButtonSafemate = v.findViewById(R.id.car_care_button_safemate);
        car_care_button_layout = v.findViewById(R.id.car_care_button_layout);
        car_care_button_layout_safemate = v.findViewById(R.id.car_care_button_layout_safemate);
        carCareButton.setOnClickListener(this);
        carCareButtonSafemate.setOnClickListener(this);
        carAlarmsButton = v.findViewById(R.id.car_alarms_button);
        myVehiclePulse = v.findViewById(R.id.myVehiclePulse);
        myCarLocation = v.findViewById(R.id.myCarLocation);
        car_alarms_button_layout = v.findViewById(R.id.car_alarms_button_layout);
        carAlarmsButton.setOnClickListener(this);
    }

    void initializeInfoButtonsPeople(View v)
    {
        infoContainerPeople = v.findViewById(R.id.info_container_people);
        peopleTaskLayout = v.findViewById(R.id.people_task_layout);
        activityButtonPeople = v.findViewById(R.id.activity_button_people);
        activityButtonPeople.setOnClickListener(this);
        peopleDetailButton = v.findViewById(R.id.people_detail_button);
        peopleDetailButton.setOnClickListener(this);
        peopleTaskButton = v.findViewById(R.id.people_task_button);
        peopleTaskButton.setOnClickListener(this);
    }

    void initializeStripViews(View v)
    {
        //eta view
        close_txt = v.findViewById(R.id.close_txt);
        // The ETA strip, its collapsed tab and the close control all route to onClick, which
        // animates between the two.
        eta_to = v.findViewById(R.id.eta_to);
        eta_distance = v.findViewById(R.id.eta_distance);
        eta_time = v.findViewById(R.id.eta_time);
        close_txt.setOnClickListener(this);
        eta_strip_relative_layout = v.findViewById(R.id.eta_strip_relative_layout);
        eta_collased_view = v.findViewById(R.id.eta_collased_view);
        eta_strip_relative_layout.setOnClickListener(this);
        eta_collased_view.setOnClickListener(this);

        //info strip
        view_info_strip = v.findViewById(R.id.view_info_strip);
        // Bottom info strip views that setUpValues fills with name, registration, message and
        // position time.
        nameStripTextView = v.findViewById(R.id.name_textView_strip);
        registrationNameTextView = v.findViewById(R.id.registration_name_textView_strip);//2nd line
        messageTextView = v.findViewById(R.id.message_textView_strip);
        registrationNameTopTextView = v.findViewById(R.id.registration_top_textView);
        addressTopTextView = v.findViewById(R.id.address_top_textView);
        timeTextView = v.findViewById(R.id.time_strip_textView);
        directionButton = v.findViewById(R.id.directions_button);
        profileButton = v.findViewById(R.id.profile_button);
        //no need of next previous buttons from here
        v.findViewById(R.id.next_Button_container).setVisibility(View.GONE);
        v.findViewById(R.id.previous_Button_container).setVisibility(View.GONE);
        profileThumbImageView = v.findViewById(R.id.strip_profile_image);

        // The initial's text size is twice the small_text dimension; -1 is the ARGB int
        // 0xFFFFFFFF, opaque white.
        profileThumbImageView.setContentSize(getResources().getDimensionPixelSize(R.dimen.small_text) * 2);
        profileThumbImageView.getTextView().setTextColor(-1);
        directionButton.setOnClickListener(this);
        profileButton.setOnClickListener(this);
    }

    /**
     * In preview mode it opens the panel fully and returns true; in any other state it changes
     * nothing and returns false.
     */
    public boolean isPanelVisible()
    {
        if (infoHolder.isInPreviewMode())
        {
            infoHolder.openLayer(true);
            return true;
        }
        return false;
    }

    /**
     * Needs mDialogHandler, which setUpUi creates only when the fragment was attached.
     */
    public void logoutFromMenu()
    {
        mDialogHandler.showLogoutDialog(this);
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        // Requires the "vehicle_id" argument that getInstance supplies; getArguments returning
        // null would throw here.
        vehicleID = getArguments().getString("vehicle_id");
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            // Opens the system app-details screen for this package, from which the user can grant
            // permissions.
            case R.id.appSettingsBtn:
                FireBaseHelper.getInstance().logFirebaseEvent("App Setting", "Vehicle details Screen", "Button", "Setting", "Default App Setting Screen");
                IntouchLogs.d(TAG, "appSettingsBtn clicked");
                Intent i = new Intent();
                i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                i.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
                startActivity(i);
                break;
            // ACTION_CALL dials without a confirmation screen and needs CALL_PHONE; without the
            // permission only a toast is shown.
            case R.id.callSupportBtn:
                FireBaseHelper.getInstance().logFirebaseEvent("Call support Clicked in case of vehicle", "Vehicle details Screen", "Button", "Call", "Default phone dialer");
                if (ContextCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.CALL_PHONE) ==
                        PackageManager.PERMISSION_GRANTED)
                {
                    startActivity(new Intent(Intent.ACTION_CALL, Uri.parse(getString(R.string.call_support))));
                } else
                {
                    Toast.makeText(getActivity(), R.string.call_permission_error, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.callSupportPeopleBtn:
                FireBaseHelper.getInstance().logFirebaseEvent("Call support Clicked in case of people", "Vehicle details Screen", "Button", "Call", "Default phone dialer");
                if (ContextCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.CALL_PHONE) ==
                        PackageManager.PERMISSION_GRANTED)
                {
                    startActivity(new Intent(Intent.ACTION_CALL, Uri.parse(getString(R.string.call_support))));
                } else
                {
                    Toast.makeText(getActivity(), R.string.call_permission_error, Toast.LENGTH_SHORT).show();
                }
                break;
            // Most navigation cases check connectivity first and show a toast when there is no
            // network.
            case R.id.activity_button:
                FireBaseHelper.getInstance().logFirebaseEvent("Activity button Clicked", "Vehicle details Screen", "Button", "Selection", "Activity Screen");
                if (getActivity() != null) {
                    if (Connectivity.isConnected(getActivity())) {
                        navigateToActivity();
                    } else {
                        Toast.makeText(getActivity(), getString(R.string.internet_not_available), Toast.LENGTH_SHORT).show();
                    }
                }
                break;

            case R.id.activity_button_people://activity button for people
                navigateToPeopleActivity();
                break;
            // Opens the alarm map with the vehicle id, device type and a type extra of 2, with no
            // connectivity check.
            case R.id.alarm_info_strip:
                IntouchLogs.d(TAG, "larm_info_strip");
                FireBaseHelper.getInstance().logFirebaseEvent("Last Alarm clicked", "Vehicle details Screen", "Button", "Selection", "Alarm Map Screen");
                Intent alarmIntent = new Intent(getActivity(), ActivityAlarmMap.class);
                alarmIntent.putExtra("vehicle_id", vehicleID);
                alarmIntent.putExtra("device_type", deviceType);
                alarmIntent.putExtra("type", 2);
                startActivity(alarmIntent);
                break;
            // For SAFE_MATE devices this button opens people details; every other type goes to car
            // care.
            case R.id.car_care_button:
                if (getActivity() != null) {
                    FireBaseHelper.getInstance().logFirebaseEvent("Car care button Clicked", "Vehicle details Screen", "Button", "Selection", "Care Care Screen");
                    if (Connectivity.isConnected(getActivity())) {
                        //for safemate this navigates you to people details page
                        if (deviceType != null && deviceType.equalsIgnoreCase(DeviceTypeUtil.DEVICE_TYPE_SAFE_MATE)) {
                            Intent activityPeopleDetailsIntent = new Intent(getActivity(), ActivityPeopleDetails.class);
                            activityPeopleDetailsIntent.putExtra("vehicle_id", vehicleID);
                            startActivity(activityPeopleDetailsIntent);
                        } else
                            navigateToActivityCarCare();
                    } else {
                        Toast.makeText(getActivity(), getString(R.string.internet_not_available), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            // Only SAFE_MATE devices go anywhere from this button; for other types it does nothing
            // after the connectivity check.
            case R.id.car_care_button_safemate:
                if (getActivity() != null) {
                    FireBaseHelper.getInstance().logFirebaseEvent("Details button Clicked", "Vehicle details Screen", "Button", "Selection", "Safemate Device info Screen");
                    if (Connectivity.isConnected(getActivity())) {
                        //for safemate this navigates you to safemate details page
                        if (deviceType != null && deviceType.equalsIgnoreCase(DeviceTypeUtil.DEVICE_TYPE_SAFE_MATE)) {
                            Intent activityPeopleDetailsIntent = new Intent(getActivity(), ActivitySafemateDetails.class);
                            activityPeopleDetailsIntent.putExtra("vehicle_id", vehicleID);
                            startActivity(activityPeopleDetailsIntent);
                        }
                    } else {
                        Toast.makeText(getActivity(), getString(R.string.internet_not_available), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.car_alarms_button:
                if (getActivity() != null) {
                    FireBaseHelper.getInstance().logFirebaseEvent("Alarm button Clicked", "Vehicle details Screen", "Button", "Selection", "Alarm Activity Screen");
                    if (Connectivity.isConnected(getActivity())) {
                        navigateToActivityAlarms();
                    } else {
                        Toast.makeText(getActivity(), getString(R.string.internet_not_available), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.directions_button:
                FireBaseHelper.getInstance().logFirebaseEvent("Direction button Clicked", "Vehicle details Screen", "Button", "Direction", "Direction Screen");
                if (Connectivity.isConnected(getActivity())) {
                    startDirection();
                } else {
                    Toast.makeText(getActivity(), getResources().getString(R.string.internet_not_available), Toast.LENGTH_SHORT).show();
                }
                break;
            // The floating stats button follows the same connectivity check and directions path as
            // the directions button.
            case R.id.car_stats:
                FireBaseHelper.getInstance().logFirebaseEvent("Direction button Clicked", "Vehicle details Screen", "Button", "Selection", "Direction Screen");

                if (Connectivity.isConnected(getActivity())) {
                    startDirection();
                } else {
                    Toast.makeText(getActivity(), getResources().getString(R.string.internet_not_available), Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.people_detail_button:
                navigateToPeopleDetails();
                break;
            case R.id.people_task_button:
                navigateToPeopleTask();
                break;
            // Hides the ETA strip with a slide to the right by the screen width and shows the
            // collapsed tab sliding in from 90 px to its place, both over 600 ms.
            case R.id.close_txt:
                int width = getDeltaX();
                Animation animate = new TranslateAnimation(0, width, 0, 0);
                animate.setDuration(600);
                eta_strip_relative_layout.setAnimation(animate);
                eta_strip_relative_layout.setVisibility(View.GONE);
                eta_collased_view.setVisibility(View.VISIBLE);
                Animation animateFadeIn = new TranslateAnimation(90, 0, 0, 0);
                animateFadeIn.setDuration(600);
                eta_collased_view.setAnimation(animateFadeIn);
                eta_collased_view.setVisibility(View.VISIBLE);
                break;

            // The reverse of close_txt: the tab slides 90 px out and the full strip slides back in
            // from the right edge.
            case R.id.eta_collased_view:
                Animation animateFadeOut = new TranslateAnimation(0, 90, 0, 0);
                animateFadeOut.setDuration(600);
                eta_collased_view.setAnimation(animateFadeOut);
                eta_collased_view.setVisibility(View.GONE);

                eta_strip_relative_layout.setVisibility(View.VISIBLE);
                int etaWidth = getDeltaX();
                Animation animateFadeOut2 = new TranslateAnimation(etaWidth, 0, 0, 0);
                animateFadeOut2.setDuration(600);
                eta_strip_relative_layout.setAnimation(animateFadeOut2);

                break;
            // The bottom strip and the profile button only open the panel; tapping the map area
            // only closes it.
            case R.id.map_bottom_strip_layout:
                if (!infoHolder.isOpened())
                {
                    infoHolder.openLayer(true);
                }
                break;
            case R.id.profile_button:
                if (!infoHolder.isOpened())
                {
                    infoHolder.openLayer(true);
                }
                break;
            case R.id.map_area_view:
                if (infoHolder.isOpened())
                {
                    infoHolder.closeLayer(true);
                }
                break;

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The colour array is loaded before any view is built, because setUpValues indexes it for
        // the profile tile.
        PHOTO_TEXT_BACKGROUND_COLORS = getResources().getIntArray(R.array.contacts_text_background_colors);

        // Saved state wins over the arguments, so a recreated fragment keeps the id written in
        // onSaveInstanceState.
        if (savedInstanceState != null)
        {
            vehicleID = savedInstanceState.getString("vehicle_id");
        } else
        {
            vehicleID = getArguments().getString("vehicle_id");
        }

        // Queries the alarm table once per creation; it relies on the activity that onAttach
        // already provided.
        mAlarmsHash = getAlarmHash();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_my_car, menu);
        Log.e(TAG, "onCreateOptionsMenu");

        // Menu path used outside the ActivityDriverList toolbar. Without the immobilizer, the
        // share action view is shown only when both coordinates are above 0 and otherwise keeps
        // the visibility from the menu resource.
        menuDelete = menu.findItem(R.id.menu_delete);
        menuActionShare = menu.findItem(R.id.action_share);
        menuActionImmobalize = menu.findItem(R.id.action_immobalize);
        menuActionDelayedImmobalize = menu.findItem(R.id.action_delayed_immobalize);
        menu_share = menu.findItem(R.id.menu_share).getActionView();

        menuShare = menu.findItem(R.id.menu_share);
        if (showImmobalizerMenu)
        {
            menuShare.setVisible(false);
            menu_share.setVisibility(View.GONE);
            if (url_latitude > 0 && url_longitude > 0)
            {
                menuActionShare.setVisible(true);
            } else
            {
                menuActionShare.setVisible(false);
            }
            if (!menuActionImmobalize.isVisible())
            {
                menuActionImmobalize.setVisible(true);
            }
        } else
        {
            if (url_latitude > 0 && url_longitude > 0)
            {
                menuShare.setVisible(true);
                menu_share.setVisibility(View.VISIBLE);
            }

            menuActionShare.setVisible(false);
            if (menuActionImmobalize.isVisible())
            {
                menuActionImmobalize.setVisible(false);
            }

        }
        // The delayed immobilizer item follows showDelayedImmobalizerMenu from the cursor.
        if (showDelayedImmobalizerMenu)
        {
            if (!menuActionDelayedImmobalize.isVisible())
            {
                menuActionDelayedImmobalize.setVisible(true);
            }
        } else
        {
            if (menuActionDelayedImmobalize.isVisible())
            {
                menuActionDelayedImmobalize.setVisible(false);
            }
        }

        // The delete item is offered only while an ETA target is loaded.
        menu_delete = menu.findItem(R.id.menu_delete).getActionView();
        if (mStopData == null)
        {
            menuDelete.setVisible(false);
            if (menu_delete != null)
                menu_delete.setVisibility(View.GONE);
        } else
        {
            if (menu_delete != null)
                menu_delete.setVisibility(View.VISIBLE);
            menuDelete.setVisible(true);
        }
        IntouchLogs.d(TAG, "onCreateOptionsMenu: " + url_latitude + " : " + url_longitude);
        menu_delete.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                IntouchLogs.d(TAG, "del clicked");
                showDialog();
            }
        });
        menu_share.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                IntouchLogs.d(TAG, "share clicked");
                navigateToMapMyIndiaMap();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // The root view is built once and reused, so setUpUi and its first setUpValues run only on
        // the first onCreateView of this instance.
        Log.e(TAG, "onCreateView out");
        if (rootView == null)
        {
            // Inflate the layout for this fragment
            rootView = inflater.inflate(R.layout.fragment_vehicle_info, null);
            Log.e(TAG, "onCreateView in");
            // Options menu participation is turned on here and again in onResume.
            setHasOptionsMenu(true);
            setUpUi(rootView);
        } else
        {
            // Do not inflate the layout again.
            // The returned View of onCreateView will be added into the fragment.
            // However it is not allowed to be added twice even if the parent is same.
            // So we must remove rootView from the existing parent view group
            // (it will be added back).
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null)
            {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }

    /**
     * Runs after the ETA delete confirmation: it removes the stored ETA for this vehicle, clears
     * mStopData, hides the delete item, and slides out whichever ETA view is showing, the full
     * strip or the collapsed tab.
     */
    @Override
    public void onCustomDialogClick()
    {
        IntouchLogs.d(TAG, "custom dialog click");
        //delete eta data
        Utils.removeEtaDataByVehicleId(getActivity(), vehicleID);
        mStopData = null;
        if (menu_delete != null)
        {
            menu_delete.setVisibility(View.GONE);
        }
        if (menuDelete != null && menuDelete.isVisible())
        {
            menuDelete.setVisible(false);
        }

        if (eta_strip_relative_layout.getVisibility() == View.VISIBLE)
        {
            animateEtaView(true);
        } else
        {
            animateEtaView(false);
        }
    }

    /**
     * Serializes the dealer response to JSON and stores it against this vehicle id; a null
     * response or a detached fragment stores nothing.
     */
    @Override
    public void onDealerAllResponse(ResponseDealerModel responseDealerModel)
    {
        if (getActivity() != null)
        {
            if (responseDealerModel != null)
            {
                Gson gson = new Gson();

                String json = gson.toJson(responseDealerModel);
                Utils.saveDealerData(getActivity(), json, vehicleID);
            }
        }

    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
    }

    @Override
    public void onDetach()
    {
        // Clears the map fragment's path data; mapFragment exists only after setUpUi has run.
        mapFragment.clearPathData();
        Log.e(TAG, "onDetach");

        super.onDetach();
    }

    /**
     * Clears stored data, resets the application's position flag, opens the splash screen and
     * finishes the current activity. Only the automatic case logs the auto-logout event here; the
     * manual event is logged in onLogoutClicked.
     */
    @Override
    public void onLogOut(boolean auto)
    {
        if (auto)
        {
            FlurryHelper.getInstance().logEvent("logout_auto");
        }

        Logout.clearData();
        Utils.onLogOut(getActivity());
        ((FleetApplication) getActivity().getApplication()).setIs_position_data(false, (TAG + "onLogOut"));

        Intent in = new Intent(getActivity(), SplashActivity.class);
        startActivity(in);
        getActivity().finish();
    }

    @Override
    public void onLogoutClicked()
    {
        FlurryHelper.getInstance().logEvent("logout_manual");
        onLogOut(false);
    }

    @Override
    public boolean onLongClick(View v)
    {
        int id = v.getId();
        return false;
    }

    /**
     * Only logs the immobilize item and returns false; in the toolbar path the anonymous listener
     * in setUpUi replaced this one.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item)
    {
        if (item.getItemId() == R.id.action_immobalize)
        {
            Log.e(TAG, "action_immobalize");
        }
        return false;
    }

    /**
     * Both immobilizer items set isStandardImmobalizerClicked and then ask for the password.
     * onPasswordVerifiedCallback then calls navigateToActivityImmobalizer, which picks the output
     * extra from that flag.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {

            case R.id.action_share:
                Log.e(TAG, "action_share");
                navigateToMapMyIndiaMap();
                break;
            case R.id.action_immobalize:
                Log.e(TAG, "action_immobalize");
                isStandardImmobalizerClicked = true;
                if (mDialogHandler != null)
                {
                    mDialogHandler.showVerifyPasswordDialog(this);
                }
                break;
            case R.id.action_delayed_immobalize:
                isStandardImmobalizerClicked = false;
                if (mDialogHandler != null)
                {
                    mDialogHandler.showVerifyPasswordDialog(this);
                }
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPasswordVerifiedCallback()
    {
        // Opening the immobilizer screen happens only through this callback, after the password
        // dialog has been confirmed.
        navigateToActivityImmobalizer();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        setHasOptionsMenu(true);
        // Reloads the ETA target on each resume so the delete menu item and later setUpValues
        // calls see the current stored value.
        setEtaData();
        Log.e(TAG, "onResume");
        //show the overlay while storage permission is not granted
        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
        {
            // Without storage permission the map overlay is shown; granting it later hides the
            // overlay on the next resume.
            mapOverlayLayout.setVisibility(View.VISIBLE);
        } else
        {
            mapOverlayLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Saves the id under the same key that onCreate reads back.
        outState.putString("vehicle_id", vehicleID);
    }

    @Override
    public void onVehicleAlarmLogResponse(AlertDataResponseAll alertDataResponseAll)
    {
        // An empty timestamp means no unplugged alarm was found, and nothing is repainted.
        String alertTimeTamp = "";
        if (alertDataResponseAll != null && alertDataResponseAll.getMmitrackerv3Alertdata() != null && alertDataResponseAll.getMmitrackerv3Alertdata().size() > 0)
        {
            IntouchLogs.d(TAG, "Hi " + alertDataResponseAll.getMmitrackerv3Alertdata().size());

            // The loop does not stop at the first match. The last unplugged alarm (type 23) in
            // the list supplies the timestamp. Every alert type must parse as an integer, or
            // Integer.valueOf throws.
            for (int i = 0; i < alertDataResponseAll.getMmitrackerv3Alertdata().size(); i++)
            {
                int totoalAlert = Integer.valueOf(alertDataResponseAll.getMmitrackerv3Alertdata().get(i).getAlerttype());
                if (totoalAlert == DEVICE_UNPLUGGED_ALARM_TYPE_ID)
                {
                    alertTimeTamp = alertDataResponseAll.getMmitrackerv3Alertdata().get(i).getTimestamp();
                }
            }

            // The empty first branch skips null or empty timestamps. Otherwise the timestamp is
            // parsed as seconds; one hour old gives 3,600,000 ms, under 7,200,000 ms, so the SOS
            // background is applied. A non-numeric value throws from Long.valueOf.
            if (alertTimeTamp == null || alertTimeTamp.equals("") || alertTimeTamp.length() <= 0);
            else if (System.currentTimeMillis() - (Long.valueOf(alertTimeTamp) * 1000L) < CONSTANT_TIME_DIFF)
            {
                sosAlarmPressed = true;
                if (sosAlarmPressed)
                {
                    if (mapAreaView != null)
                        mapAreaView.setBackgroundResource(R.drawable.sos_gradient_drawable);
                    if (getActivity() != null)
                        view_info_strip.setBackgroundColor(getActivity().getResources().getColor(R.color.bar_color_vehicle_info));
                }
            }
        }
    }

    @Override
    public void onVehicleReportResponse(DriveResponseIntouch drive)
    {
        // sum is cleared even when the response is empty, in which case the strip is left as it
        // was but the next setUpValues hides it.
        sum = 0;
        if (drive != null && drive.getMmiDrive() != null && drive.getMmiDrive().size() > 0)
        {
            vehicleReportModels = drive;
            for (int i = 0; i < drive.getMmiDrive().size(); i++)
            {
                // Each drive distance is rounded to one decimal before it is added. Two drives of
                // 1.26 km therefore sum to 1.3 + 1.3 = 2.6 km, not 2.5 km. The rounding is done
                // numerically, so it does not depend on the locale's decimal separator.
                double ff = Math.rint(Double.valueOf(drive.getMmiDrive().get(i).getDistance()) * 10) / 10;
                sum += ff;
            }
            // A positive total shows the strip with one decimal, so 2.6 shows as "2.6 Km".
            if (sum > 0)
            {
                distanceInfoStrip.setVisibility(View.VISIBLE);
                distanceTravelledTextView.setText("" + singlePlaceDecimalFormat.format(sum) + " Km");
            } else
            {
                distanceInfoStrip.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Parses the stored ETA JSON for this vehicle into mStopData; Gson returns null for a null
     * string, meaning no ETA. The delete item is updated only once a menu has been built.
     */
    public void setEtaData()
    {
        //get the eta data here
        Gson gson = new Gson();
        mStopData = gson.fromJson(Utils.getEtaData(getActivity(), vehicleID), Stop.class);
        Log.e(TAG, "onReusme-> " + mStopData + " , " + this.menuDelete);
        if (this.menuDelete != null)
        {
            if (mStopData == null)
            {
                this.menuDelete.setVisible(false);
                if (menu_delete != null)
                    menu_delete.setVisibility(View.GONE);
            } else
            {
                if (menu_delete != null)
                    menu_delete.setVisibility(View.VISIBLE);
                this.menuDelete.setVisible(true);
            }
        }
    }

    /**
     * Reads this vehicle's row from the position provider and fills every dynamic view. It then
     * starts the alarm and drive requests and shows the distance strip from the last drive sum.
     * The cursor is closed in the finally block, and afterwards the ETA strip is hidden whenever
     * the collapsed tab is showing.
     */
    public void setUpValues(boolean isFromVehicleData)
    {
        // Registered again on every call, so each refresh sizes the white backing view to the
        // current content height once.
        infoContentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
        {
            @Override
            public void onGlobalLayout()
            {
                int width = infoContentView.getWidth();
                int height = infoContentView.getHeight();

                ViewGroup.LayoutParams params = transparentWhiteView.getLayoutParams();
                params.height = height;
                transparentWhiteView.setLayoutParams(params);
                infoContentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        // Both the open and closed states use the same fractions of infoHeight: half with the ETA
        // strip visible, three quarters otherwise.
        if (infoHolder.isOpened())
        {
            if (eta_strip_relative_layout.getVisibility() == View.VISIBLE)
            {
                mapFragment.setMarkerToCenter(infoHeight * 1 / 2);
            } else
            {
                mapFragment.setMarkerToCenter(infoHeight * 3 / 4);
            }
        } else
        {
            if (eta_strip_relative_layout.getVisibility() == View.VISIBLE)
            {
                mapFragment.setMarkerToCenter(infoHeight / 2);
            } else
            {
                mapFragment.setMarkerToCenter(infoHeight * 3 / 4);
            }
        }
        AllVehiclePositionSelection allVehiclePositionSelection;
        AllVehiclePositionCursor cursor;
        allVehiclePositionSelection = new AllVehiclePositionSelection();
        // The query is filtered by vehicle id and only the first row is read.
        allVehiclePositionSelection.vehicleId(vehicleID);
        cursor = allVehiclePositionSelection.query(getActivity().getContentResolver());
        try
        {

        // School-bus mode is taken from Utils.getIsSchoolBus and decides both the hidden views and
        // whether the alarm section runs.
        boolean isSchoolBus = Utils.getIsSchoolBus(getActivity());//this is for making school bus tracking specific alone

        if (cursor != null && cursor.getCount() > 0)
        {
            cursor.moveToFirst();
            getString(R.string.is_safe);

            // Nullable columns are copied only when present, so missing values keep whatever the
            // previous refresh set.
            if (cursor.getHasTrackingDevice() != null)
            {
                showImmobalizerMenu = cursor.getHasTrackingDevice();
            }
            if (cursor.getHasMessagingDevice() != null)
            {
                showDelayedImmobalizerMenu = cursor.getHasMessagingDevice();
            }
            if (cursor.getDigitalOutputs() != null)
            {
                dOutputOne = cursor.getDigitalOutputs();
            }
            if (cursor.getFirstRegistration() != null)
            {
                dOutputTwo = cursor.getFirstRegistration();
            }
            if (cursor.getDeviceType() != null && !TextUtils.isEmpty(cursor.getDeviceType()))
            {
                deviceType = cursor.getDeviceType();
            }
            // Any department value other than "1", including null, makes this false.
            isBusAdmin = cursor.getDepartment() != null && cursor.getDepartment().equalsIgnoreCase("1");

            if (isSchoolBus)
            {
                //uses school bus, so some views are hidden
                viewVisibiltyBasedOnBus();
            } else
            {
                //for generic and non school buses
                if (deviceType != null && !deviceType.equals("") && !deviceType.isEmpty())
                {
                    // SAFE_MATE hides the engine row and swaps the care button for the details
                    // button; every other type shows the engine row again.
                    if (deviceType != null && deviceType.equalsIgnoreCase(DeviceTypeUtil.DEVICE_TYPE_SAFE_MATE))
                    {
                        //for safemate show the safemate details card
                        if (linearEngine.getVisibility() == View.VISIBLE)
                        {
                            linearEngine.setVisibility(View.GONE);
                        }
                        car_care_button_layout.setVisibility(View.GONE);
                        car_care_button_layout_safemate.setVisibility(View.VISIBLE);
                        carAlarmsButton.setText(getResources().getString(R.string.txt_alarm_heading));
                    } else
                    {
                        if (linearEngine.getVisibility() == View.GONE)
                        {
                            linearEngine.setVisibility(View.VISIBLE);
                        }
                    }
                    // The bus labels replace all the device-type layouts below, which run only for
                    // non-admin users.
                    if (isBusAdmin)
                    {
                        setUpUiForBusType();
                    } else
                    {
                        // Only the matching device types change the layout; any other type keeps
                        // the default car layout.
                        if (deviceType != null && deviceType.equalsIgnoreCase(DeviceTypeUtil.DEVICE_TYPE_ROVER_BIKE))
                        {
                            setUpUiForDevType(deviceType);
                        } else if (deviceType != null && (deviceType.equalsIgnoreCase(DeviceTypeUtil.DEVICE_TYPE_ROVER_200)
                                || deviceType.equalsIgnoreCase(DeviceTypeUtil.DEVICE_TYPE_ROVER_110)
                                || deviceType.equalsIgnoreCase(DeviceTypeUtil.DEVICE_TYPE_VT11)))
                        {
                            //battery voltage percentage is not to be shown
                            battery_text_view_layout.setVisibility(View.GONE);
                        } else if (deviceType != null && deviceType.equalsIgnoreCase(DeviceTypeUtil.DEVICE_TYPE_ROVER_LITE))
                        {
                            car_care_button_layout.setVisibility(View.GONE);
                            car_alarms_button_layout.setVisibility(View.GONE);
                            alarmInfoStrip.setVisibility(View.GONE);
                            //battery voltage percentage is not to be shown
                            battery_text_view_layout.setVisibility(View.GONE);
                        } else if (deviceType != null && deviceType.equalsIgnoreCase(DeviceTypeUtil.DEVICE_TYPE_WORK_MATE))
                        {
                            infoContainerVehicle.setVisibility(View.GONE);
                            infoContainerPeople.setVisibility(View.VISIBLE);
                            linearEngine.setVisibility(View.GONE);
                            myVehiclePulse.setText("" + getResources().getString(R.string.txt_device_pulse));
                            myCarLocation.setText("" + getResources().getString(R.string.txt_device_location));
                        } else if (deviceType != null && deviceType.equalsIgnoreCase(DeviceTypeUtil.DEVICE_TYPE_MAP_BEACON))
                        {
                            infoContainerVehicle.setVisibility(View.GONE);
                            infoContainerPeople.setVisibility(View.GONE);
                            if (peopleTaskLayout.getVisibility() == View.VISIBLE)
                            {
                                peopleTaskLayout.setVisibility(View.GONE);
                            }
                            linearEngine.setVisibility(View.GONE);//engine on/off status not required
                            alarmInfoStrip.setVisibility(View.GONE);
                            myVehiclePulse.setText("" + getResources().getString(R.string.txt_device_pulse));
                            myCarLocation.setText("" + getResources().getString(R.string.txt_device_location));
                        }
                    }
                }
            }

            // With an ETA target the strip is shown and a distance request runs from the cursor
            // position to the stop; without one the strip is hidden.
            if (mStopData != null)
            {
                if (eta_strip_relative_layout.getVisibility() == View.GONE)
                {
                    eta_strip_relative_layout.setVisibility(View.VISIBLE);
                }
                stopDataLocation = new ArrayList<>();
                stopDataLocation.clear();
                stopDataLocation.add(new GeoPoint(mStopData.getGeoPoint().getLatitude(), mStopData.getGeoPoint().getLongitude()));
                GeoPoint deviceActualLocation = new GeoPoint(cursor.getLatitude(), cursor.getLongitude());
                setDistanceData(deviceActualLocation, stopDataLocation);
            } else
            {
                eta_strip_relative_layout.setVisibility(View.GONE);
            }

            //dim the view when there is no gprs status
            if (cursor.getGprsStatusTime() != null && cursor.getGprsStatusTime() > 0)
            {
                // WORK_MATE devices use the people overlay and every other type the vehicle
                // overlay; a positive GPRS status time hides it, and a missing or zero time shows
                // it.
                if (cursor.getDeviceType() != null && cursor.getDeviceType().equals(DeviceTypeUtil.DEVICE_TYPE_WORK_MATE))
                {
                    if (fullScreenOverlayLayoutPeople.getVisibility() == View.VISIBLE)
                    {
                        fullScreenOverlayLayoutPeople.setVisibility(View.GONE);
                    }
                } else
                {
                    if (fullScreenOverlayLayout.getVisibility() == View.VISIBLE)
                    {
                        fullScreenOverlayLayout.setVisibility(View.GONE);
                    }
                }
                // Share coordinates and the map trail advance only with a positive GPRS status
                // time, so sharing keeps the last position read under that condition.
                url_latitude = cursor.getLatitude();
                url_longitude = cursor.getLongitude();
                if (cursor.getCourse() != null)
                {
                    // A missing course is passed as 0.
                    setUpArrayListForDottedPolyline(new GeoPoint(cursor.getLatitude(), cursor.getLongitude()), cursor.getCourse());
                } else
                {
                    setUpArrayListForDottedPolyline(new GeoPoint(cursor.getLatitude(), cursor.getLongitude()), 0);
                }
            } else
            {
                if (cursor.getDeviceType() != null && cursor.getDeviceType().equals(DeviceTypeUtil.DEVICE_TYPE_WORK_MATE))
                {
                    if (fullScreenOverlayLayoutPeople.getVisibility() == View.GONE)
                    {
                        fullScreenOverlayLayoutPeople.setVisibility(View.VISIBLE);
                    }
                } else
                {
                    if (fullScreenOverlayLayout.getVisibility() == View.GONE)
                    {
                        fullScreenOverlayLayout.setVisibility(View.VISIBLE);
                    }
                }
            }

            // With a registration number the uppercased value fills both strip lines and the
            // device id text; without one both registration lines are hidden.
            if (cursor.getRegistrationNumber() != null && cursor.getRegistrationNumber().length() > 0)
            {
                if (getActivity() != null)
                    deviceIDTextView.setText("" + getActivity().getString(R.string.txt_reg_title) + cursor.getRegistrationNumber().toUpperCase());
                registrationNameTopTextView.setVisibility(View.VISIBLE);
                registrationNameTextView.setVisibility(View.VISIBLE);
                registrationNameTopTextView.setText(cursor.getRegistrationNumber().toUpperCase());
                registrationNameTextView.setText(cursor.getRegistrationNumber().toUpperCase() + "");
            } else
            {
                deviceIDTextView.setText("Registration No: ");
                registrationNameTopTextView.setVisibility(View.GONE);
                registrationNameTextView.setVisibility(View.GONE);
            }
            vehicleName = cursor.getName();
            nameTextView.setText("" + vehicleName);
            // Today's mileage is written here, but the sum check at the end of this method then
            // sets the strip's visibility and text from the drive total.
            if (cursor.getTodaysMileage() != null && cursor.getTodaysMileage() > 0)
            {
                distanceInfoStrip.setVisibility(View.VISIBLE);
                distanceTravelledTextView.setText("" + Utils.getLength(cursor.getTodaysMileage()));
            } else
            {
                distanceInfoStrip.setVisibility(View.GONE);
            }
            // A stored address is used unless it is null, empty or the text "null"; otherwise the
            // address is looked up when both coordinates are positive, and cleared if not.
            if (cursor.getAddress() != null && cursor.getAddress().length() > 0 && !cursor.getAddress().equals("null"))
            {
                addressTopTextView.setText("" + cursor.getAddress());
            } else
            {
                if (cursor.getLatitude() > 0 && cursor.getLongitude() > 0)
                {
                    getAddress(cursor.getLatitude(), cursor.getLongitude(), addressTopTextView);
                } else
                {
                    addressTopTextView.setText("");
                }
            }
            nameStripTextView.setText("" + cursor.getName());

            if (cursor.getPositionUtc() != null && cursor.getPositionUtc() > 0)
            {
                // Position and GPRS times are stored in seconds and scaled to milliseconds for the
                // relative-time views.
                timeTextView.setReferenceTime(cursor.getPositionUtc() * 1000);
            }

            if (cursor.getGprsStatusTime() != null && cursor.getGprsStatusTime() > 0)
            {
                IntouchLogs.d(TAG, "GPRSstatustime: " + cursor.getGprsStatusTime());
                locationUTCTextView.setReferenceTime(cursor.getGprsStatusTime() * 1000);
            } else
            {
                locationUTCTextView.setText("");
            }
            String deviceName = "";
            if (cursor.getDevicetypename() != null && cursor.getDevicetypename().length() > 0)
            {
                deviceName = cursor.getDevicetypename();
            } else
            {
                deviceName = "DriveMate";
            }
            // Red indicator and disconnected message when the GPRS time is missing or older than
            // 20 minutes (1,200,000 ms). A 25-minute-old time is red; a 5-minute-old time is
            // green. Without a device type name a fixed default name is used in the message.
            if (cursor.getGprsStatusTime() == null || (System.currentTimeMillis() - (cursor.getGprsStatusTime() * 1000)) > 20 * 60 * 1000)
            {
                locationUTCTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.gprs_red_indicator, 0, 0, 0);
                messageTextView.setText(getString(R.string.drivemate_is_disconnected, deviceName));
            } else
            {
                locationUTCTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.gprs_green_indicator, 0, 0, 0);
                messageTextView.setText(getString(R.string.drivemate_is_connected, deviceName));
            }
            if (cursor.getGprsStatusTime() == null || (System.currentTimeMillis() - (cursor.getGprsStatusTime() * 1000)) > 20 * 60 * 1000)
            {
                getString(R.string.may_not_be_safe);
            } else if (cursor.getBatteryPercent() <= 10)
            {
                getString(R.string.safemate_battery_critical);
            }
            // The toolbar title is the uppercased vehicle name.
            if (mToolbarTitle != null && cursor.getName() != null)
            {
                mToolbarTitle.setText(cursor.getName().toUpperCase());
            }
            _nameText = cursor.getName();//this would be used for sharing name
            // set the profile image and text here

            int colorTile = PHOTO_TEXT_BACKGROUND_COLORS[(int) getRandomNumber() % PHOTO_TEXT_BACKGROUND_COLORS.length];
            // A new random tile colour is chosen on every refresh; an empty name shows a person
            // icon, otherwise the first letter uppercased in the default locale.
            if (TextUtils.isEmpty(_nameText))
            {
                profileThumbImageView.setImageResource(R.drawable.ic_person_white_120dp, colorTile);
            } else
            {
                String profileText;
                if (TextUtils.isEmpty(_nameText))
                    profileText = "";
                else
                {
                    profileText = _nameText.substring(0, 1)
                            .toUpperCase(Locale.getDefault());

                }
                profileThumbImageView.setTextAndBackgroundColor(profileText, colorTile);

            }

            new ArrayList<>();
            String address = cursor.getAddress() == null ? "" : cursor.getAddress();
            if (address != null)
            {
                address.trim().length();
            }

            // The alarm section runs only outside school-bus mode.
            if (!isSchoolBus)
            {
                // not school bus logic
                String alertTitle = "";
                String alarmCurrentData;
                // Alarm type 26 builds its title from the geofence entry or exit text that matches
                // the alarm's current data; any other value leaves the title empty.
                if (cursor.getAlarmType() != null && cursor.getAlarmCurrentData() != null && cursor.getAlarmType() == 26)
                {
                    alarmCurrentData = String.valueOf(cursor.getAlarmCurrentData());
                    if (alarmCurrentData.equalsIgnoreCase(Utils.GEOFENCE_ENTRY))
                    {
                        alertTitle = getActivity().getString(R.string.txt_geofence_entry_msg);
                    } else if (alarmCurrentData.equalsIgnoreCase(Utils.GEOFENCE_EXIT))
                    {
                        alertTitle = getActivity().getString(R.string.txt_geofence_exit_msg);
                    }
                }
                IntouchLogs.d(TAG, cursor.getAlarmType() + " - " + cursor.getGeozoneId());
                // A null device type and every type except ROVER_LITE show the strip for alarm
                // types above 0; ROVER_LITE keeps the strip hidden as set earlier.
                if (deviceType == null)
                {
                    if (cursor.getAlarmType() != null && cursor.getAlarmType() > 0)
                    {
                        alarmInfoStrip.setVisibility(View.VISIBLE);
                        if (cursor.getAlarmType() != null && cursor.getAlarmType() == 26)
                        {
                            if (cursor.getGeozoneName() != null)
                                alarmTitleTextView.setText("" + alertTitle + "\n" + cursor.getGeozoneName().toUpperCase().trim() + "");
                        } else
                        {
                            alarmTitleTextView.setText("" + Utils.getAlarmNAme(cursor.getAlarmType()) + " " + Utils.getAlertCurData(cursor.getAlarmType(), cursor.getAlarmCurrentData(), cursor.getOverspeedlimit()));
                        }
                    } else
                    {
                        alarmInfoStrip.setVisibility(View.GONE);
                    }
                } else if (deviceType != null && !deviceType.equalsIgnoreCase(DeviceTypeUtil.DEVICE_TYPE_ROVER_LITE))
                {
                    if (cursor.getAlarmType() != null && cursor.getAlarmType() > 0)
                    {
                        alarmInfoStrip.setVisibility(View.VISIBLE);
                        if (cursor.getAlarmType() != null && cursor.getAlarmType() == 26)
                        {
                            if (cursor.getGeozoneName() != null)
                                alarmTitleTextView.setText("" + alertTitle + "\n" + cursor.getGeozoneName().toUpperCase().trim() + "");
                        } else
                        {
                            alarmTitleTextView.setText("" + Utils.getAlarmNAme(cursor.getAlarmType()) + " " + Utils.getAlertCurData(cursor.getAlarmType(), cursor.getAlarmCurrentData(), cursor.getOverspeedlimit()));
                        }
                    } else
                    {
                        alarmInfoStrip.setVisibility(View.GONE);
                    }
                }
                // The alarm time is written only while the strip is visible, in the 12-hour format
                // from Utils.
                if (cursor.getAlarmTimestamp() != null && cursor.getAlarmTimestamp() > 0 && alarmInfoStrip.getVisibility() == View.VISIBLE)
                {
                    alarmAlarmTimeTextView.setText(Utils._12datetiemFormat.format(new Date(cursor.getAlarmTimestamp() * 1000L)));
                }
                if (cursor.getAlarmType() != null && cursor.getAlarmType() > 0)
                {

                    // Type 24 gets a grey "!" tile; other types get an icon from Utils, but only
                    // when current data and a device type exist.
                    if (cursor.getAlarmType() == 24)
                    {
                        alarmIcon.setTextAndBackgroundColor("!", Color.GRAY);
                    } else if (cursor.getAlarmCurrentData() != null && cursor.getAlarmType() > 0 && deviceType != null)
                    {
                        alarmIcon.setImageResource(Utils.getIconPath(cursor.getAlarmType(), String.valueOf(cursor.getAlarmCurrentData()), deviceType), Color.GRAY);
                    }
                }

                // Type 46 or the unplugged type, with a timestamp younger than 2 hours, sets the
                // SOS flag.
                if (cursor.getAlarmType() != null && cursor.getAlarmType() > 0 && cursor.getAlarmTimestamp() != null && cursor.getAlarmTimestamp() > 0)
                {
                    if ((cursor.getAlarmType() == 46 || cursor.getAlarmType() == DEVICE_UNPLUGGED_ALARM_TYPE_ID) && System.currentTimeMillis() - (Long.valueOf(cursor.getAlarmTimestamp()) * 1000L) < CONSTANT_TIME_DIFF)
                    {
                        sosAlarmPressed = true;
                    }
                }
            }

            // The SOS look is a gradient behind the map area and a different info strip colour;
            // without SOS the map area background is transparent.
            if (sosAlarmPressed)
            {
                StringBuilder builder = new StringBuilder();
                builder.append(getString(R.string.panic_button_pressed_message));
                builder.append(" @ ");
                builder.append(simpleDateFormat.format(new Date(cursor.getAlarmUtcStart() * 1000)));
                mapAreaView.setBackgroundResource(R.drawable.sos_gradient_drawable);
                if (getActivity() != null)
                    view_info_strip.setBackgroundColor(getActivity().getResources().getColor(R.color.bar_color_vehicle_info));
            } else
            {
                infoHolder.isOpened();
                mapAreaView.setBackgroundResource(R.color.transparent);
            }

            // Each pulse label is a title with a smaller, grey second line, such as "Engine"
            // followed by "on" or "off".
            Spanny engineLabel = new Spanny("Engine");
            engineLabel.append("\n" + (cursor.getEngineStatus()
                    ? "on" : "off"), new RelativeSizeSpan(0.9f), new ForegroundColorSpan(getActivity().getResources().
                    getColor(R.color.light_gray_text_color)));
            engineTextView.setText(engineLabel);

            //for battery voltage
            double lessThanVal = BATTERY_CONSTANT;
            // intValue drops any fraction. The three mobile types treat the value as a percentage,
            // and other devices as millivolts divided by 1000: 12,600 gives "12.6 V", and 9,800
            // gives 9.8 V, which is at or below 10 and turns red.
            int batteryVal = cursor.getMainPowerVoltage().intValue();

            String unit = " V";
            double value = (double) batteryVal;
            //if mobile then use constant battery percentage of 15%.
            if (cursor.getDeviceType() != null && (cursor.getDeviceType().equals(DeviceTypeUtil.DEVICE_TYPE_WORK_MATE)
                    || cursor.getDeviceType().equalsIgnoreCase(DeviceTypeUtil.DEVICE_TYPE_SAFE_MATE)
                    || cursor.getDeviceType().equalsIgnoreCase(DeviceTypeUtil.DEVICE_TYPE_MAP_BEACON)))
            {
                // Mobile devices compare against 15 %, so a value of 14 shows "14 %" in red.
                lessThanVal = BATTERY_CONSTANT_MOBILE;
                unit = " %";
                value = batteryVal;
            } else
            {
                lessThanVal = BATTERY_CONSTANT;
                unit = " V";
                value = (double) batteryVal / (double) 1000;
            }

            Spanny batteryLabel = new Spanny("Battery");
            batteryLabel.append("\n" + (singlePlaceDecimalFormat.format(value) + unit), new RelativeSizeSpan(0.9f), new ForegroundColorSpan(getActivity().getResources().
                    getColor(R.color.light_gray_text_color)));
            batteryTextView.setText(batteryLabel);

            //Below code is used to change battery status if less than constant value.
            Drawable background = getResources().getDrawable(R.drawable.ic_device_battery_charging_full);
            // The comparison includes the threshold, so exactly 10 V or 15 % is already red.
            if (value <= lessThanVal)
            {
                background.setColorFilter(new PorterDuffColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP));
                batteryTextView.setCompoundDrawablesWithIntrinsicBounds(background, null, null, null);
            } else
            {
                background.setColorFilter(new PorterDuffColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP));
                batteryTextView.setCompoundDrawablesWithIntrinsicBounds(background, null, null, null);
            }

            Spanny speedLabel = new Spanny("Speed");
            // Any speed above 0 shows "<speed> km/h", and 0 or less shows "Stationary".
            String speedConcatString = "\n" + (cursor.getSpeed() > 0 ? cursor.getSpeed() + " km/h" : "Stationary");
            speedLabel.append(speedConcatString, new RelativeSizeSpan(0.9f), new ForegroundColorSpan(getActivity().getResources().
                    getColor(R.color.light_gray_text_color)));
            speedTextView.setText(speedLabel);


            // Coordinates are shown only when both are positive; otherwise the text and the share
            // copy are cleared.
            if (cursor.getLatitude() != null && cursor.getLatitude() > 0 && cursor.getLongitude() != null && cursor.getLongitude() > 0)
            {
                latitudeLongitudeTextView.setText(decimalFormat.format(cursor.getLatitude()) + "° N" + ", " + decimalFormat.format(cursor.getLongitude()) + "° E");
                carLatLongShareContent = decimalFormat.format(cursor.getLatitude()) + "° N" + ", " + decimalFormat.format(cursor.getLongitude()) + "° E";
            } else
            {
                carLatLongShareContent = "";
                latitudeLongitudeTextView.setText("");
            }
            // The GPS line shows a prefix and a relative time from the GPS status time in seconds;
            // a missing time leaves the old reference.
            if (getActivity() != null)
                gpsInfoTextView.setPrefix(getActivity().getResources().getString(R.string.txt_gps_lastUpdate));

            gpsInfoTextView.setSuffix("");
            IntouchLogs.d(TAG, "GPSstatustime: " + cursor.getGpsStatusTime());
            if (cursor.getGpsStatusTime() != null)
                gpsInfoTextView.setReferenceTime(cursor.getGpsStatusTime() * 1000);
        }
        // Alarm and drive requests run for every type except WORK_MATE, even when the cursor had
        // no row, using the deviceType left from earlier.
        if (deviceType == null || !deviceType.equals(DeviceTypeUtil.DEVICE_TYPE_WORK_MATE))
        {
            hitAlarmApi();
            hitDriveApi();
        }

        // The strip follows the total from the last drive response, whatever the cursor's mileage
        // said above.
        if (sum > 0)
        {
            distanceInfoStrip.setVisibility(View.VISIBLE);
            distanceTravelledTextView.setText("" + singlePlaceDecimalFormat.format(sum) + " Km");
        } else
        {
            distanceInfoStrip.setVisibility(View.GONE);
        }
        } finally
        {
            // The cursor is closed in this finally block. It stays open until every view
            // above has been filled or an exception has stopped the filling.
            if (cursor != null && !cursor.isClosed())
            {
                cursor.close();
            }
        }
        // A visible collapsed tab wins over the ETA branch above, so a strip the user collapsed
        // stays hidden across refreshes.
        if (eta_collased_view.getVisibility() == View.VISIBLE)
        {
            eta_strip_relative_layout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the ETA delete confirmation with this fragment as the DialogCustomListener whose
     * onCustomDialogClick removes the ETA; it does nothing when detached.
     */
    public void showDialog()
    {
        if (getActivity() == null)
        {
            return;
        }

        new DialogHandler(getActivity()).showCustomDialogForEta(this, getString(R.string.eta_delete_confirmation_msg));
    }

    /**
     * Toggles the panel between open and closed; the argument is not read.
     */
    public void showHideInfoPanel(boolean isFromMapClick)
    {
        if (infoHolder.isOpened())
        {
            infoHolder.closeLayer(true);
        } else
        {
            infoHolder.openLayer(true);
        }
    }

    /**
     * Logs the direction search event, then opens the directions screen with the vehicle id and
     * device type.
     */
    public void startDirection()
    {
        FlurryHelper.getInstance().logEvent("direction_search");
        navigateToActivityDirection();
    }

    /**
     * Errors reported through the listener interfaces are ignored; no view changes.
     */
    @Override
    public void onError(String msg)
    {

    }
}
