/*
 * Shows vehicle positions from the all-vehicle-position provider as clustered markers on a map,
 * with a bottom strip describing one selected vehicle. addMarkersFromCursor turns provider rows
 * into markers and stores each vehicle in the insertion-ordered mMarkerHashMap, then rebuilds the
 * indexes list from its keys. The next and previous buttons walk that order through
 * nextPreviousMarker, and bringMarkerOnTop selects the result, moves its marker to the end of the
 * clusterer's items and fills the strip through setStripValues. refresh, search and onLoadFinished
 * all query the provider again; search and onLoadFinished do it on new threads, so the methods
 * that touch the shared map and selection synchronize on the fragment and post view changes with
 * runOnUiThread. onCreate must create the marker map, and onCreateView the info window and
 * clusterer, before any markers are added.
 */
package com.weldazo.fleet.ui.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.weldazo.MapView;
import com.weldazo.fleet.model.DeviceInfoMap;
import com.weldazo.fleet.ui.ActivityDetail;
import com.weldazo.fleet.ui.ActivityDirections;
import com.weldazo.fleet.ui.ActivityDriverList;
import com.weldazo.fleet.utils.Connectivity;
import com.weldazo.fleet.utils.FireBaseHelper;
import com.weldazo.fleet.utils.FlurryHelper;
import com.weldazo.fleet.utils.IntouchLogs;
import com.weldazo.fleet.widgets.CircularContactView;
import com.weldazo.fleet.widgets.RelativeTimeTextView;
import com.weldazo.intouch.R;
import com.weldazo.layers.BasicInfoWindow;
import com.weldazo.layers.InfoWindowOverlay;
import com.weldazo.layers.Marker;
import com.weldazo.layers.MarkerClusterer;
import com.weldazo.safemate.provider.allvehicleposition.AllVehiclePositionCursor;
import com.weldazo.safemate.provider.allvehicleposition.AllVehiclePositionSelection;
import com.weldazo.util.BoundingBoxE6;
import com.weldazo.util.GeoPoint;

import fr.castorflex.android.circularprogressbar.CircularProgressDrawable;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Map fragment that also listens for clicks on the strip, settings and alert buttons bound in
 * initializeStripViews.
 */
public class FragmentDriverListMap extends FragmentBaseMap implements View.OnClickListener {

    public static final String TAG = FragmentDriverListMap.class.getSimpleName();
    /**
     * Holds the instance most recently made by getInstance; each call replaces it.
     */
    public static FragmentDriverListMap sMapFragment;

    /**
     * Direction codes accepted by nextPreviousMarker; any other value leaves the selection
     * unchanged.
     */
    final int NEXT = 1;
    final int PREVIOUS = 2;
    /**
     * Loader id that onDetach destroys.
     */
    private final int VEHICLE_LIST = 11;
    /**
     * Device type codes compared with the provider's device type string. PEOPLE and SAFEMATE both
     * get the people marker, ROVER gets the bike marker, and every other code takes the car-icon
     * path.
     */
    private final String DEVICE_TYPE_PEOPLE = "8";
    private final String DEVICE_TYPE_ROVER = "11";
    private final String DEVICE_TYPE_ROVER_110 = "12";
    private final String DEVICE_TYPE_ROVER_200 = "6";
    private final String DEVICE_TYPE_SAFEMATE = "5";
    /**
     * A car icon name is built only when both the vehicle type and the colour are in these sets,
     * e.g. "Blue" and "SUV" give "drawable/ic_blue_suv". Matching is exact and case-sensitive, so
     * "blue" misses and the orange sedan icon is used.
     */
    private static final Set<String> valuesCar = new HashSet<String>(Arrays.asList("Sedan", "SUV", "Hatchback"));
    private static final Set<String> valuesColor = new HashSet<String>(Arrays.asList("Orange", "Silver", "Blue",
                    "Black", "White", "Red", "Gray"));
    /**
     * Snapshot of mMarkerHashMap's keys, in its iteration order, taken after each cursor pass;
     * setStripValues uses a vehicle's position in it to enable the arrow buttons.
     */
    List<String> indexes;
    DecimalFormat decimalFormat = new DecimalFormat("#.####");
    /**
     * Created in onCreateView only while an activity is attached; it is emptied and refilled on
     * every cursor pass.
     */
    MarkerClusterer markerClusterer;
    /**
     * A single info window shared by every marker this fragment creates.
     */
    BasicInfoWindow infoWindow;
    /**
     * Overwritten for each qualifying row, so after a pass it holds the id of the last row that
     * got a marker.
     */
    String vehicleId;
    private TextView nameTextView;
    private TextView registrationNameTextView;
    private TextView messageTextView;
    private RelativeTimeTextView timeTextView;
    private View directionButton;
    private View profileButton;
    private View nextButton, previousButton;
    private CircularContactView profileThumbImageView;
    /**
     * Vehicle id to its display data and Marker. Insertion order sets the next/previous order, and
     * re-putting an existing key keeps that key's place. Created in onCreate and emptied only by
     * search.
     */
    LinkedHashMap<String, DeviceInfoMap> mMarkerHashMap = null;
    private View closeAlertMessage;
    private View alertMessageView, relativeLayout_progress;
    private Button appSettingsBtn;
    private ProgressBar progressBar;
    private RelativeLayout mapOverlayLayout;
    /**
     * False until the first pass has fitted the map to the markers; search resets it so the next
     * result set is fitted again.
     */
    boolean isBoundSet = false;
    /**
     * One handler is shared by refresh and onLoadFinished. Each clears all pending callbacks
     * before posting, so only the latest request runs.
     */
    Handler handler = new Handler();
    String selectedVehicleID = null;
    /**
     * Last entry visited by nextPreviousMarker. It survives between calls and supplies the target
     * for PREVIOUS.
     */
    Map.Entry<String, DeviceInfoMap> previous = null;
    /**
     * While true, bringMarkerOnTop closes the info window instead of zooming to the marker.
     * addMarkersFromCursor sets it just before auto-selecting, and bringMarkerOnTop clears it
     * after any vehicle found in the map.
     */
    boolean firstTime = true;
    ImageView map_logo_dashboard;
    TextView txtErrorNoData;
    /**
     * Marker tap handler: centres on the tapped marker, hides the host's keyboard and selects the
     * vehicle with the strip shown.
     */
    Marker.OnMarkerClickListener onMarkerClickListener = new Marker.OnMarkerClickListener() {

        @Override
        public boolean onMarkerClick(Marker marker, MapView mapView) {

            clearPreviousSelected();
            // The related object is the vehicle id stored by setRelatedObject during the cursor
            // pass.
            selectedVehicleID = marker.getRelatedObject().toString();
            mMapView.animateTo(marker.getPosition());
            mMapView.setCenter(marker.getPosition());
            if (getActivity() != null) {

                ((ActivityDriverList) getActivity()).hideKeyboard();
            }
            bringMarkerOnTop(marker.getRelatedObject().toString(), true);

            return true;
        }
    };
    AllVehiclePositionSelection positionSelection;

    /**
     * Empties every overlay, the clusterer included, and redraws. addMarkersFromCursor re-adds the
     * clusterer only after checking the overlays list, so a later pass restores it. The base map
     * event listener is registered again after the list is emptied.
     */
    private void clearMap() {
        try {
            if (mMapView != null) {
                mMapView.getOverlays().clear();
                mMapView.invalidate();
            }

            addMapEventListener();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Converts dp with the system display density against the 160 dpi baseline, e.g. densityDpi
     * 480 turns 28 dp into 84 px.
     */
    public static int convertDpToPixel(float dp) {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        int px = Math.round(dp * (metrics.densityDpi / 160f));
        return px;
    }

    /**
     * Creates a fresh fragment on every call and also stores it in sMapFragment.
     */
    public static FragmentDriverListMap getInstance() {
        return sMapFragment = new FragmentDriverListMap();
    }

    /**
     * Passes the current selection as the "vehicle_id" extra; it is null when nothing has been
     * selected.
     */
    private void navigateToActivityDirection() {
        Intent intent = new Intent(getActivity(), ActivityDirections.class);
        intent.putExtra("vehicle_id", selectedVehicleID);
        startActivity(intent);
    }

    private void navigateToDetailActivity() {
        FireBaseHelper.getInstance().logFirebaseEvent("Device Selected", TAG, "Device List Map", "Selection", "Device Detail");
        Intent intent = new Intent(getActivity(), ActivityDetail.class);
        intent.putExtra("vehicle_id", selectedVehicleID);
        startActivity(intent);
    }

    /**
     * Sets a marker's icon from its vehicle's device type, vehicle type and colour. When the
     * vehicle is not yet in mMarkerHashMap, the data comes from a provider query; otherwise it
     * comes from the stored entry.
     */
    private void setMarkerIcon(String vehicleId, Marker marker) {

        // getResources needs an attached fragment, so a detached fragment returns before any icon
        // work.
        if (!isAdded()) return;

        AllVehiclePositionCursor cursor = null;
        try {
            // With the key absent and no activity, neither branch runs and the icon is left
            // unchanged.
            if (!mMarkerHashMap.containsKey(vehicleId) && getActivity() != null) {
                AllVehiclePositionSelection where = new AllVehiclePositionSelection();
                where.vehicleId(vehicleId);
                cursor = where.query(getActivity().getContentResolver());
                // Only the first matching row is used.
                if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                    switch (cursor.getDeviceType()) {
                        case DEVICE_TYPE_PEOPLE:
                            marker.setIcon(getResources().getDrawable(R.drawable.ic_people_marker));

                            break;
                        case DEVICE_TYPE_SAFEMATE:
                            marker.setIcon(getResources().getDrawable(R.drawable.ic_people_marker));

                            break;
                        case DEVICE_TYPE_ROVER:
                            marker.setIcon(getResources().getDrawable(R.drawable.ic_bike_map_marker));

                            break;

                        default:
                            try {
                                // getIdentifier returns 0 for a name with no drawable, and
                                // getDrawable(0) then throws Resources.NotFoundException; the
                                // catch turns that into the orange sedan icon.
                                if (valuesCar.contains(cursor.getVehicleType()) && valuesColor.contains(cursor.getColor())) {

                                    final String imageName = "drawable/ic_" + cursor.getColor().toLowerCase() + "_" + cursor.getVehicleType().toLowerCase();
                                    final int imgId = getResources().getIdentifier(imageName, null, getContext().getPackageName());
                                    marker.setIcon(getResources().getDrawable(imgId));
                                } else {
                                    marker.setIcon(getResources().getDrawable(R.drawable.ic_orange_sedan));
                                }
                            } catch (Exception e) {
                                marker.setIcon(getResources().getDrawable(R.drawable.ic_orange_sedan));
                            }
                            break;
                    }
                }
            } else if (mMarkerHashMap.containsKey(vehicleId)) {

                // Reads the entry for selectedVehicleID, not the parameter. bringMarkerOnTop
                // assigns selectedVehicleID to the same id before calling, so the two match there.
                DeviceInfoMap deviceInfo = mMarkerHashMap.get(selectedVehicleID);
                if (deviceInfo != null && deviceInfo.getDeviceType() != null) {

                    switch (deviceInfo.getDeviceType()) {
                        case DEVICE_TYPE_PEOPLE:
                            marker.setIcon(getResources().getDrawable(R.drawable.ic_people_marker));

                            break;
                        case DEVICE_TYPE_SAFEMATE:
                            marker.setIcon(getResources().getDrawable(R.drawable.ic_people_marker));

                            break;
                        case DEVICE_TYPE_ROVER:
                            marker.setIcon(getResources().getDrawable(R.drawable.ic_bike_map_marker));

                            break;

                        default:
                            try {
                                if (valuesCar.contains(deviceInfo.getVehicleType()) && valuesColor.contains(deviceInfo.getColor())) {

                                    final String imageName = "drawable/ic_" + deviceInfo.getColor().toLowerCase() + "_" + deviceInfo.getVehicleType().toLowerCase();
                                    final int imgId = getResources().getIdentifier(imageName, null, getContext().getPackageName());
                                    marker.setIcon(getResources().getDrawable(imgId));
                                } else {
                                    marker.setIcon(getResources().getDrawable(R.drawable.ic_orange_sedan));
                                }
                            } catch (Exception e) {
                                marker.setIcon(getResources().getDrawable(R.drawable.ic_orange_sedan));
                            }
                            break;
                    }
                }
            }
        } finally {
            // Only the query branch opens a cursor; closing it here covers both the matched and
            // the empty result.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Posts to the UI thread so worker-thread callers can use it. Any visible progress overlay is
     * always hidden first, then the no-data text is shown or hidden.
     */
    private void showHideErrorMsg(final boolean show) {
        if (getActivity() != null) {

            getActivity().runOnUiThread(new Runnable() {
                public void run() {

                    if (relativeLayout_progress != null && relativeLayout_progress.getVisibility() == View.VISIBLE)
                        relativeLayout_progress.setVisibility(View.GONE);
                    if (txtErrorNoData != null) {

                        if (!show) {
                            txtErrorNoData.setVisibility(View.GONE);
                        } else
                            txtErrorNoData.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    /**
     * Rebuilds the markers from a cursor and, as its owner, always closes it in finally. Only rows
     * with a position and vehicleStatus 1 become markers. A marker already known for a vehicle id
     * is reused, so the clusterer and the selection keep the same objects across refreshes. On the
     * first pass after creation or search, the map is fitted to all points and the first vehicle
     * is selected; later passes refresh the open info window of the current selection. Callers run
     * it on handler or worker threads.
     */
    public synchronized void addMarkersFromCursor(final AllVehiclePositionCursor cursor) {

        try {

            if (markerClusterer != null)
                markerClusterer.clearMarker();

            markerClusterer.setColor(getResources().getColor(R.color.base_color));
            // Cluster styling is applied again on every pass.
            markerClusterer.mAnchorV = 0.5f;
            markerClusterer.mTextAnchorV = 0.5f;
            markerClusterer.setTextSize(12);

            // A null or empty cursor shows the no-data message instead of markers.
            if (cursor != null && cursor.getCount() > 0) {
                showHideErrorMsg(false);
                if (cursor.moveToFirst()) {
                    final ArrayList<GeoPoint> geoPoints = new ArrayList<>();
                    infoWindow.setTipColor(Color.WHITE);
                    do {

                        // Rows failing either test are skipped completely: no marker, no map entry
                        // and no place in indexes.
                        if (cursor.getHasPosition()) {
                            if (cursor.getVehicleStatus() == 1) {
                                final GeoPoint geoPoint = new GeoPoint(cursor.getLatitude(), cursor.getLongitude());
                                geoPoints.add(geoPoint);
                                Marker marker = null;
                                // Title, description, rotation, listener and anchor are set only
                                // for new markers; reused markers keep earlier values until
                                // bringMarkerOnTop or the info-window refresh below updates the
                                // text.
                                if (mMarkerHashMap != null && mMarkerHashMap.containsKey(cursor.getVehicleId())) {

                                    marker = mMarkerHashMap.get(cursor.getVehicleId()).getMarker();
                                } else {

                                    marker = new Marker(mMapView);
                                    ((InfoWindowOverlay) marker).setInfoWindow(infoWindow);

                                    marker.setTitle(cursor.getName());

                                    String f = cursor.getAddress();

                                    // Blank addresses and the literal text "null" in any case
                                    // become an empty description, e.g. "  " gives "".
                                    if (f != null && f.trim().length() > 0 && !f.equalsIgnoreCase("null"))
                                        marker.setDescription(f + "");
                                    else
                                        marker.setDescription("");

                                    // Rotation follows the course for every device type except
                                    // PEOPLE and SAFEMATE, and also when the type is null.
                                    if (cursor.getDeviceType() == null ||
                                            (!cursor.getDeviceType().equalsIgnoreCase(DEVICE_TYPE_PEOPLE) && !cursor.getDeviceType().equalsIgnoreCase(DEVICE_TYPE_SAFEMATE)))
                                        marker.setRotation(cursor.getCourse().intValue());

                                    marker.setOnMarkerClickListener(onMarkerClickListener);
                                    marker.setAnchor(0.5f, 0.5f);
                                }

                                // Position is updated on every pass, so reused markers move.
                                marker.setPosition(geoPoint);

                                vehicleId = cursor.getVehicleId();

                                // With a null device type the icon is left as it was, which for a
                                // new marker is the Marker default.
                                if (cursor.getDeviceType() != null) {

                                    switch (cursor.getDeviceType()) {
                                        case DEVICE_TYPE_PEOPLE:
                                            marker.setIcon(getResources().getDrawable(R.drawable.ic_people_marker));

                                            break;
                                        case DEVICE_TYPE_SAFEMATE:
                                            marker.setIcon(getResources().getDrawable(R.drawable.ic_people_marker));

                                            break;
                                        case DEVICE_TYPE_ROVER:
                                            marker.setIcon(getResources().getDrawable(R.drawable.ic_bike_map_marker));

                                            break;

                                        default:
                                            try {
                                                if (valuesCar.contains(cursor.getVehicleType()) &&
                                                        valuesColor.contains(cursor.getColor())) {

                                                    final String imageName = "drawable/ic_" + cursor.getColor().toLowerCase() + "_" +
                                                            cursor.getVehicleType().toLowerCase();
                                                    final int imgId = getResources().getIdentifier(imageName, null, getContext().getPackageName());
                                                    IntouchLogs.e(TAG, "Image:- " + imageName + " :: " + cursor.getColor().toLowerCase() + "_" + cursor.getVehicleType().toLowerCase());
                                                    marker.setIcon(ContextCompat.getDrawable(getActivity(), imgId));
                                                } else {
                                                    marker.setIcon(getResources().getDrawable(R.drawable.ic_orange_sedan));
                                                }
                                            } catch (Exception e) {
                                                marker.setIcon(getResources().getDrawable(R.drawable.ic_orange_sedan));
                                            }
                                            break;
                                    }
                                }

                                marker.setRelatedObject(cursor.getVehicleId());


                                if (markerClusterer != null) {

                                    markerClusterer.add(marker);
                                }

                                // Replaces the entry with fresh data from this row. For an
                                // existing key, LinkedHashMap keeps the original position, so the
                                // next/previous order is the order in which vehicles were first
                                // seen since the last clear.
                                mMarkerHashMap.put(cursor.getVehicleId(),
                                        new DeviceInfoMap(cursor.getName(), cursor.getAddress(),
                                                cursor.getGprsStatusTime(),
                                                cursor.getDevicetypename(),
                                                cursor.getRegistrationNumber(),
                                                cursor.getDeviceType(), cursor.getVehicleId(),
                                                cursor.getVehicleType(), cursor.getColor(), cursor.getPositionUtc(), marker));
                            }

                        }

                    }
                    while (cursor.moveToNext());

                    if (mMarkerHashMap != null) {

                        // indexes is taken from the map after the loop; it can include vehicles
                        // from earlier passes that no row mentioned this time.
                        indexes = new ArrayList<>(mMarkerHashMap.keySet());

                    }

                    // Adds the clusterer only when missing, e.g. after clearMap emptied the
                    // overlays.
                    if (mMapView != null && !mMapView.getOverlays().contains(markerClusterer))
                        mMapView.getOverlays().add(markerClusterer);

                    if (getActivity() != null && isAdded()) {
                        // Fitting and auto-selection happen once per isBoundSet cycle, so later
                        // refreshes leave the user's view alone.
                        if (!isBoundSet) {

                            getActivity().runOnUiThread(new Runnable() {
                                public void run() {
                                    try {

                                        if (geoPoints.size() > 0) {

                                            // One point zooms to the maximum level on it; two or
                                            // more set the bounds and centre on their box.
                                            if (geoPoints.size() == 1) {
                                                if (mMapView != null) {
                                                    mMapView.setZoom(mMapView.getMaxZoomLevel());
                                                    mMapView.setCenter(geoPoints.get(0));
                                                    mMapView.animateTo(geoPoints.get(0));
                                                }
                                            } else {
                                                BoundingBoxE6 bounds = BoundingBoxE6.fromGeoPoints(geoPoints);
                                                if (mMapView != null) {
                                                    mMapView.setBounds(geoPoints);

                                                    if (bounds != null)
                                                        mMapView.setCenter(bounds.getCenter());

                                                    if (bounds != null)
                                                        mMapView.animateTo(bounds.getCenter());
                                                }

                                            }

                                            // With firstTime true, bringMarkerOnTop selects
                                            // without opening the info window or zooming, so the
                                            // fitted view stays. NEXT gives the first key when
                                            // nothing is selected, or the key after the current
                                            // selection.
                                            firstTime = true;
                                            bringMarkerOnTop(nextPreviousMarker(NEXT), false);
                                            isBoundSet = true;
                                        }
                                    } catch (Exception e) {

                                        IntouchLogs.e(TAG, e.toString());
                                    }
                                }
                            });

                        }
                        // Runs on every pass with rows: clears the progress views and, if the
                        // selected vehicle's info window is open, closes and reopens it with the
                        // stored name and address so it shows this pass's data.
                        getActivity().runOnUiThread(new Runnable() {
                            public void run() {
                                try {
                                    if (relativeLayout_progress.getVisibility() == View.VISIBLE)
                                        relativeLayout_progress.setVisibility(View.GONE);
                                    if (getActivity() != null && isAdded())
                                        ((ActivityDriverList) getActivity()).hideDriverLIstProgress();
                                    // The map is read on the UI thread here while a worker may be
                                    // writing it, hence the lock on the fragment.
                                    synchronized (FragmentDriverListMap.this) {
                                    if (mMarkerHashMap != null &&
                                            mMarkerHashMap.containsKey(selectedVehicleID)) {

                                        if (mMarkerHashMap.get(selectedVehicleID).getMarker().isInfoWindowOpen()) {

                                            mMarkerHashMap.get(selectedVehicleID).getMarker().closeInfoWindow();
                                            mMarkerHashMap.get(selectedVehicleID).getMarker().setTitle(mMarkerHashMap.get(selectedVehicleID).getName());

                                            String f = mMarkerHashMap.get(selectedVehicleID).getAddress();

                                            if (f != null && f.trim().length() > 0 && !f.equalsIgnoreCase("null"))
                                                mMarkerHashMap.get(selectedVehicleID).getMarker().setDescription(f + "");
                                            else
                                                mMarkerHashMap.get(selectedVehicleID).getMarker().setDescription("");

                                            mMarkerHashMap.get(selectedVehicleID).getMarker().showInfoWindow();

                                            IntouchLogs.e(TAG, "" + f);

                                            if (mMapView != null) {
                                                mMapView.animateTo(mMarkerHashMap.get(selectedVehicleID).getMarker().getPosition());
                                                mMapView.setCenter(mMarkerHashMap.get(selectedVehicleID).getMarker().getPosition());
                                            }
                                        }
                                    }
                                    }
                                } catch (Exception e) {

                                    IntouchLogs.e(TAG, "in addMarkersFromCursor() " + e.toString());
                                }
                            }
                        });

                    }

                    // postInvalidate is the invalidate variant that may be called off the UI
                    // thread, which this method can be.
                    if (mMapView != null) {
                        mMapView.postInvalidate();
                    }

                }

            } else {
                showHideErrorMsg(true);
            }

        } catch (Exception e) {
            IntouchLogs.e(TAG, e.toString());
        } finally {
            // The cursor is closed on every path, including the empty and exception ones.
            if (cursor != null)
                cursor.close();
        }
    }

    /**
     * Makes vehicleId the selection even when the map lacks it; in that case setStripValues fills
     * the strip from the provider. For a mapped vehicle, the marker's icon and text are refreshed
     * and it is moved to the end of the clusterer's items.
     */
    synchronized void bringMarkerOnTop(String vehicleId, boolean show) {

        // The null check comes before isAdded, so an empty result from nextPreviousMarker returns
        // here without touching the selection.
        if (vehicleId == null) return;

        if (!isAdded()) return;

        selectedVehicleID = vehicleId;

        if (mMarkerHashMap.containsKey(vehicleId)) {

            Marker marker = mMarkerHashMap.get(vehicleId).getMarker();
            marker.setPosition(mMarkerHashMap.get(vehicleId).getMarker().getPosition());
            setMarkerIcon(selectedVehicleID, marker);

            marker.setRelatedObject(vehicleId);
            marker.setTitle(mMarkerHashMap.get(vehicleId).getName());

            String f = mMarkerHashMap.get(vehicleId).getAddress();

            if (f != null && f.trim().length() > 0 && !f.equalsIgnoreCase("null"))
                marker.setDescription(f + "");
            else
                marker.setDescription("");

            if (markerClusterer != null) {

                // Removing then adding moves an already present marker to the end of the item list
                // instead of adding it twice.
                if (markerClusterer.getItems().contains(marker)) {

                    markerClusterer.getItems().remove(marker);
                    markerClusterer.getItems().add(marker);
                    IntouchLogs.e(TAG, "Bring to front remove");
                } else {

                    markerClusterer.getItems().add(marker);
                    IntouchLogs.e(TAG, "Bring to front add");
                }
            }

            // Once firstTime is false, a marker with a position opens its info window and the map
            // zooms to level 18 on it; otherwise the window is closed.
            if (mMarkerHashMap.get(vehicleId).getMarker().getPosition() != null && !firstTime) {

                mMarkerHashMap.get(vehicleId).getMarker().showInfoWindow();
                mMapView.setZoom(18);
                mMapView.animateTo(mMarkerHashMap.get(vehicleId).getMarker().getPosition());

                mMapView.setCenter(mMarkerHashMap.get(vehicleId).getMarker().getPosition());

            } else {
                mMarkerHashMap.get(vehicleId).getMarker().closeInfoWindow();
            }

            firstTime = false;

            mMapView.invalidate();

        }

        // Runs whether or not the vehicle was in the map, so the strip and arrow buttons always
        // follow the selection.
        setStripValues(selectedVehicleID);

        if (getActivity() != null) {

            // show decides between the slide-in and slide-out paths of showHideVehicleStrip, which
            // must run on the UI thread.
            getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    if (show)
                        showHideVehicleStrip(true);
                    else
                        showHideVehicleStrip(false);
                }
            });

        }

    }

    /**
     * Called before every new selection by a tap or an arrow button; it redraws the map.
     */
    synchronized void clearPreviousSelected() {

        if (mMarkerHashMap.containsKey(selectedVehicleID)) {

            Marker marker = mMarkerHashMap.get(selectedVehicleID).getMarker();

        }

        mMapView.invalidate();

    }

    /**
     * Binds the strip, overlay, alert and progress views and registers this fragment as their
     * click listener. It needs the root view built by the base class.
     */
    void initializeStripViews(View view) {


        mapOverlayLayout = view.findViewById(R.id.mapOverlayLayout);

        appSettingsBtn = view.findViewById(R.id.appSettingsBtn);
        appSettingsBtn.setOnClickListener(this);

        nameTextView = view.findViewById(R.id.name_textView_strip);

        map_logo_dashboard = view.findViewById(R.id.map_logo_dashboard);
        txtErrorNoData = view.findViewById(R.id.txt_error_no_data);
        registrationNameTextView = view.findViewById(R.id.registration_name_textView_strip);
        messageTextView = view.findViewById(R.id.message_textView_strip);

        alertMessageView = view.findViewById(R.id.alert_message_view);
        closeAlertMessage = view.findViewById(R.id.close_message);
        View info_container = view.findViewById(R.id.info_container);

        // Top padding is 28 dp from LOLLIPOP onward and 36 dp below it, e.g. 56 px against 72 px
        // at 320 dpi.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            info_container.setPadding(0, convertDpToPixel(28), 0, 0);
        else
            info_container.setPadding(0, convertDpToPixel(36), 0, 0);

        timeTextView = view.findViewById(R.id.time_strip_textView);
        timeTextView.setPrefix("");

        directionButton = view.findViewById(R.id.directions_button);
        profileButton = view.findViewById(R.id.profile_button);
        nextButton = view.findViewById(R.id.next_Button);
        previousButton = view.findViewById(R.id.previous_Button);
        // Starts disabled; setStripValues enables it once a selection has a predecessor in
        // indexes.
        previousButton.setEnabled(false);

        profileThumbImageView = view.findViewById(R.id.strip_profile_image);
        // Thumbnail content size is twice the small_text dimension.
        profileThumbImageView.setContentSize(getResources().getDimensionPixelSize(R.dimen.small_text) * 2);
        profileThumbImageView.getTextView().setTextColor(Color.WHITE);


        closeAlertMessage.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        previousButton.setOnClickListener(this);
        directionButton.setOnClickListener(this);
        profileButton.setOnClickListener(this);
        // Runs the NEXT branch of onClick at once. With no selection and an empty map,
        // nextPreviousMarker returns null and bringMarkerOnTop returns immediately, so only the
        // redraw and the next-button event happen. The progress views are bound after this call.
        nextButton.performClick();
        relativeLayout_progress = view.findViewById(R.id.relative_ProgressBar);
        progressBar = view.findViewById(R.id.progress_map);
        if (getActivity() != null) {

            CircularProgressDrawable.Builder builder = new CircularProgressDrawable.Builder(getActivity());
            progressBar.setIndeterminateDrawable(builder.color(getResources().getColor(R.color.base_color)).sweepSpeed(1).strokeWidth(7).style(CircularProgressDrawable.Style.ROUNDED).build());

        }
    }

    /**
     * Walks mMarkerHashMap in insertion order, sets selectedVehicleID to the target and returns
     * it. With no selection it picks the first key, or null if the map is empty. With keys A, B, C
     * and B selected, NEXT gives C and PREVIOUS gives A; with C selected, NEXT stays on C. A
     * selection not in the map is returned unchanged.
     */
    synchronized String nextPreviousMarker(int val) {

        Iterator<Map.Entry<String, DeviceInfoMap>> it = mMarkerHashMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, DeviceInfoMap> pair = it.next();
            System.out.println("Key = " + pair.getKey() + ", Value = " + pair.getValue());
            if (selectedVehicleID == null) {

                selectedVehicleID = pair.getKey();
                break;
            } else if (selectedVehicleID.equalsIgnoreCase(pair.getKey())) {
                if (val == NEXT) {

                    // On the last entry NEXT finds nothing after it, so the selection stays.
                    if (it.hasNext()) {

                        selectedVehicleID = it.next().getKey();

                    }
                    break;

                } else if (val == PREVIOUS) {

                    // previous is assigned at the end of each iteration, so when the match is at
                    // position k > 0 it holds the entry at k - 1.
                    if (previous != null) {

                        // When the stored entry is the selection itself, there is nothing earlier
                        // to move to.
                        if (previous.getKey().equalsIgnoreCase(selectedVehicleID)) {

                            return selectedVehicleID;

                        }

                        selectedVehicleID = previous.getKey();
                        break;

                    } else {

                        return selectedVehicleID;
                    }

                }
            }
            previous = pair;
        }
        return selectedVehicleID;
    }

    /**
     * Empties the overlays once the activity exists; markers come back with the next cursor pass.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        clearMap();
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

    }

    /**
     * Dispatches on the clicked view's id. Next and previous clear, move the selection and show
     * the strip; the settings button opens this package's system app-details screen.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.directions_button:

                startDirection();

                FireBaseHelper.getInstance().logFirebaseEvent("Direction button clicked", "Device List Map", "Button", "Selection","");

              break;
            case R.id.profile_button:

                navigateToDetailActivity();

                break;
            case R.id.next_Button:

                clearPreviousSelected();
                bringMarkerOnTop(nextPreviousMarker(NEXT), true);
                FireBaseHelper.getInstance().logFirebaseEvent("Next button clicked", "Device List Map", "Button", "Selection","");
                break;

            case R.id.previous_Button:

                clearPreviousSelected();
                bringMarkerOnTop(nextPreviousMarker(PREVIOUS), true);
                FireBaseHelper.getInstance().logFirebaseEvent("Previous button clicked", "Device List Map", "Button", "Selection","");

                break;

            case R.id.appSettingsBtn:
                FireBaseHelper.getInstance().logFirebaseEvent("App setting button clicked", "Device List Map", "Button", "Selection", "Default App Setting");
                Intent i = new Intent();
                i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // Assumes an attached activity; getActivity returning null here would throw.
                i.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
                startActivity(i);

                break;


            case R.id.close_message:
                alertMessageView.setVisibility(View.GONE);
                break;

        }

    }

    /**
     * setRetainInstance(true) keeps this instance across configuration changes, so the marker map,
     * selection and flags survive while the views are rebuilt.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        setRetainInstance(true);

        super.onCreate(savedInstanceState);

        // The only place the map is created; addMarkersFromCursor and bringMarkerOnTop rely on it
        // being non-null.
        mMarkerHashMap = new LinkedHashMap<>();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The base class builds the root view and mMapView, which the info window below needs.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        initializeStripViews(rootView);
        infoWindow = new BasicInfoWindow(R.layout.tooltip, mMapView);

        if (getActivity() != null) {

            // Same filter as refresh; used only to decide whether the progress overlay is shown
            // while the first data loads.
            AllVehiclePositionSelection where = new AllVehiclePositionSelection();
            where.hasPosition(true).and().vehicleStatus(1);
            Cursor vehicleCursor = where.query(getActivity());
            if (vehicleCursor != null) {

                try {
                    // No qualifying rows yet means a load is pending, so the progress overlay
                    // stays up until addMarkersFromCursor or showHideErrorMsg hides it.
                    if (vehicleCursor.getCount() < 1) {
                        if (relativeLayout_progress.getVisibility() != View.VISIBLE)
                            relativeLayout_progress.setVisibility(View.VISIBLE);
                    }

                } finally {
                    vehicleCursor.close();
                }

            }

            // A new clusterer for each view creation; it is skipped when no activity is attached.
            markerClusterer = new MarkerClusterer(getActivity());

        }

        return rootView;
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }

    /**
     * Hides the logo and destroys the VEHICLE_LIST loader before detaching. Any Throwable from
     * these steps is ignored so that super.onDetach always runs.
     */
    @Override
    public void onDetach() {
        try {
            map_logo_dashboard.setVisibility(View.GONE);
            getLoaderManager().destroyLoader(VEHICLE_LIST);
        } catch (Throwable t) {

        }

        super.onDetach();
    }

    /**
     * Debounces load notifications. Each call cancels the handler's pending work, including a
     * pending refresh, and runs one query 300 ms later on a new thread. Loads at 0 ms and 200 ms
     * therefore lead to a single query at 500 ms.
     */
    public void onLoadFinished(final Cursor cursor, final AllVehiclePositionSelection positionSelection) {

        if (cursor == null) {
            return;
        }

        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The fragment may have been detached during the delay; it is checked again on the
                // worker before querying.
                if (!isAdded()) return;

                new Thread(new Runnable() {
                    @Override
                    public void run() {

                        if (!isAdded() || getActivity() == null)
                            return;

                        if (positionSelection != null) {
                            AllVehiclePositionCursor cursor = positionSelection.query(getActivity());
                            // The wrapping cursor is handed to addMarkersFromCursor, which closes
                            // it.
                            addMarkersFromCursor(new AllVehiclePositionCursor(cursor));

                        }
                    }
                }).start();
            }
        }, 300);
    }

    /**
     * Shows the map overlay unless WRITE_EXTERNAL_STORAGE is granted. With no activity, p stays
     * -1, which equals PERMISSION_DENIED, so the overlay is shown.
     */
    @Override
    public void onResume() {
        super.onResume();

        int p = -1;
        if (getActivity() != null)
            p = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);


        if (p != PackageManager.PERMISSION_GRANTED) {
            mapOverlayLayout.setVisibility(View.VISIBLE);
        } else {

            mapOverlayLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Re-queries all vehicles with a position and status 1 on the handler's thread after
     * cancelling its pending work. The map is not cleared, so markers, selection and view are kept
     * and only updated.
     */
    public void refresh() {
        IntouchLogs.e(TAG, "refresh");
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isAdded()) return;
                if (isAdded()) {

                    // Stored in the field, replacing the selection last built by search.
                    positionSelection = new AllVehiclePositionSelection();
                    positionSelection.hasPosition(true).and().vehicleStatus(1);
                    AllVehiclePositionCursor cursor = positionSelection.query(getActivity());
                    addMarkersFromCursor(new AllVehiclePositionCursor(cursor));


                }
            }
        }, 0);
    }

    /**
     * Clears the overlays on the calling thread, then on a new thread queries vehicles whose name
     * contains text, sorted by name. It empties the marker map and resets isBoundSet and the
     * selection, so the following pass fits the map and selects the first match.
     */
    public void search(final String text) {

        try {
            clearMap();
            if (!isAdded()) return;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {

                        positionSelection = new AllVehiclePositionSelection();

                        // Null or empty text drops the name filter and lists every qualifying
                        // vehicle.
                        if (text != null && text.length() > 0) {

                            positionSelection
                                    .nameContains(text.toString()).and()
                                    .hasPosition(true).and()
                                    .vehicleStatus(1)
                                    .orderBy("name COLLATE NOCASE ASC");
                        } else {

                            positionSelection
                                    .vehicleStatus(1).and()
                                    .hasPosition(true)
                                    .orderBy("name COLLATE NOCASE ASC");
                        }
                        if (getActivity() != null) {
                            synchronized (FragmentDriverListMap.this) {
                                if (mMarkerHashMap != null)
                                    mMarkerHashMap.clear();
                            }

                            // Written outside the lock; addMarkersFromCursor runs later on this
                            // same thread.
                            isBoundSet = false;
                            selectedVehicleID = null;


                            // The strip is hidden because the selection was just cleared.
                            getActivity().runOnUiThread(new Runnable() {
                                public void run() {

                                    showHideVehicleStrip(false);

                                }
                            });

                            addMarkersFromCursor(positionSelection.
                                    query(getActivity()));


                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public String getTitle() {
        return "MAP";
    }

    @Override
    public void setTitle(String title) {

    }

    /**
     * Fills the vehicle strip for the given vehicle and enables the next/previous buttons.
     *
     * @param vehicleId Id of the vehicle to show.
     */
    void setStripValues(String vehicleId) {


        // With three ids, index 0 enables only next, index 2 only previous, and index 1 both; a
        // single id disables both. An id missing from indexes (indexOf -1) with two or more ids
        // enables both.
        if (indexes != null && indexes.size() > 0) {
            System.out.println("Key = " + indexes.indexOf(vehicleId));


            if (indexes.size() == 1) {
                previousButton.setEnabled(false);
                nextButton.setEnabled(false);
            } else if (indexes.size() > 1 && indexes.indexOf(vehicleId) == 0) {

                previousButton.setEnabled(false);
                nextButton.setEnabled(true);
            } else if (indexes.size() > 1 && indexes.indexOf(vehicleId) == indexes.size() - 1) {

                previousButton.setEnabled(true);
                nextButton.setEnabled(false);
            } else {
                previousButton.setEnabled(true);
                nextButton.setEnabled(true);
            }
        }

        // Uses the stored entry when present, otherwise falls back to a provider query for that
        // vehicle.
        if (mMarkerHashMap.containsKey(vehicleId)) {


            DeviceInfoMap mDeviceInfoMap = mMarkerHashMap.get(vehicleId);
            if (mDeviceInfoMap != null) {

                String title = "";
                String text = "";
                if (mDeviceInfoMap.getName() == null)
                    title = "";
                else
                    title = mDeviceInfoMap.getName();
                if (mDeviceInfoMap.getRegistrationNumber() == null)
                    text += "";
                else
                    text += mDeviceInfoMap.getRegistrationNumber() + "\n\n";
                String f = "";
                if (mDeviceInfoMap.getAddress() != null) {

                    f = mDeviceInfoMap.getAddress();
                }
                if (f == null || f.trim().length() == 0 || f.equalsIgnoreCase("..") || f.equalsIgnoreCase("null")) {

                } else {
                    text += "";
                }

                nameTextView.setText(title);
                registrationNameTextView.setText(mDeviceInfoMap.getRegistrationNumber());

                String deviceTypename = "Device";

                if (mDeviceInfoMap.getDeviceTypeName() != null && mDeviceInfoMap.getDeviceTypeName().length() > 0)
                    deviceTypename = mDeviceInfoMap.getDeviceTypeName();

                // The GPRS status time is in seconds and is compared in milliseconds against 15
                // minutes (900,000 ms). A time 1,000 s old gives 1,000,000 ms and shows
                // disconnected; one 600 s old shows connected.
                if (System.currentTimeMillis() - (mDeviceInfoMap.getGprsStatusTime() * 1000L) > 15 * 60000) {
                    messageTextView.setText(getString(R.string.drivemate_is_disconnected, deviceTypename));

                } else {
                    messageTextView.setText(getString(R.string.drivemate_is_connected, deviceTypename));
                }


                // Position time is in seconds; the view takes milliseconds.
                timeTextView.setReferenceTime(mDeviceInfoMap.getPositionUTC() * 1000L);

            }
        } else {

            AllVehiclePositionSelection positionSelection = new AllVehiclePositionSelection();
            positionSelection.vehicleId(vehicleId);
            // Needs an attached activity for the content resolver.
            AllVehiclePositionCursor cursor = positionSelection.query(getActivity().getContentResolver());
            try {

                // No matching row leaves the strip as it was; the cursor is still closed.
                if (cursor.moveToFirst()) {

                    String title = "";
                    String text = "";

                    if (cursor.getName() == null)
                        title = "";
                    else
                        title = cursor.getName();
                    if (cursor.getRegistrationNumber() == null)
                        text += "";
                    else

                        text += cursor.getRegistrationNumber() + "\n\n";

                    boolean gpsAndGprsStatus = cursor.getGprsStatus() && cursor.getGpsStatus();

                    String f = "";
                    if (cursor.getAddress() != null) {

                        f = cursor.getAddress();
                    }

                    if (!gpsAndGprsStatus) {

                        text += "\nData may be inaccurate. " + (!cursor.getGpsStatus() ? "No GPRS." : "No GPS.");
                    }
                    if (f == null || f.trim().length() == 0 || f.equalsIgnoreCase("..") || f.equalsIgnoreCase("null")) {

                    } else {
                        text += "";
                    }

                    nameTextView.setText(title);
                    registrationNameTextView.setText(cursor.getRegistrationNumber());

                    String deviceTypename = "Device";

                    if (cursor.getDevicetypename() != null && cursor.getDevicetypename().length() > 0)
                        deviceTypename = cursor.getDevicetypename();
                    // A null GPRS status time counts as 0, i.e. the epoch, so the vehicle is
                    // always shown as disconnected.
                    if (System.currentTimeMillis() - ((cursor.getGprsStatusTime() != null ? cursor.getGprsStatusTime() : 0) * 1000L) > 15 * 60000) {
                        messageTextView.setText(getString(R.string.drivemate_is_disconnected, deviceTypename));

                    } else {
                        messageTextView.setText(getString(R.string.drivemate_is_connected, deviceTypename));
                    }
                    timeTextView.setReferenceTime(cursor.getPositionUtc() * 1000L);

                }
            } finally {
                cursor.close();
            }
        }

    }


    /**
     * Lets the base class handle the tap, then always reports it as handled.
     */
    @Override
    public boolean singleTapConfirmedHelper(final GeoPoint p) {
        super.singleTapConfirmedHelper(p);

        return true;
    }

    /**
     * Logs the direction search event, then opens directions for the selection only when a
     * connection is available; otherwise it shows a short toast.
     */
    public void startDirection() {
        // send to the ActivityDirections activity
        FlurryHelper.getInstance().logEvent("direction_search");
        if (Connectivity.isConnected(getActivity())) {
            navigateToActivityDirection();
        } else
            Toast.makeText(getActivity(), getResources().getString(R.string.internet_not_available), Toast.LENGTH_SHORT).show();
    }

    /**
     * Must run on the UI thread. Showing a strip that is already visible does nothing further;
     * otherwise it slides in and becomes VISIBLE only when the animation ends. Hiding a strip that
     * is not visible sets GONE at once; otherwise it slides out and becomes GONE at the end. Since
     * visibility changes only at the end, a repeated show during slide-in starts the animation
     * again.
     */
    protected void showHideVehicleStrip(boolean show) {

        if (show) {
            if (mVehicleInfoStrip.getVisibility() == View.VISIBLE) {
                mVehicleInfoStrip.setVisibility(View.VISIBLE);
            } else {
                final Animation slideUp = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in);
                slideUp.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        mVehicleInfoStrip.setVisibility(View.VISIBLE);
                    }
                });
                mVehicleInfoStrip.startAnimation(slideUp);

            }
        } else {
            if (mVehicleInfoStrip.getVisibility() != View.VISIBLE) {
                mVehicleInfoStrip.setVisibility(View.GONE);
            } else {
                final Animation slideOut = AnimationUtils.loadAnimation(getActivity(), R.anim.abc_slide_out_bottom);

                slideOut.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        mVehicleInfoStrip.setVisibility(View.GONE);
                    }
                });

                mVehicleInfoStrip.startAnimation(slideOut);
            }
        }
    }
}
