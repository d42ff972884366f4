/*
 * Exercises the app's content provider through the generated LiveChild helpers.
 * LiveChildContentValues builds a row and inserts or updates it, LiveChildSelection builds a WHERE
 * clause and runs query or delete, and LiveChildCursor reads typed columns. setUp clears the table
 * and inserts three children: Asha and Meera on Route A with status 2, and Ravi on Route B with
 * status 1. Asha has no address, so every test starts from the same three rows.
 */
package com.weldazo.safemate.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;

import com.weldazo.safemate.provider.livechild.LiveChildContentValues;
import com.weldazo.safemate.provider.livechild.LiveChildCursor;
import com.weldazo.safemate.provider.livechild.LiveChildSelection;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's provider, reached through the manifest's authority with the generated table classes. */
@RunWith(RobolectricTestRunner.class)
public class DriveMateProviderTest {
    private ContentResolver resolver;

    @Before
    public void setUp() {
        resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // the open helper is a process-wide singleton, so rows of an earlier test may still be there
        new LiveChildSelection().delete(resolver);
        insertChild(1, "Asha", "Route A", 2, null);
        insertChild(2, "Ravi", "Route B", 1, "Gate 4, Park Street");
        insertChild(3, "Meera", "Route A", 2, "Lake Road");
    }

    private void insertChild(int childId, String name, String route, int routeStatus, String address) {
        new LiveChildContentValues().putChildId(childId).putName(name).putRoute(route)
                .putRouteStatus(routeStatus).putAddress(address).insert(resolver);
    }

    @Test
    public void rowsWrittenAreReadBackUpdatedAndDeleted() {
        // Child id 2 matches Ravi alone.
        LiveChildCursor cursor = new LiveChildSelection().childId(2).query(resolver);
        assertTrue(cursor.moveToFirst());
        assertEquals("Ravi", cursor.getName());
        assertEquals(Integer.valueOf(1), cursor.getRouteStatus());
        cursor.close();

        // update returns the number of rows changed, here the two Route A children.
        int updated = new LiveChildContentValues().putRouteStatus(3)
                .update(resolver, new LiveChildSelection().route("Route A"));
        assertEquals(2, updated);
        // orderByName sorts ascending, so Asha comes before Meera.
        cursor = new LiveChildSelection().routeStatus(3).orderByName().query(resolver);
        assertEquals(2, cursor.getCount());
        cursor.moveToFirst();
        assertEquals("Asha", cursor.getName());
        cursor.close();

        // delete returns how many rows it removed; Asha and Ravi remain.
        assertEquals(1, new LiveChildSelection().name("Meera").delete(resolver));
        cursor = new LiveChildSelection().query(resolver);
        assertEquals(2, cursor.getCount());
        cursor.close();
    }

    @Test
    public void selectionRules() {
        // several values for one column
        LiveChildCursor cursor = new LiveChildSelection().childId(1, 3).query(resolver);
        assertEquals(2, cursor.getCount());
        cursor.close();
        // contains / starts with (any of several patterns)
        cursor = new LiveChildSelection().addressContains("Park").query(resolver);
        assertEquals(1, cursor.getCount());
        cursor.close();
        // Meera and Ravi match; Asha starts with neither letter.
        cursor = new LiveChildSelection().nameStartsWith("M", "R").query(resolver);
        assertEquals(2, cursor.getCount());
        cursor.close();
        // conditions joined with and(), descending order
        cursor = new LiveChildSelection().route("Route A").and().routeStatus(2).orderByName(true).query(resolver);
        assertEquals(2, cursor.getCount());
        cursor.moveToFirst();
        assertEquals("Meera", cursor.getName());
        cursor.close();
        // SQL NULL reads as null, and selects with IS NULL
        cursor = new LiveChildSelection().address((String) null).query(resolver);
        assertEquals(1, cursor.getCount());
        cursor.moveToFirst();
        assertNull(cursor.getAddress());
        cursor.close();
    }
}
