/*
 * A single test stores account data and device data, runs Utils.onLogOut, and then checks that the
 * token, account id, GPRS time, saved ETA and live_child rows are cleared while the development
 * flag and the last login name stay.
 */
package com.weldazo.fleet.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.weldazo.fleet.model.login.User;
import com.weldazo.safemate.provider.livechild.LiveChildContentValues;
import com.weldazo.safemate.provider.livechild.LiveChildCursor;
import com.weldazo.safemate.provider.livechild.LiveChildSelection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Logging out (also the first step of the hidden server switch) ends the account's session but
 * keeps what belongs to the device.
 */
@RunWith(RobolectricTestRunner.class)
public class UtilsLogOutTest {

    @Test
    public void logOutClearsTheAccountButKeepsServerModeAndRememberedName() {
        Context context = RuntimeEnvironment.getApplication();
        User user = new User();
        user.setAccountId("42");
        user.setToken("token-42");
        UserPreference.setUser(context, user);
        Utils.saveIsDevelopement(context, true);
        Utils.saveLastUserLogin(context, "fleet.admin");
        Utils.saveMaxGprsTime(context, 1700000000L);
        // The ETA data is stored under key "7", which is read back below.
        Utils.saveEtaData(context, "{\"name\":\"Depot\"}", "7");
        // Inserts one live_child row so the logout has a row to delete.
        new LiveChildContentValues().putChildId(1).putName("Asha").insert(context.getContentResolver());

        Utils.onLogOut(context);

        assertNull(Utils.getUserToken(context));
        assertNull(Utils.getAccountId(context));
        assertEquals(0, Utils.getMaxGprsTime(context));
        // A cleared ETA entry reads as an empty string, not null.
        assertEquals("", Utils.getEtaData(context, "7"));
        LiveChildCursor children = new LiveChildSelection().query(context);
        assertEquals(0, children.getCount());
        children.close();
        // The server mode and the remembered login name belong to the device, so they stay set
        // after logout.
        assertTrue(Utils.getIsDevelopement(context));
        assertEquals("fleet.admin", Utils.getLastUserLogin(context));
    }
}
