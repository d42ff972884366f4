/*
 * Shows live information about the bus that carries one selected child: a child map fragment, a
 * sliding info panel with the vehicle's name, registration, address, GPS and connection age, the
 * child's boarding status, and an optional ETA strip to a saved stop. After onAttach reads the
 * vehicle, child and entity ids from the arguments, the first onCreateView runs setUpUi to build
 * the views and the map, then setUpValues. setUpValues reads the cached vehicle position row,
 * fills the panel, requests road distance and duration when a stop is saved, and finally requests
 * fresh child details, whose result returns through onLiveChildDetailsResponse into
 * setUpChildDetailsData. The saved stop is loaded from stored JSON by setEtaData in onResume and
 * removed through the delete confirmation dialog. Bus positions are appended to the
 * application-wide list FleetApplication.dottedPolylineArray, and the static fragmentBusInfo field
 * points at the latest instance made by getInstance.
 */
package com.weldazo.fleet.ui.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.weldazo.fleet.classutils.DialogHandler;
import com.weldazo.fleet.listeners.DialogCustomListener;
import com.weldazo.fleet.listeners.LiveChildDetailsListener;
import com.weldazo.fleet.listeners.VerifyPasswordListener;
import com.weldazo.fleet.model.Child;
import com.weldazo.fleet.model.CustomGeoPointModel;
import com.weldazo.fleet.model.FleetAlarm;
import com.weldazo.fleet.model.schoolbus.LiveChildDetails;
import com.weldazo.fleet.modules.GetLiveChildDetailsModule;
import com.weldazo.fleet.ui.ActivityBusHistory;
import com.weldazo.fleet.ui.ActivityDirections;
import com.weldazo.fleet.ui.ActivityDriverList;
import com.weldazo.fleet.utils.Connectivity;
import com.weldazo.fleet.utils.DeviceTypeUtil;
import com.weldazo.fleet.utils.FireBaseHelper;
import com.weldazo.fleet.utils.FleetApplication;
import com.weldazo.fleet.utils.FlurryHelper;
import com.weldazo.fleet.utils.IntouchLogs;
import com.weldazo.fleet.utils.RouteStatusUtils;
import com.weldazo.fleet.utils.Stop;
import com.weldazo.fleet.utils.Utils;
import com.weldazo.fleet.widgets.CircularContactView;
import com.weldazo.fleet.widgets.RelativeTimeTextView;
import com.weldazo.intouch.R;
import com.weldazo.safemate.provider.allvehicleposition.AllVehiclePositionCursor;
import com.weldazo.safemate.provider.allvehicleposition.AllVehiclePositionSelection;
import com.weldazo.safemate.provider.livechild.LiveChildCursor;
import com.weldazo.safemate.provider.livechild.LiveChildSelection;
import com.weldazo.services.api.Place;
import com.weldazo.services.api.PlaceResponse;
import com.weldazo.services.api.distance.MapmyIndiaDistanceMatrix;
import com.weldazo.services.api.distance.models.DistanceResponse;
import com.weldazo.services.api.distance.models.DistanceResults;
import com.weldazo.services.api.reversegeocode.MapmyIndiaReverseGeoCode;
import com.weldazo.util.GeoPoint;
import com.slidinglayer.SlidingLayer;

import com.google.gson.Gson;
import com.mapbox.geojson.Point;

import fr.castorflex.android.circularprogressbar.CircularProgressDrawable;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import androidx.core.content.ContextCompat;

/**
 * Besides being a fragment, this class is its own click listener, dialog callback, toolbar menu
 * listener, password callback and receiver for the live child details module. The same onClick
 * method serves views registered with setOnClickListener in setUpUi and the three call buttons
 * bound by ButterKnife, so each id it must react to needs a case in its switch.
 */
public class FragmentBusInfo extends Fragment implements View.OnClickListener, DialogCustomListener,
        Toolbar.OnMenuItemClickListener, VerifyPasswordListener, LiveChildDetailsListener {
    /**
     * Holds whichever instance getInstance created last, until that instance is destroyed.
     */
    public static FragmentBusInfo fragmentBusInfo;
    private TextView nameTextView, registrationNameTextView, registrationNameTopTextView, messageTextView;
    private TextView mToolbarTitle;
    private ImageView close_txt;
    private RelativeLayout eta_strip_relative_layout;
    private RelativeLayout eta_collased_view;
    private RelativeTimeTextView timeTextView, gpsInfoTextView, locationUTCTextView;
    private TextView nameStripTextView, addressTopTextView, busStatusTxt, etaTxt, routes, busRouteNos, busLatLongTxt;
    private TextView eta_to, eta_distance, eta_time;
    private TextView deviceIDTextView;
    private TextView myCarLocation;
    private String childrenValuesStringArray;
    private Button appSettingsBtn;
    private RelativeLayout fullScreenOverlayLayout, fullScreenOverlayLayoutPeople, mapOverlayLayout;
    private ImageView noDealerImageView;
    private View mapViewBlankArea, infoContentView, transparentWhiteView;
    private View profileButton;
    private View mapHolder;
    private View view_info_strip, mapAreaView;
    private SlidingLayer infoHolder;
    private View collapsedView;
    private View vehicleDetailsContainer;
    private ImageView map_logo_vehicle_info;
    private RelativeLayout progressBarLayout;
    private ProgressBar progressBar;
    private int[] PHOTO_TEXT_BACKGROUND_COLORS;
    private ViewTreeObserver observer;
    private int dOutputOne;
    /**
     * Stays -1 until setUpUi reads the child's route status. It is compared with
     * RouteStatusUtils.ROUTE_ACTIVE to decide whether the bus icon is drawn, and with
     * ROUTE_INACTIVE to place the bus feature at the stop; it is also handed to the map fragment
     * when that fragment is created.
     */
    private int routeStatus = -1;
    /**
     * Lets hitLiveChildDetailsApi show the progress overlay only for the first request; it is
     * cleared before the request is sent, so later refreshes run without the overlay.
     */
    private boolean isFirstHit = true;
    /**
     * Destination list for the distance request; setUpValues rebuilds it with exactly one point,
     * the saved stop, each time a stop exists.
     */
    private ArrayList<GeoPoint> stopDataLocation;
    private String carLatLongShareContent;
    private FragmentLivePositionMap mapFragment;
    private View directionButton;
    private View rootView;
    private CircularContactView circularContactView;
    /**
     * These three buttons are bound by ButterKnife.bind in onCreateView, which runs after setUpUi,
     * so they are not yet set while setUpUi executes.
     */
    @BindView(R.id.school_call_btn)
    Button schoolCallBtn;
    @BindView(R.id.teacher_call_btn)
    Button teacherCallBtn;
    @BindView(R.id.coordinator_call_btn)
    Button coordinatorCallBtn;
    private String vehicleID;
    /**
     * Prints coordinates with at most four decimals and no trailing zeros, for example 12.971598
     * becomes "12.9716" and 77.5 stays "77.5".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("#.####");
    View alarmInfoStrip;
    /**
     * Set only from the vehicle position row in setUpValues. setUpUi checks it against
     * DeviceTypeUtil.DEVICE_TYPE_ROVER_100 to pick the share menu items, and it is passed on to
     * the directions screen.
     */
    private String deviceType;
    private DialogHandler mDialogHandler;
    /**
     * Saved ETA stop parsed by setEtaData. While it is non-null, setUpValues shows the ETA strip
     * and requests distance to it, and the delete menu item is shown; onCustomDialogClick sets it
     * back to null.
     */
    private Stop mStopData;
    private View infoContainerVehicle;
    private View infoContainerPeople;
    private LinearLayout linearSpeed;
    private LinearLayout linearEngine;
    private static String TAG = FragmentBusInfo.class.getSimpleName();
    /**
     * Remain 0 until a vehicle position row with coordinates is read. The share text uses them,
     * and the share menu items are shown only when both are greater than 0.
     */
    double url_latitude = 0, url_longitude = 0;
    private Toolbar mToolbar;
    MenuItem menuDelete = null;
    /**
     * Assigned both in setUpUi, from the toolbar's own menu, and in onCreateOptionsMenu; whichever
     * of the two ran last holds the references that setEtaData and onCustomDialogClick update.
     */
    MenuItem menuShare = null, menuActionImmobalize = null, menuActionDelayedImmobalize = null, menuActionShare = null;
    private Long lastApiTIme = 0L;
    private HashMap<String, FleetAlarm> mAlarmsHash;
    private ScrollView scrollView;
    View distanceInfoStrip;
    String _nameText;
    private List<Child> childList = null;
    private ArrayList<Child> customChildList = null;
    /**
     * Both default to -1 and are replaced in onAttach from the arguments. A childId of -1 stops
     * hitLiveChildDetailsApi from sending any request.
     */
    private int childId = -1;
    private int entityId = -1;
    private CircularContactView busLocCircularContactView;
    private CircularContactView busStatusIconCircularContactView;
    private CircularContactView busRouteNosContactView;
    private LinearLayout map_bottom_strip_layout;
    private TextView moreChildrenTxt;
    /**
     * Action views of the delete and share menu items, which carry their own click listeners;
     * onCustomDialogClick and setEtaData check them for null before use.
     */
    View menu_delete = null, menu_share = null;
    /**
     * Height of the sliding layer, measured by a one-shot layout listener in setUpUi. It stays 0
     * until that listener fires, and the map marker offsets are taken as fractions of it.
     */
    private int infoHeight = 0;
    private String vehicleName = "";
    private View carPulseLayout;
    private LiveChildDetails liveChildDetails;

    /**
     * Builds a new fragment whose arguments carry the vehicle id, selected child id and selected
     * entity id, and stores it in the static field, replacing any earlier instance held there.
     */
    public static FragmentBusInfo getInstance(String vehicleId, int selectedChildId, int selectedEntityId) {
        fragmentBusInfo = new FragmentBusInfo();
        Bundle args = new Bundle();
        args.putString("vehicle_id", vehicleId);
        args.putInt(Utils.EXTRA_SELECTED_CHILD_ID, selectedChildId);
        args.putInt(Utils.EXTRA_SELECTED_CHILD_ENTITY_ID, selectedEntityId);
        fragmentBusInfo.setArguments(args);
        return fragmentBusInfo;
    }

    /**
     * Reads the three ids back from the arguments. This relies on the fragment having been created
     * through getInstance; a fragment without arguments would throw here. Bundle.getInt returns 0,
     * not -1, when a key is absent.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        vehicleID = getArguments().getString("vehicle_id");
        childId = getArguments().getInt(Utils.EXTRA_SELECTED_CHILD_ID);
        entityId = getArguments().getInt(Utils.EXTRA_SELECTED_CHILD_ENTITY_ID);
    }

    /**
     * Slides one ETA view off to the right and then hides it. With true the full strip moves right
     * by the screen width from getDeltaX; with false the collapsed tab moves right by 90 pixels.
     */
    private void animateEtaView(boolean px) {
        final boolean isAnimateToRight = px;
        TranslateAnimation animate;
        if (!isAnimateToRight) {
            animate = new TranslateAnimation(0, 90, 0, 0);
            eta_collased_view.startAnimation(animate);
        } else {
            int deltaX = getDeltaX();
            animate = new TranslateAnimation(0, deltaX, 0, 0);
            eta_strip_relative_layout.startAnimation(animate);
        }
        // The 600 ms duration and the listener are applied after startAnimation to whichever
        // animation the branch created; the animation starts running on the next frame.
        animate.setDuration(600);
        animate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            // A view animation only moves the drawing, so without setting GONE at the end the view
            // would reappear at its old position once the animation finishes.
            @Override
            public void onAnimationEnd(Animation animation) {
                if (isAnimateToRight) {
                    eta_strip_relative_layout.setVisibility(View.GONE);
                } else {
                    eta_collased_view.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Asks the reverse-geocoding service for the address of the given point and writes it into the
     * given text view when the reply arrives. The first returned place's formatted address is
     * used; an empty place list, a missing body or a non-200 status each show the coordinates
     * instead, such as "12.9716° N, 77.5946° E". On a network failure only the stack trace is
     * printed and the view keeps its current text.
     */
    private void getAddress(final double latitude, final double longitude, TextView tv) {
        final TextView carLocationTextView = tv;
        MapmyIndiaReverseGeoCode client = MapmyIndiaReverseGeoCode.builder().setLocation(latitude, longitude)
                .build();
        client.enqueueCall(new Callback<PlaceResponse>() {
            @Override
            public void onResponse(Call<PlaceResponse> call, Response<PlaceResponse> response) {
                if (response.code() == 200) {
                    if (response.body() != null) {
                        List<Place> results = response.body().getPlaces();
                        if (results.size() > 0) {
                            Place place = results.get(0);
                            carLocationTextView.setText(place.getFormattedAddress());
                        } else {
                            carLocationTextView.setText(decimalFormat.format(latitude) + "\u00B0 N, " + decimalFormat.format(longitude) + "\u00B0 E");
                        }
                    } else {
                        carLocationTextView.setText(decimalFormat.format(latitude) + "\u00B0 N, " + decimalFormat.format(longitude) + "\u00B0 E");
                        IntouchLogs.e(TAG, "Not able to get value, Try again.");
                    }
                } else {
                    carLocationTextView.setText(decimalFormat.format(latitude) + "\u00B0 N, " + decimalFormat.format(longitude) + "\u00B0 E");
                    IntouchLogs.e(TAG, response.message());
                }
            }

            @Override
            public void onFailure(Call<PlaceResponse> call, Throwable t) {
                t.printStackTrace();

            }
        });
    }

    /**
     * Returns the screen width in pixels, used as the slide distance for the ETA strip. With no
     * attached activity the metrics are never filled, widthPixels stays 0, and the animation moves
     * nothing.
     */
    private int getDeltaX() {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        if (getActivity() != null)
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int width = displaymetrics.widthPixels;
        int deltaX2 = displaymetrics.widthPixels;
        IntouchLogs.d(TAG, String.valueOf(width));
        return deltaX2;
    }

    private String getShareUrlString(String name, double latitude, double longitude, int zoom) {
        IntouchLogs.d(TAG, name);
        StringBuilder shareUrl = new StringBuilder();
        shareUrl.append("Location of " + name + " is :" + "https://maps.mapmyindia.com/@" + latitude + "," + longitude + "," + zoom);
        return shareUrl.toString();
    }

    /**
     * Requests live child details for childId through GetLiveChildDetailsModule, which reports
     * back to this fragment through onLiveChildDetailsResponse or onLiveChildDetailsError; both
     * hide the progress overlay again. Nothing is sent without an attached activity or while
     * childId is -1.
     */
    private void hitLiveChildDetailsApi() {
        if (getActivity() != null && childId != -1) {
            if (isFirstHit) {
                progressBarLayout.setVisibility(View.VISIBLE);
            }
            isFirstHit = false;
            GetLiveChildDetailsModule.getInstance(getActivity()).getLiveChildDetailsData(this, String.valueOf(childId));
        }
    }

    /**
     * Opens the bus history screen with the child id and the last LiveChildDetails stored by
     * setUpChildDetailsData, which is still null before the first response arrives.
     */
    private void navigateToActivityBusHistory() {
        Intent intent = new Intent(getActivity(), ActivityBusHistory.class);
        intent.putExtra(Utils.EXTRA_SELECTED_CHILD_ID, childId);
        intent.putExtra(Utils.EXTRA_CHILD_DETAILS_OBJ, liveChildDetails);
        startActivity(intent);
    }

    /**
     * Opens the directions screen with the vehicle id, device type, child id and entity id;
     * deviceType is null until setUpValues has read it from a position row.
     */
    private void navigateToActivityDirection() {
        Intent intent = new Intent(getActivity(), ActivityDirections.class);
        intent.putExtra("vehicle_id", vehicleID);
        intent.putExtra("device_type", deviceType);
        intent.putExtra(Utils.EXTRA_SELECTED_CHILD_ID, childId);
        intent.putExtra(Utils.EXTRA_SELECTED_CHILD_ENTITY_ID, entityId);
        startActivity(intent);
    }

    /**
     * Shares a plain-text message through ACTION_SEND rather than opening a map. It uses _nameText
     * and the stored coordinates at zoom 17, so before a position row is read the text holds a
     * null name and 0.0, 0.0. An analytics event is logged first.
     */
    private void navigateToMapMyIndiaMap() {
        String shareContent = getShareUrlString(_nameText, url_latitude, url_longitude, 17);
        IntouchLogs.d(TAG, shareContent);
        FireBaseHelper.getInstance().logFirebaseEvent("Share button clicked", "Vehicle details Screen", "Menu Item",
                "Share", "");
        Intent sharingIntent = new Intent();
        sharingIntent.setAction(Intent.ACTION_SEND);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareContent);
        sharingIntent.setType("text/plain");
        startActivity(sharingIntent);

    }

    @Override
    @OnClick({R.id.school_call_btn, R.id.coordinator_call_btn, R.id.teacher_call_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            // The directions button only continues when Connectivity reports a connection;
            // otherwise a toast is shown and nothing opens.
            case R.id.car_stats:
                FireBaseHelper.getInstance().logFirebaseEvent("Direction button Clicked",
                        "Vehicle details Screen", "Button",
                        "Selection", "Direction Screen");
                if (Connectivity.isConnected(getActivity())) {
                    startDirection();
                } else {
                    Toast.makeText(getActivity(), getResources().getString(R.string.internet_not_available), Toast.LENGTH_SHORT).show();
                }
                break;
            // Tapping the bottom strip opens the info panel if it is closed; an open panel is left
            // as it is.
            case R.id.map_bottom_strip_layout:
                if (!infoHolder.isOpened()) {
                    infoHolder.openLayer(true);
                }
                break;
            // Opens the system settings page for this app's package. When the user comes back,
            // onResume checks the storage permission again and shows or hides the map overlay.
            case R.id.appSettingsBtn:
                FireBaseHelper.getInstance().logFirebaseEvent("App Setting", "Vehicle details Screen", "Button",
                        "Setting", "Default App Setting Screen");
                IntouchLogs.d(TAG, "appSettingsBtn clicked");
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
                break;
            // Collapses the ETA strip: the strip slides right by the screen width and is hidden,
            // while the small collapsed tab is shown and slides in from 90 pixels to the right,
            // each over 600 ms.
            case R.id.close_txt:
                int deltaX = getDeltaX();
                TranslateAnimation animate = new TranslateAnimation(0, deltaX, 0, 0);
                animate.setDuration(600);
                eta_strip_relative_layout.setAnimation(animate);
                eta_strip_relative_layout.setVisibility(View.GONE);
                eta_collased_view.setVisibility(View.VISIBLE);
                animate = new TranslateAnimation(90, 0, 0, 0);
                animate.setDuration(600);
                eta_collased_view.setAnimation(animate);
                eta_collased_view.setVisibility(View.VISIBLE);
                break;
            // Reverses the close action: the collapsed tab slides out by 90 pixels and is hidden,
            // and the full strip is shown sliding in from the screen width.
            case R.id.eta_collased_view:
                animate = new TranslateAnimation(0, 90, 0, 0);
                animate.setDuration(600);
                eta_collased_view.setAnimation(animate);
                eta_collased_view.setVisibility(View.GONE);
                eta_strip_relative_layout.setVisibility(View.VISIBLE);
                deltaX = getDeltaX();
                animate = new TranslateAnimation(deltaX, 0, 0, 0);
                animate.setDuration(600);
                eta_strip_relative_layout.setAnimation(animate);
                break;
            // The coordinator button opens the bus history screen, but only when attached to an
            // activity and connected; otherwise a toast reports that the internet is not
            // available.
            case R.id.coordinator_call_btn:
                if (getActivity() != null) {
                    if (Connectivity.isConnected(getActivity())) {
                        navigateToActivityBusHistory();
                    } else {
                        Toast.makeText(getActivity(), getString(R.string.internet_not_available), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.callSupportBtn:
            case R.id.callSupportPeopleBtn:
                // As on the vehicle detail, the support number is called only if CALL_PHONE is
                // already granted; otherwise a toast is shown.
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    startActivity(new Intent(Intent.ACTION_CALL, Uri.parse(getString(R.string.call_support))));
                } else {
                    Toast.makeText(getActivity(), R.string.call_permission_error, Toast.LENGTH_SHORT).show();
                }
                break;
            // Tapping the map area above the open panel closes the panel.
            case R.id.map_area_view:
                if (infoHolder.isOpened()) {
                    infoHolder.closeLayer(true);
                }
                break;
        }


    }

    /**
     * Joins road, sublocation, city and location in that order, adding ", " after each of the
     * first three that is non-empty; the house number, estate, state and pincode arguments are not
     * read, and the result is empty without an attached activity. Example: road "MG Road", empty
     * sublocation, city "Pune", location "Camp" gives "MG Road, Pune, Camp"; with an empty
     * location it gives "MG Road, Pune, " including the trailing separator.
     */
    private String returnFormattedAddres(String houseno, String societyEstate, String road, String sublocation, String location, String city, String state, String pincode) {
        StringBuilder builderAddress = new StringBuilder();
        if (getActivity() != null) {
            if (road != null && road.length() > 0) {
                builderAddress.append(road + ", ");
            }

            if (sublocation != null && sublocation.length() > 0) {
                builderAddress.append(sublocation + ", ");
            }

            if (city != null && city.length() > 0) {
                builderAddress.append(city + ", ");
            }

            if (location != null && location.length() > 0) {
                builderAddress.append(location);
            }

        }
        String string = "";
        if (builderAddress.toString() != null && builderAddress.toString().length() > 0) {
            string = builderAddress.toString();
        }

        return string;
    }

    // eta calculate api
    private void setDistanceData(GeoPoint locationOrigin, ArrayList<GeoPoint> stopDataLocation) {
        // Sends the bus position as the first coordinate and the stops after it to the distance
        // matrix with the driving profile, then reads row 0, column 1, the entry from the bus to
        // the first stop. The distance is divided by 1000 and rounded to one decimal: 12345 gives
        // 12.345, then round(123.45) = 123, shown as "12.3 Km". The duration at the same index is
        // formatted by Utils.getEtaDuration.
        try {
            final ArrayList<Point> coordinates = new ArrayList<Point>();
            coordinates.add(Point.fromLngLat(locationOrigin.getLongitude(), locationOrigin.getLatitude()));
            for (GeoPoint geoPoint : stopDataLocation) {
                coordinates.add(Point.fromLngLat(geoPoint.getLongitude(), geoPoint.getLatitude()));
            }
            MapmyIndiaDistanceMatrix client = MapmyIndiaDistanceMatrix.builder()
                    .resource("distance_matrix_eta")
                    .profile("driving")
                    .coordinates(coordinates)
                    .build();
            client.enqueueCall(new Callback<DistanceResponse>() {
                @Override
                public void onResponse(Call<DistanceResponse> call, Response<DistanceResponse> response) {
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            DistanceResponse distanceResponse = response.body();
                            DistanceResults eta = distanceResponse.results();
                            if (eta != null) {
                                // Index [1] exists only when row 0 has at least two columns, which
                                // this guard checks for both durations and distances; when it
                                // fails, both labels are cleared.
                                if ((eta.durations() != null) && (eta.distances() != null) && (!eta.durations().isEmpty()) && (!eta.distances().isEmpty()) && eta.distances().get(0).length > 1 && eta.distances().size() > 0 && eta.durations().get(0).length > 1) {
                                    double distanceKm = eta.distances().get(0)[1];
                                    distanceKm = (double) distanceKm / 1000;
                                    distanceKm = (double) Math.round(distanceKm * 10) / 10;
                                    eta_distance.setText(distanceKm + " Km");
                                    eta_time.setText(Utils.getEtaDuration(eta.durations().get(0)[1]));
                                    IntouchLogs.e(TAG, "eta_dist: " + distanceKm + " :: eta_time: " + Utils.getEtaDuration(eta.durations().get(0)[1]));
                                } else {
                                    IntouchLogs.e(TAG, "setDistancedata-else");
                                    eta_distance.setText("");
                                    eta_time.setText("");
                                }
                                if (mStopData != null && mStopData.getName() != "") {
                                    eta_to.setText(mStopData.getName());
                                } else {
                                    eta_to.setText("");
                                }
                            } else {
                                IntouchLogs.d(TAG, "code= " + distanceResponse.responseCode());
                            }
                        } else {
                            IntouchLogs.d(TAG, "code= " + response.code());
                        }
                    }
                }

                // On a failed call nothing is changed, so the ETA labels keep whatever values they
                // showed before.
                @Override
                public void onFailure(Call<DistanceResponse> call, Throwable t) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            IntouchLogs.d(TAG, String.valueOf(e));
        }
    }

    /**
     * Appends the bus position and course to the application-wide dotted polyline list. The first
     * point is always added; later points are added only when distanceTo from the last stored
     * point is greater than 1, in whatever unit GeoPoint.distanceTo returns, so repeated readings
     * of the same spot do not grow the list. Each append redraws the markers and, on an active
     * route, the bus icon.
     */
    private void setUpArrayListForDottedPolyline(GeoPoint busLiveLocation, int courseValue) {
        if (FleetApplication.dottedPolylineArray.size() == 0) {
            FleetApplication.dottedPolylineArray.add(new CustomGeoPointModel(busLiveLocation, courseValue));
        } else {
            CustomGeoPointModel mCustomGeoPointModel = FleetApplication.dottedPolylineArray.get(FleetApplication.dottedPolylineArray.size() - 1);
            IntouchLogs.e(TAG, mCustomGeoPointModel.getGeoPoint() + " " + busLiveLocation + " :: " + busLiveLocation.distanceTo(mCustomGeoPointModel.getGeoPoint()));
            if (busLiveLocation.distanceTo(mCustomGeoPointModel.getGeoPoint()) > 1) {
                FleetApplication.dottedPolylineArray.add(new CustomGeoPointModel(busLiveLocation, courseValue));
                mapFragment.addMarkers(FleetApplication.dottedPolylineArray, true);
                if (mapFragment != null && mapFragment.isAdded() && routeStatus == RouteStatusUtils.ROUTE_ACTIVE) {
                    mapFragment.drawBusIcon();
                }
            }
        }
    }

    /**
     * Applies a live child details response: it keeps the object for the bus history screen, reads
     * the cached LiveChild row for childId to build the status and ETA texts, and then draws the
     * stop and school on the map. Any exception is logged and skips the remaining updates, and the
     * cursor is closed in the finally block in every case.
     */
    private void setUpChildDetailsData(LiveChildDetails lifeChildDetailsResponse) {
        liveChildDetails = lifeChildDetailsResponse;
        LiveChildCursor dbResult = null;
        try {
            LiveChildSelection where = new LiveChildSelection();
            where.childId(childId);
            if (getActivity() != null) {
                dbResult = where.query(getActivity().getContentResolver());
            }

            // stopName stays empty when the response has no stop name, so the route label below
            // then reads " on <route>".
            String stopName = "";
            if (lifeChildDetailsResponse.getStop() != null && lifeChildDetailsResponse.getStop().getName() != null) {
                stopName = lifeChildDetailsResponse.getStop().getName();
                routes.setText(stopName);
            }

            if (dbResult != null && dbResult.getCount() > 0) {
                dbResult.moveToFirst();

                if (mToolbarTitle != null && dbResult.getName() != null) {
                    mToolbarTitle.setText(dbResult.getName().toUpperCase());
                }

                // The status codes are used as the code lists them: 3 shows the status text with
                // its time and skips the route-dependent block; 5 and 6 build "Wrong boarded" and
                // "Wrong deboarded" texts; every other value shows the status text with its time
                // before the route block may replace it.
                if (dbResult.getStatus() != null) {
                    if (dbResult.getStatus() == 3) {
                        busStatusTxt.setText(Utils.getChildStatus(dbResult.getStatus()) + " @ " + Utils.getDtcDateFromLong(dbResult.getStatusTime().intValue()));
                    } else {
                        if (dbResult.getStatus() == 5 || dbResult.getStatus() == 6) {
                            // For statuses 5 and 6 the stored address is preferred. Without it,
                            // the geofence name is looked up from the geofence id, and when that
                            // name is empty too, busStatusTxt keeps its previous text.
                            if (dbResult.getAddress() != null) {
                                if (dbResult.getStatus() == 5) {
                                    busStatusTxt.setText("Wrong boarded at: " + dbResult.getAddress() + " @ " + Utils.getDtcDateFromLong(dbResult.getStatusTime().intValue()));
                                } else {
                                    busStatusTxt.setText("Wrong deboarded at: " + dbResult.getAddress() + " @ " + Utils.getDtcDateFromLong(dbResult.getStatusTime().intValue()));
                                }

                            } else if (dbResult.getGeofenceId() != 0) {
                                // The geofence id is turned into an Integer through its string
                                // form before Utils.getGeofenceName looks up the name.
                                String locString = Utils.getGeofenceName(Integer.valueOf(String.valueOf(dbResult.getGeofenceId())), getActivity());
                                if (!TextUtils.isEmpty(locString)) {
                                    if (dbResult.getStatus() == 5) {
                                        busStatusTxt.setText("Wrong boarded at " + locString + " @ " + Utils.getDtcDateFromLong(dbResult.getStatusTime().intValue()));
                                    } else {
                                        busStatusTxt.setText("Wrong deboarded at " + locString + " @ " + Utils.getDtcDateFromLong(dbResult.getStatusTime().intValue()));
                                    }
                                }
                            }
                        } else {
                            busStatusTxt.setText(Utils.getChildStatus(dbResult.getStatus()) + " @ " + Utils.getDtcDateFromLong(dbResult.getStatusTime().intValue()));
                        }

                        // route-dependent status text is applied only when the status is not 3
                        if (dbResult.getRouteStatus() != null) {
                            // On an inactive route the planned ETA goes into etaTxt and the status
                            // is shown without a time, but only when a planned ETA is stored.
                            if (dbResult.getRouteStatus() == RouteStatusUtils.ROUTE_INACTIVE) {
                                if (dbResult.getPlannedEta() != null) {
                                    IntouchLogs.e(TAG, "ETA: " + Utils.getDtcDateFromLong(dbResult.getPlannedEta().intValue()));
                                    etaTxt.setText("ETA: " + Utils.getDtcDateFromLong(dbResult.getPlannedEta().intValue()));
                                    busStatusTxt.setText(Utils.getChildStatus(dbResult.getStatus()));
                                }
                            } else if (dbResult.getRouteStatus() == RouteStatusUtils.ROUTE_ACTIVE) {
                                // A non-zero actual start time marks a started route. Then pickup
                                // routes with status 4 append " bus in school", and drop routes
                                // with status 2 show the planned ETA time instead of the status
                                // time. A route that has not started shows the planned ETA when it
                                // is non-zero.
                                if (dbResult.getActualStartTime() != 0) {
                                    busStatusTxt.setText(Utils.getChildStatus(dbResult.getStatus()) + " @ " + Utils.getDtcDateFromLong(dbResult.getStatusTime().intValue()));
                                    if (dbResult.getRouteType() != null) {
                                        if (dbResult.getRouteType() == Utils.PICK_CASE) {
                                            if (dbResult.getStatus() != null &&
                                                    dbResult.getStatus() == 4) {
                                                busStatusTxt.setText(Utils.getChildStatus(dbResult.getStatus()) + " bus in school" + " @ " +
                                                        Utils.getDtcDateFromLong(dbResult.getStatusTime().intValue()));
                                            }
                                        } else if (dbResult.getRouteType() == Utils.DROP_CASE) {
                                            if (dbResult.getStatus() != null && dbResult.getStatus() == 3) {
                                                busStatusTxt.setText(Utils.getChildStatus(dbResult.getStatus()) + " bus in school" + " @ " +
                                                        Utils.getDtcDateFromLong(dbResult.getStatusTime().intValue()));
                                            } else if (dbResult.getStatus() == 2) {
                                                busStatusTxt.setText(Utils.getChildStatus(dbResult.getStatus()) + " @ " +
                                                        Utils.getDtcDateFromLong(dbResult.getPlannedEta().intValue()));
                                            }
                                        }
                                    }
                                } else {
                                    if (dbResult.getPlannedEta() != null && dbResult.getPlannedEta() != 0) {
                                        etaTxt.setText("ETA: " + Utils.getDtcDateFromLong(dbResult.getPlannedEta().intValue()));
                                        busStatusTxt.setText(Utils.getChildStatus(dbResult.getStatus()));
                                    }
                                }
                            }
                        }
                    }
                }
                if (dbResult.getRoute() != null) {
                    busRouteNos.setText(stopName + " on " + dbResult.getRoute());
                }
            }

            // The map is updated only after the child map fragment is attached. Missing stop or
            // school coordinates fall back to empty lists. The branch tests the routeStatus field
            // read in setUpUi, not the route status of the cursor row.
            if (mapFragment != null && mapFragment.isAdded()) {
                List<Double> stopCoordinates = new ArrayList<>();
                List<Double> schoolCoordinates = new ArrayList<>();
                if (liveChildDetails.getStop() != null && liveChildDetails.getStop().getGeometry() != null && liveChildDetails.getStop().getGeometry().getCoordinates() != null) {
                    stopCoordinates = liveChildDetails.getStop().getGeometry().getCoordinates();
                }
                if (liveChildDetails.getSchool() != null && liveChildDetails.getSchool().getGeometry() != null && liveChildDetails.getSchool().getGeometry().getCoordinates() != null) {
                    schoolCoordinates = liveChildDetails.getSchool().getGeometry().getCoordinates();
                }
                if (routeStatus == RouteStatusUtils.ROUTE_INACTIVE) {
                    mapFragment.setUpPositionForBusFeature(true, stopCoordinates);
                }
                mapFragment.drawSchoolAndStopPoint(stopCoordinates, schoolCoordinates);
            }

        } catch (Exception e) {
            IntouchLogs.e(TAG, "setUpChildDetailsData-exception: " + e.toString());
        } finally {
            if (dbResult != null) {
                dbResult.close();
            }
        }
    }

    /**
     * Looks up the progress overlay and spinner, and gives the spinner a rounded circular drawable
     * in the base colour; the styling is skipped without an attached activity.
     */
    private void setUpProgressBar(View parent) {
        progressBarLayout = parent.findViewById(R.id.relative_ProgressBar);
        progressBar = parent.findViewById(R.id.progress_map);
        if (getActivity() != null) {
            progressBar.setIndeterminateDrawable(new CircularProgressDrawable.Builder(getActivity())
                    .color(getResources().getColor(R.color.base_color))
                    .sweepSpeed(1.0f)
                    .strokeWidth(7.0f)
                    .style(CircularProgressDrawable.Style.ROUNDED).build());
        }
    }

    /**
     * Builds the whole screen once per root view: it finds and initialises the views, wires
     * listeners, creates the child map fragment and sets up the toolbar. routeStatus is read first
     * because the map fragment receives it when it is created further down.
     */
    private void setUpUi(View parent) {
        if (getActivity() != null) {
            routeStatus = Utils.getRouteStatus(childId, getActivity());
        }
        setUpProgressBar(parent);
        gpsInfoTextView = ((RelativeTimeTextView) parent.findViewById(R.id.bus_gps_active_before_text_view));
        close_txt = parent.findViewById(R.id.close_txt);
        close_txt.setOnClickListener(this);

        eta_to = parent.findViewById(R.id.eta_to);
        eta_distance = parent.findViewById(R.id.eta_distance);
        eta_time = parent.findViewById(R.id.eta_time);
        nameStripTextView = parent.findViewById(R.id.name_textView_strip);
        nameTextView = parent.findViewById(R.id.name_textView);
        registrationNameTextView = parent.findViewById(R.id.registration_top_textView);
        // Placeholder text until setUpValues writes the registration number from the vehicle
        // position row.
        registrationNameTextView.setText(getResources().getString(R.string.no_active_route));
        registrationNameTopTextView = parent.findViewById(R.id.registration_name_textView_strip);
        registrationNameTopTextView.setVisibility(View.GONE);
        messageTextView = parent.findViewById(R.id.message_textView_strip);
        addressTopTextView = parent.findViewById(R.id.address_top_textView);
        busStatusTxt = parent.findViewById(R.id.bus_status_txt);
        etaTxt = parent.findViewById(R.id.eta_txt);
        busRouteNos = parent.findViewById(R.id.bus_route_nos_text_view);

        busStatusIconCircularContactView = parent.findViewById(R.id.bus_status_icon);
        busStatusIconCircularContactView.setImageResource(R.drawable.ic_bus_status, Color.GRAY);

        busRouteNosContactView = parent.findViewById(R.id.bus_route_icon);
        busRouteNosContactView.setImageResource(R.drawable.ic_new_icons_white_distance_between, Color.GRAY);

        //Car location
        circularContactView = parent.findViewById(R.id.car_location_icon);
        circularContactView.setImageResource(R.drawable.ic_marker_white, Color.GRAY);
        myCarLocation = parent.findViewById(R.id.myCarLocation);
        myCarLocation.setText("Stop Point");
        routes = parent.findViewById(R.id.latitude_longitude_text_view);
        // Placeholder until setUpChildDetailsData writes the stop name into this same view.
        routes.setText(getResources().getString(R.string.no_bus_stops_available));
        routes.setTextColor(getResources().getColor(R.color.text_color_info_page_sup_heading));

        fullScreenOverlayLayout = parent.findViewById(R.id.fullScreenOverlayLayout);
        fullScreenOverlayLayoutPeople = parent.findViewById(R.id.fullScreenOverlayLayoutPeople);

        noDealerImageView = parent.findViewById(R.id.no_dealer_image_view);
        mapOverlayLayout = parent.findViewById(R.id.mapOverlayLayout);
        appSettingsBtn = parent.findViewById(R.id.appSettingsBtn);
        appSettingsBtn.setOnClickListener(this);
        parent.findViewById(R.id.next_Button_container).setVisibility(View.GONE);
        parent.findViewById(R.id.previous_Button_container).setVisibility(View.GONE);

        if (getActivity() != null) {
            mDialogHandler = new DialogHandler(getActivity());
        }

        map_bottom_strip_layout = parent.findViewById(R.id.map_bottom_strip_layout);
        map_bottom_strip_layout.setOnClickListener(this);

        collapsedView = parent.findViewById(R.id.collapsed_view);
        map_logo_vehicle_info = parent.findViewById(R.id.map_logo_vehicle_info);
        vehicleDetailsContainer = parent.findViewById(R.id.vehicle_details_container);
        infoContentView = parent.findViewById(R.id.info_content_view);
        transparentWhiteView = parent.findViewById(R.id.transparent_white_view);
        mapAreaView = parent.findViewById(R.id.map_area_view);
        mapAreaView.setOnClickListener(this);

        infoHolder = parent.findViewById(R.id.info_holder);
        FloatingActionButton viewById = parent.findViewById(R.id.car_stats);
        viewById.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.white)));
        viewById.setOnClickListener(this);

        deviceIDTextView = parent.findViewById(R.id.device_id_text_view);
        locationUTCTextView = parent.findViewById(R.id.location_utc_text_view);
        Typeface face = Typeface.createFromAsset(getActivity().getAssets(), "fonts/RobotoBold.ttf");
        locationUTCTextView.setTypeface(face);

        mToolbar = parent.findViewById(R.id.toolbar);
        mToolbarTitle = parent.findViewById(R.id.title);

        eta_strip_relative_layout = parent.findViewById(R.id.eta_strip_relative_layout);

        eta_collased_view = parent.findViewById(R.id.eta_collased_view);
        eta_strip_relative_layout.setOnClickListener(this);
        eta_collased_view.setOnClickListener(this);
        busLatLongTxt = parent.findViewById(R.id.bus_latitude_longitude_text_view);

        busLocCircularContactView = parent.findViewById(R.id.bus_location_icon);
        busLocCircularContactView.setImageResource(R.drawable.ic_marker_white, Color.GRAY);


        // One-shot layout listener: once the info content is measured, the transparent white view
        // is given the same height. It removes itself, so later size changes of the content do not
        // resize that view.
        infoContentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int width = infoContentView.getWidth();
                int height = infoContentView.getHeight();
                ViewGroup.LayoutParams pr = transparentWhiteView.getLayoutParams();
                pr.height = (int) (height);
                transparentWhiteView.setLayoutParams(pr);
                infoContentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        // Sets the layer's offset distance to the measured height of the collapsed view. This
        // fires after layout, so it replaces the action bar offset that setupLayerOffset applies
        // further down in this method.
        collapsedView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int width = collapsedView.getWidth();
                int height = collapsedView.getHeight();
                infoHolder.setOffsetDistance(height);
                collapsedView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        mapViewBlankArea = parent.findViewById(R.id.map_area_view_dummy);

        mapViewBlankArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (infoHolder.isOpened()) {
                    infoHolder.closeLayer(true);
                }
            }
        });

        // Makes the clickable map area three times as tall as the dummy blank area once that area
        // is measured; for example a 200 px blank area gives a 600 px map area.
        mapViewBlankArea.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int width = mapViewBlankArea.getWidth();
                int height = mapViewBlankArea.getHeight();
                 float RATIO = 3;
                ViewGroup.LayoutParams pr = mapAreaView.getLayoutParams();
                pr.height = (int) (height * RATIO);
                mapAreaView.setLayoutParams(pr);
                mapViewBlankArea.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        // The layer gets an initial offset and is opened straight away, so the panel starts in its
        // open state.
        setupLayerOffset(true);
        infoHolder.openLayer(true);
        mapHolder = parent.findViewById(R.id.map_holder);

        // The map lives in the child fragment manager, so it belongs to this fragment. It receives
        // the entity id as a string and the route status read above.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        mapFragment = FragmentLivePositionMap.getInstance(String.valueOf(entityId), routeStatus);
        transaction.replace(R.id.maps_fragment_container, mapFragment);
        transaction.commit();

        // After the layer is laid out, its height is stored in infoHeight and the map marker is
        // first centred using the full height; the open and close handlers below later use
        // fractions of this value.
        observer = infoHolder.getViewTreeObserver();
        if (observer != null) {
            observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    infoHeight = infoHolder.getHeight();
                    mapFragment.setMarkerToCenter(infoHeight);
                    infoHolder.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }


        scrollView = parent.findViewById(R.id.vehicle_info_scrollView);

        // On touch down inside the scroll view, the sliding layer is asked not to intercept, so
        // vertical drags scroll the content. Returning false lets the scroll view still handle the
        // event itself.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(final View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    infoHolder.requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });
        mToolbar.setBackgroundResource(R.color.base_color);
        deviceIDTextView.setVisibility(View.GONE);
        mToolbarTitle.setVisibility(View.VISIBLE);

        // Dragging of the layer is turned off, so the panel moves through the openLayer and
        // closeLayer calls in this class.
        infoHolder.setSlidingEnabled(false);
        // Without the storage permission the blank map area starts out not clickable; onOpened
        // makes it clickable regardless of the permission.
        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            mapViewBlankArea.setClickable(false);
        }
        infoHolder.setOnInteractListener(new SlidingLayer.OnInteractListener() {
            @Override
            public void onPreviewShowed() {
            }

            @Override
            public void onOpen() {
                scrollView.scrollTo(0, 0);
                collapsedView.setVisibility(View.GONE);
                map_logo_vehicle_info.setVisibility(View.GONE);
                vehicleDetailsContainer.setVisibility(View.VISIBLE);
                mapAreaView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onShowPreview() {
            }

            @Override
            public void onClose() {
                collapsedView.setVisibility(View.VISIBLE);
                map_logo_vehicle_info.setVisibility(View.VISIBLE);
                mapAreaView.setVisibility(View.GONE);
                collapsedView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        int width = collapsedView.getWidth();
                        int height = collapsedView.getHeight();
                        infoHolder.setOffsetDistance(height);
                        collapsedView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
            }

            @Override
            public void onOpened() {
                mapViewBlankArea.setClickable(true);
                if (eta_strip_relative_layout.getVisibility() == View.VISIBLE) {
                    mapFragment.setMarkerToCenter(infoHeight * 1 / 2);
                } else {
                    mapFragment.setMarkerToCenter(infoHeight * 3 / 4);
                }
            }

            @Override
            public void onClosed() {
                mapViewBlankArea.setClickable(false);
                mapFragment.setMarkerToCenter(0);
            }
        });

        // Only when hosted by ActivityDriverList does the toolbar become the action bar, with the
        // drawer and its own inflated menu; any other host only pads the title instead.
        if (getActivity() instanceof ActivityDriverList) {
            if (getActivity() != null) {
                ((ActivityDriverList) getActivity()).setSupportActionBar(mToolbar);
                ((ActivityDriverList) getActivity()).showDrawer(mToolbar);
                mToolbar.inflateMenu(R.menu.menu_my_car);

                Menu menu = mToolbar.getMenu();
                menuDelete = menu.findItem(R.id.menu_delete);
                menuShare = menu.findItem(R.id.menu_share);
                menuActionShare = menu.findItem(R.id.action_share);
                menuActionImmobalize = menu.findItem(R.id.action_immobalize);
                menuActionImmobalize.setVisible(false);
                menuActionDelayedImmobalize = menu.findItem(R.id.action_delayed_immobalize);
                menuActionDelayedImmobalize.setVisible(false);
                menu_share = menu.findItem(R.id.menu_share).getActionView();
                // For DEVICE_TYPE_ROVER_100 the share icon item is hidden, and the plain share
                // action is shown only when both stored coordinates are greater than 0; other
                // device types show the icon item instead.
                if (deviceType != null && deviceType.equalsIgnoreCase(DeviceTypeUtil.DEVICE_TYPE_ROVER_100)) {
                    menuShare.setVisible(false);
                    menu_share.setVisibility(View.GONE);
                    if (url_latitude > 0 && url_longitude > 0) {
                        menuActionShare.setVisible(true);
                    } else {
                        menuActionShare.setVisible(false);
                    }
                } else {
                    menuShare.setVisible(true);
                    menu_share.setVisibility(View.VISIBLE);
                    menuActionShare.setVisible(false);
                }
                // The anonymous listener set further down replaces this one, since a Toolbar keeps
                // a single menu-item listener.
                mToolbar.setOnMenuItemClickListener(this);


                menu_delete = menu.findItem(R.id.menu_delete).getActionView();
                menu_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IntouchLogs.d(TAG, "del clicked");
                        showDialog();
                    }
                });

                menu_share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IntouchLogs.d(TAG, "share clicked");
                        navigateToMapMyIndiaMap();
                    }
                });

                mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        int id = item.getItemId();

                        // The immobilize item opens the password verification dialog, whose result
                        // arrives in onPasswordVerifiedCallback; the share action sends the same
                        // text as the share icon.
                        if (id == R.id.action_immobalize) {
                            Log.e(TAG, "immo");
                            if (mDialogHandler != null) {
                                mDialogHandler.showVerifyPasswordDialog(FragmentBusInfo.this);
                            }
                        } else if (id == R.id.action_share) {
                            Log.e(TAG, "share action");
                            navigateToMapMyIndiaMap();
                        }

                        return false;
                    }
                });
                IntouchLogs.d(TAG, "activity driver list ins");
            }
        } else {
            // Converts 35 dp to pixels with rounding, for example density 2.0 gives 35 × 2 + 0.5 =
            // 70.5, which becomes 70 px of left padding for the title.
            final float scale = getResources().getDisplayMetrics().density;
            int dpAsPixels = (int) (35 * scale + 0.5f);
            mToolbarTitle.setPadding(dpAsPixels, 0, 0, 0);
        }

        parent.findViewById(R.id.callSupportBtn).setOnClickListener(this);
        parent.findViewById(R.id.callSupportPeopleBtn).setOnClickListener(this);
    }

    /**
     * The root view is cached, so setUpUi and setUpValues run only on the first call for this
     * fragment instance. Later calls detach the cached view from its old parent first, because a
     * view that still has a parent cannot be added again. Inflating with a null root means the
     * layout's own root layout params are not applied.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_bus_info, null);
            setHasOptionsMenu(true);
            setUpUi(rootView);
            setUpValues();
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null)
                parent.removeView(rootView);
        }

        // Binding runs on every call, including for a cached root view, so the three call buttons
        // are bound again each time.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The static reference is cleared only when it still points here, so a newer instance created
     * by getInstance is kept.
     */
    @Override
    public void onDestroy() {
        if (fragmentBusInfo == this) {
            fragmentBusInfo = null;
        }
        super.onDestroy();
    }

    /**
     * Reloads the saved stop and updates the delete menu, then shows the map overlay while the
     * storage permission is missing. The ETA strip itself is only refreshed by setUpValues, which
     * this method does not call.
     */
    @Override
    public void onResume() {
        super.onResume();
        setHasOptionsMenu(true);
        setEtaData();
        Log.e(TAG, "onResume");
        int readStoragePermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (readStoragePermission != PackageManager.PERMISSION_GRANTED) {
            mapOverlayLayout.setVisibility(View.VISIBLE);
        } else {
            mapOverlayLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Asks the map fragment to clear its path data and hides the progress overlay before
     * detaching.
     */
    @Override
    public void onDetach() {
        if (mapFragment != null)
            mapFragment.clearPathData();
        Log.e(TAG, "onDetach");
        if (progressBarLayout != null) {
            progressBarLayout.setVisibility(View.GONE);
        }
        super.onDetach();
    }

    /**
     * Fills the host's options menu in the same way as the toolbar menu in setUpUi, with two
     * differences: for non-Rover device types the share icon is shown only when both coordinates
     * are greater than 0, and the delete item follows mStopData.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_my_car, menu);
        Log.e(TAG, "onCreateOptionsMenu");
        menuDelete = menu.findItem(R.id.menu_delete);
        menuActionShare = menu.findItem(R.id.action_share);
        menuActionImmobalize = menu.findItem(R.id.action_immobalize);
        menuActionImmobalize.setVisible(false);
        menuActionDelayedImmobalize = menu.findItem(R.id.action_delayed_immobalize);
        menuActionDelayedImmobalize.setVisible(false);
        menu_share = menu.findItem(R.id.menu_share).getActionView();
        menuShare = menu.findItem(R.id.menu_share);
        if (deviceType != null && deviceType.equalsIgnoreCase(DeviceTypeUtil.DEVICE_TYPE_ROVER_100)) {
            menuShare.setVisible(false);
            menu_share.setVisibility(View.GONE);
            if (url_latitude > 0 && url_longitude > 0) {
                menuActionShare.setVisible(true);
            } else {
                menuActionShare.setVisible(false);
            }
        } else {
            if (url_latitude > 0 && url_longitude > 0) {
                menuShare.setVisible(true);
                menu_share.setVisibility(View.VISIBLE);
            }
            menuActionShare.setVisible(false);
        }
        menu_delete = menu.findItem(R.id.menu_delete).getActionView();
        if (mStopData == null) {
            menuDelete.setVisible(false);
            if (menu_delete != null) {
                menu_delete.setVisibility(View.GONE);
            }
        } else {
            if (menu_delete != null) {
                menu_delete.setVisibility(View.VISIBLE);
            }
            menuDelete.setVisible(true);
        }
        menu_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntouchLogs.d(TAG, "del clicked");
                showDialog();
            }
        });
        menu_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntouchLogs.d(TAG, "share clicked");
                navigateToMapMyIndiaMap();
            }
        });
    }

    public boolean isPanelVisible() {
        boolean toBeVisible = false;
        // This has a side effect: when infoHolder.isInPreviewMode() is true it calls infoHolder.openLayer(true) before
        // returning true. In every other case it returns false and changes nothing.
        if (infoHolder != null && infoHolder.isInPreviewMode()) {
            infoHolder.openLayer(true);
            toBeVisible = true;
        }
        return toBeVisible;
    }

    /**
     * Returning false reports the item as not handled here; inside ActivityDriverList the toolbar
     * uses the anonymous listener from setUpUi instead.
     */
    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        return false;
    }

    /**
     * Uses the action bar height from resources as the layer offset, or 0 when showActionBar is
     * false; nothing happens before infoHolder is set.
     */
    private void setupLayerOffset(final boolean showActionBar) {
        int offset = 0;
        if (showActionBar) {
            offset = getResources().getDimensionPixelOffset(R.dimen.action_bar_size);
        }
        if (infoHolder != null) {
            infoHolder.setOffsetDistance(offset);
        }
    }

    /**
     * Fills the panel from the cached vehicle position row for entityId and then requests fresh
     * child details, even when no row exists. On the first call from onCreateView, infoHeight is
     * still 0, so both marker offsets are 0; the open and closed branches compute the same
     * offsets.
     */
    public void setUpValues() {
        if (infoHolder.isOpened()) {
            if (eta_strip_relative_layout.getVisibility() == View.VISIBLE) {
                mapFragment.setMarkerToCenter(infoHeight * 1 / 2);
            } else {
                mapFragment.setMarkerToCenter(infoHeight * 3 / 4);
            }
        } else {
            if (eta_strip_relative_layout.getVisibility() == View.VISIBLE) {
                mapFragment.setMarkerToCenter(infoHeight * 1 / 2);
            } else {
                mapFragment.setMarkerToCenter(infoHeight * 3 / 4);
            }
        }
        if (routeStatus == RouteStatusUtils.ROUTE_ACTIVE) {
            mapFragment.drawBusIcon();
        }

        AllVehiclePositionSelection vehiclePositionSelection = new AllVehiclePositionSelection();
        vehiclePositionSelection.vehicleId(String.valueOf(entityId));
        IntouchLogs.e(TAG, "child-entityId: " + entityId);
        AllVehiclePositionCursor vehiclePositionCursor = null;
        if (getActivity() != null) {
            vehiclePositionCursor = vehiclePositionSelection.query(getActivity().getContentResolver());
        }
        if (vehiclePositionCursor != null && vehiclePositionCursor.getCount() > 0 && vehiclePositionCursor.moveToFirst()) {

            // The stored times are multiplied by 1000, which the relative time views take as
            // milliseconds. A polyline point is added only when the GPRS time is greater than 0,
            // and a missing course is passed as 0.
            if (vehiclePositionCursor.getGprsStatusTime() != null && vehiclePositionCursor.getGprsStatusTime() > 0) {
                IntouchLogs.d(TAG, "GPRSstatustime: " + vehiclePositionCursor.getGprsStatusTime());
                locationUTCTextView.setReferenceTime(vehiclePositionCursor.getGprsStatusTime() * 1000);

                if (vehiclePositionCursor.getCourse() != null) {
                    setUpArrayListForDottedPolyline(new GeoPoint(vehiclePositionCursor.getLatitude(), vehiclePositionCursor.getLongitude()), vehiclePositionCursor.getCourse());
                } else {
                    setUpArrayListForDottedPolyline(new GeoPoint(vehiclePositionCursor.getLatitude(), vehiclePositionCursor.getLongitude()), 0);
                }
            }
            String devicetypename;
            if (vehiclePositionCursor.getDevicetypename() != null && vehiclePositionCursor.getDevicetypename().length() > 0) {
                devicetypename = vehiclePositionCursor.getDevicetypename();
            } else {
                devicetypename = "School Bus";
            }

            // A missing GPRS time counts as 0, which makes the elapsed time exceed the limit. The
            // limit is 20 × 60 × 1000 = 1,200,000 ms, so a last contact 25 minutes ago, 1,500,000
            // ms, gives the red indicator and the disconnected message, while one 10 minutes ago
            // gives the green indicator.
            long millisSinceGprs = (System.currentTimeMillis() - ((vehiclePositionCursor.getGprsStatusTime() != null ? vehiclePositionCursor.getGprsStatusTime() : 0) * 1000));
            // 20 minutes
            long disconnectedAfterMillis = 20 * 60 * 1000L;

            if (millisSinceGprs > disconnectedAfterMillis) {
                locationUTCTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.gprs_red_indicator, 0, 0, 0);

                messageTextView.setText(getString(R.string.drivemate_is_disconnected, devicetypename));
            } else {
                locationUTCTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.gprs_green_indicator, 0, 0, 0);

                messageTextView.setText(getString(R.string.drivemate_is_connected, devicetypename));
            }

            if (getActivity() != null) {
                gpsInfoTextView.setPrefix(getActivity().getResources().getString(R.string.txt_gps_lastUpdate));
            }
            gpsInfoTextView.setSuffix("");

            if (vehiclePositionCursor.getGpsStatusTime() != null) {
                IntouchLogs.d(TAG, "GPSstatustime: " + vehiclePositionCursor.getGpsStatusTime());
                gpsInfoTextView.setReferenceTime(vehiclePositionCursor.getGpsStatusTime() * 1000);
            }

            if (vehiclePositionCursor.getName() != null) {
                nameTextView.setText("" + vehiclePositionCursor.getName());
                if (nameStripTextView.getVisibility() == View.GONE) {
                    nameStripTextView.setVisibility(View.VISIBLE);
                }
                nameStripTextView.setText("" + vehiclePositionCursor.getName());
            }

            if (vehiclePositionCursor.getRegistrationNumber() != null) {
                if (registrationNameTextView.getVisibility() == View.GONE) {
                    registrationNameTextView.setVisibility(View.VISIBLE);
                }
                registrationNameTextView.setText("" + vehiclePositionCursor.getRegistrationNumber());
                registrationNameTopTextView.setText("" + vehiclePositionCursor.getRegistrationNumber());
            } else {
                registrationNameTextView.setVisibility(View.GONE);
            }

            // An address stored as the text "null" counts as missing. The fallback is a reverse
            // geocode lookup, which is used only when both latitude and longitude are greater than
            // 0; otherwise the address line is left empty.
            if (vehiclePositionCursor.getAddress() != null && vehiclePositionCursor.getAddress().length() > 0 && !vehiclePositionCursor.getAddress().equals("null")) {
                addressTopTextView.setText("" + vehiclePositionCursor.getAddress());
            } else {
                if (vehiclePositionCursor.getLatitude() > 0 && vehiclePositionCursor.getLongitude() > 0) {
                    getAddress(vehiclePositionCursor.getLatitude(), vehiclePositionCursor.getLongitude(), addressTopTextView);
                } else {
                    addressTopTextView.setText("");
                }
            }

            // Only positive latitude and longitude are shown; any other pair clears both the label
            // and the stored share text.
            if (vehiclePositionCursor.getLatitude() != null && vehiclePositionCursor.getLatitude() > 0 && vehiclePositionCursor.getLongitude() != null && vehiclePositionCursor.getLongitude() > 0) {
                busLatLongTxt.setText(decimalFormat.format(vehiclePositionCursor.getLatitude()) + "\u00B0 N, " + decimalFormat.format(vehiclePositionCursor.getLongitude()) + "\u00B0 E");
                carLatLongShareContent = decimalFormat.format(vehiclePositionCursor.getLatitude()) + "\u00B0 N, " + decimalFormat.format(vehiclePositionCursor.getLongitude()) + "\u00B0 E";
            } else {
                carLatLongShareContent = "";
                busLatLongTxt.setText("");
            }
            if (vehiclePositionCursor.getDeviceType() != null) {
                deviceType = vehiclePositionCursor.getDeviceType();
            }
            if (vehiclePositionCursor.getLatitude() != null) {
                url_latitude = vehiclePositionCursor.getLatitude();
            }
            if (vehiclePositionCursor.getLongitude() != null) {
                url_longitude = vehiclePositionCursor.getLongitude();
            }

            if (vehiclePositionCursor.getName() != null) {
                _nameText = vehiclePositionCursor.getName();
            }

            // With a saved stop, the ETA strip is made visible and a distance request runs from
            // the bus position to that single stop; without one, the strip is hidden.
            if (mStopData != null) {
                if (eta_strip_relative_layout.getVisibility() == View.GONE) {
                    eta_strip_relative_layout.setVisibility(View.VISIBLE);
                }
                stopDataLocation = new ArrayList<>();
                stopDataLocation.clear();
                stopDataLocation.add(new GeoPoint(mStopData.getGeoPoint().getLatitude(), mStopData.getGeoPoint().getLongitude()));
                IntouchLogs.e(TAG, "mStopData: " + mStopData.getGeoPoint().getLatitude() + " :: " + mStopData.getGeoPoint().getLongitude());
                IntouchLogs.e(TAG, "busLiveloc: " + vehiclePositionCursor.getLatitude() + " :: " + vehiclePositionCursor.getLongitude());
                setDistanceData(new GeoPoint(vehiclePositionCursor.getLatitude(), vehiclePositionCursor.getLongitude()), stopDataLocation);
            } else {
                eta_strip_relative_layout.setVisibility(View.GONE);
            }
        }
        // The cursor is closed whether or not it had a row, before the network request is made.
        if (vehiclePositionCursor != null) {
            vehiclePositionCursor.close();
        }
        hitLiveChildDetailsApi();
    }

    /**
     * Logs a direction search event, then opens the directions screen with the current ids and
     * device type.
     */
    public void startDirection() {
        FlurryHelper.getInstance().logEvent("direction_search");
        navigateToActivityDirection();
    }


    /**
     * Opens the confirmation dialog for deleting the saved ETA stop; confirming it calls
     * onCustomDialogClick. A new DialogHandler is created each time, separate from the
     * mDialogHandler field.
     */
    public void showDialog() {
        if (getActivity() != null) {
            DialogHandler mDialogHandler = new DialogHandler(getActivity());
            mDialogHandler.showCustomDialogForEta(FragmentBusInfo.this, getString(R.string.eta_delete_confirmation_msg));
        }
    }

    /**
     * Deletes the stored ETA entry using the child id as its key, the same key setEtaData reads,
     * and clears mStopData. It then hides both forms of the delete menu item and slides out
     * whichever ETA view is currently visible.
     */
    @Override
    public void onCustomDialogClick() {
        IntouchLogs.d(TAG, "custom dialog click");
        Utils.removeEtaDataByVehicleId(getActivity(), String.valueOf(childId));
        mStopData = null;
        if (menu_delete != null) {
            menu_delete.setVisibility(View.GONE);
        }
        if (menuDelete != null && menuDelete.isVisible()) {
            menuDelete.setVisible(false);
        }
        if (eta_strip_relative_layout.getVisibility() == View.VISIBLE) {
            animateEtaView(true);
        } else {
            animateEtaView(false);
        }
    }

    @Override
    public void onPasswordVerifiedCallback() {
    }

    /**
     * Toggles the panel from its current state; the isShowInfoPanel argument is not read.
     */
    public void showHideInfoPanel(boolean isShowInfoPanel) {
        if (infoHolder.isOpened()) {
            infoHolder.closeLayer(true);
        } else {
            infoHolder.openLayer(true);
        }
    }

    /**
     * Parses the ETA data stored under the child id as a Stop with Gson, which gives null for null
     * input, and shows or hides the delete item to match. Menu visibility changes only once
     * menuDelete has been assigned.
     */
    public void setEtaData() {
        mStopData = new Gson().fromJson(Utils.getEtaData(getActivity(), String.valueOf(childId)), Stop.class);
        Log.e(TAG, "onReusme-> " + mStopData + " , " + menuDelete);
        if (menuDelete != null) {
            if (mStopData == null) {
                menuDelete.setVisible(false);
                if (menu_delete != null) {
                    menu_delete.setVisibility(View.GONE);
                }
            } else {
                if (menu_delete != null) {
                    menu_delete.setVisibility(View.VISIBLE);
                }
                menuDelete.setVisible(true);
            }
        }
    }

    /**
     * Hides the progress overlay, then applies the response to the status texts and the map.
     */
    @Override
    public void onLiveChildDetailsResponse(LiveChildDetails childDetails) {
        IntouchLogs.e(TAG, "onLiveChildDetailsResponse: " + childDetails.toString());
        progressBarLayout.setVisibility(View.GONE);
        setUpChildDetailsData(childDetails);
    }

    /**
     * Only logs the message and hides the progress overlay; the fields already on screen keep
     * their values.
     */
    @Override
    public void onLiveChildDetailsError(String errorText) {
        IntouchLogs.e(TAG, errorText);
        progressBarLayout.setVisibility(View.GONE);
    }
}
