/*
 * Shows one activity record, passed in the launching intent, as a marker on a map, with a bottom
 * bar giving its type title, address and time. onCreate binds the views, sets the map's zoom
 * range, reads the record and fills the bottom bar at once. After a 500 ms delay it adds the
 * marker, zooms to 16 and centres the map on it. The address comes from the record itself, or,
 * when that is blank or the text "null", from an asynchronous reverse geocode request that fills
 * the address view on success. On pause the map's scroll offsets and zoom level are written to a
 * private preferences file.
 */
package com.weldazo.fleet.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.weldazo.MapView;
import com.weldazo.MapmyIndiaMapView;
import com.weldazo.fleet.model.people.MyActivitymodel;
import com.weldazo.fleet.utils.IntouchLogs;
import com.weldazo.fleet.widgets.CircularContactView;
import com.weldazo.intouch.R;
import com.weldazo.layers.Marker;
import com.weldazo.services.api.PlaceResponse;
import com.weldazo.services.api.reversegeocode.MapmyIndiaReverseGeoCode;
import com.weldazo.util.GeoPoint;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyWorkMapActivity extends ActivityBase {



    private static final String TAG = MyWorkMapActivity.class.getSimpleName();
    /**
     * Preference file and keys under which onPause stores the map's scroll position and zoom
     * level.
     */
    public static final String PREF_NAME = "map_event_pref_name";
    public static final String SCROLL_X = "scroll_x";
    public static final String SCROLL_Y = "scroll_y";
    public static final String MAP_ZOOM = "map_zoom";


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.mapview)
    MapmyIndiaMapView mMapmyIndiaMapView;
    @BindView(R.id.contact_view_image)
    CircularContactView contactViewImage;
    @BindView(R.id.title_textView)
    TextView titleTextView;
    @BindView(R.id.des_textView)
    TextView desTextView;
    @BindView(R.id.address_textView)
    TextView addressTextView;
    @BindView(R.id.value_textView)
    TextView valueTextView;
    /**
     * Inner map taken from the bound map view in onCreate; onPause and setMarkerOnMap rely on it
     * being set.
     */
    MapView mMapView;
    boolean gotLocation = false;
    SharedPreferences sharedPreferences = null;

    /**
     * Intent extra key under which the launching screen places the parcelable activity record.
     */
    private final String ACTIVITY_PARCEBLE_VALUE = "activity_parceble_value";
    /**
     * Activity type codes matched by returnTitle; any other value yields an empty title.
     */
    private final int ACTIVITY_TYPE_ATTENDANCE_IN = 1;
    private final int ACTIVITY_TYPE_ATTENDANCE_OUT = 2;
    private final int ACTIVITY_TYPE_CHECK_IN = 3;
    private final int  ACTIVITY_TYPE_CHECK_OUT = 4;
    private final int  ACTIVITY_TYPE_PARTNER_CREATION = 5;



    /**
     * Formats a time as 12-hour hours and minutes with an AM/PM marker, then day, short month name
     * and year.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("hh:mm aaa, dd MMM yyyy");
    private DecimalFormat decimalFormat = new DecimalFormat("#.####");
    private MyActivitymodel myActivitymodel=null;


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_people_map);
        // Must run after setContentView so the annotated fields are found in the inflated layout
        // before any code below uses them.
        ButterKnife.bind(this);
        gotLocation = false;
        setSupportActionBar(toolbar);
        // Mode 0 is Context.MODE_PRIVATE.
        sharedPreferences = getSharedPreferences(PREF_NAME, 0);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        mMapView = mMapmyIndiaMapView.getMapView();
        // Zoom is kept between levels 4 and 18, so the marker zoom of 16 falls inside this range.
        mMapView.setMinZoomLevel(4);
        mMapView.setMaxZoomLevel(18);
        mMapView.setMultiTouchControls(true);
        final Intent intent = getIntent();
        if (intent != null) {
            // The record stays null if the extra is missing; setUpBottomBar and the delayed
            // runnable both check for that.
            myActivitymodel = intent.getParcelableExtra(ACTIVITY_PARCEBLE_VALUE);
        }
        setUpBottomBar(myActivitymodel);



        // the map needs a moment to lay out before it can be centred on the marker
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (myActivitymodel != null)
                    setMarkerOnMap(myActivitymodel);
            }
        }, 500);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Saves the current scroll offsets and zoom each time the screen pauses; commit writes
        // them synchronously.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(SCROLL_X, mMapView.getScrollX());
        editor.putInt(SCROLL_Y, mMapView.getScrollY());
        editor.putInt(MAP_ZOOM, mMapView.getZoomLevel());
        editor.commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Sends an asynchronous reverse geocode request for the coordinates. When the response has at
     * least one place, the first place's formatted address replaces the text of the given view. A
     * failure is only logged, and an empty result leaves the view unchanged.
     */
    private void getAddress(double lat,double lng,final TextView addressTextView)
    {
        MapmyIndiaReverseGeoCode reverseGeoCode=MapmyIndiaReverseGeoCode.builder().setLocation(lat,lng).build();
        reverseGeoCode.enqueueCall(new Callback<PlaceResponse>() {
            @Override
            public void onFailure(Call<PlaceResponse> call, Throwable t) {
                IntouchLogs.d("onReverseGeoCodeFail",String.valueOf(t.getMessage()));
            }

            @Override
            public void onResponse(Call<PlaceResponse> call, Response<PlaceResponse> response) {
                if(response!=null)
                {
                    PlaceResponse placeResponse=response.body();
                    if(placeResponse!=null&&placeResponse.getPlaces()!=null&&!placeResponse.getPlaces().isEmpty())
                    {
                        String address=placeResponse.getPlaces().get(0).getFormattedAddress();
                        addressTextView.setText(address);
                    }
                }
            }
        });
    }

    /**
     * Joins the non-empty values of address, address2 and city, each followed by ", ", and then
     * location. For example address "12 Main", city "Pune" and location "West" give "12 Main,
     * Pune, West". When all four are empty or null it returns "".
     */
    private String returnFormattedAddres(String houseNO,String buildingName,String address,String address2,String location,String city,String state,String pincode)
    {
        StringBuilder addressString = new StringBuilder();

        if (address != null && address.length() > 0) {
            addressString.append(address + ", ");
        }
        if (address2 != null && address2.length() > 0) {
            addressString.append(address2 + ", ");
        }
        if (city != null && city.length() > 0) {
            addressString.append(city + ", ");
        }
        if (location != null && location.length() > 0) {
            addressString.append(location);
        }
        if (addressString.toString() != null && addressString.toString().length() > 0) {
            String finalAddress = addressString.toString();
            if (finalAddress.endsWith(",")) {
                finalAddress.length();
            } else if (finalAddress.endsWith(",,")) {
                finalAddress.length();
            } else if (finalAddress.endsWith(",,,")) {
                finalAddress.length();
            }

            return finalAddress;

        } else {
            return "";
        }
    }

    /**
     * Maps type codes 1 to 5 to their localized title strings.
     */
    private String returnTitle(int activityType)
    {
        switch (activityType)
        {
            case ACTIVITY_TYPE_ATTENDANCE_IN:
                return getResources().getString(R.string.txt_activity_on_duty);
            case ACTIVITY_TYPE_ATTENDANCE_OUT:
                return getResources().getString(R.string.txt_activity_off_duty);
            case ACTIVITY_TYPE_CHECK_IN:
                return getResources().getString(R.string.txt_check_in);
            case ACTIVITY_TYPE_CHECK_OUT:
                return getResources().getString(R.string.txt_activity_check_out);
            case ACTIVITY_TYPE_PARTNER_CREATION:
                return getResources().getString(R.string.txt_activity_par_created);
            default:
                return "";

        }
    }

    /**
     * Sets the toolbar title from the record type and adds a marker at the record's coordinates as
     * a new overlay. It then zooms to 16 and centres on the marker; invalidate forces a redraw so
     * the marker appears. Earlier overlays are kept, so each call adds one more marker.
     */
    private void setMarkerOnMap(MyActivitymodel myActivitymodel)
    {


        if(getSupportActionBar()!=null)
        {
            getSupportActionBar().setTitle(returnTitle(myActivitymodel.getType()));
        }

        GeoPoint startPoint = new GeoPoint(myActivitymodel.getLat(), myActivitymodel.getLon());
        Marker startMarker = new Marker(mMapView);
        startMarker.setPosition(startPoint);
        mMapView.getOverlays().add(startMarker);

        mMapView.setZoom(16);
        mMapView.setCenter(startPoint);
        mMapView.invalidate();
    }

    /**
     * Fills the bottom bar only for a non-null record; with a null record the views keep their
     * layout defaults.
     */
    private void setUpBottomBar(MyActivitymodel myActivitymodel)
    {

        if(myActivitymodel!=null)
        {
            contactViewImage.setImageResource(R.drawable.ic_alarms, Color.GRAY);
            addressTextView.setVisibility(View.VISIBLE);
            titleTextView.setText(returnTitle(myActivitymodel.getType()));
            desTextView.setVisibility(View.GONE);
            // The literal string "null" counts as a missing address, so such records fall back to
            // reverse geocoding.
            if (myActivitymodel.getAddress()!=null&&myActivitymodel.getAddress().length()>0 && !myActivitymodel.getAddress().equalsIgnoreCase("null")) {
                addressTextView.setText(myActivitymodel.getAddress());
            }
            else {
                getAddress(myActivitymodel.getLat(),myActivitymodel.getLon(),addressTextView);
            }
            // The timestamp is in seconds and is scaled to milliseconds for Date; for example 60
            // becomes 60000 ms, one minute after the epoch.
            valueTextView.setText(simpleDateFormat.format(new Date(Long.parseLong(""+myActivitymodel.getTimestamp()) * 1000L)));
        }


    }

}
