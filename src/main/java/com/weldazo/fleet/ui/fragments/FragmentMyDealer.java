/*
 * Shows the dealer screen for one vehicle: it reads cached dealer JSON for the vehicle id, parses
 * it with Gson into a ResponseDealerModel, and either shows a no-dealer view or builds a map
 * preview, the dealer name and address, and a contact list in DealerInfoAdapter. Once the dealer
 * view is built it asks RSAServiceStatus for open requests, and onRsaServiceStatus sets the
 * carServiceAlert and rsaAlert flags, the button colours and the header alert text. A car service
 * or road side assistance click stores its kind in delVal and opens a confirmation dialog.
 * onCustomDialogClick reads delVal to send the matching request, and the response callbacks update
 * the flags and query the status again. Contact rows open a DealerListDialogFragment, whose choice
 * comes back to onDialogListItemClick and acts on the selectedEmail stored by the row click.
 */
package com.weldazo.fleet.ui.fragments;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.weldazo.MapView;
import com.weldazo.fleet.adapters.DealerInfoAdapter;
import com.weldazo.fleet.classutils.DialogHandler;
import com.weldazo.fleet.listeners.DialogCustomListener;
import com.weldazo.fleet.listeners.RSARequestListener;
import com.weldazo.fleet.listeners.RsaServiceStatusListener;
import com.weldazo.fleet.listeners.ServiceRequestListener;
import com.weldazo.fleet.model.DealerListInfo;
import com.weldazo.fleet.model.ResponseDealerModel;
import com.weldazo.fleet.model.Rsa_ServiceStatus.RsaServiceResAll;
import com.weldazo.fleet.model.ServiceRSAModel;
import com.weldazo.fleet.modules.RSARequestModule;
import com.weldazo.fleet.modules.RSAServiceStatus;
import com.weldazo.fleet.modules.ServiceRequestModule;
import com.weldazo.fleet.ui.ActivityAlarmMap;
import com.weldazo.fleet.ui.ActivityDirections;
import com.weldazo.fleet.utils.FireBaseHelper;
import com.weldazo.fleet.utils.IntouchLogs;
import com.weldazo.fleet.utils.Utils;
import com.weldazo.intouch.R;
import com.weldazo.safemate.provider.allvehicleposition.AllVehiclePositionCursor;
import com.weldazo.safemate.provider.allvehicleposition.AllVehiclePositionSelection;
import com.weldazo.util.BoundingBoxE6;

import com.squareup.picasso.Picasso;

import fr.castorflex.android.circularprogressbar.CircularProgressDrawable;

import java.util.ArrayList;
import java.util.HashMap;
import com.google.gson.Gson;

/**
 * Each listener interface exists so this fragment can pass itself as the callback to the request
 * modules, the status module, the confirmation dialog, the adapter and the contact dialog.
 */
public class FragmentMyDealer extends BaseFragment implements View.OnClickListener, ServiceRequestListener, RSARequestListener, DialogCustomListener, RsaServiceStatusListener, DealerInfoAdapter.OnListViewInteractionListener,
        DealerListDialogFragment.OnDialogInteractionListener {

    private static final String TAG = FragmentMyDealer.class.getSimpleName();
    public static BoundingBoxE6 indianBoundingBox = new BoundingBoxE6(38.822591, 99.887695, 3.688855, 65.566406);
    private static final int REQUEST_LIST_SIMPLE = 1;

    @Override
    public String getTitle() {
        // The title is fixed and does not depend on the vehicle or dealer.
        return "MY DEALER";
    }

    @Override
    public void setTitle(String title) {
        // The argument is ignored, so getTitle keeps returning the same text.
        return;
    }

    /**
     * Stays null when no dealer JSON is cached for the vehicle. The methods that call
     * getDealerDetails() without a null check run only after setUpUi has found dealer details with
     * a non-null id, because the views and listeners that lead to them are set up only on that
     * branch.
     */
    private ResponseDealerModel responseDealerModel = null;

    /**
     * Reassigned from the clicked header view on every header click.
     */
    TextView alertTxt;

    /**
     * The header clicks that are acted on are routed through the adapter's header listener in
     * setUpRecyclerListView, which switches on these same view ids.
     */
    private Button get_directions_button, car_service_button, road_side_assistance_button;
    /**
     * Key for the cached dealer data, the status query, the vehicle position lookup and every
     * request sent from this screen; it comes from the arguments or from the saved state.
     */
    private String vehicleID;
    private FloatingActionButton mydealer_fab;
    private CoordinatorLayout mydealer_layout;
    private RelativeLayout no_dealer_layout;
    private MapView mMapView;
    private TextView dealer_name, dealer_address;
    private ProgressBar progress_bar;

    /**
     * True while the latest status for that request type is open (1) or in progress (2), or right
     * after a request succeeded. While true, another tap on the button shows the stored message
     * instead of opening the confirmation dialog.
     */
    boolean carServiceAlert = false, rsaAlert = false;
    private TextView alert_txt;
    /**
     * Request times from the status response, formatted with Utils.getDateFromLong for the header
     * alert text.
     */
    long rsaMobTime = 0;
    long carServiceMobTime = 0;

    /**
     * Created anew for each view and emptied in onDestroyView, so nothing queued on it can run
     * after the view is gone.
     */
    private Handler mDelayHandler;
    private RecyclerView mRecyclerView;

    /**
     * Only passed on to ActivityDirections, and saved so it survives recreation.
     */
    private String deviceType;

    /**
     * Stays null on the no-dealer branch. onRsaServiceStatus uses it without a check, which works
     * only because checkLatestStatus is called after the adapter has been set.
     */
    DealerInfoAdapter mAdapter = null;

    /**
     * Rebuilt in setUpRecyclerListView. Adapter positions map to it with an offset of one, as
     * onListViewItemClick shows.
     */
    ArrayList<DealerListInfo> dealerListInfos = null;


    /**
     * Inflated only while null, so a later onCreateView on the same fragment instance reuses the
     * header from the previous view.
     */
    private View headerView = null;



    private RelativeLayout dealer_default_img_layout, dealer_map_overlay;
    private LinearLayout linear_Error_Inner;

    /**
     * Set by a contact row click, which clears the other of the two to an empty string.
     * selectedEmail is saved in onSaveInstanceState because a recreated email dialog reports back
     * to onDialogListItemClick, which reads it.
     */
    private String selectedPhoneNo, selectedEmail;
    private ImageView dealer_map_view_static_image;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * These values let onCreateView restore the fragment without reading its arguments again.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("vehicle_id", vehicleID);
        outState.putString("device_type", deviceType);
        outState.putString("selected_email", selectedEmail);
    }

    @Override
    public void onDestroyView() {
        // Pending handler work is dropped before the view is torn down.
        killThreadAndHandler();
        super.onDestroyView();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Restores state first, then loads the cached dealer JSON, then builds the UI, because
        // setUpUi branches on the parsed model.
        View rootView = (View) inflater.inflate(R.layout.fragment_mydealer, container, false);

        // After recreation the ids come from the saved bundle, and a contact dialog that the
        // system restored under the tag "dialog" gets this fragment as its listener again.
        if (savedInstanceState != null) {
            vehicleID = savedInstanceState.getString("vehicle_id");
            deviceType = savedInstanceState.getString("device_type");
            selectedEmail = savedInstanceState.getString("selected_email");
            // A contact dialog that the system re-created reports its choice here again.
            android.app.Fragment dialog = getActivity().getFragmentManager().findFragmentByTag("dialog");
            if (dialog instanceof DealerListDialogFragment) {
                ((DealerListDialogFragment) dialog).setOnDialogListItemClickListener(this);
            }
        } else {
            // On first creation the arguments must supply "vehicle_id" and "device_type".
            vehicleID = getArguments().getString("vehicle_id");
            deviceType = getArguments().getString("device_type");
        }


        mDelayHandler = new Handler();


        IntouchLogs.d(TAG, "vehicle_id: " + vehicleID);

        // The cached JSON is read twice, once to compare it with the empty string and once to
        // parse it. An empty cache leaves the model null, which sends setUpUi to the no-dealer
        // view.
        if (!"".equals(Utils.getDealerData(getActivity(), vehicleID))) {
            responseDealerModel = new Gson().fromJson(Utils.getDealerData(getActivity(), vehicleID), ResponseDealerModel.class);
            // Logs the dealer name only when details exist, so the log line does not dereference
            // missing details.
            IntouchLogs.d(TAG, responseDealerModel.getDealerDetails() + " :: " + (responseDealerModel.getDealerDetails() != null ? responseDealerModel.getDealerDetails().getDealerName() : null));
        } else {
            responseDealerModel = null;
        }
        setUpUi(rootView);
        return rootView;
    }

    /**
     * Both layouts are looked up before branching, so showSnackBar has an anchor on either branch.
     * The method returns early when there is no model, or when the model has no dealer details or
     * no dealer id. Only a dealer with an id reaches the map, list and status setup below.
     */
    private void setUpUi(View view) {
        mydealer_layout = view.findViewById(R.id.mydealer_layout);
        no_dealer_layout = view.findViewById(R.id.no_dealer_layout);

        if (responseDealerModel != null) {
            // A details object alone is not enough; a non-null dealer id is also needed to count
            // as having a dealer.
            if (responseDealerModel.getDealerDetails() != null && responseDealerModel.getDealerDetails().getId() != null) {
                no_dealer_layout.setVisibility(View.GONE);
                mydealer_layout.setVisibility(View.VISIBLE);
            } else {  // No dealer details: show the no-dealer view
                mydealer_layout.setVisibility(View.GONE);
                no_dealer_layout.setVisibility(View.VISIBLE);

                // The "tap for more" button is wired only in the no-dealer view, and onClick opens
                // a web page for it.
                view.findViewById(R.id.tap_for_more_btn).setOnClickListener(this);

                return;
            }
        } else {  // No dealer data: show the no-dealer view
            mydealer_layout.setVisibility(View.GONE);
            no_dealer_layout.setVisibility(View.VISIBLE);

            view.findViewById(R.id.tap_for_more_btn).setOnClickListener(this);

            return;
        }

        //find views of the dealer layout by ID
        progress_bar = (ProgressBar) view.findViewById(R.id.progress_bar);
        linear_Error_Inner = view.findViewById(R.id.linear_Error_Inner);


        // Replaces the default spinner with a rounded circular drawable in base_color with a
        // stroke width of 7.
        progress_bar.setIndeterminateDrawable(new CircularProgressDrawable.Builder(getActivity())
                .color(getResources().getColor(R.color.base_color))
                .sweepSpeed(1f)
                .strokeWidth(8 - 1)
                .style(CircularProgressDrawable.Style.ROUNDED)
                .build());

        //Find Views of the Dealer Map
        dealer_map_overlay = (RelativeLayout) view.findViewById(R.id.dealer_map_overlay);
        dealer_default_img_layout = view.findViewById(R.id.dealer_default_img_layout);

        // Clicks on the static map image are handled in onClick, which opens the map screen only
        // when the overlay is hidden.
        dealer_map_view_static_image = view.findViewById(R.id.dealer_map_view_static_image);
        dealer_map_view_static_image.setOnClickListener(this);
        // Must run after dealer_map_overlay and dealer_default_img_layout are found, because it
        // toggles their visibility.
        setMapView();


        //Find Views of the Dealer Recycler View List

        mRecyclerView = (RecyclerView) view.findViewById(R.id.dealer_listView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(linearLayoutManager);

        //Dealer name and address
        dealer_name = view.findViewById(R.id.dealer_name);
        // The name is set only when present; otherwise the layout's own text stays.
        if (responseDealerModel.getDealerDetails().getDealershipName() != "" && responseDealerModel.getDealerDetails().getDealershipName() != null) {
            dealer_name.setText(responseDealerModel.getDealerDetails().getDealershipName());
        }

        dealer_address = view.findViewById(R.id.dealer_address);

        // The same rule applies to the address: it is set only when non-null and not empty.
        if (responseDealerModel.getDealerDetails().getAddress() != "" && responseDealerModel.getDealerDetails().getAddress() != null) {
            dealer_address.setText(responseDealerModel.getDealerDetails().getAddress());
        }

        mydealer_fab = view.findViewById(R.id.mydealer_fab);
        // The call button dials the dealer, preferring the contact person's number, through
        // onClick.
        mydealer_fab.setOnClickListener(this);

        //Function to setup the Dealer recycler view list
        setUpRecyclerListView();


        //Calling the Header View function
        if (headerView == null) {
            // Inflated with no parent, so its size comes only from its own layout.
            headerView = getActivity().getLayoutInflater().inflate(R.layout.mydealer_info_container_layout, null);
        }
        setUpHeaderView(headerView);


        // Comes last so the status callback finds the adapter and the loading view already in
        // place.
        checkLatestStatus();
    }

    /**
     * Shows linear_Error_Inner while the status request runs. Only onRsaServiceStatus hides it
     * again.
     */
    private void checkLatestStatus() {
        linear_Error_Inner.setVisibility(View.VISIBLE);
        RSAServiceStatus.getInstance(getActivity()).getRequestData(this, vehicleID);
    }


    private void killThreadAndHandler() {
        if (this.mDelayHandler != null) {
            // A null token removes every pending callback and message on this handler.
            mDelayHandler.removeCallbacksAndMessages(null);
        }
        mDelayHandler = null;
    }

    /**
     * The image height is the device width divided by 2.5, truncated: a width of 1080 gives 432,
     * so the size is 1080x432. With no activity the width stays 0 and the size becomes 0x0.
     */
    private void setMapView() {

        int mapWidth = 0;
        if (getActivity() != null) {
            mapWidth = Utils.getDeviceWidth(getActivity());
        }
        int mapHeight = (int) (mapWidth / 2.5);

        // A real location needs both coordinates non-null and at least one of them above zero. For
        // example, lat 12.9 and lng 77.5 qualify, but lat 0 and lng 0, or two negative values,
        // fall back to the default image.
        if ((responseDealerModel.getDealerDetails().getLocationLat() != null && responseDealerModel.getDealerDetails().getLocationLng() != null)
                && (responseDealerModel.getDealerDetails().getLocationLat() > 0 || responseDealerModel.getDealerDetails().getLocationLng() > 0)) {
            // With a real location the overlay is hidden, and onClick tests that hidden overlay
            // before opening the map screen.
            dealer_map_overlay.setVisibility(View.GONE);
            dealer_default_img_layout.setVisibility(View.VISIBLE);

            //Setting Static Map ImageView
            StringBuilder staticLatLongImageUrl = new StringBuilder();
            // The image URL carries the dealer position as the centre, zoom 12 and the computed
            // pixel size.
            staticLatLongImageUrl.append("http://static.maps.example/staticmap.php?").append("center=").append(responseDealerModel.getDealerDetails().getLocationLat()).append(",")
                    .append(responseDealerModel.getDealerDetails().getLocationLng()).append("&zoom=12").append("&size=").append(mapWidth).append("x")
                    .append(mapHeight).append("&ssf=1");

            // Picasso loads the image asynchronously into the ImageView.
            Picasso.with(getActivity())
                    .load(staticLatLongImageUrl.toString())
                    .into(dealer_map_view_static_image);
        } else {
            // With no usable location the overlay is shown and a fixed-centre image of the same
            // size is loaded, so the map click does nothing.
            dealer_default_img_layout.setVisibility(View.GONE);
            dealer_map_overlay.setVisibility(View.VISIBLE);
            String defaultImageUrl = "https://static.maps.example/staticmap.php?center=28.549465770943684,77.26770669221878&zoom=12&size=" + mapWidth + "x" + mapHeight + "&ssf=1";

            Picasso.with(getActivity())
                    .load(defaultImageUrl)
                    .into(dealer_map_view_static_image);

        }
    }

    /**
     * Rows are built in a fixed order: dealer phone, dealer email, then RSA phone and email, then
     * service phone and email. The two dealer rows are always added, falling back to the dealer's
     * own number or email when the contact person's value is null or empty. The RSA and service
     * rows are added only when non-empty. The fourth constructor argument is the row kind (1 for a
     * phone number, 2 for email). The fifth is the call target (1 dealer, 3 RSA, 2 service, 0 for
     * email rows), which onListViewItemClick passes to the dialog.
     */
    private void setUpRecyclerListView() {

        dealerListInfos = new ArrayList<>();

        if (responseDealerModel.getDealerDetails() != null) {

            if (responseDealerModel.getDealerDetails().getContactPersonMno() != null && !responseDealerModel.getDealerDetails().getContactPersonMno().equals("")) {
                dealerListInfos.add(new DealerListInfo(responseDealerModel.getDealerDetails().getContactPersonMno(), "Dealer's contact number", R.drawable
                        .ic_call_white_24dp, 1, 1));
            } else {
                dealerListInfos.add(new DealerListInfo(responseDealerModel.getDealerDetails().getDealerMno(), "Dealer's contact number", R.drawable.ic_call_white_24dp, 1, 1));
            }

            if (responseDealerModel.getDealerDetails().getContactPersonEmail() != null && !responseDealerModel.getDealerDetails().getContactPersonEmail().equals("")) {
                dealerListInfos.add(new DealerListInfo(responseDealerModel.getDealerDetails().getContactPersonEmail(), "Dealer's email address", R.drawable.ic_email_white_24dp, 2, 0));
            } else {
                dealerListInfos.add(new DealerListInfo(responseDealerModel.getDealerDetails().getDealerEmail(), "Dealer's email address", R.drawable.ic_email_white_24dp, 2, 0));
            }

            if (responseDealerModel.getRsaDetails() != null) {
                if (responseDealerModel.getRsaDetails().getContactPersonMno() != null && !responseDealerModel.getRsaDetails().getContactPersonMno().equals("")) {
                    dealerListInfos.add(new DealerListInfo(responseDealerModel.getRsaDetails().getContactPersonMno(), "Road side assistance contact number", R.drawable.ic_call_white_24dp, 1, 3));
                }
                if (responseDealerModel.getRsaDetails().getContactPersonEmail() != null && !responseDealerModel.getRsaDetails().getContactPersonEmail().equals("")) {
                    dealerListInfos.add(new DealerListInfo(responseDealerModel.getRsaDetails().getContactPersonEmail(), "Road side assistance email address", R.drawable
                            .ic_email_white_24dp, 2, 0));
                }
            }

            if (responseDealerModel.getServiceDetails() != null) {
                if (responseDealerModel.getServiceDetails().getContactPersonMno() != null && !responseDealerModel.getServiceDetails().getContactPersonMno().equals("")) {
                    dealerListInfos.add(new DealerListInfo(responseDealerModel.getServiceDetails().getContactPersonMno(), "Car service contact number", R.drawable.ic_call_white_24dp, 1, 2));
                }
                if (responseDealerModel.getServiceDetails().getContactPersonEmail() != null && !responseDealerModel.getServiceDetails().getContactPersonEmail().equals("")) {
                    dealerListInfos.add(new DealerListInfo(responseDealerModel.getServiceDetails().getContactPersonEmail(), "Car service email address", R.drawable.ic_email_white_24dp, 2, 0));
                }
            }

        }


        mAdapter = new DealerInfoAdapter(dealerListInfos);

        mRecyclerView.setAdapter(mAdapter);

        // Header button clicks arrive here with the clicked view, and the switch picks the action
        // by view id.
        mAdapter.setOnHeaderItemClickListener(new DealerInfoAdapter.OnHeaderInteractionListener() {
            @Override
            public void onHeaderItemClick(int position, View view) {
                IntouchLogs.d(TAG, " Clicked on Item " + position);
                alertTxt = view.findViewById(R.id.alert_txt);
                switch (view.getId()) {
                    case R.id.car_service_button:
                        FireBaseHelper.getInstance().logFirebaseEvent("Car service button clicked", "Dealer Screen", "Button", "Selection", "");
                        // Car service counts as available only if the service details have a
                        // non-empty contact number or a non-empty email. Otherwise the "not
                        // available" snackbar is shown.
                        if (responseDealerModel != null) {
                            if (responseDealerModel.getServiceDetails() != null) {
                                if ((responseDealerModel.getServiceDetails().getContactPersonMno() != null && !responseDealerModel.getServiceDetails().getContactPersonMno().equals(""))
                                        || (responseDealerModel.getServiceDetails().getContactPersonEmail() != null && !responseDealerModel.getServiceDetails().getContactPersonEmail().equals(""))) {
                                    IntouchLogs.d(TAG, "car service btn clicked");
                                    // While a car service request is active, the message set by
                                    // the last status callback is shown instead of a new request.
                                    if (carServiceAlert) {
                                        IntouchLogs.d(TAG, "carServiceAlert: " + carServiceAlert);
                                        Toast.makeText(getActivity(), "Car service request already active", Toast.LENGTH_SHORT);
                                        showSnackBar(csMessage);
                                    } else {
                                        IntouchLogs.d(TAG, "carServiceAlert: " + carServiceAlert);
                                        // delVal must be set before showDialog, because both
                                        // showDialog and the later onCustomDialogClick read it to
                                        // tell car service from RSA.
                                        delVal = 1;
                                        //show the confirmation dialog
                                        showDialog();
                                    }
                                } else {
                                    if (getActivity() != null) {
                                        showSnackBar(getActivity().getString(R.string.txt_Service_na));
                                    }
                                }
                            } else {
                                if (getActivity() != null) {
                                    showSnackBar(getActivity().getString(R.string.txt_Service_na));
                                }
                            }
                        } else {
                            if (getActivity() != null) {
                                showSnackBar(getActivity().getString(R.string.txt_Service_na));
                            }
                        }
                        break;

                    case R.id.road_side_assistance_button:
                        FireBaseHelper.getInstance().logFirebaseEvent("Road side assistance button clicked", "Dealer Screen", "Button", "Selection", "");
                        // Uses the same availability rule as car service, applied to the RSA
                        // details.
                        if (responseDealerModel != null) {
                            if (responseDealerModel.getRsaDetails() != null) {
                                if ((responseDealerModel.getRsaDetails().getContactPersonMno() != null && !responseDealerModel.getRsaDetails().getContactPersonMno().equals(""))
                                        || (responseDealerModel.getRsaDetails().getContactPersonEmail() != null && !responseDealerModel.getRsaDetails().getContactPersonEmail().equals
                                        (""))) {
                                    IntouchLogs.d(TAG, "road_side_assistance_button btn clicked");
                                    if (rsaAlert) {
                                        IntouchLogs.d(TAG, "rsaAlert: " + rsaAlert);
                                        showSnackBar(rsaMessage);
                                    } else {
                                        IntouchLogs.d(TAG, "rsaAlert: " + rsaAlert);
                                        // A value of 2 makes showDialog use the RSA message and
                                        // makes onCustomDialogClick send the RSA request.
                                        delVal = 2;
                                        showDialog();
                                    }
                                } else {
                                    if (getActivity() != null) {
                                        showSnackBar(getActivity().getString(R.string.txt_RSA_na));
                                    }
                                }
                            } else {
                                if (getActivity() != null) {
                                    showSnackBar(getActivity().getString(R.string.txt_RSA_na));
                                }
                            }
                        } else {
                            if (getActivity() != null) {
                                showSnackBar(getActivity().getString(R.string.txt_RSA_na));
                            }
                        }


                        break;

                    case R.id.get_directions_button:
                        FireBaseHelper.getInstance().logFirebaseEvent("Direction button clicked", "Dealer Screen", "Button", "Selection", "");
                        IntouchLogs.d(TAG, String.valueOf(responseDealerModel));
                        // Directions need both coordinates non-null and non-zero. This test is
                        // stricter than the map check: lat 0.0 with lng 77.0 still shows the real
                        // map image but gives the "not available" snackbar here.
                        if (responseDealerModel.getDealerDetails().getLocationLat() != null && responseDealerModel.getDealerDetails().getLocationLng() != null
                                && responseDealerModel.getDealerDetails().getLocationLat() != 0.0 && responseDealerModel.getDealerDetails().getLocationLng() != 0.0) {

                            // delVal 3 reaches ActivityDirections as the "from_dealer" extra. It
                            // is not 1 or 2, so onCustomDialogClick ignores it.
                            mAdapter.setBtnColor(3, false);
                            delVal = 3;

                            Intent obj = new Intent(getActivity(), ActivityDirections.class);
                            obj.putExtra("vehicle_id", vehicleID);
                            obj.putExtra("from_dealer", delVal);
                            obj.putExtra("device_type", deviceType);
                            startActivity(obj);
                        } else {
                            showSnackBar("Dealer location not available");
                        }
                        break;
                }
            }
        });

        // Contact row clicks are delivered to onListViewItemClick.
        mAdapter.setOnListItemClickListener(this);

    }


    /**
     * 1 means car service, 2 means RSA and 3 means directions. It is the only link between a
     * header button click and the confirmation callback.
     */
    int delVal;
    /**
     * Statuses and snackbar messages written by onRsaServiceStatus. setUpAlertView reads the
     * statuses, and the header click handler shows the messages.
     */
    private int rsaStatus;
    private int csStatus;
    String csMessage;
    String rsaMessage;

    /**
     * Looks up the header buttons and the alert text view in the header inflated by setUpUi.
     */
    private void setUpHeaderView(View view) {

        car_service_button = view.findViewById(R.id.car_service_button);
        road_side_assistance_button = view.findViewById(R.id.road_side_assistance_button);
        road_side_assistance_button.setOnClickListener(this);
        get_directions_button = view.findViewById(R.id.get_directions_button);
        get_directions_button.setOnClickListener(this);

        alert_txt = view.findViewById(R.id.alert_txt);
    }

    @Override
    public void onClick(View v) {
        // Handles the static map image, the call button and the "tap for more" button. Header
        // buttons are handled by the adapter's listener instead.
        switch (v.getId()) {
            case R.id.dealer_map_view_static_image:
                FireBaseHelper.getInstance().logFirebaseEvent("Dealer map button clicked", "Dealer Screen", "Button", "Selection", "Map Screen");
                // The map screen opens only when the dealer location is known, which setMapView
                // signals by hiding the overlay.
                if (dealer_map_overlay.getVisibility() == View.GONE) {
                    Intent intent = new Intent(getActivity(), ActivityAlarmMap.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("vehicle_id", vehicleID);
                    startActivity(intent);
                }
                break;
            case R.id.mydealer_fab:
                FireBaseHelper.getInstance().logFirebaseEvent("Call button clicked", "Dealer Screen", "Button", "Call", "");

                // Prefers the contact person's number and falls back to the dealer number. A null
                // dealer number is appended as the text "null".
                String phoneNoToCall = "";
                if (responseDealerModel.getDealerDetails().getContactPersonMno() != null && !responseDealerModel.getDealerDetails().getContactPersonMno().equals("")) {
                    phoneNoToCall += responseDealerModel.getDealerDetails().getContactPersonMno();

                } else {
                    phoneNoToCall += responseDealerModel.getDealerDetails().getDealerMno();
                }

                // The dialog gets a one-row list holding just that number, with type 1 (phone) and
                // call target 1 (dealer).
                ArrayList<DealerListInfo> callListInfos = new ArrayList<>();
                DealerListInfo listInfo = new DealerListInfo();
                listInfo.setTitle(phoneNoToCall);
                listInfo.setTypeMobnoOrEmail(1);
                callListInfos.add(listInfo);

                DealerListDialogFragment dealerListDialogFragment = new DealerListDialogFragment(callListInfos, 1, getActivity(), phoneNoToCall, 1);
                dealerListDialogFragment.setOnDialogListItemClickListener(this);
                // The tag "dialog" is the one onCreateView looks up to reattach this fragment as
                // listener after recreation.
                dealerListDialogFragment.show(getActivity().getFragmentManager(), "dialog");
                break;
            case R.id.tap_for_more_btn:
                FireBaseHelper.getInstance().logFirebaseEvent("More button clicked", "Dealer Screen", "Button", "Selection", "");
                // Opens the page with ACTION_VIEW, so the system picks the app that handles it.
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.vendor.example/drivemate/"));
                startActivity(i);
                break;
        }
    }


    /**
     * Any delVal other than 1 gets the RSA confirmation text. Confirming the dialog calls back
     * onCustomDialogClick on this fragment.
     */
    public void showDialog() {
        if (getActivity() != null) {
            DialogHandler dialogHandler = new DialogHandler(getActivity());
            if (delVal == 1) {
                dialogHandler.showCustomDialogForDealer(FragmentMyDealer.this, getString(R.string.dealer_service_confirmation_msg), delVal);
            } else {
                dialogHandler.showCustomDialogForDealer(FragmentMyDealer.this, getString(R.string.dealer_rsa_confirmation_msg), delVal);

            }
        }
    }


    @Override
    public void onCustomDialogClick() {
        // Sends the request that matches the button that opened the dialog. Any other delVal, such
        // as 3 left by a directions click, sends nothing.
        if (delVal == 1) { //car service case
            ServiceRequestModule.getInstance(getActivity()).getRequestData(this, getCarServiceParams());
        } else if (delVal == 2) { //rsa case
            RSARequestModule.getInstance(getActivity()).getRequestData(this, getRsaParams());
        }
    }

    private HashMap<String, String> getRsaParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("device_id", vehicleID);
        // mobile_time is in whole seconds: 1234567 ms becomes "1234".
        params.put("mobile_time", String.valueOf((System.currentTimeMillis() / 1000)));
        // Must run before the location is read, because it refreshes vehicle_lat and vehicle_long.
        // If no position is found, they keep their previous values or stay null.
        getVehicleLocation();
        params.put("location_lat", vehicle_lat);
        params.put("location_lng", vehicle_long);
        IntouchLogs.d(TAG, String.valueOf(params));
        return params;

    }

    /**
     * Written only by getVehicleLocation and read by getRsaParams.
     */
    String vehicle_lat, vehicle_long;


    /**
     * Queries the vehicle position provider for this vehicle, reads the first row, and stores the
     * coordinates only when both are above zero. The cursor is closed whether or not a row was
     * read.
     */
    private void getVehicleLocation() {

        AllVehiclePositionSelection allVehiclePositionSelection = new AllVehiclePositionSelection();
        allVehiclePositionSelection.vehicleId(vehicleID);
        AllVehiclePositionCursor allVehiclePositionCursor = allVehiclePositionSelection.query(getActivity().getContentResolver());

        if (allVehiclePositionCursor != null && allVehiclePositionCursor.moveToFirst()) {
            if (allVehiclePositionCursor.getLatitude() > 0 && allVehiclePositionCursor.getLongitude() > 0) {
                vehicle_lat = String.valueOf(allVehiclePositionCursor.getLatitude());
                vehicle_long = String.valueOf(allVehiclePositionCursor.getLongitude());
            }

        }
        if (allVehiclePositionCursor != null) {
            allVehiclePositionCursor.close();
        }

    }

    private HashMap<String, String> getCarServiceParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("device_id", vehicleID);
        // Uses the same seconds-based mobile_time as the RSA request, but sends no location.
        params.put("mobile_time", String.valueOf(System.currentTimeMillis() / 1000));
        IntouchLogs.d(TAG, String.valueOf(params));
        return params;
    }


    @Override
    public void onServiceResponse(ServiceRSAModel rsaModel) {
        // Only a non-null response with status 200 counts as success. Success marks the alert
        // active and asks for the latest status, so the header text and button colours catch up.
        if (rsaModel != null && rsaModel.getStatus() == 200) {   // if rsaModel and status 200 is received
            showSnackBar("Car service request sent");
            carServiceAlert = true;
            checkLatestStatus();
        } else {
            carServiceAlert = false;
            showSnackBar("something went wrong");
        }
    }

    @Override
    public void onRSAResponse(ServiceRSAModel rsaModel) {
        // Follows the same success rule as onServiceResponse, but for the RSA flag.
        if (rsaModel != null && rsaModel.getStatus() == 200) {   // if rsaModel and status 200 is received
            showSnackBar("Road side assistance request sent");
            rsaAlert = true;
            checkLatestStatus();
        } else {
            rsaAlert = false;
            showSnackBar("something went wrong");
        }
    }

    private void showSnackBar(String message) {
        // Anchored to mydealer_layout, which setUpUi finds on both branches before returning.
        Snackbar.make(mydealer_layout, message, Snackbar.LENGTH_SHORT).show();
    }


    private void clearMap() {

    }


    /**
     * Type 1 (phone) dialogs get no handling here. For other types, position 1 copies
     * selectedEmail and any other position opens a mail app with it.
     */
    @Override
    public void onDialogListItemClick(int position, int type) {
        IntouchLogs.d(TAG, "position :: type -> " + position + " :: " + type);
        if (type != 1) {
            if (position == 1) {
//              ACTION_COPY
                IntouchLogs.d(TAG, "copy to clip-email -> " + selectedEmail);
                // Clipboard errors are caught and shown as a toast instead of ending the screen.
                try {
                    ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(getActivity().CLIPBOARD_SERVICE);
                    // The email serves as both the clip label and the clip text.
                    ClipData clip = ClipData.newPlainText(selectedEmail, selectedEmail);
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(getActivity(), "Copied to clipboard", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), "Something went wrong", Toast.LENGTH_SHORT).show();
                }

            } else {
//              ACTION_SEND
                IntouchLogs.d(TAG, "send email -> " + selectedEmail);
                //sending intent as email
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                // ACTION_SENDTO with a mailto URI lets only mail apps handle it, and the chooser
                // lets the user pick one.
                intent.setData(Uri.parse("mailto:" + selectedEmail));

                startActivity(Intent.createChooser(intent, "Send via"));
            }

        }
    }


    @Override
    public void onListViewItemClick(int position, View view) {
        // The adapter position is one higher than the list index: position 1 maps to
        // dealerListInfos index 0, the dealer phone row.
        IntouchLogs.d(TAG, position + " :: " + dealerListInfos.get(position - 1).getTypeMobnoOrEmail() + " :: " + dealerListInfos.get(position - 1).getTitle());

        // Phone rows open the dialog in mode 1 with the row's call target, while email rows open
        // it in mode 2 with target 0. Each click stores the selected value so a later dialog
        // callback can act on it.
        if (dealerListInfos.get(position - 1).getTypeMobnoOrEmail() == 1) {
            selectedPhoneNo = dealerListInfos.get(position - 1).getTitle();
            selectedEmail = "";

            DealerListDialogFragment dealerListDialogFragment = new DealerListDialogFragment(dealerListInfos, 1, getActivity(), selectedPhoneNo, dealerListInfos.get(position - 1).getCallTo());
            dealerListDialogFragment.setOnDialogListItemClickListener(this);
            dealerListDialogFragment.show(getActivity().getFragmentManager(), "dialog");

        } else {
            selectedEmail = dealerListInfos.get(position - 1).getTitle();
            selectedPhoneNo = "";

            DealerListDialogFragment dealerListDialogFragment = new DealerListDialogFragment(dealerListInfos, 2, getActivity(), selectedEmail, 0);
            dealerListDialogFragment.setOnDialogListItemClickListener(this);
            dealerListDialogFragment.show(getActivity().getFragmentManager(), "dialog");

        }
    }

    @Override
    public void onRsaServiceStatus(RsaServiceResAll rsaServiceResAll) {
        // Skipped when the fragment is detached, because resources and the provider need the
        // activity.
        if (getActivity() != null) {
            if (rsaServiceResAll != null && !rsaServiceResAll.getReqStatus().isEmpty() && rsaServiceResAll.getReqStatus().size() > 0) {
                // Each entry updates the state for its request type (1 car service, 2 RSA). Status
                // 1 (open) and status 2 (in progress) keep the alert on, and any other status
                // turns it off. If one type appears more than once, the last entry wins. For
                // example, [type 1 status 2, type 2 status 3] leaves carServiceAlert true with
                // "Car service request in progress" and rsaAlert false.
                for (int i = 0; i < rsaServiceResAll.getReqStatus().size(); i++) {
                    IntouchLogs.d(TAG, "" + rsaServiceResAll.getReqStatus().get(i).getRequestType());
                    if (rsaServiceResAll.getReqStatus().get(i).getRequestType() == 1) {
                        carServiceAlert = true;
                        carServiceMobTime = rsaServiceResAll.getReqStatus().get(i).getMobileTime();
                        csMessage = getActivity().getResources().getString(R.string.car_service_msg);
                        if (rsaServiceResAll.getReqStatus().get(i).getStatus() == 1) {
                            csMessage = "Car service request open";
                            csStatus = rsaServiceResAll.getReqStatus().get(i).getStatus();
                            mAdapter.setBtnColor(1, true);
                        } else if (rsaServiceResAll.getReqStatus().get(i).getStatus() == 2) {
                            csMessage = "Car service request in progress";
                            csStatus = rsaServiceResAll.getReqStatus().get(i).getStatus();
                            mAdapter.setBtnColor(1, true);
                        } else {
                            carServiceAlert = false;
                            mAdapter.setBtnColor(1, false);
                        }
                    } else if (rsaServiceResAll.getReqStatus().get(i).getRequestType() == 2) {
                        rsaAlert = true;
                        rsaMobTime = rsaServiceResAll.getReqStatus().get(i).getMobileTime();
                        rsaMessage = getActivity().getResources().getString(R.string.rsa_msg);
                        if (rsaServiceResAll.getReqStatus().get(i).getStatus() == 1) {
                            rsaMessage = "RSA request open";
                            rsaStatus = rsaServiceResAll.getReqStatus().get(i).getStatus();
                            mAdapter.setBtnColor(2, true);
                        } else if (rsaServiceResAll.getReqStatus().get(i).getStatus() == 2) {
                            rsaMessage = "RSA request in progress";
                            rsaStatus = rsaServiceResAll.getReqStatus().get(i).getStatus();
                            mAdapter.setBtnColor(2, true);
                        } else {
                            rsaAlert = false;
                            mAdapter.setBtnColor(2, false);
                        }
                    }
                }
            } else {
                rsaAlert = false;
                carServiceAlert = false;
            }
            // When RSA details, service details or a usable dealer location are missing, buttons
            // 2, 1 and 3 are passed true. This overrides whatever the loop above set.
            if (responseDealerModel == null || responseDealerModel.getRsaDetails() == null)
                mAdapter.setBtnColor(2, true);
            if (responseDealerModel == null || responseDealerModel.getServiceDetails() == null)
                mAdapter.setBtnColor(1, true);
            if (responseDealerModel != null && responseDealerModel.getDealerDetails() != null) {
                // Uses the same both-non-null, both-non-zero location test as the directions
                // button.
                if (responseDealerModel.getDealerDetails().getLocationLat() != null && responseDealerModel.getDealerDetails().getLocationLng() != null
                        && responseDealerModel.getDealerDetails().getLocationLat() != 0.0 && responseDealerModel.getDealerDetails().getLocationLng() != 0.0) {
                } else {
                    mAdapter.setBtnColor(3, true);
                }
            } else {
                mAdapter.setBtnColor(3, true);
            }
            // The header text is set before the loading view is hidden, so the final text shows as
            // the loader disappears.
            setUpAlertView(rsaServiceResAll);
            linear_Error_Inner.setVisibility(View.GONE);
        }
    }

    /**
     * RSA takes priority over car service. For each, status 1 gives "Open" and any other stored
     * status gives "in Progress". With neither alert active, the header shows the service due date
     * from the vehicle position provider, or "No Alert" when there is no row or no positive due
     * date.
     */
    private void setUpAlertView(RsaServiceResAll rsaServiceResAll) {

        if (rsaAlert) {
            IntouchLogs.d(TAG, Utils.getDateFromLong(rsaMobTime));
            if (rsaStatus == 1) {
                mAdapter.setHeaderAlertText("Road side assistance requested on " + Utils.getDateFromLong(rsaMobTime) + " - Request is Open");
            } else {
                mAdapter.setHeaderAlertText("Road side assistance requested on " + Utils.getDateFromLong(rsaMobTime) + " - Request is in Progress");
            }
        } else if (carServiceAlert) {
            if (csStatus == 1) {
                mAdapter.setHeaderAlertText("Car service requested on " + Utils.getDateFromLong(carServiceMobTime) + " - Request is Open");
            }
            else {
                mAdapter.setHeaderAlertText("Car service requested on " + Utils.getDateFromLong(carServiceMobTime) +" - Request is in Progress");
            }
        } else if (!rsaAlert && !carServiceAlert) {

            AllVehiclePositionSelection allVehiclePositionSelection = new AllVehiclePositionSelection();
            allVehiclePositionSelection.vehicleId(vehicleID);
            if (getActivity() != null) {
                AllVehiclePositionCursor allVehiclePositionCursor = allVehiclePositionSelection.query(getActivity().getContentResolver());

                if (allVehiclePositionCursor != null && allVehiclePositionCursor.getCount() > 0) {

                    allVehiclePositionCursor.moveToFirst();

                    // The due date is a boxed value, so null is tested before comparing it with
                    // zero.
                    if (allVehiclePositionCursor.getServiceDueDate() != null && allVehiclePositionCursor.getServiceDueDate() != 0 && allVehiclePositionCursor.getServiceDueDate() > 0) {
                        mAdapter.setHeaderAlertText("Car service due on " + Utils.getDateFromLong(allVehiclePositionCursor.getServiceDueDate()));
                    } else
                        mAdapter.setHeaderAlertText("No Alert");
                } else
                    mAdapter.setHeaderAlertText("No Alert");
                // The cursor is closed on every path that opened it.
                if (allVehiclePositionCursor != null) {
                    allVehiclePositionCursor.close();
                }
            }
        }


    }

    @Override
    public void onRsaServiceStatusError(String error) {
        // Only a snackbar is shown: the flags, the header text and the loading view are left as
        // they were.
        showSnackBar("Something went wrong");

    }
}
