/*
 * Hosts one fragment container and switches it between an alarm flow (list, then new or edit
 * alarm) and a geofence flow (list, create, assignment), choosing the first screen from saved
 * state or the launch intent. Every screen change goes through navigateTo, which records
 * currentFragment, adds the vehicle id to the fragment's arguments and pushes the transaction on
 * the back stack. setTitle then schedules refreshMenuItem 200 ms later, which shows the toolbar
 * items that suit that fragment. Menu clicks are routed to the current fragment by instanceof
 * checks, a place-search overlay centres the create-geofence map, and back presses pop the stack
 * and re-read currentFragment from the container.
 */
package com.weldazo.fleet.ui;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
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

import com.weldazo.fleet.classutils.DialogHandler;
import com.weldazo.fleet.listeners.DialogCustomListener;
import com.weldazo.fleet.listeners.EmailOrPhoneListListener;
import com.weldazo.fleet.model.AccountUsersAllModel.AccountUsersCustomModel;
import com.weldazo.fleet.model.Child;
import com.weldazo.fleet.model.GetAlarmConfigCustomModel;
import com.weldazo.fleet.model.geofence.GeoFence;
import com.weldazo.fleet.ui.fragments.BaseFragment;
import com.weldazo.fleet.ui.fragments.FragmentCreateGeoFence;
import com.weldazo.fleet.ui.fragments.FragmentGeoFenceAssignment;
import com.weldazo.fleet.ui.fragments.FragmentGeoFenceListView;
import com.weldazo.fleet.ui.fragments.FragmentManageAlarmListNew;
import com.weldazo.fleet.ui.fragments.FragmentNewOrEditAlarm;
import com.weldazo.fleet.utils.AutoCompleteTextWatcherNew;
import com.weldazo.fleet.utils.Encoder;
import com.weldazo.fleet.utils.FireBaseHelper;
import com.weldazo.fleet.utils.FleetApplication;
import com.weldazo.fleet.utils.IntouchLogs;
import com.weldazo.fleet.utils.Utils;
import com.weldazo.intouch.R;
import com.weldazo.services.api.autosuggest.model.ELocation;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the dialog, alarm-list, contact-picker and suggestion-list listener for its own
 * fragments, so those callbacks all arrive here and are forwarded to whichever fragment is
 * current.
 */
public class ActivityManageAlarm extends ActivityBase implements DialogCustomListener, FragmentManageAlarmListNew.MyInterfaceListener, EmailOrPhoneListListener, AdapterView.OnItemClickListener {

    public static final String TAG = ActivityManageAlarm.class.getSimpleName();
    /**
     * List that the geofence fragments read and replace through the getter and setter;
     * updateGeoFences edits its elements in place by index.
     */
    List<GeoFence> geoFences = new ArrayList<>();
    private Toolbar mToolbar;
    /**
     * Every menu action and visibility rule keys off this field. navigateTo sets it before the
     * transaction runs, and each back path sets it again from the container after the pop.
     */
    BaseFragment currentFragment = null;
    private SearchView mSearchView;
    private String title;
    /**
     * These are bound twice: first from the toolbar's own inflated menu in setUpToolbar, then from
     * the options menu in onCreateOptionsMenu, which replaces them. menuDone is assigned only in
     * onCreateOptionsMenu and stays null until then, which is why the show methods null-check it.
     */
    MenuItem menuEdit = null, menuDone = null, menu_add = null, menuAddNewAlarm = null, menuSaveAlarm = null, menuDeleteAlarm = null;
    /**
     * True when the activity was started or restored in geofence mode. It changes how
     * refreshMenuItem treats the create-geofence screen.
     */
    private boolean fromDriverList;
    /**
     * Read only for the create-geofence screen in geofence mode. A value of 1 makes the next
     * refresh show Done, any other value shows Edit, and the refresh then resets it to 0.
     */
    private int menuAddFlag;
    private View autoSuggestListContainer;
    private View directionInputContainer;
    private View mCurrentLocationContainer;
    private LinearLayout searchHintTxt;
    private EditText commonEditText = null;
    /**
     * Holds the last value passed to showHideSearchView. backButtonPress closes the search overlay
     * only while it is true.
     */
    private boolean boolFlag;
    /**
     * True when the alarm editor was opened on an existing config, false when it was opened from
     * the add item. refreshMenuItem uses it to decide whether Delete is shown.
     */
    private boolean isFromClick;
    private String vehicleID;
    private String deviceType;
    private DialogHandler mDialogHandler;

    /**
     * Holds the last flag passed to refreshMenuItem. The search-close paths use it to choose
     * menuAddFlag: true gives 0 (Edit), false gives 1 (Done).
     */
    boolean menuItemFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_care_edit);

        // Must run before setUpToolbar, because it assigns mToolbar and installs it as the support
        // action bar, and setUpToolbar uses both.
        setUpUi();

        setUpToolbar();

        // The boolean key is the literal string "false", produced by String.valueOf.
        // onSaveInstanceState writes fromDriverList under the same key, so this branch restores
        // geofence mode only when that saved value was true.
        if (savedInstanceState != null && savedInstanceState.getBoolean(String.valueOf(false))) {

            fromDriverList = savedInstanceState.getBoolean(String.valueOf(false));
            Bundle args = new Bundle();
            args.putBoolean(String.valueOf(false), true);
            FragmentGeoFenceListView geoFenceListView = new FragmentGeoFenceListView();
            geoFenceListView.setArguments(args);
            // The geofence list is passed false, so its own getTitle supplies the title rather
            // than "Geofence".
            navigateTo(geoFenceListView, false);

        } else if (getIntent().getBooleanExtra(String.valueOf(false), false)) {
            IntouchLogs.d(TAG, String.valueOf(getIntent().getBooleanExtra(String.valueOf(false), false)));
            fromDriverList = getIntent().getBooleanExtra(String.valueOf(false), false);
            Bundle args = new Bundle();
            args.putBoolean(String.valueOf(false), true);
            FragmentGeoFenceListView geoFenceListView = new FragmentGeoFenceListView();
            geoFenceListView.setArguments(args);
            navigateTo(geoFenceListView, false);

        } else {
            // Alarm mode. The vehicle and device type come from saved state after a recreation,
            // and otherwise from the intent.
            if (savedInstanceState != null) {
                vehicleID = savedInstanceState.getString("vehicle_id");
                deviceType = savedInstanceState.getString("device_type");
            }
            else {
                if (getIntent().getStringExtra("vehicle_id") != null) {
                    vehicleID = getIntent().getStringExtra("vehicle_id");
                } else {
                    finish();
                }

                if (getIntent().getStringExtra("device_type") != null) {
                    deviceType = getIntent().getStringExtra("device_type");
                }
            }
            // navigateTo writes vehicle_id into these arguments again with the same value;
            // device_type travels only through this bundle.
            Bundle args = new Bundle();
            args.putString("vehicle_id", vehicleID);
            args.putString("device_type", deviceType);
            FragmentManageAlarmListNew manageAlarmList = new FragmentManageAlarmListNew();
            manageAlarmList.setArguments(args);
            navigateTo(manageAlarmList, false);
        }
    }

    /**
     * The initial title is fixed here; setTitle(false) later replaces it with the first fragment's
     * title.
     */
    private void setUpToolbar() {
        title = "Manage Alarm";
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(false);
        mToolbar.inflateMenu(R.menu.menu_alarm_config);

        Menu menu = mToolbar.getMenu();
        menuAddNewAlarm = menu.findItem(R.id.menu_add_alarm);
        menuSaveAlarm = menu.findItem(R.id.menu_save_alarm);
        menuDeleteAlarm = menu.findItem(R.id.menu_delete_alarm);
        menu_add = menu.findItem(R.id.menu_add);
        menuEdit = menu.findItem(R.id.menu_edit);

        // Handles clicks on the toolbar's own menu. It covers the alarm actions as well as the
        // same geofence actions as onOptionsItemSelected, and every branch returns false.
        mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.menu_add_alarm:
                        Log.e(TAG, "menu_add_alarm");
                        isFromClick = false;
                        // Clearing isFromClick keeps Delete hidden for a brand-new alarm.
                        navigateTo(new FragmentNewOrEditAlarm(), false);
                        break;

                    case R.id.menu_delete_alarm:
                        if (currentFragment instanceof FragmentNewOrEditAlarm) {
                            ((FragmentNewOrEditAlarm) currentFragment).deleteAlarm();
                        }
                        break;

                    case R.id.menu_save_alarm:

                        if (ActivityManageAlarm.this.currentFragment instanceof FragmentNewOrEditAlarm) {
                            // The editor is fetched from the container rather than from
                            // currentFragment, and it receives the current vehicle id to save
                            // against.
                            FragmentNewOrEditAlarm fragmentAlarm = (FragmentNewOrEditAlarm) getSupportFragmentManager().findFragmentById(R.id.frame_car_care);
                            fragmentAlarm.hitSetAlarmConfig(vehicleID);
                        }

                        break;


                    // menu for Geofence
                    case R.id.menu_add:

                        if (ActivityManageAlarm.this.currentFragment instanceof FragmentGeoFenceListView) {
                            FireBaseHelper.getInstance().logFirebaseEvent("Create Geo-fence clicked", "Manage Alarm", "Button", "Add", "");

                            IntouchLogs.d(TAG, "onOptionsItemSelected(): " + fromDriverList + "");
                            // Setting the flag to 1 makes the first refresh on the new create
                            // screen show Done in geofence mode.
                            menuAddFlag = 1;
                            navigateTo(new FragmentCreateGeoFence(), false);
                        }
                        break;

                    case R.id.menu_done:
                        if (ActivityManageAlarm.this.currentFragment instanceof FragmentCreateGeoFence) {
                            ((FragmentCreateGeoFence) currentFragment).menuDone();
                            FireBaseHelper.getInstance().logFirebaseEvent("Done Geo-fence clicked", "Manage Alarm", "Button", "Save", "");
                        } else if (ActivityManageAlarm.this.currentFragment instanceof FragmentGeoFenceAssignment) {
                            ((FragmentGeoFenceAssignment) ActivityManageAlarm.this.currentFragment).menuDone();
                            FireBaseHelper.getInstance().logFirebaseEvent("Done Geo-fence Assignment clicked", "Manage Alarm", "Button", "Save", "");
                        }


                        break;

                    case R.id.menu_edit:

                        if (ActivityManageAlarm.this.currentFragment instanceof FragmentCreateGeoFence) {

                            ((FragmentCreateGeoFence) ActivityManageAlarm.this.currentFragment).menuEdit();
                            // Shows Done at once instead of waiting for the delayed menu refresh.
                            showDone();
                            FireBaseHelper.getInstance().logFirebaseEvent("Edit Geo-fence clicked", "Manage Alarm", "Button", "Edit", "");
                        } else if (ActivityManageAlarm.this.currentFragment instanceof FragmentGeoFenceAssignment) {

                            FireBaseHelper.getInstance().logFirebaseEvent("Edit Geo-fence Assignment clicked", "Manage Alarm", "Button", "Edit", "");
                            ((FragmentGeoFenceAssignment) ActivityManageAlarm.this.currentFragment).menuEdit();
                        }
                        break;
                }
                return false;
            }
        });

        // Up navigation calls Utils.setAlarmsBool with false, hides the soft keyboard, and then
        // follows the same back logic as the hardware back key.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.setAlarmsBool(ActivityManageAlarm.this, false);

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

                backButtonPress();
            }
        });

        // Tints the back arrow white with SRC_ATOP before installing it as the up indicator.
        Drawable drawable = getResources().getDrawable(R.drawable.backbutton_image);
        if (drawable != null) {
            drawable.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
            getSupportActionBar().setHomeAsUpIndicator(drawable);
        }
    }

    private void setUpUi() {

        mToolbar = findViewById(R.id.toolbar_activity_car_care);
        // Installing the toolbar here is what makes getSupportActionBar non-null in setUpToolbar
        // and setTitle.
        setSupportActionBar(mToolbar);

        mSearchView = findViewById(R.id.search_view);
        searchHintTxt = findViewById(R.id.search_hint_txt);
        commonEditText = findViewById(R.id.search_src_text);

        // Closing the search restores the fragment container and sets the flag to 1, so the
        // delayed refresh shows Done on the create screen.
        mSearchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                showHideSearchView(false);
                menuAddFlag = 1;
                setTitle(false);

                return true;
            }
        });

        autoSuggestListContainer = findViewById(R.id.auto_suggest_container);
        directionInputContainer = findViewById(R.id.frame_car_care);

        mCurrentLocationContainer = findViewById(R.id.current_location_container);
        // The current-location row is shown only when both stored coordinates are above zero. For
        // example, a latitude of 0 or any negative value hides it.
        if ((FleetApplication.latitude > 0) && (FleetApplication.longitude > 0)) {
            mCurrentLocationContainer.setVisibility(View.VISIBLE);
        } else {
            mCurrentLocationContainer.setVisibility(View.GONE);
        }

        // Closes the search overlay if it is open, sets the menu flag the same way onItemClick
        // does, and centres the map on the stored position. The cast requires the current fragment
        // to be FragmentCreateGeoFence, or it throws ClassCastException.
        mCurrentLocationContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!mSearchView.isIconified()) {
                    showHideSearchView(false);

                    if (menuItemFlag)
                        menuAddFlag = 0;
                    else
                        menuAddFlag = 1;

                    setTitle(false);
                }
                ((FragmentCreateGeoFence) currentFragment).centerMap(FleetApplication.latitude, FleetApplication.longitude);
            }
        });

        TextView direction = findViewById(R.id.auto_list_item);
        direction.setText("Current Location");
        direction.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_current_location, 0, 0, 0);

        ListView listView = findViewById(R.id.auto_suggest_list_view);
        listView.setOnItemClickListener(this);

        // The watcher feeds text typed in the search field to the suggestion list and drives the
        // hint view and progress bar; picked rows arrive in onItemClick.
        AutoCompleteTextWatcherNew autoCompleteTextWatcher = new AutoCompleteTextWatcherNew(searchHintTxt, this, listView, commonEditText, null
                , (ProgressBar) findViewById(R.id.smooth_progress_bar));
        commonEditText.addTextChangedListener(autoCompleteTextWatcher);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the same menu resource a second time, this time into the options menu. The
        // fields are rebound here, so later visibility changes apply to these items.
        getMenuInflater().inflate(R.menu.menu_alarm_config, menu);

        menuEdit = menu.findItem(R.id.menu_edit);
        menuDone = menu.findItem(R.id.menu_done);
        menu_add = menu.findItem(R.id.menu_add);
        menuAddNewAlarm = menu.findItem(R.id.menu_add_alarm);
        menuSaveAlarm = menu.findItem(R.id.menu_save_alarm);
        menuDeleteAlarm = menu.findItem(R.id.menu_delete_alarm);

        return true;
    }

    //refresh the toolbar menu item
    void refreshMenuItem(boolean menuItemFlag) {

        // Stored so the search-close paths can tell whether the create screen was showing Edit or
        // Done.
        this.menuItemFlag = menuItemFlag;
        if (currentFragment != null) {
            if (currentFragment instanceof FragmentCreateGeoFence) {
                IntouchLogs.d(TAG, "refersh(): " + fromDriverList + "");

                // In geofence mode a flag of 1 (just created, or search just closed) shows Done
                // and anything else shows Edit. Resetting to 0 means a later refresh without a new
                // flag shows Edit.
                if (fromDriverList) {
                    if (menuAddFlag == 1)
                        showDone();
                    else
                        showEdit();

                    menuAddFlag = 0;
                } else {
                    menuSaveAlarm.setVisible(false);
                    menuDeleteAlarm.setVisible(false);
                    if (menuItemFlag)
                        showEdit();
                    else
                        showDone();

                }

            } else if (currentFragment instanceof FragmentGeoFenceListView) {
                showAdd();
                menuAddNewAlarm.setVisible(false);
            } else if (currentFragment instanceof FragmentGeoFenceAssignment) {
                showEdit();
            } else if (currentFragment instanceof FragmentNewOrEditAlarm) {
                menuDone.setVisible(false);
                menuAddNewAlarm.setVisible(false);
                menuSaveAlarm.setVisible(true);

                // This branch only ever turns Delete on; it is shown solely for a config opened
                // from the list.
                if (isFromClick) {
                    menuDeleteAlarm.setVisible(true);
                }
            } else {
                menuDeleteAlarm.setVisible(false);
                menuSaveAlarm.setVisible(false);
                menuAddNewAlarm.setVisible(true);

                if (menuDone != null)
                    menuDone.setVisible(false);
                if (menuEdit != null)
                    menuEdit.setVisible(false);
                if (menu_add != null)
                    menu_add.setVisible(false);
            }
        }
    }

    /**
     * Copies the name and geometry into the element at mPosition, and copies the buffer only for
     * circle geofences. It returns the same list object; a position outside the list throws
     * IndexOutOfBoundsException.
     */
    public List<GeoFence> updateGeoFences(GeoFence geoFence, int mPosition) {
        geoFences.get(mPosition).setName(geoFence.getName());
        geoFences.get(mPosition).setGeometry(geoFence.getGeometry());

        if (geoFence.getType() == Utils.TYPE_CIRCLE)
            geoFences.get(mPosition).setBuffer(geoFence.getBuffer());

        return geoFences;
    }

    public void navigateTo(BaseFragment fragment, boolean isGeofence) {
        // Set before the transaction is committed, so menu routing targets the new fragment
        // straight away.
        this.currentFragment = fragment;

        // Arguments the caller already set are kept; only vehicle_id is added or overwritten,
        // possibly with null.
        Bundle args = fragment.getArguments();
        if (args == null) {
            args = new Bundle();
        }
        args.putString("vehicle_id", vehicleID);
        fragment.setArguments(args);

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.frame_car_care, fragment);
        // Every navigation, including the first one from onCreate, adds a back-stack entry.
        // backButtonPress relies on this when it treats a count of 1 as the root screen.
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();

        // For a geofence edit the title is fixed to "Geofence"; otherwise it is taken from the
        // fragment.
        if (!isGeofence) {
            title = fragment.getTitle();
        } else {
            title = "Geofence";
        }

        // isGeofence is passed on as the menu flag, so a geofence navigation makes the create
        // screen show Edit outside geofence mode.
        setTitle(isGeofence);
    }

    public void backButtonPress() {

        FragmentManager manager = getSupportFragmentManager();
        int count = manager.getBackStackEntryCount();

        // A count of 1 means only the first screen is on the stack, so the activity finishes. For
        // example, alarm list then editor gives a count of 2, and back pops to the list.
        if (count > 1) {
            if (currentFragment instanceof FragmentCreateGeoFence) {

                // While the search overlay is visible, back never pops; it only closes the
                // overlay, and only if it was opened through showHideSearchView(true).
                if (mSearchView.getVisibility() == View.VISIBLE) {
                    if (boolFlag) {
                        showHideSearchView(false);
                        menuAddFlag = 1;
                        setTitle(false);
                    }
                } else {

                    // Unsaved geofence edits open a discard dialog instead of popping; confirming
                    // runs onCustomDialogClick, which does the pop.
                    if (((FragmentCreateGeoFence) currentFragment).isGeofenceChanged()) {

                        mDialogHandler = new DialogHandler(this);
                        mDialogHandler.showCustomDialog(this, getString(R.string.txt_discard_changes));
                    } else {
                        super.onBackPressed();
                        // After the pop, currentFragment, the title and the menu are reset from
                        // the fragment now in the container, which must be a BaseFragment or this
                        // cast throws.
                        currentFragment = (BaseFragment) getSupportFragmentManager().findFragmentById(R.id.frame_car_care);
                        title = currentFragment.getTitle();
                        setTitle(false);
                    }
                }
            } else {
                super.onBackPressed();
                currentFragment = (BaseFragment) getSupportFragmentManager().findFragmentById(R.id.frame_car_care);
                title = currentFragment.getTitle();
                setTitle(false);
            }
        } else {
            super.finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here, so every back press goes through backButtonPress.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backButtonPress();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The title is applied at once, but the menu refresh runs 200 ms later on this thread's
     * looper. Each call posts its own refresh, so several quick calls each refresh in turn and the
     * last one decides the final state.
     */
    void setTitle(final boolean isEditGeofence) {
        if (title != null && getSupportActionBar() != null)
            getSupportActionBar().setTitle(title);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshMenuItem(isEditGeofence);
            }
        }, 200);
    }

    void showHideSearchView(boolean bool) {
        // Clearing the text also notifies the attached text watcher, so the suggestion list is
        // reset each time the overlay is toggled.
        commonEditText.setText("");
        boolFlag = bool;
        // Showing the overlay hides the fragment container and the Done and Edit items. Hiding it
        // does not restore those items, so callers follow it with setTitle to run a refresh.
        if (bool) {
            autoSuggestListContainer.setVisibility(View.VISIBLE);
            directionInputContainer.setVisibility(View.GONE);
            mSearchView.setVisibility(View.VISIBLE);
            menuDone.setVisible(false);
            menuEdit.setVisible(false);
        } else {
            autoSuggestListContainer.setVisibility(View.GONE);
            directionInputContainer.setVisibility(View.VISIBLE);
            mSearchView.setVisibility(View.GONE);
        }
    }

    // on Suggestion in Autoplacesadapter clicked
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter's items are expected to be ELocation; the cast throws for any other type.
        ELocation eLocationSearchResult = (ELocation) parent.getAdapter().getItem(position);
        IntouchLogs.d(TAG, eLocationSearchResult.latitude + " " + eLocationSearchResult.longitude);

        // Mirrors the current-location click: close the overlay, pick the menu flag from
        // menuItemFlag, then refresh.
        if (!mSearchView.isIconified()) {
            showHideSearchView(false);

            if (menuItemFlag)
                menuAddFlag = 0;
            else
                menuAddFlag = 1;
            setTitle(false);
        }

        // centre the location in map
        if (eLocationSearchResult.latitude != null && eLocationSearchResult.longitude != null)
            ((FragmentCreateGeoFence) currentFragment).centerMap(Encoder.decode(eLocationSearchResult.latitude), Encoder.decode(eLocationSearchResult.longitude));
    }

    /**
     * Opens the search view and the overlay. This sets boolFlag, so a later back press closes the
     * overlay.
     */
    public void chooseAPlace() {
        mSearchView.setIconified(false);
        showHideSearchView(true);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Uses the same keys onCreate reads: vehicle_id, device_type, and the "false" key for
        // geofence mode.
        super.onSaveInstanceState(outState);
        outState.putString("vehicle_id", vehicleID);
        outState.putBoolean(String.valueOf(false), fromDriverList);
        outState.putString("device_type", deviceType);
    }

    /**
     * Handles only the geofence items from the options menu. The alarm add, save and delete items
     * fall through to super, and handled ids return true.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_add:

                if (ActivityManageAlarm.this.currentFragment instanceof FragmentGeoFenceListView) {
                    FireBaseHelper.getInstance().logFirebaseEvent("Create Geo-fence clicked", "Manage Alarm", "Button", "Add", "");

                    IntouchLogs.d(TAG, "onOptionsItemSelected(): " + fromDriverList + "");
                    menuAddFlag = 1;
                    navigateTo(new FragmentCreateGeoFence(), false);
                }
                break;

            case R.id.menu_done:
                if (ActivityManageAlarm.this.currentFragment instanceof FragmentCreateGeoFence) {

                    ((FragmentCreateGeoFence) currentFragment).menuDone();
                    FireBaseHelper.getInstance().logFirebaseEvent("Done Geo-fence clicked", "Manage Alarm", "Button", "Save", "");

                } else if (ActivityManageAlarm.this.currentFragment instanceof FragmentCreateGeoFence) {

                    ((FragmentCreateGeoFence) currentFragment).menuDone();
                    FireBaseHelper.getInstance().logFirebaseEvent("Done create Geo-fence clicked", "Manage Alarm", "Button", "Save", "");

                } else if (ActivityManageAlarm.this.currentFragment instanceof FragmentGeoFenceAssignment) {

                    ((FragmentGeoFenceAssignment) ActivityManageAlarm.this.currentFragment).menuDone();
                    FireBaseHelper.getInstance().logFirebaseEvent("Done Geo-fence Assignment clicked", "Manage Alarm", "Button", "Save", "");

                }
                break;

            case R.id.menu_edit:

                if (ActivityManageAlarm.this.currentFragment instanceof FragmentCreateGeoFence) {

                    ((FragmentCreateGeoFence) ActivityManageAlarm.this.currentFragment).menuEdit();
                    showDone();
                    FireBaseHelper.getInstance().logFirebaseEvent("Edit Geo-fence clicked", "Manage Alarm", "Button", "Edit", "");
                } else if (ActivityManageAlarm.this.currentFragment instanceof FragmentGeoFenceAssignment) {

                    FireBaseHelper.getInstance().logFirebaseEvent("Edit Geo-fence Assignment clicked", "Manage Alarm", "Button", "Edit", "");
                    ((FragmentGeoFenceAssignment) ActivityManageAlarm.this.currentFragment).menuEdit();
                }
                break;

            default:
                return super.onOptionsItemSelected(item);
        }

        return true;
    }

    /**
     * Called with the config chosen in the alarm list. Setting isFromClick shows Delete, and the
     * config reaches the editor as a parcelable under Utils.SELECTED_ALARM_CONFIG.
     */
    @Override
    public void alartmConfigDataListener(GetAlarmConfigCustomModel model) {
        Log.e(TAG, model.getType() + " : " + model.getAlertType());
        isFromClick = true;
        Bundle bundle = new Bundle();
        bundle.putParcelable(Utils.SELECTED_ALARM_CONFIG, model);

        FragmentNewOrEditAlarm fragmentNewOrEditAlarm = new FragmentNewOrEditAlarm();
        fragmentNewOrEditAlarm.setArguments(bundle);
        navigateTo(fragmentNewOrEditAlarm, false);
    }

    /**
     * The contact data is passed on only while the container holds the alarm editor; otherwise it
     * is dropped.
     */
    @Override
    public void getEmailOrPhone(AccountUsersCustomModel model, boolean isOption, String s) {
        if (getSupportFragmentManager() != null) {
            if (getSupportFragmentManager().findFragmentById(R.id.frame_car_care) instanceof FragmentNewOrEditAlarm) {
                FragmentNewOrEditAlarm fragmentNewOrEditAlarm = (FragmentNewOrEditAlarm) getSupportFragmentManager().findFragmentById(R.id.frame_car_care);
                fragmentNewOrEditAlarm.getEmailOrPhoneData(model, isOption, s);
            }
        }
    }

    @Override
    public void getChildrenArrayElement(Child child) {

    }

    /**
     * Runs when the discard dialog from backButtonPress is confirmed. It pops and resyncs
     * currentFragment, the title and the menu, just as a normal back does.
     */
    @Override
    public void onCustomDialogClick() {

        super.onBackPressed();
        currentFragment = (BaseFragment) getSupportFragmentManager().findFragmentById(R.id.frame_car_care);
        title = currentFragment.getTitle();
        setTitle(false);
    }

    /**
     * Each of the three show methods makes exactly one of Add, Edit or Done visible. Each check is
     * null-guarded because menuDone has no value before onCreateOptionsMenu.
     */
    public void showAdd() {
        if (menuEdit != null)
            menuEdit.setVisible(false);
        if (menuDone != null)
            menuDone.setVisible(false);
        if (menu_add != null)
            menu_add.setVisible(true);
    }

    /**
     * Used for screens that already hold data, such as geofence assignment.
     */
    public void showEdit() {

        if (menuEdit != null)
            menuEdit.setVisible(true);

        if (menu_add != null)
            menu_add.setVisible(false);

        if (menuDone != null)
            menuDone.setVisible(false);
    }

    /**
     * Used while a geofence is being created or edited and has changes waiting to be saved.
     */
    public void showDone() {
        if (menuEdit != null)
            menuEdit.setVisible(false);

        if (menu_add != null)
            menu_add.setVisible(false);

        if (menuDone != null)
            menuDone.setVisible(true);
    }

    /**
     * Stores the caller's list itself, so later updateGeoFences calls write into that same object.
     */
    public void setGeoFences(List<GeoFence> geoFences) {
        this.geoFences = geoFences;
    }

    /**
     * Returns the live list, so callers see and share any edits made by updateGeoFences.
     */
    public List<GeoFence> getGeoFences() {
        return geoFences;
    }
}
