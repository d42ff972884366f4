/*
 * Lets a user view, edit and submit a geofence on a map: either a circle defined by the map centre
 * and a seek-bar radius, or a polygon built from tapped vertices. setupUI picks the mode. An
 * incoming fence opens read-only until menuEdit sets isEditShape, while a new fence starts
 * editable as a 500 m circle. Map listeners, clicks and the marker-edit dialog all change shared
 * state (shape, geoPoints, isEditShape and the single centre overlay) and rebuild the map
 * overlays. menuDone validates the input and shows a confirmation dialog whose callback runs
 * createGeoFence, which posts the shape to an insert or update URL and, on status 200, hands a
 * locally built GeoFence back to ActivityManageAlarm.
 */
package com.weldazo.fleet.ui.fragments;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.weldazo.MapView;
import com.weldazo.MapmyIndiaMapView;
import com.weldazo.events.MapListener;
import com.weldazo.events.ScrollEvent;
import com.weldazo.events.ZoomEvent;
import com.weldazo.fleet.classutils.DialogHandler;
import com.weldazo.fleet.listeners.DialogCustomListener;
import com.weldazo.fleet.listeners.MarkerEditListener;
import com.weldazo.fleet.model.geofence.GeoFence;
import com.weldazo.fleet.model.geofence.Geometry;
import com.weldazo.fleet.model.geofence.SetConfigResponse;
import com.weldazo.fleet.model.login.User;
import com.weldazo.fleet.networking.GSONRequest;
import com.weldazo.fleet.ui.ActivityManageAlarm;
import com.weldazo.fleet.utils.FireBaseHelper;
import com.weldazo.fleet.utils.FleetApplication;
import com.weldazo.fleet.utils.FlurryHelper;
import com.weldazo.fleet.utils.InTouchUrls;
import com.weldazo.fleet.utils.IntouchLogs;
import com.weldazo.fleet.utils.MapsVolley;
import com.weldazo.fleet.utils.UserPreference;
import com.weldazo.fleet.utils.Utils;
import com.weldazo.intouch.R;
import com.weldazo.layers.DirectedLocationOverlay;
import com.weldazo.layers.MapEventsOverlay;
import com.weldazo.layers.MapEventsReceiver;
import com.weldazo.layers.Marker;
import com.weldazo.layers.Polygon;
import com.weldazo.safemate.provider.allvehicleposition.AllVehiclePositionCursor;
import com.weldazo.safemate.provider.allvehicleposition.AllVehiclePositionSelection;
import com.weldazo.util.BoundingBoxE6;
import com.weldazo.util.GeoPoint;

import fr.castorflex.android.circularprogressbar.CircularProgressDrawable;
import info.hoang8f.android.segmented.SegmentedGroup;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * To Create Geofence
 */
public class FragmentCreateGeoFence extends BaseFragment implements View.OnClickListener, MarkerEditListener, DialogCustomListener {


    /**
     * Serves as both the log tag and the Volley request tag, so cancelAll(TAG) in createGeoFence
     * drops any earlier submission from this fragment that is still queued.
     */
    private static final String TAG = FragmentCreateGeoFence.class.getSimpleName();
    private View rootView;
    private ImageView currentLocationButton, devicerLocationButton;
    private TextView radiusTextView, searchLocationTxt, textViewMsg;
    private EditText nameEditText, addressEditText;
    private View relative_Error;
    private SeekBar radiusSeekBar;
    MapView mapView;
    /**
     * Fence being viewed or edited; null means a new fence. A positive id selects the update URL
     * and the updateGeoFences path on success.
     */
    private GeoFence fence;
    /**
     * Position of the fence in the activity's list, passed back to updateGeoFences so the edited
     * entry replaces the one at the same index.
     */
    private int geoFenceListPos;
    private ProgressBar progressBar;
    /**
     * A location must fall inside this box before a marker is placed on it; points outside show a
     * location-unavailable toast or fall back to the current map centre.
     */
    public static final BoundingBoxE6 INDIA_BOUNDS = new BoundingBoxE6(37.238124, 98.574512, 5.100697, 64.805223);

    String mTitle = "Create GeoFence";
    /**
     * Up to four fraction digits with trailing zeros dropped, used for the coordinate text in the
     * address field.
     */
    DecimalFormat decimalFormat = new DecimalFormat("#.####");
    /**
     * One fraction digit for the radius label; 500 m becomes 500 / 1000f = 0.5 and shows as "0.5
     * km", and 1200 shows as "1.2 km".
     */
    DecimalFormat singleDecimalFormat = new DecimalFormat("#.#");
    private RelativeLayout mapOverlayLayout, geofence_map_overlay;
    /**
     * The single overlay marking a circle's centre and radius; it is created lazily in addMarker
     * and reused, so each refresh moves it instead of stacking new ones.
     */
    DirectedLocationOverlay geoFenceMarker = null;
    private Button appSettingsBtn;
    private SegmentedGroup linearShapes;
    private RadioButton btnCirle, btnPolygon;
    private LinearLayout linearRadius;
    /**
     * currGeoPoint and deviceGeoPoint feed the two location markers; currentLocationGeoPoint holds
     * the point most recently chosen for centring, taken from the app location, the device
     * position or a stored circle.
     */
    GeoPoint currGeoPoint, deviceGeoPoint, currentLocationGeoPoint = null;
    private DialogHandler mDialogHandler;
    /**
     * Local copy of what was submitted, assigned inside the request's getParams; the success
     * listener reads it to update or extend the activity's list.
     */
    GeoFence tempGeoFence = null;
    /**
     * Current drawing mode, holding SHAPE_CIRCLE or SHAPE_POLYGON; most handlers branch on it.
     */
    private int shape = 1;
    private final int SHAPE_CIRCLE = 1;
    private final int SHAPE_POLYGON = 2;

    private final String DEVICE_TYPE_PEOPLE = "8";
    private final String DEVICE_TYPE_ROVER = "11";
    private final String DEVICE_TYPE_SAFEMATE = "5";

    /**
     * Radius granularity in metres for the seek bar; progress snaps down to a multiple of this
     * value and is raised to at least one step.
     */
    final int STEP_SIZE = 100;
    /**
     * Polygon vertices in drawing order, kept as an open ring. The closing point is added only in
     * the geometry of the local copy and is stripped when an existing fence is loaded.
     */
    private ArrayList<GeoPoint> geoPoints = new ArrayList<>();

    /**
     * True while the shape may be changed. It starts true for a new fence and false for an
     * existing one until menuEdit, and resets to false after a successful save; isGeofenceChanged
     * returns it.
     */
    private boolean isEditShape = false;
    /**
     * Records whether the last centring came from the device button; the click handlers set it and
     * a shape switch resets it.
     */
    private boolean isDeviceSel = false;
    /**
     * Vehicle whose stored position drives the device button and the device marker; filled from
     * saved state or fragment arguments.
     */
    private String vehicleID = "";

    /**
     * Installs the map gesture handling. It is called again after each overlay clear, because
     * clearing removes the touch overlay added here.
     */
    private void addMapEvents() {
        mapView.setMapListener(new MapListener() {
            @Override
            public boolean onScroll(ScrollEvent event) {
                // In circle edit mode the centre marker follows the map centre after every pan, so
                // the drawn circle always matches what will be submitted.
                if (shape == SHAPE_CIRCLE && isEditShape) {
                    if (isDeviceSel) {
                        addMarker(true);
                    } else {
                        addMarker(true);
                    }
                }
                return true;
            }

            @Override
            public boolean onZoom(ZoomEvent event) {

                // Zooming keeps the centre marker and address text in step with the map centre, as
                // panning does.
                if (shape == SHAPE_CIRCLE && isEditShape) {
                    if (isDeviceSel) {
                        addMarker(true);
                    } else {
                        addMarker(true);
                    }
                }
                return true;
            }
        });
        MapEventsReceiver mReceive = new MapEventsReceiver() {
            @Override
            public boolean longPressHelper(GeoPoint p) {
                // A long press recentres a circle on the pressed point even outside edit mode,
                // raising the zoom to at least 16 but never zooming out.
                if (shape == SHAPE_CIRCLE) {
                    mapView.setCenter(p);
                    if (mapView.getZoomLevel() < 16) {
                        mapView.setZoom(16);
                    }
                    if (isDeviceSel) {
                        addMarker(true);
                    } else {
                        addMarker(true);
                    }
                }
                return true;
            }

            @Override
            public boolean singleTapConfirmedHelper(GeoPoint p) {
                try {
                    // Taps add vertices only in polygon edit mode.
                    if (shape == SHAPE_POLYGON && isEditShape) {
                        isEditShape = true;
                        // With three or more vertices the tap is inserted after the start of the
                        // nearest edge. For vertices A,B,C and a tap closest to edge B–C,
                        // getNearestMarkerIndex returns 1 and the tap lands at index 2, giving
                        // A,B,P,C. If the closing edge C–A is nearest it returns 2 and the tap is
                        // appended after C.
                        if (geoPoints != null && geoPoints.size() >= 3) {
                            int closestMarkerIndex = getNearestMarkerIndex(geoPoints, p);
                            geoPoints.add(closestMarkerIndex + 1, p);
                        } else {
                            // Below three vertices there are no edges to measure against, so each
                            // tap goes to the front; tapping P1 then P2 gives the list P2, P1.
                            geoPoints.add(0, p);
                        }
                        // The redraw rebuilds every overlay, including the marker indices used by
                        // the delete dialog, so it must follow each insertion.
                        drawPolygon(geoPoints);
                        if (geoPoints != null && geoPoints.size() >= 3) {
                            // The place-search link is hidden once the polygon has enough vertices
                            // to be drawn, and shown again while it has fewer than three.
                            if (searchLocationTxt.getVisibility() == View.VISIBLE)
                                searchLocationTxt.setVisibility(View.GONE);
                        } else {
                            if (searchLocationTxt.getVisibility() == View.GONE)
                                searchLocationTxt.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Returning false leaves the tap unconsumed for other overlays.
                return false;
            }
        };
        // Inserted at index 0 so it sits beneath the markers and polygon added later, letting
        // those receive their own touches.
        MapEventsOverlay OverlayTouchReceive = new MapEventsOverlay(getActivity(), mReceive);
        mapView.getOverlays().add(0, OverlayTouchReceive);
    }

    /**
     * Moves the map without touching the centre marker or the address text; does nothing until the
     * map view exists.
     */
    public void centerMap(double latitude, double longitude) {
        GeoPoint gpPoints = new GeoPoint(latitude, longitude);
        if (mapView != null)
            mapView.setCenter(gpPoints);
    }

    /**
     * Centres the map first, because the one-argument addMarker always takes its position from the
     * map centre.
     */
    void addMarker(GeoPoint geoPoint, boolean isCircle) {

        mapView.setCenter(geoPoint);
        addMarker(isCircle);
    }


    /**
     * Reports whether the shape is in edit mode, which stays true from a new fence or from
     * menuEdit until a successful save.
     */
    public boolean isGeofenceChanged() {
        return isEditShape;
    }

    /**
     * set Marker for geo fencing
     *
     * @param isCircle whether the radius circle is drawn around the marker
     */
    void addMarker(boolean isCircle) {

        // The position comes from the map centre rather than from a parameter, which is why
        // callers centre the map before calling.
        GeoPoint geoPoint = (GeoPoint) mapView.getMapCenter();

        if (geoFenceMarker == null) {
            geoFenceMarker = new DirectedLocationOverlay(getActivity());
        }
        geoFenceMarker.setLocation(geoPoint);

        // With isCircle false only the overlay's location and the address text change; the overlay
        // is not added to the map, so polygon mode shows no centre arrow.
        if (isCircle) {
            // Adding only when absent avoids stacking the same overlay twice; the arrow bitmap is
            // attached at that moment.
            if (!mapView.getOverlayManager().contains(geoFenceMarker)) {
                mapView.getOverlayManager().add(geoFenceMarker);
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.direction_arrow);
                geoFenceMarker.setMarker(bitmap);
            }
            // The seek bar value in metres becomes the radius drawn around the centre.
            geoFenceMarker.setAccuracy(radiusSeekBar.getProgress());
        }

        mapView.invalidate();
        // A centre of 12.971599, 77.594566 is shown as "12.9716° N, 77.5946° E".
        addressEditText.setText(getFormattedText(geoPoint));
    }

    String getFormattedText(GeoPoint centerGeo) {
        return decimalFormat.format(centerGeo.getLatitude()) + "° N, " + decimalFormat.format(centerGeo.getLongitude()) + "° E";
    }

    /**
     * Sends the current shape to the server and applies the result. It runs after the confirmation
     * dialog, and its success path relies on tempGeoFence having been filled by getParams.
     */
    private void createGeoFence() {

        // Stays empty if the fragment is detached.
        String url = "";
        if (getActivity() != null) {
            // An existing fence with a positive id is updated; anything else is inserted as new.
            if (fence != null && fence.getId() > 0) {
                url = InTouchUrls.getUpdateGeozoneUrl(getActivity());
            } else {
                url = InTouchUrls.getInsertGeoFenceUrl(getActivity());
            }
        }

        // Cancels any earlier tagged request before the name check, so even an attempt that aborts
        // here drops an outstanding one.
        MapsVolley.getRequestQueue().cancelAll(TAG);

        // An empty name aborts without feedback; menuDone normally shows a toast before this point
        // is reached.
        if (nameEditText.getText().toString().length() < 1)
            return;

        // The relative_Error view is shown for the request's duration and hidden at the start of
        // both listeners.
        relative_Error.setVisibility(View.VISIBLE);

        GSONRequest<SetConfigResponse> gsonRequest = new GSONRequest<SetConfigResponse>(Request.Method.POST, url,
                SetConfigResponse.class, new Response.Listener<SetConfigResponse>() {
            @Override
            public synchronized void onResponse(SetConfigResponse response) {


                relative_Error.setVisibility(View.GONE);


                if (response != null && !response.equals("null")) {
                    // 200 is success; 405 and 701 map to the duplicate-name and invalid-fence
                    // messages; any other status shows a generic error and logs it.
                    if (response.getStatus() == 200) {
                        FireBaseHelper.getInstance().logFirebaseEvent("Create Geo-fence success", "Create Geo-fence", "Button", "Create_Geofence", "");


                        // The fragment may be detached while the request is in flight; without an
                        // activity there is no list to update.
                        if (getActivity() == null) {
                            return;
                        }
                        // Clears edit mode so isGeofenceChanged reports no pending changes before
                        // navigating back.
                        isEditShape = false;
                        // An update replaces the entry at geoFenceListPos; a new fence takes the
                        // server's id and goes to the head of the activity's list.
                        if (fence != null && fence.getId() > 0) {
                            ((ActivityManageAlarm) getActivity()).updateGeoFences(tempGeoFence, geoFenceListPos);
                        } else {
                            tempGeoFence.setId(response.getId().intValue());
                            ((ActivityManageAlarm) getActivity()).getGeoFences().add(0, tempGeoFence);
                        }


                        if (getActivity() != null) {
                            // Records a successful save; every failure branch sets the same flag
                            // to false.
                            Utils.setGeofenceBool(getActivity(), true);

                            ((ActivityManageAlarm) getActivity()).backButtonPress();
                        }
                    } else if (response.getStatus() == 405) {
                        if (getActivity() != null) {
                            Utils.setGeofenceBool(getActivity(), false);

                            Toast.makeText(getActivity(), getActivity().getString(R.string.txt_duplicate_geozone), Toast.LENGTH_SHORT).show();
                        }
                    } else if (response.getStatus() == 701) {
                        if (getActivity() != null) {
                            Utils.setGeofenceBool(getActivity(), false);

                            Toast.makeText(getActivity(), getActivity().getString(R.string.txt_invalid_geofence_msg), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        if (getActivity() != null) {
                            Utils.setGeofenceBool(getActivity(), false);

                            Toast.makeText(getActivity(), getActivity().getString(R.string.text_Something_Wrong), Toast.LENGTH_SHORT).show();
                            FireBaseHelper.getInstance().logFirebaseEvent("" + getActivity().getString(R.string.text_Something_Wrong), "Create Geo-fence", "Button", "Create_Geofence", "");
                        }

                    }
                } else {
                    // A null response takes the same generic error path.
                    if (getActivity() != null) {
                        Utils.setGeofenceBool(getActivity(), false);

                        Toast.makeText(getActivity(), getActivity().getString(R.string.text_Something_Wrong), Toast.LENGTH_SHORT).show();
                        FireBaseHelper.getInstance().logFirebaseEvent("" + getActivity().getString(R.string.text_Something_Wrong), "Create Geo-fence", "Button", "Create_Geofence", "");
                    }

                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {


                // Network errors and timeouts arrive here once the retry policy is exhausted.
                relative_Error.setVisibility(View.GONE);
                error.printStackTrace();

                if (getActivity() != null) {
                    Utils.setGeofenceBool(getActivity(), false);

                    Toast.makeText(getActivity(), getActivity().getString(R.string.text_Something_Wrong), Toast.LENGTH_SHORT).show();
                    FireBaseHelper.getInstance().logFirebaseEvent("" + getActivity().getString(R.string.text_Something_Wrong), "Create Geo-fence", "Button", "Create_Geofence", "");
                }

            }
        }) {
            // Builds the form fields and, as a side effect, the local tempGeoFence copy that the
            // success listener uses.
            @Override
            public Map<String, String> getParams() {

                HashMap<String, String> params = new HashMap<>();

                User user = UserPreference.getUser(getActivity());

                // The id is sent only when a fence was supplied; a new fence omits it.
                if (fence != null) {
                    params.put("id", "" + fence.getId());
                }
                params.put("token", "" + user.getToken());
                params.put("name", nameEditText.getText().toString());
                params.put("description", "");

                //Handle for Polygon

                if (shape == SHAPE_CIRCLE) {
                    // Circle fields: the radius in metres from the seek bar and the map centre as
                    // the circle's centre.
                    params.put("radius", "" + radiusSeekBar.getProgress());
                    params.put("latitude", "" + mapView.getMapCenter().getLatitude());
                    params.put("longitude", "" + mapView.getMapCenter().getLongitude());
                    params.put("type", Utils.TYPE_CIRCLE);
                } else {
                    // Polygon fields are two parallel comma-joined lists of equal length,
                    // latitudes and longitudes, without repeating the first vertex. Vertices
                    // (12.9,77.5),(13.0,77.6),(13.1,77.5) give "12.9,13.0,13.1" and
                    // "77.5,77.6,77.5".
                    params.put("latitude", getCoordinatesEntry(geoPoints, true, false));
                    params.put("longitude", getCoordinatesEntry(geoPoints, false, false));
                    params.put("type", Utils.TYPE_POLYGON);
                }

                // the session token is kept out of the log
                HashMap<String, String> logParams = new HashMap<>(params);
                logParams.remove("token");
                IntouchLogs.d(TAG, "" + logParams.toString());

                // A fresh copy is built on each call, so it reflects the fields as they are when
                // the request body is produced.
                tempGeoFence = new GeoFence();
                tempGeoFence.setName(nameEditText.getText().toString());
                tempGeoFence.setAccountId(user.getAccountId());
                Geometry geometry = new Geometry();
                // Polygon geometry is nested as one ring of [longitude, latitude] pairs, closed by
                // repeating the first vertex; getGeoPoints reads back this layout.
                if (shape == SHAPE_POLYGON) {
                    geometry.setType(Utils.TYPE_POLYGON);
                    ArrayList<Object> mappedCoordinates = new ArrayList<>();
                    ArrayList<Object> coordinatesList = new ArrayList<>();
                    for (int i = 0; i < geoPoints.size(); i++) {
                        ArrayList<Object> coordinates = new ArrayList<Object>();
                        coordinates.add(geoPoints.get(i).getLongitude());
                        coordinates.add(geoPoints.get(i).getLatitude());
                        coordinatesList.add(coordinates);
                    }
                    ArrayList<Object> coordinates1 = new ArrayList<Object>();
                    // Repeats vertex 0 to close the ring; geoPoints itself stays open.
                    coordinates1.add(geoPoints.get(0).getLongitude());
                    coordinates1.add(geoPoints.get(0).getLatitude());
                    coordinatesList.add(coordinates1);
                    mappedCoordinates.add(coordinatesList);
                    geometry.setCoordinates(mappedCoordinates);
                } else {
                    // Circle geometry is a single [longitude, latitude] pair, read back with index
                    // 1 as latitude and index 0 as longitude.
                    ArrayList<Object> mappedCoordinates = new ArrayList<>();
                    geometry.setType(Utils.TYPE_CIRCLE);
                    mappedCoordinates.add(mapView.getMapCenter().getLongitude());
                    mappedCoordinates.add(mapView.getMapCenter().getLatitude());
                    geometry.setCoordinates(mappedCoordinates);
                }
                tempGeoFence.setGeometry(geometry);
                tempGeoFence.setType(shape == SHAPE_CIRCLE ? Utils.TYPE_CIRCLE : Utils.TYPE_POLYGON);
                // Buffer carries the radius for circles and 0 for polygons.
                tempGeoFence.setBuffer(shape == SHAPE_CIRCLE ? radiusSeekBar.getProgress() : 0);
                tempGeoFence.setCreatedByName(user.getUsername());
                // Creation time in whole seconds.
                tempGeoFence.setCreationTime((System.currentTimeMillis()) / 1000);
                tempGeoFence.setBuffer(shape == SHAPE_CIRCLE ? radiusSeekBar.getProgress() : 0);
                return params;
            }
        };
        // The tag lets cancelAll in the next call find this request.
        gsonRequest.setTag(TAG);
        gsonRequest.setShouldCache(false);
        // 30 second timeout, one retry and a backoff multiplier of 1.0, so the retry uses the same
        // timeout.
        gsonRequest.setRetryPolicy(new DefaultRetryPolicy(30 * 1000, 1, 1.0f));
        MapsVolley.getRequestQueue().add(gsonRequest);
    }

    /**
     * Inflates the view once and caches it; a later call detaches the cached view from any
     * previous parent and returns it, keeping the map and the drawn shape.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {

            rootView = inflater.inflate(R.layout.alarm_geofence_layout, container, false);

            // Saved state wins when it holds a non-empty vehicle id; otherwise the arguments are
            // used.
            if (savedInstanceState != null && savedInstanceState.getString("vehicle_id") != null
                    && !savedInstanceState.getString("vehicle_id").isEmpty()) {
                vehicleID = savedInstanceState.getString("vehicle_id");
            } else if ((getArguments().getString("vehicle_id")) != null) {
                vehicleID = getArguments().getString("vehicle_id");
                IntouchLogs.d(TAG, vehicleID);
            }

            // Saved state takes precedence for the fence and list position; arguments are read
            // only when they carry a fence.
            if (savedInstanceState != null) {
                fence = savedInstanceState.getParcelable("geo_fence");
                geoFenceListPos = savedInstanceState.getInt("geo_fence_list_pos");
            } else if (getArguments() != null && getArguments().getParcelable("geo_fence") != null) {
                if (fence == null) {
                    fence = getArguments().getParcelable("geo_fence");
                }
                geoFenceListPos = getArguments().getInt("geo_fence_list_pos");
            }

            // The shape controls must be bound before setupUI, which shows or hides them.
            initShapesView(rootView);
            setupUI(rootView, fence);

        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null)
                parent.removeView(rootView);
        }


        return rootView;
    }

    private void initShapesView(View rootView) {

        linearShapes = rootView.findViewById(R.id.linear_shapes);
        linearRadius = rootView.findViewById(R.id.linear_radius);
        btnCirle = rootView.findViewById(R.id.btn_circle);
        btnPolygon = rootView.findViewById(R.id.btn_polygon);
        btnCirle.setOnClickListener(this);
        btnPolygon.setOnClickListener(this);
    }

    /**
     * Binds the views, gets the inner map and adds the location markers. It then sets up either a
     * read-only view of an existing fence or a new editable circle, and finally wires the gestures
     * and the radius listener.
     */
    void setupUI(View rootView, final GeoFence fence) {
        mapOverlayLayout = rootView.findViewById(R.id.mapOverlayLayout);
        appSettingsBtn = rootView.findViewById(R.id.appSettingsBtn);
        appSettingsBtn.setOnClickListener(this);
        textViewMsg = rootView.findViewById(R.id.textView_msg);
        searchLocationTxt = rootView.findViewById(R.id.search_location_txt);
        searchLocationTxt.setOnClickListener(this);
        relative_Error = rootView.findViewById(R.id.relative_Error);
        progressBar = this.rootView.findViewById(R.id.progress_bar);
        geofence_map_overlay = this.rootView.findViewById(R.id.geofence_map_overlay);
        progressBar.setIndeterminateDrawable(
                new CircularProgressDrawable.Builder(this.getContext())
                        .color(this.getContext().getResources().getColor(R.color.base_color))
                        .sweepSpeed(1)
                        .strokeWidth(7)
                        .style(CircularProgressDrawable.Style.ROUNDED).build()
        );
        radiusSeekBar = rootView.findViewById(R.id.radius_seekbar);
        nameEditText = rootView.findViewById(R.id.name_edit_text);
        addressEditText = rootView.findViewById(R.id.address_edit_text);
        radiusTextView = rootView.findViewById(R.id.radius_text_view);
        currentLocationButton = rootView.findViewById(R.id.current_location_button);
        devicerLocationButton = rootView.findViewById(R.id.device_location_button);
        currentLocationButton.setOnClickListener(this);

        if (devicerLocationButton != null) {
            devicerLocationButton.setOnClickListener(this);
        }

        MapmyIndiaMapView mapView1 = rootView.findViewById(R.id.mapview);
        // The layout holds a wrapper view; all drawing goes to the map it exposes.
        mapView = mapView1.getMapView();
        setCurANDDeviceMarker();

        // For an existing fence: read-only display, no shape switching, no location buttons, and a
        // name field that accepts no typing until menuEdit.
        if (fence != null) {

            isEditShape = false;
            linearShapes.setVisibility(View.GONE);
            currentLocationButton.setVisibility(View.GONE);
            devicerLocationButton.setVisibility(View.GONE);

            if (!fence.getName().isEmpty())
                nameEditText.setText(fence.getName());
            nameEditText.setInputType(InputType.TYPE_NULL);

            if (fence.getType() != null && fence.getType().equals(Utils.TYPE_POLYGON)) {
                shape = SHAPE_POLYGON;
                searchLocationTxt.setVisibility(View.GONE);
                textViewMsg.setText(getResources().getString(R.string.txt_polygon_geofence_view));
                linearRadius.setVisibility(View.GONE);
                // Stored polygons repeat their first vertex at the end; removing it turns the list
                // back into an open ring, matching what taps produce.
                ArrayList<GeoPoint> geoPoints = getGeoPoints(fence);
                //removed start point, since its a closed polygon
                geoPoints.remove(geoPoints.size() - 1);
                // Copied into the field so that later taps and deletions edit the loaded vertices.
                this.geoPoints.addAll(geoPoints);
                if (this.geoPoints != null && this.geoPoints.size() > 0) {
                    // drawPolygon also installs the touch overlay, which is why addMapEvents is
                    // skipped below in this case.
                    drawPolygon(this.geoPoints);
                }
            } else {
                shape = SHAPE_CIRCLE;
                searchLocationTxt.setVisibility(View.GONE);
                textViewMsg.setText(getResources().getString(R.string.txt_cicle_geofence_view));
                linearRadius.setVisibility(View.VISIBLE);
                // The radius stays fixed until menuEdit re-enables the seek bar.
                radiusSeekBar.setEnabled(false);

                ArrayList<GeoPoint> geoPoints = getGeoPoints(fence);

                if (geoPoints != null && geoPoints.size() > 0)
                    currentLocationGeoPoint = geoPoints.get(0);


                // A non-positive buffer falls back to the 500 m default; a buffer of 1200 shows
                // "1.2 km".
                if (fence.getBuffer() > 0)
                    radiusSeekBar.setProgress((int) fence.getBuffer());
                else
                    radiusSeekBar.setProgress(500);
                radiusTextView.setText(singleDecimalFormat.format(radiusSeekBar.getProgress() / 1000f) + " km");

                // Zoom and centring are applied half a second later. A stored centre that is
                // missing or outside INDIA_BOUNDS leaves the map where it is and marks its current
                // centre.
                new Handler().postDelayed(() -> {
                    mapView.setZoom(15);

                    if (currentLocationGeoPoint != null && INDIA_BOUNDS.contains(currentLocationGeoPoint))
                        addMarker(currentLocationGeoPoint, true);
                    else
                        addMarker(true);
                }, 500);
            }
            // Enables the name and address fields and hides the overlay that covers the map,
            // although isEditShape stays false.
            setViewEnabled(true);
        } else {
            // A new fence is editable from the start.
            isEditShape = true;

            mapView.setZoom(15);

            linearShapes.setVisibility(View.VISIBLE);
            currentLocationButton.setVisibility(View.VISIBLE);
            devicerLocationButton.setVisibility(View.VISIBLE);
            textViewMsg.setText(getResources().getString(R.string.txt_map_drag_msg));


            //Setting default radius properties.
            if (shape == SHAPE_CIRCLE) {
                radiusSeekBar.setProgress(500);
                radiusTextView.setText(singleDecimalFormat.format(radiusSeekBar.getProgress() / 1000f) + " km");

                // Starts from the app-wide last known location; the marker is also placed with a
                // delay and is subject to the same bounds check.
                currentLocationGeoPoint = new GeoPoint(FleetApplication.latitude, FleetApplication.longitude);

                new Handler().postDelayed(() -> {

                    if (INDIA_BOUNDS.contains(currentLocationGeoPoint))
                        addMarker(currentLocationGeoPoint, true);
                    else
                        addMarker(true);
                }, 500);
            }
        }

        // drawPolygon has already added the touch overlay when an existing polygon was drawn.
        if (shape != SHAPE_POLYGON || geoPoints.isEmpty())
            addMapEvents();

        // Registered after the initial setProgress calls, so a stored buffer is shown as it is
        // rather than snapped.
        radiusSeekBar.setOnSeekBarChangeListener(onSeekBarChangeListener);
    }

    /**
     * Keeps the radius label and the drawn circle in step with the seek bar.
     */
    SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            // snap the radius to whole steps, never below one step
            int rem = progress / STEP_SIZE;
            progress = Math.round(rem) * STEP_SIZE;

            if (progress < STEP_SIZE) {
                progress = STEP_SIZE;
            }
            // Writing the snapped value back makes the bar match the label and circle; when the
            // value changes this calls the listener again, which then finds it already snapped.
            seekBar.setProgress(progress);

            radiusTextView.setText(singleDecimalFormat.format(progress / 1000f) + " km");
            // Before any centre marker exists, only the label changes.
            if (geoFenceMarker != null) {
                geoFenceMarker.setAccuracy(progress);
            }
            mapView.invalidate();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };

    /**
     * Dispatches the location buttons, the settings button, the place search and the two shape
     * toggles by view id.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.current_location_button:

                isDeviceSel = false;
                FireBaseHelper.getInstance().logFirebaseEvent("Current Location button clicked", "Create Geo-fence", "Button", "Selection", "");

                // Zooms to 17 only when the map is zoomed out past 15; closer zoom levels are
                // kept.
                if (mapView.getZoomLevel() < 15) {
                    mapView.setZoom(17);
                }
                // Uses the app-wide last known location; in polygon mode only the map centre and
                // the address text move.
                currentLocationGeoPoint = new GeoPoint(FleetApplication.latitude, FleetApplication.longitude);

                if (shape == SHAPE_CIRCLE) {
                    if (INDIA_BOUNDS.contains(currentLocationGeoPoint))
                        addMarker(currentLocationGeoPoint, true);
                    else
                        Toast.makeText(getActivity(), R.string.location_unavailable, Toast.LENGTH_SHORT)
                                .show();

                } else {
                    if (INDIA_BOUNDS.contains(currentLocationGeoPoint))

                        addMarker(currentLocationGeoPoint, false);
                    else
                        Toast.makeText(getActivity(), R.string.location_unavailable, Toast.LENGTH_SHORT)
                                .show();
                }

                break;
            case R.id.device_location_button:


                // Set before the lookup, even when no device position is found.
                isDeviceSel = true;

                if (getActivity() != null) {
                    // Null when the vehicle has no stored row or its coordinates are not both
                    // positive.
                    currentLocationGeoPoint = getDeviceGeoPoints();

                    if (currentLocationGeoPoint != null) {
                        if (mapView.getZoomLevel() < 15) {
                            mapView.setZoom(17);
                        }

                        if (shape == SHAPE_CIRCLE) {
                            if (INDIA_BOUNDS.contains(currentLocationGeoPoint))
                                addMarker(currentLocationGeoPoint, true);
                            else
                                Toast.makeText(getActivity(), R.string.device_location_unavailable, Toast.LENGTH_SHORT)
                                        .show();

                        } else {
                            if (INDIA_BOUNDS.contains(currentLocationGeoPoint))
                                addMarker(currentLocationGeoPoint, false);
                            else
                                Toast.makeText(getActivity(), R.string.device_location_unavailable, Toast.LENGTH_SHORT)
                                        .show();
                        }
                    } else {
                        Toast.makeText(getActivity(), R.string.device_location_unavailable, Toast.LENGTH_SHORT)
                                .show();
                    }
                }
                break;
            case R.id.appSettingsBtn:
                FireBaseHelper.getInstance().logFirebaseEvent("App setting button clicked", "Create Geo-fence", "Button", "Setting", "Default App Setting");
                // Opens the system details page for this app, where permissions can be granted; it
                // pairs with the overlay shown in onResume.
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
                startActivity(intent);
                break;
            case R.id.search_location_txt:
                ((ActivityManageAlarm) (getActivity())).chooseAPlace();
                break;
            case R.id.btn_circle:

                // Acts only when switching from polygon. Clearing all overlays drops the polygon,
                // its vertex markers and the touch overlay, so the location markers, centre marker
                // and gestures are re-added and the vertices are discarded.
                if (shape == SHAPE_POLYGON) {
                    searchLocationTxt.setVisibility(View.VISIBLE);
                    isDeviceSel = false;
                    shape = SHAPE_CIRCLE;
                    linearRadius.setVisibility(View.VISIBLE);
                    textViewMsg.setText(getResources().getString(R.string.txt_map_drag_msg));
                    if (mapView != null) {
                        mapView.setZoom(15);
                        mapView.getOverlays().clear();
                        mapView.invalidate();
                        setCurANDDeviceMarker();
                    }
                    // Places the centre marker at the current map centre.
                    addMarker(true);
                    addMapEvents();
                    if (geoPoints != null)
                        geoPoints.clear();
                }
                break;
            case R.id.btn_polygon:

                // Acts only when switching from circle. Clearing removes the centre overlay and
                // the touch overlay; the location markers and gestures are then restored, leaving
                // a map ready for taps.
                if (shape == SHAPE_CIRCLE) {
                    shape = SHAPE_POLYGON;
                    isDeviceSel = false;
                    linearRadius.setVisibility(View.GONE);
                    textViewMsg.setText(getResources().getString(R.string.txt_map_tap_msg));


                    if (mapView != null) {
                        mapView.getOverlays().remove(geoFenceMarker);
                        mapView.getOverlays().clear();
                        mapView.invalidate();

                        setCurANDDeviceMarker();

                        addMapEvents();
                    }

                }
                break;
        }
    }

    /**
     * Called from the activity's menu to make an existing fence editable. Name typing returns, the
     * seek bar is re-enabled for circles, and the hint text matches the shape.
     */
    public void menuEdit() {
        isEditShape = true;
        setViewEnabled(true);
        if (shape == SHAPE_CIRCLE) {
            textViewMsg.setText(getResources().getString(R.string.txt_map_drag_msg));
            searchLocationTxt.setVisibility(View.VISIBLE);
        } else
            textViewMsg.setText(getResources().getString(R.string.txt_map_tap_msg));
        nameEditText.setInputType(InputType.TYPE_CLASS_TEXT);
        if (shape == SHAPE_CIRCLE)
            radiusSeekBar.setEnabled(true);
    }

    /**
     * Validates before confirming. A circle needs a non-blank name; a polygon needs at least three
     * vertices and a non-blank name, and any polygon with fewer than three vertices shows the
     * minimum-vertex message. Only input that passes shows the dialog, whose confirmation reaches
     * onCustomDialogClick.
     */
    public void menuDone() {
        if (getActivity() == null) return;
        String name = nameEditText.getText().toString();
        mDialogHandler = new DialogHandler(getActivity());
        if (shape == SHAPE_CIRCLE) {
            if (name != null && name.trim().length() < 1)
                Toast.makeText(getActivity(), getResources().getString(R.string.txt_create_geofence_name_msg), Toast.LENGTH_SHORT)
                        .show();
            else
                mDialogHandler.showCustomDialog(FragmentCreateGeoFence.this, getActivity().getResources().getString(R.string.txt_create_geofence_msg));
        } else if (shape == SHAPE_POLYGON) {
            if (geoPoints != null && geoPoints.size() >= 3 && name != null && name.trim().length() > 0) {
                mDialogHandler.showCustomDialog(FragmentCreateGeoFence.this, getActivity().getResources().getString(R.string.txt_create_geofence_msg));
            } else if (geoPoints != null && geoPoints.size() >= 3 && name != null && name.trim().length() < 1) {
                Toast.makeText(getActivity(), getResources().getString(R.string.txt_create_geofence_name_msg), Toast.LENGTH_SHORT)
                        .show();
            } else if (geoPoints != null && geoPoints.size() < 3 && name != null && name.trim().length() > 0) {
                Toast.makeText(getActivity(), getResources().getString(R.string.txt_polygon_min_req), Toast.LENGTH_SHORT)
                        .show();
            } else
                Toast.makeText(getActivity(), getResources().getString(R.string.txt_polygon_min_req), Toast.LENGTH_SHORT)
                        .show();
        }
    }

    /**
     * Confirmation callback from DialogHandler; it logs the events and then submits.
     */
    @Override
    public void onCustomDialogClick() {
        FireBaseHelper.getInstance().logFirebaseEvent("Create Geo-Fence button clicked", "Create Geo-fence", "Button", "Create_Geofence", "");
        FlurryHelper.getInstance().logEvent("create_geofence");
        createGeoFence();
    }

    @Override
    public void onPause() {
        // Stops the map while the fragment is paused; onResume starts it again.
        super.onPause();
        if (mapView != null)
            mapView.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Shows an overlay over the map while storage write permission is missing and hides it
        // once granted; the check repeats on every resume.
        if (!(androidx.core.content.ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED)) {
            mapOverlayLayout.setVisibility(View.VISIBLE);
        } else {
            mapOverlayLayout.setVisibility(View.GONE);
        }

        if (mapView != null)
            mapView.onStart();
    }

    /**
     * The keys match those read back in onCreateView.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("geo_fence", fence);
        outState.putInt("geo_fence_list_pos", geoFenceListPos);
        outState.putString("vehicle_id", vehicleID);
    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    @Override
    public void setTitle(String title) {
        mTitle = title;
    }

    /**
     * The overlay shown when disabled covers the map; enabling hides it.
     */
    private void setViewEnabled(boolean enabled) {
        if (enabled) {
            nameEditText.setEnabled(true);
            addressEditText.setEnabled(true);
            geofence_map_overlay.setVisibility(View.GONE);

        } else {
            nameEditText.setEnabled(false);
            addressEditText.setEnabled(false);
            geofence_map_overlay.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Deletes the vertex chosen in the marker edit dialog. The marker's related object is its
     * index from drawMarker, and the cast to int selects ArrayList.remove(int) rather than removal
     * of an equal object.
     */
    @Override
    public void onMarkerEditResponse(Marker marker) {
        if (isEditShape) {
            // With two or more vertices one is removed and the rest are redrawn; deleting index 1
            // from A,B,C leaves A,C, which is under three, so the search link returns.
            if (geoPoints != null && geoPoints.size() > 1) {
                geoPoints.remove((int) marker.getRelatedObject());
                drawPolygon(geoPoints);
                if (geoPoints.size() < 3) {
                    if (searchLocationTxt.getVisibility() == View.GONE)
                        searchLocationTxt.setVisibility(View.VISIBLE);
                } else {
                    if (searchLocationTxt.getVisibility() == View.VISIBLE)
                        searchLocationTxt.setVisibility(View.GONE);
                }
            } else {
                // For a single vertex, drawPolygon would do nothing with the emptied list, so the
                // map is reset here directly.
                if (geoPoints != null)
                    geoPoints.clear();
                mapView.getOverlays().clear();
                mapView.invalidate();
                setCurANDDeviceMarker();
                addMapEvents();
            }
        }
    }

    /**
     * Rebuilds the whole polygon display from the list. Every change goes through it, because
     * marker indices are assigned here and used later for deletion.
     */
    private void drawPolygon(ArrayList<GeoPoint> geoPoints) {
        if (geoPoints != null && geoPoints.size() > 0) {
            if (mapView != null) {
                // Clearing and re-adding keeps the overlay order fixed: touch overlay at index 0,
                // then the location markers, the vertex markers and the fill.
                mapView.getOverlays().clear();
                mapView.invalidate();
                setCurANDDeviceMarker();
                addMapEvents();
                drawMarker(mapView, geoPoints);
            }

            // One or two points show only vertex markers; a filled polygon needs three.
            if (geoPoints != null && geoPoints.size() >= 3) {
                Polygon line = new Polygon(getActivity());
                line.setPoints(geoPoints);
                line.setStrokeWidth(4);
                line.setStrokeColor(getActivity().getResources().getColor(R.color.map_polyline_color));
                line.setFillColor(getActivity().getResources().getColor(R.color.map_polyline_color_OD));
                mapView.getOverlays().add(line);
            }
            if (geoPoints != null && geoPoints.size() >= 3) {
                // Fits the view to the vertices, so every redraw with three or more points
                // re-zooms the map.
                mapView.setBounds(geoPoints);
            }

            mapView.invalidate();
        }
    }

    /**
     * Adds one tappable dot per vertex and tags each with its list index.
     */
    private void drawMarker(MapView mapView1, ArrayList<GeoPoint> geoPoints) {
        if (getActivity() == null) return;
        for (int i = 0; i < geoPoints.size(); i++) {
            Marker marker = new Marker(mapView1);
            marker.setPosition(geoPoints.get(i));
            marker.setRelatedObject(i);
            marker.setAnchor(0.5f, 0.5f);
            marker.setIcon(getActivity().getResources().getDrawable(R.drawable.ic_doticon_geo));
            marker.setOnMarkerClickListener(new Marker.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker, MapView mapView) {
                    // Outside edit mode the click is consumed without opening the dialog.
                    if (getActivity() == null || !isEditShape) return true;
                    mDialogHandler = new DialogHandler(getActivity());
                    mDialogHandler.showMarkerEditDialog(FragmentCreateGeoFence.this
                            , getActivity().getResources().getString(R.string.txt_edit_marker_msg), marker);
                    return true;
                }
            });
            mapView1.getOverlays().add(marker);
            mapView1.invalidate();
        }
    }

    /**
     * Converts stored geometry back to map points: a circle yields one point from [longitude,
     * latitude], and a polygon yields every pair of its first ring.
     * [[[77.5,12.9],[77.6,13.0],[77.5,12.9]]] yields three points, the last repeating the first.
     * Missing geometry gives an empty list.
     */
    private ArrayList<GeoPoint> getGeoPoints(GeoFence fence) {
        ArrayList<GeoPoint> geoPoints = new ArrayList<>();
        if (fence == null || fence.getGeometry() == null || fence.getGeometry().getCoordinates() == null)
            return geoPoints;
        if (fence.getType().equals(Utils.TYPE_CIRCLE)) {
            List<Double> coordinates = (List<Double>) fence.getGeometry().getCoordinates();
            // Index 1 is latitude and index 0 is longitude, matching the order createGeoFence
            // writes.
            if (coordinates != null && coordinates.size() > 0)
                geoPoints.add(new GeoPoint(coordinates.get(1), coordinates.get(0)));
        } else if (fence.getType().equals(Utils.TYPE_POLYGON)) {
            Gson gson = new Gson();


            IntouchLogs.d(TAG, "" + gson.toJson(fence.getGeometry().getCoordinates()).toString());
            List<List<List<Double>>> coordinates = (List<List<List<Double>>>) fence.getGeometry().getCoordinates();
            if (coordinates != null && coordinates.size() > 0) {
                List<List<Double>> gPoints = coordinates.get(0);
                if (gPoints != null && gPoints.size() > 0) {
                    for (int i = 0; i < gPoints.size(); i++) {
                        List<Double> point = gPoints.get(i);
                        // Null or empty pairs are skipped.
                        if (point != null && point.size() > 0)
                            geoPoints.add(new GeoPoint(point.get(1), point.get(0)));
                    }
                }
            }
        }
        return geoPoints;
    }

    /**
     * Returns the index i of the edge from vertex i to vertex i+1 that lies closest to current,
     * with the last edge wrapping back to vertex 0. The strict comparison keeps the earlier edge
     * on a tie, and an empty list yields 0.
     */
    private int getNearestMarkerIndex(ArrayList<GeoPoint> polyPoints, GeoPoint current) {
        double distPointToLine;
        double distLastPtToStart = Double.MAX_VALUE;
        int index = 0;
        if (polyPoints != null && polyPoints.size() > 0) {
            for (int i = 0; i < polyPoints.size(); i++) {
                if (i < polyPoints.size() - 1) {
                    distPointToLine = getNearsetLine(current.getLatitude(), current.getLongitude(), polyPoints.get(i).getLatitude(),
                            polyPoints.get(i).getLongitude(), polyPoints.get(i + 1).getLatitude(), polyPoints.get(i + 1).getLongitude());
                } else {
                    distPointToLine = getNearsetLine(current.getLatitude(), current.getLongitude(),
                            polyPoints.get(i).getLatitude(), polyPoints.get(i).getLongitude(), polyPoints.get(0).getLatitude(), polyPoints.get(0).getLongitude());
                }
                if (distLastPtToStart > distPointToLine) {
                    index = i;
                    distLastPtToStart = distPointToLine;
                }
            }
        }
        return index;
    }

    /**
     * Distance from a point to a segment, treating latitude and longitude as flat x and y values,
     * so the result is in degrees and serves only for comparison. The point is projected onto the
     * segment's line and clamped to its ends. For segment (0,0)–(0,10) and point (3,5): dot 50,
     * length squared 100, param 0.5, foot (0,5), distance 3.
     */
    private double getNearsetLine(double currentPointLat, double currentPointLng, double startPointLat, double startPointLng, double endPointLat, double endPointLng) {

        double a = endPointLat - startPointLat;
        double b = endPointLng - startPointLng;
        double c = currentPointLat - startPointLat;
        double d = currentPointLng - startPointLng;

        double dotProduct = c * a + d * b;
        double squareLengthEnd = a * a + b * b;
        // A zero-length segment keeps param at -1 and measures to the start point.
        double param = -1;

        if (squareLengthEnd != 0)
            param = dotProduct / squareLengthEnd;

        // A param below 0 or above 1 means the projection falls outside the segment, so the nearer
        // end is used instead.
        if (param < 0) {
            a = startPointLat;
            b = startPointLng;
        } else if (param > 1) {
            a = endPointLat;
            b = endPointLng;
        } else {
            a = startPointLat + param * a;
            b = startPointLng + param * b;
        }

        c = currentPointLat - a;
        d = currentPointLng - b;

        double distanceStartToEnd = Math.sqrt(c * c + d * d);
        return distanceStartToEnd;
    }

    /**
     * Joins one coordinate of each point with commas; shouldClosePolygon appends the first point
     * again. Latitudes 12.9 and 13.0 give "12.9,13.0", or "12.9,13.0,12.9" when closing. A null or
     * empty list gives an empty string.
     */
    private String getCoordinatesEntry(List<GeoPoint> coordinates, boolean isLatEntry, boolean shouldClosePolygon) {
        StringBuffer sb = new StringBuffer();
        if (coordinates != null && coordinates.size() > 0) {
            for (int i = 0; i < coordinates.size(); i++) {
                if (isLatEntry) {
                    sb.append(coordinates.get(i).getLatitude());
                } else {
                    sb.append(coordinates.get(i).getLongitude());
                }
                if (i < coordinates.size() - 1) {
                    sb.append(',');
                }
            }
            if (shouldClosePolygon) {
                if (!(sb.toString() == null || sb.toString().trim().length() <= 0)) {
                    sb.append(",");
                    GeoPoint point = coordinates.get(0);
                    sb.append(isLatEntry ? point.getLatitude() : point.getLongitude());
                }
            }
        }
        return sb.toString();
    }

    /**
     * Reads the vehicle's stored position from the local content provider by vehicleID, using the
     * first row; null coordinates count as 0.
     */
    private GeoPoint getDeviceGeoPoints() {

        AllVehiclePositionSelection allVehiclePositionSelection = new AllVehiclePositionSelection();
        allVehiclePositionSelection.vehicleId(vehicleID);
        AllVehiclePositionCursor allVehiclePositionCursor = allVehiclePositionSelection.query(getActivity());
        double latitude = 0, longitude = 0;
        GeoPoint geoPoint = null;

        if (allVehiclePositionCursor != null && allVehiclePositionCursor.getCount() > 0) {
            allVehiclePositionCursor.moveToFirst();

            latitude = allVehiclePositionCursor.getLatitude() != null ? allVehiclePositionCursor.getLatitude() : 0;
            longitude = allVehiclePositionCursor.getLongitude() != null ? allVehiclePositionCursor.getLongitude() : 0;
        }
        // The cursor is closed whether or not it held a row.
        if (allVehiclePositionCursor != null) {
            allVehiclePositionCursor.close();
        }

        // Only strictly positive coordinates count as a position; zero, missing or negative values
        // produce null.
        if (latitude > 0 && longitude > 0) {
            geoPoint = new GeoPoint(latitude, longitude);
        }
        return geoPoint;
    }

    /**
     * Adds the app-location marker and the device marker, and must run after every overlay clear
     * to restore them. The device position is queried twice, and a failed lookup keeps the
     * previous deviceGeoPoint.
     */
    private void setCurANDDeviceMarker() {

        currGeoPoint = new GeoPoint(FleetApplication.latitude, FleetApplication.longitude);

        if (getDeviceGeoPoints() != null) {
            deviceGeoPoint = getDeviceGeoPoints();
        }

        Marker currLocMarker = new Marker(mapView);
        currLocMarker.setAnchor(0.5f, 0.5f);
        currLocMarker.setPosition(currGeoPoint);
        currLocMarker.setIcon(getResources().getDrawable(R.drawable.direction_arrow));
        mapView.getOverlays().add(currLocMarker);


        Marker deviceLocMarker = new Marker(mapView);
        deviceLocMarker.setAnchor(0.5f, 0.5f);
        // With no device position known yet, the marker is added without a position set here.
        if (deviceGeoPoint != null)
            deviceLocMarker.setPosition(deviceGeoPoint);
        setMarker(deviceLocMarker);


        mapView.getOverlays().add(deviceLocMarker);
        mapView.invalidate();

    }

    /**
     * Chooses the device marker icon from the vehicle's device type code: 8 and 5 get the people
     * icon, 11 the bike icon, and any other code the car icon. The cursor is closed in the finally
     * block.
     */
    private void setMarker(Marker marker) {

        AllVehiclePositionSelection allVehiclePositionSelection = new AllVehiclePositionSelection();
        allVehiclePositionSelection.vehicleId(vehicleID);
        AllVehiclePositionCursor allVehiclePositionCursor = allVehiclePositionSelection.query(getActivity().getContentResolver());
        if (getActivity() == null) return;

        try {
            if (allVehiclePositionCursor != null && allVehiclePositionCursor.getCount() > 0) {
                if (allVehiclePositionCursor.moveToFirst()) {
                    switch (allVehiclePositionCursor.getDeviceType()) {

                        case DEVICE_TYPE_PEOPLE:
                            marker.setIcon(getResources().getDrawable(R.drawable.ic_people_marker));
                            break;

                        case DEVICE_TYPE_ROVER:
                            marker.setIcon(getResources().getDrawable(R.drawable.ic_bike_map_marker));
                            break;

                        case DEVICE_TYPE_SAFEMATE:
                            marker.setIcon(getResources().getDrawable(R.drawable.ic_people_marker));
                            break;

                        default:
                            marker.setIcon(getResources().getDrawable(R.drawable.ic_orange_sedan));
                            break;

                    }
                }
            }
        } finally {
            if (allVehiclePositionCursor != null) {
                allVehiclePositionCursor.close();
            }
        }
    }
}
