/*
 * Drives a directions screen that pairs an editable "from/to" form with a map and, on request,
 * draws a driving route between the two stops. setupUI fills the start from the device coordinates
 * held in FleetApplication and the end from one of three sources: dealer data, a child's
 * boarding-point geofence, or a stored vehicle position. The Get Direction button either validates
 * the stops and enqueues a directions request, or stores the destination as ETA data and closes
 * the activity. The response callback then draws the polyline, markers and steps pager.
 * mStartPoint and mEndPoint are shared by the click handlers, the swap animation and the request
 * code, while startGeoPoint and endGeoPoint are written by getDirections() and read by
 * drawDirectionOnMap. onCreate must build the progress dialog before setupUI and the request path
 * use it.
 */
package com.weldazo.fleet.ui.fragments;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.weldazo.MapView;
import com.weldazo.MapmyIndiaMapView;
import com.weldazo.fleet.model.ResponseDealerModel;
import com.weldazo.fleet.model.geofence.Geometry;
import com.weldazo.fleet.ui.ActivityDirections;
import com.weldazo.fleet.utils.Connectivity;
import com.weldazo.fleet.utils.DeviceTypeUtil;
import com.weldazo.fleet.utils.FireBaseHelper;
import com.weldazo.fleet.utils.FleetApplication;
import com.weldazo.fleet.utils.IntouchLogs;
import com.weldazo.fleet.utils.Stop;
import com.weldazo.fleet.utils.Utils;
import com.weldazo.intouch.R;
import com.weldazo.layers.MapEventsOverlay;
import com.weldazo.layers.Marker;
import com.weldazo.layers.PathOverlay;
import com.weldazo.layers.UserLocationOverlay;
import com.weldazo.safemate.provider.allvehicleposition.AllVehiclePositionCursor;
import com.weldazo.safemate.provider.allvehicleposition.AllVehiclePositionSelection;
import com.weldazo.safemate.provider.livechild.LiveChildCursor;
import com.weldazo.safemate.provider.livechild.LiveChildSelection;
import com.weldazo.services.api.directions.MapmyIndiaDirections;
import com.weldazo.services.api.directions.models.DirectionsResponse;
import com.weldazo.services.api.directions.models.DirectionsRoute;
import com.weldazo.services.api.directions.models.LegStep;
import com.weldazo.util.BoundingBoxE6;
import com.weldazo.util.GeoPoint;
import com.weldazo.util.LogUtils;

import com.mapbox.geojson.Point;

import fr.castorflex.android.circularprogressbar.CircularProgressDrawable;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import retrofit2.Response;
import com.google.gson.Gson;
import com.mapbox.geojson.utils.PolylineUtils;
import retrofit2.Call;
import retrofit2.Callback;

public class DirectionInputFragment extends Fragment implements View.OnClickListener {

    int radioFlag;
    int height;
    int width;
    FleetApplication application;
    UserLocationOverlay userLocationOverlay;
    MapEventsOverlay mapEventsOverlay;
    public static final String VOLLEY_TAG_ALONG = "VOLLEY_TAG_ALONG";
    public static final String VOLLEY_TAG_DIRECTION = "VOLLEY_TAG_DIRECTION";
    public static final int ANIMATION_DURATION = 300;
    public static final String TAG = DirectionInputFragment.class.getSimpleName();
    public static final int REQUEST_CODE_DIRECTION = 1;
    /**
     * Request codes for setLocation. FROM replaces the start stop and TO replaces the end stop;
     * any other value only recomputes the swap button's visibility.
     */
    public static final int FROM = 1;
    public static final int TO = 3;
    public static final int MY_SOCKET_TIMEOUT_MS = 20000;
    public static final int MAX_RETRIES = 2;
    private MapmyIndiaDirections mGetDirection;
    private TextView fromLabel, toLabel;
    private SegmentedGroup segmentedRadioButtons;
    private RelativeLayout mapOverlayLayout;
    private Button appSettingsBtn;
    /**
     * Stop shown on the "from" button. The swap handlers exchange it with mEndPoint, and
     * getDirections() reads it to build the route origin.
     */
    public Stop mStartPoint = new Stop();
    public Stop mETAEndtPoint = new Stop();
    /**
     * Stop shown on the "to" button. setupUI replaces it with the dealer, boarding-point or
     * vehicle stop and marks that stop non-changeable.
     */
    public Stop mEndPoint = new Stop();
    private Button fromLocation;
    private Button toLocation;
    private View toFromLocationContainer;
    private View directionAdviseStrip;
    private View swapButton;
    private View bottomView;
    private TextView infoTextView;
    private ImageButton btnNext;
    private ImageButton btnPrevious;
    private boolean viaEnabled;
    /**
     * Cached child fragment. It is filled lazily by getStepsPagerFragment through a tag lookup,
     * not by addStepsPagerFragment.
     */
    private StepsPagerFragment mStepsPagerFragment;
    protected MapView mMapView;
    /**
     * Single marker reused by addMarkerAndNavigateTo, so repeated calls move one marker instead of
     * stacking new ones.
     */
    Marker marker = null;
    /**
     * Kept across view re-creation so onCreateView inflates and wires the layout only once per
     * fragment instance.
     */
    View rootView = null;
    String vehicleID = null;
    String deviceType = null;
    /**
     * Route endpoints resolved by getDirections(). drawDirectionOnMap reads them to pick the zoom,
     * so they must be set before a response arrives.
     */
    GeoPoint startGeoPoint = null, endGeoPoint = null;
    /**
     * -1 means no child is selected. Any other value switches the destination to the child's
     * boarding point and the ETA storage key to the child id.
     */
    private int childId = -1;
    /**
     * When not -1, swappingViews may replace the end stop with this entity's vehicle position
     * while the second segment is checked.
     */
    private int entityId = -1;
    /**
     * The value 3 selects the dealer flow: the segments are hidden, the destination is the dealer
     * location and the dealer marker icon is used.
     */
    private int dealerFlag;
    private ProgressDialog mProgressDialog;
    /**
     * Parsed in setupUI from Utils.getDealerData only in the dealer flow. drawIcon and
     * getDirections() read it only when dealerFlag is 3.
     */
    private ResponseDealerModel responseDealerModel;

    /**
     * Body types and colours for which a dedicated marker drawable is looked up. Matching is
     * case-sensitive, so "suv" or "silver" fall back to the orange sedan icon.
     */
    private final static Set<String> valuesCar =
            new HashSet<String>(Arrays.asList("Sedan", "SUV", "Hatchback"));
    private final static Set<String> valuesColor =
            new HashSet<String>(Arrays.asList("Orange", "Silver", "Blue", "Black", "White", "Red", "Gray"));

    public DirectionInputFragment() {

    }

    private void animateView(boolean animate, View valuesLayout) {
        Stop swap = mStartPoint;
        mStartPoint = mEndPoint;
        mEndPoint = swap;
        IntouchLogs.d(TAG + "_RadioClick", mStartPoint.getName() + " : " + mEndPoint.getName() + " : " + mStartPoint.isChangeable() + " : " + mEndPoint.isChangeable());
        IntouchLogs.d(TAG + "_RadioClick", mStartPoint.isMyLocation() + " : " + mEndPoint.isMyLocation());
        if (radioFlag == 1) {
            mStartPoint.setChangeable(false);
            mEndPoint.setChangeable(true);
        } else {
            swapViewVertically(fromLocation, toLocation, new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            fromLocation.setText(mStartPoint.getName());
                            toLocation.setText(mEndPoint.getName());
                        }
                    }, 0);
                }


                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        if (animate) {
            swapButton.setVisibility(View.VISIBLE);
        } else {
            swapButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Method to add a marker on the given {@link GeoPoint} and position it to the center of the map
     *
     * @param geoPoint the {@link GeoPoint}
     */
    public void addMarkerAndNavigateTo(GeoPoint geoPoint) {
        if (geoPoint != null) {
            if (marker == null) {
                marker = new Marker(mMapView);
            }
            marker.setPosition(geoPoint);
            mMapView.setCenter(geoPoint);
            mMapView.animateTo(geoPoint);
            // clear() empties the overlay list without dropping the marker field, so this check
            // re-adds the reused marker after a clear.
            if (!mMapView.getOverlays().contains(marker))
                mMapView.getOverlays().add(marker);
            if (mMapView.getZoomLevel() <= 16) {
                mMapView.setZoom(17);
            }
        }

        mMapView.invalidate();
    }

    /**
     * Guarded by the tag lookup so that repeated onCreateView passes cannot add a second pager to
     * steps_pager_frame_layout.
     */
    public void addStepsPagerFragment() {
        if (getStepsPagerFragment() != null) {
            return;
        }
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.steps_pager_frame_layout, StepsPagerFragment.getInstance(), StepsPagerFragment.TAG);
        // commit() is asynchronous, so the fragment may not be findable by tag until the
        // transaction runs. getStepsPagerFragment retries the lookup while it finds nothing.
        fragmentTransaction.commit();
    }

    /**
     * Spins the view from 180 to 0 degrees about its centre. The set does not fill after, so the
     * view ends in its unrotated pose, and the spin is purely a visual cue.
     */
    public void animateArrowItem(View view, int duration) {
        AnimationSet set = new AnimationSet(true);
        set.setInterpolator(new LinearInterpolator());
        set.setFillAfter(false);
        set.setFillEnabled(true);
        final RotateAnimation animRotate = new RotateAnimation(180.0f, 0.0f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        animRotate.setDuration(duration);
        animRotate.setFillAfter(true);
        set.addAnimation(animRotate);
        view.startAnimation(set);
    }

    /**
     * Removes every overlay, including the route, markers and user-location overlay. drawIcon,
     * called after the new polyline is added, puts the markers and location back.
     */
    void clear() {
        mMapView.getOverlays().clear();
        addMapEventListener();
        mMapView.invalidate();
    }


    /**
     * Resets both stops: the start becomes the current device location (an empty Stop when there
     * is no usable fix) and the end becomes a fresh empty Stop, with the swap button hidden.
     */
    public void clearLocations() {
        swapButton.clearAnimation();
        if (swapButton.getVisibility() != View.GONE)
            swapButton.setVisibility(View.GONE);
        mStartPoint = getCurrentLocationAsStop();
        if (mStartPoint != null && mStartPoint.getLocation() != null) {
            fromLocation.setText(mStartPoint.getName());
        } else {
            fromLocation.setText("");
        }
        mEndPoint = new Stop();
        toLocation.setText("");

    }

    /**
     * The overlay is created once, added to the map at most once, and enabled if needed. It is
     * seeded from FleetApplication's coordinates only when the latitude is above 0, which is the
     * code's test for a known fix.
     */
    public void drawCurrentLocationOnMap() {
        if (userLocationOverlay == null) {
            userLocationOverlay = new UserLocationOverlay(mMapView);

        }
        if (!mMapView.getOverlays().contains(userLocationOverlay))
            mMapView.getOverlays().add(userLocationOverlay);

        if (!userLocationOverlay.isMyLocationEnabled()) {
            userLocationOverlay.enableMyLocation();
        }
        if (FleetApplication.latitude > 0) {

            Location currentLocation = new Location(LocationManager.GPS_PROVIDER);
            currentLocation.setLatitude(FleetApplication.latitude);
            currentLocation.setLongitude(FleetApplication.longitude);
            userLocationOverlay.setLocation(currentLocation);

        }

        mMapView.postInvalidate();
    }

    /**
     * Puts the vehicle or dealer marker, an optional start marker and the user-location overlay on
     * the map. drawDirectionOnMap calls it after the polyline so these sit above the route.
     */
    void drawIcon() {
        AllVehiclePositionSelection locationSelection = new AllVehiclePositionSelection();
        locationSelection.vehicleId(vehicleID);

        // Looks up the stored position row for vehicleID. Only the first row is used.
        AllVehiclePositionCursor allVehiclePositionCursor = locationSelection.query(getActivity().getContentResolver());
        if (getActivity() != null) {
            if (allVehiclePositionCursor != null && allVehiclePositionCursor.getCount() > 0) {
                if (allVehiclePositionCursor.moveToFirst()) {
                    GeoPoint iconPosition;
                    if (allVehiclePositionCursor.getGprsStatus()) {
                        boolean movingStatus = allVehiclePositionCursor.getGpsStatus();
                    }
                    // In the dealer flow the marker sits at the dealer's coordinates even though
                    // its title and address come from the vehicle row.
                    if (dealerFlag == 3) {
                        iconPosition = new GeoPoint(responseDealerModel.getDealerDetails().getLocationLat(), responseDealerModel.getDealerDetails().getLocationLng());
                    } else {
                        iconPosition = new GeoPoint(allVehiclePositionCursor.getLatitude(), allVehiclePositionCursor.getLongitude());

                    }
                    Marker vehicleMarker = new Marker(mMapView);
                    vehicleMarker.setAnchor(0.5f, 0.5f);
                    vehicleMarker.setTitle(allVehiclePositionCursor.getName() + " - " + allVehiclePositionCursor.getRegistrationNumber());
                    String address = ("" + allVehiclePositionCursor.getAddress());
                    vehicleMarker.setDescription(address);
                    vehicleMarker.setPosition(iconPosition);
                    IntouchLogs.d(TAG, allVehiclePositionCursor.getColor() + " :: " + allVehiclePositionCursor.getVehicleType());

                    // Icon precedence: device type (bike, work mate, safe mate) comes first, then
                    // the dealer icon, then a colour and body-type drawable, and otherwise the
                    // orange sedan.
                    if (deviceType != null && deviceType.equalsIgnoreCase(DeviceTypeUtil.DEVICE_TYPE_ROVER_BIKE)) {
                        vehicleMarker.setIcon(getResources().getDrawable(R.drawable.ic_bike_map_marker));
                    } else if (deviceType != null && deviceType.equalsIgnoreCase(DeviceTypeUtil.DEVICE_TYPE_WORK_MATE)) {
                        vehicleMarker.setIcon(getResources().getDrawable(R.drawable.ic_people_marker));
                    } else if (deviceType != null && deviceType.equalsIgnoreCase(DeviceTypeUtil.DEVICE_TYPE_SAFE_MATE)) {
                        vehicleMarker.setIcon(getResources().getDrawable(R.drawable.ic_people_marker));
                    } else {
                        if (dealerFlag == 3) {
                            vehicleMarker.setIcon(getResources().getDrawable(R.drawable.ic_map_dealer_marker));
                        } else {
                            if (allVehiclePositionCursor.getColor() != null
                                    && allVehiclePositionCursor.getVehicleType() != null
                                    && !allVehiclePositionCursor.getColor().equals("")
                                    && !allVehiclePositionCursor.getVehicleType().equals("")) {
                                if (valuesCar.contains(allVehiclePositionCursor.getVehicleType()) &&
                                        valuesColor.contains(allVehiclePositionCursor.getColor())) {
                                    // Icon resource named after the vehicle's colour and body type
                                    String drawable = "drawable/ic_"
                                            + allVehiclePositionCursor.getColor().toLowerCase() + "_"
                                            + allVehiclePositionCursor.getVehicleType().toLowerCase();
                                    // getIdentifier resolves the name built above. For example,
                                    // colour "Silver" and type "SUV" give "drawable/ic_silver_suv"
                                    // in this app's package.
                                    int imageResource = getResources().getIdentifier(drawable, null, getContext().getPackageName());
                                    vehicleMarker.setIcon(getResources().getDrawable(imageResource));
                                } else {
                                    vehicleMarker.setIcon(getResources().getDrawable(R.drawable.ic_orange_sedan));
                                }
                            } else {
                                vehicleMarker.setIcon(getResources().getDrawable(R.drawable.ic_orange_sedan));
                            }
                        }
                    }
                    vehicleMarker.setRelatedObject(vehicleID);

                    mMapView.getOverlays().add(vehicleMarker);
                }
            } else {
                // With no stored position row, a marker is placed only in the dealer flow, because
                // that is the only case with known coordinates.
                Marker vehicleMarker = new Marker(mMapView);
                vehicleMarker.setAnchor(0.5f, 0.5f);
                if (dealerFlag == 3) {
                    vehicleMarker.setIcon(getResources().getDrawable(R.drawable.ic_map_dealer_marker));
                } else {
                    if (deviceType != null && deviceType.equalsIgnoreCase(DeviceTypeUtil.DEVICE_TYPE_ROVER_BIKE)) {
                        vehicleMarker.setIcon(getResources().getDrawable(R.drawable.ic_bike_map_marker));
                    } else if (deviceType != null && deviceType.equalsIgnoreCase(DeviceTypeUtil.DEVICE_TYPE_WORK_MATE)) {
                        vehicleMarker.setIcon(getResources().getDrawable(R.drawable.ic_people_marker));
                    } else if (deviceType != null && deviceType.equalsIgnoreCase(DeviceTypeUtil.DEVICE_TYPE_SAFE_MATE)) {
                        vehicleMarker.setIcon(getResources().getDrawable(R.drawable.ic_people_marker));
                    } else {
                        vehicleMarker.setIcon(getResources().getDrawable(R.drawable.ic_orange_sedan));
                    }
                }
                if (dealerFlag == 3) {
                    vehicleMarker.setPosition(new GeoPoint(responseDealerModel.getDealerDetails().getLocationLat(), responseDealerModel.getDealerDetails().getLocationLng()));
                    mMapView.getOverlays().add(vehicleMarker);
                }
            }
        }
        // When neither stop is the device location, a start marker is drawn at whichever stop is
        // changeable, which is the start when it is changeable and the end otherwise.
        if (!mStartPoint.isMyLocation() && !mEndPoint.isMyLocation()) {
            Marker startPosition = new Marker(mMapView);
            startPosition.setIcon(getResources().getDrawable(R.drawable.ic_ss_t_start_vso));
            GeoPoint geoPoint = mStartPoint.isChangeable() ?
                    mStartPoint.getGeoPoint() : mEndPoint.getGeoPoint();
            startPosition.setPosition(geoPoint);
            mMapView.getOverlays().add(startPosition);
        }
        drawCurrentLocationOnMap();
        if (allVehiclePositionCursor != null)
            allVehiclePositionCursor.close();
    }

    /**
     * Never returns null. Without a fix above latitude 0 that lies inside
     * FragmentBaseMap.indianBoundingBox, the Stop has no name or location, and callers test
     * getLocation() for that case.
     */
    public Stop getCurrentLocationAsStop() {
        Stop stop = new Stop();

        if (FleetApplication.latitude > 0 && FragmentBaseMap.indianBoundingBox.contains(new GeoPoint(FleetApplication.latitude, FleetApplication.longitude))) {
            stop.setName(Stop.TYPE_MY_LOCATION);
            stop.setLocation(FleetApplication.latitude, FleetApplication.longitude);

        }

        return stop;
    }

    /**
     * Hides the activity's action button while a request is pending. The directions callbacks, or
     * the offline branch here, show it again.
     */
    public void getDirection() {
        ((ActivityDirections) getActivity()).showHideActionButton(false);
        if (Connectivity.isConnected(getActivity())) {
            getDirection(mStartPoint, mEndPoint);
        } else {
            ((ActivityDirections) getActivity()).showHideActionButton(true);
            Toast.makeText(getActivity(), getResources().getString(R.string.internet_not_available), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Resolves startGeoPoint and endGeoPoint, enqueues the request and shows the progress dialog.
     * enqueueCall delivers its callback later on the main thread, so the dialog is showing before
     * the callback dismisses it. Any exception is printed and no request is made.
     */
    public void getDirections() {
        try {
            if (mStartPoint == null || mEndPoint == null) {
                IntouchLogs.d(TAG, mStartPoint.getGeoPoint().getLatitude() + " : " + mStartPoint.getGeoPoint().getLongitude() + " : " + mStartPoint.getName());
                IntouchLogs.d(TAG, mEndPoint.getGeoPoint().getLatitude() + " : " + mEndPoint.getGeoPoint().getLongitude() + " : " + mEndPoint.getName());
                // Fallback when a stop object is missing: route from the device coordinates to the
                // dealer, or to the stored vehicle position.
                if (dealerFlag == 3) {
                    startGeoPoint = new GeoPoint(FleetApplication.latitude, FleetApplication.longitude);
                    endGeoPoint = new GeoPoint(responseDealerModel.getDealerDetails().getLocationLat(), responseDealerModel.getDealerDetails().getLocationLng());
                    // Point.fromLngLat takes longitude first, the reverse of GeoPoint's
                    // latitude-first order.
                    getDirections(Point.fromLngLat(startGeoPoint.getLongitude(), startGeoPoint.getLatitude()), Point.fromLngLat(endGeoPoint.getLongitude(), endGeoPoint.getLatitude()));
                    mProgressDialog.show();
                } else {
                    AllVehiclePositionSelection locationSelection = new AllVehiclePositionSelection();
                    locationSelection.vehicleId(vehicleID);
                    AllVehiclePositionCursor allVehiclePositionCursor = locationSelection.query(getActivity().getContentResolver());
                    // If there is no row for the vehicle, no request is sent and no dialog is
                    // shown.
                    if (allVehiclePositionCursor.moveToFirst()) {
                        startGeoPoint = new GeoPoint(FleetApplication.latitude, FleetApplication.longitude);
                        endGeoPoint = new GeoPoint(allVehiclePositionCursor.getLatitude(), allVehiclePositionCursor.getLongitude());
                        getDirections(Point.fromLngLat(startGeoPoint.getLongitude(), startGeoPoint.getLatitude()), Point.fromLngLat(endGeoPoint.getLongitude(), endGeoPoint.getLatitude()));
                        mProgressDialog.show();
                    }
                    allVehiclePositionCursor.close();
                }

            } else {
                if (mStartPoint != null) {
                    // A device-location stop is rebuilt from the current FleetApplication
                    // coordinates, so a fix that moved since the stop was chosen is used.
                    if (mStartPoint.isMyLocation()) {
                        startGeoPoint = new GeoPoint(FleetApplication.latitude, FleetApplication.longitude);
                    } else {
                        startGeoPoint = mStartPoint.getGeoPoint();
                    }
                }
                if (mEndPoint != null) {
                    if (mEndPoint.isMyLocation()) {
                        endGeoPoint = new GeoPoint(FleetApplication.latitude, FleetApplication.longitude);
                    } else {
                        endGeoPoint = mEndPoint.getGeoPoint();
                    }
                }
                IntouchLogs.d(TAG, mStartPoint.getGeoPoint().getLatitude() + " : " + mStartPoint.getGeoPoint().getLongitude() + " : " + mStartPoint.getName());
                IntouchLogs.d(TAG, mEndPoint.getGeoPoint().getLatitude() + " : " + mEndPoint.getGeoPoint().getLongitude() + " : " + mEndPoint.getName());
                getDirections(Point.fromLngLat(startGeoPoint.getLongitude(), startGeoPoint.getLatitude()), Point.fromLngLat(endGeoPoint.getLongitude(), endGeoPoint.getLatitude()));
                mProgressDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public SegmentedGroup getSegmentedRadioButtons() {
        return segmentedRadioButtons;
    }

    public Stop getStartLocation() {
        return mStartPoint;
    }

    public StepsPagerFragment getStepsPagerFragment() {
        if (mStepsPagerFragment == null) {
            FragmentManager fragmentManager = getChildFragmentManager();
            mStepsPagerFragment = (StepsPagerFragment) fragmentManager.findFragmentByTag(StepsPagerFragment.TAG);
        }
        return mStepsPagerFragment;
    }

    /**
     * The steps strip is the steps_pager_frame_layout container, so its visibility stands for the
     * pager's visibility.
     */
    public boolean getStepsPagerFragmentVisibility() {
        return (directionAdviseStrip.getVisibility() == View.VISIBLE) ? true : false;
    }

    public Stop getStopLocation() {
        return mEndPoint;
    }

    public void hideDirectionStepContainer() {
        if (directionAdviseStrip.getVisibility() == View.VISIBLE) {
            directionAdviseStrip.setVisibility(View.GONE);
        }
    }

    public boolean isViaEnabled() {
        return viaEnabled;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens this app's system details page, which is built from a "package:" URI with the
            // app's package name. There the user can grant the storage permission that onResume
            // checks.
            case R.id.appSettingsBtn:
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package",
                        getActivity().getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
                FireBaseHelper.getInstance().logFirebaseEvent("App Setting button clicked", "Direction Screen", "Button", "Setting", "Default App Setting");

                break;
            case R.id.get_direction_button:
                // In the dealer flow, and when the first segment (button21) is checked, a route is
                // requested. Otherwise the destination is stored as ETA data and the activity
                // closes.
                if (dealerFlag == 3) {
                    getDirection();
                } else {
                    if (segmentedRadioButtons.getCheckedRadioButtonId() == R.id.button21) {
                        IntouchLogs.d(TAG, "find my car is checked");
                        getDirection();
                    } else if (mEndPoint == null || mEndPoint.getLocation() == null || mEndPoint.getGeoPoint() == null || !FragmentBaseMap.indianBoundingBox.contains(mEndPoint.getGeoPoint())) {
                        Toast.makeText(getActivity(), "Please select a destination", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        // ETA data is keyed by the child id when a child is selected and by the
                        // vehicle id otherwise. The value is the end Stop serialised with Gson.
                        if (childId != -1) {
                            Utils.saveEtaData(getActivity(), new Gson().toJson(mEndPoint), String.valueOf(childId));
                        } else {
                            Utils.saveEtaData(getActivity(), new Gson().toJson(mEndPoint), vehicleID);
                        }
                        getActivity().finish();
                    }
                }
                FireBaseHelper.getInstance().logFirebaseEvent("Get Direction button clicked", "Direction Screen", "Button", "Direction", "");
                break;
            case R.id.swap_end_points:
                swappingViews(v);
                FireBaseHelper.getInstance().logFirebaseEvent("Swap location points button clicked", "Direction Screen", "Button", "Selection", "");
                break;
            case R.id.from_location:
                // A non-changeable start, such as the fixed vehicle or dealer stop after a swap,
                // cannot be edited and shows a toast instead.
                if (mStartPoint.isChangeable()) {
                    // The third chooseAPlace argument is false only when the start stop is the
                    // device location.
                    if(mStartPoint != null && mStartPoint.getLocation() != null && mStartPoint.getName().equalsIgnoreCase(Stop.TYPE_MY_LOCATION)) {
                        ((ActivityDirections) getActivity()).chooseAPlace(mStartPoint, v, false);
                    } else {
                        ((ActivityDirections) getActivity()).chooseAPlace(mStartPoint, v, true);
                    }
                } else {
                    Toast.makeText(getActivity(), R.string.field_not_editable,
                            Toast.LENGTH_LONG).show();
                }
                FireBaseHelper.getInstance().logFirebaseEvent("To Location button clicked", "Direction Screen", "Button", "Selection", "");
                break;
            case R.id.to_location:
                if (mEndPoint.isChangeable()) {
                    // As for the from button, the third argument is decided by the start stop, not
                    // by the end stop being edited.
                    if(mStartPoint != null && mStartPoint.getLocation() != null && mStartPoint.getName().equalsIgnoreCase(Stop.TYPE_MY_LOCATION)) {
                        ((ActivityDirections) getActivity()).chooseAPlace(mEndPoint, v, false);
                    } else {
                        ((ActivityDirections) getActivity()).chooseAPlace(mEndPoint, v, true);
                    }

                } else {
                    Toast.makeText(getActivity(), R.string.field_not_editable,
                            Toast.LENGTH_LONG).show();
                }
                FireBaseHelper.getInstance().logFirebaseEvent("To Location button clicked", "Direction Screen", "Button", "Selection", "");
                break;
            case R.id.btn_prev_down:
                // The pager moves one step and updates the state of the two arrow buttons passed
                // to it.
                getStepsPagerFragment().handleArrowClicks(StepsPagerFragment.PREVIOUS, btnNext, btnPrevious);
                FireBaseHelper.getInstance().logFirebaseEvent("Previous button clicked", "Direction Screen", "Button", "Selection", "");
                break;
            case R.id.btn_next_up:
                getStepsPagerFragment().handleArrowClicks(StepsPagerFragment.NEXT, btnNext, btnPrevious);
                FireBaseHelper.getInstance().logFirebaseEvent("Next button clicked", "Direction Screen", "Button", "Selection", "");
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Builds a non-cancelable spinner dialog once per fragment. getDirections() shows it and
        // both directions callbacks dismiss it.
        application = (FleetApplication) getActivity().getApplication();

        mProgressDialog = new ProgressDialog(getActivity(),
                ProgressDialog.THEME_HOLO_LIGHT);

        mProgressDialog
                .setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setMessage("Loading...");

        mProgressDialog.setCancelable(false);
        mProgressDialog.setIndeterminateDrawable(new CircularProgressDrawable.Builder(getActivity()).color(getResources().
                getColor(R.color.base_color)).sweepSpeed(1f).strokeWidth(7f).style(CircularProgressDrawable.Style.ROUNDED).build());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // A retained rootView is returned as is, so arguments, saved state and UI wiring are
        // applied only on the first inflation.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.driving_directions_new, container, false);
            // childId and entityId are read only from the arguments, which are also kept across
            // a state restore.
            if (savedInstanceState != null) {
                vehicleID = savedInstanceState.getString("vehicle_id");
                deviceType = savedInstanceState.getString("device_type");
                dealerFlag = savedInstanceState.getInt("from_dealer");
            } else {
                vehicleID = getArguments().getString("vehicle_id");
                deviceType = getArguments().getString("device_type");
                dealerFlag = getArguments().getInt("from_dealer");
            }
            // Bundle.getInt yields 0 for an absent key, so only an explicit -1 in the arguments
            // selects the non-child paths.
            childId = getArguments().getInt(Utils.EXTRA_SELECTED_CHILD_ID);
            entityId = getArguments().getInt(Utils.EXTRA_SELECTED_CHILD_ENTITY_ID);
            // setupUI must run first because addStepsPagerFragment needs the inflated container
            // and setThemeBackground tints views that setupUI looks up.
            setupUI(rootView);
            addStepsPagerFragment();
            setThemeBackground();

        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    /**
     * Re-applies both stops to the buttons and recomputes the swap button, for when the input form
     * becomes visible again.
     */
    public void onDirectionInputViewShown() {
        setLocation(mStartPoint, FROM);
        setLocation(mEndPoint, TO);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rechecked on every resume, so granting storage permission in the settings page and
        // returning hides the blocking overlay.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            mapOverlayLayout.setVisibility(View.VISIBLE);
        } else {
            mapOverlayLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys match those read back in onCreateView. childId and entityId are not saved
        // because they are read from the arguments.
        outState.putString("vehicle_id", vehicleID);
        outState.putString("device_type", deviceType);
        outState.putInt("from_dealer", dealerFlag);

    }

    /**
     * Passing a null stop with FROM or TO throws when its name is read. Callers pass objects
     * created by Stop's constructor.
     */
    public void setLocation(Stop stopPoint, int requestCode) {
        switch (requestCode) {
            case FROM:
                mStartPoint = stopPoint;
                fromLocation.setText(stopPoint.getName());
                break;
            case TO:
                mEndPoint = stopPoint;
                toLocation.setText(stopPoint.getName());
                break;
            default:
                break;
        }

        if (mEndPoint != null && mStartPoint != null && mEndPoint.getLocation() != null && mStartPoint.getLocation() != null) {
            swapButton.setVisibility(View.VISIBLE);
        } else {
            swapButton.setVisibility(View.VISIBLE);
        }
        // Whatever was set above, the swap button ends up hidden when the second segment
        // (button22) is checked and visible otherwise.
        if(segmentedRadioButtons.getCheckedRadioButtonId() == R.id.button22){
            swapButton.setVisibility(View.INVISIBLE);
        } else {
            swapButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Call this method if you want to hide/show the steps at one go
     *
     * @param stepsPagerFragmentVisible whether the steps container is shown
     */
    public void setStepsPagerFragmentVisibility(boolean stepsPagerFragmentVisible) {
        if (stepsPagerFragmentVisible) {
            showDirectionStepContainer();
        } else {
            hideDirectionStepContainer();
        }
    }

    void setThemeBackground() {

        // Index 0 of getCompoundDrawables is the left drawable, so both location buttons must have
        // one in the layout, or this call fails.
        toLocation.getCompoundDrawables()[0].setColorFilter(getResources().getColor(R.color.info_list_item_icon), PorterDuff.Mode.SRC_ATOP);
        fromLocation.getCompoundDrawables()[0].setColorFilter(getResources().getColor(R.color.info_list_item_icon), PorterDuff.Mode.SRC_ATOP);
        swapButton.getBackground().setColorFilter(getResources().getColor(R.color.info_list_item_icon), PorterDuff.Mode.SRC_ATOP);

    }

    public void setViaEnabled(boolean viaEnabled) {
        this.viaEnabled = viaEnabled;
    }

    void setupUI(View rootView) {
        mapOverlayLayout = rootView.findViewById(R.id.mapOverlayLayout);
        appSettingsBtn = rootView.findViewById(R.id.appSettingsBtn);
        appSettingsBtn.setOnClickListener(this);
        segmentedRadioButtons = rootView.findViewById(R.id.segmented_radio_buttons);
        segmentedRadioButtons.setTintColor(getResources().getColor(R.color.base_color));
        swapButton = rootView.findViewById(R.id.swap_end_points);
        swapButton.setOnClickListener(this);

        // Each segment change reorders the stops through toggleFromTo so that the changeable stop
        // sits where that mode expects it.
        segmentedRadioButtons.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                IntouchLogs.d(TAG, checkedId+"");
                toggleFromTo(checkedId, swapButton);
            }
        });
        if (dealerFlag == 3) {
            segmentedRadioButtons.setVisibility(View.GONE);
            // The dealer JSON is parsed here before mEndPoint is built from it below. drawIcon and
            // getDirections() later reuse the same model.
            responseDealerModel = new Gson().fromJson(Utils.getDealerData(getActivity(), vehicleID), ResponseDealerModel.class);
        } else {
            segmentedRadioButtons.setVisibility(View.VISIBLE);
            // The listener is already registered, so this check fires toggleFromTo when button21
            // was not already checked.
            segmentedRadioButtons.check(R.id.button21);
            RadioButton rb = rootView.findViewById(R.id.button21);
            // The first segment's label is chosen by device type first, then by whether a child is
            // selected.
            if (deviceType != null && deviceType.equalsIgnoreCase(DeviceTypeUtil.DEVICE_TYPE_ROVER_BIKE)) {
                rb.setText(getResources().getString(R.string.txt_find_my_bike));
            } else if(childId != -1){
                rb.setText(getResources().getString(R.string.txt_find_my_stop));

            } else{
                rb.setText(getResources().getString(R.string.txt_find_my_car));

            }
        }
        // The map starts at zoom 6 on a fixed point until a route or marker moves the camera.
        mMapView = ((MapmyIndiaMapView)rootView.findViewById(R.id.directions_mapView)).getMapView();
        mMapView.setZoom(6);
        mMapView.setCenter(new GeoPoint(28.5390363, 77.2363812));
        fromLocation = rootView.findViewById(R.id.from_location);
        fromLocation.setOnClickListener(this);
        toLocation = rootView.findViewById(R.id.to_location);
        directionAdviseStrip = rootView.findViewById(R.id.steps_pager_frame_layout);
        bottomView = rootView.findViewById(R.id.direction_bottom_view);
        btnPrevious = rootView.findViewById(R.id.btn_prev_down);
        btnPrevious.setOnClickListener(this);
        btnNext = rootView.findViewById(R.id.btn_next_up);
        btnNext.setOnClickListener(this);
        infoTextView = rootView.findViewById(R.id.direction_result_info);
        toFromLocationContainer = rootView.findViewById(R.id.from_to_container_container);
        toLocation.setOnClickListener(this);
        rootView.findViewById(R.id.get_direction_button).setOnClickListener(this);
        fromLabel = rootView.findViewById(R.id.startTv);
        toLabel = rootView.findViewById(R.id.endTV);
        if (dealerFlag == 3) {
            mEndPoint = new Stop();
            mEndPoint.setName(responseDealerModel.getDealerDetails().getDealershipName());
            mEndPoint.setLocation(responseDealerModel.getDealerDetails().getLocationLat(), responseDealerModel.getDealerDetails().getLocationLng());
            mEndPoint.setChangeable(false);
        } else {
            if (childId != -1) {
                LiveChildSelection liveChildSelection = new LiveChildSelection();
                liveChildSelection.childId(childId);
                LiveChildCursor liveChildCursor = liveChildSelection.query(getActivity().getContentResolver());
                if (liveChildCursor != null && liveChildCursor.getCount() > 0) {
                    liveChildCursor.moveToFirst();

                    // The destination is the child's boarding-point geofence. Its name and
                    // geometry JSON come from Utils, keyed by the boarding point id.
                    if (liveChildCursor.getBoardingPoint() != null) {
                        mEndPoint = new Stop();
                        String geofenceGeometryObject = null;

                        if (getActivity() != null) {
                            mEndPoint.setName(Utils.getGeofenceName(liveChildCursor.getBoardingPoint().intValue(), getActivity()));
                            geofenceGeometryObject = Utils.getGeofenceGeometry(liveChildCursor.getBoardingPoint(), getActivity());
                        }

                        Geometry geometryObject = new Gson().fromJson(geofenceGeometryObject, Geometry.class);
                        if (geometryObject != null && geometryObject.getCoordinates() != null) {
                            // Coordinates are stored as [longitude, latitude]
                            List<Double> coordinatesList = (List<Double>) geometryObject.getCoordinates();
                            // Index 1 is the latitude and index 0 the longitude, per the stored
                            // [longitude, latitude] order. The Stop is marked fixed even when the
                            // coordinates are null.
                            if (coordinatesList.get(1) != null && coordinatesList.get(0) != null)
                                mEndPoint.setLocation(coordinatesList.get(1), coordinatesList.get(0));
                            mEndPoint.setChangeable(false);
                        }


                    }
                }
                if (liveChildCursor != null)
                    liveChildCursor.close();
            } else {
                AllVehiclePositionSelection locationSelection = new AllVehiclePositionSelection();
                locationSelection.vehicleId(vehicleID);
                AllVehiclePositionCursor allVehiclePositionCursor = locationSelection.query(getActivity().getContentResolver());
                // Without a position row, mEndPoint stays the default empty Stop and the "to"
                // button is left blank below.
                if (allVehiclePositionCursor.moveToFirst()) {
                    mEndPoint = new Stop();
                    if (allVehiclePositionCursor.getName() != null) {
                        mEndPoint.setName(allVehiclePositionCursor.getName());
                    }
                    if (allVehiclePositionCursor.getLatitude() != null && allVehiclePositionCursor.getLongitude() != null)
                        mEndPoint.setLocation(allVehiclePositionCursor.getLatitude(), allVehiclePositionCursor.getLongitude());

                    mEndPoint.setChangeable(false);
                }
                allVehiclePositionCursor.close();
            }
        }

        // Only a fix above latitude 0 and inside the Indian bounding box becomes the "My Location"
        // start. For example, a latitude of 0 leaves the start empty and the "from" button blank.
        if (FleetApplication.latitude > 0 && FragmentBaseMap.indianBoundingBox.contains(new GeoPoint(FleetApplication.latitude, FleetApplication.longitude))) {
            mStartPoint.setName(Stop.TYPE_MY_LOCATION);
            mStartPoint.setLocation(FleetApplication.latitude, FleetApplication.longitude);
        }

        if (mStartPoint != null && mStartPoint.getLocation() != null) {
            setLocation(mStartPoint, FROM);
        } else {
            fromLocation.setText("");
        }

        if (mEndPoint != null && mEndPoint.getLocation() != null) {
            setLocation(mEndPoint, TO);
        } else {
            toLocation.setText("");
        }
    }

    public void showDirectionStepContainer() {
        if (directionAdviseStrip.getVisibility() != View.VISIBLE) {
            directionAdviseStrip.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The bottom summary and the steps strip are always shown or hidden together as the route
     * result view.
     */
    void showDirectionView(boolean show) {
        if (show) {
            bottomView.setVisibility(View.VISIBLE);
            directionAdviseStrip.setVisibility(View.VISIBLE);
        } else {
            bottomView.setVisibility(View.GONE);
            directionAdviseStrip.setVisibility(View.GONE);
        }
    }

    public void swapViewVertically(final View top, final View bottom, Animation.AnimationListener listener) {
        // Get the on-screen vertical coordinates of the two views
        int[] location = new int[2];
        top.getLocationOnScreen(location);
        final float topY = (float) location[1];
        bottom.getLocationOnScreen(location);
        final float bottomY = (float) location[1];

        // Using the absolute distance makes the two moves symmetric whichever view is higher on
        // screen.
        float delta = Math.abs(topY - bottomY);

        // Each view moves by the distance between them towards the other's position
        TranslateAnimation topAnimator = new TranslateAnimation(0, 0, 0, -delta);
        TranslateAnimation bottomAnimator = new TranslateAnimation(0, 0, 0, delta);

        topAnimator.setDuration(350);
        bottomAnimator.setDuration(350);

        topAnimator.setAnimationListener(listener);
        bottomAnimator.setAnimationListener(listener);
        // A TranslateAnimation does not move the view's layout and neither animation fills after,
        // so both views snap back at the end. The listener then rewrites the texts to complete the
        // visual swap.
        bottom.startAnimation(topAnimator);
        top.startAnimation(bottomAnimator);


    }

    /**
     * The stops are swapped first and the button texts only after the animation. Because both
     * animations share one listener, onAnimationEnd, and so the posted Runnable, run twice per
     * swap.
     */
    private void swappingViews(View v) {
        Stop swap = mStartPoint;
        mStartPoint = mEndPoint;
        mEndPoint = swap;
        IntouchLogs.d(TAG + "_ArrowClick", mStartPoint.getName() + " : " + mEndPoint.getName() + " : " + mStartPoint.isChangeable() + " : " + mEndPoint.isChangeable());
        IntouchLogs.d(TAG + "_ArrowClick", mStartPoint.isMyLocation() + " : " + mEndPoint.isMyLocation());
        animateArrowItem(v, 350);
        swapViewVertically(fromLocation, toLocation, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Posting with zero delay runs the text update after the current animation
                // callback returns.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if(entityId != -1) {

                            // With an entity selected and the second segment checked, the end stop
                            // is replaced by the entity's stored vehicle position and marked
                            // editable.
                            if(segmentedRadioButtons.getCheckedRadioButtonId() == R.id.button22 && entityId != -1) {
                                AllVehiclePositionSelection allVehiclePositionSelection = new AllVehiclePositionSelection();
                                allVehiclePositionSelection.vehicleId(String.valueOf(entityId));
                                AllVehiclePositionCursor allVehiclePositionCursor = allVehiclePositionSelection.query(getActivity().getContentResolver());
                                if (allVehiclePositionCursor.moveToFirst()) {
                                    mEndPoint = new Stop();
                                    mEndPoint.setName(allVehiclePositionCursor.getName());
                                    mEndPoint.setLocation(allVehiclePositionCursor.getLatitude(), allVehiclePositionCursor.getLongitude());
                                    mEndPoint.setChangeable(true);

                                }
                                allVehiclePositionCursor.close();
                            } else {
                                // Otherwise the start stop is refreshed from the current fix, when
                                // one is usable, and both stops are re-applied to the buttons and
                                // swap visibility.
                                if (FleetApplication.latitude > 0 && FragmentBaseMap.indianBoundingBox.contains(new GeoPoint(FleetApplication.latitude, FleetApplication.longitude))) {
                                    mStartPoint.setName(Stop.TYPE_MY_LOCATION);
                                    mStartPoint.setLocation(FleetApplication.latitude, FleetApplication.longitude);
                                  }

                                if (mStartPoint != null && mStartPoint.getLocation() != null) {
                                    setLocation(mStartPoint, FROM);
                                } else {
                                    fromLocation.setText("");
                                }

                                if (mEndPoint != null && mEndPoint.getLocation() != null) {
                                    setLocation(mEndPoint, TO);
                                } else {
                                    toLocation.setText("");
                                }
                            }

                        }
                        fromLocation.setText(mStartPoint.getName());
                        toLocation.setText(mEndPoint.getName());

                    }
                }, 0);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * In the first segment, a fixed start is swapped to the end. In the second segment, an
     * editable start is swapped to the end, which leaves the fixed stop as the start.
     */
    private void toggleFromTo(int button, View v) {
        if (button == R.id.button21) {
            swapButton.setVisibility(View.VISIBLE);
            if (!mStartPoint.isChangeable()) {
                swappingViews(v);
            }

        } else {
            swapButton.setVisibility(View.INVISIBLE);
            if (mStartPoint.isChangeable()) {
                swappingViews(v);
            }
        }
    }

    /**
     * Flips the from/to form. Showing it also hides the steps strip so the two do not overlap.
     */
    public void toggleToFromView() {
        toggleToFromView(toFromLocationContainer.getVisibility() != View.VISIBLE);
    }

    public void toggleToFromView(boolean show) {
        toFromLocationContainer.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show)
            hideDirectionStepContainer();
    }

    /**
     * The parameters shadow the fields. getDirections() reads the fields, so a refresh applied
     * here reaches the request only when the same objects are passed, as getDirection() does.
     */
    public void getDirection(Stop mStartPoint, Stop mEndPoint) {
        if (mStartPoint == null || mStartPoint.getLocation() == null || mStartPoint.getGeoPoint() == null || !FragmentBaseMap.indianBoundingBox.contains(mStartPoint.getGeoPoint())) {
            Toast.makeText(getActivity(), "Please select a start point", Toast.LENGTH_SHORT).show();
            return;
        }

        if (mEndPoint == null || mEndPoint.getLocation() == null || mEndPoint.getGeoPoint() == null || !FragmentBaseMap.indianBoundingBox.contains(mEndPoint.getGeoPoint())) {
            Toast.makeText(getActivity(), "Please select a destination", Toast.LENGTH_SHORT).show();
            return;
        }
        IntouchLogs.d(TAG, mStartPoint.getGeoPoint().getLatitude() + " : " + mStartPoint.getGeoPoint().getLongitude() + " : " + mStartPoint.getName());
        IntouchLogs.d(TAG, mEndPoint.getGeoPoint().getLatitude() + " : " + mEndPoint.getGeoPoint().getLongitude() + " : " + mEndPoint.getName());

        // Just before the request, a "My Location" start is moved to the latest fix when that fix
        // is usable.
        if (mStartPoint.getName().equalsIgnoreCase(Stop.TYPE_MY_LOCATION)) {
            if (FleetApplication.latitude > 0 && FragmentBaseMap.indianBoundingBox.contains(new GeoPoint(FleetApplication.latitude, FleetApplication.longitude))) {
                mStartPoint.setName(Stop.TYPE_MY_LOCATION);
                mStartPoint.setLocation(FleetApplication.latitude, FleetApplication.longitude);
            }
        }
        getDirections();
    }


    public void getDirections(Point source, Point destination) {
        // Steps are requested because drawDirectionOnMap draws only when the first leg has steps,
        // and the steps pager shows them. Only the first returned route is used.
        MapmyIndiaDirections.builder()
                .origin(source)
                .resource("route_eta")
                .destination(destination)
                .steps(true)
                .overview("full")
                .build()
                .enqueueCall(new Callback<DirectionsResponse>() {
            @Override
            public void onResponse(Call<DirectionsResponse> call, Response<DirectionsResponse> response) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                // A non-200 status gives a generic error. A 200 with no body or no routes gives
                // the route error, and both hide the result view.
                if (response.code() == 200) {

                    DirectionsResponse directionResponse = response.body();

                    if (directionResponse != null) {
                        List<DirectionsRoute> routes = directionResponse.routes();
                        if (routes.size() > 0) {
                            drawDirectionOnMap(routes.get(0));
                            // The summary is the route's distance and duration as formatted by
                            // Utils.getLength and Utils.getDuration.
                            infoTextView.setText(Utils.getLength(routes.get(0).distance()) + ", " + Utils.getDuration(routes.get(0).duration()));
                            toggleToFromView(false);
                            showDirectionView(true);
                            // The pager is cleared before the new route is loaded, so steps from
                            // an earlier result do not remain.
                            getStepsPagerFragment().clearAdapter();
                            getStepsPagerFragment().onNewResult(routes.get(0));
                        } else {
                            showDirectionView(false);
                            CharSequence error = getResources().getString(R.string.route_error);
                            Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT)
                                    .show();

                        }
                    } else {
                        showDirectionView(false);
                        CharSequence error = getResources().getString(R.string.route_error);
                        Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT)
                                .show();
                    }
                } else {
                    showDirectionView(false);
                    CharSequence error = getResources().getString(R.string.something_went_wrong);
                    Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT)
                            .show();
                }

                ((ActivityDirections) getActivity()).showHideActionButton(true);

            }

            @Override
            public void onFailure(Call<DirectionsResponse> call, Throwable t) {
                // On transport failure the dialog is dismissed, the result view hidden and the
                // action button restored, as on an error response.
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                t.printStackTrace();
                showDirectionView(false);
                Toast.makeText(getActivity(), getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                ((ActivityDirections) getActivity()).showHideActionButton(true);

            }

        });
    }

    private List<GeoPoint> decodePolyLine(final String poly) {
        int len = poly.length();
        int index = 0;
        List<GeoPoint> decoded = new ArrayList<GeoPoint>();
        int lat = 0, lng = 0;

        while (index < len) {
            int b, shift = 0, result = 0;
            do {
                b = poly.charAt(index++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 0x20);
            int dLat = ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
            lat += dLat;

            shift = 0;
            result = 0;
            do {
                b = poly.charAt(index++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 0x20);
            int dLng = ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
            lng += dLng;

            decoded.add(new GeoPoint(lat,
                    lng));
        }
        return decoded;
    }

    private void drawDirectionOnMap(DirectionsRoute route) {
        // Clearing first removes the previous route and markers before the new ones are drawn.
        clear();
        List<LegStep> steps = route
                .legs()
                .get(0)
                .steps();
        if (steps != null && steps.size() > 0) {
            try {
                ArrayList<GeoPoint> geoPointsList = new ArrayList<>();
                // The straight-line distance between the resolved endpoints, as an int from
                // GeoPoint.distanceTo, decides the camera mode below.
                int lengthTobeKeptMap = startGeoPoint.distanceTo(endGeoPoint);
                List<GeoPoint> polyGeometry = new ArrayList<GeoPoint>();
                // The route geometry is decoded with precision 6, so the service must return
                // polyline6-encoded geometry for the points to land correctly.
                for(Point geoPoint : PolylineUtils.decode(route.geometry(), 6)){
                    polyGeometry.add(new GeoPoint(geoPoint.latitude(), geoPoint.longitude()));
                }


                PathOverlay geodesicPolyline = new PathOverlay(getActivity());
                geodesicPolyline.setColor(getResources().getColor(R.color.map_polyline_color));
                for (GeoPoint geoPoint : polyGeometry) {
                    geodesicPolyline.addPoint(geoPoint);
                    geoPointsList.add(geoPoint);
                }
                mMapView.getOverlays().add(geodesicPolyline);
                LogUtils.LOGE(TAG, lengthTobeKeptMap + "");
                // For very short routes, for example endpoints 20 apart, fitting bounds would be
                // degenerate, so the map goes to maximum zoom on the start. Longer routes are
                // fitted to every route point.
                if (lengthTobeKeptMap < 35) {
                    mMapView.setZoom(mMapView.getMaxZoomLevel());
                    mMapView.setCenter(startGeoPoint);
                    mMapView.animateTo(startGeoPoint);

                } else {

                    BoundingBoxE6 boundingBoxE6 = BoundingBoxE6.fromGeoPoints(geoPointsList);
                    mMapView.setBounds(geoPointsList);

                    mMapView.setCenter(boundingBoxE6.getCenter());
                    mMapView.animateTo(boundingBoxE6.getCenter());
                }

                mMapView.postInvalidate();
                // Markers and the user-location overlay are added after the polyline so they draw
                // above it.
                drawIcon();
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

    }

    public void addMapEventListener() {
    }
}
