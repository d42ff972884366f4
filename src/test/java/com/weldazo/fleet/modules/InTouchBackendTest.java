/*
 * Drives the app-URL, login and vehicle-list modules against StandInServer under Robolectric. Each
 * call hands a listener to a module and waits, through await, for the first callback on the main
 * looper. It keeps either the model or the error text in an AtomicReference. setUp fetches the app
 * URLs and stores them in AppUrlPreference before any test runs. The static
 * InTouchUrls.IS_DEVELOPMENT flag is shared by every test, so it is set to false before and after
 * each one.
 */
package com.weldazo.fleet.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.weldazo.fleet.listeners.AppUrlIntouchListener;
import com.weldazo.fleet.listeners.LoginIntouchListener;
import com.weldazo.fleet.listeners.VehicleAllListener;
import com.weldazo.fleet.model.appurl.AppUrlModel;
import com.weldazo.fleet.model.appurl.UrlPrefModel;
import com.weldazo.fleet.model.login.ResponseLoginInTouch;
import com.weldazo.fleet.utils.AppUrlPreference;
import com.weldazo.fleet.utils.InTouchUrls;
import com.weldazo.fleet.utils.UserPreference;
import com.weldazo.stubs.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The start-up calls as SplashActivity joins them (app URL, then login at the base it names) and
 * the server switch, through the app's modules against the stand-in backend.
 */
@RunWith(RobolectricTestRunner.class)
public class InTouchBackendTest {

    private Context context;

    @Before
    public void setUp() {
        StandInServer.reset();
        context = RuntimeEnvironment.getApplication();
        InTouchUrls.IS_DEVELOPMENT = false;
        AtomicReference<Object> reply = new AtomicReference<>();
        AppUrlModuleIntouch.getInstance(context).getAppUrl(new AppUrlIntouchListener() {
            public void onSuccessResponse(AppUrlModel model) { reply.set(model); }
            public void onErrorResponse(String error) { reply.set(error); }
        });
        // An error string here would fail the cast and stop the test before any login.
        AppUrlModel urls = (AppUrlModel) await(reply);
        UrlPrefModel stored = new UrlPrefModel();
        stored.setUrl(urls.getUrl());
        stored.setDurl(urls.getDurl());
        // Only url and durl are copied from the reply into the stored preference.
        AppUrlPreference.setUrlPref(context, stored);
    }

    @After
    public void tearDown() {
        // Restores the flag even when a test fails midway, since a static value outlives the test.
        InTouchUrls.IS_DEVELOPMENT = false;
    }

    @Test
    public void loginAtTheStoredBaseGivesAnActiveUserWithAToken() {
        ResponseLoginInTouch reply = login("fleetadmin", "fleet@123");

        assertEquals("1", reply.getData().getIsActive());
        assertEquals("101", reply.getData().getAccountId());
        assertNotNull(reply.getData().getToken());
    }

    @Test
    public void wrongPasswordGivesNoUserAndAnInactiveUserNoToken() {
        assertNull(login("fleetadmin", "wrong").getData());

        ResponseLoginInTouch inactive = login("olduser", "old@123");
        assertEquals("0", inactive.getData().getIsActive());
        assertNull(inactive.getData().getToken());
    }

    @Test
    public void developmentServerRefusesTheProductionToken() {
        // Stores the production login's user, token included, before either vehicle call.
        UserPreference.setUser(context, login("fleetadmin", "fleet@123").getData());

        InTouchUrls.IS_DEVELOPMENT = true;
        // With the flag set, the same stored user gives the error text. With the flag cleared, the
        // list arrives, and vehicleAll reports that as TRUE.
        assertEquals("Something went wrong", vehicleAll());

        InTouchUrls.IS_DEVELOPMENT = false;
        assertEquals(Boolean.TRUE, vehicleAll());
    }

    private ResponseLoginInTouch login(String username, String password) {
        AtomicReference<Object> reply = new AtomicReference<>();
        LoginInTouch.getInstance(context).getLoginData(new LoginIntouchListener() {
            public void onLoginResponse(ResponseLoginInTouch response) { reply.set(response); }
            public void onError(String message) { reply.set(message); }
            public void onLogOut(boolean shouldLogOut) { }
        }, username, password);
        // A failed login delivers a message string, so this cast fails the test with
        // ClassCastException.
        return (ResponseLoginInTouch) await(reply);
    }

    /** True when the vehicles came and were stored, else the error message. */
    private Object vehicleAll() {
        AtomicReference<Object> reply = new AtomicReference<>();
        VehicleAllIntouchModule.getInstance(context).getVehicleAllData(new VehicleAllListener() {
            // The boolean is stored as it comes, so a reply of false also ends the wait.
            public void onVehicleAllResponse(boolean isDeviceAvailable) { reply.set(isDeviceAvailable); }
            public void onError(String message) { reply.set(message); }
            public void onLogOut(boolean shouldLogOut) { }
        });
        return await(reply);
    }

    /** Idles the main looper, where the modules post their callbacks, until one arrives. */
    private static Object await(AtomicReference<Object> reply) {
        long end = System.currentTimeMillis() + 20000;
        // Idles before each sleep so that callbacks already queued run at once. The loop ends at
        // the first reply or after 20 seconds.
        while (reply.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and keeps waiting until a reply arrives or the
                // deadline passes.
                Thread.currentThread().interrupt();
            }
        }
        assertTrue("no reply within 20 s", reply.get() != null);
        return reply.get();
    }
}
