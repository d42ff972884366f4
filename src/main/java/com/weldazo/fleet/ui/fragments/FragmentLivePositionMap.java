/*
 * Shows one vehicle's live position on a map fragment, together with an optional track, geofence,
 * stop point and school markers. The vehicle id and route status come from the fragment arguments;
 * drawIcon or drawBusIcon read that vehicle's row from a content provider, place one reusable
 * marker and store its position in geoPoint, which setMarkerToCenter later uses to center and
 * nudge the view. Track lines and dot markers are added by addPolyline and addMarkers and removed
 * together by clearPathData. createBusGeofence draws either a polygon with vertex dots or a
 * directed overlay whose accuracy comes from the buffer. Most drawing steps return early without
 * an attached activity, and the delayed steps run through a Handler created on the calling thread.
 */
package com.weldazo.fleet.ui.fragments;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.weldazo.MapView;
import com.weldazo.fleet.events.ItemTapEvent;
import com.weldazo.fleet.events.SyncDataEvent;
import com.weldazo.fleet.model.CustomGeoPointModel;
import com.weldazo.fleet.model.geofence.Geometry;
import com.weldazo.fleet.utils.DeviceTypeUtil;
import com.weldazo.fleet.utils.FleetApplication;
import com.weldazo.fleet.utils.IntouchLogs;
import com.weldazo.fleet.utils.Utils;
import com.weldazo.intouch.R;
import com.weldazo.layers.DirectedLocationOverlay;
import com.weldazo.layers.Marker;
import com.weldazo.layers.PathOverlay;
import com.weldazo.layers.Polygon;
import com.weldazo.safemate.provider.allvehicleposition.AllVehiclePositionCursor;
import com.weldazo.safemate.provider.allvehicleposition.AllVehiclePositionSelection;
import com.weldazo.util.BoundingBoxE6;
import com.weldazo.util.GeoPoint;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class FragmentLivePositionMap extends FragmentBaseMap {
    /**
     * Holds the most recent instance built by getInstance; each call replaces it.
     */
    public static FragmentLivePositionMap sFragmentLivePositionMap;
    /**
     * Vehicle body types that have their own coloured marker drawable; membership is checked with
     * exact case before the name is lowercased.
     */
    private static final Set<String> valuesCar = new HashSet<>(
            Arrays.asList("Sedan",
                    "SUV",
                    "Hatchback")
    );
    /**
     * Colours that, together with a type from valuesCar, form the ic_<colour>_<type> drawable name
     * in drawIcon.
     */
    private static final Set<String> valuesColor = new HashSet<>(
            Arrays.asList("Orange",
                    "Silver",
                    "Blue",
                    "Black",
                    "White",
                    "Red",
                    "Gray")
    );
    private final String TAG = FragmentLivePositionMap.class.getSimpleName();
    /**
     * Fixed box that setMarkerToCenter uses to decide whether geoPoint is worth centering on.
     */
    public static final BoundingBoxE6 INDIA_BOUNDS = new BoundingBoxE6(
            37.238124, 98.574512, 5.100697, 64.805223);
    PathOverlay pathOverlay = null;
    /**
     * Last vehicle position, set by drawIcon, drawBusIcon and setUpPositionForBusFeature and read
     * by setMarkerToCenter.
     */
    GeoPoint geoPoint;
    Marker poiMarker;
    Marker schoolLocationMarker;
    Marker stopPointMarker;
    /**
     * Dot markers created by addMarkers, tracked so clearPathData can remove exactly these from
     * the overlays.
     */
    ArrayList<Marker> myMarker = new ArrayList<>();
    private Marker marker;
    private String vehicleID;
    /**
     * Lets only the first successful setMarkerToCenter run reset the center and zoom, so later
     * runs just shift the view.
     */
    private boolean isFirstTime = true;
    private int routeStatus;
    /**
     * Geofence polygon vertices; the same list instance is passed to drawPolygon, so the drawn
     * polygon and this field hold the same points.
     */
    private ArrayList<GeoPoint> geoPoints = new ArrayList<>();
    private GeoPoint currentLocationGeoPoint = null;
    /**
     * Created lazily by addMarker(boolean) and reused, so at most one directed overlay is kept by
     * this fragment.
     */
    private DirectedLocationOverlay geoFenceMarker = null;
    /**
     * Last buffer parsed in createBusGeofence; a failed parse leaves the previous value, which
     * starts at 0.
     */
    private float geofenceBuffer;


    public FragmentLivePositionMap() {

    }

    /**
     * Strips every overlay except those whose class simple name is "Marker", so the vehicle, stop
     * and dot markers stay while paths, polygons and other overlays go.
     */
    private void clearMap() {
        try {
            if (mMapView != null) {
                if (mMapView.getOverlays() != null && mMapView.getOverlays().size() > 0) {
                    // Walks from the end so removing index i never shifts the entries still to be
                    // visited.
                    for (int i = mMapView.getOverlays().size() - 1; i >= 0; i--) {
                        if (!(mMapView.getOverlays().get(i)).getClass().getSimpleName().equalsIgnoreCase(Marker.class.getSimpleName())) {
                            mMapView.getOverlays().remove(i);
                        }
                    }
                    // Only reached when there were overlays to examine, so an empty map does not
                    // get the listener added again here.
                    addMapEventListener();
                }
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Adds one dot marker per vertex, centered on its point, with the vertex index as the related
     * object so a tap can be traced back to its position in the list.
     */
    private void drawMarker(MapView mapView, ArrayList<GeoPoint> geoPointArrayList) {
        if (getActivity() == null) {
            return;
        }
        for (int marker = 0; marker < geoPointArrayList.size(); marker++) {
            Marker currentMarker = new Marker(mapView);
            currentMarker.setPosition(geoPointArrayList.get(marker));
            currentMarker.setRelatedObject(marker);
            currentMarker.setAnchor((float) .5, (float) .5);
            currentMarker.setIcon(getActivity().getResources().getDrawable(R.drawable.ic_doticon_geo));
            mapView.getOverlays().add(currentMarker);
            mapView.invalidate();
        }
    }


    /**
     * Replaces everything on the map with the vertex dots and, when there are at least three
     * points, a filled polygon, then fits the view to those points; one or two points give dots
     * only and leave the view where it is.
     */
    private void drawPolygon(ArrayList<GeoPoint> geoPointArrayList) {

        if (geoPointArrayList == null || geoPointArrayList.size() <= 0) {
            return;
        }
        if (mMapView != null) {
            // All overlays are cleared here, not just earlier geofence shapes, so the vehicle
            // marker must be drawn again afterwards if it is needed.
            mMapView.getOverlays().clear();
            mMapView.invalidate();
            drawMarker(mMapView, geoPointArrayList);
        }
        if (geoPointArrayList.size() >= 3) {
            Polygon polygon = new Polygon(getActivity());
            polygon.setPoints(geoPointArrayList);
            polygon.setStrokeWidth(4.0f);
            polygon.setStrokeColor(getActivity().getResources().getColor(R.color.map_polyline_color));
            polygon.setFillColor(getActivity().getResources().getColor(R.color.map_polyline_color_OD));
            mMapView.getOverlays().add(polygon);
        }
        if (geoPointArrayList.size() >= 3) {
            mMapView.setBounds(geoPointArrayList);
        }
        mMapView.invalidate();
    }

    /**
     * Turns parsed geometry coordinates into GeoPoints. Each position is read as [longitude,
     * latitude], so index 1 goes first to the GeoPoint constructor, matching the latitude-first
     * order used with the cursor values. A null coordinate field gives an empty list.
     */
    private ArrayList<GeoPoint> getGeoPoints(Geometry geoMetry) {
        ArrayList<GeoPoint> geoPoints = new ArrayList<>();
        if (geoMetry.getCoordinates() != null) {
            if (geoMetry.getType().equals(Utils.TYPE_POLYGON)) {
                IntouchLogs.d(TAG, new Gson().toJson(geoMetry.getCoordinates()).toString() + "");
                // For a polygon only the first ring is read, e.g.
                // [[[77.5,12.9],[77.6,12.9],[77.6,13.0],[77.5,12.9]]] yields four points with
                // latitude 12.9, 12.9, 13.0, 12.9.
                List<List<List<Double>>> multiPolygon = (List<List<List<Double>>>) geoMetry.getCoordinates();
                if (multiPolygon != null && multiPolygon.size() > 0) {
                    List<List<Double>> polygons = multiPolygon.get(0);
                    if (polygons != null && polygons.size() > 0) {
                        for (int i = 0; i < polygons.size(); i++) {
                            List<Double> point = polygons.get(i);
                            if (point != null && point.size() > 0) {
                                GeoPoint geoPoint = new GeoPoint(point.get(1), point.get(0));
                                geoPoints.add(geoPoint);
                            }
                        }
                    }
                }
            } else {
                // Any non-polygon type is read as a single [longitude, latitude] position, giving
                // a list of at most one point.
                List<Double> point = (List<Double>) geoMetry.getCoordinates();
                if (point != null && point.size() > 0) {
                    GeoPoint geoPoint = new GeoPoint(point.get(1), point.get(0));
                    geoPoints.add(geoPoint);
                }
            }

        }
        return geoPoints;
    }


    /**
     * Builds a new fragment and stores the vehicle id and route status under the keys that
     * onAttach reads back.
     */
    public static FragmentLivePositionMap getInstance(String fragmentId, int routeStatus) {
        sFragmentLivePositionMap = new FragmentLivePositionMap();
        Bundle fragmentBundle = new Bundle();
        fragmentBundle.putString("vehicle_id", fragmentId);
        fragmentBundle.putInt("route_status", routeStatus);
        sFragmentLivePositionMap.setArguments(fragmentBundle);
        return sFragmentLivePositionMap;
    }


    /**
     * Centers the map on the point first, because addMarker(boolean) places the overlay at
     * whatever the map center is.
     */
    void addMarker(GeoPoint pointLatLng, boolean isMarkerVisible) {
        mMapView.setCenter(pointLatLng);
        IntouchLogs.e(TAG, "point_lat_lng: " + pointLatLng.getLatitude() + " :: " + pointLatLng.getLongitude());
        addMarker(isMarkerVisible);

    }

    /************************************************************************* Repeat Marker adding ***********************************************************************/

    public void addMarkers(ArrayList<CustomGeoPointModel> eventMarker, boolean removeFirst) {

        if (getActivity() == null) {
            return;
        }

        myMarker.clear();

        for (int i = 0; i < eventMarker.size(); i++) {

            Marker currentMarker = new Marker(mMapView);
            myMarker.add(currentMarker);
            currentMarker.setPosition(eventMarker.get(i).getGeoPoint());
            currentMarker.setAnchor((float) .5, (float) .5);
            currentMarker.setRotation(Float.valueOf(eventMarker.get(i).getHeading()));
            if (getActivity() != null) {
                currentMarker.setIcon(getActivity().getResources().getDrawable(R.drawable.ic_doticon));
            }
            mMapView.getOverlays().add(currentMarker);

        }
    }

    /**
     * Keeps a single PathOverlay across calls and replaces its points each time, drawn 10 px wide
     * in the blue colour resource.
     */
    public void addPolyline(ArrayList<GeoPoint> geoPoints, boolean removeFirst) {

        if (getActivity() == null) {
            return;
        }
        if (pathOverlay == null) {
            pathOverlay = new PathOverlay(getActivity());
        }

        pathOverlay.setColor(getResources().getColor(R.color.blue));
        pathOverlay.setWidth(10f);

        pathOverlay.setPoints(geoPoints);
        mMapView.getOverlays().add(pathOverlay);
        mMapView.invalidate();


    }

    /**
     * Converts the point to screen pixels and animates to a spot below it, which leaves the marker
     * higher on screen. Only half of a positive shift is used, e.g. a shift of 200 moves the
     * target 100 px down, and zero or a negative shift animates straight to the marker.
     */
    public void animateToSlightly(GeoPoint marker, int shift) {
        Point markerPoint = mMapView.getProjection().toPixels(marker, null);
        markerPoint.y += (shift > 0) ? shift / 2 : 0; // shift marker down by half the offset
        mMapView.animateTo(markerPoint.x, markerPoint.y);
    }

    /**
     * Undoes addPolyline and addMarkers: removes the path overlay and forgets it so the next
     * addPolyline builds a new one, strips other non-Marker overlays via clearMap, removes the
     * tracked dots and clears the shared dotted polyline list.
     */
    public void clearPathData() {
        if (mMapView != null && mMapView.getOverlays() != null && mMapView.getOverlays().contains(pathOverlay)) {
            mMapView.getOverlays().remove(pathOverlay);
        }
        pathOverlay = null;
        clearMap();

        if (!myMarker.isEmpty()) {
            for (int i = 0; i < myMarker.size(); i++) {
                mMapView.getOverlays().remove(myMarker.get(i));
            }
        }

        FleetApplication.dottedPolylineArray.clear();
    }

    /**
     * Parses geometry JSON with Gson and branches on its type. A polygon becomes the geofence
     * outline; any other type is taken as a single position, whose buffer value sets the accuracy
     * of a directed overlay placed there. A null or empty string does nothing.
     */
    public void createBusGeofence(String geoFencePolygonJson, String bufferValue) {
        IntouchLogs.e(TAG, "createBusGeofence");
        if (geoFencePolygonJson != null && !geoFencePolygonJson.equalsIgnoreCase("")) {
            Type geoPointsType = new TypeToken<Geometry>() {
            }.getType();
            Geometry geometry = (Geometry) new Gson().fromJson(geoFencePolygonJson, geoPointsType);
            if (geometry != null) {
                final ArrayList<GeoPoint> geoPoints;
                if (geometry.getType() != null && geometry.getType().equals(Utils.TYPE_POLYGON)) {
                    geoPoints = getGeoPoints(geometry);
                    // The last coordinate of the ring is not drawn, so for a four-point ring only
                    // three vertices reach drawPolygon.
                    geoPoints.remove(geoPoints.size() - 1);
                    // The field is replaced with the new points, and drawPolygon redraws that list
                    // in full.
                    this.geoPoints.clear();
                    this.geoPoints.addAll(geoPoints);
                    if (this.geoPoints != null && this.geoPoints.size() > 0) {
                        drawPolygon(this.geoPoints);
                    }
                } else {
                    geoPoints = getGeoPoints(geometry);
                    try {
                        // A non-numeric buffer is only logged, leaving geofenceBuffer at its
                        // previous value.
                        geofenceBuffer = Float.parseFloat(bufferValue);

                    } catch (Exception e) {
                        IntouchLogs.e(TAG, "Exception: " + e.toString());
                    }
                    if (geoPoints != null && geoPoints.size() > 0) {
                        currentLocationGeoPoint = geoPoints.get(0);
                    }
                    // The Handler is tied to the calling thread's Looper, so this must be called
                    // on a thread that has one, normally the main thread.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The overlay goes on the geofence point only when it lies inside the
                            // shared Indian bounding box; otherwise it is placed at the current
                            // map center.
                            if (BoundingBoxE6.indianBoundingBox != null && currentLocationGeoPoint != null && BoundingBoxE6.indianBoundingBox.contains(currentLocationGeoPoint))
                                addMarker(currentLocationGeoPoint, true);
                            else
                                addMarker(true);
                        }
                    }, 500);
                }
            }
        }
    }


    /**
     * Redraws the vehicle marker with the bus icon and the course as rotation, using the first
     * cursor row for this vehicle. Any failure while reading is logged and the cursor is always
     * closed in finally.
     */
    public void drawBusIcon() {
        AllVehiclePositionCursor c = null;
        try {
            if (getActivity() == null) {
                return;
            }
            // Removing before re-adding keeps exactly one copy of the reused marker in the overlay
            // list.
            mMapView.getOverlays().remove(poiMarker);

            AllVehiclePositionSelection query = new AllVehiclePositionSelection();
            query.vehicleId(vehicleID);

            c = query.query(getActivity().getContentResolver());

            c.moveToFirst();

            geoPoint = new GeoPoint(c.getLatitude(), c.getLongitude());
            if (poiMarker == null) {
                poiMarker = new Marker(mMapView);
                poiMarker.setAnchor((float) 0.5, (float) 0.5);
            }
            poiMarker.setTitle(c.getName() + "-" + c.getRegistrationNumber());
            poiMarker.setDescription(c.getAddress() + "");
            poiMarker.setPosition(geoPoint);
            poiMarker.setIcon(getResources().getDrawable(R.drawable.ic_bus));
            if (c.getCourse() != null) {
                poiMarker.setRotation(c.getCourse().intValue());
            }
            // Zooms to three levels below the maximum, the same close view used by the other
            // drawing methods here.
            mMapView.setZoom(mMapView.getMaxZoomLevel() - 3);

            if (!mMapView.getOverlays().contains(poiMarker)) {
                mMapView.getOverlays().add(poiMarker);
            }
            mMapView.postInvalidate();
        } catch (Exception e) {
            IntouchLogs.e(TAG, "drawBusIcon-exception: " + e.toString());
        } finally {
            if (c != null) {
                c.close();
            }
        }
    }

    /**
     * Clears non-Marker overlays, then reads the vehicle row and places the reused marker with an
     * icon chosen in this order: bike device, work-mate or safe-mate device, department "1" bus,
     * then a coloured car drawable. Does nothing when the cursor is null or empty.
     */
    public void drawIcon(boolean isMarkerVisible) {
        IntouchLogs.e(TAG, "drawIcon");
        if (getActivity() == null) {
            return;
        }

        clearMap();
        mMapView.getOverlays().remove(poiMarker);

        AllVehiclePositionSelection query = new AllVehiclePositionSelection();
        query.vehicleId(vehicleID);

        AllVehiclePositionCursor c = query.query(getActivity().getContentResolver());
        try {
            if (c != null && c.getCount() > 0) {

                if (c.moveToFirst()) {

                    // Type and colour are logged because they decide which car drawable is looked
                    // up below.
                    IntouchLogs.d(TAG, c.getVehicleType() + " :: " + c.getColor());
                    geoPoint = new GeoPoint(c.getLatitude(), c.getLongitude());
                    if (poiMarker == null) {
                        poiMarker = new Marker(mMapView);
                        poiMarker.setAnchor((float) 0.5, (float) 0.5);
                    }
                    poiMarker.setTitle(c.getName() + "-" + c.getRegistrationNumber());
                    poiMarker.setDescription(c.getAddress() + "");
                    poiMarker.setPosition(geoPoint);

                    boolean mStatus = c.getGprsStatus();

                    boolean isStatus = true;

                    if (mStatus) {
                        isStatus = c.getGpsStatus();
                    }

                    if (getActivity() != null) {
                        if (c.getDeviceType() != null && c.getDeviceType().equalsIgnoreCase(DeviceTypeUtil.DEVICE_TYPE_ROVER_BIKE)) {
                            poiMarker.setIcon(getResources().getDrawable(R.drawable.ic_bike_map_marker));
                            if (c.getCourse() != null) {
                                poiMarker.setRotation(c.getCourse().intValue());
                            }
                        } else if (c.getDeviceType() != null && c.getDeviceType().equalsIgnoreCase(DeviceTypeUtil.DEVICE_TYPE_WORK_MATE)) {
                            poiMarker.setIcon(getResources().getDrawable(R.drawable.ic_people_marker));
                        } else if (c.getDeviceType() != null && c.getDeviceType().equalsIgnoreCase(DeviceTypeUtil.DEVICE_TYPE_SAFE_MATE)) {
                            poiMarker.setIcon(getResources().getDrawable(R.drawable.ic_people_marker));
                        } else {
                            // Only the bike, bus and car icons are rotated by the course; the
                            // people markers stay upright.
                            if (c.getDepartment() != null && c.getDepartment().equalsIgnoreCase("1")) { //Bus
                                poiMarker.setIcon(getResources().getDrawable(R.drawable.ic_bus));
                                if (c.getCourse() != null) {
                                    poiMarker.setRotation(c.getCourse().intValue());
                                }
                            } else {
                                if (c.getCourse() != null) {
                                    poiMarker.setRotation(c.getCourse().intValue());
                                }
                                // A missing or empty colour or type falls back to the orange sedan
                                // icon.
                                if (c.getColor() == null || c.getVehicleType() == null || c.getColor().equals("") || c.getVehicleType().equals("")) {
                                    poiMarker.setIcon(getResources().getDrawable(R.drawable.ic_orange_sedan));
                                } else if (valuesCar.contains(c.getVehicleType()) && valuesColor.contains(c.getColor())) {

                                    // Built from names in the two sets, e.g. colour "Blue" and
                                    // type "SUV" give "drawable/ic_blue_suv"; a value outside
                                    // either set, such as "blue" in lower case, takes the fallback
                                    // branch.
                                    String drawableName = "drawable/ic_" + c.getColor().toLowerCase() + "_" + c.getVehicleType().toLowerCase();

                                    // Looks the drawable up by name in the app package, so each
                                    // valid colour and type pair needs a matching drawable
                                    // resource.
                                    int resourceIdentifier = getResources().getIdentifier(drawableName, null, getContext().getPackageName());

                                    poiMarker.setIcon(getResources().getDrawable(resourceIdentifier));
                                } else {
                                    poiMarker.setIcon(getResources().getDrawable(R.drawable.ic_orange_sedan));
                                }
                            }
                        }
                    }
                    poiMarker.setRelatedObject(vehicleID);
                    // A tap posts ItemTapEvent and opens the info panel of the parent fragment
                    // when it is a vehicle or bus info screen; returning true consumes the tap.
                    poiMarker.setOnMarkerClickListener(new Marker.OnMarkerClickListener() {
                        @Override
                        public boolean onMarkerClick(Marker marker, MapView mapView) {
                            EventBus.getDefault().post(new ItemTapEvent());
                            if (getParentFragment() instanceof FragmentVehicleInfo) {
                                ((FragmentVehicleInfo) getParentFragment()).showHideInfoPanel(true);
                            } else if (getParentFragment() instanceof FragmentBusInfo) {
                                ((FragmentBusInfo) getParentFragment()).showHideInfoPanel(true);
                            }

                            return true;
                        }
                    });
                    // The close zoom is applied only when asked, so callers can keep the current
                    // zoom on a refresh.
                    if (isMarkerVisible)
                        mMapView.setZoom(mMapView.getMaxZoomLevel() - 3);

                    if (!mMapView.getOverlays().contains(poiMarker)) {
                        mMapView.getOverlays().add(poiMarker);
                    }
                    mMapView.postInvalidate();
                }
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
    }

    /**
     * Places the stop point and school markers from [longitude, latitude] lists. A marker's
     * position and icon change only when both its values are positive; otherwise it keeps its
     * earlier position. Exceptions, such as lists shorter than two, are logged.
     */
    public void drawSchoolAndStopPoint(List<Double> stopPointCoord, List<Double> schoolCoord) {
        try {
            if (getActivity() == null) {
                return;
            }
            mMapView.getOverlays().remove(stopPointMarker);
            mMapView.getOverlays().remove(schoolLocationMarker);

            GeoPoint geoPoint;
            if (stopPointCoord.get(1) > 0 && stopPointCoord.get(0) > 0) {
                geoPoint = new GeoPoint(stopPointCoord.get(1), stopPointCoord.get(0));
                if (stopPointMarker == null) {
                    stopPointMarker = new Marker(mMapView);
                    stopPointMarker.setAnchor((float) 0.5, (float) 0.5);
                }
                stopPointMarker.setPosition(geoPoint);
                stopPointMarker.setIcon(getResources().getDrawable(R.drawable.ic_bus_stop_point_marker));
            }

            if (!mMapView.getOverlays().contains(stopPointMarker)) {
                mMapView.getOverlays().add(stopPointMarker);
            }
            GeoPoint schoolGeoPoint;

            if (schoolCoord.get(0) > 0 && schoolCoord.get(1) > 0) {
                schoolGeoPoint = new GeoPoint(schoolCoord.get(1), schoolCoord.get(0));
                if (schoolLocationMarker == null) {
                    schoolLocationMarker = new Marker(mMapView);
                    schoolLocationMarker.setAnchor((float) 0.5, (float) 0.5);
                }
                schoolLocationMarker.setPosition(schoolGeoPoint);
                schoolLocationMarker.setIcon(getResources().getDrawable(R.drawable.ic_school_location_marker));
            }

            if (!mMapView.getOverlays().contains(schoolLocationMarker)) {
                mMapView.getOverlays().add(schoolLocationMarker);
            }
            // Zooms in close after placing both markers.
            mMapView.setZoom(mMapView.getMaxZoomLevel() - 3);

            mMapView.postInvalidate();
        } catch (Exception e) {
            IntouchLogs.e(TAG, e.toString());
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A route status of -1 draws the vehicle icon with close zoom as soon as the activity
        // exists; other statuses leave drawing to the callers.
        if (routeStatus == -1) {
            drawIcon(true);

        }
    }
    
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Reads the values stored by getInstance; this runs before onCreate, so a saved id
        // restored there replaces this one.
        vehicleID = getArguments().getString("vehicle_id");
        routeStatus = getArguments().getInt("route_status");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the id written by onSaveInstanceState, which takes priority over the argument
        // value.
        if (savedInstanceState != null) {
            vehicleID = savedInstanceState.getString("vehicle_id");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mapView = super.onCreateView(inflater, container, savedInstanceState);

        // Moves the compass to the top right, just below the action bar, with 5 px margins on the
        // other sides.
        ViewGroup.MarginLayoutParams marginLayoutParam = new ViewGroup.MarginLayoutParams(compassButton.getLayoutParams());
        int bottomMargin = 5;
        int leftMargin = 5;
        int rightMargin = 5;
        TypedValue tv = new TypedValue();
        // Falls back to 110 px when the theme has no action bar size; otherwise it is the action
        // bar height plus 25, e.g. 168 px plus 25 gives 193.
        int topMargin = 110;
        if (getActivity() != null && getActivity().getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            topMargin = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics()) + 25;
        }
        marginLayoutParam.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);
        ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(marginLayoutParam);
        // Starts at a wide zoom of 5 until a vehicle position is drawn.
        mMapView.setZoom(5);
        ((FrameLayout.LayoutParams) params).gravity = Gravity.TOP | Gravity.RIGHT;
        compassButton.setLayoutParams(params);

        if (txtErrorNoData != null) {
            txtErrorNoData.setVisibility(View.GONE);
        }
        return mapView;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the id so onCreate can restore it after the fragment is recreated.
        outState.putString("vehicle_id", vehicleID);
    }

    /**
     * After 500 ms, centers on geoPoint and zooms in close on the first run only, then shifts the
     * view by the offset less the action bar height. For example an offset of 400 and an action
     * bar of 168 give 232, which animateToSlightly halves to 116 px. Without a usable point it
     * only zooms in.
     */
    public void setMarkerToCenter(final int belowOffset) {

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // A point outside INDIA_BOUNDS, or none yet, skips centering and offsetting
                    // and only zooms.
                    if (geoPoint != null && INDIA_BOUNDS.contains(geoPoint)) {
                        if (isFirstTime && mMapView != null) {
                            isFirstTime = false;
                            mMapView.setCenter(geoPoint);
                            mMapView.setZoom(mMapView.getMaxZoomLevel() - 3);
                        }

                        // shift the marker vertically by the given offset less the action bar height

                        int actionBarShiftHeight = 0;
                        TypedValue tv = new TypedValue();
                        if (getActivity() != null && getActivity().getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
                            actionBarShiftHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
                        }
                        animateToSlightly(geoPoint, belowOffset - actionBarShiftHeight);
                    } else {
                        if (mMapView != null)
                            mMapView.setZoom(mMapView.getMaxZoomLevel() - 3);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 500);
    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public void setTitle(String title) {

    }

    /**
     * Clears non-Marker overlays and stores the stop point as geoPoint so a later
     * setMarkerToCenter centers on it. Coordinates are [longitude, latitude] and are used only
     * when both are positive; otherwise the previous geoPoint stays.
     */
    public void setUpPositionForBusFeature(final boolean isMarkerVisible, List<Double> mCurrentStopPointData) {
        IntouchLogs.e(TAG, "drawIcon");
        if (getActivity() == null) {
            return;
        }

        clearMap();

        if (mCurrentStopPointData.get(1) > 0 && mCurrentStopPointData.get(0) > 0) {
            geoPoint = new GeoPoint(mCurrentStopPointData.get(1), mCurrentStopPointData.get(0));
        }

        if (isMarkerVisible) {
            mMapView.setZoom(mMapView.getMaxZoomLevel() - 3);
        }
        mMapView.postInvalidate();
    }

    /**
     * Places the directed overlay at the current map center. When the flag is set it also adds the
     * overlay and its arrow bitmap once, and sets its accuracy from the buffer.
     */
    void addMarker(boolean isZoomLevelReset) {
        GeoPoint pointLatLng = mMapView.getMapCenter();
        if (geoFenceMarker == null && getActivity() != null) {
            geoFenceMarker = new DirectedLocationOverlay(getActivity());
        }
        if (geoFenceMarker == null) {
            return;
        }
        geoFenceMarker.setLocation(pointLatLng);

        if (isZoomLevelReset) {
            if (!mMapView.getOverlayManager().contains(geoFenceMarker)) {
                mMapView.getOverlayManager().add(geoFenceMarker);
                geoFenceMarker.setMarker(BitmapFactory.decodeResource(getResources(), R.drawable.direction_arrow));
            }
            // Rounds the buffer to the nearest 100 with a floor of 100, e.g. 250 gives round(2.5)
            // = 3, so 300, while 40 gives round(0.4) = 0, raised to 100.
            int currentAccuracy = (int) Math.round(geofenceBuffer / 100.0f) * 100;
            if (currentAccuracy < 100)
                currentAccuracy = 100;

            if (geoFenceMarker != null) {
                geoFenceMarker.setAccuracy(currentAccuracy);
            }
        }
        mMapView.invalidate();
    }


    /**
     * Takes no action on a sync event.
     */
    public void syncData(SyncDataEvent syncEvent) {
    }

}
