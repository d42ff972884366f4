/*
 * Backs a spinner or list with GetGeofenceCustomModel entries, showing each entry's geofence name
 * in a single TextView. It follows the view-holder pattern: a new row is inflated only when no
 * recycled view is given, and its TextView is cached in the view tag.
 */
package com.weldazo.fleet.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weldazo.fleet.model.GetGeofenceCustomModel;
import com.weldazo.intouch.R;

import java.util.ArrayList;

public class AlarmTypeAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private Context ctx;
    private ArrayList<GetGeofenceCustomModel> alarmTypeArray = new ArrayList<>();

    public AlarmTypeAdapter(ArrayList<GetGeofenceCustomModel> alarmTypeArray, Context ctx) {
        this.ctx = ctx;
        mInflater = LayoutInflater.from(ctx);
        this.alarmTypeArray = alarmTypeArray;
    }

    public int getCount() {
        return alarmTypeArray.size();
    }

    public Object getItem(int position) {
        // Returns the position itself, not the model, so callers must look the entry up in their
        // own list.
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View v, ViewGroup parent) {
        ListContent holder;
        if (v == null) {
            // Inflating with a null parent means layout parameters from the item's root are not
            // applied against the spinner.
            v = mInflater.inflate(R.layout.alarm_type_spinner_item, null);
            holder = new ListContent();
            holder.name = (TextView) v.findViewById(R.id.textView1);
            v.setTag(holder);
        } else {
            holder = (ListContent) v.getTag();
        }
        // Concatenating with an empty string means a null name shows as the text "null" instead of
        // throwing.
        holder.name.setText("" + alarmTypeArray.get(position).getGeoFenceName());
        return v;

    }

    static class ListContent {
        TextView name;
    }

}
