/*
 * Robolectric tests of what happens when the app starts, using the launch, follow, nextStarted,
 * sent and sentTo helpers from AppTestSupport. A stored login is renewed on the next start, a
 * stale account logo is fetched again, and the logo splash leads to the dashboard. Starting
 * offline shows an error block whose retry then offers login. An older installed version gets a
 * forced-update dialog, and holding the app name for ten seconds switches to the development
 * server and logs out.
 */
package com.weldazo.fleet.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.weldazo.fleet.model.UserLogo;
import com.weldazo.fleet.model.login.User;
import com.weldazo.fleet.utils.InTouchUrls;
import com.weldazo.fleet.utils.UserPreference;
import com.weldazo.fleet.utils.Utils;
import com.weldazo.intouch.R;
import com.weldazo.stubs.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

/** App start, account-logo splash, forced update, hidden server switch. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest extends AppTestSupport {

    @Test
    public void nextStartLogsInWithStoredCredentialsRenewsOldLogoAndGoesThroughLogoSplashToDashboard() {
        // The first login stores the credentials and the logo for account 101 that the next start
        // reuses.
        logIn("fleetadmin", "fleet@123");
        String firstToken = UserPreference.getUser(app).getToken();
        UserLogo fourDaysOld = new Gson().fromJson(Utils.getUserLogoData(app, "101"), UserLogo.class);
        // Dating the logo 345,600,000 ms (four days) back makes it old enough to be fetched again
        // on the next start.
        fourDaysOld.setLastUpdatedOn(String.valueOf(System.currentTimeMillis() - 4 * 24 * 3600 * 1000L));
        Utils.saveUserLogoData(app, new Gson().toJson(fourDaysOld), "101");
        // Clearing the record leaves only this start's requests for the checks below.
        sent.clear();

        launch();
        SecondSplash logoSplash = follow(SecondSplash.class);

        // This start must check the version, log in again with the stored credentials and fetch
        // account 101.
        assertTrue(sentTo("app/version") && sentTo("user/login") && sentTo("accounts/101"));
        UserLogo renewed = new Gson().fromJson(Utils.getUserLogoData(app, "101"), UserLogo.class);
        // The renewed logo is stamped within the last hour, meaning it was saved during this
        // start.
        assertTrue(Long.parseLong(renewed.getLastUpdatedOn()) > System.currentTimeMillis() - 3600 * 1000L);
        assertTrue(new File(renewed.getPhotoPath()).length() > 0);
        // The login gave a new token while keeping the stored password.
        assertNotEquals(firstToken, UserPreference.getUser(app).getToken());
        assertEquals("fleet@123", UserPreference.getUser(app).getPassword());
        assertEquals(ActivityDriverList.class.getName(), nextStarted().getComponent().getClassName());
        // The logo splash is finishing once the dashboard has been started.
        assertTrue(logoSplash.isFinishing());
    }

    @Test
    public void freshStartOffersLoginAndOfflineStartShowsRetryingErrorBlock() {
        // The active network is saved so it can be put back for the retry.
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network the app sees itself as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        SplashActivity splash = launch();
        await("the error block", () -> splash.findViewById(R.id.button_Try_Again).isShown());
        assertEquals(app.getString(R.string.internet_not_available), text(splash, R.id.textView_Error));
        assertFalse(splash.findViewById(R.id.login_button).isShown());

        // Restores the network before retry, so the retry succeeds.
        shadowOf(connectivity).setActiveNetworkInfo(network);
        splash.findViewById(R.id.button_Try_Again).performClick();
        await("the login button", () -> splash.findViewById(R.id.login_button).isShown());
        assertFalse(splash.findViewById(R.id.relative_Error).isShown());
        // With no stored user, a fresh start neither logs in nor starts any activity.
        assertFalse(sentTo("user/login"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void olderVersionGetsUndismissableUpdateDialogThatOpensTheStore() {
        // Sets the installed version name to 0.9 so the version check finds the app older.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.9";
        // A remembered user would normally trigger a login, which the forced update must block.
        User remembered = new User();
        remembered.setUserEnteredUsername("fleetadmin");
        remembered.setPassword("fleet@123");
        UserPreference.setUser(app, remembered);

        SplashActivity splash = launch();
        await("the update dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.txt_mandatory_update), text(dialog, R.id.content_message));
        // The dialog cannot be cancelled, so the update cannot be skipped.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.findViewById(R.id.ok_button).performClick();

        Intent store = nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store link carries the app's package name.
        assertEquals("market://details?id=com.weldazo.intouch", store.getDataString());
        assertFalse(sentTo("user/login"));
        assertFalse(splash.findViewById(R.id.login_button).isShown());
    }

    @Test
    public void holdingTheAppNameTenSecondsSwitchesToTheDevelopmentServerAndLogsOut() {
        SplashActivity splash = launch();
        // The app name can only be held once the splash has settled on the login screen.
        await("the login button", () -> splash.findViewById(R.id.login_button).isShown());
        // An account id is stored so the test can see the logout clear it.
        User stored = new User();
        stored.setAccountId("101");
        UserPreference.setUser(app, stored);
        View appName = splash.findViewById(R.id.demo_mode);

        // Holding for nine seconds is not enough to bring up the dialog.
        hold(appName, 9000);
        assertNull(ShadowDialog.getLatestDialog());

        hold(appName, 10000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.txt_debug_msg), text(dialog, R.id.content_message));
        // Confirming the dialog switches the server and logs out.
        dialog.findViewById(R.id.positive_button).performClick();

        assertTrue(Utils.getIsDevelopement(app));
        assertTrue(InTouchUrls.IS_DEVELOPMENT);
        assertTrue(splash.findViewById(R.id.txt_label_mode).isShown());
        // The account id is cleared by the logout while the server mode stays set.
        assertNull(UserPreference.getUser(app).getAccountId());

        sent.clear();
        SplashActivity next = launch();
        await("the login button", () -> next.findViewById(R.id.login_button).isShown());
        // After the switch, the next start sends its version check to the development path and
        // nothing to the production path.
        assertTrue(sentTo(StandInServer.baseUrl() + StandInServer.DEVELOPMENT_PATH + "app/version"));
        assertFalse(sentTo(StandInServer.baseUrl() + StandInServer.PRODUCTION_PATH));
    }

    /** Presses the view, holds it down for the given time of the main looper's clock, and lets go. */
    private static void hold(View view, long millis) {
        // The down time comes from the uptime clock that idleFor moves forward on the paused main
        // looper.
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // Moving the clock lets any timers set for the long press fire while the view is still
        // held.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        // The up event keeps the same down time, so its event time marks the length of the hold.
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        // A further ten seconds lets any delayed work that follows the release run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
    }

    private static String text(SplashActivity splash, int id) {
        return ((TextView) splash.findViewById(id)).getText().toString();
    }

    /**
     * Reads text from the dialog's own views, which are not part of the activity's tree.
     */
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
