/*
 * Shows one vehicle's event history on a map and plays it back along a seek bar. A report request
 * started in onCreateView returns through onVehicleReportResponse. That method hands the events to
 * drawOrRefreshPath, which places numbered point markers plus alarm and harsh-driving markers on a
 * worker thread, and it stores the events by index so seek bar progress n maps to the n-th event.
 * Moving the seek bar by touch, with the hold-to-repeat buttons or with the playback Timer runs
 * getVehicleReportEntity, which moves a single playback marker, and refreshes the date, speed,
 * address and harsh badge. While markers are built, rightDrawerDefaultCheckedModel records which
 * alarm and harsh types occur, toggleCheckboxes disables the filters for absent types and the host
 * receives the model; getRightDrawerFilters later applies the host's choices by fading matching
 * markers and switching tile sources.
 */
package com.weldazo.fleet.ui.fragments;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.CursorWrapper;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;

import com.weldazo.MapView;
import com.weldazo.MapmyIndiaMapView;
import com.weldazo.events.MapListener;
import com.weldazo.events.ScrollEvent;
import com.weldazo.events.ZoomEvent;
import com.weldazo.fleet.classutils.IconGenerator;
import com.weldazo.fleet.listeners.VehicleReportListenerIntouch;
import com.weldazo.fleet.model.RightDrawerActivityModel;
import com.weldazo.fleet.model.activity_drive_model.Alarm;
import com.weldazo.fleet.model.activity_drive_model.EventsIntouch;
import com.weldazo.fleet.model.activity_drive_model.EventsIntouchResponseAll;
import com.weldazo.fleet.model.activity_drive_model.RightDrawerDefaultCheckedModel;
import com.weldazo.fleet.modules.VehicleReportIntouch;
import com.weldazo.fleet.ui.ActivityPeopleActivity;
import com.weldazo.fleet.utils.Connectivity;
import com.weldazo.fleet.utils.DeviceTypeUtil;
import com.weldazo.fleet.utils.FireBaseHelper;
import com.weldazo.fleet.utils.IntouchLogs;
import com.weldazo.fleet.utils.OnTouchContinuousListener;
import com.weldazo.fleet.utils.Utils;
import com.weldazo.fleet.widgets.CircularContactView;
import com.weldazo.fleet.widgets.SegmentedControlButton;
import com.weldazo.intouch.R;
import com.weldazo.layers.Marker;
import com.weldazo.layers.PathOverlay;
import com.weldazo.safemate.provider.allvehicleposition.AllVehiclePositionSelection;
import com.weldazo.tiles.source.TileSource;
import com.weldazo.util.BoundingBoxE6;
import com.weldazo.util.GeoPoint;

import fr.castorflex.android.circularprogressbar.CircularProgressDrawable;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Receives report results and errors through VehicleReportListenerIntouch and handles the clicks
 * of its own buttons and check boxes. The attached context must implement RightDrawerListener, and
 * the casts in onVehicleReportResponse and onStop expect the hosting activity to be an
 * ActivityPeopleActivity.
 */
public class FragmentPeopleTimelineMap extends BaseFragment implements
        VehicleReportListenerIntouch, View.OnClickListener {
    private static final String TAG = FragmentPeopleTimelineMap.class.getSimpleName();
    /**
     * drawOrRefreshPath uses this box to decide which points get numbered markers and count toward
     * the camera bounds. Alarm and harsh markers are still placed for points outside it.
     */
    public static final BoundingBoxE6 INDIA_BOUNDS = new BoundingBoxE6(37.238124, 98.574512, 5.100697, 64.805223);
    /**
     * Constants
     */
    final int TIME_INTERVAL_PLAY = 300;
    private static final Set<String> valuesCar = new HashSet<String>(
            Arrays.asList("Sedan", "SUV", "Hatchback"));

    private static final Set<String> valuesColor = new HashSet<String>(Arrays.asList(
            "Orange", "Silver", "Blue", "Black", "White", "Red", "Gray"));
    /**
     * Read from saved state when it exists and otherwise from the fragment arguments. It is passed
     * to the report request and to the provider query in getVehicleReportEntity.
     */
    private String vehicleID;
    /**
     * Compared case-insensitively with DEVICE_TYPE_ROVER_BIKE. A match selects the bike overspeed
     * icon and skips harsh markers entirely, while null is treated as a non-bike device.
     */
    private String deviceType;
    //UI components
    private TextView latitudeLongitudeTextView;
    private TextView dateTimeTextView;
    private ProgressBar timeLineMap_Progress;
    /**
     * Container for the loading spinner and the error text. It stays visible on failure so the
     * message and the retry button can be seen.
     */
    private RelativeLayout relative_ProgressBar;
    private View vehicle_timeline_Strip_panel;
    /**
     * OSM Variables
     */
    private MapView mMapView;
    private RelativeLayout mapOverlayLayout;
    private TextView textView_Error_Msg;
    private Button button_Try_Again;
    /**
     * Seekbar Slider
     */
    private SeekBar mSeekBar;
    private ImageButton playPuaseButton, forwardButton, reverseButton;
    /**
     * Last seek bar position that getVehicleReportEntity rendered; it stays -1 until the first
     * event is shown.
     */
    int lastProgress = -1;

    /**
     * Time fro and to
     */
    private long from, to;
    /**
     * Maps seek bar progress to the event at the same index in the response list, with keys 0 to
     * size-1 to match the seek bar maximum of size-1. It stays null until the first non-empty
     * response.
     */
    private HashMap<Integer, EventsIntouch> vehicleReportModelHashMap;
    /**
     * Linear Layout
     */
    private LinearLayout harshTypeLayout;
    private LinearLayout alarmsLayout;
    SimpleDateFormat _12HRSSimpleDateFormat = new SimpleDateFormat(
            "dd MMM,yyyy hh:mm a", Locale.getDefault());
    /**
     * Formats coordinates with at most four fraction digits, dropping trailing zeros, so 12.971598
     * becomes 12.9716 and 77.5 stays 77.5.
     */
    DecimalFormat decimalFormat = new DecimalFormat("#.####");
    private TextView speed_text_view;

    //OSM UI Buttons
    private SegmentedControlButton traffic_radio;
    private SegmentedControlButton satellite_radio;

    //Harsh UI Buttons
    private SegmentedControlButton ha_checkbox;
    private SegmentedControlButton hb_checkbox;
    private SegmentedControlButton hc_checkbox;
    private Button appSettingsBtn;
    //Alarms UI Buttons
    private AppCompatCheckBox ignition_checkbox;
    private AppCompatCheckBox overspeed_checkbox;
    private AppCompatCheckBox stoppage_checkbox;
    private AppCompatCheckBox geofence_checkbox;
    private AppCompatCheckBox dev_unplug_checkbox;
    private CheckBox cb_ha;
    private CheckBox cb_hb;
    private CheckBox cb_hc;
    private RelativeLayout timelineOverlayLayout;

    /**
     * The most recent path built by addPolyline; the map listener only reads it to log its
     * visibility.
     */
    PathOverlay pathOverlay;
    /**
     * The single playback marker. getVehicleReportEntity creates it lazily and then reuses it, and
     * play centres the map on it when playback starts.
     */
    Marker marker = null;
    /**
     * Set true by handler message 1 and false by message 2; play reads it to decide between
     * starting and stopping.
     */
    boolean isPlaying = false;

    /**
     * Inflated hidden in onCreateOptionsMenu and made visible once a non-empty report arrives.
     */
    MenuItem hamburgerMenuItem = null;
    boolean overlayFlag = false;
    boolean overlayFlag1 = false;
    ArrayList<Marker> myMarker = new ArrayList<Marker>();
    /**
     * Flags for each filter type found in the loaded events. setUpAlarmMarkers and
     * setUpHarshMarkers set them true, toggleCheckboxes reads them, and the whole model is handed
     * to the host listener.
     */
    private RightDrawerDefaultCheckedModel rightDrawerDefaultCheckedModel;
    /**
     * Badge area for the harsh event at the current seek position. onCreateView starts it
     * invisible and onProgressChanged shows or hides it.
     */
    private View harshViewContainer = null;
    private TextView harshTextView;
    private CircularContactView harshCCVView;

    /**
     * Removes every overlay, paths and markers alike. Any exception thrown while removing is
     * printed and swallowed.
     */
    private void clearMap() {

        try {
            int n = mMapView.getOverlays().size();
            // Walks from the last index down, so each removal leaves the indices still to be
            // visited unchanged.
            for (int i = n - 1; i >= 0; i--) {
                mMapView.getOverlays().remove(i);
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set when playback runs past the last event and cleared by the next play call; apart from a
     * log line, nothing else reads it.
     */
    private boolean isfirstTime = false;

    /**
     * Turns off hardware acceleration for the map view
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void setHardwareAccelerationOff() {
        // Turn off hardware acceleration here, or in manifest
        mMapView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * Drives playback. Message 1 advances one step and message 2 stops, and the Timer started in
     * play sends message 1 once per tick. A Handler built without a looper argument runs its
     * messages on the looper of the thread that constructs the fragment.
     */
    Handler playPauseHandler = new Handler() {
        // Create handleMessage function
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Message ID: 1 advances playback, 2 stops it
            int status = msg.what;

            // Identifying status
            switch (status) {
                case 1:
                    isPlaying = true;
                    // Both sides are multiplied by the same positive constant, so this is progress
                    // < max. With max 9, progress 8 advances to 9, and the next tick at 9 takes
                    // the else branch.
                    if ((mSeekBar.getProgress() * TIME_INTERVAL_PLAY) < (mSeekBar.getMax() * TIME_INTERVAL_PLAY)) {
                        int position = mSeekBar.getProgress()
                                + 1;
                        // setProgress fires onProgressChanged, which moves the playback marker and
                        // refreshes the text fields for the new index.
                        mSeekBar.setProgress(position);
                        playPuaseButton.setImageResource(R.drawable.ic_action_av_pause);
                        final int zoom = mMapView.getZoomLevel();
                        IntouchLogs.d("Map Zoom Level", zoom + "");
                        // Playback forces a zoom of at least 15 and turns multi-touch off so the
                        // user cannot zoom while the marker moves; message 2 turns multi-touch
                        // back on.
                        if (mMapView != null && mMapView.getZoomLevel() < 15) {
                            mMapView.setZoom(15);
                            mMapView.setMultiTouchControls(false);
                        }
                    } else {
                        // Rewinding to 0 also fires onProgressChanged, so the first event is shown
                        // again before playback stops.
                        mSeekBar.setProgress(0);
                        isfirstTime = true;
                        playPauseHandler.sendEmptyMessage(2);

                    }
                    break;
                case 2:
                    // Cancelling the timer ends the ticks; otherwise each tick would keep sending
                    // message 1 and restart playback from 0.
                    if (timer != null) {
                        timer.cancel();
                    }
                    playPuaseButton.setImageResource(R.drawable.ic_action_av_play_arrow);
                    mMapView.setMultiTouchControls(true);
                    isPlaying = false;
                    break;
            }
        }
    };

    /**
     * Sets up views and listeners for UI Components
     *
     * @param v
     */

    void setupUI(View v) {
        alarmsLayout = (LinearLayout) getActivity().findViewById(R.id.alarms_layout);
        harshTypeLayout = (LinearLayout) getActivity().findViewById(R.id.harshTypeLayout);
        timelineOverlayLayout = (RelativeLayout) getActivity().findViewById(R.id.timelineOverlayLayout);

        // A fresh model on each view creation, so flags from an earlier report do not carry over.
        rightDrawerDefaultCheckedModel = new RightDrawerDefaultCheckedModel();

        mapOverlayLayout = v.findViewById(R.id.mapOverlayLayout);
        appSettingsBtn = v.findViewById(R.id.appSettingsBtn);
        appSettingsBtn.setOnClickListener(this);

        satellite_radio = getActivity().findViewById(R.id.satellite_radio);
        // Each segmented button below turns its text white while checked and back to the info-page
        // colour while unchecked.
        satellite_radio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (satellite_radio.isChecked()) {
                    satellite_radio.setTextColor(getResources().getColor(R.color.white));
                } else {
                    satellite_radio.setTextColor(getResources().getColor(R.color.text_color_info_page_value));
                }
            }
        });

        traffic_radio =  getActivity().findViewById(R.id.traffic_radio);
        traffic_radio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (traffic_radio.isChecked()) {
                    traffic_radio.setTextColor(getResources().getColor(R.color.white));
                } else {
                    traffic_radio.setTextColor(getResources().getColor(R.color.text_color_info_page_value));
                }
            }
        });

        hb_checkbox =  getActivity().findViewById(R.id.hb_checkbox);
        hb_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (hb_checkbox.isChecked()) {
                    hb_checkbox.setTextColor(getResources().getColor(R.color.white));
                } else {
                    hb_checkbox.setTextColor(getResources().getColor(R.color.text_color_info_page_value));
                }
            }
        });

        ha_checkbox =  getActivity().findViewById(R.id.ha_checkbox);
        ha_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (ha_checkbox.isChecked()) {
                    ha_checkbox.setTextColor(getResources().getColor(R.color.white));
                } else {
                    ha_checkbox.setTextColor(getResources().getColor(R.color.text_color_info_page_value));
                }
            }
        });

        hc_checkbox =  getActivity().findViewById(R.id.hc_checkbox);
        hc_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (hc_checkbox.isChecked()) {
                    hc_checkbox.setTextColor(getResources().getColor(R.color.white));
                } else {
                    hc_checkbox.setTextColor(getResources().getColor(R.color.text_color_info_page_value));
                }
            }
        });

        dev_unplug_checkbox =  getActivity().findViewById(R.id.dev_unplug_checkbox);
        geofence_checkbox =  getActivity().findViewById(R.id.geofence_checkbox);
        ignition_checkbox =  getActivity().findViewById(R.id.ignition_checkbox);
        overspeed_checkbox =  getActivity().findViewById(R.id.overspeed_checkbox);
        stoppage_checkbox =  getActivity().findViewById(R.id.stoppage_checkbox);

        // These three check boxes in the fragment layout are handled in onClick, which hides or
        // shows harsh markers directly without going through the host.
        cb_ha = v.findViewById(R.id.cb_ha);
        cb_ha.setOnClickListener(this);

        cb_hb = v.findViewById(R.id.cb_hb);
        cb_hb.setOnClickListener(this);

        cb_hc = v.findViewById(R.id.cb_hc);
        cb_hc.setOnClickListener(this);

        harshViewContainer = v.findViewById(R.id.ha_hb_hc_container);
        harshCCVView = v.findViewById(R.id.harsh_ccv);
        harshTextView = v.findViewById(R.id.harsh_text_view);


        mMapView = ((MapmyIndiaMapView) v.findViewById(R.id.mapview)).getMapView();
        setHardwareAccelerationOff();

        mapOverlayLayout = v.findViewById(R.id.mapOverlayLayout);
        /*
         * Slider Panel
         */
        vehicle_timeline_Strip_panel = v.findViewById(R.id.vehicle_timeline_Strip_panel);
        // Hidden until onVehicleReportResponse receives at least one event.
        vehicle_timeline_Strip_panel.setVisibility(View.GONE);
        /*
         * Playback buttons
         */
        forwardButton = v.findViewById(R.id.fast_forward_button);
        forwardButton.setOnClickListener(this);

        reverseButton = v.findViewById(R.id.fast_previous_button);
        reverseButton.setOnClickListener(this);

        playPuaseButton = v.findViewById(R.id.play_pause_button);
        playPuaseButton.setOnClickListener(this);

        /*
         * Progress for map and slider
         */
        relative_ProgressBar = v.findViewById(R.id.relative_ProgressBar);
        timeLineMap_Progress = v.findViewById(R.id.timeLineMap_Progress);
        timeLineMap_Progress.setVisibility(View.VISIBLE);

        // circular progress style for the progress bar
        if (getActivity() != null) {
            // Replaces the default indeterminate drawable with a rounded circular one in the base
            // colour.
            timeLineMap_Progress.setIndeterminateDrawable(new CircularProgressDrawable.Builder(getContext())
                    .color(getContext().getResources().getColor(R.color.base_color))
                    .sweepSpeed(1f)
                    .strokeWidth(7f)
                    .style(CircularProgressDrawable.Style.ROUNDED)
                    .build());
        }
        /*
         * Error Message and Button
         */
        textView_Error_Msg = v.findViewById(R.id.textView_Error_Msg);
        button_Try_Again = v.findViewById(R.id.button_Try_Again);
        speed_text_view = v.findViewById(R.id.speed_text_view);
        button_Try_Again.setOnClickListener(this);

        /**
         * SeekBar
         */
        mSeekBar = v.findViewById(R.id.vehicle_seekbar);
        // While held, each repeat moves one step back and stops at 0. The change fires
        // onProgressChanged just as a drag would.
        reverseButton.setOnTouchListener(new OnTouchContinuousListener() {
            @Override
            public void onTouchRepeat(View v) {
                if (mSeekBar.getProgress() > 0)
                    mSeekBar.setProgress(mSeekBar.getProgress() - 1);
            }

        });
        // While held, each repeat moves one step forward and stops at the seek bar maximum.
        forwardButton.setOnTouchListener(new OnTouchContinuousListener() {
            @Override
            public void onTouchRepeat(View v) {
                if (mSeekBar.getProgress() < mSeekBar.getMax())
                    mSeekBar.setProgress(mSeekBar.getProgress() + 1);
            }

        });
        mSeekBar.setOnSeekBarChangeListener(onSeekBarChangeListener);

        latitudeLongitudeTextView = v.findViewById(R.id.lat_long_text_view);
        dateTimeTextView = v.findViewById(R.id.date_time_text_view);


        // Both callbacks only log the path state and return false, leaving scroll and zoom events
        // unconsumed.
        mMapView.setMapListener(new MapListener() {

            @Override
            public boolean onScroll(ScrollEvent event) {
                if (pathOverlay != null) {
                    if (pathOverlay.isVisible()) {
                        IntouchLogs.d(TAG, "visible");
                    } else {
                        IntouchLogs.d(TAG, "not visible");
                    }
                    if (pathOverlay.isEnabled()) {
                        IntouchLogs.d(TAG, "enabled");
                    } else {
                        IntouchLogs.d(TAG, "not enabled");
                    }
                }

                return false;
            }

            @Override
            public boolean onZoom(ZoomEvent event) {
                if (pathOverlay != null) {
                    if (pathOverlay.isVisible()) {
                        IntouchLogs.d(TAG, "visible");
                    } else {
                        IntouchLogs.d(TAG, "not visible");
                    }
                    if (pathOverlay.isEnabled()) {
                        IntouchLogs.d(TAG, "enabled");
                    } else {
                        IntouchLogs.d(TAG, "not enabled");
                    }
                }

                return false;
            }
        });

    }

    /**
     * Shows (alpha 1) or hides (alpha 0) the markers whose event carries the given alert type; an
     * event without an alarm counts as type 0. Numbered point markers also hold their event, so
     * they fade with a matching alarm too. A marker whose related object is not an event throws
     * inside the try, is logged and is skipped. Hiding replaces the click listener with one that
     * returns false, and showing leaves that listener in place.
     */
    public void toggleAlarmMarkers(int alerttype, boolean showAll) {

        for (int i = 0; i < mMapView.getOverlays().size(); i++) {
            if (mMapView.getOverlays().get(i) instanceof Marker) {
                try {
                    Marker marker = (Marker) mMapView.getOverlays().get(i);

                    EventsIntouch eventsIntouch = (EventsIntouch) marker.getRelatedObject();
                    Alarm alarm = eventsIntouch.getAlarm();
                    int correctAlertType;
                    if (alarm != null) {
                        correctAlertType = alarm.getAlerttype();
                    } else {
                        correctAlertType = 0;
                    }

                    if (alerttype == correctAlertType) {
                        if (showAll) {
                            marker.setAlpha(1f);
                        } else {
                            marker.setAlpha(0f);
                            marker.setOnMarkerClickListener(new Marker.OnMarkerClickListener() {
                                @Override
                                public boolean onMarkerClick(Marker marker, MapView map) {
                                    return false;
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    IntouchLogs.d(TAG, String.valueOf(e));
                }
            }
        }
        // The overlay list was only mutated, so a redraw is requested here; the callers onClick
        // and getRightDrawerFilters run on the UI thread.
        mMapView.invalidate();

    }

    /**
     * Works like toggleAlarmMarkers but matches the event's green-drive type parsed as an int. A
     * null or non-numeric type throws NumberFormatException, which is logged, and that marker is
     * skipped.
     */
    public void toggleHarshMarkers(int type, boolean showAll) {

        for (int i = 0; i < mMapView.getOverlays().size(); i++) {
            if (mMapView.getOverlays().get(i) instanceof Marker) {
                try {
                    Marker marker = (Marker) mMapView.getOverlays().get(i);

                    EventsIntouch eventsIntouch = (EventsIntouch) marker.getRelatedObject();
                    if (type == Integer.parseInt(eventsIntouch.getGreenDriveType())) {
                        if (showAll) {
                            marker.setAlpha(1f);
                        } else {
                            marker.setAlpha(0f);
                            marker.setOnMarkerClickListener(new Marker.OnMarkerClickListener() {
                                @Override
                                public boolean onMarkerClick(Marker marker, MapView map) {
                                    return false;
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    IntouchLogs.d(TAG, String.valueOf(e));
                }
            }
        }
        mMapView.invalidate();

    }

    /**
     * Runs on the worker thread of drawOrRefreshPath, so the check box changes are posted to the
     * UI thread. A null alarm, a null type or type 0 adds nothing. Types 21, 22, 23, 26 and 28 get
     * their own icons and set the matching flag; any other non-zero type still adds a marker, but
     * no icon is set here. The info window is removed so a tap does not open the default bubble.
     */
    private void setUpAlarmMarkers(EventsIntouch eventsIntouch, GeoPoint position) {
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        Alarm alarm = null;
        if (eventsIntouch != null && eventsIntouch.getAlarm() != null) {
            alarm = eventsIntouch.getAlarm();
        }
        if (alarm != null && alarm.getAlerttype() != null) {

            // Unboxes the alert type; the null check above keeps this from throwing.
            int alertType = alarm.getAlerttype();
            if (alertType != 0) {

                final String alertTypeName = Utils.getAlertTypeName(activity, alertType);
                IntouchLogs.d(TAG, "alertTypeName: " + alertTypeName + " : " + alertType + " : " + alarm.getCurrentdata());
                Marker marker = new Marker(mMapView);
                marker.setRelatedObject(eventsIntouch);

                marker.setInfoWindow(null);
                switch (alertType) {
                    case 21:
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!ignition_checkbox.isChecked()) {
                                    ignition_checkbox.setChecked(true);
                                }
                                rightDrawerDefaultCheckedModel.setIgnitionBool(true);
                            }
                        });
                        // Current data 1 selects the ignition-on icon and any other value the
                        // ignition-off icon.
                        if (alarm.getCurrentdata() == 1)
                            marker.setIcon(activity.getResources().getDrawable(R.drawable.ic_ignition_on_marker));
                        else
                            marker.setIcon(activity.getResources().getDrawable(R.drawable.ic_ignition_off_marker));

                        break;
                    case 22:
                        // Bike devices get the bike variant of the overspeed icon.
                        if (deviceType != null && deviceType.equalsIgnoreCase(DeviceTypeUtil.DEVICE_TYPE_ROVER_BIKE)) {
                            marker.setIcon(activity.getResources().getDrawable(R.drawable.ic_overspeed_bike_marker));
                        } else {
                            marker.setIcon(activity.getResources().getDrawable(R.drawable.ic_overspeed_marker));

                        }
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!overspeed_checkbox.isChecked()) {
                                    overspeed_checkbox.setChecked(true);
                                }
                                rightDrawerDefaultCheckedModel.setOverspeedBool(true);
                            }
                        });
                        break;

                    case 28:
                        marker.setIcon(activity.getResources().getDrawable(R.drawable.ic_idling_marker));
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!stoppage_checkbox.isChecked()) {
                                    stoppage_checkbox.setChecked(true);
                                }
                                rightDrawerDefaultCheckedModel.setStoppageBool(true);
                            }
                        });
                        break;
                    case 23:
                        marker.setIcon(activity.getResources().getDrawable(R.drawable.ic_deviceunplugged_marker));
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!dev_unplug_checkbox.isChecked()) {
                                    dev_unplug_checkbox.setChecked(true);
                                }
                                rightDrawerDefaultCheckedModel.setDeviceUnpluggedBool(true);
                            }
                        });
                        break;
                    case 26:
                        // Current data 2 selects the enter icon and 3 the exit icon; any other
                        // value leaves this marker without an icon set here.
                        if (alarm.getCurrentdata() == 2) {
                            marker.setIcon(activity.getResources().getDrawable(R.drawable.ic_geofence_enter_marker));
                        } else if (alarm.getCurrentdata() == 3) {
                            marker.setIcon(activity.getResources().getDrawable(R.drawable.ic_geofence_exit_marker));
                        }
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!geofence_checkbox.isChecked()) {
                                    geofence_checkbox.setChecked(true);
                                }
                                rightDrawerDefaultCheckedModel.setGeofenceBool(true);
                            }
                        });
                        break;

                }

                // Position is set after the switch, so every non-zero type ends up on the map at
                // its event's point.
                marker.setPosition(position);
                mMapView.getOverlays().add(marker);
            }
        }
    }

    /**
     * Places a harsh-driving marker. A null type or the literal text "null" adds nothing, and a
     * non-numeric type throws from parseInt. Value 0 creates no marker, and 1, 2 and 3 get their
     * icons and set the matching flag. Any other non-zero value, such as 4, still creates a marker
     * and adds it without setting an icon.
     */
    private void setUpHarshMarkers(String greenDriveType, EventsIntouch eventsIntouch, GeoPoint position) {
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (greenDriveType != null && !greenDriveType.equalsIgnoreCase("null")) {
            int harshVal = Integer.parseInt(greenDriveType);

            Marker marker = null;
            if (harshVal != 0) {
                marker = new Marker(mMapView);
                marker.setRelatedObject(eventsIntouch);
                marker.setInfoWindow(null);
            }

            switch (harshVal) {
                case 1:
                    if (marker != null) {
                        marker.setIcon(activity.getResources().getDrawable(R.drawable.marker_ha));
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!ha_checkbox.isChecked()) {
                                    ha_checkbox.setChecked(true);
                                }
                                rightDrawerDefaultCheckedModel.setHaBool(true);
                            }
                        });
                    }
                    break;
                case 2:
                    if (marker != null) {
                        marker.setIcon(activity.getResources().getDrawable(R.drawable.marker_hb));
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!hb_checkbox.isChecked()) {
                                    hb_checkbox.setChecked(true);
                                }
                                rightDrawerDefaultCheckedModel.setHbBool(true);
                            }
                        });
                    }

                    break;
                case 3:
                    if (marker != null) {
                        marker.setIcon(activity.getResources().getDrawable(R.drawable.marker_hc));
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!hc_checkbox.isChecked()) {
                                    hc_checkbox.setChecked(true);
                                }
                                rightDrawerDefaultCheckedModel.setHcBool(true);
                            }
                        });
                    }

                    break;
            }
            if (marker != null) {
                marker.setPosition(position);
                mMapView.getOverlays().add(marker);
            }
        }
    }

    /**
     * Must run on the UI thread after all markers exist. A filter whose type never occurred is
     * disabled, unchecked and drawn at half alpha. A type that occurred is re-enabled at full
     * alpha and keeps its checked state, which the marker setup already set to true.
     */
    private void toggleCheckboxes() {

        if (!rightDrawerDefaultCheckedModel.isHaBool()) {
            ha_checkbox.setEnabled(false);
            ha_checkbox.setChecked(false);
            ha_checkbox.setAlpha(0.5f);
        } else {
            ha_checkbox.setEnabled(true);
            ha_checkbox.setAlpha(1f);
        }

        if (!rightDrawerDefaultCheckedModel.isHbBool()) {
            hb_checkbox.setEnabled(false);
            hb_checkbox.setChecked(false);
            hb_checkbox.setAlpha(0.5f);
        } else {
            hb_checkbox.setEnabled(true);
            hb_checkbox.setAlpha(1f);
        }

        if (!rightDrawerDefaultCheckedModel.isHcBool()) {
            hc_checkbox.setEnabled(false);
            hc_checkbox.setChecked(false);
            hc_checkbox.setAlpha(0.5f);
        } else {
            hc_checkbox.setEnabled(true);
            hc_checkbox.setAlpha(1f);
        }

        if (!rightDrawerDefaultCheckedModel.isDeviceUnpluggedBool()) {
            dev_unplug_checkbox.setEnabled(false);
            dev_unplug_checkbox.setChecked(false);
            dev_unplug_checkbox.setAlpha(0.5f);
        } else {
            dev_unplug_checkbox.setEnabled(true);
            dev_unplug_checkbox.setAlpha(1f);
        }

        if (!rightDrawerDefaultCheckedModel.isGeofenceBool()) {
            geofence_checkbox.setEnabled(false);
            geofence_checkbox.setChecked(false);
            geofence_checkbox.setAlpha(0.5f);
        } else {
            geofence_checkbox.setEnabled(true);
            geofence_checkbox.setAlpha(1f);
        }


        if (!rightDrawerDefaultCheckedModel.isIgnitionBool()) {
            ignition_checkbox.setEnabled(false);
            ignition_checkbox.setChecked(false);
            ignition_checkbox.setAlpha(0.5f);
        } else {
            ignition_checkbox.setEnabled(true);
            ignition_checkbox.setAlpha(1f);
        }


        if (!rightDrawerDefaultCheckedModel.isOverspeedBool()) {
            overspeed_checkbox.setEnabled(false);
            overspeed_checkbox.setChecked(false);
            overspeed_checkbox.setAlpha(0.5f);
        } else {
            overspeed_checkbox.setEnabled(true);
            overspeed_checkbox.setAlpha(1f);
        }


        if (!rightDrawerDefaultCheckedModel.isStoppageBool()) {
            stoppage_checkbox.setEnabled(false);
            stoppage_checkbox.setChecked(false);
            stoppage_checkbox.setAlpha(0.5f);
        } else {
            stoppage_checkbox.setEnabled(true);
            stoppage_checkbox.setAlpha(1f);
        }


        if (!rightDrawerDefaultCheckedModel.isTrafficBool()) {
            traffic_radio.setEnabled(false);
            traffic_radio.setChecked(false);
            traffic_radio.setAlpha(0.5f);
        } else {
            traffic_radio.setEnabled(true);
            traffic_radio.setAlpha(1f);
        }

    }


    /**
     * Builds a blue path 10 wide from the given points and replaces pathOverlay with it. When
     * setBound is true, the camera is fitted to the points on the UI thread.
     */
    public void addPolyline(final ArrayList<GeoPoint> geoPoints, final boolean setBound) {
        if (getActivity() == null) {
            return;
        }
        pathOverlay = new PathOverlay(getActivity());
        pathOverlay.setColor(getResources().getColor(R.color.blue));
        pathOverlay.setWidth(10);
        pathOverlay.setPoints(geoPoints);
        mMapView.getOverlays().add(pathOverlay);
        mMapView.postInvalidate();
        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                if (setBound)
                    mMapView.setBounds(geoPoints);
            }
        });
    }

    /**
     * Returns true as soon as one direct child that is a SegmentedControlButton or an
     * AppCompatCheckBox is checked. Children nested deeper are not inspected, and an empty layout
     * gives false.
     */
    public boolean checkAppCompatCheckBox(LinearLayout linearLayout) {
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            if (linearLayout.getChildAt(i) instanceof SegmentedControlButton) {
                if (((SegmentedControlButton) linearLayout.getChildAt(i)).isChecked()) {
                    return true;
                }
            } else if (linearLayout.getChildAt(i) instanceof AppCompatCheckBox) {
                if (((AppCompatCheckBox) linearLayout.getChildAt(i)).isChecked()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Builds all markers on a new thread. It stops early if the fragment is detached, and numbers
     * the in-bounds points from 1. For points A (inside), B (outside) and C (inside), A gets label
     * 1, C gets label 2 and B gets no numbered marker. Alarm and harsh markers follow for every
     * point, then the UI thread updates the filters, the camera and the timeline overlay.
     */
    public void drawOrRefreshPath(final ArrayList<EventsIntouch> _vehicleReportModels, final boolean createBoundary) {

        if (getActivity() == null) {
            return;
        }
        final Activity activity = getActivity();
        new Thread(new Runnable() {
            public void run() {
                synchronized (this) {
                    // The fragment can detach between the request and this thread starting; after
                    // that getActivity-based work would fail, so the thread exits.
                    if (!isAdded()) {
                        return;
                    }

                    int pointNumber = 1;
                    ArrayList<GeoPoint> geoPointList = new ArrayList<>();
                    ArrayList<String> emptyPosList = new ArrayList<>();
                    emptyPosList.clear();

                    // numbered markers for every point inside India
                    for (EventsIntouch _vehicleModel : _vehicleReportModels) {
                        // An unparseable or null coordinate throws here and ends the thread before
                        // any UI update is posted.
                        GeoPoint geoPoint = new GeoPoint(Double.parseDouble(_vehicleModel.getLatitude()), Double.parseDouble(_vehicleModel.getLongitude()));
                        if (INDIA_BOUNDS.contains(geoPoint)) {
                            geoPointList.add(geoPoint);
                            Marker startMarker1 = new Marker(mMapView);
                            startMarker1.setTitle(_vehicleModel.getSpeedkph() + "-" + _vehicleModel.getHeading());
                            startMarker1.setPosition(geoPoint);
                            IconGenerator iconGenerator = new IconGenerator(activity);
                            Bitmap icon = iconGenerator.makeIcon(pointNumber + "", false, true);
                            startMarker1.setIcon(new BitmapDrawable(activity.getResources(), icon));
                            startMarker1.setRelatedObject(_vehicleModel);
                            mMapView.getOverlays().add(startMarker1);
                            pointNumber++;
                        }
                    }

                    // A second pass over all points, including those outside the bounds box, adds
                    // the alarm and harsh markers on top of the numbered ones.
                    for (EventsIntouch _vehicleModel : _vehicleReportModels) {

                        GeoPoint position = new GeoPoint(Double.parseDouble(_vehicleModel.getLatitude()), Double.parseDouble(_vehicleModel.getLongitude()));

                        String greenDriveType = _vehicleModel.getGreenDriveType();
                        setUpAlarmMarkers(_vehicleModel, position);
                        // Harsh markers are skipped for bike devices; a null device type counts as
                        // non-bike.
                        if (deviceType == null) {
                            setUpHarshMarkers(greenDriveType, _vehicleModel, position);
                        } else if (!deviceType.equalsIgnoreCase(DeviceTypeUtil.DEVICE_TYPE_ROVER_BIKE)) {
                            setUpHarshMarkers(greenDriveType, _vehicleModel, position);
                        }
                    }

                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Satellite is reported to the host as off each time markers are
                            // rebuilt, and the other flags reflect the loaded data.
                            rightDrawerDefaultCheckedModel.setSatelliteBool(false);
                            toggleCheckboxes();

                            if (rightDrawerListener != null)
                                rightDrawerListener.getRightDrawerDefaultCheckedItems(rightDrawerDefaultCheckedModel);
                        }
                    });

                    // Needs at least two in-bounds points; with one or none the camera stays where
                    // it is.
                    if (geoPointList.size() > 1) {
                        activity.runOnUiThread(new Runnable() {
                            public void run() {
                                mMapView.setBounds(geoPointList);
                            }
                        });
                    }
                }
                // Requests a redraw from the worker thread once all overlays have been added.
                mMapView.postInvalidate();

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        boolean checkRightNavVals = false;
                        boolean checkBottomNavVal = false;
                        checkBottomNavVal = checkAppCompatCheckBox(harshTypeLayout);
                        checkRightNavVals = checkAppCompatCheckBox(alarmsLayout);
                        IntouchLogs.d(TAG, "checkRightNavVals: " + checkBottomNavVal + " :: " + checkRightNavVals);
                        // The timeline overlay hides when at least one harsh or alarm filter is
                        // checked and shows when none are.
                        if (checkRightNavVals || checkBottomNavVal) {
                            timelineOverlayLayout.setVisibility(View.GONE);
                        } else {
                            timelineOverlayLayout.setVisibility(View.VISIBLE);
                        }
                    }
                });

            }
        }).start();
    }

    /**
     * Set in onAttach from the host context; it receives the detected filter types after each
     * marker build.
     */
    RightDrawerListener rightDrawerListener;

    /**
     * Applies the host's drawer choices. Each flag maps to the same type code that
     * setUpAlarmMarkers or setUpHarshMarkers used, so 23 is device unplugged, 26 geofence, 21
     * ignition, 22 overspeed and 28 stoppage, and harsh types 1 to 3 are HA, HB and HC. Every type
     * is re-applied on each call, not just the changed ones.
     */
    public void getRightDrawerFilters(RightDrawerActivityModel rightDrawerActivityModel) {

        IntouchLogs.d(TAG, rightDrawerActivityModel.isHaBool() + " : " + rightDrawerActivityModel.isSatelliteBool() + " : " + rightDrawerActivityModel.isStoppageBool());

        if (rightDrawerActivityModel.isDeviceUnpluggedBool()) {
            toggleAlarmMarkers(23, true);
        } else {
            toggleAlarmMarkers(23, false);
        }

        if (rightDrawerActivityModel.isGeofenceBool()) {
            toggleAlarmMarkers(26, true);
        } else {
            toggleAlarmMarkers(26, false);
        }

        if (rightDrawerActivityModel.isIgnitionBool()) {
            toggleAlarmMarkers(21, true);
        } else {
            toggleAlarmMarkers(21, false);
        }

        if (rightDrawerActivityModel.isOverspeedBool()) {
            toggleAlarmMarkers(22, true);
        } else {
            toggleAlarmMarkers(22, false);
        }

        if (rightDrawerActivityModel.isStoppageBool()) {
            toggleAlarmMarkers(28, true);
        } else {
            toggleAlarmMarkers(28, false);
        }

        if (rightDrawerActivityModel.isHaBool()) {
            toggleHarshMarkers(1, true);
        } else {
            toggleHarshMarkers(1, false);
        }

        if (rightDrawerActivityModel.isHbBool()) {
            toggleHarshMarkers(2, true);
        } else {
            toggleHarshMarkers(2, false);
        }

        if (rightDrawerActivityModel.isHcBool()) {
            toggleHarshMarkers(3, true);
        } else {
            toggleHarshMarkers(3, false);
        }


        // Satellite on logs an analytics event and switches to the imagery tiles; off switches
        // back to the standard retina tiles.
        if (rightDrawerActivityModel.isSatelliteBool()) {
            FireBaseHelper.getInstance().logFirebaseEvent("Satellite View On",
                    "People Activity Map", "Button", "Selection", "");
            mMapView.setTileSource(TileSource.MMI_WORLD_IMAGERY_512);
            mMapView.invalidate();
        } else {
            mMapView.setTileSource(TileSource.MAPMYINDIA_RETINA);
            mMapView.invalidate();
        }
    }

    /**
     * Returns the event stored for the seek position, or null if there is none. It first opens a
     * provider query for vehicleID and closes the cursor in finally. For a found event it moves
     * the single playback marker there, relabels it and recentres the map only when the point is
     * off screen.
     */
    public EventsIntouch getVehicleReportEntity(int position) {
        AllVehiclePositionSelection positionSelection = new AllVehiclePositionSelection();
        EventsIntouch vehicleReportModel = null;
        positionSelection.vehicleId(vehicleID);
        CursorWrapper cursor = null;
        try {
            cursor = positionSelection.query(getActivity().getContentResolver());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        vehicleReportModel = vehicleReportModelHashMap.get(position);
        if (vehicleReportModel != null) {
            // The marker is created once and then reused, so exactly one playback marker exists
            // however far the seek bar moves.
            if (marker == null) {
                marker = new Marker(mMapView);
            }
            if (marker != null) {
                IconGenerator iconGenerator = new IconGenerator(getActivity());
                String epochSeconds = vehicleReportModel.getTimestamp();

                // The label is the 1-based index, so progress 0 shows "1". That matches the
                // numbered point markers only when every point lies inside the bounds box.
                String time = position + 1 + "";
                Bitmap icon = iconGenerator.makeIcon(time, true, true);
                marker.setInfoWindow(null);
                marker.setIcon(new BitmapDrawable(getResources(), icon));
                marker.setPosition(new GeoPoint(Double.parseDouble(vehicleReportModel.getLatitude()), Double.parseDouble(vehicleReportModel.getLongitude())));
            }
            // Removing and re-adding moves the marker to the end of the overlay list, and the
            // contains check keeps it from being added twice.
            if (marker != null && mMapView.getOverlays().contains(marker)) {
                mMapView.getOverlays().remove(marker);
            }
            mMapView.getOverlays().add(marker);
            // The map recentres only when the new point falls outside the visible box, so stepping
            // within the current view leaves the camera still.
            if (marker != null && !mMapView.getBoundingBox().contains(marker.getPosition())) {
                mMapView.setCenter(marker.getPosition());
                mMapView.animateTo(marker.getPosition());
            }
            lastProgress = position;
            mMapView.invalidate();
        }

        return vehicleReportModel;
    }

    /**
     * SeekBar OnSeekBarChangeListener
     */
    SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        // Fires for user drags, button repeats and programmatic setProgress calls alike, and
        // updates the labels only when the fragment is attached and an event exists at that index.
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress,
                                      boolean fromUser) {
            EventsIntouch vehicleReportEntity = null;
            if (isAdded()) {
                vehicleReportEntity = getVehicleReportEntity(progress);
            }

            if (vehicleReportEntity != null) {
                // The timestamp is epoch seconds; multiplying by 1000 gives the milliseconds that
                // Date expects, so 1500000000 becomes 1500000000000.
                long timeLong = Long.valueOf(vehicleReportEntity.getTimestamp()) * 1000L;
                dateTimeTextView.setText("" + Utils._12datetiemFormat.format(new Date(timeLong)));
                speed_text_view.setText("" + vehicleReportEntity.getSpeedkph() + " km/h");
                String address = vehicleReportEntity.getAddress();
                // A null, empty or literal "null" address falls back to formatted coordinates.
                // They are always suffixed N and E, whatever their sign.
                if (address == null || address.equalsIgnoreCase("null") || address.length() < 1) {
                    latitudeLongitudeTextView.setText(decimalFormat.format(Double.parseDouble(vehicleReportEntity.getLatitude())) + "° N, " + decimalFormat.format(Double.parseDouble(vehicleReportEntity.getLongitude())) + "° E");
                } else {
                    latitudeLongitudeTextView.setText(address);
                }

                String harsh = vehicleReportEntity.getGreenDriveType();
                IntouchLogs.d(TAG, "position= " + progress + " harsh= " + harsh);
                // The container is shown first; types 1, 2 and 3 fill the badge and text, while 0
                // or any other value hides it again through the default case.
                if (harsh != null && !harsh.equalsIgnoreCase("null")) {
                    int harshVal = Integer.parseInt(harsh);
                    harshViewContainer.setVisibility(View.VISIBLE);
                    if (harshVal != 0) {
                        IntouchLogs.d("harshVal", vehicleReportEntity.getAddress() + " ," + harshVal + " ," + vehicleReportEntity.getGreenDriveType());
                    }

                    switch (harshVal) {
                        case 1:
                            harshCCVView.setTextAndBackgroundColor(getString(R.string.ha), getResources().getColor(R.color.ha));
                            harshCCVView.setTextViewColor(Color.WHITE);
                            harshCCVView.getTextView().setTextSize(10);
                            harshTextView.setText(R.string.harsh_acceleration);
                            break;
                        case 2:
                            harshCCVView.setTextAndBackgroundColor(getString(R.string.hb), getResources().getColor(R.color.hb));
                            harshCCVView.setTextViewColor(Color.BLACK);
                            harshCCVView.getTextView().setTextSize(10);
                            harshTextView.setText(R.string.harsh_brakes);
                            break;
                        case 3:
                            harshCCVView.setTextAndBackgroundColor(getString(R.string.hc), getResources().getColor(R.color.hc));
                            harshCCVView.setTextViewColor(Color.BLACK);
                            harshCCVView.getTextView().setTextSize(10);
                            harshTextView.setText(R.string.harsh_corners);
                            break;
                        default:
                            harshViewContainer.setVisibility(View.INVISIBLE);
                            break;

                    }
                } else {
                    harshViewContainer.setVisibility(View.INVISIBLE);
                }
            }
        }
    };

    /**
     * A non-empty list is drawn, indexed for the seek bar and sized so 25 events give a range of 0
     * to 24. The drawer is unlocked and the menu item shown, which relies on onCreateOptionsMenu
     * having run first. A null or empty result shows the no-history message and pops the back
     * stack.
     */
    @Override
    public void onVehicleReportResponse(EventsIntouchResponseAll vehicleReportEntities) {
        if (getActivity() == null) {
            return;
        }
        if (vehicleReportEntities != null && vehicleReportEntities.getIntouchEventdetail10011500().size() > 0) {
            ArrayList<EventsIntouch> EventsIntouchList = new ArrayList<>();
            EventsIntouchList.addAll(vehicleReportEntities.getIntouchEventdetail10011500());
            // Drawing starts before the index map is built; the worker thread only reads the list
            // passed to it, not the map.
            drawOrRefreshPath(EventsIntouchList, false);
            vehicleReportModelHashMap = new HashMap<>(vehicleReportEntities.getIntouchEventdetail10011500().size());
            for (int i = 0; i < vehicleReportEntities.getIntouchEventdetail10011500().size(); i++) {
                vehicleReportModelHashMap.put(i, vehicleReportEntities.getIntouchEventdetail10011500().get(i));
            }
            vehicle_timeline_Strip_panel.setVisibility(View.VISIBLE);
            mSeekBar.setMax(vehicleReportEntities.getIntouchEventdetail10011500().size() - 1);
            relative_ProgressBar.setVisibility(View.GONE);
            timeLineMap_Progress.setVisibility(View.GONE);
            ((ActivityPeopleActivity) getActivity()).setDrawerLock(false);
            hamburgerMenuItem.setVisible(true);
        } else {
            //not to show seekbar pop
            relative_ProgressBar.setVisibility(View.VISIBLE);
            timeLineMap_Progress.setVisibility(View.GONE);
            vehicle_timeline_Strip_panel.setVisibility(View.GONE);
            textView_Error_Msg.setVisibility(View.VISIBLE);
            if (getActivity() != null) {
                textView_Error_Msg.setText(getActivity().getString(R.string.txt_no_history_trail));
                getActivity().getSupportFragmentManager().popBackStack();

            }
        }
    }

    /**
     * Shows the generic error message together with the retry button; onClick handles the retry.
     */
    @Override
    public void onError(String arg0) {
        relative_ProgressBar.setVisibility(View.VISIBLE);
        timeLineMap_Progress.setVisibility(View.GONE);
        vehicle_timeline_Strip_panel.setVisibility(View.GONE);
        textView_Error_Msg.setVisibility(View.VISIBLE);
        if (getActivity() != null) {
            textView_Error_Msg.setText(getActivity().getString(R.string.text_Something_Wrong));
        }
        button_Try_Again.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLogOut(boolean flag) {

    }

    @Override
    public void onClick(View v) {
        // isChecked is read only for CheckBox views and stays false for the playback and settings
        // buttons.
        int id = v.getId();
        boolean isChecked = false;
        if (v instanceof CheckBox) {
            isChecked = ((CheckBox) v).isChecked();
        }

        switch (id) {

            case R.id.play_pause_button:
                FireBaseHelper.getInstance().logFirebaseEvent("Play button clicked",
                        "People Activity Map", "Button", "Selection", "");
                play();
                break;
            // Retrying first checks connectivity. With a connection the error text is cleared, the
            // spinner is shown and the request is sent again if from and to are set; without one
            // only the message changes.
            case R.id.button_Try_Again:
                if (getActivity() != null) {
                    if (Connectivity.isConnected(getActivity())) {
                        textView_Error_Msg.setVisibility(View.GONE);
                        timeLineMap_Progress.setVisibility(View.VISIBLE);
                        button_Try_Again.setVisibility(View.GONE);
                        if (getActivity() != null && from > 0 && to > 0)
                            new VehicleReportIntouch(getActivity()).getVehicleReport(Utils.ALARM_YES, vehicleID, from, to, this);
                    } else {
                        textView_Error_Msg.setText(getActivity().getString(R.string.internet_not_available));
                    }
                }
                break;

            case R.id.cb_ha:

                FireBaseHelper.getInstance().logFirebaseEvent("HA button clicked",
                        "People Activity Map", "Button", "Selection", "");

                // Both branches pass the box's new checked state straight through, so checking
                // shows the harsh-acceleration markers and unchecking hides them.
                if (isChecked) {
                    IntouchLogs.d(TAG, "" + isChecked);
                    toggleHarshMarkers(1, isChecked);
                } else {
                    toggleHarshMarkers(1, isChecked);
                    IntouchLogs.d(TAG, "" + isChecked);
                }

                break;

            case R.id.cb_hb:
                FireBaseHelper.getInstance().logFirebaseEvent("HB button clicked",
                        "People Activity Map", "Button", "Selection", "");
                if (isChecked) {
                    toggleHarshMarkers(2, isChecked);
                } else {
                    toggleHarshMarkers(2, isChecked);
                }
                break;

            case R.id.cb_hc:
                FireBaseHelper.getInstance().logFirebaseEvent("HC button clicked",
                        "People Activity Map", "Button", "Selection", "");
                if (isChecked) {
                    toggleHarshMarkers(3, isChecked);
                } else {
                    toggleHarshMarkers(3, isChecked);
                }
                break;

            // Opens the system details screen for this app's own package, where the user can grant
            // the storage permission that onResume checks.
            case R.id.appSettingsBtn:
                FireBaseHelper.getInstance().logFirebaseEvent("App setting button clicked",
                        "People Activity Map", "Button", "Selection", "Default app setting");
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_activity_timeline, menu);
        // Starts hidden; onVehicleReportResponse shows it once events have loaded.
        hamburgerMenuItem = menu.findItem(R.id.action_search);
        hamburgerMenuItem.setVisible(false);
    }

    /**
     * Locks the host drawer and clears its footerApplyBool whenever the fragment stops, so the
     * drawer stays locked until a new report loads.
     */
    @Override
    public void onStop() {
        super.onStop();
        ((ActivityPeopleActivity) getActivity()).setDrawerLock(true);
        ((ActivityPeopleActivity) getActivity()).footerApplyBool = false;
        IntouchLogs.d(TAG, "onStop()");
    }

    /**
     * Toggles playback. When stopped, it centres on the playback marker if one exists and replaces
     * any earlier Timer. It then starts ticking at once and every TIME_INTERVAL_PLAY milliseconds.
     * The Timer thread posts to a Handler built on the calling thread, which then sends message 1.
     */
    void play() {
        if (isPlaying) {
            playPauseHandler.sendEmptyMessage(2);
        } else {

            if (isfirstTime) {
                IntouchLogs.d("Urls", "isPlaying");
                isfirstTime = false;
            }
            final Handler handler = new Handler();
            if (marker != null) {
                mMapView.setCenter(marker.getPosition());
            }
            TimerTask doAsynchronousTask = new TimerTask() {
                @Override
                public void run() {
                    handler.post(new Runnable() {
                        public void run() {
                            playPauseHandler.sendEmptyMessage(1);
                        }
                    });
                }
            };
            if (timer != null) {
                timer.cancel();
            }
            timer = new Timer();
            timer.schedule(doAsynchronousTask, 0, TIME_INTERVAL_PLAY);
        }
    }

    /**
     * Created by play and cancelled by handler message 2 and in onDestroy; a cancelled Timer
     * cannot be reused, so play always makes a new one.
     */
    Timer timer;

    /**
     * The overlay with the settings button appears while the storage write permission is not
     * granted. The map is started here, matching the map onStop in onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                mapOverlayLayout.setVisibility(View.VISIBLE);
            } else {
                mapOverlayLayout.setVisibility(View.GONE);
            }
        }
        if (mMapView != null) {
            mMapView.onStart();
        }

    }

    /**
     * setupUI runs before the arguments are read. Saved state takes priority for the vehicle id
     * and device type, while the time range always comes from the arguments. The report request is
     * sent on every view creation that has arguments.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup rootView, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_timeline_map, rootView, false);
        setHasOptionsMenu(true);
        setupUI(view);
        if (savedInstanceState != null) {
            vehicleID = savedInstanceState.getString("vehicle_id");
            deviceType = savedInstanceState.getString("device_type");
        } else {
            vehicleID = getArguments().getString("vehicle_id");
            deviceType = getArguments().getString("device_type");

        }
        if (getArguments() != null) {
            from = getArguments().getLong("from");
            to = getArguments().getLong("to");
            if (getActivity() != null)
                new VehicleReportIntouch(getActivity()).getVehicleReport(Utils.ALARM_YES, vehicleID, from, to, this);
        }
        // The harsh badge stays hidden until a seek position with a harsh type is shown.
        harshViewContainer.setVisibility(View.INVISIBLE);

        return view;
    }

    @Override
    public String getTitle() {
        return "ON MAP";
    }

    /**
     * Stops the map while paused; onResume starts it again.
     */
    @Override
    public void onPause() {
        super.onPause();

        if (mMapView != null) {
            mMapView.onStop();
        }
    }

    /**
     * Cancels the playback Timer so no ticks arrive after the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
        IntouchLogs.d(TAG, "onDestroy()");
    }

    /**
     * These keys match the ones onCreateView reads, so the vehicle and device type survive
     * recreation.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("vehicle_id", vehicleID);
        outState.putString("device_type", deviceType);
    }


    @Override
    public void setTitle(String Name) {

    }

    /**
     * Lets the host learn which filter types the loaded events contain; drawOrRefreshPath calls it
     * on the UI thread after each marker build.
     */
    public interface RightDrawerListener {
        void getRightDrawerDefaultCheckedItems(RightDrawerDefaultCheckedModel rightDrawerDefaultCheckedModel);
    }

    /**
     * Fails fast with ClassCastException when the host context does not implement
     * RightDrawerListener, so rightDrawerListener is set whenever the fragment is attached.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof RightDrawerListener) {
            rightDrawerListener = (RightDrawerListener) context;
        } else {
            throw new ClassCastException(context.toString() + " must implemenet FragmentTimelineMapInTouch.RightDrawerListener");
        }
    }
}
