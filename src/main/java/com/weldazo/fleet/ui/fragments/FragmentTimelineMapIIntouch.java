/*
 * Shows one vehicle's recorded events for a time window on a map and replays them position by
 * position. onCreateView asks VehicleReportIntouch for the events, with this fragment as listener.
 * onVehicleReportResponse indexes the events by list position, sizes the seek bar and hands the
 * list to drawOrRefreshPath, which on a worker thread builds alarm, harsh and (in isSafeMate mode)
 * numbered markers plus a path line, and records in rightDrawerDefaultCheckedModel which filter
 * types occur. Seek-bar moves (dragging, the hold-to-repeat skip buttons, or the Timer-driven play
 * loop through playPauseHandler) move the vehicle marker and refresh the date, speed, location and
 * harsh panel. Drawer filters chosen in the host come back through getRightDrawerFilters, which
 * hides or shows markers by alpha and swaps the tile source.
 */
package com.weldazo.fleet.ui.fragments;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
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
import android.widget.Toast;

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
import com.weldazo.fleet.ui.ActivityTimeline;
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
import com.weldazo.safemate.provider.allvehicleposition.AllVehiclePositionCursor;
import com.weldazo.safemate.provider.allvehicleposition.AllVehiclePositionSelection;
import com.weldazo.tiles.source.TileSource;
import com.weldazo.util.BoundingBoxE6;
import com.weldazo.util.GeoPoint;

import fr.castorflex.android.circularprogressbar.CircularProgressDrawable;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Receives the report result through VehicleReportListenerIntouch and button clicks through
 * View.OnClickListener. Its host must implement RightDrawerListener, and onStop and
 * onVehicleReportResponse also cast the host to ActivityTimeline.
 */
public class FragmentTimelineMapIIntouch extends BaseFragment implements VehicleReportListenerIntouch, View.OnClickListener {

    private static final String TAG = FragmentTimelineMapIIntouch.class.getSimpleName();
    /**
     * drawOrRefreshPath drops every event whose point falls outside this box, so such events get
     * no path vertex, no alarm or harsh marker and no numbered stop, though they still have
     * seek-bar positions.
     */
    public static final BoundingBoxE6 INDIA_BOUNDS = new BoundingBoxE6(37.238124, 98.574512, 5.100697, 64.805223);
    /**
     * Seek-bar index to event, where index i is the i-th entry of the response list. It stays null
     * until the first non-empty response; getVehicleReportEntity then returns null for every
     * index.
     */
    private HashMap<Integer, EventsIntouch> vehicleReportModelHashMap;
    private View vehicle_timeline_Strip_panel;
    private TextView dateTimeTextView, speed_text_view, textView_Error_Msg, latitudeLongitudeTextView, harshTextView;
    private Button button_Try_Again, appSettingsBtn;
    /**
     * Milliseconds between playback ticks passed to Timer.schedule. A trip of 101 events has a
     * seek-bar max of 100, so a full replay from 0 takes 100 ticks, about 30 seconds.
     */
    final int TIME_INTERVAL_PLAY = 300;
    /**
     * The report window. It is read only from the fragment arguments, never from saved state. Try
     * Again re-requests only when both values are positive.
     */
    private long to, from;
    private ImageButton forwardButton;
    private ImageButton reverseButton;
    private ImageButton playPuaseButton;
    private ProgressBar timeLineMap_Progress;
    private RelativeLayout relative_ProgressBar, mapOverlayLayout, timelineOverlayLayout;
    private MapView mMapView;
    private SeekBar mSeekBar;
    /**
     * Restored from saved state when there is some, otherwise read from the arguments. deviceType
     * picks the marker icons, isSafeMate and whether harsh markers are drawn.
     */
    private String vehicleID, deviceType;
    private LinearLayout alarmsLayout, harshTypeLayout;
    /**
     * Created fresh in setupUI with every view. Marker setup sets a flag true for each alarm or
     * harsh type it meets; the model is then pushed to the host and drives toggleCheckboxes.
     */
    private RightDrawerDefaultCheckedModel rightDrawerDefaultCheckedModel;
    /**
     * Checkboxes inside this fragment's own layout. onClick handles them and toggles harsh markers
     * directly, apart from the drawer's buttons.
     */
    private CheckBox cb_ha, cb_hb, cb_hc;
    /**
     * Toggle buttons that live in the host activity's layout and are looked up through
     * getActivity. Their listeners only recolour their labels.
     */
    private SegmentedControlButton satellite_radio, traffic_radio, hb_checkbox, ha_checkbox, hc_checkbox;
    private CircularContactView harshCCVView;
    /**
     * Alarm filter checkboxes in the host's drawer. The UI-thread tasks queued from
     * setUpAlarmMarkers tick them, and toggleCheckboxes disables any whose type never occurred.
     */
    private AppCompatCheckBox ignition_checkbox, overspeed_checkbox, stoppage_checkbox, lowPowerCheckBox, panicCheckBox, geofence_checkbox, dev_unplug_checkbox;
    /**
     * Index of the last event drawn by either lookup method; it is -1 before any has been drawn.
     */
    int lastProgress = -1;
    /**
     * Keeps at most four decimal places with no padding. For example 28.61393912 becomes "28.6139"
     * and 77.2 stays "77.2".
     */
    DecimalFormat decimalFormat = new DecimalFormat("#.####");
    /**
     * The one moving vehicle marker, shared by both lookup methods and by play. It is created
     * lazily on the first lookup; in the non-isSafeMate path its icon is chosen only at that
     * moment.
     */
    Marker marker = null;
    /**
     * Set true by the first step message and false by the stop message, so play() knows whether a
     * tap should start or stop.
     */
    boolean isPlaying = false;
    /**
     * Assigned in onCreateOptionsMenu and hidden there. onVehicleReportResponse shows it and
     * expects the menu to have been created first.
     */
    MenuItem hamburgerMenuItem = null;
    /**
     * True only when deviceType matches DEVICE_TYPE_SAFE_MATE, ignoring case. In that mode markers
     * are numbered bitmaps and no path line or start/stop flags are drawn.
     */
    private boolean isSafeMate;

    /**
     * A drawable name is built only when the vehicle type is in valuesCar and the colour is in
     * valuesColor. Both matches are case-sensitive, so "sedan" or "blue" falls back to the orange
     * sedan icon.
     */
    private static final Set<String> valuesCar = new HashSet<>(Arrays.asList("Sedan", "SUV", "Hatchback"));
    private static final Set<String> valuesColor = new HashSet<String>(Arrays.asList("Orange", "Silver", "Blue", "Black", "White", "Red", "Gray"));


    /**
     * Puts the map view on a software layer. setupUI calls this once, right after mMapView is
     * obtained.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void setHardwareAccelerationOff() {
        // Render the map view in software
        mMapView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

    }

    /**
     * Moves the vehicle marker to the event at this seek-bar index and returns the event, or null
     * when the map is not loaded or has no such index. Each call queries the cached position row
     * for vehicleID, but the row is read only when the marker is first created, to pick its icon.
     */
    public EventsIntouch getVehicleReportEntity(int vehicleReportModelHashMapItem) {

        EventsIntouch vehicleReportEntity = null;
        AllVehiclePositionSelection allVehiclePositionSelection = new AllVehiclePositionSelection();
        allVehiclePositionSelection.vehicleId(vehicleID);
        // The cursor is opened before the index is checked, so both exits below close it.
        AllVehiclePositionCursor allVehiclePositionCursor = allVehiclePositionSelection.query(getActivity().getContentResolver());
        if (vehicleReportModelHashMap != null && vehicleReportModelHashMap.containsKey(vehicleReportModelHashMapItem)) {
            vehicleReportEntity = vehicleReportModelHashMap.get(vehicleReportModelHashMapItem);
            if (vehicleReportEntity != null) {
                // Icon selection runs only on first creation; later calls keep that icon and just
                // update position and rotation.
                if (marker == null) {
                    marker = new Marker(mMapView);
                    marker.setAnchor(0.5f, 0.5f);
                    marker.setInfoWindow(null);
                    if (getActivity() != null) {
                        if (allVehiclePositionCursor != null && allVehiclePositionCursor.getCount() > 0) {
                            if (allVehiclePositionCursor.moveToFirst()) {
                                // Icon priority: the bike device type first, then department "1"
                                // gives the bus icon, then a colour/type drawable, otherwise the
                                // orange sedan. An empty or missing cursor also gives the orange
                                // sedan.
                                if (deviceType != null && deviceType.equalsIgnoreCase(DeviceTypeUtil.DEVICE_TYPE_ROVER_BIKE)) {
                                    marker.setIcon(getResources().getDrawable(R.drawable.ic_bike_map_marker));
                                } else {
                                    if (allVehiclePositionCursor.getDepartment() != null && allVehiclePositionCursor.getDepartment().equalsIgnoreCase("1")) {
                                        marker.setIcon(getResources().getDrawable(R.drawable.ic_bus));
                                    } else {
                                        IntouchLogs.d(TAG, allVehiclePositionCursor.getColor() + " :: " + allVehiclePositionCursor.getVehicleType());
                                        // Colour and vehicle type must both be non-null and
                                        // non-empty before the set lookups are tried.
                                        if (allVehiclePositionCursor.getColor() != null && allVehiclePositionCursor.getVehicleType() != null && !allVehiclePositionCursor.getColor().equals("") && !allVehiclePositionCursor.getVehicleType().equals("")) {
                                            if (valuesCar.contains(allVehiclePositionCursor.getVehicleType()) && valuesColor.contains(allVehiclePositionCursor.getColor())) {
                                                // Drawable resource named after the vehicle's colour and type
                                                String uri = "drawable/ic_" + allVehiclePositionCursor.getColor().toLowerCase() + "_" + allVehiclePositionCursor.getVehicleType().toLowerCase();
                                                // Resolved by name at runtime. For example colour
                                                // "Blue" with type "SUV" looks up
                                                // drawable/ic_blue_suv, so every pair allowed by the
                                                // two sets needs a matching drawable.
                                                int imageResource = getResources().getIdentifier(uri, null, getContext().getPackageName());
                                                marker.setIcon(getResources().getDrawable(imageResource));
                                            } else {
                                                marker.setIcon(getResources().getDrawable(R.drawable.ic_orange_sedan));
                                            }
                                        } else {
                                            marker.setIcon(getResources().getDrawable(R.drawable.ic_orange_sedan));
                                        }

                                    }
                                }
                            }
                        } else {
                            marker.setIcon(getResources().getDrawable(R.drawable.ic_orange_sedan));
                        }
                    }
                }
                // Coordinates arrive as strings and are parsed here. A value that is not numeric
                // throws NumberFormatException out of the seek-bar callback.
                if (vehicleReportEntity.getLatitude() != null && vehicleReportEntity.getLongitude() != null) {
                    marker.setPosition(new GeoPoint(Double.parseDouble(vehicleReportEntity.getLatitude()), Double.parseDouble(vehicleReportEntity.getLongitude())));
                }
                if (vehicleReportEntity.getHeading() != null) {

                    // The heading string is parsed as float degrees for the marker rotation.
                    marker.setRotation(Float.valueOf(vehicleReportEntity.getHeading()));
                }

                // Removing before adding keeps a single copy of the vehicle marker in the overlay
                // list and moves it to the end of that list.
                if (marker != null && mMapView.getOverlays().contains(marker)) {
                    mMapView.getOverlays().remove(marker);
                }

                mMapView.getOverlays().add(marker);

                // The map re-centres only when the marker leaves the visible box, so replay does
                // not pan on every step while the vehicle stays in view.
                if (marker != null && marker.getPosition() != null)
                    if (!mMapView.getBoundingBox().contains(marker.getPosition())) {
                        mMapView.setCenter(marker.getPosition());
                        mMapView.animateTo(marker.getPosition());
                    }
            }
            lastProgress = vehicleReportModelHashMapItem;
            mMapView.invalidate();
            if (allVehiclePositionCursor != null) {
                allVehiclePositionCursor.close();
            }
            return vehicleReportEntity;
        }
        if (allVehiclePositionCursor != null) {
            allVehiclePositionCursor.close();
        }
        return null;
    }


    /**
     * isSafeMate counterpart of getVehicleReportEntity. It builds a new numbered bitmap icon on
     * every call instead of a vehicle picture, sets no rotation, and expects
     * onVehicleReportResponse to have filled vehicleReportModelHashMap.
     */
    public EventsIntouch getVehicleReportEntityForSafemate(final int vehicleReportModelHashMapItem) {
        EventsIntouch vehicleReportEntity;
        AllVehiclePositionSelection allVehiclePositionSelection = new AllVehiclePositionSelection();
        allVehiclePositionSelection.vehicleId(vehicleID);
        AllVehiclePositionCursor allVehiclePositionCursor = allVehiclePositionSelection.query(getActivity().getContentResolver());

        if (allVehiclePositionCursor != null) {
            allVehiclePositionCursor.close();
        }

        vehicleReportEntity = vehicleReportModelHashMap.get(vehicleReportModelHashMapItem);
        if (vehicleReportEntity != null) {
            if (marker == null) {
                marker = new Marker(mMapView);
            }
            if (marker != null) {
                IconGenerator iconGenerator = new IconGenerator(getActivity());
                vehicleReportEntity.getTimestamp();
                // The label is index + 1, so index 0 shows "1". This matches the counters drawn by
                // drawOrRefreshPath only when every event lies inside INDIA_BOUNDS. The second
                // flag is true here but false for the path markers, so this icon is built
                // differently from the numbered stops.
                Bitmap bitmap = iconGenerator.makeIcon(vehicleReportModelHashMapItem + 1 + "", true, true);
                marker.setInfoWindow(null);

                marker.setIcon(new BitmapDrawable(getResources(), bitmap));
                if (vehicleReportEntity.getLatitude() != null && vehicleReportEntity.getLongitude() != null) {
                    marker.setPosition(new GeoPoint(Double.parseDouble(vehicleReportEntity.getLatitude()), Double.parseDouble(vehicleReportEntity.getLongitude())));
                }
            }


            if (marker != null && mMapView.getOverlays().contains(marker)) {
                mMapView.getOverlays().remove(marker);
            }
            mMapView.getOverlays().add(marker);
            if (marker != null && marker.getPosition() != null)
                if (!mMapView.getBoundingBox().contains(marker.getPosition())) {
                    mMapView.setCenter(marker.getPosition());
                    mMapView.animateTo(marker.getPosition());
                }

            lastProgress = vehicleReportModelHashMapItem;
            mMapView.invalidate();
            return vehicleReportEntity;
        }
        return null;
    }

    @Override
    public void onLogOut(boolean isLogout) {

    }


    /**
     * The host receives rightDrawerDefaultCheckedModel once drawOrRefreshPath has found which
     * alarm and harsh types occur.
     */
    public interface RightDrawerListener {
        void getRightDrawerDefaultCheckedItems(RightDrawerDefaultCheckedModel rightDrawerCheckedItems);
    }

    RightDrawerListener rightDrawerListener;

    /**
     * Fails fast with ClassCastException when the host does not implement RightDrawerListener,
     * because drawOrRefreshPath pushes the filter model to it.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof RightDrawerListener) {
            rightDrawerListener = (RightDrawerListener) context;
        } else {
            throw new ClassCastException(context.toString()
                    + " must implemenet FragmentTimelineMapInTouch.RightDrawerListener");
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // setupUI runs before anything else, because later steps and the report callbacks use the
        // views it binds, including those from the host activity's layout.
        View view = inflater.inflate(R.layout.fragment_timeline_map, container, false);
        setHasOptionsMenu(true);
        setupUI(view);

        if (savedInstanceState != null) {
            vehicleID = savedInstanceState.getString("vehicle_id");
            deviceType = savedInstanceState.getString("device_type");

        } else {
            vehicleID = getArguments().getString("vehicle_id");
            deviceType = getArguments().getString("device_type");
        }
        // The comparison ignores case; a null deviceType counts as not isSafeMate.
        if (deviceType != null && deviceType.equalsIgnoreCase(DeviceTypeUtil.DEVICE_TYPE_SAFE_MATE)) {
            isSafeMate = true;
        }else{
            isSafeMate = false;

        }
        // Each view creation issues a new request, even when state was restored. The result
        // arrives at onVehicleReportResponse or onError.
        if (getArguments() != null) {
            from = getArguments().getLong("from");
            to = getArguments().getLong("to");
            if(getActivity() != null)
                new VehicleReportIntouch(getActivity()).getVehicleReport( Utils.ALARM_YES,vehicleID, from, to, this);
        }

        // Hidden until a seek position whose harsh value is 1, 2 or 3 shows it.
        harshViewContainer.setVisibility(View.INVISIBLE);

        return view;
    }

    /**
     * Binds drawer widgets from the host activity and playback and map widgets from this view. An
     * activity lookup returns null if the host layout lacks that id, and the listener set on it
     * right after would then throw.
     */
    void setupUI(View view) {
        alarmsLayout = getActivity().findViewById(R.id.alarms_layout);
        harshTypeLayout = getActivity().findViewById(R.id.harshTypeLayout);
        timelineOverlayLayout = getActivity().findViewById(R.id.timelineOverlayLayout);
        rightDrawerDefaultCheckedModel = new RightDrawerDefaultCheckedModel();
        mapOverlayLayout = view.findViewById(R.id.mapOverlayLayout);
        appSettingsBtn = view.findViewById(R.id.appSettingsBtn);
        appSettingsBtn.setOnClickListener(this);
        satellite_radio = getActivity().findViewById(R.id.satellite_radio);
        // This and the next four checked-change listeners only recolour the label, white when
        // checked. The filtering itself happens when the host calls getRightDrawerFilters.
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
        traffic_radio = getActivity().findViewById(R.id.traffic_radio);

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

        hb_checkbox = getActivity().findViewById(R.id.hb_checkbox);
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

        ha_checkbox = getActivity().findViewById(R.id.ha_checkbox);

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

        hc_checkbox = getActivity().findViewById(R.id.hc_checkbox);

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

        dev_unplug_checkbox = getActivity().findViewById(R.id.dev_unplug_checkbox);
        geofence_checkbox = getActivity().findViewById(R.id.geofence_checkbox);
        ignition_checkbox = getActivity().findViewById(R.id.ignition_checkbox);
        overspeed_checkbox = getActivity().findViewById(R.id.overspeed_checkbox);
        stoppage_checkbox = getActivity().findViewById(R.id.stoppage_checkbox);
        lowPowerCheckBox = getActivity().findViewById(R.id.low_power_checkbox);
        panicCheckBox = getActivity().findViewById(R.id.panic_checkbox);
        // Each harsh checkbox routes through onClick, which maps it to harsh type 1, 2 or 3 for
        // toggleHarshMarkers.
        cb_ha = view.findViewById(R.id.cb_ha);
        cb_ha.setOnClickListener(this);
        cb_hb = view.findViewById(R.id.cb_hb);
        cb_hb.setOnClickListener(this);
        cb_hc = view.findViewById(R.id.cb_hc);
        cb_hc.setOnClickListener(this);
        harshViewContainer = view.findViewById(R.id.ha_hb_hc_container);
        harshCCVView = view.findViewById(R.id.harsh_ccv);
        harshTextView = view.findViewById(R.id.harsh_text_view);

        // harshViewContainer is the badge row that onProgressChanged shows or hides.
        harshViewContainer = view.findViewById(R.id.ha_hb_hc_container);

        // The inner MapView must be obtained before setHardwareAccelerationOff and before any
        // overlay work.
        mMapView = ((MapmyIndiaMapView) view.findViewById(R.id.mapview)).getMapView();
        setHardwareAccelerationOff();
        vehicle_timeline_Strip_panel = view.findViewById(R.id.vehicle_timeline_Strip_panel);
        // The playback strip stays hidden until a non-empty response arrives.
        vehicle_timeline_Strip_panel.setVisibility(View.GONE);
        forwardButton = view.findViewById(R.id.fast_forward_button);
        forwardButton.setOnClickListener(this);
        reverseButton = view.findViewById(R.id.fast_previous_button);
        reverseButton.setOnClickListener(this);
        playPuaseButton = view.findViewById(R.id.play_pause_button);
        playPuaseButton.setOnClickListener(this);
        relative_ProgressBar = view.findViewById(R.id.relative_ProgressBar);
        timeLineMap_Progress = view.findViewById(R.id.timeLineMap_Progress);
        timeLineMap_Progress.setVisibility(View.VISIBLE);
        if (getActivity() != null) {
            // The spinner drawable is built only while attached, because it needs a context for
            // the base_color colour.
            final CircularProgressDrawable.Builder builder = new CircularProgressDrawable.Builder(getContext()).color(getContext().getResources().getColor(R.color.base_color)).sweepSpeed(1f).strokeWidth(7f).style(CircularProgressDrawable.Style.ROUNDED);
            timeLineMap_Progress.setIndeterminateDrawable(builder.build());
        }
        textView_Error_Msg = view.findViewById(R.id.textView_Error_Msg);
        button_Try_Again = view.findViewById(R.id.button_Try_Again);
        speed_text_view = view.findViewById(R.id.speed_text_view);
        button_Try_Again.setOnClickListener(this);
        mSeekBar = view.findViewById(R.id.vehicle_seekbar);
        // Holding a skip button moves the seek bar one step per repeat, kept between 0 and max.
        // Each setProgress fires onSeekBarChangeListener, which moves the marker and updates the
        // panel.
        reverseButton.setOnTouchListener(new OnTouchContinuousListener() {

            @Override
            public void onTouchRepeat(View v) {
                if (mSeekBar.getProgress() > 0) {
                    mSeekBar.setProgress(mSeekBar.getProgress() - 1);
                }
            }
        });

        forwardButton.setOnTouchListener(new OnTouchContinuousListener() {

            @Override
            public void onTouchRepeat(View v) {
                if (mSeekBar.getProgress() < mSeekBar.getMax()) {

                    mSeekBar.setProgress(mSeekBar.getProgress() + 1);
                }
            }
        });
        mSeekBar.setOnSeekBarChangeListener(onSeekBarChangeListener);
        latitudeLongitudeTextView = view.findViewById(R.id.lat_long_text_view);
        dateTimeTextView = view.findViewById(R.id.date_time_text_view);


        // log path overlay state on scroll and the zoom level on zoom
        mMapView.setMapListener(new MapListener() {
            // Both handlers return false, so they only log and do not consume the event.
            @Override
            public boolean onScroll(ScrollEvent event) {

                if (pathOverlay != null) {
                    if (pathOverlay.isVisible())
                        IntouchLogs.d(TAG, "visible");
                    else
                        IntouchLogs.d(TAG, "not visible");

                    if (pathOverlay.isEnabled())
                        IntouchLogs.d(TAG, "enabled");
                    else
                        IntouchLogs.d(TAG, "not enabled");
                }

                return false;
            }

            @Override
            public boolean onZoom(ZoomEvent event) {
                IntouchLogs.d(TAG, String.valueOf(event.getZoomLevel()));
                return false;
            }
        });

    }


    /**
     * isChecked is read only for CheckBox views and stays false for buttons. Each harsh checkbox
     * logs an event through FireBaseHelper and then passes its new state to toggleHarshMarkers
     * with the matching type.
     */
    @Override
    public void onClick(View v) {
        int checkId = v.getId();

        boolean isChecked = false;
        if (v instanceof CheckBox) {
            isChecked = ((CheckBox) v).isChecked();
        }

        switch (checkId) {
            case R.id.cb_ha:
                FireBaseHelper.getInstance().logFirebaseEvent("HA button clicked", "Device Activity Map", "Button", "Selection", "");

                if (isChecked) {
                    IntouchLogs.d(TAG, isChecked + "");
                    toggleHarshMarkers(1, isChecked);
                } else {
                    toggleHarshMarkers(1, isChecked);
                    IntouchLogs.d(TAG, isChecked + "");
                }
                break;
            case R.id.cb_hb:
                FireBaseHelper.getInstance().logFirebaseEvent("HB button clicked", "Device Activity Map", "Button", "Selection", "");
                if (isChecked) {
                    toggleHarshMarkers(2, isChecked);
                } else {

                    toggleHarshMarkers(2, isChecked);
                }
                break;
            case R.id.cb_hc:
                FireBaseHelper.getInstance().logFirebaseEvent("HC button clicked", "Device Activity Map", "Button", "Selection", "");
                if (isChecked) {
                    toggleHarshMarkers(3, isChecked);
                } else {
                    toggleHarshMarkers(3, isChecked);
                }
                break;

            // Each tap toggles between starting and stopping playback.
            case R.id.play_pause_button: {
                FireBaseHelper.getInstance().logFirebaseEvent("Play button clicked", "Device Activity Map", "Button", "Selection", "");
                play();
                break;
            }
            // Re-requests only when connected and the window is positive. When offline it only
            // changes the message, and the button stays visible for another try.
            case R.id.button_Try_Again: {
                if (null != getActivity()) {
                    if (Connectivity.isConnected(getActivity())) {
                        textView_Error_Msg.setVisibility(View.GONE);
                        timeLineMap_Progress.setVisibility(View.VISIBLE);
                        button_Try_Again.setVisibility(View.GONE);

                        if (null != getActivity() && from > 0 && to > 0) {
                            new VehicleReportIntouch(getActivity()).getVehicleReport(Utils.ALARM_YES, vehicleID, from, to, this);
                        }
                    } else {
                        textView_Error_Msg.setText(getActivity().getString(R.string.internet_not_available));
                    }
                }
                break;
            }

            // Opens the system details screen for this app through a "package:" URI built from the
            // app's package name. There the user can grant the storage permission that onResume
            // checks.
            case R.id.appSettingsBtn: {
                FireBaseHelper.getInstance().logFirebaseEvent("App setting button clicked", "Device Activity Map", "Button", "Selection", "Default app setting");

                Intent intent = new Intent();
                intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
                break;
            }
        }

    }

    /**
     * Sets the alpha of every Marker overlay whose event has this alarm type. Markers without an
     * event, such as the vehicle marker and the start/stop flags, count as type 0 and never match.
     * Numbered markers carry their event too, so they are hidden along with alarm markers of the
     * same type.
     */
    public void toggleAlarmMarkers(int alertId, boolean isVisible) {
        for (int i = 0; i < mMapView.getOverlays().size(); i++) {
            if (mMapView.getOverlays().get(i) instanceof Marker) {
                try {
                    Marker overlay = ((Marker) mMapView.getOverlays().get(i));
                    EventsIntouch vehicleReportModel = (EventsIntouch) overlay.getRelatedObject();
                    int alertType = 0;
                    if (vehicleReportModel != null && vehicleReportModel.getAlarm() != null) {
                        alertType = vehicleReportModel.getAlarm().getAlerttype();
                    }

                    // Hiding sets alpha 0 and swaps in a click listener that returns false.
                    // Showing again restores alpha 1 but not any earlier listener.
                    if (alertId == alertType) {
                        if (isVisible) {
                            overlay.setAlpha(1.0f);
                        } else {
                            overlay.setAlpha(0.0f);
                            overlay.setOnMarkerClickListener(new Marker.OnMarkerClickListener() {
                                @Override
                                public boolean onMarkerClick(Marker marker, MapView mapView) {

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
     * Same scan as toggleAlarmMarkers, matching the event's greenDriveType parsed as an int. An
     * alarm marker whose event also carries that harsh type is toggled too. A value that does not
     * parse is logged and skipped.
     */
    public void toggleHarshMarkers(int harshType, boolean isVisible) {

        for (int i = 0; i < mMapView.getOverlays().size(); i++) {
            if (mMapView.getOverlays().get(i) instanceof Marker) {
                try {
                    Marker overlay = ((Marker) mMapView.getOverlays().get(i));
                    EventsIntouch vehicleReportModel = (EventsIntouch) overlay.getRelatedObject();
                    int eventHarshType = 0;
                    if (vehicleReportModel != null && vehicleReportModel.getGreenDriveType() != null) {
                        eventHarshType = Integer.parseInt(vehicleReportModel.getGreenDriveType());
                    }

                    if (harshType == eventHarshType) {
                        if (isVisible) {
                            overlay.setAlpha(1.0f);
                        } else {
                            overlay.setAlpha(0.0f);
                            overlay.setOnMarkerClickListener(new Marker.OnMarkerClickListener() {
                                @Override
                                public boolean onMarkerClick(Marker marker, MapView mapView) {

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
     * Runs on drawOrRefreshPath's worker thread. It adds one marker for each event with a non-zero
     * alarm type, except 127. For known types it sets the icon and queues a UI-thread task that
     * ticks the drawer checkbox and sets the model flag. An unlisted type still gets a marker,
     * with no icon set here.
     */
    private void setUpAlarmMarkers(EventsIntouch vehicleReportModel, GeoPoint geoPoint) {
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        Alarm alarm = null;
        if (vehicleReportModel != null && vehicleReportModel.getAlarm() != null) {
            alarm = vehicleReportModel.getAlarm();
        }
        // A null alarm, a null type or type 0 means no alarm marker for this event.
        if (alarm != null && alarm.getAlerttype() != null && alarm.getAlerttype() != 0) {
            int alertType = alarm.getAlerttype();
            if (alertType == 127) {
                return;
            }

            String alarmType = Utils.getAlertTypeName(activity, alertType);
            IntouchLogs.d(TAG, "alertTypeName: " + alarmType + " : " + alertType + " : " + alarm.getCurrentdata());


            Marker marker = null;
            // The guard above already rules out 0, so marker is non-null in every case of the
            // switch.
            if (alertType != 0) {
                marker = new Marker(mMapView);
                marker.setRelatedObject(vehicleReportModel);
                marker.setInfoWindow(null);
            }

            switch (alertType) {
                case 21:

                    if (marker != null) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!ignition_checkbox.isChecked()) {
                                    ignition_checkbox.setChecked(true);
                                }
                                rightDrawerDefaultCheckedModel.setIgnitionBool(true);
                            }
                        });
                        // Current data 1 selects the ignition-on icon; any other value selects the
                        // off icon.
                        if (alarm.getCurrentdata() == 1) {
                            marker.setIcon(activity.getResources().getDrawable(R.drawable.ic_ignition_on_marker));
                        } else {
                            marker.setIcon(activity.getResources().getDrawable(R.drawable.ic_ignition_off_marker));
                        }
                    }
                    break;
                case 22:
                    // Bike devices get the bike variant of the overspeed icon; every other device
                    // type, including null, gets the default icon.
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
                case 24:

                    marker.setIcon(activity.getResources().getDrawable(R.drawable.ic_panic_alarm_marker));
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!panicCheckBox.isChecked()) {
                                panicCheckBox.setChecked(true);
                            }
                            rightDrawerDefaultCheckedModel.setPanicBool(true);

                        }
                    });

                    break;
                case 26:

                    // For type 26, current data 2 and 3 pick the enter and exit icons; any other
                    // value leaves the marker without an icon set here.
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
                case 33:
                    marker.setIcon(activity.getResources().getDrawable(R.drawable.ic_low_battery_alarm_marker));
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!lowPowerCheckBox.isChecked()) {
                                lowPowerCheckBox.setChecked(true);
                            }
                            rightDrawerDefaultCheckedModel.setLowPowerBool(true);


                        }
                    });
                    break;
            }

            // The marker is positioned and added to the overlay list from the worker thread, ahead
            // of the UI-thread work queued later.
            if (marker != null) {
                marker.setPosition(geoPoint);
                mMapView.getOverlays().add(marker);

            }

        }
    }

    /**
     * Also runs on the worker thread. A null value or the text "null" (any case) means no harsh
     * event; otherwise the value must parse as an int. Values 1 to 3 get icons and tick the
     * matching drawer button; any other non-zero value still adds a marker with no icon set.
     */
    private void setUpHarshMarkers(String harsh, EventsIntouch vehicleReportEntity, GeoPoint geoPoint) {
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        if (harsh != null && !harsh.equalsIgnoreCase("null")) {
            int harshVal = Integer.parseInt(harsh);
            Marker marker = null;
            if (harshVal != 0) {
                marker = new Marker(mMapView);
                marker.setRelatedObject(vehicleReportEntity);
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
                default:
                    break;
            }
            if (marker != null) {
                marker.setPosition(geoPoint);
                mMapView.getOverlays().add(marker);

            }
        }
    }

    /**
     * Replaces the spinner with the error text and the Try Again button, and hides the playback
     * strip. relative_ProgressBar stays visible because it holds the message.
     */
    @Override
    public void onError(String error) {
        relative_ProgressBar.setVisibility(View.VISIBLE);
        timeLineMap_Progress.setVisibility(View.GONE);
        vehicle_timeline_Strip_panel.setVisibility(View.GONE);
        textView_Error_Msg.setVisibility(View.VISIBLE);
        if (getActivity() != null) {
            textView_Error_Msg.setText(getActivity().getString(R.string.text_Something_Wrong));
        }
        button_Try_Again.setVisibility(View.VISIBLE);
    }

    /**
     * Walks the events in order on a new thread and keeps the points inside INDIA_BOUNDS, building
     * markers for each kept point. It then queues work on the UI thread: the path line, pushing
     * the filter model to the host, start/stop flags and fitting the view, and finally the
     * empty-filter overlay.
     */
    public void drawOrRefreshPath(final ArrayList<EventsIntouch> _vehicleReportModels, final boolean onScreenStart) {
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (this) {
                    // Stops if the fragment was detached before the thread started running.
                    if (!isAdded()) {
                        return;
                    }
                    final ArrayList<GeoPoint> locations = new ArrayList<>();
                    final ArrayList<EventsIntouch> harshModelArrayList = new ArrayList<>();
                    harshModelArrayList.clear();
                    // The 1-based label for numbered markers. It advances only for kept points, so
                    // if the second of three events falls outside the box, the labels shown are 1
                    // and 2.
                    int count = 1;

                    for (EventsIntouch _vehicleReportModel : _vehicleReportModels) {
                        // Every event must carry numeric latitude and longitude strings here,
                        // since both are parsed before the bounds check.
                        GeoPoint geoPoint = new GeoPoint(Double.parseDouble(_vehicleReportModel.getLatitude()),
                                Double.parseDouble(_vehicleReportModel.getLongitude()));
                        if (INDIA_BOUNDS.contains(geoPoint)) {
                            locations.add(geoPoint);

                            if (isSafeMate) {
                                final Marker marker = new Marker(mMapView);
                                marker.setTitle(_vehicleReportModel.getSpeedkph() + "-" + _vehicleReportModel.getHeading());
                                marker.setPosition(geoPoint);
                                IconGenerator iconGenerator = new IconGenerator(activity);

                                Bitmap bitmap = iconGenerator.makeIcon(count + "", false, true);
                                marker.setIcon(new BitmapDrawable(activity.getResources(), bitmap));
                                marker.setRelatedObject(_vehicleReportModel);
                                mMapView.getOverlays().add(marker);
                            }
                            count++;

                            setUpAlarmMarkers(_vehicleReportModel, geoPoint);

                            final String harsh = _vehicleReportModel.getGreenDriveType();
                            // Harsh markers are drawn for a null device type and for every type
                            // except the bike; bikes get alarm markers only.
                            if (deviceType == null) {
                                setUpHarshMarkers(harsh, _vehicleReportModel, geoPoint);
                            } else if (!deviceType.equalsIgnoreCase(DeviceTypeUtil.DEVICE_TYPE_ROVER_BIKE)) {
                                setUpHarshMarkers(harsh, _vehicleReportModel, geoPoint);
                            }

                        }
                    }
                    // No path line in isSafeMate mode, where the numbered markers stand in for it;
                    // a null deviceType still gets a line.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (deviceType != null) {
                                if (!deviceType.equalsIgnoreCase(DeviceTypeUtil.DEVICE_TYPE_SAFE_MATE)) {
                                    addPolyline(locations, true);
                                }
                            } else {
                                addPolyline(locations, true);
                            }
                        }
                    });
                    // The satellite flag is reset before the push, and toggleCheckboxes disables
                    // every filter whose flag is still false. The checkbox ticks queued by the
                    // marker setup methods were posted earlier from this thread, so they run on
                    // the UI thread before this task.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            rightDrawerDefaultCheckedModel.setSatelliteBool(false);
                            toggleCheckboxes();
                            if (rightDrawerListener != null) {
                                rightDrawerListener.getRightDrawerDefaultCheckedItems(rightDrawerDefaultCheckedModel);
                            }

                        }
                    });


                    // Start and stop flags need at least two kept points. They go on the first and
                    // last kept points, not necessarily the first and last events.
                    if (locations.size() > 1) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!isSafeMate) {
                                    final Marker marker = new Marker(mMapView);
                                    marker.setInfoWindow(null);
                                    marker.setPosition(new GeoPoint(locations.get(0).getLatitude(), locations.get(0).getLongitude()));
                                    if (getActivity() != null) {
                                        marker.setIcon(getActivity().getResources().getDrawable(R.drawable.ic_ss_t_start_vso));
                                    }
                                    mMapView.getOverlays().add(marker);

                                    final Marker marker2 = new Marker(mMapView);
                                    marker2.setInfoWindow(null);
                                    marker2.setPosition(new GeoPoint(locations.get(locations.size() - 1).getLatitude(), locations.get(locations.size() - 1).getLongitude()));
                                    if (getActivity() != null) {
                                        marker2.setIcon(getActivity().getResources().getDrawable(R.drawable.ic_ss_t_stop_vso));
                                    }
                                    mMapView.getOverlays().add(marker2);
                                }

                                // Fits the view to all kept points. This is the only fit in
                                // isSafeMate mode, where addPolyline is not called.
                                mMapView.setBounds(locations);
                            }
                        });

                    }
                }
                // postInvalidate can be called from this worker thread; it schedules the redraw on
                // the UI thread.
                mMapView.postInvalidate();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Runs after the filter-model task has been queued, so it sees the final
                        // checkbox states. The overlay appears only when no direct child of either
                        // drawer group is checked, meaning no filter has anything to show.
                        boolean harshOn = checkAppCompatCheckBox(harshTypeLayout);
                        boolean alarm = checkAppCompatCheckBox(alarmsLayout);
                        IntouchLogs.d(TAG,"checkRightNavVals: "+ harshOn + " :: " + alarm);
                        if (!alarm && !harshOn) {
                            timelineOverlayLayout.setVisibility(View.VISIBLE);

                        } else {
                            timelineOverlayLayout.setVisibility(View.GONE);

                        }
                    }
                });
            }


        }).start();
    }

    /**
     * Builds a new blue path line, 10 px wide, through the points and stores it in pathOverlay,
     * which the scroll listener reads. drawOrRefreshPath passes true, so the view is also fitted
     * to the points.
     */
    public void addPolyline(final ArrayList<GeoPoint> locations, final boolean onScreenStart) {
        if (getActivity() == null) {
            return;
        }
        pathOverlay = new PathOverlay(getActivity());
        pathOverlay.setColor(getResources().getColor(R.color.blue));
        pathOverlay.setWidth(10f);
        pathOverlay.setPoints(locations);

        mMapView.getOverlays().add(pathOverlay);
        mMapView.postInvalidate();
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (onScreenStart) {
                    mMapView.setBounds(locations);
                }
            }
        });
    }

    /**
     * Applies the host's drawer choices. Each of the seven alarm types and three harsh types gets
     * its own toggle call, and each call rescans every overlay, so one call makes ten scans. Then
     * the tile source follows the satellite flag.
     */
    public void getRightDrawerFilters(RightDrawerActivityModel rightDrawerActivityModel) {
        IntouchLogs.d(TAG, rightDrawerActivityModel.isHaBool() +" : "+ rightDrawerActivityModel.isSatelliteBool() +" : " + rightDrawerActivityModel.isStoppageBool());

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

        if (rightDrawerActivityModel.isLowPowerBool()) {
            toggleAlarmMarkers(33, true);
        } else {
            toggleAlarmMarkers(33, false);

        }
        if (rightDrawerActivityModel.isPanicBool()) {
            toggleAlarmMarkers(24, true);
        } else {
            toggleAlarmMarkers(24, false);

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


        // Switching tile source needs an invalidate so the map redraws with the new tiles.
        if (rightDrawerActivityModel.isSatelliteBool()) {
            FireBaseHelper.getInstance().logFirebaseEvent("Satellite View On", "Device Activity Map", "Button", "Selection", "");

            mMapView.setTileSource(TileSource.MMI_WORLD_IMAGERY_512);
            mMapView.invalidate();
        } else {
            mMapView.setTileSource(TileSource.MAPMYINDIA_RETINA);
            mMapView.invalidate();
        }
    }

    /**
     * Returns true as soon as a direct child that is a SegmentedControlButton or an
     * AppCompatCheckBox is checked. Other child types and nested views are ignored, and an empty
     * layout returns false.
     */
    public boolean checkAppCompatCheckBox(LinearLayout viewToCheckFor) {
        boolean childFlag = false;
        for (int i = 0; i < viewToCheckFor.getChildCount(); i++) {
            if (viewToCheckFor.getChildAt(i) instanceof SegmentedControlButton) {
                if (((SegmentedControlButton) viewToCheckFor.getChildAt(i)).isChecked()) {
                    childFlag = true;
                    break;
                }
            } else if (viewToCheckFor.getChildAt(i) instanceof AppCompatCheckBox) {
                if (((AppCompatCheckBox) viewToCheckFor.getChildAt(i)).isChecked()) {
                    childFlag = true;
                    break;
                }
            }
        }
        return childFlag;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows mapOverlayLayout, which holds appSettingsBtn, while the storage permission is not
        // granted, and rechecks on every resume so returning from settings hides it.
        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

            mapOverlayLayout.setVisibility(View.VISIBLE);
        } else {
            mapOverlayLayout.setVisibility(View.GONE);
        }

        IntouchLogs.d(TAG, "onResume()");

        // mMapView.onStart here pairs with mMapView.onStop in onPause.
        if (mMapView != null) {
            mMapView.onStart();
        }

    }

    /**
     * Locks the host's drawer and clears its footerApplyBool; onVehicleReportResponse unlocks the
     * drawer again. The host must be an ActivityTimeline.
     */
    @Override
    public void onStop() {

        super.onStop();

        ((ActivityTimeline) getActivity()).setDrawerLock(true);
        ((ActivityTimeline) getActivity()).footerApplyBool = false;
        IntouchLogs.d(TAG, "onStop()");
    }

    /**
     * Stops playback: the timer schedules no more ticks, and step or stop messages already queued
     * on playPauseHandler are dropped.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
        playPauseHandler.removeCallbacksAndMessages(null);
        IntouchLogs.d(TAG, "onDestroy()");
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mMapView != null) mMapView.onStop();
    }

    /**
     * Only the vehicle id and device type are saved; from and to are read from the arguments
     * again.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("vehicle_id", vehicleID);
        outState.putString("device_type", deviceType);
    }

    /**
     * A null response or an empty list shows a toast and pops this fragment off the back stack.
     * Otherwise drawing starts on its worker thread while the index map is filled here. The map is
     * complete before any seek-bar change can reach it, because those changes are handled later on
     * this same UI thread.
     */
    @Override
    public void onVehicleReportResponse(EventsIntouchResponseAll eventsIntouchResponse) {
        if (getActivity() == null) {
            return;
        }
        // The response's getIntouchEventdetail10011500 list must be non-null whenever the response
        // itself is.
        if (eventsIntouchResponse != null && eventsIntouchResponse.getIntouchEventdetail10011500().size() > 0) {
            ArrayList<EventsIntouch> eventsIntouch = new ArrayList<>();
            eventsIntouch.addAll(eventsIntouchResponse.getIntouchEventdetail10011500());
            drawOrRefreshPath(eventsIntouch, false);
            vehicleReportModelHashMap = new HashMap<>(eventsIntouchResponse.getIntouchEventdetail10011500().size());
            for (int i = 0; i < eventsIntouchResponse.getIntouchEventdetail10011500().size(); i++) {
                vehicleReportModelHashMap.put(i, eventsIntouchResponse.getIntouchEventdetail10011500().get(i));
            }
            vehicle_timeline_Strip_panel.setVisibility(View.VISIBLE);
            // Seek-bar positions run from 0 to size - 1, one per event; for 50 events the range is
            // 0 to 49.
            mSeekBar.setMax(eventsIntouchResponse.getIntouchEventdetail10011500().size() - 1);
            relative_ProgressBar.setVisibility(View.GONE);
            timeLineMap_Progress.setVisibility(View.GONE);
            ((ActivityTimeline) getActivity()).setDrawerLock(false);
            // Becomes visible only here, after data has arrived.
            hamburgerMenuItem.setVisible(true);

        } else {
            if (getActivity() != null) {
                Toast.makeText(getActivity(), "No Drive History", Toast.LENGTH_SHORT).show();
                getActivity().getSupportFragmentManager().popBackStack();
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_activity_timeline, menu);
        // Hidden until onVehicleReportResponse has data to filter.
        hamburgerMenuItem = menu.findItem(R.id.action_search);
        hamburgerMenuItem.setVisible(false);
    }

    /**
     * For each drawer filter whose model flag is false, the control is disabled, unchecked and
     * dimmed to half alpha. When the flag is true the control is enabled at full alpha and its
     * checked state is left unchanged. The satellite toggle is not handled here.
     */
    private void toggleCheckboxes() {

        if (!rightDrawerDefaultCheckedModel.isHaBool()) {
            ha_checkbox.setEnabled(false);
            ha_checkbox.setChecked(false);
            ha_checkbox.setAlpha(0.5f);
        } else {
            ha_checkbox.setEnabled(true);
            ha_checkbox.setAlpha(1.0f);
        }
        if (!rightDrawerDefaultCheckedModel.isHbBool()) {
            hb_checkbox.setEnabled(false);
            hb_checkbox.setChecked(false);
            hb_checkbox.setAlpha(0.5f);
        } else {
            hb_checkbox.setEnabled(true);
            hb_checkbox.setAlpha(1.0f);
        }
        if (!rightDrawerDefaultCheckedModel.isHcBool()) {

            hc_checkbox.setEnabled(false);
            hc_checkbox.setChecked(false);
            hc_checkbox.setAlpha(0.5f);
        } else {

            hc_checkbox.setEnabled(true);
            hc_checkbox.setAlpha(1.0f);
        }

        if (!rightDrawerDefaultCheckedModel.isLowPowerBool()) {

            lowPowerCheckBox.setEnabled(false);
            lowPowerCheckBox.setChecked(false);
            lowPowerCheckBox.setAlpha(0.5f);
        } else {

            lowPowerCheckBox.setEnabled(true);
            lowPowerCheckBox.setAlpha(1.0f);
        }

        if (!rightDrawerDefaultCheckedModel.isPanicBool()) {
            panicCheckBox.setEnabled(false);
            panicCheckBox.setChecked(false);
            panicCheckBox.setAlpha(0.5f);
        } else {

            panicCheckBox.setEnabled(true);
            panicCheckBox.setAlpha(1.0f);
        }

        if (!rightDrawerDefaultCheckedModel.isDeviceUnpluggedBool()) {
            dev_unplug_checkbox.setEnabled(false);
            dev_unplug_checkbox.setChecked(false);
            dev_unplug_checkbox.setAlpha(0.5f);
        } else {

            dev_unplug_checkbox.setEnabled(true);
            dev_unplug_checkbox.setAlpha(1.0f);
        }
        if (!rightDrawerDefaultCheckedModel.isGeofenceBool()) {
            geofence_checkbox.setEnabled(false);
            geofence_checkbox.setChecked(false);
            geofence_checkbox.setAlpha(0.5f);
        } else {

            geofence_checkbox.setEnabled(true);
            geofence_checkbox.setAlpha(1.0f);
        }

        if (!rightDrawerDefaultCheckedModel.isIgnitionBool()) {
            ignition_checkbox.setEnabled(false);
            ignition_checkbox.setChecked(false);
            ignition_checkbox.setAlpha(0.5f);
        } else {

            ignition_checkbox.setEnabled(true);
            ignition_checkbox.setAlpha(1.0f);
        }

        if (!rightDrawerDefaultCheckedModel.isOverspeedBool()) {
            overspeed_checkbox.setEnabled(false);
            overspeed_checkbox.setChecked(false);
            overspeed_checkbox.setAlpha(0.5f);
        } else {

            overspeed_checkbox.setEnabled(true);
            overspeed_checkbox.setAlpha(1.0f);
        }

        if (!rightDrawerDefaultCheckedModel.isStoppageBool()) {
            stoppage_checkbox.setEnabled(false);
            stoppage_checkbox.setChecked(false);
            stoppage_checkbox.setAlpha(0.5f);
        } else {

            stoppage_checkbox.setEnabled(true);
            stoppage_checkbox.setAlpha(1.0f);
        }

        if (!rightDrawerDefaultCheckedModel.isTrafficBool()) {

            traffic_radio.setEnabled(false);
            traffic_radio.setChecked(false);
            traffic_radio.setAlpha(0.5f);
        } else {
            traffic_radio.setEnabled(true);
            traffic_radio.setAlpha(1.0f);
        }

    }

    /**
     * One Timer per playback run. It is cancelled on stop, on restart and in onDestroy.
     */
    Timer timer;
    /**
     * Message 1 advances playback one step and message 2 stops it. The handler is bound to the
     * thread that constructed the fragment, so its steps touch views on that thread.
     */
    Handler playPauseHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    isPlaying = true;
                    // Multiplying both sides by TIME_INTERVAL_PLAY leaves the test equal to
                    // progress < max. With max 49, progress 48 steps to 49, and the next tick at
                    // 49 rewinds to 0 and stops.
                    if (mSeekBar.getProgress() * TIME_INTERVAL_PLAY < mSeekBar.getMax() * TIME_INTERVAL_PLAY) {
                        mSeekBar.setProgress(mSeekBar.getProgress() + 1);

                        playPuaseButton.setImageResource(R.drawable.ic_action_av_pause);

                        IntouchLogs.d("Map Zoom Level", mMapView.getZoomLevel() + "");

                        // During playback the map is zoomed in to at least level 15 and pinch
                        // control is switched off; the stop message switches it back on.
                        if (mMapView != null && mMapView.getZoomLevel() < 15) {
                            mMapView.setZoom(15);
                            mMapView.setMultiTouchControls(false);
                        }

                    } else {
                        // setProgress(0) fires onProgressChanged, so the marker and panel jump
                        // back to the first event before the stop message is handled.
                        mSeekBar.setProgress(0);
                        playPauseHandler.sendEmptyMessage(2);
                    }
                    break;
                case 2:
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
     * While playing, a tap queues the stop message. Otherwise it centres on the vehicle marker,
     * cancels any old timer and schedules ticks with no initial delay every TIME_INTERVAL_PLAY ms.
     * Each tick runs on the Timer's thread and posts to a Handler created here on the caller's
     * thread, which then sends step message 1.
     */
    void play() {
        if (isPlaying) {
            playPauseHandler.sendEmptyMessage(2);
        } else {
            final Handler handler = new Handler();

            if (marker != null && marker.getPosition() != null) {
                mMapView.setCenter(marker.getPosition());
            }

            TimerTask timerTask = new TimerTask() {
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
            timer.schedule(timerTask, 0, TIME_INTERVAL_PLAY);
        }
    }

    /**
     * Fires for drags, skip buttons and playback alike, since fromUser is not checked. It looks up
     * the event through the lookup method for the current mode, which also moves the marker. A
     * null result, meaning no data yet or a detached fragment, leaves the panel unchanged.
     */
    SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {


        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            EventsIntouch vehicleReportModel = null;
            if (isAdded()) {
                if (isSafeMate) {
                    vehicleReportModel = getVehicleReportEntityForSafemate(progress);
                } else {
                    vehicleReportModel = getVehicleReportEntity(progress);
                }
            }

            if (vehicleReportModel != null) {
                Date dateTime = null;
                // A missing timestamp stays 0, so the panel shows time 0 instead of keeping the
                // previous value.
                long timeStamp = 0;
                if (vehicleReportModel.getTimestamp() != null) {
                    timeStamp = Long.valueOf(vehicleReportModel.getTimestamp()) * 1000; // Unix timestamp is in seconds, multiplying by 1000 to convert to milliseconds
                }
                dateTime = new Date(timeStamp);
                dateTimeTextView.setText("" + Utils._12datetiemFormat.format(dateTime));
                // A null speed leaves the previous speed text in place.
                if (vehicleReportModel.getSpeedkph() != null) {
                    speed_text_view.setText("" + vehicleReportModel.getSpeedkph() + " km/h");
                }
                String locationText = "";
                if (vehicleReportModel.getAddress() != null) {

                    locationText = vehicleReportModel.getAddress();
                }
                // The address is preferred. A null or empty one falls back to the coordinates,
                // formatted with decimalFormat; for example "28.61393912" shows as "28.6139° N".
                if (TextUtils.isEmpty(locationText)) {
                    latitudeLongitudeTextView.setText(decimalFormat.format(Double.parseDouble(vehicleReportModel.getLatitude())) + "\u00b0 N, " + decimalFormat.format(Double.parseDouble(vehicleReportModel.getLongitude())) + "\u00b0 E");
                } else {
                    latitudeLongitudeTextView.setText(locationText);
                }

                final String harsh = vehicleReportModel.getGreenDriveType();
                IntouchLogs.d(TAG,"position= "+progress+" harsh= "+harsh);

                if (harsh != null && !harsh.equalsIgnoreCase("null")) {
                    int harshVal = Integer.parseInt(harsh);
                    // The container is shown first, and the default case hides it again, so "0" or
                    // any value other than 1 to 3 ends up hidden.
                    harshViewContainer.setVisibility(View.VISIBLE);
                    if (harshVal != 0) {
                        IntouchLogs.d("harshVal",vehicleReportModel.getAddress() +" ," +  harshVal + " ," + vehicleReportModel.getGreenDriveType());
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

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };

    @Override
    public String getTitle() {
        return "ON MAP";
    }

    @Override
    public void setTitle(String title) {

    }

    /**
     * The most recent line built by addPolyline, which the scroll listener reads for logging; it
     * is null until a line has been drawn.
     */
    PathOverlay pathOverlay;
    ArrayList<Marker> myMarker = new ArrayList<>();
    boolean overlayFlag = false;
    boolean overlayFlag1 = false;
    /**
     * The harsh badge row. setupUI binds it, and onCreateView hides it before any position is
     * shown.
     */
    private View harshViewContainer;

}
