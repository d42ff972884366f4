/*
 * Robolectric tests for the forgot-password screen, driven through its email field and submit
 * button. One test reaches the screen from the splash screen's button and expects the server's
 * confirmation toast and the activity finishing. The other opens the screen directly and checks
 * two cases: empty or malformed input is refused locally with a toast and no request, while an
 * unknown address gets the server's error toast and leaves the screen open.
 */
package com.weldazo.fleet.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.weldazo.intouch.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Forgot password. */
@RunWith(RobolectricTestRunner.class)
public class ActivityForgetPasswordTest extends AppTestSupport {

    @Test
    public void registeredEmailFromSplashShowsServerMessageAndCloses() {
        SplashActivity splash = launch();
        // The forgot-password button is clicked only once the login button shows, so the splash
        // screen has settled before the buttons are used.
        await("the login button", () -> splash.findViewById(R.id.login_button).isShown());
        splash.findViewById(R.id.forgot_password_button).performClick();
        ActivityForgetPassword forget = follow(ActivityForgetPassword.class);

        submit(forget, "anil.mehra@sunrise.example");
        // The toast comes from the network reply, so the test waits for one before comparing its
        // text.
        await("the server's message", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("A link to reset your password has been sent to anil.mehra@sunrise.example",
                ShadowToast.getTextOfLatestToast());
        assertTrue(forget.isFinishing());
    }

    @Test
    public void unknownEmailStaysAndEmptyOrMalformedEmailIsNotSent() {
        SplashActivity splash = launch();
        await("the login button", () -> splash.findViewById(R.id.login_button).isShown());
        ActivityForgetPassword forget = open(ActivityForgetPassword.class, new Intent(app, ActivityForgetPassword.class));

        submit(forget, "");
        assertEquals(app.getString(R.string.forgot_pswderror_message), ShadowToast.getTextOfLatestToast());
        submit(forget, "anil.mehra");
        // Two toasts are counted because the empty submit and the malformed one each showed their
        // own, and neither reached the forgotpassword endpoint.
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(sentTo("user/forgotpassword"));

        submit(forget, "nobody@mail.example");
        // The third toast is the server's answer to the unknown address; counting to three tells
        // it apart from the two local refusals already shown.
        await("the server's message", () -> ShadowToast.shownToastCount() == 3);
        assertEquals("This email is not registered with us", ShadowToast.getTextOfLatestToast());
        // On failure the progress overlay must be hidden again and the activity kept open, unlike
        // the success path.
        assertFalse(forget.findViewById(R.id.relative_progress_bar).isShown());
        assertFalse(forget.isFinishing());
    }

    /**
     * Sets the field and then clicks, so validation sees exactly the text given here.
     */
    private static void submit(ActivityForgetPassword forget, String email) {
        ((TextView) forget.findViewById(R.id.email_editText)).setText(email);
        forget.findViewById(R.id.submit_forgetpasswordbtn).performClick();
    }
}
