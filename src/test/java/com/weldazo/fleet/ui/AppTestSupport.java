package com.weldazo.fleet.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.weldazo.fleet.listeners.LoginIntouchListener;
import com.weldazo.fleet.listeners.VehicleAllListener;
import com.weldazo.fleet.model.appurl.UrlPrefModel;
import com.weldazo.fleet.model.login.ResponseLoginInTouch;
import com.weldazo.fleet.model.login.User;
import com.weldazo.fleet.modules.LoginInTouch;
import com.weldazo.fleet.modules.VehicleAllIntouchModule;
import com.weldazo.fleet.ui.fragments.FragmentPeopleTimelineMap;
import com.weldazo.fleet.ui.fragments.FragmentTimelineMapIIntouch;
import com.weldazo.fleet.utils.AppUrlPreference;
import com.weldazo.fleet.utils.InTouchUrls;
import com.weldazo.fleet.utils.UserPreference;
import com.weldazo.fleet.utils.MapsVolley;
import com.weldazo.intouch.R;
import com.weldazo.safemate.provider.DriveMateSQLiteOpenHelper;
import com.weldazo.stubs.StandInServer;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.time.Duration;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/**
 * Shared by the screen tests: the stand-in server runs in this JVM, every request the app queues
 * is recorded, and the main looper runs (its clock moving on) while the answers arrive.
 */
public abstract class AppTestSupport {

    protected Application app;
    /** The requests the app queued during this test, in order. */
    protected final List<Request<?>> sent = new CopyOnWriteArrayList<>();
    private final RequestQueue.RequestEventListener recorder = (request, event) -> {
        if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) {
            sent.add(request);
        }
    };

    @Before
    public void startServerAndApp() throws Exception {
        try {
            StandInServer.start();
        } catch (IllegalStateException portTaken) {
            // Another Robolectric sandbox in this JVM, with its own copy of StandInServer, serves the port.
            new URL(StandInServer.baseUrl() + "/appurl").openStream().close();
        }
        app = RuntimeEnvironment.getApplication();
        // One app process has one set of these; each test has a new application, so they start over.
        InTouchUrls.IS_DEVELOPMENT = false;
        // The module singletons and the database helper keep the context (and so the token and the
        // database) of their first caller; the modules' package is on the class path more than once.
        forget(DriveMateSQLiteOpenHelper.class);
        Enumeration<URL> folders = AppTestSupport.class.getClassLoader().getResources("com/weldazo/fleet/modules");
        while (folders.hasMoreElements()) {
            for (String name : new File(folders.nextElement().toURI()).list()) {
                forget(Class.forName("com.weldazo.fleet.modules." + name.replace(".class", "")));
            }
        }
        // ButterKnife re-enables clicks from a posted task, which an earlier test's end may have dropped.
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.set(null, true);
        MapsVolley.getRequestQueue().addRequestEventListener(recorder);
    }

    private static void forget(Class<?> type) throws IllegalAccessException {
        for (Field field : type.getDeclaredFields()) {
            if (field.getType() == type && Modifier.isStatic(field.getModifiers())) {
                field.setAccessible(true);
                field.set(null, null);
            }
        }
    }

    @After
    public void stopRecording() {
        MapsVolley.getRequestQueue().removeRequestEventListener(recorder);
        // The queue outlives the test: an answer still on its way must not reach the next test's looper.
        MapsVolley.getRequestQueue().cancelAll(request -> true);
        // A module's thread still saving an answer posts the result when done: it lands in this test, not the next.
        long end = System.currentTimeMillis() + 15000;
        while (otherThreadRuns("com.weldazo.fleet.modules.") && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper in 100 ms steps of its clock until the condition holds (15 s real time at
     * most). While a timeline map draws its markers on a worker thread (each one inflated there),
     * the looper is left still, so no view work of the main thread runs beside that inflation.
     */
    protected static void await(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            if (!mapDrawingRuns()) {
                idleStep();
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Runs the main looper over the next 100 ms of its clock one task at a time, and stops after a
     * task that started a timeline map's drawing thread, so that no further main-thread work (a menu
     * inflated through a themed copy of the activity's inflater, say) runs beside that thread's
     * inflation.
     */
    private static void idleStep() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long end = SystemClock.uptimeMillis() + 100;
        for (Duration next = looper.getNextScheduledTaskTime(); !next.isZero() && next.toMillis() <= end; next = looper.getNextScheduledTaskTime()) {
            int threads = Thread.activeCount();
            looper.runOneTask();
            if (Thread.activeCount() > threads && mapDrawingStarted()) {
                return;
            }
        }
        looper.idleFor(Duration.ofMillis(Math.max(0, end - SystemClock.uptimeMillis())));
    }

    /** Whether a timeline map draws, once a thread that was just started has had 20 ms to begin. */
    private static boolean mapDrawingStarted() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        return mapDrawingRuns();
    }

    /** Whether a thread other than this one is running code of FragmentPeopleTimelineMap or FragmentTimelineMapIIntouch. */
    private static boolean mapDrawingRuns() {
        return otherThreadRuns(FragmentPeopleTimelineMap.class.getName(), FragmentTimelineMapIIntouch.class.getName());
    }

    /** Whether a thread other than this one is running code of a class whose name starts with one of these. */
    private static boolean otherThreadRuns(String... classNames) {
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            if (thread.getKey() == Thread.currentThread()) {
                continue;
            }
            for (StackTraceElement frame : thread.getValue()) {
                for (String className : classNames) {
                    if (frame.getClassName().startsWith(className)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /** Whether the app queued a request whose URL contains the given text. */
    protected boolean sentTo(String url) {
        for (Request<?> request : sent) {
            if (request.getUrl().contains(url)) {
                return true;
            }
        }
        return false;
    }

    /** The next activity the app started, once it has started one. */
    protected Intent nextStarted() {
        await("an activity to start", () -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    /** Checks that the next started activity is of the given class and opens it as Android would. */
    protected <T extends Activity> T follow(Class<T> type) {
        Intent intent = nextStarted();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Logs in through the app's LoginInTouch module and stores the user as the log-in screen does;
     * returns the stored user.
     */
    protected static User logInThroughModule(Application app, String username, String password) {
        AtomicReference<Object> reply = new AtomicReference<>();
        LoginInTouch.getInstance(app).getLoginData(new LoginIntouchListener() {
            public void onLoginResponse(ResponseLoginInTouch response) { reply.set(response); }
            public void onError(String message) { reply.set(message); }
            public void onLogOut(boolean shouldLogOut) { }
        }, username, password);
        await("the log-in answer", () -> reply.get() != null);
        User user = ((ResponseLoginInTouch) reply.get()).getData();
        user.setPassword(password);
        user.setUserEnteredUsername(username);
        UserPreference.setUser(app, user);
        return user;
    }

    /** Loads the vehicles into the provider as the dashboard does; returns the module's answer. */
    protected static Object loadVehicles(Application app) {
        AtomicReference<Object> reply = new AtomicReference<>();
        VehicleAllIntouchModule.getInstance(app).getVehicleAllData(new VehicleAllListener() {
            public void onVehicleAllResponse(boolean isDeviceAvailable) { reply.set(isDeviceAvailable); }
            public void onError(String message) { reply.set(message); }
            public void onLogOut(boolean shouldLogOut) { }
        });
        await("the vehicles", () -> reply.get() != null);
        return reply.get();
    }

    /** Stores the base URLs as the app-URL call names them, on the port this JVM's stand-in uses. */
    protected void storeStandInUrls() {
        UrlPrefModel urls = new UrlPrefModel();
        urls.setUrl(StandInServer.baseUrl() + StandInServer.PRODUCTION_PATH);
        urls.setDurl(StandInServer.baseUrl() + StandInServer.DEVELOPMENT_PATH);
        AppUrlPreference.setUrlPref(app, urls);
    }

    /** Starts the app from its launcher intent. */
    protected SplashActivity launch() {
        return open(SplashActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Logs in on the log-in screen that Splash's login button opens; returns the dashboard's intent. */
    protected Intent logIn(String username, String password) {
        SplashActivity splash = launch();
        await("the login button", () -> splash.findViewById(R.id.login_button).isShown());
        splash.findViewById(R.id.login_button).performClick();
        ActivityLoginInTouch login = follow(ActivityLoginInTouch.class);
        ((TextView) login.findViewById(R.id.fragment_login_email)).setText(username);
        ((TextView) login.findViewById(R.id.fragment_login_password)).setText(password);
        login.findViewById(R.id.fragment_login_loginBtn).performClick();
        return nextStarted();
    }
}
