/*
 * Robolectric tests of the login screen and of the remembered-login path through the splash
 * screen, checking what is stored in preferences and what goes over the wire. A successful login
 * from the splash screen must start the driver list and save the user, the last username and a
 * logo entry for the account. It must also post a form body containing the username, the saved
 * Firebase token as code, and type=1. Missing fields, a wrong password and a deactivated account
 * each keep the screen open with a toast and leave no stored account. A remembered deactivated
 * user makes the splash screen show a dialog and clear the stored account, and its OK button leads
 * back to login.
 */
package com.weldazo.fleet.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.android.volley.Request;
import com.weldazo.fleet.model.login.User;
import com.weldazo.fleet.utils.UserPreference;
import com.weldazo.fleet.utils.Utils;
import com.weldazo.intouch.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;

/** Log in, and the Firebase token it sends as "code". */
@RunWith(RobolectricTestRunner.class)
public class ActivityLoginInTouchTest extends AppTestSupport {

    @Test
    public void loginFromSplashSendsCredentialsAndFirebaseTokenAndReachesDashboard() throws Exception {
        // The token is saved before launch so the login request can send it as the code parameter.
        Utils.saveFCMToken(app, "fcm-token-1");
        SplashActivity splash = launch();
        await("the login button", () -> splash.findViewById(R.id.login_button).isShown());
        splash.findViewById(R.id.login_button).performClick();
        ActivityLoginInTouch login = follow(ActivityLoginInTouch.class);
        type(login, R.id.fragment_login_email, "fleetadmin");
        type(login, R.id.fragment_login_password, "fleet@123");
        login.findViewById(R.id.remember_me_checkbox).performClick();
        login.findViewById(R.id.fragment_login_loginBtn).performClick();

        // Only the class of the next started intent is checked; the driver list itself is not
        // created in this test.
        assertEquals(ActivityDriverList.class.getName(), nextStarted().getComponent().getClassName());
        User user = UserPreference.getUser(app);
        assertEquals("101", user.getAccountId());
        assertFalse(user.getToken().isEmpty());
        assertEquals("fleetadmin", user.getUserEnteredUsername());
        assertEquals("fleetadmin", Utils.getLastUserLogin(app));
        // A logo entry keyed by the returned account id, 101, must exist after login.
        assertTrue(Utils.getUserLogoData(app, "101") != null);
        String body = new String(requestTo("user/login").getBody(), StandardCharsets.UTF_8);
        // Passing the body as the assertion message shows the whole form when any of the three
        // parameters is missing.
        assertTrue(body, body.contains("username=fleetadmin") && body.contains("code=fcm-token-1") && body.contains("type=1"));
    }

    @Test
    public void emptyFieldWrongPasswordAndInactiveUserStayOnLogin() {
        SplashActivity splash = launch();
        await("the login button", () -> splash.findViewById(R.id.login_button).isShown());
        ActivityLoginInTouch login = open(ActivityLoginInTouch.class, new Intent(app, ActivityLoginInTouch.class));

        type(login, R.id.fragment_login_email, "fleetadmin");
        // With the password still empty, the click is refused locally with "Invalid Parameters"
        // and nothing is posted to user/login.
        login.findViewById(R.id.fragment_login_loginBtn).performClick();
        assertEquals("Invalid Parameters", ShadowToast.getTextOfLatestToast());
        assertFalse(sentTo("user/login"));

        type(login, R.id.fragment_login_password, "wrong");
        login.findViewById(R.id.fragment_login_loginBtn).performClick();
        // A wrong password does reach the server; its refusal returns as the invalid-credentials
        // toast, awaited because it arrives asynchronously.
        awaitToast(app.getString(R.string.txt_invalid_userpswd));

        type(login, R.id.fragment_login_email, "olduser");
        type(login, R.id.fragment_login_password, "old@123");
        login.findViewById(R.id.fragment_login_loginBtn).performClick();
        awaitToast(app.getString(R.string.txt_user_deactivate_msg));

        // After all three failures the progress overlay is hidden, no activity was started and no
        // account id was stored.
        assertFalse(login.findViewById(R.id.relative_progress_bar).isShown());
        assertFalse(login.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(UserPreference.getUser(app).getAccountId());
    }

    @Test
    public void storedCredentialsOfDeactivatedUserLeadFromSplashBackToLogin() {
        // A stored user with an account id and credentials makes the splash screen log in by
        // itself rather than wait for the login button.
        User remembered = new User();
        remembered.setAccountId("101");
        remembered.setUserEnteredUsername("olduser");
        remembered.setPassword("old@123");
        UserPreference.setUser(app, remembered);

        launch();
        await("the failure dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.txt_user_deactivate_msg),
                ((TextView) dialog.findViewById(R.id.content_message)).getText().toString());
        // The failed automatic login clears the stored account before the dialog is dismissed.
        assertNull(UserPreference.getUser(app).getAccountId());
        dialog.findViewById(R.id.ok_button).performClick();
        // The follow call acts as the check that pressing OK opens the login screen.
        follow(ActivityLoginInTouch.class);
    }

    private static void type(ActivityLoginInTouch login, int id, String text) {
        ((TextView) login.findViewById(id)).setText(text);
    }

    /**
     * Only the latest toast is compared, so each call must come before any action that could show
     * another toast.
     */
    private static void awaitToast(String text) {
        await("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Returns the first recorded request whose URL contains the fragment, and fails the test when
     * none matches.
     */
    private Request<?> requestTo(String url) {
        for (Request<?> request : sent) {
            if (request.getUrl().contains(url)) {
                return request;
            }
        }
        throw new AssertionError("no request to " + url);
    }
}
