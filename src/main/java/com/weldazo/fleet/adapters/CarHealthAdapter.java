/*
 * Binds CarCare items into the same car_care_list_items layout as CarCareAdapter, but draws no
 * image. Instead the circular badge shows the first character of the title on a gray background.
 * Rows are recycled through a ViewHolder kept in the view tag, and each bind overwrites the title,
 * the value and the badge.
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

public class CarHealthAdapter extends RootAdapter<CarCare> {

    public CarHealthAdapter(Context context,
                            List<CarCare> objects) {
        super(context, objects);
    }


    @Override
    public View doGetView(int position, View view, ViewGroup parent) {

        ViewHolder viewHolder;
        CarCare carCare = mObjects.get(position);
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(
                    R.layout.car_care_list_items,
                    null);
            viewHolder = new ViewHolder();
            viewHolder.mTitleTextView = (TextView) view.findViewById(R.id.title_textView);
            viewHolder.mValueTextView = (TextView) view.findViewById(R.id.value_textView);

            viewHolder.circularContactView = (CircularContactView) view.findViewById(R.id.contact_view_image);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        viewHolder.mTitleTextView.setText(carCare.getTitle());
        viewHolder.mValueTextView.setText(carCare.getValue());
        // The badge letter is the first character of the title, so "Battery" gives "B". An empty
        // title makes charAt throw StringIndexOutOfBoundsException, so every item needs at least
        // one character in its title.
        Character strStart = carCare.getTitle().charAt(0);
        // Concatenating with "" turns the Character into a one-character String for the badge.
        viewHolder.circularContactView.setTextAndBackgroundColor(strStart + "", Color.GRAY);
        return view;
    }

    static class ViewHolder {

        TextView mTitleTextView;
        TextView mValueTextView;
        CircularContactView circularContactView;

    }
}
