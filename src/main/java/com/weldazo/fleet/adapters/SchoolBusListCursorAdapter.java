/*
 * Holds a cursor passed to the base adapter together with a context, a listener that receives a
 * bus number on click, a PrettyTime instance and a 12-hour time-and-date format, created once in
 * the constructor.
 */
package com.weldazo.fleet.adapters;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.ocpsoft.prettytime.PrettyTime;

public class SchoolBusListCursorAdapter extends CursorRecyclerAdapter<SchoolBusListCursorAdapter.ViewHolder> {
    PrettyTime prettyTime;
    /**
     * Gives hour 01-12, minutes and the AM/PM marker, then day-month-year; the default locale
     * controls the marker text.
     */
    SimpleDateFormat _12HRSSimpleDateFormat = new SimpleDateFormat("hh:mm a dd-MM-yyyy", Locale.getDefault());
    Context mContext;
    private OnBusItemClickListener listener;

    public SchoolBusListCursorAdapter(Context context, Cursor cursor, OnBusItemClickListener listener) {
        super(cursor);
        mContext = context;
        this.listener = listener;
        prettyTime = new PrettyTime();
    }

    @Override
    public void onBindViewHolderCursor(ViewHolder holder, Cursor cursor) {

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    public interface OnBusItemClickListener {
        /**
         * The bus is identified by its number as a string, not by a numeric id.
         */
        void onBusClick(String busNumber);
    }

    /**
     * Static, so holders keep no reference to the adapter instance.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View v) {
            super(v);
        }
    }
}
