/*
 * Logs in against StandInServer and drives the ActivityDriverList dashboard, checking what each
 * account type sees and which screen each tap starts. The static dashboard helper waits until the
 * list fragment has bound every row and the app reports positions stored, so tests start from a
 * filled screen. The page, names, markers, search and drawer helpers then reach into the pager's
 * fragments, the list rows, the map's MarkerClusterer, the toolbar search and the navigation
 * drawer. Started screens are checked through the intent nextStarted returns, and the phone-sized
 * screen set by @Config gives the lists and the map real dimensions.
 */
package com.weldazo.fleet.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.weldazo.MapView;
import com.weldazo.MapmyIndiaMapView;
import com.weldazo.fleet.adapters.ExplorePagerAdapter;
import com.weldazo.fleet.ui.fragments.FragmentDriverList;
import com.weldazo.fleet.ui.fragments.FragmentDriverListMap;
import com.weldazo.fleet.ui.fragments.FragmentSchoolBusList;
import com.weldazo.fleet.ui.fragments.FragmentVehicleInfo;
import com.weldazo.fleet.model.login.User;
import com.weldazo.fleet.utils.FleetApplication;
import com.weldazo.fleet.utils.UserPreference;
import com.weldazo.fleet.utils.Utils;
import com.weldazo.fleet.widgets.ProgressLayout;
import com.weldazo.intouch.R;
import com.weldazo.layers.BaseOverlay;
import com.weldazo.layers.Marker;
import com.weldazo.layers.MarkerClusterer;
import com.weldazo.stubs.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The fleet dashboard as log-in leaves it (against the stand-in backend): the
 * list and map pages, search, the single-vehicle view, the school-bus page and the drawer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class ActivityDriverListTest extends AppTestSupport {

    /**
     * Resets StandInServer before each test, so each test starts from the server's initial data.
     */
    @Before
    public void startAgain() throws Exception {
        freshServerAndDatabase();
    }

    /**
     * It is static and package-visible, so it can be called without an instance of this class; all
     * it does is reset StandInServer.
     */
    static void freshServerAndDatabase() {
        StandInServer.reset();
    }

    @Test
    public void afterLogInTheListShowsTheVehiclesAndATapOpensTheDetail() {
        ActivityDriverList dashboard = dashboard("fleetadmin", "fleet@123");
        RecyclerView list = page(dashboard, FragmentDriverList.class).getView().findViewById(R.id.home_list_view);

        // The names come back in this alphabetical order, so Swift Dzire is adapter position 3,
        // and its row shows the registration.
        assertEquals(List.of("Meena (field agent)", "Pulsar 150", "School Bus 7", "Swift Dzire", "Tata Truck"), names(list));
        View swift = list.findViewHolderForAdapterPosition(3).itemView;
        assertEquals("DL 3C AB 1234", ((TextView) swift.findViewById(R.id.message_textView)).getText().toString());
        // A row tap starts ActivityDetail with the vehicle's id as a string extra.
        swift.performClick();
        Intent detail = nextStarted();
        assertEquals(ActivityDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals("5001", detail.getStringExtra("vehicle_id"));
    }

    @Test
    public void aRefusedVehicleListShowsTheErrorAndRetryLoadsIt() {
        // logIn only returns the intent the log-in screen would start. The token is replaced with
        // "refused" before the dashboard opens, so the dashboard's vehicle list request is
        // rejected.
        Intent intent = logIn("fleetadmin", "fleet@123");
        User user = UserPreference.getUser(app);
        String token = user.getToken();
        user.setToken("refused");
        UserPreference.setUser(app, user);
        ActivityDriverList dashboard = open(ActivityDriverList.class, intent);
        ProgressLayout progress = dashboard.findViewById(R.id.progress_layout);
        // The progress layout switches to its error state and shows the generic message.
        await("the error", progress::isError);
        assertEquals(dashboard.getString(R.string.something_went_wrong), ((TextView) progress.findViewById(R.id.error_text_view)).getText().toString());

        // Restoring the saved token before the retry lets the second request succeed, so the list
        // page appears with all five vehicles.
        user.setToken(token);
        UserPreference.setUser(app, user);
        progress.findViewById(R.id.error_button).performClick();
        await("the vehicle list", () -> page(dashboard, FragmentDriverList.class) != null && page(dashboard, FragmentDriverList.class).getView() != null);
        assertEquals(5, names(page(dashboard, FragmentDriverList.class).getView().findViewById(R.id.home_list_view)).size());
    }

    @Test
    public void theMapPageShowsEveryVehicleAndItsStripOpensDirectionsAndDetails() {
        ActivityDriverList dashboard = dashboard("fleetadmin", "fleet@123");
        ViewPager pager = dashboard.findViewById(R.id.view_pager);
        // The maps radio moves the pager to page 1, the map fragment.
        dashboard.findViewById(R.id.maps_radio).performClick();
        assertEquals(1, pager.getCurrentItem());
        FragmentDriverListMap map = page(dashboard, FragmentDriverListMap.class);
        // Markers appear once the map has the positions, one for each of the five vehicles in the
        // list.
        await("the markers", () -> markers(map).size() == 5);

        // The day is replayed at the hour the test runs, and at some hours two vehicles park on one
        // spot (one cluster): the tap goes to a vehicle that stands alone, at street zoom.
        Marker vehicle = markers(map).stream().filter(candidate -> markers(map).stream().noneMatch(other ->
                other != candidate && other.getPosition().distanceTo(candidate.getPosition()) < 100)).findFirst().get();
        // Zoom 18, centred on the chosen vehicle, keeps it on screen and apart from any cluster;
        // the filter's get() fails the test if no vehicle stands alone.
        MapView mapView = ((MapmyIndiaMapView) map.getView().findViewById(R.id.mapview)).getMapView();
        mapView.setZoom(18);
        mapView.setCenter(vehicle.getPosition());
        // a frame of the map (which places the markers and clusters), then a tap on the vehicle
        mapView.draw(new Canvas(Bitmap.createBitmap(mapView.getWidth(), mapView.getHeight(), Bitmap.Config.ARGB_8888)));
        // toPixels needs the projection that the drawn frame set up. The two events at the same
        // pixel, 50 ms apart, make a tap.
        Point at = mapView.getProjection().toPixels(vehicle.getPosition(), null);
        long down = SystemClock.uptimeMillis();
        mapView.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, at.x, at.y, 0));
        mapView.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, at.x, at.y, 0));
        // The tap opens the marker's info window and the strip below the map, which carries the
        // vehicle's title.
        await("the vehicle strip", () -> map.getView().findViewById(R.id.vehicle_detail_strip).getVisibility() == View.VISIBLE);
        assertTrue(vehicle.isInfoWindowOpen());
        assertEquals(vehicle.getTitle(), ((TextView) map.getView().findViewById(R.id.name_textView_strip)).getText().toString());
        // the time of the vehicle's last position (position_utc), within the replayed last day
        String time = ((TextView) map.getView().findViewById(R.id.time_strip_textView)).getText().toString();
        // The shown text is the failure message; the pattern allows "moments ago" or a count of
        // minutes or hours.
        assertTrue(time, time.matches("(moments|\\d+ (minutes?|hours?)) ago"));
        // The marker's related object is the vehicle id, which both strip buttons pass on as
        // vehicle_id.
        String id = vehicle.getRelatedObject().toString();
        map.getView().findViewById(R.id.directions_button).performClick();
        Intent directions = nextStarted();
        assertEquals(ActivityDirections.class.getName(), directions.getComponent().getClassName());
        assertEquals(id, directions.getStringExtra("vehicle_id"));
        map.getView().findViewById(R.id.profile_button).performClick();
        Intent detail = nextStarted();
        assertEquals(ActivityDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals(id, detail.getStringExtra("vehicle_id"));

        // The menu radio returns the pager to page 0.
        dashboard.findViewById(R.id.menu_radio).performClick();
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void theMapsShowOnceStorageIsAllowedAndStayCoveredWhenRefused() {
        // The controller form of dashboard lets the test pause and resume the activity around each
        // answer.
        ActivityController<ActivityDriverList> controller = dashboard(this, "fleetadmin", "fleet@123");
        View cover = page(controller.get(), FragmentDriverListMap.class).getView().findViewById(R.id.mapOverlayLayout);
        // Until storage is allowed, the map page stays covered.
        assertEquals(View.VISIBLE, cover.getVisibility());
        // ActivityBase's request (code 15) is answered while its prompt has paused the screen
        String[] asked = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        controller.pause();
        // A denied answer, delivered while the activity is paused, leaves the cover in place after
        // resume.
        controller.get().onRequestPermissionsResult(15, asked, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        controller.resume();
        assertEquals(View.VISIBLE, cover.getVisibility());

        controller.pause();
        // The grant is recorded with the app before the answer arrives, so the checks made on
        // resume see it.
        shadowOf(app).grantPermissions(asked);
        controller.get().onRequestPermissionsResult(15, asked, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        controller.resume();
        assertEquals(View.GONE, cover.getVisibility());
        // An ActivityDetail opened afterwards shows its map directly, since the permissions are
        // already granted.
        ActivityDetail detail = open(ActivityDetail.class, new Intent(app, ActivityDetail.class).putExtra("vehicle_id", "5001"));
        assertEquals(View.GONE, detail.findViewById(R.id.mapOverlayLayout).getVisibility());
        assertTrue(detail.findViewById(R.id.mapview).isShown());
    }

    @Test
    public void searchFiltersListAndMapAndShowsTheEmptyState() {
        ActivityDriverList dashboard = dashboard("fleetadmin", "fleet@123");
        FragmentDriverList listPage = page(dashboard, FragmentDriverList.class);
        FragmentDriverListMap map = page(dashboard, FragmentDriverListMap.class);
        RecyclerView list = listPage.getView().findViewById(R.id.home_list_view);
        // The test waits for all five markers, so the map filter is checked against the full set.
        await("the markers", () -> markers(map).size() == 5);
        SearchView search = search(dashboard);

        // Queries are set without submitting. After the main looper is idled, the two-letter "ta"
        // still shows all five rows.
        search.setQuery("ta", false);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(5, list.getAdapter().getItemCount());
        // Three letters filter both pages: only Tata Truck in the list and a single marker on the
        // map.
        search.setQuery("tru", false);
        await("the filtered list", () -> list.getAdapter().getItemCount() == 1);
        assertEquals(List.of("Tata Truck"), names(list));
        await("the filtered map", () -> markers(map).size() == 1);

        // A query matching nothing empties the list, which shows txt_no_result, and the map shows
        // its no-data text.
        search.setQuery("zzz", false);
        await("the empty list", () -> list.getAdapter().getItemCount() == 0);
        TextView empty = listPage.getView().findViewById(R.id.error_text_view);
        assertEquals(dashboard.getString(R.string.txt_no_result), empty.getText().toString());
        await("the map's no-data text", () -> map.getView().findViewById(R.id.txt_error_no_data).getVisibility() == View.VISIBLE);

        // Clearing the query brings back all five rows.
        search.setQuery("", false);
        await("the whole list again", () -> list.getAdapter().getItemCount() == 5);
    }

    @Test
    public void oneActiveVehicleShowsItsPanelInPlaceOfThePages() {
        // ravi's account has one active vehicle, so the dashboard shows that vehicle's panel in
        // place of the pager.
        ActivityDriverList dashboard = open(ActivityDriverList.class, logIn("ravi", "ravi@123"));
        await("the single-vehicle view", () -> dashboard.findViewById(R.id.single_device_view).getVisibility() == View.VISIBLE);

        assertEquals(View.GONE, dashboard.findViewById(R.id.multiple_device_view).getVisibility());
        // the dashboard's toolbar and tabs leave with the pages: the panel's own toolbar is the only one
        assertFalse(dashboard.findViewById(R.id.toolbar_activity_driver_list).isShown());
        assertFalse(dashboard.findViewById(R.id.tabs).isShown());
        // The panel is a FragmentVehicleInfo placed in single_device_view, with vehicle id 5004 in
        // its arguments.
        Fragment panel = dashboard.getSupportFragmentManager().findFragmentById(R.id.single_device_view);
        assertTrue(panel instanceof FragmentVehicleInfo);
        assertEquals("5004", panel.getArguments().getString("vehicle_id"));
    }

    @Test
    public void thePanelsImmobilizerItemSendsTheStandardOutput() {
        ActivityDriverList dashboard = open(ActivityDriverList.class, logIn("ravi", "ravi@123"));
        await("the single-vehicle view", () -> dashboard.findViewById(R.id.single_device_view).getVisibility() == View.VISIBLE);
        Fragment panel = dashboard.getSupportFragmentManager().findFragmentById(R.id.single_device_view);
        Toolbar toolbar = panel.getView().findViewById(R.id.toolbar);
        // The item may be added or made visible only after the panel loads, so the test waits for
        // it to exist and to be visible.
        await("the immobilizer item", () -> toolbar.getMenu().findItem(R.id.action_immobalize) != null
                && toolbar.getMenu().findItem(R.id.action_immobalize).isVisible());
        // Choosing the item asks for the account password in a dialog; verifying with ravi's
        // password starts ActivityImmobilizer.
        toolbar.getMenu().performIdentifierAction(R.id.action_immobalize, 0);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.password_edtxt)).setText("ravi@123");
        dialog.findViewById(R.id.verify_txt).performClick();
        Intent immobilizer = nextStarted();
        assertEquals(ActivityImmobilizer.class.getName(), immobilizer.getComponent().getClassName());
        assertTrue(immobilizer.hasExtra("d_output_1"));
        assertFalse(immobilizer.hasExtra("d_output_2"));
    }

    @Test
    public void aVehicleIdExtraOpensItsDetailOnTop() {
        // A vehicle_id extra on the dashboard's own intent makes it start that vehicle's
        // ActivityDetail on top, while the dashboard itself stays open.
        Intent intent = logIn("fleetadmin", "fleet@123").putExtra("vehicle_id", "5002");
        ActivityDriverList dashboard = open(ActivityDriverList.class, intent);

        Intent detail = nextStarted();
        assertEquals(ActivityDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals("5002", detail.getStringExtra("vehicle_id"));
        assertFalse(dashboard.isFinishing());
    }

    @Test
    public void aSchoolBusAccountGetsTheChildrenPageAndNoPasswordChange() {
        ActivityDriverList dashboard = open(ActivityDriverList.class, logIn("parent", "parent@123"));
        // The wait ends once the children page fragment has a view.
        await("the children page", () -> dashboard.getSupportFragmentManager().getFragments().stream()
                .anyMatch(fragment -> fragment instanceof FragmentSchoolBusList && fragment.getView() != null));
        ViewPager pager = dashboard.findViewById(R.id.view_pager);

        // The parent account gets three pages, the first being the school-bus list, and the drawer
        // hides password change.
        assertEquals(3, pager.getAdapter().getCount());
        assertTrue(((ExplorePagerAdapter) pager.getAdapter()).getItem(0) instanceof FragmentSchoolBusList);
        assertFalse(drawer(dashboard).getMenu().findItem(R.id.nav_change_password).isVisible());
    }

    @Test
    public void drawerShowsTheUserAndOpensWhatEachItemNames() {
        // Development mode, stored before log-in, makes the drawer header show the app-mode label.
        Utils.saveIsDevelopement(app, true);
        ActivityDriverList dashboard = dashboard("fleetadmin", "fleet@123");
        NavigationView drawer = drawer(dashboard);
        View header = drawer.getHeaderView(0);

        assertEquals("Anil Mehra", ((TextView) header.findViewById(R.id.txt_user_name)).getText().toString());
        assertEquals(View.VISIBLE, header.findViewById(R.id.txt_app_mode).getVisibility());
        // The footer title has two spaces before the version.
        assertEquals("current version is  " + Utils.getAppVersion(app), drawer.getMenu().findItem(R.id.version_footer).getTitle().toString());

        drawer.getMenu().performIdentifierAction(R.id.nav_change_password, 0);
        assertEquals(ActivityChangePassword.class.getName(), nextStarted().getComponent().getClassName());
        drawer.getMenu().performIdentifierAction(R.id.nav_rate_the_app, 0);
        assertEquals("market://details?id=com.weldazo.intouch", nextStarted().getDataString());
        drawer.getMenu().performIdentifierAction(R.id.nav_explore, 0);
        assertEquals("market://details?id=com.weldazo.explore", nextStarted().getDataString());
        drawer.getMenu().performIdentifierAction(R.id.nav_feedback, 0);
        // Feedback starts an intent that carries the mail intent in EXTRA_INTENT, as a chooser
        // does; the mail is a SENDTO to a mailto address.
        Intent mail = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals("feedback@support.example", mail.getData().getSchemeSpecificPart());

        // with no store app the Play page opens in the browser
        shadowOf(app).checkActivities(true);
        String web = "https://play.google.com/store/apps/details?id=com.weldazo.maps";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        // checkActivities(true) makes Robolectric refuse intents that nothing handles. A browser
        // registered only for this web address leaves the market link unresolved and lets the web
        // one start.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        drawer.getMenu().performIdentifierAction(R.id.nav_maps, 0);
        assertEquals(web, nextStarted().getDataString());
    }

    @Test
    public void myGeofencesShowsOnlyWhenTheFlagsAllow() {
        ActivityDriverList dashboard = dashboard("fleetadmin", "fleet@123");
        MenuItem geofences = drawer(dashboard).getMenu().findItem(R.id.nav_my_geofences);
        // fleetadmin's last vehicle, a work-mate phone, lacks the tracking feature (3) that sets IS_ENTITY_ONE
        assertTrue(geofences.isVisible());
        // The item opens ActivityManageAlarm with the boolean extra keyed "false" set to true.
        drawer(dashboard).getMenu().performIdentifierAction(R.id.nav_my_geofences, 0);
        Intent intent = nextStarted();
        assertEquals(ActivityManageAlarm.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("false", false));

        // IS_ENTITY_ONE is a static flag. Setting it directly and calling checkForGeozoneMenu
        // again hides the item without a new log-in.
        FleetApplication.IS_ENTITY_ONE = true;
        dashboard.checkForGeozoneMenu();
        assertFalse(geofences.isVisible());
    }

    @Test
    public void logOutAfterConfirmingClearsTheUserAndGoesToSplash() {
        ActivityDriverList dashboard = dashboard("fleetadmin", "fleet@123");
        // Log-out asks for confirmation. The dialog's positive button clears the stored token,
        // starts SplashActivity and finishes the dashboard.
        drawer(dashboard).getMenu().performIdentifierAction(R.id.nav_Logout, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_button).performClick();

        assertEquals(SplashActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(dashboard.isFinishing());
        assertNull(UserPreference.getUser(app).getToken());
    }

    /**
     * Instance shortcut for the static helper; it returns the activity rather than its controller.
     */
    private ActivityDriverList dashboard(String username, String password) {
        return dashboard(this, username, password).get();
    }

    /** Logs in as a user does and opens the dashboard the log-in screen starts, once its list is filled. */
    static ActivityController<ActivityDriverList> dashboard(AppTestSupport test, String username, String password) {
        Intent intent = test.logIn(username, password);
        // Checks that the log-in screen would go to the dashboard for this account, then builds
        // the dashboard from that same intent.
        assertEquals(ActivityDriverList.class.getName(), intent.getComponent().getClassName());
        // setup() takes the activity through create, start and resume.
        ActivityController<ActivityDriverList> controller = Robolectric.buildActivity(ActivityDriverList.class, intent).setup();
        ActivityDriverList dashboard = controller.get();
        // The list is ready when its adapter exists and every item has a bound row on screen.
        await("the vehicle list", () -> {
            FragmentDriverList list = page(dashboard, FragmentDriverList.class);
            RecyclerView view = list == null || list.getView() == null ? null : list.getView().findViewById(R.id.home_list_view);
            return view != null && view.getAdapter() != null && view.getChildCount() == view.getAdapter().getItemCount();
        });
        // The map tests also need this flag, which the app sets once the positions are stored.
        await("the positions stored", () -> FleetApplication.getInstance().is_position_data());
        return controller;
    }

    /**
     * Returns the first attached fragment of the given type, or null while none is attached yet;
     * callers that may see it arrive late wrap it in await.
     */
    static <T extends Fragment> T page(ActivityDriverList dashboard, Class<T> type) {
        for (Fragment fragment : dashboard.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    static List<String> names(RecyclerView list) {
        // All rows must be attached with no layout pending, since findViewHolderForAdapterPosition
        // returns null for a row that isn't; the five vehicles fit the configured screen.
        await("the rows", () -> list.getAdapter() != null && list.getChildCount() == list.getAdapter().getItemCount() && !list.isLayoutRequested());
        List<String> names = new ArrayList<>();
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            View row = list.findViewHolderForAdapterPosition(position).itemView;
            names.add(((TextView) row.findViewById(R.id.name_textView)).getText().toString());
        }
        return names;
    }

    private static List<Marker> markers(FragmentDriverListMap map) {
        MapmyIndiaMapView view = map.getView().findViewById(R.id.mapview);
        // The loop runs over a copy of the overlay list, so overlays added or removed meanwhile
        // don't disturb it, and it returns a copy of the clusterer's items. With no clusterer yet
        // it returns an empty list, so size-based awaits keep polling.
        for (BaseOverlay overlay : new ArrayList<>(view.getMapView().getOverlays())) {
            if (overlay instanceof MarkerClusterer) {
                return new ArrayList<>(((MarkerClusterer) overlay).getItems());
            }
        }
        return new ArrayList<>();
    }

    private static SearchView search(ActivityDriverList dashboard) {
        Toolbar toolbar = dashboard.findViewById(R.id.toolbar_activity_driver_list);
        // The search item exists only once the toolbar menu is inflated; expanding it creates the
        // SearchView that is returned.
        await("the search item", () -> toolbar.getMenu().findItem(R.id.menu_search_driver) != null);
        MenuItem item = toolbar.getMenu().findItem(R.id.menu_search_driver);
        item.expandActionView();
        return (SearchView) item.getActionView();
    }

    private static NavigationView drawer(ActivityDriverList dashboard) {
        return dashboard.findViewById(R.id.nav_view);
    }
}
