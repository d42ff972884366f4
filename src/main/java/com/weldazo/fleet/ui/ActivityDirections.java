/*
 * Hosts a directions screen in which a DirectionInputFragment holds the from and to fields and
 * this activity supplies the place search used to fill them. A field tap calls chooseAPlace, which
 * records the tapped view's id in selectedView and swaps the layout into search mode through
 * showHideSearchView. A suggestion from the list, or the current location row, becomes a Stop that
 * is passed to the fragment as FROM or TO according to that id, and the form then returns. The
 * vehicle or child identifiers come from the intent or the saved state and are forwarded to the
 * fragment as arguments.
 */
package com.weldazo.fleet.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.weldazo.fleet.ui.fragments.DirectionInputFragment;
import com.weldazo.fleet.utils.AutoCompleteTextWatcherNew;
import com.weldazo.fleet.utils.Encoder;
import com.weldazo.fleet.utils.FireBaseHelper;
import com.weldazo.fleet.utils.FleetApplication;
import com.weldazo.fleet.utils.Stop;
import com.weldazo.fleet.utils.Utils;
import com.weldazo.intouch.R;
import com.weldazo.services.api.autosuggest.model.ELocation;
import androidx.core.content.ContextCompat;

public class ActivityDirections extends ActivityBase implements AdapterView.OnItemClickListener {

    private TextView mTitleTextView;
    private SearchView mSearchView;
    private View autoSuggestListContainer;
    private View directionInputContainer;
    private DirectionInputFragment directionInputFragment;
    /**
     * Either vehicleID or the childId/entityId pair identifies what the directions are for;
     * onCreate reads vehicle_id first and falls back to the child ids only when it is absent.
     */
    String vehicleID = null;
    String deviceType = null;
    private int childId = -1;
    private int entityId = -1;

    private EditText commonEditText = null;
    private View toggleDirectionInputView;
    private View menuItemContainer;

    /**
     * Id of the field view last passed to chooseAPlace, either R.id.from_location or
     * R.id.to_location; it decides which end of the route a selected place fills.
     */
    int selectedView;

    private View mCurrentLocationContainer;
    private Toolbar directions_tool_bar;

    private View refreshButton;

    private int dealerFlag;
    /**
     * True while the search layout is showing; it mirrors the last argument given to
     * showHideSearchView.
     */
    private boolean boolFlag;
    private LinearLayout searchHintTxt;

    public void chooseAPlace(Stop place, View who) {
        chooseAPlace(place, who, true);
    }

    /**
     * Holds PERMISSION_GRANTED or PERMISSION_DENIED for fine location as checked once in onCreate.
     */
    private int locationPermissionCheck;

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_directions);
        locationPermissionCheck = ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION);


        searchHintTxt = findViewById(R.id.search_hint_txt);
        mSearchView = findViewById(R.id.search_view);
        mTitleTextView = findViewById(R.id.title_view);
        mTitleTextView.setText(R.string.directions);

        directions_tool_bar = findViewById(R.id.directions_tool_bar);
        setSupportActionBar(directions_tool_bar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Up navigation first pops a deeper fragment back stack, then closes an open search, and
        // only then finishes the activity.
        directions_tool_bar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
                    onBackPressed();
                } else {
                    if (boolFlag) {
                        showHideSearchView(false);
                        return;
                    }
                    finish();
                }

            }
        });

        commonEditText = findViewById(R.id.search_src_text);

        mSearchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                showHideSearchView(false);
                return true;
            }
        });

        refreshButton = findViewById(R.id.refresh_directions);
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FireBaseHelper.getInstance().logFirebaseEvent("Refresh Button Clicked",
                        "Direction Screen", "Button", "Selection", "");

                // Refreshes the location first and then asks the fragment to recompute the route,
                // but only while the fragment is attached.
                requestLocation();
                if (directionInputFragment != null && directionInputFragment.isAdded()) {
                    directionInputFragment.getDirection();
                }
            }
        });

        toggleDirectionInputView = findViewById(R.id.direction_input_container_toggler);
        // Both action buttons start hidden; showHideActionButton(true) is what makes them visible.
        showHideActionButton(false);

        toggleDirectionInputView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FireBaseHelper.getInstance().logFirebaseEvent("Toggle Button Clicked",
                        "Direction Screen", "Button", "Selection", "");

                if (directionInputFragment != null && directionInputFragment.isAdded()) {
                    directionInputFragment.toggleToFromView();
                }
            }
        });

        menuItemContainer = findViewById(R.id.menu_item_container);

        ListView autoSuggestListview = findViewById(R.id.auto_suggest_list_view);
        autoSuggestListview.setOnItemClickListener(this);
        // The watcher is tied to the same EditText that showHideSearchView clears, so every search
        // session starts with empty input.
        AutoCompleteTextWatcherNew autoCompleteTextWatcher =
                new AutoCompleteTextWatcherNew(searchHintTxt, this,
                autoSuggestListview, commonEditText, null,
                (ProgressBar) findViewById(R.id.smooth_progress_bar));

        commonEditText.addTextChangedListener(autoCompleteTextWatcher);


        FragmentManager supportFragmentManager = getSupportFragmentManager();

        // After recreation childId and entityId are restored from the saved state, along with
        // vehicle_id and device_type.
        if (savedInstanceState != null) {
            vehicleID = savedInstanceState.getString("vehicle_id");
            deviceType = savedInstanceState.getString("device_type");
            childId = savedInstanceState.getInt(Utils.EXTRA_SELECTED_CHILD_ID, -1);
            entityId = savedInstanceState.getInt(Utils.EXTRA_SELECTED_CHILD_ENTITY_ID, -1);
        } else {

            // A non-null vehicle_id wins; otherwise a child id other than -1 is used together with
            // its entity id, and with neither the activity finishes.
            if (getIntent().getStringExtra("vehicle_id") != null) {
                vehicleID = getIntent().getStringExtra("vehicle_id");
            } else if (getIntent().getIntExtra(Utils.EXTRA_SELECTED_CHILD_ID, -1) != -1) {
                childId = getIntent().getIntExtra(Utils.EXTRA_SELECTED_CHILD_ID, -1);
                entityId = getIntent().getIntExtra(Utils.EXTRA_SELECTED_CHILD_ENTITY_ID, -1);
            } else {
                finish();
            }
            if (getIntent().getStringExtra("device_type") != null) {
                deviceType = getIntent().getStringExtra("device_type");
            }
        }

        if (savedInstanceState != null) {
            dealerFlag = savedInstanceState.getInt("from_dealer");
        } else {
            // This is equivalent to reading the extra with a default of 0: for example,
            // from_dealer 2 gives dealerFlag 2, and a missing extra gives 0.
            if (getIntent().getIntExtra("from_dealer", 0) != 0)
                dealerFlag = getIntent().getIntExtra("from_dealer", 0);
            else dealerFlag = 0;

        }

        mCurrentLocationContainer = findViewById(R.id.current_location_container);
        TextView myLocationTextView = findViewById(R.id.auto_list_item);
        myLocationTextView.setText("Current Location");
        myLocationTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_current_location,
                0, 0, 0);

        // The current location row is offered only when the application's stored latitude is above
        // zero; zero or a negative latitude hides it.
        if (FleetApplication.latitude > 0) {
            mCurrentLocationContainer.setVisibility(View.VISIBLE);
        } else {
            mCurrentLocationContainer.setVisibility(View.GONE);
        }

        mCurrentLocationContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a Stop from the application's last known coordinates and routes it to the
                // field recorded in selectedView; any other id leaves both fields unchanged but
                // still closes the search.
                Stop mylocation = new Stop();
                mylocation.setName(Stop.TYPE_MY_LOCATION);
                mylocation.setLocation(FleetApplication.latitude, FleetApplication.longitude);
                switch (selectedView) {
                    case R.id.from_location:
                        if (directionInputFragment != null && directionInputFragment
                                .isAdded())
                            directionInputFragment.setLocation(mylocation, DirectionInputFragment.FROM);
                        break;
                    case R.id.to_location:
                        if (directionInputFragment != null && directionInputFragment
                                .isAdded())
                            directionInputFragment.setLocation(mylocation, DirectionInputFragment.TO);
                        break;
                }

                if (!mSearchView.isIconified()) {
                    showHideSearchView(false);
                }


            }
        });

        // The argument keys match those saved in onSaveInstanceState, so the fragment receives the
        // same identifiers after recreation.
        Bundle bundle = new Bundle();
        bundle.putString("vehicle_id", vehicleID);
        bundle.putString("device_type", deviceType);
        bundle.putInt("from_dealer", dealerFlag);
        bundle.putInt(Utils.EXTRA_SELECTED_CHILD_ID, childId);
        bundle.putInt(Utils.EXTRA_SELECTED_CHILD_ENTITY_ID, entityId);
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        directionInputFragment = new DirectionInputFragment();
        directionInputFragment.setArguments(bundle);
        // replace runs on every onCreate, so after recreation a new fragment built from these
        // arguments takes the place of any restored one; commitAllowingStateLoss lets the commit
        // go through even if state has already been saved.
        fragmentTransaction.replace(R.id.container, directionInputFragment);
        fragmentTransaction.commitAllowingStateLoss();

        // setupUI must run before showHideSearchView or onKeyDown is used, since both rely on the
        // containers it looks up.
        setupUI();

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The adapter is expected to hold ELocation items; their coordinates go through
        // Encoder.decode before they are stored in the Stop.
        ELocation place = (ELocation) parent.getAdapter().getItem(position);
        Stop stop = new Stop();
        stop.setLocation(Encoder.decode(place.latitude), Encoder.decode(place.longitude));
        // A name of "A" with an address of "B" gives "A, B"; a null or empty address gives just
        // "A".
        if (place.placeAddress != null && !place.placeAddress.equalsIgnoreCase("")) {
            stop.setName(place.placeName + ", " + place.placeAddress);
        } else {
            stop.setName(place.placeName);
        }
        switch (selectedView) {
            case R.id.from_location:
                if (directionInputFragment != null && directionInputFragment.isAdded())
                    directionInputFragment.setLocation(stop, DirectionInputFragment.FROM);
                break;
            case R.id.to_location:
                if (directionInputFragment != null && directionInputFragment.isAdded())
                    directionInputFragment.setLocation(stop, DirectionInputFragment.TO);
                break;
        }

        if (!mSearchView.isIconified()) {
            showHideSearchView(false);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the suggestion list is visible, Back closes the search instead of leaving the
        // screen.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (autoSuggestListContainer.getVisibility() == View.VISIBLE)) {
            showHideSearchView(false);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // These five values are read back at the start of onCreate, so any key added here needs a
        // matching read there.
        savedInstanceState.putString("vehicle_id", vehicleID);
        savedInstanceState.putInt("from_dealer", dealerFlag);
        savedInstanceState.putString("device_type", deviceType);
        savedInstanceState.putInt(Utils.EXTRA_SELECTED_CHILD_ID, childId);
        savedInstanceState.putInt(Utils.EXTRA_SELECTED_CHILD_ENTITY_ID, entityId);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    void setupUI() {
        autoSuggestListContainer = findViewById(R.id.auto_suggest_container);
        directionInputContainer = findViewById(R.id.container);
    }

    /**
     * Passing true makes the refresh and toggle buttons visible; passing false hides both.
     */
    public void showHideActionButton(boolean hide) {
        if (hide) {
            refreshButton.setVisibility(View.VISIBLE);
            toggleDirectionInputView.setVisibility(View.VISIBLE);
        } else {
            refreshButton.setVisibility(View.GONE);
            toggleDirectionInputView.setVisibility(View.GONE);
        }
    }

    void showHideSearchView(boolean show) {
        // Clearing the text before switching means a reopened search does not show the previous
        // query.
        commonEditText.setText("");

        boolFlag = show;
        // The two branches are exact opposites: search mode hides the menu, the direction form and
        // the title and shows the suggestion list and the search view.
        if (show == true) {
            menuItemContainer.setVisibility(View.GONE);
            autoSuggestListContainer.setVisibility(View.VISIBLE);
            directionInputContainer.setVisibility(View.GONE);
            mTitleTextView.setVisibility(View.GONE);
            mSearchView.setVisibility(View.VISIBLE);
        } else {
            menuItemContainer.setVisibility(View.VISIBLE);
            autoSuggestListContainer.setVisibility(View.GONE);
            directionInputContainer.setVisibility(View.VISIBLE);
            mTitleTextView.setVisibility(View.VISIBLE);
            mSearchView.setVisibility(View.GONE);
        }
    }

    public void chooseAPlace(Stop place, View who, boolean b) {
        // who must be one of the from or to field views; its id is what onItemClick and the
        // current location row later use to choose FROM or TO.
        selectedView = who.getId();
        mSearchView.setIconified(false);
        showHideSearchView(true);
    }
}
