/*
 * Drives the main fleet dashboard: a drawer with the signed-in user and app links, a toolbar
 * search, a two-segment list/map switch over a pager whose swiping stays off until positions
 * answer, and a single-vehicle panel used when exactly one active vehicle is stored. onCreate
 * wires the views, starts two cursor loaders and calls hitAPI; onVehicleAllResponse then builds
 * the pager pages and asks for live positions, and onVehiclePositionResponse enables paging and,
 * on success, starts SyncService. Each vehicle loader result is debounced twice, first by
 * dataLoaderHandler and then by handler, before cursors reach the fragments and
 * setSingleOrMultipleView picks the layout. The shared fragments list decides page indexes
 * everywhere: one entry means only the bus list, two mean list then map, and more than two put the
 * bus list first. Search text, EventBus events and loader resets are passed to whichever fragments
 * that index rule finds.
 */
package com.weldazo.fleet.ui;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.core.view.MenuItemCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.viewpager.widget.ViewPager;

import com.astuetz.PagerSlidingTabStrip;
import com.google.android.material.navigation.NavigationView;
import com.weldazo.fleet.adapters.AdapterHomePager;
import com.weldazo.fleet.adapters.ExplorePagerAdapter;
import com.weldazo.fleet.classutils.DialogHandler;
import com.weldazo.fleet.classutils.MyLocation;
import com.weldazo.fleet.events.DataUpdatedEvent;
import com.weldazo.fleet.events.FocusChangeEvent;
import com.weldazo.fleet.events.LocationChangeEvent;
import com.weldazo.fleet.events.SyncDataEvent;
import com.weldazo.fleet.listeners.AccountsIntouchListener;
import com.weldazo.fleet.listeners.DialogLogoutListener;
import com.weldazo.fleet.listeners.EmailOrPhoneListListener;
import com.weldazo.fleet.listeners.VehicleAllListener;
import com.weldazo.fleet.listeners.VehiclePositionIntouchListener;
import com.weldazo.fleet.model.AccountUsersAllModel.AccountUsersCustomModel;
import com.weldazo.fleet.model.Child;
import com.weldazo.fleet.model.vehiclepositions.ResponseVehiclePositionInTouch;
import com.weldazo.fleet.modules.AccountsInTouch;
import com.weldazo.fleet.modules.VehicleAllIntouchModule;
import com.weldazo.fleet.modules.VehiclePositionsIntouch;
import com.weldazo.fleet.services.LocationService;
import com.weldazo.fleet.services.SyncService;
import com.weldazo.fleet.ui.fragments.BaseFragment;
import com.weldazo.fleet.ui.fragments.FragmentBusInfo;
import com.weldazo.fleet.ui.fragments.FragmentDriverList;
import com.weldazo.fleet.ui.fragments.FragmentDriverListMap;
import com.weldazo.fleet.ui.fragments.FragmentSchoolBusList;
import com.weldazo.fleet.ui.fragments.FragmentVehicleInfo;
import com.weldazo.fleet.utils.DeviceTypeUtil;
import com.weldazo.fleet.utils.FireBaseHelper;
import com.weldazo.fleet.utils.FleetApplication;
import com.weldazo.fleet.utils.FlurryHelper;
import com.weldazo.fleet.utils.IntouchLogs;
import com.weldazo.fleet.utils.UserPreference;
import com.weldazo.fleet.utils.Utils;
import com.weldazo.fleet.widgets.CircularContactView;
import com.weldazo.fleet.widgets.CustomViewPager;
import com.weldazo.fleet.widgets.ProgressLayout;
import com.weldazo.intouch.R;
import com.weldazo.safemate.provider.allvehicleposition.AllVehiclePositionColumns;
import com.weldazo.safemate.provider.allvehicleposition.AllVehiclePositionCursor;
import com.weldazo.safemate.provider.allvehicleposition.AllVehiclePositionSelection;
import com.weldazo.safemate.provider.livechild.LiveChildColumns;
import com.weldazo.safemate.provider.livechild.LiveChildCursor;
import com.weldazo.safemate.provider.livechild.LiveChildSelection;
import com.weldazo.util.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

import de.greenrobot.event.EventBus;
import timber.log.Timber;

/**
 * Acts as the listener for the segment and retry buttons, the all-vehicle and position network
 * calls, the logout dialog, both cursor loaders and drawer item taps, so most work re-enters
 * through these callbacks rather than through direct calls.
 */
public class ActivityDriverList extends ActivityBase implements View.OnClickListener, VehicleAllListener, VehiclePositionIntouchListener,
        DialogLogoutListener, LoaderManager.LoaderCallbacks<Cursor>
        , NavigationView.OnNavigationItemSelectedListener, EmailOrPhoneListListener {
    public static final String TAG = ActivityDriverList.class.getSimpleName();
    /**
     * Loader ids; onCreateLoader, onLoadFinished and onDestroy switch on them, so the two values
     * must stay distinct.
     */
    private static final int VEHICLE_LIST = 12;
    private static final int LIVE_CHILD_LIST = 13;
    ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };
    /**
     * WHERE clause and its arguments, built once from allVehiclePositionSelection in
     * onCreateLoader and reused each time onResume restarts the vehicle loader.
     */
    String selectionSel;
    String selectionArg[];
    /**
     * Id of the single active vehicle, filled by setSingleOrMultipleView and handed to the info
     * fragments; separate from vehicleID, which comes from the launching intent.
     */
    String vehicleId;
    /**
     * Each is created at most once by setSingleOrMultipleView; onBackPressed keeps the activity
     * open while either reports a visible panel.
     */
    FragmentBusInfo fragmentBusInfo;
    FragmentVehicleInfo fragmentVehicleInfo;
    public DrawerLayout drawerLayout;
    /**
     * Pages backing ExplorePagerAdapter, in insertion order; its size is the layout key that
     * performSearch, onLoadFinished, hideDriverLIstProgress and onLoaderReset use to map indexes
     * to fragment types.
     */
    ArrayList<BaseFragment> fragments;
    /**
     * Two handlers, so that clearing pending work on one, as onLoadFinished and
     * setSingleOrMultipleView each do, cannot cancel the other's runnable.
     */
    Handler handler = new Handler();
    Handler dataLoaderHandler = new Handler();
    /**
     * True from onCreate until onDestroy; the delayed runnable in setSingleOrMultipleView reads it
     * so a run that fires after destroy changes no views.
     */
    boolean isAlive = false;
    /**
     * A non-null fragmentDriverList marks that the list and map pages were already added, so a
     * repeated vehicle response does not add them twice.
     */
    FragmentDriverList fragmentDriverList = null;
    FragmentDriverListMap fragmentDriverListMap = null;
    FragmentSchoolBusList fragmentSchoolBusList = null;
    Menu nav_Menu = null;
    private AdapterHomePager mAdapterHomePager;
    private ExplorePagerAdapter pagerAdapter;
    private ProgressLayout progressLayout;
    private EditText mSearchBox;
    private TextView mListRadio;
    private TextView mMapsRadio;
    private EditText searchEditText;
    private ActionBarDrawerToggle toggle;
    private LocationEnableReceiver mLocationEnableReceiver;
    private DialogHandler mDialogHandler;
    /**
     * Recipient that sendFeedback puts into its mailto URI.
     */
    private String to = "feedback@support.example";
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Indexes 1 and 2 match the three-page layout, where the bus list sits at index 0.
            FragmentDriverList driverList = (FragmentDriverList) pagerAdapter.getItem(1);
            FragmentDriverListMap fragmentDriverListMap1 = (FragmentDriverListMap) pagerAdapter.getItem(2);
            FocusChangeEvent focusChangeEvent = new FocusChangeEvent();
            // A blank entry such as "  " trims to length 0, so isTyping is false.
            focusChangeEvent.isTyping = s.toString().trim().length() != 0;
            EventBus.getDefault().post(focusChangeEvent);

            if (driverList != null)
                driverList.setFilter(s.toString().trim());
        }
    };
    private AllVehiclePositionSelection allVehiclePositionSelection;
    private LiveChildSelection liveChildSelection;
    private NavigationView navigationView;
    private TextView txt_user_name, txt_user_email, txt_app_mode;
    private MenuItem searchItem;
    private boolean isMyDevices = true;
    private MyLocation myLocation;
    private TextView mTitleView;
    private Toolbar mToolbar;
    private CustomViewPager mViewPager;
    private int selectedId;
    private String vehicleID = "";
    private boolean isBike = false;
    private boolean isCar = false;

    /**
     * Stays true until a non-empty search has run and is set back to true by the clearing search,
     * so emptying the box sends one reset search rather than one per deleted character.
     */
    private boolean isFirstSearch = true;

    /**
     * Looks only at stored rows that have a position, and a null cursor counts as empty. When such
     * rows exist it records in the application that first data has arrived, which
     * onVehiclePositionResponse reads to choose its failure branch.
     */
    private void checkDeviceData() {
        AllVehiclePositionSelection positionSelection = new AllVehiclePositionSelection();
        positionSelection.hasPosition(true);
        Cursor cursor = positionSelection.query(getContentResolver());
        try {
            if (cursor == null || cursor.getCount() < 1) {
                showHideParentProgress(true);
            } else {
                showHideParentProgress(false);
                ((FleetApplication) getApplication()).setFirst_time_data_received(true);
            }
        } finally {
            // The finally block releases the cursor even if getCount throws.
            if (cursor != null)
                cursor.close();
        }

    }

    /**
     * Scans every stored vehicle row and sets the bike and car flags: ROVER_BIKE sets isBike,
     * WORK_MATE sets both, and any other type, null included, sets isCar. Example: rows typed
     * ROVER_BIKE and null leave isBike and isCar both true.
     */
    private void checkForBikeOrCar() {
        AllVehiclePositionCursor cursor = new AllVehiclePositionSelection().query(getContentResolver());
        try {
            // With zero rows or one row the scan is skipped, so both flags keep their previous
            // values.
            if (cursor.getCount() > 1) {
                cursor.moveToFirst();
                do {
                    if (cursor.getDeviceType() != null && cursor.getDeviceType().equalsIgnoreCase(DeviceTypeUtil.DEVICE_TYPE_ROVER_BIKE)) {
                        isBike = true;
                    } else if (cursor.getDeviceType() != null && cursor.getDeviceType().equalsIgnoreCase(DeviceTypeUtil.DEVICE_TYPE_WORK_MATE)) {
                        isBike = true;
                        isCar = true;
                    } else {
                        isCar = true;
                    }

                }
                while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
    }

    /**
     * Builds the body of the feedback email, one line each, starting "\n ", for app version,
     * kernel version with build incremental, API level string, device, and model with product. Any
     * exception, such as the package lookup failing, yields an empty string, so the email still
     * opens.
     */
    public static String getDeviceInfo(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return new StringBuffer().append("\n App Version: " + packageInfo.versionName)
                    .append("\n OS Version: " + System.getProperty("os.version") + "(" + Build.VERSION.INCREMENTAL + ")")
                    .append("\n OS API Level: " + Build.VERSION.SDK)
                    .append("\n Device: " + Build.DEVICE)
                    .append("\n Model (and Product): " + Build.MODEL + " (" + Build.PRODUCT + ")").toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Order matters here: progressLayout must be found before checkDeviceData and hitAPI use it,
     * fragments must exist before the loaders start, and the radios and pager must be found before
     * setRadioSelection.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_list);

        setUpProgressBar();

        isAlive = true;
        progressLayout = findViewById(R.id.progress_layout);
        // onClick answers error_button by running hitAPI again.
        progressLayout.setOnRetryListener(this);
        mTitleView = findViewById(R.id.toolbar_title);
        mToolbar = findViewById(R.id.toolbar_activity_driver_list);
        // An empty built-in title leaves toolbar_title as the only visible heading.
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);

        drawerLayout = findViewById(R.id.drawer_layout);
        // Needs drawerLayout, which is assigned on the line above.
        showDrawer(mToolbar);
        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        View headerLayout = navigationView.getHeaderView(0);
        txt_user_name = headerLayout.findViewById(R.id.txt_user_name);
        txt_user_email = headerLayout.findViewById(R.id.txt_user_email);
        txt_app_mode = headerLayout.findViewById(R.id.txt_app_mode);
        CircularContactView userIcon = headerLayout.findViewById(R.id.user_imageIcon);
        userIcon.setTextViewColor(getResources().getColor(R.color.black));
        userIcon.setTextViewStyle(null, Typeface.BOLD);

        if (UserPreference.getUser(ActivityDriverList.this) != null) {
            txt_user_name.setText("" + UserPreference.getUser(ActivityDriverList.this).getDisplayname());
            txt_user_email.setText("" + UserPreference.getUser(ActivityDriverList.this).getEmail());
            // The avatar shows the first character of a non-empty display name, e.g. "Driver"
            // gives "D"; the length check keeps substring from failing on an empty name.
            if (UserPreference.getUser(ActivityDriverList.this).getDisplayname() != null && UserPreference.getUser(ActivityDriverList.this).getDisplayname().length() > 0)
                userIcon.setTextAndBackgroundColor("" + UserPreference.getUser(ActivityDriverList.this).getDisplayname().substring(0, 1), getResources().getColor(R.color.white));
        }


        // The mode label is visible only when Utils.getIsDevelopement is true.
        if (Utils.getIsDevelopement(this)) {
            txt_app_mode.setVisibility(View.VISIBLE);
        } else {
            txt_app_mode.setVisibility(View.GONE);
        }

        mTitleView.setText(R.string.dashboard);

        // Fetches the account logo when no logo path is stored or the stored path is shorter than
        // two characters. saveLogoImage stores a path on success, so later launches skip the
        // request; errors are ignored and the fetch repeats on the next launch.
        if (Utils.getAccountLogo(ActivityDriverList.this) == null || Utils.getAccountLogo(ActivityDriverList.this).length() < 2) {
            AccountsInTouch.getInstance(ActivityDriverList.this).getAccountData(new AccountsIntouchListener() {
                @Override
                public void onAccountResponse(String response) {
                    IntouchLogs.d(TAG, response);
                    saveLogoImage(response);
                }

                @Override
                public void onAccountError(String errorMessage) {

                }
            }, "" + UserPreference.getUser(ActivityDriverList.this).getAccountId());
        }
        // Created before the loaders start, because both onLoadFinished and
        // setUpViewPagerFragments add to it.
        fragments = new ArrayList<>();

        // initLoader reuses an existing loader; onResume restarts both anyway, so the data is
        // queried again on every resume.
        getSupportLoaderManager().initLoader(LIVE_CHILD_LIST, null, ActivityDriverList.this);
        getSupportLoaderManager().initLoader(VEHICLE_LIST, null, ActivityDriverList.this);

        // Runs against stored data before any network result arrives.
        checkDeviceData();

        // Shows progress and requests all vehicles; the answer comes back through
        // onVehicleAllResponse or onError.
        hitAPI();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Paired with the unregister in onDestroy.
        registerLocationBroadCastReceiver();

        mDialogHandler = new DialogHandler(this);
        mViewPager = findViewById(R.id.view_pager);
        mViewPager.addOnPageChangeListener(onPageChangeListener);
        // Swiping stays off until onVehiclePositionResponse turns it on; until then pages change
        // only through setCurrentItem from the segments or the back key.
        mViewPager.setPagingEnabled(false);

        mMapsRadio = findViewById(R.id.maps_radio);
        mListRadio = findViewById(R.id.menu_radio);
        checkForBikeOrCar();
        // The list segment starts selected, which puts the pager on page 0.
        selectedId = R.id.menu_radio;
        setRadioSelection();
        mMapsRadio.setOnClickListener(this);
        mListRadio.setOnClickListener(this);

        hideMenuItem(navigationView);
        // A launch with a vehicle_id extra opens ActivityDetail for that vehicle on top and leaves
        // the dashboard below it.
        if (getIntent() != null && getIntent().getStringExtra("vehicle_id") != null) {
            vehicleID = getIntent().getStringExtra("vehicle_id");
            Intent intent = new Intent(ActivityDriverList.this, ActivityDetail.class);
            intent.putExtra("vehicle_id", vehicleID);
            startActivity(intent);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.home_screen_menu, menu);
        searchItem = menu.findItem(R.id.menu_search_driver);
        // getActionView returns the SearchView that the menu resource declares for the search
        // item.
        final SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
        searchEditText = searchView.findViewById(R.id.search_src_text);
        searchView.findViewById(R.id.search_close_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires onQueryTextChange with "", which sends the reset search
                // if a search had run.
                searchEditText.setText("");
                hideKeyboard(searchView);
            }
        });
        searchEditText.setTextColor(Color.WHITE);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                // search from the third character on, and once more when the box is cleared
                if (newText != null && newText.length() > 2) {
                    // Example: typing "a" and then "ab" does nothing; "abc" searches; deleting
                    // back to "ab" keeps the "abc" filter; clearing to "" searches once with "".
                    performSearch(newText);
                    isFirstSearch = false;
                } else if (newText != null && newText.length() < 1 && !isFirstSearch) {
                    performSearch(newText);
                    isFirstSearch = true;
                }
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submit searches whatever the length, so submitting "ab" filters with "ab".
                hideKeyboard(searchEditText);
                performSearch(query);
                isFirstSearch = false;
                return true;
            }
        });
        return true;
    }

    /**
     * Finds the fragments from the page layout: more than two pages give bus list 0, driver list 1
     * and map 2; exactly one page gives the bus list alone; otherwise driver list 0 and map 1,
     * provided the adapter has items. It then posts a FocusChangeEvent and passes the trimmed
     * query to each fragment found, using search on the map and setFilter on the lists.
     */
    private void performSearch(String query) {
        FragmentDriverList driverList = null;
        FragmentSchoolBusList busList = null;
        FragmentDriverListMap driverListMap = null;
        if (fragments != null && fragments.size() > 2) {
            if (pagerAdapter != null && pagerAdapter.getCount() > 0) {
                driverListMap = (FragmentDriverListMap) pagerAdapter.getItem(2);
                driverList = (FragmentDriverList) pagerAdapter.getItem(1);
                busList = (FragmentSchoolBusList) pagerAdapter.getItem(0);
            }
        } else if (fragments != null && fragments.size() == 1 && pagerAdapter != null) {
            busList = (FragmentSchoolBusList) pagerAdapter.getItem(0);
        } else if (pagerAdapter != null && pagerAdapter.getCount() > 0) {
            driverListMap = (FragmentDriverListMap) pagerAdapter.getItem(1);
            driverList = (FragmentDriverList) pagerAdapter.getItem(0);
        }
        FocusChangeEvent focusChangeEvent = new FocusChangeEvent();
        // isTyping is false for a blank query such as "   ".
        focusChangeEvent.isTyping = query.trim().length() != 0;
        EventBus.getDefault().post(focusChangeEvent);

        if (driverList != null)
            driverList.setFilter(query.trim());
        if (driverListMap != null)
            driverListMap.search(query.trim());
        if (busList != null)
            busList.setFilter(query.trim());
    }

    /**
     * Shows the change-password item unless Utils.getIsSchoolBus reports true.
     */
    private void hideMenuItem(NavigationView navigationView) {
        if (navigationView != null) {
            nav_Menu = navigationView.getMenu();
            if (Utils.getIsSchoolBus(ActivityDriverList.this)) {
                nav_Menu.findItem(R.id.nav_change_password).setVisible(false);
            } else {
                nav_Menu.findItem(R.id.nav_change_password).setVisible(true);
            }
        }
    }

    /**
     * Refreshes the drawer footer with the app version and sets the geofence item's visibility:
     * IS_ENTITY_ONE hides it whatever SHOW_GEOZONE_OPTION says, and otherwise SHOW_GEOZONE_OPTION
     * decides. Every loader finish calls this, so flag changes appear after the next load.
     */
    public void checkForGeozoneMenu() {
        if (navigationView != null) {
            nav_Menu = navigationView.getMenu();
            nav_Menu.findItem(R.id.version_footer).setTitle("current version is " + " " + Utils.getAppVersion(this));
            IntouchLogs.d(TAG, "SHOW_GEOZONE_OPTION: " + FleetApplication.SHOW_GEOZONE_OPTION + "");
            if (FleetApplication.IS_ENTITY_ONE) {
                nav_Menu.findItem(R.id.nav_my_geofences)
                        .setVisible(false);
            } else if (FleetApplication.SHOW_GEOZONE_OPTION) {
                nav_Menu.findItem(R.id.nav_my_geofences).setVisible(true);
            } else {
                nav_Menu.findItem(R.id.nav_my_geofences).setVisible(false);
            }
        }
    }

    void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * setBackgroundResource can replace a view's padding with the new drawable's padding, so the
     * four padding values are saved first and restored afterwards to keep the segment text in
     * place.
     */
    private void updateBackgroundResourceWithRetainedPadding(final View view, int drawable) {
        int oldPaddingB = view.getPaddingBottom();
        int oldPaddingT = view.getPaddingTop();
        int oldPaddingR = view.getPaddingRight();
        int oldPaddingL = view.getPaddingLeft();
        view.setBackgroundResource(drawable);
        view.setPadding(oldPaddingL, oldPaddingT, oldPaddingR, oldPaddingB);
    }


    /**
     * Tapping the segment that is already selected does nothing; only a change of selection moves
     * the pager and recolours the buttons.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.menu_radio:
                if (selectedId != v.getId()) {
                    selectedId = v.getId();
                    setRadioSelection();
                }
                break;
            case R.id.maps_radio:
                if (selectedId != v.getId()) {
                    selectedId = v.getId();
                    setRadioSelection();
                }
                break;
            case R.id.error_button:
                hitAPI();
                break;
        }

    }

    /**
     * The maps segment puts the pager on page 1 and any other selection on page 0. The selected
     * segment gets base_color text on its checked drawable, and the other gets white text on its
     * unchecked drawable.
     */
    private void setRadioSelection() {
        mViewPager.setCurrentItem(selectedId == R.id.maps_radio ? 1 : 0);
        if (selectedId == R.id.maps_radio) {
            mListRadio.setTextColor(getResources().getColor(R.color.white));
            updateBackgroundResourceWithRetainedPadding(mListRadio, R.drawable.home_image_segmented_unchecked_left);
            mMapsRadio.setTextColor(getResources().getColor(R.color.base_color));
            updateBackgroundResourceWithRetainedPadding(mMapsRadio, R.drawable.home_image_segmented_checked_right);
        } else {
            mListRadio.setTextColor(getResources().getColor(R.color.base_color));
            updateBackgroundResourceWithRetainedPadding(mListRadio, R.drawable.home_image_segmented_checked_left);
            mMapsRadio.setTextColor(getResources().getColor(R.color.white));
            updateBackgroundResourceWithRetainedPadding(mMapsRadio, R.drawable.home_image_segmented_unchecked_right);

        }

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Timber.d("onResume");
        // restartLoader drops the previous load and queries again, so rows changed while the
        // activity was paused reach onLoadFinished.
        getSupportLoaderManager().restartLoader(VEHICLE_LIST, null, this);
        getSupportLoaderManager().restartLoader(LIVE_CHILD_LIST, null, this);
    }

    /**
     * Uses the same index rule as performSearch: the driver list is page 1 when there are more
     * than two pages and page 0 otherwise; a fragment not yet added is left alone.
     */
    public void hideDriverLIstProgress() {
        FragmentDriverList driverList = null;
        if (pagerAdapter != null && fragments != null && fragments.size() > 2) {
            driverList = (FragmentDriverList) pagerAdapter.getItem(1);
        } else if (pagerAdapter != null) {
            driverList = (FragmentDriverList) pagerAdapter.getItem(0);
        }
        if (driverList != null && driverList.isAdded()) {
            driverList.hideProgress();
        }

    }

    /**
     * A null view is a no-op; otherwise the keyboard is hidden through that view's window token.
     */
    void hideKeyboard(View view) {
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * The toggle links the toolbar's navigation icon to the drawer; syncState sets the icon to
     * match the drawer's current open or closed state.
     */
    public void showDrawer(Toolbar toolbar) {
        toggle = new ActionBarDrawerToggle(
                this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();
    }


    /**
     * Also serves as the retry action from the error screen, through onClick.
     */
    public void hitAPI() {

        progressLayout.showProgress();
        VehicleAllIntouchModule.getInstance(this).getVehicleAllData(this);
    }

    public void showHideParentProgress(boolean showProgress) {
        progressLayout.showContent();

    }


    /**
     * On the first vehicle response with isMyDevices true, appends the driver list and map pages;
     * later calls find fragmentDriverList set and add nothing. A new adapter is attached on every
     * call. If the live-child loader already added the bus list, the result is three pages with
     * the bus list first.
     */
    private void setUpViewPagerFragments() {
        IntouchLogs.e(TAG, "inside setUpViewPagerFragments");
        if (isMyDevices && fragmentDriverList == null) {
            fragmentDriverList = new FragmentDriverList();
            fragments.add(fragmentDriverList);
            fragmentDriverListMap = new FragmentDriverListMap();
            fragments.add(fragmentDriverListMap);
        }
        pagerAdapter = new ExplorePagerAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(pagerAdapter);
        // An offscreen limit equal to the page count keeps every page's fragment created, so
        // hidden pages can still take loader data and search filters.
        mViewPager.setOffscreenPageLimit(fragments.size());
        PagerSlidingTabStrip tabStrip = findViewById(R.id.tabs);
        tabStrip.setUnderlineHeight(0);
        tabStrip.setDividerColor(getResources().getColor(R.color.transparent));
        tabStrip.setIndicatorColor(getResources().getColor(R.color.white));
        tabStrip.setTextColor(getResources().getColor(R.color.tab_text_color));
        tabStrip.setTabBackground(0);
        tabStrip.setTextColor(Color.WHITE);

        TypedValue tv = new TypedValue();
        // 64 px is the fallback when the theme has no actionBarSize; otherwise that attribute is
        // converted to pixels for the current display.
        int actionBarHeight = 64;
        if (this.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true))
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());


        ViewGroup.LayoutParams lP = tabStrip.getLayoutParams();
        lP.height = actionBarHeight;

        tabStrip.setIndicatorHeight(6);
        tabStrip.setLayoutParams(lP);
        tabStrip.setViewPager(mViewPager);


        progressLayout.showContent();
    }

    /**
     * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered,
     * and that is caught here. Destroying both loaders stops further cursor callbacks, and isAlive
     * turns false so that a pending setSingleOrMultipleView run changes no views.
     */
    @Override
    protected void onDestroy() {
        try {
            if (mLocationEnableReceiver != null)
                unregisterReceiver(mLocationEnableReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        getSupportLoaderManager().destroyLoader(LIVE_CHILD_LIST);
        getSupportLoaderManager().destroyLoader(VEHICLE_LIST);
        super.onDestroy();
        isAlive = false;

    }

    /**
     * Back from any page other than 0 returns to page 0 and consumes the key; on page 0 the key
     * goes to super, which leads to onBackPressed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mViewPager.getCurrentItem() != 0) {
                mViewPager.setCurrentItem(0);
                return true;
            } else {
                IntouchLogs.d(TAG, "Called KeyPress");
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * The checks run in order: an open drawer is closed first; a visible vehicle or bus info panel
     * makes back do nothing here; otherwise the activity finishes. The log line runs in every
     * case.
     */
    @Override
    public void onBackPressed() {
        if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else if (fragmentVehicleInfo != null && fragmentVehicleInfo.isPanelVisible()) {
        } else if (fragmentBusInfo != null && fragmentBusInfo.isPanelVisible()) {
        } else {
            finish();
        }
        IntouchLogs.d(TAG, "Called Back");
    }

    /**
     * Listens for location providers being switched on or off; LocationEnableReceiver handles the
     * broadcast.
     */
    private void registerLocationBroadCastReceiver() {
        mLocationEnableReceiver = new LocationEnableReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.location.PROVIDERS_CHANGED");
        registerReceiver(mLocationEnableReceiver, filter);
    }

    /**
     * Below API 26 a plain start is used; from API 26 on, the service is started as a foreground
     * service, which requires SyncService to call startForeground soon after it starts.
     */
    private void startSyncService() {
        Intent intent = new Intent(this, SyncService.class);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            startService(intent);
        } else {
            startForegroundService(intent);
        }

    }

    @Override
    public void getEmailOrPhone(AccountUsersCustomModel accountUsersCustomModel, boolean sendEmail, String vehicleId) {
    }

    /**
     * ACTION_SENDTO with a mailto URI limits the chooser to email apps; the subject is formatted
     * from a string resource with the app name, and the body is the text from getDeviceInfo.
     */
    private void sendFeedback() {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", to, null));
        intent.putExtra(Intent.EXTRA_SUBJECT,
                getString(R.string.txt_feedback_placeholder,
                        getString(R.string.app_name)));
        intent.putExtra(Intent.EXTRA_TEXT, getDeviceInfo(this));
        startActivity(Intent.createChooser(intent, "Choose an Email client :"));
    }

    /**
     * Tries the store app's market URI first; when no app can handle it, the
     * ActivityNotFoundException leads to the store's web page in a browser instead.
     */
    private void openGooglePlay(String packageName) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /**
     * Each recognised item opens a store page, the feedback email, the logout dialog, the
     * change-password screen or the geofence list, and most also log an analytics event. The
     * drawer closes for every item, and returning true marks the tap as handled.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        if (id == R.id.nav_rate_the_app) {
            openGooglePlay("com.weldazo.intouch");
            FireBaseHelper.getInstance().logFirebaseEvent("Rate My App", TAG, "Drawer Item", "Selection", "Intouch App Play store");
        } else if (id == R.id.nav_feedback) {
            sendFeedback();
        } else if (id == R.id.nav_navimaps) {
            openGooglePlay("com.weldazo.navimaps");
            FireBaseHelper.getInstance().logFirebaseEvent("Navi Maps", TAG, "Drawer Item", "Selection", "Navi Maps Play store");
        } else if (id == R.id.nav_locate) {
            openGooglePlay("com.weldazo.locate");
            FireBaseHelper.getInstance().logFirebaseEvent("Locate Me", TAG, "Drawer Item", "Selection", "Locate ME Play store");
        } else if (id == R.id.nav_explore) {
            openGooglePlay("com.weldazo.explore");
            FireBaseHelper.getInstance().logFirebaseEvent("Explore App", TAG, "Drawer Item", "Selection", "Explore Play store");
        } else if (id == R.id.nav_reachme) {
            openGooglePlay("com.weldazo.reachme");
            FireBaseHelper.getInstance().logFirebaseEvent("Reach Me App", TAG, "Drawer Item", "Selection", "Reach Me App Play store");
        } else if (id == R.id.nav_maps) {
            openGooglePlay("com.weldazo.maps");
            FireBaseHelper.getInstance().logFirebaseEvent("Maps App", TAG, "Drawer Item", "Selection", "Maps App Play store");
        } else if (id == R.id.nav_Logout) {
            mDialogHandler.showLogoutDialog(ActivityDriverList.this);
            FireBaseHelper.getInstance().logFirebaseEvent("logout clicked", TAG, "Drawer Item", "Selection", "");
        } else if (id == R.id.nav_change_password) {
            startActivity(new Intent(this, ActivityChangePassword.class));
            FireBaseHelper.getInstance().logFirebaseEvent("Change Password", TAG, "Drawer Item", "Selection", "Change Password Screen");
        } else if (id == R.id.nav_my_geofences) {
            Intent intent = new Intent(this, ActivityManageAlarm.class);
            // The extra's key is the text "false" and its value is true, so ActivityManageAlarm
            // has to read that same key.
            intent.putExtra(String.valueOf(false), true);
            startActivity(intent);
            FireBaseHelper.getInstance().logFirebaseEvent("My Geo-fence", TAG, "Drawer Item", "Selection", "Geo-fence List Screen");
        }

        drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public void getChildrenArrayElement(Child accountUsersCustomModel) {
        if (getSupportFragmentManager() != null && getSupportFragmentManager().findFragmentById(R.id.single_device_view) instanceof FragmentBusInfo) {
            FragmentBusInfo fragmentBusInfo = (FragmentBusInfo) getSupportFragmentManager().findFragmentById(R.id.single_device_view);
        }
    }

    /**
     * Stores whether the response covers the user's own devices and builds the pages. It then runs
     * the failure path of onVehiclePositionResponse at once, so paging and progress settle from
     * stored data, and finally requests live positions, whose result comes back through this
     * activity's listener callbacks.
     */
    @Override
    public void onVehicleAllResponse(boolean isMyDevices) {
        this.isMyDevices = isMyDevices;
        setUpViewPagerFragments();
        onVehiclePositionResponse(null, false, 0);
        VehiclePositionsIntouch.getInstance(this).getVehiclePositions(this);
    }

    /**
     * The driver list shows the message only when page 1 is a FragmentDriverList, as in the
     * three-page layout; the instanceof test guards the cast. The progress layout switches to a
     * generic error text in every case, and error_button retries from there.
     */
    @Override
    public void onError(String errorMessage) {
        LogUtils.LOGE(TAG, errorMessage);
        FragmentDriverList driverList = null;
        if (pagerAdapter != null && pagerAdapter.getCount() > 0 && pagerAdapter.getItem(1) instanceof FragmentDriverList) {
            driverList = (FragmentDriverList) pagerAdapter.getItem(1);
        }
        if (driverList != null)
            driverList.setEmptyAdapter(errorMessage);
        progressLayout.showErrorText(getString(R.string.something_went_wrong));
    }

    private void onVehiclePositionsChanged() {
    }

    /**
     * On failure before any first data, it enables paging and looks for stored rows that have a
     * position; after first data it shows content and enables paging. On success it marks first
     * data received, starts SyncService, and flags position data in the application when the
     * response carries device types and the user's account id is a real value.
     */
    @Override
    public void onVehiclePositionResponse(ResponseVehiclePositionInTouch responseVehiclePositionInTouch, boolean isSuccess, int positionCount) {
        if (!isSuccess) {
            if (!((FleetApplication) getApplication()).isFirst_time_data_received()) {
                mViewPager.setPagingEnabled(true);
                AllVehiclePositionSelection positionSelection = new AllVehiclePositionSelection();
                positionSelection.hasPosition(true);
                Cursor cursor = positionSelection.query(getContentResolver());
                try {
                    if (cursor == null || cursor.getCount() < 1) {
                        showHideParentProgress(true);
                    }
                } finally {
                    if (cursor != null)
                        cursor.close();
                }

            } else {
                showHideParentProgress(false);
                mViewPager.setPagingEnabled(true);
            }
        }
        if (isSuccess) {
            // Once first data is marked, later failures take the shorter else branch above.
            showHideParentProgress(false);
            mViewPager.setPagingEnabled(true);
            IntouchLogs.d(TAG, "startService");
            ((FleetApplication) getApplication()).setFirst_time_data_received(true);
            startSyncService();
            if (responseVehiclePositionInTouch != null && responseVehiclePositionInTouch.getResponseVehiclePositionAllDevicesTypes() != null) {
                String accountId = UserPreference.getUser(this).getAccountId();
                // The account id must be non-null, must not be the text "null" in any letter case,
                // and must not be blank; e.g. "NULL" or "  " skips the flag.
                if (accountId != null && !accountId.equalsIgnoreCase("null") && accountId.trim().length() > 0) {
                    ((FleetApplication) getApplication()).setIs_position_data(true, TAG);
                }
            }
        }
    }

    /**
     * removeGCM is true for the automatic logout sent by a type-3 SyncDataEvent and false on the
     * manual path. Both paths clear the position-data flag, run Utils.onLogOut, open
     * SplashActivity and finish this activity.
     */
    @Override
    public void onLogOut(boolean removeGCM) {
        if (removeGCM) {
            FlurryHelper.getInstance().logEvent("logout_auto");
        }
        ((FleetApplication) getApplication()).setIs_position_data(false, TAG + "onLogOut");
        Utils.onLogOut(this);
        startActivity(new Intent(this, SplashActivity.class));
        finish();
    }

    @Override
    public void onLogoutClicked() {
        FlurryHelper.getInstance().logEvent("logout_manual");
        onLogOut(false);
    }

    public void onEventMainThread(LocationChangeEvent locationChangeEvent) {
        if (mAdapterHomePager == null) return;
        FragmentDriverListMap fragmentDriverListMap1 = (FragmentDriverListMap) mAdapterHomePager.getFragment(1);
    }

    /**
     * Type 3 forces an automatic logout, type 1 calls onVehiclePositionsChanged, and other types
     * are ignored. Under the greenrobot EventBus naming rule, these onEventMainThread handlers run
     * on the main thread once the activity is registered.
     */
    public void onEventMainThread(SyncDataEvent syncDataEvent) {
        switch (syncDataEvent.getType()) {
            case 1:
                onVehiclePositionsChanged();
                break;
            case 3:
                onLogOut(true);
                break;
        }
    }

    /**
     * Each refresh is skipped for a fragment that is null or not added, so events that arrive
     * before the pages exist are dropped.
     */
    public void onEventMainThread(DataUpdatedEvent dataUpdatedEvent) {
        System.out.println("DataUpdatedEvent");
        if (fragmentVehicleInfo != null && fragmentVehicleInfo.isAdded())
            fragmentVehicleInfo.setUpValues(false);


        if (fragmentDriverList != null && fragmentDriverList.isAdded())
            fragmentDriverList.refresh();
        if (fragmentDriverListMap != null && fragmentDriverListMap.isAdded())
            fragmentDriverListMap.refresh();
    }

    /**
     * The live-child loader reads every row unsorted. The vehicle loader builds its selection
     * once, active rows with vehicleStatus 1, and sorts by name without regard to case, so "alpha"
     * comes before "Bravo". An unknown id returns null.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
        Loader<Cursor> loader = null;
        switch (i) {
            case LIVE_CHILD_LIST:
                loader = new CursorLoader(this, LiveChildColumns.CONTENT_URI, null, null, null, null);
                break;
            case VEHICLE_LIST:
                if (allVehiclePositionSelection == null) {
                    allVehiclePositionSelection = new AllVehiclePositionSelection();
                    allVehiclePositionSelection.vehicleStatus(
                            1).orderBy("name COLLATE NOCASE ASC");

                    selectionSel = allVehiclePositionSelection.sel();
                    selectionArg = allVehiclePositionSelection.args();
                }
                loader = new CursorLoader(this, AllVehiclePositionColumns.CONTENT_URI, null,
                        selectionSel, selectionArg, "name COLLATE NOCASE ASC");
        }
        return loader;
    }

    /**
     * Removing all callbacks first on a VEHICLE_LIST finish debounces reloads, so only the last
     * vehicle finish within 200 ms runs the refresh. A LIVE_CHILD_LIST finish leaves a pending
     * refresh in place, even though both loaders share this handler.
     */
    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        if (loader.getId() == VEHICLE_LIST)
            dataLoaderHandler.removeCallbacksAndMessages(null);
        AllVehiclePositionCursor allVehiclePositionCursor = new AllVehiclePositionCursor(cursor);
        // Runs on every finish of either loader, which keeps the drawer footer and the geofence
        // item current.
        checkForGeozoneMenu();
        IntouchLogs.d(TAG, "onLoadFinished");
        int cursorLoaderId = loader.getId();
        switch (cursorLoaderId) {
            case VEHICLE_LIST:
                // The runnable reads this cursor 200 ms later. Loaders close a cursor once a newer
                // one replaces it, and a newer vehicle finish also removes this runnable before it
                // runs.
                dataLoaderHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setSingleOrMultipleView();
                        FragmentDriverList driverList = null;
                        FragmentSchoolBusList busList = null;
                        FragmentDriverListMap fragmentDriverListMap1 = null;
                        // When isMyDevices is false, only the bus list at page 0 is updated.
                        if (!isMyDevices) {
                            IntouchLogs.d(TAG, "onLoadFinished isMyDevices");
                            if (pagerAdapter != null && pagerAdapter.getCount() > 0) {
                                busList = (FragmentSchoolBusList) pagerAdapter.getItem(0);
                            }
                        } else {
                            IntouchLogs.d(TAG, "onLoadFinished not isMyDevices");
                            // Same index rule as performSearch: more than two pages put the map at
                            // 2 and the driver list at 1; fewer put them at 1 and 0.
                            if (fragments != null && fragments.size() > 2) {
                                fragmentDriverListMap1 = (FragmentDriverListMap) pagerAdapter.getItem(2);
                                driverList = (FragmentDriverList) pagerAdapter.getItem(1);
                                busList = (FragmentSchoolBusList) pagerAdapter.getItem(0);
                            } else if (pagerAdapter != null && pagerAdapter.getCount() > 0) {
                                fragmentDriverListMap1 = (FragmentDriverListMap) pagerAdapter.getItem(1);
                                driverList = (FragmentDriverList) pagerAdapter.getItem(0);
                            } else {
                                IntouchLogs.d(TAG, "Something went wrong");
                            }
                        }
                        if (driverList != null && driverList.isAdded()) {
                            driverList.setDriverList(cursor, allVehiclePositionSelection);
                        }
                        if (fragmentDriverListMap1 != null && fragmentDriverListMap1.isAdded()) {
                            fragmentDriverListMap1.onLoadFinished(cursor, allVehiclePositionSelection);
                        }

                        if (busList != null && busList.isAdded()) {
                            // The bus list receives the stored liveChildSelection, not this
                            // cursor; it stays null unless setLivePositionSelection was called.
                            busList.setBusList(liveChildSelection);
                        }
                    }
                }, 200);
                break;
            // When live-child rows exist and no page has been added yet, the bus list becomes page
            // 0. Example: if this load finishes before the vehicle response, fragments holds
            // [bus], and setUpViewPagerFragments then appends list and map for three pages; if it
            // finishes afterwards, no bus page is added.
            case LIVE_CHILD_LIST:
                if (cursor != null && cursor.getCount() > 0) {
                    if (fragments != null && fragments.size() == 0) {
                        fragmentSchoolBusList = new FragmentSchoolBusList();
                        fragments.add(fragmentSchoolBusList);
                        if (pagerAdapter != null)
                            pagerAdapter.notifyDataSetChanged();
                    }
                }
                break;
        }
    }

    /**
     * Cancels any pending run, waits a further 200 ms, then counts active vehicles. Exactly one
     * hides search and records that vehicle's id; with live-child rows it creates a bus info
     * fragment from the first child, and otherwise it shows single_device_view with a vehicle info
     * fragment. Zero rows or several rows show multiple_device_view and search. Both cursors are
     * closed in finally.
     */
    void setSingleOrMultipleView() {
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AllVehiclePositionCursor cursor = new AllVehiclePositionSelection().vehicleStatus(1).query(getContentResolver());
                LiveChildCursor liveChildcursor = null;
                try {
                    if (cursor != null && isAlive) {
                        if (cursor.getCount() == 1) {
                            if (searchItem != null)
                                searchItem.setVisible(false);

                            cursor.moveToFirst();
                            if (cursor.getVehicleId() != null)
                                vehicleId = cursor.getVehicleId();
                            liveChildcursor = new LiveChildSelection().query(getContentResolver());
                            if (liveChildcursor != null && liveChildcursor.getCount() > 0) {

                                liveChildcursor.moveToFirst();
                                // Created only when both the child id and the entity id are
                                // present, and only once.
                                if (fragmentBusInfo == null && liveChildcursor.getChildId() != null && liveChildcursor.getEntityId() != null) {
                                    fragmentBusInfo = FragmentBusInfo.getInstance(vehicleId, liveChildcursor.getChildId(), liveChildcursor.getEntityId());
                                }
                            } else {
                                findViewById(R.id.single_device_view).setVisibility(View.VISIBLE);
                                findViewById(R.id.multiple_device_view).setVisibility(View.GONE);

                                if (fragmentVehicleInfo == null) {
                                    fragmentVehicleInfo = FragmentVehicleInfo.getInstance(vehicleId);
                                }

                                // Replaces the container's content on every one-vehicle pass,
                                // reusing the same fragment instance.
                                navigateToVehicleOrBusFragment(false);

                                // commit is asynchronous, so on the pass that first adds the
                                // fragment isAdded is usually false, and values are set on a later
                                // pass or by a DataUpdatedEvent.
                                if (fragmentVehicleInfo != null && fragmentVehicleInfo.isAdded()) {
                                    fragmentVehicleInfo.setUpValues(false);
                                }
                            }
                        } else {
                            findViewById(R.id.single_device_view).setVisibility(View.GONE);
                            if (searchItem != null)
                                searchItem.setVisible(true);
                            findViewById(R.id.multiple_device_view).setVisibility(View.VISIBLE);
                        }
                    }
                } finally {
                    if (cursor != null)
                        cursor.close();
                    if (liveChildcursor != null)
                        liveChildcursor.close();
                }
            }
        }, 200);


    }

    /**
     * Lets other components set the selection that the bus list receives later in onLoadFinished.
     */
    public void setLivePositionSelection(LiveChildSelection liveChildSelection) {
        this.liveChildSelection = liveChildSelection;
    }

    /**
     * A selection set before the vehicle loader is created stops onCreateLoader from building its
     * own; the selection held here is also what the list and map fragments receive.
     */
    public void setAllVehiclePositionSelection(AllVehiclePositionSelection allVehiclePositionSelection) {
        this.allVehiclePositionSelection = allVehiclePositionSelection;
    }

    /**
     * Puts the bus or vehicle info fragment into single_device_view and replaces whatever it held.
     */
    private void navigateToVehicleOrBusFragment(boolean isBus) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (isBus) {
            fragmentTransaction.replace(R.id.single_device_view, fragmentBusInfo);
        } else {
            fragmentTransaction.replace(R.id.single_device_view, fragmentVehicleInfo);
        }
        fragmentTransaction.commit();
    }


    /**
     * Parses the account response. On status 200 it strips the PNG data-URI prefix from "photo",
     * Base64-decodes the rest, decodes a bitmap, writes it as PNG to the file from
     * getOutputMediaFile and stores that path through Utils.saveAccountLogo. Any exception, from
     * malformed JSON to a failed write, is caught and printed, the stored path stays as it was,
     * and onCreate fetches again on the next launch if no path was saved.
     */
    void saveLogoImage(String image) {
        try {
            JSONObject jsonObject = new JSONObject(image);
            int statusCode = jsonObject.getInt("status");

            if (statusCode == 200) {
                String s = jsonObject.getString("photo");

                byte[] imageStringBtyes = Base64.decode(jsonObject.getString("photo").replaceAll("data:image/png;base64,", ""), Base64.DEFAULT);
                Bitmap decodedByte = BitmapFactory.decodeByteArray(imageStringBtyes, 0, imageStringBtyes.length);


                IntouchLogs.d(TAG, s);

                File pictureFile = getOutputMediaFile();
                if (pictureFile == null) {
                    IntouchLogs.d(TAG,
                            "Error creating media file, check storage permissions: ");
                    return;
                }
                FileOutputStream fos = new FileOutputStream(pictureFile);
                try {
                    // The quality argument has no effect for PNG, which is lossless.
                    decodedByte.compress(Bitmap.CompressFormat.PNG, 90, fos);
                } finally {
                    // Closing in finally releases the stream even if compress throws.
                    fos.close();
                }
                Utils.saveAccountLogo(ActivityDriverList.this, pictureFile.getAbsolutePath());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Decodes Base64 text to bytes and reads them as UTF-8; the declared exception comes from the
     * String constructor that takes a charset name.
     */
    String decodeBase64String(String str) throws UnsupportedEncodingException {
        byte[] data = Base64.decode(str, Base64.DEFAULT);
        String text = new String(data, "UTF-8");
        return text;
    }

    /**
     * Uses a dot-prefixed folder under the external storage root, creates it if missing and
     * returns null when creation fails. The file name is fixed, so each saved logo overwrites the
     * previous one.
     */
    private File getOutputMediaFile() {
        File mediaStorageDir = new File(Environment.getExternalStorageDirectory() + "/.DriveMate/");
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                return null;
            }
        }
        String timeStamp = new SimpleDateFormat("ddMMyyyy_HHmm").format(new Date());
        File mediaFile = new File(mediaStorageDir.getPath() + File.separator + "DriveMate_splash.jpg");
        return mediaFile;
    }

    /**
     * Called for either loader; when isMyDevices holds, it tells the driver list to drop its
     * cursor, taking page 1 when there are more than two pages and page 0 otherwise.
     */
    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        FragmentDriverList driverList = null;
        if (isMyDevices && pagerAdapter != null) {
            if (fragments.size() > 2) {
                driverList = (FragmentDriverList) pagerAdapter.getItem(1);
            } else {
                driverList = (FragmentDriverList) pagerAdapter.getItem(0);

            }
        }
        if (driverList != null && driverList.isAdded()) {
            driverList.onLoaderReset();
        }
    }


    /**
     * Uses the token of the currently focused view and does nothing when no view has focus;
     * HIDE_NOT_ALWAYS leaves the keyboard on screen if the user opened it explicitly.
     */
    public void hideKeyboard() {
        InputMethodManager imm;
        View view = this.getCurrentFocus();
        if (view != null) {
            imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void setUpProgressBar() {
    }

    private List<String> getTempList() {
        ArrayList<String> temp = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            temp.add("Adapter List Item");
        }
        return temp;
    }

    /**
     * Starts LocationService again whenever location providers change, as a foreground service
     * from API 26 on.
     */
    class LocationEnableReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().matches("android.location.PROVIDERS_CHANGED")) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    startService(new Intent(ActivityDriverList.this, LocationService.class));
                } else {
                    startForegroundService(new Intent(ActivityDriverList.this, LocationService.class));
                }
            }

        }

    }
}
