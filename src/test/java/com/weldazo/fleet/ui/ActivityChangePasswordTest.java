/*
 * Robolectric tests drive the change-password screen. One test opens it from the dashboard drawer
 * and changes the password. It checks the confirmation dialog and the stored user, then logs in
 * again with the new password, and its finally block sets the old password back so later tests can
 * still log in. The other test checks that an empty old password, a wrong old password and a
 * mismatched confirmation each stop at a toast, with no request sent and nothing changed.
 */
package com.weldazo.fleet.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.weldazo.fleet.utils.UserPreference;
import com.weldazo.intouch.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Change password. */
@RunWith(RobolectricTestRunner.class)
public class ActivityChangePasswordTest extends AppTestSupport {

    @Test
    public void changeFromDashboardDrawerIsKeptByServerAndStoredUser() {
        // logIn returns the intent that opens the dashboard, with the user already stored.
        ActivityDriverList dashboard = open(ActivityDriverList.class, logIn("ravi", "ravi@123"));
        ((NavigationView) dashboard.findViewById(R.id.nav_view)).getMenu()
                .performIdentifierAction(R.id.nav_change_password, 0);
        // The drawer item must start ActivityChangePassword, which is then opened from that
        // started intent.
        ActivityChangePassword change = follow(ActivityChangePassword.class);

        try {
            update(change, "ravi@123", "ravi@456", "ravi@456");
            await("the confirmation", () -> ShadowDialog.getLatestDialog() != null);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals(app.getString(R.string.txt_update_pswd_msg),
                    ((TextView) dialog.findViewById(R.id.content_message)).getText().toString());
            // The stored user already holds the new password by the time the confirmation shows.
            assertEquals("ravi@456", UserPreference.getUser(app).getPassword());
            dialog.findViewById(R.id.ok_button).performClick();
            assertTrue(change.isFinishing());
            // The new password is checked end to end: login with it must start the dashboard.
            ActivityLoginInTouch login = open(ActivityLoginInTouch.class, new Intent(app, ActivityLoginInTouch.class));
            ((TextView) login.findViewById(R.id.fragment_login_email)).setText("ravi");
            ((TextView) login.findViewById(R.id.fragment_login_password)).setText("ravi@456");
            login.findViewById(R.id.fragment_login_loginBtn).performClick();
            assertEquals(ActivityDriverList.class.getName(), nextStarted().getComponent().getClassName());
        } finally {
            // The restore runs even if an assertion failed, so the account keeps the password
            // other tests log in with.
            ActivityChangePassword back = open(ActivityChangePassword.class, new Intent(app, ActivityChangePassword.class));
            update(back, "ravi@456", "ravi@123", "ravi@123");
            // The restoring request answers asynchronously, so the test waits for the stored
            // password to change back.
            await("the password to be back", () -> "ravi@123".equals(UserPreference.getUser(app).getPassword()));
        }
    }

    @Test
    public void emptyWrongOldAndMismatchedPasswordsAreNotSent() {
        logIn("dispatcher", "dispatch@123");
        ActivityChangePassword change = open(ActivityChangePassword.class, new Intent(app, ActivityChangePassword.class));

        // The three cases are tried in this order and each shows its own toast. The wrong old
        // password is refused without any request, which the check below confirms.
        update(change, "", "new@1", "new@1");
        assertEquals(app.getString(R.string.txt_old_pswd), ShadowToast.getTextOfLatestToast());
        update(change, "dispatch@12", "new@1", "new@1");
        assertEquals(app.getString(R.string.txt_invalid_old_pswd), ShadowToast.getTextOfLatestToast());
        update(change, "dispatch@123", "new@1", "new@2");
        assertEquals(app.getString(R.string.txt_pswd_not_matched), ShadowToast.getTextOfLatestToast());

        // No request to a "/password" path was made, and the stored password and open screen are
        // unchanged.
        assertFalse(sentTo("/password"));
        assertEquals("dispatch@123", UserPreference.getUser(app).getPassword());
        assertFalse(change.isFinishing());
    }

    /**
     * Overwrites all three fields and presses update, so the helper can be called repeatedly on
     * the same screen.
     */
    private static void update(ActivityChangePassword change, String old, String password, String confirm) {
        ((TextView) change.findViewById(R.id.old_paswd_editText)).setText(old);
        ((TextView) change.findViewById(R.id.new_paswd_editText)).setText(password);
        ((TextView) change.findViewById(R.id.confirm_paswd_editText)).setText(confirm);
        change.findViewById(R.id.update_passwordbtn).performClick();
    }
}
