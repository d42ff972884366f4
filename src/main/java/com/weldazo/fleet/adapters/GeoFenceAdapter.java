/*
 * Shows geofences as list rows with name, type, creator id and creation time, plus a checkbox that
 * toggles whether each fence is enabled. When built for the driver list, the checkbox is hidden
 * and never wired, so the rows are read-only. Otherwise each bind stores the row position in the
 * checkbox tag, and onClick uses that tag to update the matching GeoFence and report the change
 * through CheckChangedListener.
 */
package com.weldazo.fleet.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.weldazo.fleet.model.geofence.GeoFence;
import com.weldazo.intouch.R;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class GeoFenceAdapter extends RootAdapter<GeoFence> implements View.OnClickListener {

    private static final String TAG = GeoFenceAdapter.class.getSimpleName();
    DecimalFormat decimalFormat = new DecimalFormat("#.####");
    /**
     * Twenty-four-hour time then a two-digit year, for example "14:05, 03 Mar 24", applied to the
     * creation time in seconds times 1000.
     */
    SimpleDateFormat simpleDateFormatDateAndTime = new SimpleDateFormat("HH:mm, dd MMM yy", Locale.getDefault());
    CheckChangedListener checkChangedListener;
    CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        }
    };
    boolean fromDriverList;

    public GeoFenceAdapter(Context context, List<GeoFence> objects, CheckChangedListener checkChangedListener, boolean fromDriverList) {
        super(context, objects);
        this.checkChangedListener = checkChangedListener;
        this.fromDriverList = fromDriverList;
    }


    @Override
    public View doGetView(int position, View convertView, ViewGroup parent) {
        GeoFence mGeoFence = mObjects.get(position);

        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.geo_fence_list_item, null);
            holder = new ViewHolder();
            holder.mTitleTextView = (TextView) convertView.findViewById(R.id.geo_fence_name_text_view);
            holder.mLatLonTextView = (TextView) convertView.findViewById(R.id.lat_lon_text_view);
            holder.mCreatedByTextView = (TextView) convertView.findViewById(R.id.created_by_text_view);
            holder.mCreatedOnTextView = (TextView) convertView.findViewById(R.id.created_on_text_view);
            holder.mRadiusTextView = (TextView) convertView.findViewById(R.id.radius_text_view);
            holder.mGeoFenceStatusCheckBox = (CheckBox) convertView.findViewById(R.id.geofence_checkbox);
            // Hidden once at inflation; fromDriverList is fixed for the adapter's life, so
            // recycled rows never need it shown again.
            if (fromDriverList)
                holder.mGeoFenceStatusCheckBox.setVisibility(View.GONE);
            convertView.setTag(holder);

        } else {

            holder = (ViewHolder) convertView.getTag();
        }

        // A null or 0 field clears its text, so a recycled row does not keep the previous
        // geofence's value.
        if (mGeoFence.getName() != null) {
            holder.mTitleTextView.setText(mGeoFence.getName().trim());
        } else {
            holder.mTitleTextView.setText("");
        }
        // The type string is placed in the view named for latitude and longitude.
        if (mGeoFence.getType() != null) {
            holder.mLatLonTextView.setText(mGeoFence.getType());
        } else {
            holder.mLatLonTextView.setText("");
        }

        if (mGeoFence.getCreatedBy() != 0) {
            // Shows the creator's numeric id, not a name.
            holder.mCreatedByTextView.setText("Created By: " + mGeoFence.getCreatedBy());
        } else {
            holder.mCreatedByTextView.setText("");
        }
        if (mGeoFence.getCreationTime() != 0) {
            holder.mCreatedOnTextView.setText("Created On: " + simpleDateFormatDateAndTime.format(new Date(mGeoFence.getCreationTime() * 1000)));
        } else {
            holder.mCreatedOnTextView.setText("");
        }
        // The tag is reset on every bind because a recycled checkbox may have carried another
        // row's position. setChecked runs after the click listener is set, but OnClickListener
        // fires only on user clicks, so restoring the state does not report a change.
        if (!fromDriverList) {
            holder.mGeoFenceStatusCheckBox.setOnClickListener(this);
            holder.mGeoFenceStatusCheckBox.setTag(position);

            holder.mGeoFenceStatusCheckBox.setChecked(mGeoFence.isEnabled());
        }
        return convertView;
    }

    GeoFence getUser(int position) {
        return (GeoFence) getItem(position);
    }

    @Override
    public void onClick(View v) {
        CheckBox cb = (CheckBox) v;
        if (v.getId() == R.id.mobile_check_box) {
            getUser((int) cb.getTag()).setEnabled(cb.isChecked());
        } else {
            getUser((int) cb.getTag()).setEnabled(cb.isChecked());
        }
        int pos = Integer.parseInt(v.getTag().toString());
        if (checkChangedListener != null)
            checkChangedListener.checkChanged(!cb.isChecked(), mObjects.get(pos), pos);

    }

    public CheckChangedListener getCheckChangedListener() {
        return checkChangedListener;
    }

    public void setCheckChangedListener(CheckChangedListener checkChangedListener) {
        this.checkChangedListener = checkChangedListener;
    }

    /**
     * Called after a user click on a geofence checkbox, with the model already updated.
     */
    public interface CheckChangedListener {
        void checkChanged(boolean isChecked, GeoFence geoFence, int position);
    }

    static class ViewHolder {
        TextView mTitleTextView;
        TextView mLatLonTextView;
        TextView mCreatedByTextView;
        TextView mCreatedOnTextView;
        TextView mRadiusTextView;

        CheckBox mGeoFenceStatusCheckBox;
    }

}
