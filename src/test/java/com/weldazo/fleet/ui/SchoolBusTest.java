package com.weldazo.fleet.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.weldazo.MapView;
import com.weldazo.fleet.model.schoolbus.BusHistoryCustomModel;
import com.weldazo.fleet.model.schoolbus.LiveChildDetails;
import com.weldazo.fleet.ui.fragments.FragmentBusInfo;
import com.weldazo.fleet.ui.fragments.FragmentSchoolBusList;
import com.weldazo.fleet.utils.MapsVolley;
import com.weldazo.fleet.utils.RouteStatusUtils;
import com.weldazo.fleet.utils.Stop;
import com.weldazo.fleet.utils.Utils;
import com.weldazo.intouch.R;
import com.weldazo.layers.Marker;
import com.weldazo.safemate.provider.livechild.LiveChildCursor;
import com.weldazo.safemate.provider.livechild.LiveChildSelection;
import com.weldazo.stubs.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * School bus for the parent account: two children on bus 5003. The stand-in computes each child's
 * trip from the recorded day and the time now, so the checks follow the route status the stand-in gives.
 */
@RunWith(RobolectricTestRunner.class)
public class SchoolBusTest extends AppTestSupport {

    /** Logs the parent in (which fills live_child from the children call) and opens the dashboard it goes to. */
    private FragmentSchoolBusList dashboardBusList() {
        StandInServer.reset();
        // The returned intent is the dashboard the login leads to; it is opened below only after
        // the rows are stored.
        Intent dashboard = logIn("parent", "parent@123");
        // Both children must be stored before the dashboard opens, because the bus list is added
        // only when rows are already there.
        await("the live children", () -> liveChildren().size() == 2);
        // The dashboard adds the bus list only if the table's rows reach it before the vehicles do; the
        // stand-in answers faster than the local query, so the network waits until the rows are in.
        MapsVolley.getRequestQueue().stop();
        ActivityDriverList driverList;
        try {
            // The lambda below can use driverList because it is assigned exactly once, which makes
            // it effectively final.
            driverList = open(ActivityDriverList.class, dashboard);
            await("the bus list added", () -> driverList.fragmentSchoolBusList != null);
        } finally {
            // The finally block restarts the queue even if the await times out, so later requests
            // in the test are not left stuck.
            MapsVolley.getRequestQueue().start();
        }
        ViewPager pager = driverList.findViewById(R.id.view_pager);
        // The pager adapter is set asynchronously, so the test waits for it and at least one page.
        await("the pages", () -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0);
        // The bus list must be the first page; its view is searched below for the recycler.
        Fragment first = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(0);
        assertTrue(first instanceof FragmentSchoolBusList);
        RecyclerView recycler = first.getView().findViewById(R.id.school_bus_list_view);
        // Waits until the adapter holds one item per stored child.
        await("the children listed", () -> recycler.getAdapter() != null && recycler.getAdapter().getItemCount() == 2);
        // Measuring and laying out at an exact 1080 by 1920 size makes the RecyclerView bind its
        // child views; without a layout pass getChildAt returns null.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 1920);
        return (FragmentSchoolBusList) first;
    }

    /** A live_child row as the children call stored it. */
    private static final class Child {
        /**
         * Mirrors the live_child columns that liveChildren copies out of the cursor.
         */
        int childId, entityId, status, routeStatus, routeType;
        long plannedEta;
        String name, route;

        /** The child's board point in the stand-in's data. */
        String stop() {
            // Child 3101 boards at Patparganj; any other id is taken to board at Mayur Vihar Phase
            // 2.
            return childId == 3101 ? "Patparganj Stop" : "Mayur Vihar Phase 2 Stop";
        }
    }

    /**
     * Copies every live_child row in cursor order; the first test compares list row i with row i
     * here, so it expects both orders to match.
     */
    private List<Child> liveChildren() {
        List<Child> rows = new ArrayList<>();
        LiveChildCursor cursor = new LiveChildSelection().query(app.getContentResolver());
        while (cursor.moveToNext()) {
            Child child = new Child();
            child.childId = cursor.getChildId();
            child.entityId = cursor.getEntityId();
            child.status = cursor.getStatus();
            child.routeStatus = cursor.getRouteStatus();
            child.routeType = cursor.getRouteType();
            child.plannedEta = cursor.getPlannedEta();
            child.name = cursor.getName();
            child.route = cursor.getRoute();
            rows.add(child);
        }
        // Closes the cursor before returning, since only the copied rows are used.
        cursor.close();
        return rows;
    }

    /**
     * Throws if the id is missing or is not a TextView, which fails the calling test.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search returning the first MapView found, or null when the tree has none.
     */
    private static MapView mapIn(View view) {
        if (view instanceof MapView) return (MapView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                MapView map = mapIn(((ViewGroup) view).getChildAt(i));
                if (map != null) return map;
            }
        }
        return null;
    }

    /**
     * lngLat holds longitude at index 0 and latitude at index 1; a marker matches when both differ
     * by less than 1e-6 degrees, and markers without a position are skipped.
     */
    private static boolean marked(MapView map, List<Double> lngLat) {
        for (Object overlay : map.getOverlays()) {
            if (overlay instanceof Marker && ((Marker) overlay).getPosition() != null
                    && Math.abs(((Marker) overlay).getPosition().getLatitude() - lngLat.get(1)) < 1e-6
                    && Math.abs(((Marker) overlay).getPosition().getLongitude() - lngLat.get(0)) < 1e-6) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void dashboardListsTheChildrenWithStatusAndEtaAndRefreshes() {
        FragmentSchoolBusList busList = dashboardBusList();
        RecyclerView recycler = busList.getView().findViewById(R.id.school_bus_list_view);
        List<Child> children = liveChildren();
        // Both rows fit in the 1920-pixel layout, so child views 0 and 1 exist.
        for (int i = 0; i < 2; i++) {
            View row = recycler.getChildAt(i);
            Child child = children.get(i);
            assertEquals(child.name, text(row, R.id.child_name_txt));
            assertEquals("School Bus 7", text(row, R.id.bus_no_txt));
            // the board point is named from the geofences the parent was given
            assertEquals(child.stop() + " on " + child.route, text(row, R.id.route_name_txt));
            // Only the prefix is checked because the row may add text after the status.
            assertTrue(text(row, R.id.status_txt).startsWith(Utils.getChildStatus(child.status)));
            // The planned ETA is checked only while the route is inactive; for a running route the
            // shown ETA changes with the bus.
            if (child.routeStatus == RouteStatusUtils.ROUTE_INACTIVE) {
                assertEquals("ETA: " + Utils.getDtcDateFromLong((int) child.plannedEta), text(row, R.id.eta_txt));
            }
        }

        // a refresh asks for the children again and rebuilds the list from the table a second later
        long asked = sent.stream().filter(request -> request.getUrl().endsWith("schoolbus/children/live")).count();
        RecyclerView.Adapter<?> before = recycler.getAdapter();
        // Passing null triggers a refresh; the next line expects exactly one more children/live
        // request to be sent right away.
        busList.setBusList(null);
        assertEquals(asked + 1, sent.stream().filter(request -> request.getUrl().endsWith("schoolbus/children/live")).count());
        // The rebuilt list gets a new adapter instance, so comparing identity with the old one
        // detects the rebuild.
        await("the rebuilt list", () -> recycler.getAdapter() != before);
        assertEquals(2, recycler.getAdapter().getItemCount());
    }

    @Test
    public void tapOpensTheBusDetailWithMapStatusEtaAndShare() {
        FragmentSchoolBusList busList = dashboardBusList();
        RecyclerView recycler = busList.getView().findViewById(R.id.school_bus_list_view);
        // The first stored child is the one in list row 0, which is tapped below.
        Child child = liveChildren().get(0);
        // a stop chosen for the ETA, as the directions screen keeps it for the child
        Stop stop = new Stop();
        // Stored under the child's id as a JSON Stop, the form the ETA lookup reads back.
        stop.setName("Pandav Nagar Stop");
        stop.setLocation(28.6143, 77.2773);
        Utils.saveEtaData(app, new Gson().toJson(stop), String.valueOf(child.childId));

        // Tapping the row starts the detail screen; nextStarted returns that intent for checking
        // before it is opened.
        recycler.getChildAt(0).performClick();
        Intent tapped = nextStarted();
        assertEquals(ActivityDetail.class.getName(), tapped.getComponent().getClassName());
        // The default of -1 makes a missing extra fail the comparison.
        assertEquals(child.childId, tapped.getIntExtra(Utils.EXTRA_SELECTED_CHILD_ID, -1));
        assertEquals(child.entityId, tapped.getIntExtra(Utils.EXTRA_SELECTED_CHILD_ENTITY_ID, -1));
        ActivityDetail detail = open(ActivityDetail.class, tapped);
        // The bus info fragment is hosted in fragment_container of the detail screen.
        FragmentBusInfo busInfo = (FragmentBusInfo) detail.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        View view = busInfo.getView();
        // The route text contains " on " only once the child's trip has loaded, so this waits for
        // the fetch.
        await("the child's trip", () -> text(view, R.id.bus_route_nos_text_view).contains(" on "));
        assertEquals(child.stop() + " on " + child.route, text(view, R.id.bus_route_nos_text_view));
        assertEquals(child.stop(), text(view, R.id.latitude_longitude_text_view));
        assertEquals("School Bus 7", text(view, R.id.name_textView));
        // The title shows the child's name in upper case.
        assertEquals(child.name.toUpperCase(), text(view, R.id.title));
        assertTrue(text(view, R.id.bus_status_txt).startsWith(Utils.getChildStatus(child.status)));

        // the board point and the school on the map, the bus while its route runs
        MapView map = mapIn(view.findViewById(R.id.maps_fragment_container));
        LiveChildDetails trip = liveChildDetails(busInfo);
        assertTrue(marked(map, trip.getStop().getGeometry().getCoordinates()));
        assertTrue(marked(map, trip.getSchool().getGeometry().getCoordinates()));
        boolean busShown = false;
        for (Object overlay : map.getOverlays()) {
            // String.valueOf turns a null title into "null", so untitled markers never match; |=
            // keeps the result true once any overlay matches.
            busShown |= overlay instanceof Marker && String.valueOf(((Marker) overlay).getTitle()).startsWith("School Bus 7-");
        }
        // The bus marker must be present exactly when the route is active and absent otherwise.
        assertEquals(child.routeStatus == RouteStatusUtils.ROUTE_ACTIVE, busShown);

        // the ETA from the bus to the chosen stop, by the distance matrix
        await("the ETA", () -> text(view, R.id.eta_distance).endsWith(" Km"));
        assertEquals("Pandav Nagar Stop", text(view, R.id.eta_to));
        assertTrue(text(view, R.id.eta_time).endsWith("min"));

        // The options menu comes from the Robolectric shadow; the share item is clicked through
        // its action view.
        Menu menu = shadowOf(detail).getOptionsMenu();
        menu.findItem(R.id.menu_share).getActionView().performClick();
        Intent share = nextStarted();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text carries a map link whose coordinates start at latitude 28.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Location of School Bus 7 is :https://maps.mapmyindia.com/@28."));
    }

    /**
     * Reads the private liveChildDetails field; any reflection failure becomes an AssertionError,
     * so a renamed field fails the test instead of returning null.
     */
    private static LiveChildDetails liveChildDetails(FragmentBusInfo busInfo) {
        try {
            java.lang.reflect.Field field = FragmentBusInfo.class.getDeclaredField("liveChildDetails");
            field.setAccessible(true);
            return (LiveChildDetails) field.get(busInfo);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void tripHistoryFromTheListAndFromTheBusDetail() {
        dashboardBusList();
        // Uses the second child; the expected last step depends on that child's route type.
        Child child = liveChildren().get(1);
        // the list sends only the child's id: the trip is fetched and the header stays hidden
        ActivityBusHistory history = open(ActivityBusHistory.class, new Intent(app, ActivityBusHistory.class)
                .putExtra(Utils.EXTRA_SELECTED_CHILD_ID, child.childId));
        ListView steps = history.findViewById(R.id.historical_list_view);
        await("the trip's steps", () -> steps.getAdapter() != null);
        // A fetched trip yields five steps, headed from "Planned Start Time" at index 0 to the
        // closing step at index 4.
        assertEquals(5, steps.getAdapter().getCount());
        assertEquals("Planned Start Time", ((BusHistoryCustomModel) steps.getAdapter().getItem(0)).getHeading());
        // A pick route ends with "Deboarded"; any other route type ends with "Route closed".
        String last = child.routeType == Utils.PICK_CASE ? "Deboarded" : "Route closed";
        assertEquals(last, ((BusHistoryCustomModel) steps.getAdapter().getItem(4)).getHeading());
        assertEquals(child.name, history.getSupportActionBar().getTitle().toString());
        // With only the child id passed, the header with stop, route and status stays hidden.
        assertFalse(history.findViewById(R.id.historical_top_layout).isShown());

        // the bus detail hands over the trip it has: the header shows the stop, route and status
        ActivityDetail detail = open(ActivityDetail.class, new Intent(app, ActivityDetail.class)
                .putExtra(Utils.EXTRA_SELECTED_CHILD_ID, child.childId)
                .putExtra(Utils.EXTRA_SELECTED_CHILD_ENTITY_ID, child.entityId));
        // The trip must be loaded before the button is pressed, since the detail hands that trip
        // to the history screen.
        await("the child's trip", () -> text(detail.findViewById(R.id.fragment_container), R.id.bus_route_nos_text_view).contains(" on "));
        // In this flow, clicking this button is what opens the history screen.
        detail.findViewById(R.id.coordinator_call_btn).performClick();
        ActivityBusHistory fromDetail = follow(ActivityBusHistory.class);
        assertEquals(child.stop(), text(fromDetail.getWindow().getDecorView(), R.id.latitude_longitude_text_view));
        assertEquals(child.stop() + " on " + child.route, text(fromDetail.getWindow().getDecorView(), R.id.bus_route_nos_text_view));
        // Here the status must match exactly, unlike the prefix checks on the list and detail
        // screens.
        assertEquals(Utils.getChildStatus(child.status), text(fromDetail.getWindow().getDecorView(), R.id.bus_status_txt));
        ListView handedSteps = fromDetail.findViewById(R.id.historical_list_view);
        // No wait is needed because the steps come from the trip passed in the intent rather than
        // from a new fetch.
        assertEquals(5, handedSteps.getAdapter().getCount());
    }

    @Test
    public void aPickTripEndingOver45MinutesLateReadsRouteClosed() {
        // The template has two %d slots, school and actualEnd, both filled with the same late end
        // time below.
        String trip = "{\"status\":200,\"routeType\":1,\"routeName\":\"Route 7 Morning\",\"activityStatus\":4,\"stop\":{\"name\":\"Patparganj Stop\"},"
                + "\"activity\":{\"start\":1797490800,\"end\":1797494400,\"actualStart\":1797490900,\"stop\":1797492000,\"school\":%d,\"actualEnd\":%d}}";
        long end = 1797494400;
        // Two cases: exactly 2700 seconds (45 minutes) after the planned end, and one second more,
        // 2701.
        for (long late : new long[]{45 * 60, 45 * 60 + 1}) {
            LiveChildDetails details = new Gson().fromJson(String.format(trip, end + late, end + late), LiveChildDetails.class);
            // The trip travels in the intent as EXTRA_CHILD_DETAILS_OBJ, so no request is made and
            // the steps are ready at once.
            ActivityBusHistory history = open(ActivityBusHistory.class, new Intent(app, ActivityBusHistory.class)
                    .putExtra(Utils.EXTRA_SELECTED_CHILD_ID, 3101).putExtra(Utils.EXTRA_CHILD_DETAILS_OBJ, details));
            ListView steps = history.findViewById(R.id.historical_list_view);
            // Index 3 is the school step of the five.
            BusHistoryCustomModel school = (BusHistoryCustomModel) steps.getAdapter().getItem(3);
            // At 2700 seconds late the step reads "Reached School"; at 2701 it reads "Route
            // Closed".
            assertEquals(late > 45 * 60 ? "Route Closed" : "Reached School", school.getHeading());
            // In both cases the step shows the actual end time.
            assertEquals(Utils.getDtcDateFromLong((int) (end + late)), school.getTime());
        }
    }

    @Test
    public void noChildrenMeansNoBusPageAndAnUnknownChildShowsTheError() {
        StandInServer.reset();
        // The fleetadmin account has no children, so login stores no live_child rows.
        Intent dashboard = logIn("fleetadmin", "fleet@123");
        ActivityDriverList driverList = open(ActivityDriverList.class, dashboard);
        ViewPager pager = driverList.findViewById(R.id.view_pager);
        await("the pages", () -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0);
        assertEquals(0, liveChildren().size());
        // Without children the first page is some other fragment, not the bus list.
        assertFalse(((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(0) instanceof FragmentSchoolBusList);

        // Asking for child 3101 with no trip available makes the history screen show its error.
        ActivityBusHistory history = open(ActivityBusHistory.class, new Intent(app, ActivityBusHistory.class)
                .putExtra(Utils.EXTRA_SELECTED_CHILD_ID, 3101));
        TextView noData = history.findViewById(R.id.no_child_data_txt);
        await("the error", () -> noData.isShown());
        assertEquals("Live Child details Response is NULL", noData.getText().toString());
        // The steps list stays empty when the error is shown.
        assertEquals(0, ((ListView) history.findViewById(R.id.historical_list_view)).getChildCount());
    }
}
