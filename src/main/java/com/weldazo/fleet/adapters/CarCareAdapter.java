/*
 * Binds CarCare items into car_care_list_items rows, showing the title, the value text and an
 * image resource inside a CircularContactView with a gray color. A ViewHolder stored in the view
 * tag means findViewById runs only when a row is first inflated; recycled rows reuse the stored
 * views and have all three fields overwritten for the new position.
 */
package com.weldazo.fleet.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weldazo.fleet.model.CarCare;
import com.weldazo.fleet.widgets.CircularContactView;
import com.weldazo.intouch.R;

import java.util.List;

public class CarCareAdapter extends RootAdapter<CarCare> {

    /**
     * Caches the three child views of one row so that rebinding a recycled row skips the view
     * lookups.
     */
    static class ViewHolder {

        TextView mTitleTextView;
        TextView mValueTextView;
        CircularContactView circularContactView;

    }

    public CarCareAdapter(Context context,
                          List<CarCare> objects) {
        super(context, objects);
    }


    @Override
    public View doGetView(int position, View view, ViewGroup parent) {

        ViewHolder viewHolder;
        CarCare vehicle = mObjects.get(position);
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(
                    R.layout.car_care_list_items,
                    null);
            viewHolder = new ViewHolder();
            viewHolder.mTitleTextView = (TextView) view.findViewById(R.id.title_textView);
            viewHolder.mValueTextView = (TextView) view.findViewById(R.id.value_textView);

            viewHolder.circularContactView   = view.findViewById(R.id.contact_view_image);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        viewHolder.mTitleTextView.setText(vehicle.getTitle());
        viewHolder.mValueTextView.setText(vehicle.getValue());
        // getImage supplies the drawable resource id, and gray is passed as the second argument to
        // setImageResource.
        viewHolder.circularContactView.setImageResource(vehicle.getImage(), Color.GRAY);

        return view;
    }
}
