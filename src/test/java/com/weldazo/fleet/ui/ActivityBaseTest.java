/*
 * Exercises the background parts the dashboard starts: SyncService, LocationService, the session
 * logout, the pause timer that stops both services, the provider-change receiver and the
 * connection snackbar. Each test resets the server and database, then opens the dashboard through
 * the shared helper from ActivityDriverListTest. Services are never run by the app here. The test
 * takes the Intent the app started from Robolectric's queue of started services and builds the
 * service itself with that Intent. The main looper's clock is advanced by hand to fire delayed
 * stops and broadcasts. EventBus and a Volley RequestQueue listener let the test see what the sync
 * posted and what it sent.
 */
package com.weldazo.fleet.ui;

import static com.weldazo.fleet.ui.ActivityDriverListTest.dashboard;
import static com.weldazo.fleet.ui.ActivityDriverListTest.names;
import static com.weldazo.fleet.ui.ActivityDriverListTest.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.weldazo.fleet.events.ConnectionEvent;
import com.weldazo.fleet.events.SyncDataEvent;
import com.weldazo.fleet.modules.UpdateCarCareDetailsIntouch;
import com.weldazo.fleet.listeners.UpdateCarDetailsListenerIntouch;
import com.weldazo.fleet.model.login.User;
import com.weldazo.fleet.services.LocationService;
import com.weldazo.fleet.services.SyncService;
import com.weldazo.fleet.ui.fragments.FragmentDriverList;
import com.weldazo.fleet.utils.FleetApplication;
import com.weldazo.fleet.utils.MapsVolley;
import com.weldazo.fleet.utils.UserPreference;
import com.weldazo.fleet.utils.Utils;
import com.weldazo.intouch.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import de.greenrobot.event.EventBus;

/**
 * What runs behind the screens (ActivityBase, SyncService, LocationService and the dashboard's
 * provider-change receiver), with the dashboard open as log-in leaves it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class ActivityBaseTest extends AppTestSupport {

    @Before
    public void startAgain() throws Exception {
        ActivityDriverListTest.freshServerAndDatabase();
    }

    @Test
    public void syncAsksForWhatIsNewerThanTheLastStateAndTheListRedraws() throws InterruptedException {
        // get() takes the dashboard activity out of the controller the shared helper returns.
        ActivityDriverList dashboard = dashboard(this, "fleetadmin", "fleet@123").get();
        // The app must already have started SyncService while the dashboard opened. This takes its
        // Intent off the queue for the service built below.
        Intent sync = startedService(SyncService.class);
        // The last state the app keeps. The sync must ask only for changes after it.
        long state = Utils.getMaxGprsTime(app);
        // the stand-in stamps the rename with the current second, which must come after the state
        while (System.currentTimeMillis() / 1000 <= state) {
            // Polls every 20 ms until the wall-clock second is past the state, so the rename gets
            // a later stamp.
            Thread.sleep(20);
        }
        // Renames vehicle 5002 on the server, so the next sync has a change to report.
        rename("5002", "Tata Truck 2");
        Events events = new Events();
        // Registered before the service starts, so the sync's first posted event is not missed.
        EventBus.getDefault().register(events);
        // the form body is built when the request goes out, so it is read at that moment
        List<String> liveDataBodies = new CopyOnWriteArrayList<>();
        // Records the body of each /livedata request as it goes out to the network.
        RequestQueue.RequestEventListener bodies = (request, event) -> {
            // Only the start of network dispatch is used. At that point the body is built, and it
            // is built once for each dispatch.
            if (event == RequestQueue.RequestEvent.REQUEST_NETWORK_DISPATCH_STARTED && request.getUrl().contains("/livedata")) {
                liveDataBodies.add(body(request));
            }
        };
        MapsVolley.getRequestQueue().addRequestEventListener(bodies);

        // flags 0 and startId 1 stand for a first start. create() then startCommand() run the
        // service's own lifecycle with the app's Intent.
        ServiceController<SyncService> service = Robolectric.buildService(SyncService.class, sync).create().startCommand(0, 1);
        RecyclerView list = page(dashboard, FragmentDriverList.class).getView().findViewById(R.id.home_list_view);
        // Waits until the sync's result reaches the dashboard list, which proves the whole path
        // from service to screen.
        await("the new name in the list", () -> names(list).contains("Tata Truck 2"));

        // Removed before the asserts, so later requests of this queue are not recorded by this
        // test.
        MapsVolley.getRequestQueue().removeRequestEventListener(bodies);
        // The trailing "&" makes the match exact. With a state of 123, a body holding
        // "state=1234&" would not pass.
        assertTrue(liveDataBodies.get(0), liveDataBodies.get(0).contains("state=" + state + "&"));
        // The first event SyncService posted must report changed positions.
        assertEquals(SyncDataEvent.TYPE_POSITIONS_CHANGED, events.sync.get(0).getType());
        // Stops the service and unregisters the receiver, so neither reaches the next test.
        service.destroy();
        EventBus.getDefault().unregister(events);
    }

    @Test
    public void aSessionTheServerRefusesLogsOut() {
        ActivityDriverList dashboard = dashboard(this, "fleetadmin", "fleet@123").get();
        User user = UserPreference.getUser(app);
        user.setToken("no-longer-valid");
        UserPreference.setUser(app, user);

        ServiceController<SyncService> service = Robolectric.buildService(SyncService.class, startedService(SyncService.class)).create().startCommand(0, 1);

        // A refused session must send the user back to the splash screen.
        assertEquals(SplashActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(dashboard.isFinishing());
        // The service must stop itself once the session is refused, not keep polling.
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        // The logout also clears the stored token.
        assertNull(UserPreference.getUser(app).getToken());
    }

    @Test
    public void servicesStopThirtySecondsAfterTheLastScreenPauses() {
        // The controller is kept, not the activity, so the test can pause and resume the
        // dashboard.
        ActivityController<ActivityDriverList> dashboard = dashboard(this, "fleetadmin", "fleet@123");
        // Empties the queue up to SyncService's start, so the resume's start below is the next
        // one.
        startedService(SyncService.class);

        // A pause alone does not stop the services yet. Resuming within 20 s must start
        // SyncService again.
        dashboard.pause();
        idle(Duration.ofSeconds(20));
        dashboard.resume();
        assertEquals(SyncService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // 40 s after the resume is past any 30 s timer the first pause set, so no stop means the
        // resume cancelled it.
        idle(Duration.ofSeconds(40));
        assertNull(shadowOf(app).getNextStoppedService());

        dashboard.pause();
        // At 29 s after this pause nothing is stopped. At 31 s both services are, SyncService
        // first and then LocationService.
        idle(Duration.ofSeconds(29));
        assertNull(shadowOf(app).getNextStoppedService());
        idle(Duration.ofSeconds(2));
        assertEquals(SyncService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals(LocationService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void locationServiceStartsOnPermissionOrProviderChangeAndFollowsTheDevice() {
        ActivityDriverList dashboard = dashboard(this, "fleetadmin", "fleet@123").get();
        // The loop body is empty because the condition itself removes each start made while the
        // dashboard opened.
        while (shadowOf(app).getNextStartedService() != null) {
            // drop the starts made while opening
        }
        // Request code 15 with a denied location permission must not start LocationService.
        dashboard.onRequestPermissionsResult(15, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(app).getNextStartedService());
        // The same request code with the permission granted must start it.
        dashboard.onRequestPermissionsResult(15, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(LocationService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // The provider-change receiver must start LocationService again, and that start is used to
        // run the service below.
        app.sendBroadcast(new Intent("android.location.PROVIDERS_CHANGED"));
        // Lets the main looper run the broadcast's receiver, plus any delay up to 100 ms.
        idle(Duration.ofMillis(100));
        Intent restart = shadowOf(app).getNextStartedService();
        assertEquals(LocationService.class.getName(), restart.getComponent().getClassName());

        // Without the permission and an enabled GPS provider, the service would get no location
        // updates.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Built from the receiver's restart Intent, so the service runs as that start asked.
        ServiceController<LocationService> service = Robolectric.buildService(LocationService.class, restart).create().startCommand(0, 1);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(28.6139);
        here.setLongitude(77.209);
        here.setTime(System.currentTimeMillis());
        // A GPS fix fed to the LocationManager shadow. The service must copy it into the app's
        // static coordinates.
        shadowOf(locationManager).simulateLocation(here);
        idle(Duration.ofMillis(100));

        assertEquals(28.6139, FleetApplication.latitude, 1e-9);
        assertEquals(77.209, FleetApplication.longitude, 1e-9);
        // Destroyed so its location listener does not outlive this test.
        service.destroy();
    }

    @Test
    public void aLostConnectionShowsTheSnackbarUntilItIsBack() {
        ActivityDriverList dashboard = dashboard(this, "fleetadmin", "fleet@123").get();

        // Posted as constructed, with isConnected left unset. The dashboard must then show the
        // no-internet snackbar.
        EventBus.getDefault().post(new ConnectionEvent());
        // The snackbar's text view exists in the hierarchy only while the snackbar is shown.
        await("the snackbar", () -> dashboard.findViewById(com.google.android.material.R.id.snackbar_text) != null);
        TextView text = dashboard.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals(dashboard.getString(R.string.internet_not_available), text.getText().toString());
        ConnectionEvent back = new ConnectionEvent();
        // The same event with isConnected true must dismiss the snackbar.
        back.isConnected = true;
        EventBus.getDefault().post(back);
        await("the snackbar to go", () -> dashboard.findViewById(com.google.android.material.R.id.snackbar_text) == null);
    }

    /** Receives what SyncService posts. */
    public static class Events {
        /**
         * Events in the order SyncService posted them.
         */
        final List<SyncDataEvent> sync = new ArrayList<>();

        public void onEvent(SyncDataEvent event) {
            sync.add(event);
        }
    }

    /** The start the app made of the given service (the test runs services itself). */
    private Intent startedService(Class<?> type) {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (intent.getComponent().getClassName().equals(type.getName())) {
                return intent;
            }
        }
        throw new AssertionError(type.getSimpleName() + " was not started");
    }

    /** The vehicle-details update as the car-details editor sends it: the server then reports the vehicle as changed. */
    private void rename(String vehicleId, String name) {
        // A holder the callback can write and the await condition can read. It stays null until
        // the module answers.
        AtomicReference<String> reply = new AtomicReference<>();
        Map<String, String> fields = new HashMap<>();
        fields.put("token", Utils.getUserToken(app));
        fields.put("id", vehicleId);
        fields.put("name", name);
        UpdateCarCareDetailsIntouch.getInstance(app).updateCarDetails(vehicleId, new UpdateCarDetailsListenerIntouch() {
            public void onUpdateResponse(String response) { reply.set(response); }
            public void onError(String message) { reply.set(message); }
            public void onLogOut(boolean shouldLogOut) { }
        }, fields);
        await("the rename", () -> reply.get() != null);
        assertTrue(reply.get(), reply.get().contains("success"));
    }

    /**
     * getBody() declares AuthFailureError, so it is rethrown as a test failure. The bytes are
     * decoded with the platform default charset.
     */
    private static String body(Request<?> request) {
        try {
            return new String(request.getBody());
        } catch (AuthFailureError e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Advances the main looper's clock by the duration and runs every task that falls due within
     * it, including delayed stops.
     */
    private static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }
}
