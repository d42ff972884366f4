/*
 * Checks that filtering a CursorRecyclerAdapter swaps in the cursor its query provider returns and
 * closes the cursor it replaces. The adapter starts on three rows, and a filter for "van" must
 * leave one row and close the first cursor.
 */
package com.weldazo.fleet.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The vehicle-list search: filtering runs the query provider and shows the cursor it returns. */
@RunWith(RobolectricTestRunner.class)
public class CursorRecyclerAdapterTest {

    /**
     * Ids count from 1, so names("Van") gives one row with _id 1.
     */
    private static MatrixCursor names(String... names) {
        MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "name"});
        for (int i = 0; i < names.length; i++) {
            cursor.addRow(new Object[]{i + 1, names[i]});
        }
        return cursor;
    }

    @Test
    public void filterShowsTheProvidersCursorAndClosesTheOldOne() throws InterruptedException {
        MatrixCursor all = names("Truck 1", "Truck 2", "Van");
        CursorRecyclerAdapter<RecyclerView.ViewHolder> adapter = new CursorRecyclerAdapter<RecyclerView.ViewHolder>(all) {
            @Override
            public void onBindViewHolderCursor(RecyclerView.ViewHolder holder, Cursor cursor) {
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new View(parent.getContext())) {
                };
            }
        };
        // The provider matches the constraint exactly, so only "van" gives the one-row cursor, and
        // every other constraint gives the starting cursor back.
        adapter.setFilterQueryProvider(constraint -> "van".contentEquals(constraint) ? names("Van") : all);
        assertEquals(3, adapter.getItemCount());

        adapter.getFilter().filter("van");
        // Android filtering runs off the main thread and publishes its result on the main looper.
        // The test therefore idles that looper until the count drops to 1 or 5 seconds pass.
        long deadline = System.currentTimeMillis() + 5000;
        while (adapter.getItemCount() != 1 && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(1, adapter.getItemCount());
        // The starting cursor was replaced, so the adapter must have closed it.
        assertTrue(all.isClosed());
    }
}
