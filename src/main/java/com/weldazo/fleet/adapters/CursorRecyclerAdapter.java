package com.weldazo.fleet.adapters;

import android.database.Cursor;
import android.database.DataSetObserver;
import android.widget.Filter;
import android.widget.FilterQueryProvider;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView adapter over the rows of a Cursor, one item per row. Subclasses bind a row in
 * onBindViewHolderCursor, with the cursor already moved to that row. Like a ListView CursorAdapter it
 * can filter: getFilter() runs the FilterQueryProvider's query off the main thread and then shows
 * the cursor it returns (changeCursor, which closes the previous one).
 */
public abstract class CursorRecyclerAdapter<VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<VH> implements Filterable {

    private Cursor mCursor;
    private boolean mDataValid;
    private FilterQueryProvider mFilterQueryProvider;
    private CursorFilter mCursorFilter;

    /**
     * Watches the cursor for invalidation (close, deactivate) and a requery, so the list never reads
     * from an invalid cursor.
     */
    private final DataSetObserver mDataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            mDataValid = true;
            notifyDataSetChanged();
        }

        @Override
        public void onInvalidated() {
            mDataValid = false;
            notifyDataSetChanged();
        }
    };

    public CursorRecyclerAdapter(Cursor cursor) {
        swapCursor(cursor);
    }

    /**
     * Binds the row the cursor has been moved to.
     */
    public abstract void onBindViewHolderCursor(VH holder, Cursor cursor);

    @Override
    public void onBindViewHolder(VH holder, int position) {
        if (!mDataValid) {
            throw new IllegalStateException("this should only be called when the cursor is valid");
        }
        if (!mCursor.moveToPosition(position)) {
            throw new IllegalStateException("couldn't move cursor to position " + position);
        }
        onBindViewHolderCursor(holder, mCursor);
    }

    @Override
    public int getItemCount() {
        return mDataValid ? mCursor.getCount() : 0;
    }

    /**
     * Shows newCursor and closes the previous cursor.
     */
    public void changeCursor(Cursor newCursor) {
        Cursor old = swapCursor(newCursor);
        if (old != null) {
            old.close();
        }
    }

    /**
     * Shows newCursor and returns the previous cursor without closing it; null when the cursor is
     * the one already shown. A null cursor empties the list.
     */
    public Cursor swapCursor(Cursor newCursor) {
        if (newCursor == mCursor) {
            return null;
        }
        Cursor old = mCursor;
        if (old != null) {
            old.unregisterDataSetObserver(mDataSetObserver);
        }
        mCursor = newCursor;
        if (newCursor != null) {
            newCursor.registerDataSetObserver(mDataSetObserver);
            mDataValid = true;
        } else {
            mDataValid = false;
        }
        notifyDataSetChanged();
        return old;
    }

    public void setFilterQueryProvider(FilterQueryProvider filterQueryProvider) {
        mFilterQueryProvider = filterQueryProvider;
    }

    @Override
    public Filter getFilter() {
        if (mCursorFilter == null) {
            mCursorFilter = new CursorFilter();
        }
        return mCursorFilter;
    }

    private class CursorFilter extends Filter {

        /**
         * Runs on the filter's worker thread. Without a FilterQueryProvider the current cursor is
         * kept.
         */
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            Cursor cursor = mFilterQueryProvider != null
                    ? mFilterQueryProvider.runQuery(constraint == null ? "" : constraint)
                    : mCursor;
            FilterResults results = new FilterResults();
            if (cursor != null) {
                results.count = cursor.getCount();
                results.values = cursor;
            } else {
                results.count = 0;
                results.values = null;
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            Cursor oldCursor = mCursor;
            if (results.values != null && results.values != oldCursor) {
                changeCursor((Cursor) results.values);
            }
        }
    }
}
