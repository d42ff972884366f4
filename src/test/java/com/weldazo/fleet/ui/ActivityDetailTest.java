/*
 * Robolectric tests drive the vehicle detail, ActivityDetail with its FragmentVehicleInfo and live
 * map, against StandInServer and the map services pointed at it. Each test logs in through the
 * login module, then loads vehicles and positions into the provider, then opens the detail for one
 * vehicle id. The tests read the fragment's views, press its buttons and menu items, and check the
 * started intents, the requests in sent and the provider rows. Some tests pass responses straight
 * into the fragment's callbacks. Helpers search the view tree without entering the live map's
 * container, find a vehicle's marker and wait for address look-ups to settle.
 */
package com.weldazo.fleet.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.weldazo.MapView;
import com.weldazo.fleet.listeners.VehiclePositionIntouchListener;
import com.weldazo.fleet.model.activity_drive_model.DriveResponseIntouch;
import com.weldazo.fleet.model.alertdata.AlertDataResponseAll;
import com.weldazo.fleet.model.vehiclepositions.ResponseVehiclePositionInTouch;
import com.weldazo.fleet.modules.VehiclePositionsIntouch;
import com.weldazo.fleet.ui.fragments.FragmentDriverList;
import com.weldazo.fleet.ui.fragments.FragmentLivePositionMap;
import com.weldazo.fleet.ui.fragments.FragmentVehicleInfo;
import com.weldazo.fleet.utils.Stop;
import com.weldazo.fleet.utils.UserPreference;
import com.weldazo.fleet.utils.Utils;
import com.weldazo.intouch.R;
import com.weldazo.layers.Marker;
import com.weldazo.safemate.provider.allvehicleposition.AllVehiclePositionContentValues;
import com.weldazo.safemate.provider.allvehicleposition.AllVehiclePositionCursor;
import com.weldazo.safemate.provider.allvehicleposition.AllVehiclePositionSelection;
import com.weldazo.services.api.MapmyIndiaService;
import com.weldazo.services.api.reversegeocode.MapmyIndiaReverseGeoCode;
import com.weldazo.stubs.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;

/**
 * The vehicle detail (ActivityDetail hosting FragmentVehicleInfo and its live map), its buttons and
 * menu, the ETA strip and the immobilizer, against the stand-in backend and map services. The
 * provider rows come from the vehicles and positions calls as the dashboard loads them.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityDetailTest extends AppTestSupport {

    @Before
    public void useTheStandIns() {
        // The server is reset before each test, so every test starts from the same data.
        StandInServer.reset();
        // The map services base URL is set from a system property before any screen opens, so
        // their calls reach the server's mapservices path.
        System.setProperty(MapmyIndiaService.BASE_URL_SETTING, StandInServer.baseUrl() + "/mapservices/");
        storeStandInUrls();
    }

    @Test
    public void dashboardTapOpensTheDetailWithTheLiveState() {
        logInAndLoad("fleetadmin", "fleet@123");
        ActivityDriverList dashboard = open(ActivityDriverList.class, new Intent(app, ActivityDriverList.class));
        // The dashboard adds its list fragment and inflates its view later, so the wait checks for
        // both.
        await("the list page", () -> page(dashboard) != null && page(dashboard).getView() != null);
        RecyclerView list = page(dashboard).getView().findViewById(R.id.home_list_view);
        // This user's list has five vehicles; the row is searched only once all are in the
        // adapter.
        await("the vehicle list", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 5);
        itemView(list, "Swift Dzire").performClick();
        Intent intent = nextStarted();
        assertEquals(ActivityDetail.class.getName(), intent.getComponent().getClassName());
        assertEquals("5001", intent.getStringExtra("vehicle_id"));

        // The detail is opened with the very intent the list row started.
        FragmentVehicleInfo info = info(open(ActivityDetail.class, intent));
        // Waiting for the drives request lets the fragment finish its first load before its views
        // are read.
        await("today's drives asked for", () -> sentTo("/entities/5001/drives"));
        AllVehiclePositionCursor row = row("5001");
        assertEquals("Swift Dzire", text(info, R.id.name_textView));
        assertEquals("SWIFT DZIRE", text(info, R.id.title));
        assertEquals("DL 3C AB 1234", text(info, R.id.registration_top_textView));
        // The top address is the one stored in the provider row, so no lookup is needed here.
        assertEquals(row.getAddress(), text(info, R.id.address_top_textView));
        assertTrue(text(info, R.id.speed_text_view).startsWith("Speed\n"));
        // The battery text is "Battery" and a newline, then a decimal number and " V", for example
        // "Battery\n12.6 V".
        assertTrue(text(info, R.id.battery_text_view).matches("Battery\n[0-9.]+ V"));
        assertEquals("OBD tracker is connected", text(info, R.id.message_textView_strip));
        // the last alarm of the position row (a geofence crossing in the data) fills the strip
        assertEquals(View.VISIBLE, view(info, R.id.alarm_info_strip).getVisibility());
        assertFalse(text(info, R.id.info_alarm_title).isEmpty());
        // dealer data is kept for the car-care screens
        await("dealer data", () -> !Utils.getDealerData(app, "5001").isEmpty());
        assertTrue(sentTo("/entities/5001/alerts/unplugged"));
        // the live map shows the vehicle's marker at the row's position
        Marker marker = vehicleMarker("5001");
        assertEquals(row.getLatitude(), marker.getPosition().getLatitude(), 1e-6);
        assertEquals(row.getLongitude(), marker.getPosition().getLongitude(), 1e-6);
        row.close();
    }

    @Test
    public void addressIsReverseGeocodedWhenThePositionHasNoneAndTheMarkerFollowsNewPositions() {
        logInAndLoad("fleetadmin", "fleet@123");
        // Only the columns put here are updated: an empty address and a fixed position make the
        // screen look the address up.
        AllVehiclePositionContentValues noAddress = new AllVehiclePositionContentValues();
        noAddress.putAddress("");
        noAddress.putLatitude(28.6129).putLongitude(77.2295);
        noAddress.update(app.getContentResolver(), new AllVehiclePositionSelection().vehicleId("5001"));

        FragmentVehicleInfo info = openDetail("5001");
        await("the reverse-geocoded address", () -> text(info, R.id.address_top_textView).contains("India Gate"));
        // the screen looks the address up once as it opens and again when its loader delivers: let both answer
        awaitAddressLookups(info);
        // The address still comes from the reverse geocode after every look-up has answered, so a
        // later answer did not replace it.
        assertTrue(text(info, R.id.address_top_textView).contains("India Gate"));
        assertTrue(sentTo("/entities/5001/alerts/unplugged"));

        // a new position where no place is near: the marker follows it, the address falls back to the coordinates
        AllVehiclePositionContentValues moved = new AllVehiclePositionContentValues();
        // The new position has no place near it, so the reverse geocode cannot name it.
        moved.putLatitude(20.5).putLongitude(80.25);
        moved.update(app.getContentResolver(), new AllVehiclePositionSelection().vehicleId("5001"));
        // An exact == works because 20.5 and 80.25 are exact binary fractions, stored and read
        // back unchanged.
        await("the marker at the new position", () -> vehicleMarker("5001").getPosition().getLatitude() == 20.5);
        assertEquals(80.25, vehicleMarker("5001").getPosition().getLongitude(), 1e-9);
        // The fallback shows latitude and longitude with degrees and hemisphere letters, for
        // example "20.5° N, 80.25° E".
        await("the coordinates as the address", () -> text(info, R.id.address_top_textView).equals("20.5° N, 80.25° E"));
        // today's drives are asked for once in five minutes, however often the position changes
        assertEquals(1, sent.stream().filter(request -> request.getUrl().contains("/entities/5001/drives")).count());
    }

    @Test
    public void unpluggedAlarmOfTheLastTwoHoursMarksTheMap() {
        logInAndLoad("fleetadmin", "fleet@123");
        FragmentVehicleInfo info = openDetail("5001");
        View mapArea = view(info, R.id.map_area_view);
        // Seconds, to match the alert timestamps below.
        long now = System.currentTimeMillis() / 1000;
        // the unplugged alerts of the day: an unplugging three hours ago and another alarm just now leave the map as it is
        info.onVehicleAlarmLogResponse(unplugged("{'type':'23','timestamp':'" + (now - 3 * 3600) + "'},"
                + "{'type':'22','timestamp':'" + (now - 60) + "'}"));
        assertFalse(isSos(mapArea));
        // A type 23 alarm from 3600 seconds ago falls inside the two hours, so the map area turns
        // to the SOS background.
        info.onVehicleAlarmLogResponse(unplugged("{'type':'23','timestamp':'" + (now - 3 * 3600) + "'},"
                + "{'type':'23','timestamp':'" + (now - 3600) + "'}"));
        assertTrue(isSos(mapArea));
    }

    @Test
    public void buttonsAndShareOpenTheirScreensForTheVehicle() {
        logInAndLoad("fleetadmin", "fleet@123");
        FragmentVehicleInfo info = openDetail("5001");
        ActivityDetail activity = (ActivityDetail) info.getActivity();

        // Each button must start its screen with vehicle 5001 and device type "2".
        click(info, R.id.activity_button);
        assertVehicleScreen(ActivityTimeline.class, "2");
        click(info, R.id.car_alarms_button);
        assertVehicleScreen(ActivityAlarms.class, "2");
        click(info, R.id.directions_button);
        assertVehicleScreen(ActivityDirections.class, "2");
        // The stats button opens the same directions screen as the directions button.
        click(info, R.id.car_stats);
        assertVehicleScreen(ActivityDirections.class, "2");
        click(info, R.id.alarm_info_strip);
        // The alarm strip opens the alarm map with the alarm's type, here 2.
        assertEquals(2, assertVehicleScreen(ActivityAlarmMap.class, "2").getIntExtra("type", -1));
        // today's drives as their answer brings them (early in the day the stand-in has none yet)
        info.onVehicleReportResponse(new Gson().fromJson("{\"data\":[{\"id\":\"1\",\"distance\":\"9.5\"}]}", DriveResponseIntouch.class));
        // The fed distance "9.5" is shown with " Km" appended.
        assertEquals("9.5 Km", text(info, R.id.distance_text_view));
        click(info, R.id.car_care_button);
        // Car care is not checked for a device type. It gets is_bus_admin false and the drives
        // just fed in.
        Intent carCare = assertVehicleScreen(ActivityCarCare.class, null);
        assertFalse(carCare.getBooleanExtra("is_bus_admin", true));
        assertFalse(carCare.getParcelableArrayListExtra("drives").isEmpty());

        click(info, R.id.appSettingsBtn);
        Intent settings = nextStarted();
        // The settings intent targets this app's package through a "package" URI.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals(Uri.fromParts("package", app.getPackageName(), null), settings.getData());

        // without the phone permission there is only a toast; with it the support number is called
        shadowOf(app).denyPermissions(Manifest.permission.CALL_PHONE);
        click(info, R.id.callSupportBtn);
        // With the permission denied, no activity is started at all.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(app.getString(R.string.call_permission_error), ShadowToast.getTextOfLatestToast());
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        click(info, R.id.callSupportBtn);
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // With the permission granted, the call goes to the support number held in the string
        // resources.
        assertEquals(Uri.parse(app.getString(R.string.call_support)), call.getData());

        AllVehiclePositionCursor row = row("5001");
        assertTrue(shadowOf(activity).getOptionsMenu().findItem(R.id.action_share).isVisible());
        shadowOf(activity).clickMenuItem(R.id.action_share);
        Intent share = nextStarted();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text is composed from the row's coordinates followed by zoom 17.
        assertEquals("Location of Swift Dzire is :https://maps.mapmyindia.com/@" + row.getLatitude() + ","
                + row.getLongitude() + ",17", share.getStringExtra(Intent.EXTRA_TEXT));
        row.close();
    }

    @Test
    public void aDeviceThatHasNeverReportedIsCoveredWithTheCallSupportOverlay() {
        logInAndLoad("dispatcher", "dispatch@123");
        FragmentVehicleInfo pickup = openDetail("5007");
        // Vehicle 5007 in the dispatcher's data must show the full-screen overlay with its
        // call-support button.
        await("the overlay", () -> view(pickup, R.id.fullScreenOverlayLayout).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, view(pickup, R.id.callSupportBtn).getVisibility());
        FragmentVehicleInfo reporting = openDetail("5001");
        // A vehicle with a live state hides the overlay; the wait ends when its status strip has
        // text.
        await("the live state", () -> text(reporting, R.id.message_textView_strip).length() > 0);
        assertEquals(View.GONE, view(reporting, R.id.fullScreenOverlayLayout).getVisibility());
    }

    @Test
    public void peopleAndSafemateDevicesOpenThePeopleScreens() {
        logInAndLoad("fleetadmin", "fleet@123");
        FragmentVehicleInfo workMate = openDetail("5006");
        // Vehicle 5006 shows the people layout; each of its buttons opens a people screen for
        // 5006.
        assertEquals(View.VISIBLE, view(workMate, R.id.info_container_people).getVisibility());
        click(workMate, R.id.activity_button_people);
        assertVehicleScreen(ActivityPeopleActivity.class, null, "5006");
        click(workMate, R.id.people_detail_button);
        assertVehicleScreen(ActivityPeopleDetails.class, null, "5006");
        click(workMate, R.id.people_task_button);
        assertVehicleScreen(ActivityPeopleTask.class, null, "5006");
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        click(workMate, R.id.callSupportPeopleBtn);
        assertEquals(Intent.ACTION_CALL, nextStarted().getAction());

        // Logging in again within the test replaces the stored user and reloads the provider.
        logInAndLoad("ravi", "ravi@123");
        FragmentVehicleInfo safemate = openDetail("5004");
        // Vehicle 5004 shows the safemate buttons. There the car-care button opens people details
        // rather than car care.
        assertEquals(View.VISIBLE, view(safemate, R.id.car_care_button_layout_safemate).getVisibility());
        click(safemate, R.id.car_care_button);
        assertVehicleScreen(ActivityPeopleDetails.class, null, "5004");
        click(safemate, R.id.car_care_button_safemate);
        assertVehicleScreen(ActivitySafemateDetails.class, null, "5004");
    }

    @Test
    public void etaStripShowsTheDistanceToTheStoredStopAndDeleteRemovesIt() {
        logInAndLoad("fleetadmin", "fleet@123");
        Stop stop = new Stop();
        stop.setName("India Gate");
        stop.setLocation(28.6129, 77.2295);
        // The stop is stored as JSON under vehicle 5001 before the detail opens, so the ETA strip
        // reads it on start.
        Utils.saveEtaData(app, new Gson().toJson(stop), "5001");

        FragmentVehicleInfo info = openDetail("5001");
        View strip = view(info, R.id.eta_strip_relative_layout);
        // The distance matrix answer arrives asynchronously; the strip is checked once the
        // distance ends in " Km".
        await("the distance matrix answer", () -> text(info, R.id.eta_distance).endsWith(" Km"));
        assertEquals(View.VISIBLE, strip.getVisibility());
        assertEquals("India Gate", text(info, R.id.eta_to));
        assertFalse(text(info, R.id.eta_time).isEmpty());

        // The delete item is an action view, so its own view is clicked rather than the menu item.
        View delete = shadowOf(info.getActivity()).getOptionsMenu().findItem(R.id.menu_delete).getActionView();
        delete.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Delete Destination?", ((TextView) dialog.findViewById(R.id.content_title)).getText().toString());
        dialog.findViewById(R.id.positive_button).performClick();
        // Confirming clears the stored stop to an empty string at once. The strip then slides away
        // and the delete item is hidden.
        assertEquals("", Utils.getEtaData(app, "5001"));
        await("the strip to slide away", () -> strip.getVisibility() == View.GONE);
        assertFalse(shadowOf(info.getActivity()).getOptionsMenu().findItem(R.id.menu_delete).isVisible());
    }

    @Test
    public void immobilizeNeedsTheStoredPasswordThenSwitchesTheOutput() {
        logInAndLoad("fleetadmin", "fleet@123");
        FragmentVehicleInfo info = openDetail("5001");
        ActivityDetail detail = (ActivityDetail) info.getActivity();

        // The menu item asks for the password in a dialog. A wrong password only shows a toast and
        // starts nothing.
        shadowOf(detail).clickMenuItem(R.id.action_immobalize);
        enterPassword("fleet@12");
        assertEquals("Incorrect password", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
        enterPassword("fleet@123");
        Intent intent = assertVehicleScreen(ActivityImmobilizer.class, "2");
        // Output 1 is currently 0, and no output 2 extra is sent for this device.
        assertEquals(0, intent.getIntExtra("d_output_1", -1));
        assertFalse(intent.hasExtra("d_output_2"));

        ActivityImmobilizer immobilizer = open(ActivityImmobilizer.class, intent);
        assertEquals("Standard Immobilizer", immobilizer.getSupportActionBar().getTitle());
        assertEquals(app.getString(R.string.activate_immobalizer), ((TextView) immobilizer.findViewById(R.id.activate_txt)).getText().toString());
        hold(immobilizer);
        // The command's answer arrives as a toast whose text starts with "Immobilization
        // triggered".
        await("the command's answer", () -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().startsWith("Immobilization triggered"));
        assertTrue(sentTo("/entities/command"));

        // the next positions carry the switched output, so the next command releases it
        refreshPositions();
        AtomicReference<Intent> next = new AtomicReference<>();
        // Each poll goes through the menu and password again for a fresh intent. The loop ends
        // once that intent carries output 1 as 1.
        await("the switched output in the detail", () -> {
            shadowOf(detail).clickMenuItem(R.id.action_immobalize);
            enterPassword("fleet@123");
            next.set(nextStarted());
            return next.get().getIntExtra("d_output_1", -1) == 1;
        });
        ActivityImmobilizer release = open(ActivityImmobilizer.class, next.get());
        // With output 1 set, the button text switches to the releasing string.
        assertEquals(app.getString(R.string.activate_mobalizer), ((TextView) release.findViewById(R.id.activate_txt)).getText().toString());
    }

    @Test
    public void delayedImmobilizeOfADeviceWithoutOutputsIsRefused() {
        logInAndLoad("fleetadmin", "fleet@123");
        FragmentVehicleInfo info = openDetail("5006");
        // Vehicle 5006 shows delayed immobilize; its intent has device type "8", output 2 as 0 and
        // no output 1.
        assertTrue(shadowOf(info.getActivity()).getOptionsMenu().findItem(R.id.action_delayed_immobalize).isVisible());
        shadowOf(info.getActivity()).clickMenuItem(R.id.action_delayed_immobalize);
        enterPassword("fleet@123");
        Intent intent = assertVehicleScreen(ActivityImmobilizer.class, "8", "5006");
        assertEquals(0, intent.getIntExtra("d_output_2", -1));
        assertFalse(intent.hasExtra("d_output_1"));

        ActivityImmobilizer immobilizer = open(ActivityImmobilizer.class, intent);
        assertEquals("Delayed Immobilizer", immobilizer.getSupportActionBar().getTitle());
        hold(immobilizer);
        await("the command", () -> sentTo("/entities/command"));
        // The delayed command is sent with "type=9" in its body.
        assertTrue(sent.stream().anyMatch(request -> request.getUrl().endsWith("/entities/command")
                && new String(body(request)).contains("type=9")));
        // the stand-in refuses it (the work-mate has no outputs): no result text, the screen stays
        idle(3000);
        // Three real seconds later there is still no toast and the screen stays open.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(immobilizer.isFinishing());
    }

    @Test
    public void logOutClearsTheUserAndReturnsToSplash() {
        logInAndLoad("fleetadmin", "fleet@123");
        FragmentVehicleInfo info = openDetail("5001");
        info.logoutFromMenu();
        // Confirming logout starts the splash screen, finishes the detail, drops the token and
        // empties the positions table.
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_button).performClick();
        assertEquals(SplashActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(info.getActivity().isFinishing());
        assertNull(UserPreference.getUser(app).getToken());
        assertEquals(0, new AllVehiclePositionSelection().query(app.getContentResolver()).getCount());
    }

    // ------------------------------------------------------------------------------------------

    /** Logs in as ActivityLoginInTouch does (the user stored), then loads the vehicles and positions into the provider. */
    private void logInAndLoad(String username, String password) {
        logInThroughModule(app, username, password);
        // Positions are fetched after the vehicles, as the sync does.
        loadVehicles(app);
        refreshPositions();
    }

    /** The positions call as the sync runs it: the positions newer than the stored ones go into the provider. */
    private void refreshPositions() {
        // reply takes either the response or the error message, so the wait ends on whichever
        // answer comes.
        AtomicReference<Object> reply = new AtomicReference<>();
        VehiclePositionsIntouch.getInstance(app).getVehiclePositions(new VehiclePositionIntouchListener() {
            public void onVehiclePositionResponse(ResponseVehiclePositionInTouch response, boolean isLastCall, int vendorCount) { reply.set(response); }
            public void onError(String message) { reply.set(message); }
            public void onLogOut(boolean shouldLogOut) { }
        });
        await("the positions", () -> reply.get() != null);
    }

    private static FragmentDriverList page(ActivityDriverList dashboard) {
        // Returns the first attached FragmentDriverList, or null while the dashboard has not added
        // it.
        for (Fragment fragment : dashboard.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FragmentDriverList) {
                return (FragmentDriverList) fragment;
            }
        }
        return null;
    }

    private FragmentVehicleInfo openDetail(String vehicleId) {
        return info(open(ActivityDetail.class, new Intent(app, ActivityDetail.class).putExtra("vehicle_id", vehicleId)));
    }

    private static FragmentVehicleInfo info(ActivityDetail activity) {
        // The fragment is looked up by its simple class name as tag and must be present.
        FragmentVehicleInfo info = (FragmentVehicleInfo) activity.getSupportFragmentManager()
                .findFragmentByTag(FragmentVehicleInfo.class.getSimpleName());
        assertNotNull(info);
        return info;
    }

    private AllVehiclePositionCursor row(String vehicleId) {
        // The cursor is left on the first row and the caller closes it.
        AllVehiclePositionCursor cursor = new AllVehiclePositionSelection().vehicleId(vehicleId).query(app.getContentResolver());
        assertTrue(cursor.moveToFirst());
        return cursor;
    }

    private static String text(FragmentVehicleInfo info, int id) {
        return ((TextView) view(info, id)).getText().toString();
    }

    private static void click(FragmentVehicleInfo info, int id) {
        view(info, id).performClick();
    }

    /** The fragment's own view (the live map inside it has a hidden strip with the same ids). */
    private static View view(FragmentVehicleInfo info, int id) {
        // Fails the test when no view in the fragment has the id.
        View found = find(info.getView(), candidate -> candidate.getId() == id);
        assertNotNull(found);
        return found;
    }

    private static byte[] body(com.android.volley.Request<?> request) {
        try {
            // getBody declares the checked AuthFailureError. Wrapping it in an AssertionError lets
            // lambdas call this helper.
            return request.getBody();
        } catch (com.android.volley.AuthFailureError e) {
            throw new AssertionError(e);
        }
    }

    /** Presses the button and keeps it down: the countdown sends the command after ten seconds. */
    private static void hold(ActivityImmobilizer immobilizer) {
        // Only ACTION_DOWN is dispatched and no ACTION_UP follows, so the button stays pressed
        // while its countdown runs.
        immobilizer.findViewById(R.id.button_long_press).dispatchTouchEvent(MotionEvent.obtain(
                SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));
    }

    private void enterPassword(String password) {
        // The latest dialog is the password dialog the menu click just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.password_edtxt)).setText(password);
        dialog.findViewById(R.id.verify_txt).performClick();
    }

    private Intent assertVehicleScreen(Class<?> screen, String deviceType) {
        // Vehicle 5001 unless another id is given.
        return assertVehicleScreen(screen, deviceType, "5001");
    }

    /** The next started screen, with the vehicle id (and the device type when given) it was sent. */
    private Intent assertVehicleScreen(Class<?> screen, String deviceType, String vehicleId) {
        Intent intent = nextStarted();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(vehicleId, intent.getStringExtra("vehicle_id"));
        if (deviceType != null) {
            assertEquals(deviceType, intent.getStringExtra("device_type"));
        }
        return intent;
    }

    /** Waits until the detail's row loader has delivered and every reverse-geocode call has been answered. */
    private static void awaitAddressLookups(FragmentVehicleInfo info) {
        // The request at 0, 0 is only built and cloned, never run. It serves to reach the
        // OkHttpClient behind its Retrofit, whose dispatcher counts running and queued calls.
        MapmyIndiaReverseGeoCode probe = MapmyIndiaReverseGeoCode.builder().setLocation(0, 0).build();
        probe.cloneCall();
        Dispatcher calls = ((OkHttpClient) probe.getRetrofit().callFactory()).dispatcher();
        // The wait ends when no loader runs and the dispatcher has no running or queued calls.
        await("the address look-ups", () -> !LoaderManager.getInstance(info.requireActivity()).hasRunningLoaders()
                && calls.runningCallsCount() == 0 && calls.queuedCallsCount() == 0);
        // The main looper is idled once more, so callbacks posted by the last answers run before
        // the test reads the address.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The marker the live map draws for the vehicle. */
    private static Marker vehicleMarker(String vehicleId) {
        // The live map fragment is reached through its static instance. Its markers are matched by
        // related object equal to the vehicle id.
        MapView map = (MapView) find(FragmentLivePositionMap.sFragmentLivePositionMap.getView(), view -> view instanceof MapView);
        return map.getOverlays().stream().filter(overlay -> overlay instanceof Marker
                && vehicleId.equals(((Marker) overlay).getRelatedObject())).map(overlay -> (Marker) overlay)
                .findFirst().orElseThrow(() -> new AssertionError("no marker for " + vehicleId));
    }

    private static AlertDataResponseAll unplugged(String alerts) {
        // Single quotes become double quotes, so the alerts can be written inline, as in
        // {'data':[{'type':'23'}]}.
        return new Gson().fromJson(("{'data':[" + alerts + "]}").replace('\'', '"'), AlertDataResponseAll.class);
    }

    private static boolean isSos(View mapArea) {
        // The map area is taken as marked when its background was created from the SOS gradient
        // resource.
        return shadowOf(mapArea.getBackground()).getCreatedFromResId() == R.drawable.sos_gradient_drawable;
    }

    /** Runs the main looper for the given real time, so that answers on their way arrive. */
    private static void idle(long millis) {
        // Wall-clock end time: idle(3000) returns once three real seconds have passed.
        long end = System.currentTimeMillis() + millis;
        await("time to pass", () -> System.currentTimeMillis() > end);
    }

    /** The first view that matches, leaving out the live map's own views. */
    private static View find(View view, Predicate<View> matches) {
        // Pre-order and depth-first: the root itself can match, and the first match found is
        // returned.
        if (matches.test(view)) {
            return view;
        }
        // Groups with the map container's id are not entered, so the map's views with the same ids
        // are never returned.
        if (view instanceof ViewGroup && view.getId() != R.id.maps_fragment_container) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), matches);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The list's row that shows the text, scrolled into view. */
    private static View itemView(RecyclerView list, String text) {
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            // Each position is scrolled to and given 100 ms to lay out. Every attached child is
            // then checked, since the matching row may be any of them.
            list.scrollToPosition(position);
            idle(100);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (containsText(list.getChildAt(i), text)) {
                    return list.getChildAt(i);
                }
            }
        }
        // Fails when no row shows the text after every position was tried.
        throw new AssertionError("no row shows " + text);
    }

    private static boolean containsText(View view, String text) {
        // True when any TextView in the subtree shows exactly the text.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (containsText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
