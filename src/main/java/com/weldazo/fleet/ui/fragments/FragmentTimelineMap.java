/*
 * Fetches a vehicle's recorded points for a time window, draws them on the map as a route with
 * start and end markers, and lets the user scrub through the points with a seek bar. Each seek-bar
 * position is an index into vehicleReportModelHashMap; a progress change moves one shared rotated
 * marker to that point and shows its time and coordinates. Playback runs a Timer that every 300 ms
 * posts a message to playPauseHandler, which advances the seek bar by one and so drives the same
 * marker update. onCreateView must run setupUI before the request, because the response and error
 * callbacks write straight into the views that setupUI looks up.
 */
package com.weldazo.fleet.ui.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.weldazo.MapView;
import com.weldazo.MapmyIndiaMapView;
import com.weldazo.fleet.listeners.VehicleReportListener;
import com.weldazo.fleet.model.VehicleReportModel;
import com.weldazo.fleet.modules.VehicleReport;
import com.weldazo.fleet.utils.Connectivity;
import com.weldazo.fleet.utils.FireBaseHelper;
import com.weldazo.fleet.utils.IntouchLogs;
import com.weldazo.fleet.utils.OnTouchContinuousListener;
import com.weldazo.fleet.utils.Utils;
import com.weldazo.intouch.R;
import com.weldazo.layers.Marker;
import com.weldazo.layers.PathOverlay;
import com.weldazo.util.GeoPoint;

import fr.castorflex.android.circularprogressbar.CircularProgressDrawable;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Receives the report request's results through onVehicleReportResponse and onError, and handles
 * clicks for the retry and play/pause buttons. The forward and reverse buttons also register this
 * click listener, but onClick has no case for them; they step through points with their touch
 * listeners.
 */
public class FragmentTimelineMap extends BaseFragment implements VehicleReportListener, View.OnClickListener {

    private MapView mMapView;
    private ImageButton reverseButton, playPuaseButton, forwardButton;
    private TextView dateTimeTextView, latitudeLongitudeTextView;
    private String vehicleID;
    /**
     * from and to are held in seconds and multiplied by 1000 before each request, so from = 3600
     * is sent as 3600000 ms.
     */
    private long from;
    private long to;
    private RelativeLayout relative_ProgressBar;
    private ProgressBar timeLineMap_Progress;
    private TextView textView_Error_Msg;
    private Button button_Try_Again;
    private SeekBar mSeekBar;
    /**
     * Milliseconds between playback ticks; each tick moves one point, so 20 points play in about 6
     * seconds.
     */
    final int TIME_INTERVAL_PLAY = 300;
    /**
     * Starts at -1 and is set to the seek index each time getVehicleReportEntity finds that index
     * in the map.
     */
    int lastProgress = -1;
    /**
     * Keys run from 0 to n-1 in response order, matching seek-bar progress one to one.
     */
    private HashMap<Integer, VehicleReportModel> vehicleReportModelHashMap;
    private View vehicle_timeline_Strip_panel;
    /**
     * Keeps at most four decimals, for example 28.613939 is shown as 28.6139.
     */
    DecimalFormat decimalFormat = new DecimalFormat("#.####");


    /**
     * Builds the point list on a worker thread, then on the UI thread adds a start marker at the
     * first point, an end marker at the last, a blue path through all of them, and fits the map to
     * them. With fewer than two points nothing is drawn.
     */
    public void drawOrRefreshPath(final VehicleReportModel[] vehicleReportModels, boolean animateToBounds) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (this) {
                    // Stops once the fragment is detached, since getActivity and getResources
                    // below need an attached fragment.
                    if (!isAdded()) {
                        return;
                    }
                    final ArrayList<GeoPoint> geoPoints = new ArrayList<>();
                    for (VehicleReportModel vehicleReportModel : vehicleReportModels) {
                        geoPoints.add(vehicleReportModel.getGeoPoint());
                    }
                    if (geoPoints.size() > 1)
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Marker startMarker = new Marker(mMapView);
                                startMarker.setPosition(new GeoPoint(geoPoints.get(0).getLatitude(), geoPoints.get(0).getLongitude()));
                                startMarker.setIcon(getResources().getDrawable(R.drawable.ic_ss_t_start_vso));
                                mMapView.getOverlays().add(startMarker);

                                Marker endMarker = new Marker(mMapView);
                                endMarker.setPosition(new GeoPoint(geoPoints.get(geoPoints.size() - 1).getLatitude(), geoPoints.get(geoPoints.size() - 1).getLongitude()));
                                endMarker.setIcon(getResources().getDrawable(R.drawable.ic_ss_t_stop_vso));
                                mMapView.getOverlays().add(endMarker);
                                PathOverlay pathOverlay = new PathOverlay(getActivity());
                                pathOverlay.setPoints(geoPoints);
                                pathOverlay.setColor(getResources().getColor(R.color.blue));
                                mMapView.getOverlays().add(pathOverlay);
                                mMapView.setBounds(geoPoints);
                            }
                        });
                }
                // postInvalidate can be called from this worker thread, unlike invalidate.
                mMapView.postInvalidate();
            }
        }).start();
    }

    /**
     * Looks up the point for a seek index, moves the single shared marker there and rotates it to
     * the point's course. It returns the model, or null when no response has loaded yet or the
     * index is absent. For example, with 10 points, index 5 returns the sixth point.
     */
    public VehicleReportModel getVehicleReportEntity(int seekIndex) {
        if (vehicleReportModelHashMap != null && vehicleReportModelHashMap.containsKey(seekIndex)) {
            VehicleReportModel vehicleReportModel = vehicleReportModelHashMap.get(seekIndex);
            if (vehicleReportModel != null) {
                // The marker is created once and reused; anchoring at 0.5, 0.5 centres the icon on
                // the point, so rotation turns it in place.
                if (marker == null) {
                    marker = new Marker(mMapView);
                    marker.setAnchor(0.5f, 0.5f);
                    marker.setIcon(getResources().getDrawable(R.drawable.map_black));

                }
                marker.setPosition(vehicleReportModel.getGeoPoint());
                marker.setRotation(vehicleReportModel.getCourse().intValue());
                // Removing then re-adding keeps a single copy and places it last in the overlay
                // list, so it is drawn above the path.
                if (mMapView.getOverlays().contains(marker))
                    mMapView.getOverlays().remove(marker);
                mMapView.getOverlays().add(marker);
                // Pans only when the marker leaves the visible area, so scrubbing inside the view
                // does not move the map.
                if (!mMapView.getBoundingBox().contains(marker.getPosition())) {
                    mMapView.setCenter(marker.getPosition());
                    mMapView.animateTo(marker.getPosition());

                }
            }
            lastProgress = seekIndex;
            mMapView.invalidate();
            return vehicleReportModel;
        }

        return null;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_Try_Again:
                if (getActivity() != null) {

                    // Retry hides the error and shows the spinner before asking for the same
                    // window again; when offline, only the message text changes and the retry
                    // button stays visible.
                    if (Connectivity.isConnected(getActivity())) {
                        textView_Error_Msg.setVisibility(View.GONE);
                        timeLineMap_Progress.setVisibility(View.VISIBLE);
                        button_Try_Again.setVisibility(View.GONE);
                        // A zero bound means neither the arguments nor the saved state supplied a
                        // window, so no request is sent.
                        if (getActivity() != null && from > 0 && to > 0)
                            new VehicleReport(getActivity()).getVehicleReport(vehicleID, from * 1000, to * 1000, this);
                    } else {
                        textView_Error_Msg.setText(getActivity().getString(R.string.internet_not_available));
                    }
                }
                break;
            case R.id.play_pause_button:
                FireBaseHelper.getInstance().logFirebaseEvent("Play button clicked", "Device Activity Map", "Button", "Selection", "");
                play();
                break;
        }
    }

    /**
     * At most one timer is live: play cancels any earlier one before scheduling, and pause and
     * onDestroyView cancel it.
     */
    Timer timer;
    boolean isPlaying = false;
    /**
     * Message 1 is a playback tick and message 2 stops playback. Both change views, so they are
     * handled on this handler's looper rather than on the timer thread.
     */
    Handler playPauseHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                //1 for play
                case 1:
                    isPlaying = true;
                    // Both sides are multiplied by the same interval, so this is true while
                    // progress is below max. With max 9, progress 8 moves to 9, and the next tick
                    // takes the else branch.
                    if (mSeekBar.getProgress() * TIME_INTERVAL_PLAY < mSeekBar.getMax() * TIME_INTERVAL_PLAY) {
                        // Setting progress calls onProgressChanged, which moves the marker and
                        // updates the labels.
                        mSeekBar.setProgress(mSeekBar.getProgress() + 1);
                        playPuaseButton.setImageResource(R.drawable.ic_action_av_pause);
                        IntouchLogs.d("Map Zoom Level", mMapView.getZoomLevel() + "");
                        // During playback the map is kept at zoom 16 or closer so the moving
                        // marker stays readable.
                        if (mMapView != null)
                            if (mMapView.getZoomLevel() < 16)
                                mMapView.setZoom(16);
                    } else {
                        // At the end, playback rewinds to the first point and stops itself, so the
                        // next play starts from the beginning.
                        mSeekBar.setProgress(0);
                        playPauseHandler.sendEmptyMessage(2);

                    }
                    break;
                // 2 for pause
                case 2:
                    if (timer != null) {
                        timer.cancel();
                    }
                    playPuaseButton.setImageResource(R.drawable.ic_action_av_play_arrow);
                    isPlaying = false;
                    break;
            }
        }
    };

    /**
     * Toggles playback. Timer tasks run on the timer's own thread, so each tick posts to a Handler
     * created here on the calling thread, which sends message 1. The zero delay makes the first
     * tick happen at once.
     */
    void play() {
        //if already playing pause it
        if (isPlaying) {
            playPauseHandler.sendEmptyMessage(2);
            return;
        } else {

            final Handler handler = new Handler();

            // Cancelling first keeps two timers from advancing the seek bar together.
            if (timer != null) {
                timer.cancel();
            }
            timer = new Timer();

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
            timer.schedule(doAsynchronousTask, 0, TIME_INTERVAL_PLAY);
        }
    }

    @Override
    public void onDestroyView() {
        // Stops ticks and drops queued messages so nothing touches the views after they are
        // released; resetting isPlaying lets a recreated view start playback fresh.
        if (timer != null) {
            timer.cancel();
        }
        playPauseHandler.removeCallbacksAndMessages(null);
        isPlaying = false;
        super.onDestroyView();
    }

    // Initialize
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_timeline_map, container, false);
        setupUI(view);


/*If activity is recreated (such as from a screen configuration change), restore the previous vehicleId from the saved instance
        state bundle. Otherwise, get vehicleId from the Arguments passed.*/


        if (savedInstanceState != null) {
            vehicleID = savedInstanceState.getString("vehicle_id");
        } else {
            vehicleID = getArguments().getString("vehicle_id");
        }
        // Saved state takes priority over the arguments, so after a recreation the same window is
        // requested again.
        if (savedInstanceState != null) {
            from = savedInstanceState.getLong("from");
            to = savedInstanceState.getLong("to");
        } else if (getArguments() != null) {
            from = getArguments().getLong("from");
            to = getArguments().getLong("to");
        }
        if (getActivity() != null) {
            // The request is sent straight away; results come back through onVehicleReportResponse
            // or onError.
            new VehicleReport(getActivity()).getVehicleReport(vehicleID, from * 1000, to * 1000, this);
        }
        return view;
    }

    @Override
    public String getTitle() {
        return "ON MAP";
    }

    // Initialize UI components
    void setupUI(View view) {
        mMapView = ((MapmyIndiaMapView) view.findViewById(R.id.mapview)).getMapView();
        vehicle_timeline_Strip_panel = view.findViewById(R.id.vehicle_timeline_Strip_panel);
        // The playback strip stays hidden until a response with at least one point arrives.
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
        timeLineMap_Progress.setIndeterminateDrawable(new CircularProgressDrawable.Builder(getContext())
                .color(getContext().getResources().getColor(R.color.base_color))
                .sweepSpeed(1.0f)
                .strokeWidth(7.0f)
                .style(CircularProgressDrawable.Style.ROUNDED)
                .build()
        );
        textView_Error_Msg = view.findViewById(R.id.textView_Error_Msg);
        button_Try_Again = view.findViewById(R.id.button_Try_Again);
        button_Try_Again.setOnClickListener(this);
        mSeekBar = view.findViewById(R.id.vehicle_seekbar);
        // Holding reverse steps back one point per repeat and stops at 0; holding forward stops at
        // max. Both go through the seek-bar listener.
        reverseButton.setOnTouchListener(new OnTouchContinuousListener() {
            @Override
            public void onTouchRepeat(View v) {
                if (mSeekBar.getProgress() > 0)
                    mSeekBar.setProgress(mSeekBar.getProgress() - 1);
            }
        });
        forwardButton.setOnTouchListener(new OnTouchContinuousListener() {
            @Override
            public void onTouchRepeat(View v) {
                if (mSeekBar.getProgress() < mSeekBar.getMax())
                    mSeekBar.setProgress(mSeekBar.getProgress() + 1);
            }
        });
        mSeekBar.setOnSeekBarChangeListener(onSeekBarChangeListener);
        latitudeLongitudeTextView = view.findViewById(R.id.lat_long_text_view);
        dateTimeTextView = view.findViewById(R.id.date_time_text_view);

    }

    // Show error if unable to get data
    @Override
    public void onError(String errorMessage) {
        // The overlay container is kept visible, but its spinner is swapped for the error text and
        // retry button.
        relative_ProgressBar.setVisibility(View.VISIBLE);
        timeLineMap_Progress.setVisibility(View.GONE);
        vehicle_timeline_Strip_panel.setVisibility(View.GONE);
        textView_Error_Msg.setVisibility(View.VISIBLE);
        if (getActivity() != null) {

            textView_Error_Msg.setText(getActivity().getString(R.string.text_Something_Wrong));
        }
        button_Try_Again.setVisibility(View.VISIBLE);
    }


    Marker marker = null;
    /**
     * Runs for both user and programmatic changes, since fromUser is not checked. UTC seconds are
     * multiplied by 1000 for Date; Y is printed as the north value and X as the east value.
     */
    SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            VehicleReportModel vehicleReportEntity = null;
            // Skips the lookup once detached, because getVehicleReportEntity loads resources.
            if (isAdded())
                vehicleReportEntity = getVehicleReportEntity(progress);
            if (vehicleReportEntity != null) {
                Long longDate = vehicleReportEntity.getUtc() * 1000L;
                dateTimeTextView.setText("" + Utils._12datetiemFormat.format(new Date(longDate)));
                latitudeLongitudeTextView.setText(decimalFormat.format(vehicleReportEntity.getPt().getY()) + "\u00b0 N, " + decimalFormat.format(vehicleReportEntity.getPt().getX()) + "\u00b0 E");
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
    public void onVehicleReportResponse(VehicleReportModel[] vehicleReportModels) {

        // An empty array leaves the map and strip untouched and only hides the loading overlay.
        // With 10 points, keys 0 to 9 are stored and the seek-bar max becomes 9.
        if (vehicleReportModels.length > 0) {
            drawOrRefreshPath(vehicleReportModels, false);
            // A new map replaces any earlier one, sized to the point count.
            vehicleReportModelHashMap = new HashMap<>(vehicleReportModels.length);
            for (int i = 0; i < vehicleReportModels.length; i++) {
                vehicleReportModelHashMap.put(i, vehicleReportModels[i]);
            }
            vehicle_timeline_Strip_panel.setVisibility(View.VISIBLE);

        }
        mSeekBar.setMax(vehicleReportModels.length - 1);
        relative_ProgressBar.setVisibility(View.GONE);
        timeLineMap_Progress.setVisibility(View.GONE);
    }

    @Override
    public void onLogOut(boolean isLogout) {

    }

    @Override
    public void setTitle(String title) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the vehicle id and window so onCreateView can restore them and request the same
        // data after recreation.
        super.onSaveInstanceState(outState);
        outState.putString("vehicle_id", vehicleID);
        outState.putLong("from", from);
        outState.putLong("to", to);
    }

}
