/*
 * Abstract base fragment that inflates the map layout, takes the MapView from its
 * MapmyIndiaMapView and sets it up with multi-touch, zoom limits 4 to 18, the indianBoundingBox
 * center and software rendering. Subclasses use mMapView, the vehicle strip (hidden at first), the
 * compass button and the no-data text. The map follows the fragment lifecycle: onResume starts it,
 * onPause stops it, onDestroyView detaches it and the location overlay, and onDetach clears the
 * overlays. A zoom listener keeps pointsGap in step with the zoom level. The events overlay and
 * the location overlay are created lazily and added only when missing.
 */
package com.weldazo.fleet.ui.fragments;

import android.annotation.TargetApi;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.weldazo.MapView;
import com.weldazo.MapmyIndiaMapView;
import com.weldazo.events.MapListener;
import com.weldazo.events.ScrollEvent;
import com.weldazo.events.ZoomEvent;
import com.weldazo.intouch.R;
import com.weldazo.layers.MapEventsOverlay;
import com.weldazo.layers.MapEventsReceiver;
import com.weldazo.layers.UserLocationOverlay;
import com.weldazo.util.BoundingBoxE6;
import com.weldazo.util.GeoPoint;

/**
 * Base fragment that hosts the map view.
 */
public abstract class FragmentBaseMap extends BaseFragment implements MapEventsReceiver {

    protected MapView mMapView;
    protected View mVehicleInfoStrip;
    View compassButton = null;
    TextView txtErrorNoData;

    /**
     * pointsGap is set from (1 + maxZoom - zoom) * mDefaultGap. With a maximum of 18, zoom 18
     * gives 1000 and zoom 4 gives 15000.
     */
    private float pointsGap = 1000, mDefaultGap = 1000;

    UserLocationOverlay userLocationOverlay;

    /**
     * Static and public, so it is shared by every instance. setMapView uses its center as the
     * first map center.
     */
    public static BoundingBoxE6 indianBoundingBox = new BoundingBoxE6(38.822591, 99.887695, 3.688855, 65.566406);
    MapEventsOverlay mapEventsOverlay;

    /**
     * setLayerType exists from API 11, hence the annotation. Rendering the map on a software layer
     * turns off hardware acceleration for this view only.
     */
    @TargetApi(11)
    private void setHardwareAccelerationOff() {
        mMapView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * The overlay is made once and inserted at index 0, ahead of the other overlays; the contains
     * check stops repeated calls from adding it twice.
     */
    public void addMapEventListener() {
        if (mapEventsOverlay == null) {
            mapEventsOverlay = new MapEventsOverlay(getActivity(), this);
        }
        if (!mMapView.getOverlays().contains(mapEventsOverlay)) {
            mMapView.getOverlays().add(0, mapEventsOverlay);
        }
    }

    public void drawCurrentLocationOnMap() {

        if (userLocationOverlay == null) {
            // Created and enabled once per map view. Later calls only re-add it if the overlay
            // list was cleared.
            userLocationOverlay = new UserLocationOverlay(mMapView);
            userLocationOverlay.enableMyLocation();
        }
        if (!mMapView.getOverlays().contains(userLocationOverlay)) {
            mMapView.getOverlays().add(userLocationOverlay);
        }
        // postInvalidate asks for a redraw and can be called from a non-UI thread.
        mMapView.postInvalidate();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Replaces the center set in setMapView. This needs mMapView, so onCreateView must already
        // have run.
        mMapView.setCenter(new GeoPoint(28.0, 77.0));
        mMapView.animateTo(new GeoPoint(28.0, 77.0));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // grab our base view
        View v = inflater.inflate(R.layout.fragment_map, container, false);
        // grab our mapview
        MapmyIndiaMapView mapmyIndiaMapView = v.findViewById(R.id.mapview);
        mMapView = mapmyIndiaMapView.getMapView();
        mVehicleInfoStrip = v.findViewById(R.id.vehicle_detail_strip);
        mVehicleInfoStrip.setVisibility(View.GONE);
        compassButton = v.findViewById(R.id.fab);
        txtErrorNoData = v.findViewById(R.id.txt_error_no_data);
        // setup our map
        setMapView();
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Detaches the map view when the fragment's view is destroyed.
     */
    @Override
    public void onDestroyView() {
        if (mMapView != null) {
            mMapView.onDetach();
        }
        // Clearing the field makes drawCurrentLocationOnMap create and enable a new overlay for
        // the next view.
        if (userLocationOverlay != null) {
            userLocationOverlay.onDetach(mMapView);
            userLocationOverlay = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (mMapView != null) {
            // Removes every overlay, including any a subclass added, when the fragment leaves its
            // Activity.
            mMapView.getOverlays().clear();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mMapView != null) {
            mMapView.onStop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mMapView != null) {
            mMapView.onStart();
        }
    }

    /**
     * This sets the default state of the map.
     */
    private void setMapView() {
        // Called from onCreateView once mMapView is set; later calls to setZoom or setCenter must
        // come after this.
        mMapView.setMultiTouchControls(true);
        mMapView.setMinZoomLevel(4);
        mMapView.setMaxZoomLevel(18);
        mMapView.setCenter(indianBoundingBox.getCenter());
        mMapView.setZoom(4);
        setHardwareAccelerationOff();

        mMapView.setMapListener(new MapListener() {
            @Override
            public boolean onScroll(ScrollEvent event) {
                return false;
            }

            @Override
            public boolean onZoom(ZoomEvent event) {
                // The gap grows as the user zooms out, scaled from mDefaultGap.
                setPointsGap((1 + mMapView.getMaxZoomLevel() - event.getZoomLevel()) * mDefaultGap);
                return false;
            }
        });

    }

    /**
     * Returns the current gap between points.
     *
     * @return returns gap
     */
    public float getPointsGap() {
        return pointsGap;
    }

    /**
     * Sets the gap between points.
     *
     * @param pointsGap gap To be set
     */
    public void setPointsGap(float pointsGap) {
        this.pointsGap = pointsGap;
    }

    /**
     * Both handlers do nothing and return false; subclasses override them to react to map taps
     * from the events overlay.
     */
    @Override
    public boolean singleTapConfirmedHelper(GeoPoint p) {
        return false;
    }

    @Override
    public boolean longPressHelper(GeoPoint p) {
        return false;
    }
}
