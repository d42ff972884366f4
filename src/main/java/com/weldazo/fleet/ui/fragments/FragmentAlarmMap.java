/*
 * Shows one point on a map with a footer strip describing it, choosing its data source in
 * onCreateView by `type`. Type 0 with alert JSON in the arguments plots the alert and fills the
 * footer through setFooterValues. Type 2 reads the vehicle's stored position row in setUpUi.
 * Anything else, including type 0 without alert JSON, plots the dealer location from stored dealer
 * data. Every path places the marker through setMarkerOnMap, which needs mDelayHandler, so
 * onCreateView creates the handler and binds the footer views first. Street addresses arrive
 * asynchronously from getAddress, and the other lifecycle methods forward start, stop and detach
 * to the map view.
 */
package com.weldazo.fleet.ui.fragments;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.weldazo.MapView;
import com.weldazo.MapmyIndiaMapView;
import com.weldazo.events.MapListener;
import com.weldazo.events.ScrollEvent;
import com.weldazo.events.ZoomEvent;
import com.weldazo.fleet.model.ResponseDealerModel;
import com.weldazo.fleet.model.alertdata.AlertDataInTouch;
import com.weldazo.fleet.utils.FireBaseHelper;
import com.weldazo.fleet.utils.IntouchLogs;
import com.weldazo.fleet.utils.Utils;
import com.weldazo.fleet.widgets.CircularContactView;
import com.weldazo.intouch.R;
import com.weldazo.layers.Marker;
import com.weldazo.safemate.provider.allvehicleposition.AllVehiclePositionCursor;
import com.weldazo.safemate.provider.allvehicleposition.AllVehiclePositionSelection;
import com.weldazo.services.api.Place;
import com.weldazo.services.api.PlaceResponse;
import com.weldazo.services.api.reversegeocode.MapmyIndiaReverseGeoCode;
import com.weldazo.util.BoundingBoxE6;
import com.weldazo.util.GeoPoint;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentAlarmMap extends BaseFragment implements View.OnClickListener {
    private static final String TAG = FragmentAlarmMap.class.getSimpleName();
    protected MapView mMapView;
    public static BoundingBoxE6 indianBoundingBox = new BoundingBoxE6(38.822591, 99.887695, 3.688855, 65.566406);
    private TextView mTitleTextView, mValueTextView, des_textView, address_textView;
    private String vehicleID, deviceType;
    /**
     * Restored from saved state when present, otherwise read from the arguments with 0 as the
     * default.
     */
    int type; // 0 for alert, 1 for dealer, 2 for vehicle info
    /**
     * Created in onCreateView and set to null by killThreadAndHandler in onDestroyView, so
     * setMarkerOnMap works only between those two calls.
     */
    private Handler mDelayHandler;
    private RelativeLayout mapOverlayLayout;
    private Button appSettingsBtn;
    private   CircularContactView circularContactView;

    /**
     * Both formats are applied to epoch seconds multiplied by 1000: the first for the event time
     * in the value row, the second for service or insurance due dates.
     */
    private SimpleDateFormat
            simpleDateFormat = new SimpleDateFormat("hh:mm aaa, dd MMM yyyy"),
            _simpleDateFormat = new SimpleDateFormat("dd MMM yyyy");


    private boolean isGeoZone = false;

    private DecimalFormat decimalFormat = new DecimalFormat("#.####");

    public FragmentAlarmMap() {

    }



    /**
     * Get address
     */
    private void getAddress(double latitude, double longitude, final TextView textView) {
        // Only a location is set on the builder, so the request is a plain coordinate-to-address
        // lookup.
        MapmyIndiaReverseGeoCode  mapmyIndiaReverseGeoCode = MapmyIndiaReverseGeoCode.builder()
                .setLocation(latitude,longitude)
                .build();

        // The call is asynchronous, so the text view is filled later, after the calling method has
        // returned.
        mapmyIndiaReverseGeoCode.enqueueCall(new Callback<PlaceResponse>() {
            @Override
            public void onResponse(Call<PlaceResponse> call, Response<PlaceResponse> response) {
                PlaceResponse placeResponse = response.body();
                // Retrofit gives a null body for unsuccessful responses; the text view then keeps
                // whatever it already showed.
                if (placeResponse == null) {
                    return;
                }
                List<Place> results = placeResponse.getPlaces();
                // Only the first place's formatted address is used; an empty or null list leaves
                // the view unchanged.
                if (results != null && results.size() > 0) {
                    textView.setText(results.get(0).getFormattedAddress());
                }
            }

            @Override
            public void onFailure(Call<PlaceResponse> call, Throwable t) {
                // Failures are only logged; no message is shown to the user.
                IntouchLogs.e(TAG, "exception: " + t.toString());
            }
        });
    }

    /**
     * Removes pending callbacks and releases the handler
     */
    private void killThreadAndHandler() {

        if (mDelayHandler != null) {
            // Passing null removes every pending runnable, including the delayed map centering
            // from setMarkerOnMap.
            mDelayHandler.removeCallbacksAndMessages(null);
        }

        // After this, setMarkerOnMap cannot run until onCreateView makes a new handler.
        mDelayHandler = null;
    }

    /**
     * Format address
     */
    private String returnFormattedAddres(String doorNo, String blockNo, String buildingNo,
                                         String landMark, String street, String city,
                                         String state, String country) {
        // Only building, landmark, city and street are used, in that order, and each is appended
        // only if non-empty; for example building "12", empty landmark, city "Pune" and street "MG
        // Road" give "12, Pune, MG Road". doorNo, blockNo, state and country are ignored.
        StringBuilder addressValue = new StringBuilder();
        String address = "";
        // When the fragment is not attached, nothing is appended and the method returns an empty
        // string.
        if (getActivity() != null) {
            if (buildingNo != null && buildingNo.length() > 0) {
                buildingNo = buildingNo + ", ";
                addressValue.append(buildingNo);
            }

            if (landMark != null && landMark.length() > 0) {
                landMark = landMark + ", ";
                addressValue.append(landMark);
            }
            if (city != null && city.length() > 0) {
                city = city + ", ";
                addressValue.append(city);
            }

            if (street != null && street.length() > 0) {
                street = street + "";
                addressValue.append(street);
            }

        }
        if (addressValue.toString() != null && addressValue.toString().length() > 0) {
            address = addressValue.toString();
            if (address.endsWith(",")) {
                address.substring(0, address.length());
            } else if (address.endsWith(",,")) {
                address.substring(0, address.length());

            } else if (address.endsWith(",,,")) {
                address.substring(0, address.length());

            }
        } else {
            address = "";
        }
        return address;
    }

    /**
     * Set footer values
     */
    private void setFooterValues(AlertDataInTouch item, View _view) {

        // The alert type is a string here, so it is compared with the text "24"; that type gets a
        // "!" badge instead of an icon.
        if (String.valueOf(24).equalsIgnoreCase(item.getAlerttype())) {
            circularContactView.setTextAndBackgroundColor("!", Color.GRAY);
        } else {
            circularContactView.setImageResource(Utils.getIconPath(item, deviceType), Color.GRAY);
        }


        // Guards against null, the literal text "null" and empty strings before parsing; any other
        // non-numeric value makes Integer.valueOf throw NumberFormatException.
        if (item.getAlerttype() != null && ! item.getAlerttype().equals("null") && item.getAlerttype().length() > 0) {
             int  alarmId = Integer.valueOf(item.getAlerttype());

            IntouchLogs.d(TAG, Utils.getAlarmNAme(alarmId));
            mTitleTextView.setText("" + Utils.getAlarmNAme(alarmId) + " " + Utils.getAlertCurData(item));

            // The limit stays null unless the field holds a parseable value; a positive limit is
            // read as epoch seconds for the due date.
            Long limit = null;
            if ( item.getLimit() != null && ! item.getLimit().equals("null") && item.getLimit().length() > 0) {
                 limit = Long.valueOf(item.getLimit());
            }


            // Types 38 and 39 show a red due-date line only when the limit is positive; otherwise
            // that line is hidden. Neither type starts an address lookup.
            if (alarmId == 38) {
                if (limit != null && limit > 0) {
                    des_textView.setVisibility(View.VISIBLE);
                    des_textView.setTextColor(Color.RED);
                    des_textView.setText(getString(R.string.txt_service_due_on)

                            + _simpleDateFormat.format(new Date(limit * 1000)));
                    mValueTextView.setText("" + simpleDateFormat.format(new Date(Long.parseLong(item.getTimestamp()+"") * 1000)));
                } else {
                    des_textView.setVisibility(View.GONE);
                    mValueTextView.setText("" + simpleDateFormat.format(new Date(Long.parseLong(item.getTimestamp() + "") * 1000)));
                }
            } else if (alarmId == 39) {
                if (limit != null && limit > 0) {
                    des_textView.setVisibility(View.VISIBLE);
                    des_textView.setTextColor(Color.RED);
                    des_textView.setText(getString(R.string.txt_Insuarnce_due_on)
                            + _simpleDateFormat.format(new Date(limit * 1000)));
                    mValueTextView.setText("" + simpleDateFormat.format(new Date(Long.parseLong(item.getTimestamp()+"") * 1000)));
                } else {
                    des_textView.setVisibility(View.GONE);
                    mValueTextView.setText("" + simpleDateFormat.format(new Date(Long.parseLong(item.getTimestamp() + "") * 1000)));
                }
            } else {
                des_textView.setVisibility(View.GONE);
                // The address is looked up only when both coordinates are positive; a zero or
                // negative coordinate hides the address row.
                if (item.getLatitude() > 0 && item.getLongitude() > 0) {
                    getAddress(item.getLatitude(),item.getLongitude(), address_textView);
                } else {
                    address_textView.setVisibility(View.GONE);
                }
                mValueTextView.setText("" + simpleDateFormat.format(new Date(Long.parseLong(item.getTimestamp()+"") * 1000)));
            }


            // For Geofence enter Exit
            if (alarmId == 26 ) {
                String GeofenceTitle= "";
                if(item.getCurrentdata().equalsIgnoreCase("2")){
                    GeofenceTitle = getString(R.string.txt_geofence_entry_msg);
                }else if(item.getCurrentdata().equalsIgnoreCase("3")){
                    GeofenceTitle = getString(R.string.txt_geofence_exit_msg);
                }

                // The title is replaced only when a geozone id exists; otherwise the generic title
                // set earlier stays.
                if(item.getGeozoneid() != null)
                {
                    mTitleTextView.setText(GeofenceTitle+"\n"+item.getGeozonename());
                }
                des_textView.setVisibility(View.GONE);
                if (item.getLatitude() > 0 && item.getLongitude() > 0) {
                    getAddress(item.getLatitude(), item.getLongitude(), address_textView);
                } else {
                    address_textView.setVisibility(View.GONE);
                }
                mValueTextView.setText("" + simpleDateFormat.format(new Date(Long.parseLong(item.getTimestamp()+"") * 1000)));
            }



        }

    }

    /**
     * Sets hardware acceleration off
     */
    @TargetApi(11)
    private void setHardwareAccelerationOff() {
        // Turn off hardware acceleration
        mMapView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

    }

    /**
     * Sets map view
     */
    private void setMapView() {

        mMapView.setMultiTouchControls(true);

        // The zoom is limited to 4..18, and setMarkerOnMap jumps straight to the maximum of 18.
        mMapView.setMinZoomLevel(4);
        mMapView.setMaxZoomLevel(18);
        setHardwareAccelerationOff();
        // Both handlers return false, so zoom and scroll events are not marked as consumed.
        mMapView.setMapListener(new MapListener() {

            @Override
            public boolean onZoom(ZoomEvent event) {
                return false;
            }

            @Override
            public boolean onScroll(ScrollEvent arg0) {
                return false;
            }
        });

    }

    /**
     * Sets marker on map
     */
    private void setMarkerOnMap(final GeoPoint point) {

        // Each call adds a new marker overlay. Only type 1 gets the dealer icon anchored at its
        // centre; other types keep the marker's default icon.
        Marker markerView = new Marker(mMapView);
        markerView.setPosition(point);
        if (type == 1) {
            markerView.setIcon(getActivity().getResources().getDrawable(R.drawable.ic_map_dealer_marker));
            markerView.setAnchor(0.5f, 0.5f);
        }
        // Drops any centering still pending from an earlier call, so only the latest point is
        // centered.
        mDelayHandler.removeCallbacksAndMessages(null);
        // With a null info window, tapping the marker opens no popup.
        markerView.setInfoWindow(null);

        mMapView.getOverlays().add(markerView);
        mMapView.invalidate();
        mMapView.setZoom(18);


        // Centering runs 500 ms after the zoom change instead of straight away.
        mDelayHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mMapView.setCenter(point);
            }
        }, 500);

    }

    /**
     * Set up footer ui
     */
    private void setUpFooterUi(View _view) {

        // Must run before setFooterValues or setUpUi, both of which write into these views.
        mTitleTextView = _view.findViewById(R.id.title_textView);
        des_textView = _view.findViewById(R.id.des_textView);
        address_textView = _view.findViewById(R.id.address_textView);
        mValueTextView = _view.findViewById(R.id.value_textView);
        circularContactView =  _view.findViewById(R.id.contact_view_image);
    }

    /**
     * Set up ui
     */
    private void setUpUi(String vehicleID) {

        // Selects the stored position row for this vehicle id. Only the first row is read, and
        // with no row the footer keeps its inflated defaults.
        AllVehiclePositionSelection selection = new AllVehiclePositionSelection();
        selection.vehicleId(vehicleID);

        AllVehiclePositionCursor cursor = selection.query(getActivity().getContentResolver());
        if (cursor.moveToFirst()) {

            // As with alerts, the marker and address lookup need both coordinates positive;
            // otherwise the address row is hidden and no marker is placed.
            if (cursor.getLatitude() > 0 && cursor.getLongitude() > 0) {
                setMarkerOnMap(new GeoPoint(cursor.getLatitude(), cursor.getLongitude()));
                getAddress(cursor.getLatitude(), cursor.getLongitude(), address_textView);
            }else{
                address_textView.setVisibility(View.GONE);
            }

            String GeofenceTitle = "";

            // The alarm type and current data are boxed values, so both are null-checked before
            // unboxing; current data is compared as text with the entry and exit constants in
            // Utils.
            if( cursor.getAlarmType() != null && cursor.getAlarmCurrentData() != null && cursor.getAlarmType() == 26) {

                if (String.valueOf(cursor.getAlarmCurrentData()).equalsIgnoreCase(Utils.GEOFENCE_ENTRY)) {
                    GeofenceTitle = getActivity().getString(R.string.txt_geofence_entry_msg);
                } else if (String.valueOf(cursor.getAlarmCurrentData()).equalsIgnoreCase(Utils.GEOFENCE_EXIT)) {
                    GeofenceTitle = getActivity().getString(R.string.txt_geofence_exit_msg);
                }
            }

            IntouchLogs.d(TAG, cursor.getAlarmType() + " - " + cursor.getGeozoneId());


            if(cursor.getAlarmType() != null)
            {

                if(cursor.getAlarmType() == 26)
                {


                        // For geofence alarms the title is the entry or exit message over the zone
                        // name, upper-cased and trimmed.
                        mTitleTextView.setText(GeofenceTitle+"\n"+cursor.getGeozoneName().toUpperCase().trim());

                }else {

                    // Other alarm types get the alarm name followed by a current-data description,
                    // which also takes the overspeed limit.
                    mTitleTextView.setText("" + Utils.getAlarmNAme(cursor.getAlarmType()) +" "+ Utils.getAlertCurData(cursor.getAlarmType(), cursor.getAlarmCurrentData(),  cursor.getOverspeedlimit()));
                }
                if(cursor.getAlarmTimestamp() !=null){
                    // The stored timestamp is in seconds and is widened with 1000L before
                    // conversion to milliseconds.
                    mValueTextView.setText(Utils._12datetiemFormat.format(new Date(cursor.getAlarmTimestamp() * 1000L)));
                }
            }

            if(cursor.getAlarmType() != null) {

                // Type 24 gets the "!" badge; other types get an icon only when current data is
                // present.
                if (cursor.getAlarmType() == 24) {
                    circularContactView.setTextAndBackgroundColor("!", Color.GRAY);

                } else {
                    if (cursor.getAlarmCurrentData() != null) {
                        circularContactView.setImageResource(Utils.getIconPath(cursor.getAlarmType(), cursor.getAlarmCurrentData() + "", deviceType), Color.GRAY);
                    }
                }
            }
        }
        cursor.close();

    }


    @Override
    public void onClick(View v) {
        int view = v.getId();
        // Opens the system app-details screen for this package, built from a "package" URI, after
        // logging an analytics event.
        if (view == R.id.appSettingsBtn) {
            FireBaseHelper.getInstance().logFirebaseEvent("App setting button clicked", "Alarm Map", "Button", "Selection", "Default app setting");
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
            intent.setData(uri);
            startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View _view = inflater.inflate(R.layout.fragment_alarm_map, container, false);

        // The map view is taken from the wrapper view in the layout rather than found directly.
        mMapView = ((MapmyIndiaMapView) _view.findViewById(R.id.mapview)).getMapView();
        mapOverlayLayout = _view.findViewById(R.id.mapOverlayLayout);
        appSettingsBtn = _view.findViewById(R.id.appSettingsBtn);
        appSettingsBtn.setOnClickListener(this);
        // The handler has to exist before any setMarkerOnMap call below.
        mDelayHandler = new Handler();
        setMapView();

        // Saved state takes priority over the arguments. When the arguments have no vehicle id,
        // vehicleID stays null.
        if (savedInstanceState != null) {
            vehicleID = savedInstanceState.getString("vehicle_id");
            deviceType = savedInstanceState.getString("device_type");
        } else {
            deviceType = getArguments().getString("device_type");
            if (getArguments().getString("vehicle_id") != null) {
                vehicleID = getArguments().getString("vehicle_id");
            }
        }

        if (savedInstanceState != null) {
            type = savedInstanceState.getInt("type");
        } else {
            type = getArguments().getInt("type", 0);
        }
        setUpFooterUi(_view);

        // The alert JSON is always read from the arguments, even on restore, because
        // onSaveInstanceState keeps only the ids and the type.
        if (type == 0 && getArguments().getString("fragment_alarm_data") != null) {
            AlertDataInTouch item = new Gson().fromJson(getArguments().getString("fragment_alarm_data"), AlertDataInTouch.class);
            // The marker is placed at the alert's coordinates even when they are zero; only the
            // address lookup in setFooterValues checks for positive values.
            setMarkerOnMap(new GeoPoint(item.getLatitude(), item.getLongitude()));
            setFooterValues(item, _view);
            IntouchLogs.d(TAG, vehicleID);
            IntouchLogs.d(TAG,item.getLongitude() +" "+ item.getCurrentdata() +" "+ item.getLatitude());
            _view.findViewById(R.id.vehicle_detail_strip).setVisibility(View.VISIBLE);
        } else {
            if (type == 2) {
                IntouchLogs.d(TAG, "from FragmentVehcileInfo-> " + vehicleID + " : " + type);
                _view.findViewById(R.id.vehicle_detail_strip).setVisibility(View.VISIBLE);
                setUpUi(vehicleID);
            } else {
                _view.findViewById(R.id.vehicle_detail_strip).setVisibility(View.GONE);
                Gson gson = new Gson();
                // Dealer details are stored as JSON keyed by vehicle id and parsed into the model;
                // the detail strip is hidden for this path.
                ResponseDealerModel responseDealerModel = gson.fromJson(Utils.getDealerData(getActivity(), vehicleID), ResponseDealerModel.class);
                setMarkerOnMap(new GeoPoint(responseDealerModel.getDealerDetails().getLocationLat(),responseDealerModel.getDealerDetails().getLocationLng()));
            }
        }

        return _view;
    }

    @Override
    public void onDestroyView() {
        // Stops the map before the handler is released, so no delayed centering runs on a
        // torn-down view.
        if (mMapView != null)
            mMapView.onDetach();
        killThreadAndHandler();

        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Clearing the overlays drops the marker added by setMarkerOnMap.
        if (mMapView != null)
            mMapView.getOverlays().clear();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Map updates stop in onPause and start again in onResume.
        if (mMapView != null)
            mMapView.onStop();
    }

    @Override
    public void onResume() {

        super.onResume();
        // The overlay stays visible while the external-storage write permission is not granted and
        // is hidden once it is.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            mapOverlayLayout.setVisibility(View.VISIBLE);
        } else {

            mapOverlayLayout.setVisibility(View.GONE);
        }

        if (mMapView != null)
            mMapView.onStart();

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the ids and the type are saved; onCreateView rebuilds everything else from them or
        // from the arguments.
        outState.putString("vehicle_id", vehicleID);
        outState.putString("device_type", deviceType);
        outState.putInt("type", type);
    }

    @Override
    public String getTitle()

    {
        // The fragment supplies no title, and setTitle below ignores its argument.
        return  null;
    }

    @Override
    public void setTitle(String title) {

    }
}
