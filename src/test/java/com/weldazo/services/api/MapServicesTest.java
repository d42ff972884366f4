/*
 * Runs the app's map-service clients against MapServicesStandIn, served by the JDK's HttpServer on
 * a loopback port picked for each test. The clients are pointed there through the
 * MapmyIndiaService.BASE_URL_SETTING system property. The tests check decoded responses for place
 * autosuggest as shown through AutoCompleteTextWatcherNew, reverse geocoding, the distance matrix,
 * and directions with the steps pager text, plus the REST-key check in the eLoc builder. Answers
 * arrive on other threads, so type and waitFor drive Robolectric's paused main looper until the
 * expected UI state appears.
 */
package com.weldazo.services.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mapbox.geojson.Point;
import com.mapbox.geojson.utils.PolylineUtils;
import com.sun.net.httpserver.HttpServer;
import com.weldazo.fleet.adapters.StepsPagerAdapter;
import com.weldazo.fleet.utils.AutoCompleteTextWatcherNew;
import com.weldazo.intouch.R;
import com.weldazo.services.api.autosuggest.model.ELocation;
import com.weldazo.services.api.directions.MapmyIndiaDirections;
import com.weldazo.services.api.directions.models.DirectionsResponse;
import com.weldazo.services.api.directions.models.DirectionsRoute;
import com.weldazo.services.api.directions.models.LegStep;
import com.weldazo.services.api.distance.MapmyIndiaDistanceMatrix;
import com.weldazo.services.api.distance.models.DistanceResults;
import com.weldazo.services.api.eloc.MapmyIndiaELoc;
import com.weldazo.services.api.reversegeocode.MapmyIndiaReverseGeoCode;
import com.weldazo.stubs.MapServicesStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import retrofit2.Response;

/** The map-services calls the app makes, against MapServicesStandIn on a free local port. */
@RunWith(RobolectricTestRunner.class)
public class MapServicesTest {
    /**
     * Longitude comes first, as fromLngLat takes it; the two points are about 2.4 km apart (2.07
     * km north-south and 1.25 km east-west at this latitude).
     */
    private static final Point CONNAUGHT_PLACE = Point.fromLngLat(77.2167, 28.6315);
    private static final Point INDIA_GATE = Point.fromLngLat(77.2295, 28.6129);

    private HttpServer server;

    @Before
    public void startStandIn() throws IOException {
        // Port 0 lets the system choose a free port; backlog 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        MapServicesStandIn.register(server);
        server.start();
        // Set only after start, once the chosen port is known; stopStandIn clears it again so
        // later tests do not inherit it.
        System.setProperty(MapmyIndiaService.BASE_URL_SETTING,
                "http://127.0.0.1:" + server.getAddress().getPort() + "/mapservices/");
    }

    @After
    public void stopStandIn() {
        // stop(0) closes the server at once without waiting for open exchanges.
        server.stop(0);
        System.clearProperty(MapmyIndiaService.BASE_URL_SETTING);
    }

    @Test
    public void typedTextListsMatchingPlacesBestFirstThenClearsWhenNothingMatchesAndKeepsThemOnFailure() {
        Context context = RuntimeEnvironment.getApplication();
        ListView list = new ListView(context);
        ProgressBar progress = new ProgressBar(context);
        View container = new View(context);
        AutoCompleteTextWatcherNew watcher = new AutoCompleteTextWatcherNew(new LinearLayout(context),
                context, list, new EditText(context), container, progress);
        watcher.setShowHide(true);

        // An Atlas call: the first try is refused (no token yet), the sign-in service gives one,
        // and the retry succeeds.
        type(watcher, "gate");
        waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Gateway of India", ((ELocation) list.getAdapter().getItem(0)).placeName);
        assertEquals("India Gate", ((ELocation) list.getAdapter().getItem(1)).placeName);
        // container is hidden while suggestions are listed and shown again below once nothing
        // matches.
        assertEquals(View.GONE, container.getVisibility());

        type(watcher, "qqqq");
        waitFor(() -> list.getAdapter().getCount() == 0);
        assertEquals(View.VISIBLE, container.getVisibility());

        type(watcher, "lotus");
        // Leaves one suggestion, Lotus Temple, which the failing call below must not remove.
        waitFor(() -> list.getAdapter().getCount() == 1);
        // Nothing listens on port 1, so the call fails.
        System.setProperty(MapmyIndiaService.BASE_URL_SETTING, "http://127.0.0.1:1/mapservices/");
        type(watcher, "red fort");
        // The progress bar going away marks the end of the failed request; the list still holds
        // the earlier result.
        waitFor(() -> progress.getVisibility() == View.GONE);
        assertEquals("Lotus Temple", ((ELocation) list.getAdapter().getItem(0)).placeName);
    }

    @Test
    public void reverseGeocodeGivesTheNearestPlacesAddressOrNoneOutsideTheCoveredArea() throws IOException {
        // Latitude then longitude, under 100 m from INDIA_GATE.
        Response<PlaceResponse> near = MapmyIndiaReverseGeoCode.builder().setLocation(28.6135, 77.2290).build().executeCall();
        assertEquals(200, near.code());
        assertEquals("Rajpath, India Gate, New Delhi, Delhi 110001", near.body().getPlaces().get(0).getFormattedAddress());

        // A point in the Arabian Sea gets a 200 answer with an empty place list, not an error.
        Response<PlaceResponse> atSea = MapmyIndiaReverseGeoCode.builder().setLocation(10.0, 60.0).build().executeCall();
        assertEquals(200, atSea.code());
        assertTrue(atSea.body().getPlaces().isEmpty());
    }

    @Test
    public void distanceMatrixGivesGreatCircleMetresAndSecondsAtDrivingSpeed() throws IOException {
        DistanceResults results = MapmyIndiaDistanceMatrix.builder().resource("distance_matrix_eta").profile("driving")
                .coordinates(Arrays.asList(CONNAUGHT_PLACE, INDIA_GATE)).build().executeCall().body().results();
        // Row 0 is Connaught Place and column 1 India Gate; the great-circle distance is about
        // 2416 m, and a point's distance to itself is 0.
        double metres = results.distances().get(0)[1];
        assertEquals(2416, metres, 10);
        assertEquals(0, results.distances().get(0)[0], 0);
        // 40 km/h is 40 / 3.6, about 11.1 m/s, so 2416 m takes about 217 s.
        assertEquals(metres / (40 / 3.6), results.durations().get(0)[1], 0.5);
    }

    @Test
    public void routeRunsFromOriginToDestinationWithStepsOrIsEmptyOutsideTheCoveredArea() throws IOException {
        Response<DirectionsResponse> response = MapmyIndiaDirections.builder().origin(CONNAUGHT_PLACE).resource("route_eta")
                .destination(INDIA_GATE).steps(true).overview("full").build().executeCall();
        DirectionsRoute route = response.body().routes().get(0);
        // The geometry is an encoded polyline at precision 6, decoded back to points to check its
        // ends.
        List<Point> line = PolylineUtils.decode(route.geometry(), 6);
        assertEquals(CONNAUGHT_PLACE.latitude(), line.get(0).latitude(), 1e-6);
        assertEquals(INDIA_GATE.longitude(), line.get(line.size() - 1).longitude(), 1e-6);
        List<LegStep> steps = route.legs().get(0).steps();
        assertEquals(Arrays.asList("depart", "turn", "arrive"),
                Arrays.asList(steps.get(0).maneuver().type(), steps.get(1).maneuver().type(), steps.get(2).maneuver().type()));
        assertEquals("left", steps.get(1).maneuver().modifier());
        assertEquals(INDIA_GATE.latitude(), steps.get(2).maneuver().location().latitude(), 1e-6);
        // The depart and turn steps carry the whole route distance, so the arrive step adds almost
        // none.
        assertEquals(steps.get(0).distance() + steps.get(1).distance(), route.distance(), 0.2);
        assertEquals(route.distance() / (40 / 3.6), route.duration(), 0.5);
        // The steps pager's page for the turn, as StepsPagerFragment shows it.
        View page = (View) new StepsPagerAdapter(RuntimeEnvironment.getApplication(), steps, null)
                .instantiateItem(new FrameLayout(RuntimeEnvironment.getApplication()), 1);
        String pageText = ((TextView) page.findViewById(R.id.stepsTV)).getText().toString();
        // Checked by prefix only; pageText is the failure message, so a mismatch shows the whole
        // text.
        assertTrue(pageText, pageText.startsWith("Turn left onto India Gate. Drive 1.2 km"));

        Response<DirectionsResponse> overSea = MapmyIndiaDirections.builder().origin(CONNAUGHT_PLACE).resource("route_eta")
                .destination(Point.fromLngLat(60.0, 10.0)).build().executeCall();
        assertEquals(200, overSea.code());
        // An unreachable destination still gets a 200 answer, with no routes.
        assertTrue(overSea.body().routes().isEmpty());
    }

    @Test
    public void builderThatNeedsARestKeyStillRefusesTheEmptyOne() {
        try {
            // No valid REST key is configured, so build() is expected to throw a ServicesException
            // naming the rest API key.
            MapmyIndiaELoc.builder().setELoc("MMI000").build();
            fail("built without a valid REST key");
        } catch (ServicesException expected) {
            assertTrue(expected.getMessage().contains("rest API key"));
        }
    }

    private static void type(AutoCompleteTextWatcherNew watcher, String text) {
        // Calls onTextChanged directly as if the text had been typed, then advances 300 ms of
        // looper time so work posted with a delay of up to that runs.
        watcher.onTextChanged(text, 0, 0, text.length());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    private static void waitFor(BooleanSupplier condition) {
        // Uses wall-clock time, not looper time, because answers come from the server on other
        // threads; it checks every 20 ms and fails after 10 s.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("no answer in time");
            }
            // Running the queued main-looper tasks lets results posted back from network threads
            // reach the views.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag instead of dropping it, and the wait keeps polling.
                Thread.currentThread().interrupt();
            }
        }
    }
}
