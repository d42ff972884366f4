/*
 * Shows each ELocation suggestion as one line of text: the place name, followed by ", " and the
 * address when an address is present. The inflater is created once in the constructor and reused
 * whenever a new row has to be inflated, and each row's TextView is kept in a ViewHolder stored in
 * the view tag.
 */
package com.weldazo.fleet.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weldazo.intouch.R;
import com.weldazo.services.api.autosuggest.model.ELocation;

import java.util.List;

public class AutoCompleteAdapterNew extends RootAdapter<ELocation> {
    private final String TAG = AutoCompleteAdapterNew.class.getSimpleName();

    Context context;
    private LayoutInflater inflater;
    private boolean isHistory = false;

    public AutoCompleteAdapterNew(Context context, List<ELocation> eLocations, boolean isHistory) {
        super(context, eLocations);
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.isHistory = isHistory;
    }

    @Override
    public View doGetView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        ELocation contactList = mObjects.get(position);
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.auto_list, null);
            holder = new ViewHolder();
            holder.mNameTv = view.findViewById(R.id.auto_list_item);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // A null or empty address shows the name alone: name "Park" with address "Main St" gives
        // "Park, Main St", while name "Park" with address "" gives "Park".
        if (contactList.placeAddress != null && !contactList.placeAddress.equalsIgnoreCase("")) {
            holder.mNameTv.setText(contactList.placeName + ", " + contactList.placeAddress);
        } else {
            holder.mNameTv.setText(contactList.placeName);
        }

        return view;
    }


    class ViewHolder {

        TextView mNameTv;


    }

}
