/*
 * Renders each drive of a vehicle as a list row showing its start and end places and times,
 * duration, distance, average speed and counts of harsh acceleration, braking and cornering.
 * doGetView inflates a row once and caches its views in a ViewHolder stored as the view tag, then
 * refills every field on each call so recycled rows never keep old data. checkAddress supplies a
 * coordinate or zero fallback when a drive has no address. The device type given at construction
 * decides whether the harsh-event badges are shown at all.
 */
package com.weldazo.fleet.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldazo.fleet.model.activity_drive_model.ActivityDriveIntouch;
import com.weldazo.fleet.utils.DeviceTypeUtil;
import com.weldazo.fleet.utils.Utils;
import com.weldazo.fleet.widgets.CircularContactView;
import com.weldazo.intouch.R;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class DriveListAdapterIntouch extends RootAdapter<ActivityDriveIntouch> {

    /**
     * One optional decimal, used for speed and kilometre distances: 42.46 becomes "42.5" and 12.0
     * becomes "12".
     */
    DecimalFormat decimalFormat = new DecimalFormat("#.#");
    /**
     * Whole numbers only, used when a short distance is shown in metres.
     */
    DecimalFormat decimalFormatMtrs = new DecimalFormat("#");
    /**
     * Twelve-hour time with an AM/PM marker, applied to start and end times after they are
     * converted from seconds to milliseconds.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM, hh:mm aa", Locale.getDefault());

    private String deviceType = null;

    public DriveListAdapterIntouch(Context context, List<ActivityDriveIntouch> objects, String deviceType) {
        super(context, objects);
        this.deviceType = deviceType;
    }

    /**
     * Returns the address unchanged when it is non-empty and not the literal text "null".
     * Otherwise it builds a coordinate string only when both lat and lon are usable: address null,
     * lat "12.9", lon "77.5" gives "12.9° N, 77.5° E". If either coordinate is missing, it falls
     * back to "0°, 0°".
     */
    private String checkAddress(String address, String lat, String lon) {

        if (address != null && address.length() > 0 && !address.equals("null")) {
        } else {
            if (lat != null && lat.length() > 0 && !lat.equals("null")) {
                if (lon != null && lon.length() > 0 && !lon.equals("null")) {
                    address = lat + "\u00B0 N, " + lon + "\u00B0 E";
                } else {
                    address = 0 + "\u00B0, " + 0 + "\u00B0";
                }
            } else {
                address = 0 + "\u00B0, " + 0 + "\u00B0";
            }
        }


        return address;
    }

    @Override
    public View doGetView(int position, View convertView, ViewGroup parent) {
        ActivityDriveIntouch mActivityDrive = mObjects.get(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.drives_list_items, null);
            holder = new ViewHolder();

            holder.mFromLatLonTextView = (TextView) convertView.findViewById(R.id.from_lat_lon);
            holder.harshAccelerationCCV = (CircularContactView) convertView.findViewById(R.id.harsh_acceleration_ccv);
            holder.harshBrakesCCV = (CircularContactView) convertView.findViewById(R.id.harsh_brakes_ccv);
            holder.harshCornersCCV = (CircularContactView) convertView.findViewById(R.id.harsh_corners_ccv);
            holder.harshContainer = (LinearLayout) convertView.findViewById(R.id.harsh_container);


            holder.mFromLabelSource = (CircularContactView) convertView.findViewById(R.id.from_lat_lon_Label);
            holder.mToLabelDest = (CircularContactView) convertView.findViewById(R.id.to_lat_lon_Label);

            holder.mToLatLonTextView = (TextView) convertView.findViewById(R.id.to_lat_lon);
            holder.mTimeTextView = (TextView) convertView.findViewById(R.id.time_text_view);
            holder.mDistanceTextView = (TextView) convertView.findViewById(R.id.distance_text_view);
            holder.from_TIme = (TextView) convertView.findViewById(R.id.from_TIme);
            holder.to_TIme = (TextView) convertView.findViewById(R.id.To_TIme);
            holder.averageSpeedTextView = (TextView) convertView.findViewById(R.id.average_speed_text_view);


            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Bike devices hide the whole harsh-event badge row. It is set explicitly in both
        // directions because a recycled row may come from a different device type.
        if (this.deviceType != null && this.deviceType.equalsIgnoreCase(DeviceTypeUtil.DEVICE_TYPE_ROVER_BIKE)) {
            holder.harshContainer.setVisibility(View.GONE);
        } else {
            holder.harshContainer.setVisibility(View.VISIBLE);
        }

        // Double.parseDouble throws when the stored speed is null or not numeric, so every drive
        // must carry a numeric average speed string.
        holder.averageSpeedTextView.setText("AVG: " + decimalFormat.format(Double.parseDouble(mActivityDrive.getAvgspeed())) + " Km/Hr");

        if (holder.mFromLatLonTextView != null) {
            holder.mFromLatLonTextView.setText(checkAddress(mActivityDrive.getStartaddress(), mActivityDrive.getStartlat(), mActivityDrive.getStartlon()));
        }

        if (holder.from_TIme != null) {
            // The stored timestamp is in seconds; the product is a Long, which DateFormat.format
            // accepts as epoch milliseconds. Long.valueOf throws on a null or non-numeric value.
            holder.from_TIme.setText("" + simpleDateFormat.format((Long.valueOf(mActivityDrive.getStarttimestamp()) * 1000)));
        }

        if (holder.mToLatLonTextView != null) {
            holder.mToLatLonTextView.setText(checkAddress(mActivityDrive.getEndaddress(), mActivityDrive.getEndlat(), mActivityDrive.getEndlon()));
        }

        if (holder.to_TIme != null) {
            holder.to_TIme.setText("" + simpleDateFormat.format((Long.valueOf(mActivityDrive.getEndtimestamp()) * 1000)));
        }

        if (holder.mTimeTextView != null) {
            holder.mTimeTextView.setText("" + Utils.getDuration(Long.valueOf(mActivityDrive.getDuration())));
        }
        if (holder.mDistanceTextView != null) {
            // Distances under 0.1 km are shown in metres after rounding to two decimals: 0.057
            // gives round(5.7) = 6, then 0.06, then "60 mtr". Exactly 0.1 takes the kilometre
            // branch and shows "0.1 Km".
            if (Double.parseDouble(mActivityDrive.getDistance()) < 0.1) {
                double distance = Double.parseDouble(mActivityDrive.getDistance());
                distance = (double) Math.round(distance * 100) / 100;
                holder.mDistanceTextView.setText(decimalFormatMtrs.format(distance * 1000) + " mtr");
            } else {
                holder.mDistanceTextView.setText(decimalFormat.format(Double.parseDouble(mActivityDrive.getDistance())) + " Km");
            }
        }


        // The START and STOP labels are restyled on every bind, not only when the row is inflated.
        // Unlike the text views above, these badge views and the harsh badges are used without a
        // null check, so the layout must contain them.
        holder.mFromLabelSource.setTextAndBackgroundColor("START", mContext.getResources().getColor(R.color.gray_drive));
        holder.mFromLabelSource.setTextViewColor(Color.WHITE);
        holder.mFromLabelSource.getTextView().setTextSize(10f);

        holder.mToLabelDest.setTextAndBackgroundColor("STOP", mContext.getResources().getColor(R.color.gray_drive));
        holder.mToLabelDest.setTextViewColor(Color.WHITE);
        holder.mToLabelDest.getTextView().setTextSize(10f);


        // Counts above 99 are capped for the small badge: 100 shows "99+" and 99 shows "99". The
        // brake and corner badges below use black text, while this one uses white.
        holder.harshAccelerationCCV.setTextAndBackgroundColor(mActivityDrive.getHaCount() > 99 ? "99+" : mActivityDrive.getHaCount() + "", mContext.getResources().getColor(R.color.ha));
        holder.harshAccelerationCCV.setTextViewColor(Color.WHITE);
        holder.harshAccelerationCCV.getTextView().setTextSize(10f);

        holder.harshBrakesCCV.setTextAndBackgroundColor(mActivityDrive.getHbCount() > 99 ? "99+" : mActivityDrive.getHbCount() + "", mContext.getResources().getColor(R.color.hb));
        holder.harshBrakesCCV.setTextViewColor(Color.BLACK);
        holder.harshBrakesCCV.getTextView().setTextSize(10f);

        holder.harshCornersCCV.setTextAndBackgroundColor(mActivityDrive.getHcCount() > 99 ? "99+" : mActivityDrive.getHcCount() + "", mContext.getResources().getColor(R.color.hc));
        holder.harshCornersCCV.setTextViewColor(Color.BLACK);
        holder.harshCornersCCV.getTextView().setTextSize(10f);

        return convertView;
    }

    /**
     * Caches a row's child views so findViewById runs only when a row is first inflated.
     */
    static class ViewHolder {
        TextView mFromLatLonTextView;
        TextView mToLatLonTextView;
        TextView mTimeTextView;
        TextView mDistanceTextView;
        TextView from_TIme;
        TextView to_TIme;
        TextView averageSpeedTextView;
        CircularContactView harshAccelerationCCV, harshBrakesCCV, harshCornersCCV;
        CircularContactView mFromLabelSource, mToLabelDest;
        LinearLayout harshContainer;
    }

}
