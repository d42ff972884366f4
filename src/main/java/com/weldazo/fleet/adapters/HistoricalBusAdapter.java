/*
 * Fills the rows of a vertical timeline of bus history entries, where each row shows a heading, a
 * subheading joined with the entry time, a coloured dot and a connector line below it.
 * RootAdapter.getView hands each row to doGetView. doGetView reuses a recycled row through its
 * ViewHolder tag and then resets every view whose state varies, because a reused row still carries
 * the visibilities and dot background of the entry it showed before.
 */
package com.weldazo.fleet.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.weldazo.fleet.model.schoolbus.BusHistoryCustomModel;
import com.weldazo.intouch.R;

import java.util.ArrayList;

public class HistoricalBusAdapter extends RootAdapter<BusHistoryCustomModel> {
    public HistoricalBusAdapter(Context context, ArrayList<BusHistoryCustomModel> values) {
        super(context, values);
    }

    @Override
    public View doGetView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Read before inflating so the same entry drives both a new and a reused row; mObjects is
        // the list kept by RootAdapter.
        final BusHistoryCustomModel busHistoryItem = mObjects.get(position);
        if (convertView == null) {
            // Inflated with no parent, and the ViewHolder is stored as the tag so later calls for
            // this row skip the findViewById lookups.
            convertView = LayoutInflater.from(this.mContext).inflate(R.layout.bus_history_list_item, null);
            viewHolder = new ViewHolder();
            viewHolder.headingTxt = (TextView) convertView.findViewById(R.id.heading_txt);
            viewHolder.subHeadingTxt = (TextView) convertView.findViewById(R.id.sub_heading_txt);
            viewHolder.timelineView = convertView.findViewById(R.id.timeline_view);
            viewHolder.timelineDottedView = convertView.findViewById(R.id.timline_dotted_view);
            viewHolder.circularDotView = convertView.findViewById(R.id.timeline_dot_view);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.headingTxt.setText(busHistoryItem.getHeading());
        viewHolder.subHeadingTxt.setText(busHistoryItem.getSubHeading() + " " + busHistoryItem.getTime());
        // The last entry has nothing below it, so both connector lines are hidden; with three
        // entries this is position 2.
        if (position == this.mObjects.size() - 1) {
            if (viewHolder.timelineView.getVisibility() == View.VISIBLE) {
                viewHolder.timelineView.setVisibility(View.GONE);
            }
            if (viewHolder.timelineDottedView.getVisibility() == View.VISIBLE) {
                viewHolder.timelineDottedView.setVisibility(View.GONE);
            }
            if (busHistoryItem.isGreenDot()) {
                viewHolder.circularDotView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.gprs_green_indicator));
            } else {
                viewHolder.circularDotView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.gprs_red_indicator));
            }
        } else {
            // Every other row shows exactly one connector: the solid line when isShowLine is true,
            // otherwise the dotted one. Both are set either way because a recycled row may have
            // shown the other.
            if (busHistoryItem.isShowLine()) {
                if (viewHolder.timelineView.getVisibility() == View.GONE) {
                    viewHolder.timelineView.setVisibility(View.VISIBLE);
                }
                if (viewHolder.timelineDottedView.getVisibility() == View.VISIBLE) {
                    viewHolder.timelineDottedView.setVisibility(View.GONE);
                }
            } else {
                if (viewHolder.timelineView.getVisibility() == View.VISIBLE) {
                    viewHolder.timelineView.setVisibility(View.GONE);
                }
                if (viewHolder.timelineDottedView.getVisibility() == View.GONE) {
                    viewHolder.timelineDottedView.setVisibility(View.VISIBLE);
                }
            }
            // The dot colour follows isGreenDot on every row, replacing whatever background a
            // recycled row carried.
            if (busHistoryItem.isGreenDot()) {
                viewHolder.circularDotView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.gprs_green_indicator));
            } else {
                viewHolder.circularDotView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.gprs_red_indicator));
            }
        }
        return convertView;
    }

    /**
     * Caches the row's child views after the first inflate; the fields are filled only in
     * doGetView.
     */
    static class ViewHolder {
        View circularDotView;

        TextView headingTxt;

        TextView subHeadingTxt;

        View timelineDottedView;

        View timelineView;

        ViewHolder() {
        }
    }
}
