/*
 * Checks the logout item of the dashboard drawer. The test logs in, waits for the vehicle rows,
 * then uses the item twice. The first time ok_button dismisses the dialog, which must keep the
 * account. The second time positive_button confirms, which must clear the account, empty the
 * vehicle table, finish the dashboard and lead to the splash screen's login button.
 */
package com.weldazo.fleet.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.google.android.material.navigation.NavigationView;
import com.weldazo.fleet.utils.UserPreference;
import com.weldazo.intouch.R;
import com.weldazo.safemate.provider.allvehicleposition.AllVehiclePositionColumns;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Log out from the dashboard drawer. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest extends AppTestSupport {

    @Test
    public void confirmedLogoutClearsLocalDataAndReturnsToSplashCancelKeepsIt() {
        ActivityDriverList dashboard = open(ActivityDriverList.class, logIn("fleetadmin", "fleet@123"));
        // Waiting for rows first means the later count of zero shows that logout deleted them.
        await("the vehicles", () -> vehicleRows() > 0);
        NavigationView drawer = dashboard.findViewById(R.id.nav_view);

        // performIdentifierAction fires the menu item as a tap would, without opening the drawer.
        drawer.getMenu().performIdentifierAction(R.id.nav_Logout, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.ok_button).performClick();
        assertFalse(dialog.isShowing());
        // The account id set by the login survives, so the dismissed dialog left the session
        // untouched.
        assertEquals("101", UserPreference.getUser(app).getAccountId());

        drawer.getMenu().performIdentifierAction(R.id.nav_Logout, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_button).performClick();
        assertNull(UserPreference.getUser(app).getAccountId());
        assertEquals(0, vehicleRows());
        assertTrue(dashboard.isFinishing());
        SplashActivity splash = follow(SplashActivity.class);
        await("the login button", () -> splash.findViewById(R.id.login_button).isShown());
    }

    private int vehicleRows() {
        // Counts every row of the vehicle positions table; try-with-resources closes the cursor.
        try (android.database.Cursor cursor = app.getContentResolver().query(AllVehiclePositionColumns.CONTENT_URI, null, null, null, null)) {
            return cursor.getCount();
        }
    }
}
