/*
 * Renders alert rows into car_care_list_items: an icon or a "!" badge, a title built from the
 * alarm name and current data, and a value line. The alert type string is parsed to an int and
 * picks the row shape. Types 38 and 39 can add a red due-date line taken from the limit field,
 * type 26 replaces the title with an entry or exit message plus the zone name, and other types
 * show coordinates above the time. The deviceType given at construction is passed to
 * Utils.getIconPath to choose the icon. Timestamps and limits are read as seconds and multiplied
 * by 1000 for Date.
 */
package com.weldazo.fleet.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weldazo.fleet.model.alertdata.AlertDataInTouch;
import com.weldazo.fleet.utils.IntouchLogs;
import com.weldazo.fleet.utils.Utils;
import com.weldazo.fleet.widgets.CircularContactView;
import com.weldazo.intouch.R;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class AlarmsAdapterIntouch extends RootAdapter<AlertDataInTouch> {

    private static final String TAG = AlarmsAdapterIntouch.class.getSimpleName();

    static class ViewHolder {

        TextView mTitleTextView;
        TextView des_textView;
        TextView mValueTextView;
        CircularContactView circularContactView;

    }

    DecimalFormat decimalFormat = new DecimalFormat(
            "#.####");

    private Context context;
    /**
     * The first pattern gives a 12-hour time with an AM/PM marker, then day, short month and
     * four-digit year; the second gives the date part only, for due dates.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("hh:mm aaa, dd MMM yyyy");
    SimpleDateFormat _simpleDateFormat = new SimpleDateFormat("dd MMM yyyy");

    private String deviceType;

    public AlarmsAdapterIntouch(Context context, List<AlertDataInTouch> objects, String type) {
        super(context, objects);
        this.context = context;
        this.deviceType = type;
    }


    @Override
    public View doGetView(int position, View view, ViewGroup parent) {

        ViewHolder viewHolder;
        AlertDataInTouch alert = mObjects.get(position);
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(
                    R.layout.car_care_list_items,
                    null);
            viewHolder = new ViewHolder();
            viewHolder.mTitleTextView = view.findViewById(R.id.title_textView);
            viewHolder.des_textView = view.findViewById(R.id.des_textView);
            viewHolder.mValueTextView = view.findViewById(R.id.value_textView);

            viewHolder.circularContactView = view.findViewById(R.id.contact_view_image);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // Alert type "24" gets a "!" badge instead of an icon. A null alert type gets the icon.
        if (String.valueOf(24).equalsIgnoreCase(alert.getAlerttype())) {
            viewHolder.circularContactView.setTextAndBackgroundColor("!", Color.GRAY);
        } else {
            viewHolder.circularContactView.setImageResource(Utils.getIconPath(alert, deviceType), Color.GRAY);
        }


        // Rows with no usable alert type stop here, with only the icon set and the text cleared.
        if (alert.getAlerttype() == null ||
                alert.getAlerttype().equals("null") || alert.getAlerttype().length() <= 0) {
            viewHolder.mTitleTextView.setText("");
            viewHolder.des_textView.setVisibility(View.GONE);
            viewHolder.mValueTextView.setText("");
            return view;
        }
        // Only null, "null" and empty types were filtered out above, so a type that is not a whole
        // number makes Integer.valueOf throw NumberFormatException here.
        int alertType = Integer.valueOf(alert.getAlerttype());
        IntouchLogs.d(TAG, Utils.getAlarmNAme(alertType));

        viewHolder.mTitleTextView.setText("" + Utils.getAlarmNAme(alertType) + " " + Utils.getAlertCurData(alert));

        // lim stays null when the limit is null, the text "null" or empty, and that sends types 38
        // and 39 down their no-due-date branch.
        Long lim = null;

        if (alert.getLimit() != null && !alert.getLimit().equals("null") && alert.getLimit().length() > 0) {
            lim = Long.valueOf(alert.getLimit());
        }
        // A limit in seconds such as 86400 becomes 86,400,000 ms for Date; a limit of 0 or below
        // counts as no due date, so the description line is hidden.
        if (alertType == 38) {
            if (lim != null && lim > 0) {
                viewHolder.des_textView.setVisibility(View.VISIBLE);
                viewHolder.des_textView.setTextColor(Color.RED);
                viewHolder.des_textView.setText(context.getString(R.string.txt_service_due_on) + _simpleDateFormat.format(new Date(lim * 1000)));
                // The timestamp is turned into text and parsed, so its text form must be a whole
                // number of seconds or Long.parseLong throws NumberFormatException.
                viewHolder.mValueTextView.setText(simpleDateFormat.format(new Date(Long.parseLong(alert.getTimestamp() + "") * 1000)));
            } else {
                viewHolder.des_textView.setVisibility(View.GONE);
                viewHolder.mValueTextView.setText("" + simpleDateFormat.format(new Date(Long.parseLong(alert.getTimestamp() + "") * 1000)));
            }
        } else if (alertType == 39) {
            if (lim != null && lim > 0) {
                viewHolder.des_textView.setVisibility(View.VISIBLE);
                viewHolder.des_textView.setTextColor(Color.RED);
                viewHolder.des_textView.setText(context.getString(R.string.txt_Insuarnce_due_on) + _simpleDateFormat.format(new Date(lim * 1000)));
                viewHolder.mValueTextView.setText(simpleDateFormat.format(new Date(Long.parseLong(alert.getTimestamp() + "") * 1000)));
            } else {
                viewHolder.des_textView.setVisibility(View.GONE);
                viewHolder.mValueTextView.setText("" + simpleDateFormat.format(new Date(Long.parseLong(alert.getTimestamp() + "") * 1000)));
            }
        } else {
            // Hiding the description here matters because rows are recycled and a reused view may
            // still show a due-date line from a type 38 or 39 row.
            viewHolder.des_textView.setVisibility(View.GONE);
            viewHolder.mValueTextView.setText("" + alert.getLatitude() + '\u00B0' + " N, " + alert.getLongitude() + '\u00B0' + " E\n" + simpleDateFormat.format(new Date(Long.parseLong(alert.getTimestamp() + "") * 1000)));
        }
        // This check runs after the chain above, so for type 26 it overwrites the value line the
        // else branch already set. Current data "2" gives the entry message, "3" the exit message
        // and anything else an empty message. When the geozone id is null, the title set earlier
        // from the alarm name is kept.
        if (alertType == 26) {
            String title = "";
            if (alert.getCurrentdata().equalsIgnoreCase("2")) {
                title = mContext.getString(R.string.txt_geofence_entry_msg);
            } else if (alert.getCurrentdata().equalsIgnoreCase("3")) {
                title = mContext.getString(R.string.txt_geofence_exit_msg);
            } else {
                title = "";
            }
            if (alert.getGeozoneid() != null) {
                viewHolder.mTitleTextView.setText(title + "\n" + alert.getGeozonename());
            }
            viewHolder.des_textView.setVisibility(View.GONE);
            viewHolder.mValueTextView.setText("" + alert.getLatitude() + '\u00B0' + " N, " + alert.getLongitude() + '\u00B0' + " E\n" + simpleDateFormat.format(new Date(Long.parseLong(alert.getTimestamp() + "") * 1000)));
        }

        return view;
    }


}
