/*
 * Renders user activity records as cards with a coloured indicator, a coloured title, a time label
 * and a map hint. getView picks a colour and a label by the record's type code and turns its
 * timestamp from seconds into a Date. It formats that Date either as a time plus the word for
 * today or as a full time and date. It then enables or disables the card by whether the record has
 * coordinates, and rows are recycled through a ViewHolder stored as the view's tag.
 */
package com.weldazo.fleet.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.weldazo.fleet.model.people.MyActivitymodel;
import com.weldazo.fleet.utils.Utils;
import com.weldazo.intouch.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MyActivityAdapter extends ArrayAdapter<MyActivitymodel> {

    /**
     * Type codes compared against MyActivitymodel.getType; attendance in and out share one colour,
     * check-in and check-out another, and partner creation a third.
     */
    private final int ACTIVITY_TYPE_ATTENDANCE_IN = 1;
    private final int ACTIVITY_TYPE_ATTENDANCE_OUT = 2;
    private final int ACTIVITY_TYPE_CHECK_IN = 3;
    private final int ACTIVITY_TYPE_CHECK_OUT = 4;
    private final int ACTIVITY_TYPE_PARTNER_CREATION = 5;
    /**
     * Time-only pattern in 12-hour form with an AM/PM marker, used when the activity falls on
     * today's date.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("hh:mm a", Locale.getDefault());
    /**
     * Time-and-date pattern for other days: the 12-hour time followed by the month name, the day
     * and the four-digit year.
     */
    SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("hh:mm a, MMMM dd, yyyy", Locale.getDefault());
    private Context context;

    public MyActivityAdapter(Context context, List<MyActivitymodel> myActivityList) {
        // Passes 0 as the layout resource because getView inflates its own layout instead of
        // relying on ArrayAdapter's default row.
        super(context, 0, myActivityList);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        MyActivitymodel currentActivity = getItem(position);
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflated against parent without attaching, so the layout's own parameters apply and
            // the list adds the row itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_myactivity_listitem, parent, false);
            viewHolder.card_view = (CardView) convertView.findViewById(R.id.card_view);
            viewHolder.view_myactivity_indicator = convertView.findViewById(R.id.view_myactivity_indicator);
            viewHolder.txt_activity_name = (TextView) convertView.findViewById(R.id.txt_activity_name);
            viewHolder.txt_activity_date = (TextView) convertView.findViewById(R.id.txt_activity_date);
            viewHolder.txt_see_map = (TextView) convertView.findViewById(R.id.txt_see_map);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.txt_activity_name.setText(currentActivity.getTitle());
        // The model's timestamp is in seconds; multiplying by 1000L in long arithmetic gives the
        // milliseconds Date expects, so 1600000000 becomes 1600000000000 with no int overflow.
        long processTS = currentActivity.getTimestamp() * 1000L;
        if (currentActivity.getType() == ACTIVITY_TYPE_ATTENDANCE_IN) {
            viewHolder.view_myactivity_indicator.setBackgroundColor(context.getResources().getColor(R.color.myactivity_att));
            viewHolder.txt_activity_date.setText(context.getResources().getString(R.string.txt_activity_Att_in) + " @ " + simpleDateFormat.format(new Date(processTS)) + ", " + context.getString(R.string.txt_today));
            // Utils.checkIsEqDate compares the current moment with the activity time. When it
            // returns true the label ends with the localized word for today; otherwise the full
            // date pattern is used.
            if (Utils.checkIsEqDate(new Date(), new Date(processTS))) {
                viewHolder.txt_activity_date.setText(context.getResources().getString(R.string.txt_activity_Att_in) + " @ " + simpleDateFormat.format(new Date(processTS)) + ", " + context.getString(R.string.txt_today));
            } else {
                viewHolder.txt_activity_date.setText(context.getResources().getString(R.string.txt_activity_Att_in) + " @ " + this.simpleDateFormat1.format(new Date(processTS)));
            }
            viewHolder.txt_activity_name.setTextColor(context.getResources().getColor(R.color.myactivity_att));
        } else if (currentActivity.getType() == ACTIVITY_TYPE_ATTENDANCE_OUT) {
            viewHolder.view_myactivity_indicator.setBackgroundColor(context.getResources().getColor(R.color.myactivity_att));
            if (Utils.checkIsEqDate(new Date(), new Date(processTS))) {
                viewHolder.txt_activity_date.setText(context.getResources().getString(R.string.txt_activity_Att_out) + " @ " + simpleDateFormat.format(new Date(processTS)) + ", " + context.getString(R.string.txt_today));
            } else {
                viewHolder.txt_activity_date.setText(context.getResources().getString(R.string.txt_activity_Att_out) + " @ " + this.simpleDateFormat1.format(new Date(processTS)));
            }
            viewHolder.txt_activity_name.setTextColor(context.getResources().getColor(R.color.myactivity_att));
        } else if (currentActivity.getType() == ACTIVITY_TYPE_CHECK_IN) {
            viewHolder.view_myactivity_indicator.setBackgroundColor(context.getResources().getColor(R.color.myactivity_chk));
            if (Utils.checkIsEqDate(new Date(), new Date(processTS))) {
                viewHolder.txt_activity_date.setText(context.getResources().getString(R.string.txt_check_in) + " @ " + simpleDateFormat.format(new Date(processTS)) + ", " + context.getString(R.string.txt_today));
            } else {
                viewHolder.txt_activity_date.setText(context.getResources().getString(R.string.txt_check_in) + " @ " + this.simpleDateFormat1.format(new Date(processTS)));
            }
            viewHolder.txt_activity_name.setTextColor(context.getResources().getColor(R.color.myactivity_chk));
        } else if (currentActivity.getType() == ACTIVITY_TYPE_CHECK_OUT) {
            viewHolder.view_myactivity_indicator.setBackgroundColor(context.getResources().getColor(R.color.myactivity_chk));
            if (Utils.checkIsEqDate(new Date(), new Date(processTS))) {
                viewHolder.txt_activity_date.setText(context.getResources().getString(R.string.txt_activity_check_out) + " @ " + simpleDateFormat.format(new Date(processTS)) + ", " + context.getString(R.string.txt_today));
            } else {
                viewHolder.txt_activity_date.setText(context.getResources().getString(R.string.txt_activity_check_out) + " @ " + this.simpleDateFormat1.format(new Date(processTS)));
            }
            viewHolder.txt_activity_name.setTextColor(context.getResources().getColor(R.color.myactivity_chk));
        } else if (currentActivity.getType() == ACTIVITY_TYPE_PARTNER_CREATION) {
            viewHolder.view_myactivity_indicator.setBackgroundColor(context.getResources().getColor(R.color.myactivity_par));
            if (Utils.checkIsEqDate(new Date(), new Date(processTS))) {
                viewHolder.txt_activity_date.setText(context.getResources().getString(R.string.txt_activity_par_created) + " @ " + simpleDateFormat.format(new Date(processTS)) + ", " + context.getString(R.string.txt_today));
            } else {
                viewHolder.txt_activity_date.setText(context.getResources().getString(R.string.txt_activity_par_created) + " @ " + this.simpleDateFormat1.format(new Date(processTS)));
            }
            viewHolder.txt_activity_name.setTextColor(context.getResources().getColor(R.color.myactivity_par));
        }

        // A latitude or longitude below 1 is treated as no location, so the card is disabled and
        // the hint says so. Otherwise the card is enabled again, which matters because a recycled
        // row may have been disabled.
        if(currentActivity.getLat() < 1 || currentActivity.getLon() < 1){
            viewHolder.card_view.setEnabled(false);
            viewHolder.txt_see_map.setText("Location Not available");
        }else{
            viewHolder.card_view.setEnabled(true);
            viewHolder.txt_see_map.setText(context.getResources().getString(R.string.txt_see_map));
        }

        return convertView;
    }

    /**
     * Holds the card's child views, looked up once per inflated row.
     */
    public class ViewHolder {
        CardView card_view;
        View    view_myactivity_indicator;
        TextView txt_activity_name;
        TextView txt_activity_date;
        TextView txt_see_map;
    }
}
