/*
 * Opens ActivityDirections for vehicle 5001 against StandInServer and checks each way the screen
 * picks its end points, asks for a route and shows the answer. Before each test the app logs in,
 * loads the vehicles and fetches positions. The test then reads the vehicle's stored position, so
 * every expected point can be given as an offset from it. The device fix lives in the static
 * FleetApplication.latitude and longitude: tests set it before opening the screen, and the
 * teardown puts it back to zero, which the screen reads as no fix. Helpers read labels, reach the
 * map view, compare points, wait a fixed time and choose a place from the search suggestions.
 */
package com.weldazo.fleet.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.weldazo.MapView;
import com.weldazo.MapmyIndiaMapView;
import com.weldazo.fleet.listeners.DealerAllListener;
import com.weldazo.fleet.listeners.LiveChildListener;
import com.weldazo.fleet.listeners.VehiclePositionIntouchListener;
import com.weldazo.fleet.model.ResponseDealerModel;
import com.weldazo.fleet.model.login.User;
import com.weldazo.fleet.model.vehiclepositions.ResponseVehiclePositionInTouch;
import com.weldazo.fleet.modules.GetDealerDataModule;
import com.weldazo.fleet.modules.GetGeofenceModule;
import com.weldazo.fleet.modules.GetLiveChildModule;
import com.weldazo.fleet.modules.VehiclePositionsIntouch;
import com.weldazo.fleet.utils.FleetApplication;
import com.weldazo.fleet.utils.Stop;
import com.weldazo.fleet.utils.UserPreference;
import com.weldazo.fleet.utils.Utils;
import com.weldazo.intouch.R;
import com.weldazo.layers.BaseOverlay;
import com.weldazo.layers.PathOverlay;
import com.weldazo.safemate.provider.allvehicleposition.AllVehiclePositionCursor;
import com.weldazo.safemate.provider.allvehicleposition.AllVehiclePositionSelection;
import com.weldazo.services.api.MapmyIndiaService;
import com.weldazo.stubs.StandInServer;
import com.weldazo.util.GeoPoint;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

/** Directions to a vehicle or its dealer, with place search, the route on the map and its steps. */
@RunWith(RobolectricTestRunner.class)
public class ActivityDirectionsTest extends AppTestSupport {

    /** Where vehicle 5001 is now, as the provider holds it. */
    private double vehicleLatitude;
    private double vehicleLongitude;

    /**
     * Order matters here: the base URL is set before anything reads it, log-in comes before the
     * vehicle and position calls that need its user, and the position fetch must finish before the
     * provider is queried.
     */
    @Before
    public void logInAndLoadVehicles() {
        StandInServer.reset();
        // Set again before every test, so a test that points the URL elsewhere (the failing-call
        // test does) doesn't carry it into the next one.
        System.setProperty(MapmyIndiaService.BASE_URL_SETTING, StandInServer.baseUrl() + "/mapservices/");
        storeStandInUrls();
        logInThroughModule(app, "fleetadmin", "fleet@123");
        loadVehicles(app);
        AtomicReference<Object> reply = new AtomicReference<>();
        // The listener stores the response or the error message, and either one ends the wait
        // below; a failed fetch then shows up as the failed moveToFirst assertion.
        VehiclePositionsIntouch.getInstance(app).getVehiclePositions(new VehiclePositionIntouchListener() {
            public void onVehiclePositionResponse(ResponseVehiclePositionInTouch response, boolean isLastCall, int vendorCount) { reply.set(response); }
            public void onError(String message) { reply.set(message); }
            public void onLogOut(boolean shouldLogOut) { }
        });
        await("positions", () -> reply.get() != null);
        AllVehiclePositionCursor cursor = new AllVehiclePositionSelection().vehicleId("5001").query(app.getContentResolver());
        assertTrue(cursor.moveToFirst());
        // Every expected point in the tests is an offset from this stored position, so the checks
        // hold wherever the position data puts the vehicle.
        vehicleLatitude = cursor.getLatitude();
        vehicleLongitude = cursor.getLongitude();
        cursor.close();
    }

    @After
    public void forgetTheFix() {
        // Zero is what the screen reads as no fix (the no-fix test sees an empty start field), so
        // a fix left here by one test would change the next.
        FleetApplication.latitude = 0;
        FleetApplication.longitude = 0;
    }

    /** As FragmentVehicleInfo's directions button opens it. */
    private ActivityDirections openForVehicle() {
        return open(ActivityDirections.class, new Intent(app, ActivityDirections.class)
                .putExtra("vehicle_id", "5001").putExtra("device_type", "2"));
    }

    /**
     * Both overloads read a TextView's text by id: this one from the activity, the other from a
     * page view such as a step in the pager.
     */
    private static String text(ActivityDirections activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * The activity holds a MapmyIndiaMapView wrapper; the overlays and the map centre live on the
     * MapView inside it.
     */
    private static MapView map(ActivityDirections activity) {
        return ((MapmyIndiaMapView) activity.findViewById(R.id.directions_mapView)).getMapView();
    }

    private static void assertAt(double latitude, double longitude, GeoPoint point) {
        // A tolerance of 1e-5 degrees is about a metre of latitude, so the route's points must
        // match almost exactly.
        assertEquals(latitude, point.getLatitude(), 1e-5);
        assertEquals(longitude, point.getLongitude(), 1e-5);
    }

    /** Lets the main looper run for a while (the swap animations, a call that may come back). */
    private static void settle() {
        // The condition turns true only after 1.5 s of wall-clock time, so await keeps polling for
        // at least that long.
        long end = System.currentTimeMillis() + 1500;
        await("time to pass", () -> System.currentTimeMillis() > end);
    }

    private static void pickPlace(ActivityDirections activity, String typed) {
        // The caller must first click the field it wants to fill, which opens this suggestion
        // panel.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.auto_suggest_container).getVisibility());
        ((TextView) activity.findViewById(R.id.search_src_text)).setText(typed);
        ListView suggestions = activity.findViewById(R.id.auto_suggest_list_view);
        await("suggestions", () -> suggestions.getAdapter() != null && suggestions.getAdapter().getCount() > 0);
        // The first suggestion is always the one picked, so the typed text must put the wanted
        // place first; choosing a place closes the panel.
        shadowOf(suggestions).performItemClick(0);
        assertEquals(View.GONE, activity.findViewById(R.id.auto_suggest_container).getVisibility());
    }

    @Test
    public void routeFromHereToTheVehicleIsDrawnAndItsStepsMoveTheMap() {
        FleetApplication.latitude = vehicleLatitude + 0.03;
        FleetApplication.longitude = vehicleLongitude + 0.03;
        ActivityDirections activity = openForVehicle();
        // With a fix, the start is the device ("My Location") and the destination is vehicle 5001
        // shown by its name.
        assertEquals("My Location", text(activity, R.id.from_location));
        assertEquals("Swift Dzire", text(activity, R.id.to_location));

        activity.findViewById(R.id.get_direction_button).performClick();
        // The bottom panel becomes visible only once a route has come back and been shown. Worked
        // for the result text: 0.03° of latitude is about 3.3 km, plus the 2.9 km east-west leg
        // the turn step names, gives 6.3 km, about 9.4 min at 40 km/h.
        await("the route", () -> activity.findViewById(R.id.direction_bottom_view).getVisibility() == View.VISIBLE);
        // 0.03° north-south and 0.03° east-west at 40 km/h
        assertEquals("6.3 km, 9 min", text(activity, R.id.direction_result_info));
        // Showing a route collapses the from/to panel.
        assertEquals(View.GONE, activity.findViewById(R.id.from_to_container_container).getVisibility());
        boolean lineDrawn = false;
        // Any PathOverlay on the map counts as the drawn route line.
        for (BaseOverlay overlay : map(activity).getOverlays()) {
            lineDrawn |= overlay instanceof PathOverlay;
        }
        assertTrue(lineDrawn);
        // The map centres on the middle of the route, halfway between the fix and the vehicle on
        // both axes.
        assertAt(vehicleLatitude + 0.015, vehicleLongitude + 0.015, map(activity).getMapCenter());

        ViewPager steps = activity.findViewById(R.id.steps_pager);
        assertEquals(3, steps.getAdapter().getCount());
        // The first arrow only shows the steps; the next one moves to the turn at the corner.
        assertEquals(View.GONE, activity.findViewById(R.id.steps_pager_frame_layout).getVisibility());
        activity.findViewById(R.id.btn_next_up).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.steps_pager_frame_layout).getVisibility());
        activity.findViewById(R.id.btn_next_up).performClick();
        // Step 1 is the corner: the route has come the whole 0.03° south and still has 0.03° west
        // to go.
        assertEquals(1, steps.getCurrentItem());
        assertAt(vehicleLatitude, vehicleLongitude + 0.03, map(activity).getMapCenter());
        // Idling the main looper lets the pager lay out its pages before their views are read.
        shadowOf(Looper.getMainLooper()).idle();
        View turnPage = null;
        // Pages are found by their text, since the pager's children need not be in adapter order.
        for (int i = 0; i < steps.getChildCount(); i++) {
            if (text(steps.getChildAt(i), R.id.stepsTV).startsWith("Turn")) {
                turnPage = steps.getChildAt(i);
            }
        }
        // The step's own text is the failure message. The turn leg is the 2.9 km east-west run,
        // about 4.35 min at 40 km/h, shown as 4.
        assertTrue(text(turnPage, R.id.stepsTV), text(turnPage, R.id.stepsTV).matches("Turn right onto .+\\. Drive 2\\.9 km for 4 min"));
        assertEquals(View.VISIBLE, turnPage.findViewById(R.id.direction_icon).getVisibility());
        // Going back to step 0 recentres the map on the start, the device's fix.
        activity.findViewById(R.id.btn_prev_down).performClick();
        assertEquals(0, steps.getCurrentItem());
        assertAt(vehicleLatitude + 0.03, vehicleLongitude + 0.03, map(activity).getMapCenter());
    }

    @Test
    public void withoutAFixTheStartIsSearchedForAndSwapsWithTheFixedVehicle() {
        // No fix is set (the teardown left it at zero), so the start field is empty and must be
        // searched for.
        ActivityDirections activity = openForVehicle();
        assertEquals("", text(activity, R.id.from_location));
        activity.findViewById(R.id.get_direction_button).performClick();
        assertEquals("Please select a start point", ShadowToast.getTextOfLatestToast());
        // Here the destination is fixed to the vehicle, so tapping it only shows a toast.
        activity.findViewById(R.id.to_location).performClick();
        assertEquals(app.getString(R.string.field_not_editable), ShadowToast.getTextOfLatestToast());

        // Clicking the start field opens the suggestion panel that pickPlace needs.
        activity.findViewById(R.id.from_location).performClick();
        pickPlace(activity, "lotus");
        assertEquals("Lotus Temple, Lotus Temple Road, Bahapur, New Delhi, Delhi 110019", text(activity, R.id.from_location));

        // Swapping makes the vehicle the start and the chosen place the destination; settle lets
        // the animated swap finish before the labels are read.
        activity.findViewById(R.id.swap_end_points).performClick();
        settle();
        assertEquals("Swift Dzire", text(activity, R.id.from_location));
        assertEquals("Lotus Temple, Lotus Temple Road, Bahapur, New Delhi, Delhi 110019", text(activity, R.id.to_location));
        // A route from the vehicle to the place also comes back in three steps.
        activity.findViewById(R.id.get_direction_button).performClick();
        await("the route", () -> activity.findViewById(R.id.direction_bottom_view).getVisibility() == View.VISIBLE);
        assertEquals(3, ((ViewPager) activity.findViewById(R.id.steps_pager)).getAdapter().getCount());
    }

    @Test
    public void theEtaOptionStartsAtTheVehicleAndKeepsTheChosenDestination() {
        FleetApplication.latitude = vehicleLatitude + 0.03;
        FleetApplication.longitude = vehicleLongitude;
        ActivityDirections activity = openForVehicle();
        // The test's name calls this the ETA option: it makes the vehicle the start and the device
        // the destination, and it hides the swap button.
        activity.findViewById(R.id.button22).performClick();
        settle();
        assertEquals("Swift Dzire", text(activity, R.id.from_location));
        assertEquals("My Location", text(activity, R.id.to_location));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.swap_end_points).getVisibility());

        // In this mode the destination is the field that searches.
        activity.findViewById(R.id.to_location).performClick();
        pickPlace(activity, "red fort");
        // Here the button doesn't show a route: it stores the chosen destination for vehicle 5001
        // and closes the screen.
        activity.findViewById(R.id.get_direction_button).performClick();
        assertTrue(activity.isFinishing());
        // The stored value is JSON that Gson reads back as a Stop, carrying the place's name and
        // point.
        Stop destination = new Gson().fromJson(Utils.getEtaData(app, "5001"), Stop.class);
        assertEquals("Red Fort, Netaji Subhash Marg, Chandni Chowk, Delhi 110006", destination.getName());
        assertAt(28.6562, 77.241, destination.getGeoPoint());
    }

    @Test
    public void noRouteAndAFailedCallShowTheirMessages() {
        // Nagpur: in India, but outside the places the map services cover
        FleetApplication.latitude = 21.15;
        FleetApplication.longitude = 79.09;
        ActivityDirections activity = openForVehicle();
        // A start outside coverage gets no route: the screen shows route_error, keeps the bottom
        // panel hidden and offers refresh.
        activity.findViewById(R.id.get_direction_button).performClick();
        await("the answer", () -> app.getString(R.string.route_error).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, activity.findViewById(R.id.direction_bottom_view).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.refresh_directions).getVisibility());

        // Port 1 on the loopback address refuses the connection, so the next call fails outright
        // instead of finding no route; the @Before sets the URL back for the next test.
        System.setProperty(MapmyIndiaService.BASE_URL_SETTING, "http://127.0.0.1:1/mapservices/");
        activity.findViewById(R.id.get_direction_button).performClick();
        await("the failure", () -> app.getString(R.string.something_went_wrong).equals(ShadowToast.getTextOfLatestToast()));
        // A failed call leaves the screen open.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void fromTheDealerScreenTheRouteEndsAtTheDealership() {
        // The dealer data as FragmentVehicleInfo stores it
        AtomicReference<ResponseDealerModel> dealer = new AtomicReference<>();
        // The dealer data is fetched through the same module the app uses, then saved under
        // vehicle 5001, where the screen reads it.
        GetDealerDataModule.getInstance(app).getDealerAllData(new DealerAllListener() {
            public void onDealerAllResponse(ResponseDealerModel response) { dealer.set(response); }
            public void onError(String message) { }
            public void onLogOut(boolean shouldLogOut) { }
        }, "5001");
        await("the dealer", () -> dealer.get() != null);
        Utils.saveDealerData(app, new Gson().toJson(dealer.get()), "5001");
        FleetApplication.latitude = 28.612;
        FleetApplication.longitude = 77.256;

        // With the from_dealer extra the mode options are hidden and the destination is the saved
        // dealership.
        ActivityDirections activity = open(ActivityDirections.class, new Intent(app, ActivityDirections.class)
                .putExtra("vehicle_id", "5001").putExtra("from_dealer", 3).putExtra("device_type", "2"));
        assertEquals(View.GONE, activity.findViewById(R.id.segmented_radio_buttons).getVisibility());
        assertEquals("Capital Motors", text(activity, R.id.to_location));
        activity.findViewById(R.id.get_direction_button).performClick();
        await("the route", () -> activity.findViewById(R.id.direction_bottom_view).getVisibility() == View.VISIBLE);
        // 4.4 km is about 0.04° of latitude (roughly 111 km per degree); the asserted centre sits
        // 0.02° south of the fix, on the same meridian.
        assertEquals("4.4 km, 6 min", text(activity, R.id.direction_result_info));
        assertAt(28.592, 77.256, map(activity).getMapCenter());
    }

    @Test
    public void fromTheBusScreenTheRouteEndsAtTheChildsStop() {
        // A second log-in, as the parent account, replaces fleetadmin for the rest of this test.
        logInThroughModule(app, "parent", "parent@123");
        AtomicReference<Object> reply = new AtomicReference<>();
        // Geofences load before the children. reply is cleared between the two waits so the second
        // wait doesn't pass on the first call's value.
        GetGeofenceModule.getInstance(app).getGeofenceAllData(() -> reply.set(true));
        await("the geofences", () -> reply.get() != null);
        reply.set(null);
        GetLiveChildModule.getInstance(app).getLiveChildData(new LiveChildListener() {
            public void onLiveChildResponse(ArrayList<com.weldazo.fleet.model.schoolbus.User> users) { reply.set(users); }
            public void onLiveChildError(String error) { reply.set(error); }
        }, UserPreference.getUser(app).getToken());
        await("the children", () -> reply.get() != null);
        FleetApplication.latitude = 28.622;
        FleetApplication.longitude = 77.2595;

        // As FragmentBusInfo opens it for a child picked in the bus list (no vehicle id)
        ActivityController<ActivityDirections> controller = Robolectric.buildActivity(ActivityDirections.class, new Intent(app, ActivityDirections.class)
                .putExtra(Utils.EXTRA_SELECTED_CHILD_ID, 3101).putExtra(Utils.EXTRA_SELECTED_CHILD_ENTITY_ID, 0)).setup();
        ActivityDirections activity = controller.get();
        // For a child, the left option reads "Find my stop" and the destination is the child's
        // stop.
        assertEquals("Find my stop", text(activity, R.id.button21));
        assertEquals("Patparganj Stop", text(activity, R.id.to_location));
        activity.findViewById(R.id.get_direction_button).performClick();
        await("the route", () -> activity.findViewById(R.id.direction_bottom_view).getVisibility() == View.VISIBLE);
        // 0.04° east of the stop
        assertEquals("3.9 km, 5 min", text(activity, R.id.direction_result_info));
        // turned, the screen still ends at the stop
        assertEquals("Patparganj Stop", text(controller.recreate().get(), R.id.to_location));
    }
}
