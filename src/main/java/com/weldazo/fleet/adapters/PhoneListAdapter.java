/*
 * Shows a list of phone number strings, each with a remove button that reports the row's position
 * and the isEmail flag to a RemoveEmailOrPhoneListener; the listener, not this adapter, changes
 * the list. The adapter keeps the caller's list, so getCount and the rows reflect whatever that
 * list holds when the view redraws.
 */
package com.weldazo.fleet.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.weldazo.fleet.listeners.RemoveEmailOrPhoneListener;
import com.weldazo.intouch.R;

import java.util.ArrayList;

public class PhoneListAdapter extends BaseAdapter {

    private static String TAG = PhoneListAdapter.class.getSimpleName();

    private Context ctx;
    private ArrayList<String> phoneArray = new ArrayList<>();
    private RemoveEmailOrPhoneListener removeEmailOrPhoneListener;
    /** What the remove button reports beside the position: false here, true for EmailListAdapter. */
    protected boolean isEmail;

    public PhoneListAdapter(Context context, ArrayList<String> phoneNumber, RemoveEmailOrPhoneListener removeEmailOrPhoneListener) {
        this.ctx = context;
        this.phoneArray = phoneNumber;
        this.removeEmailOrPhoneListener = removeEmailOrPhoneListener;
    }

    @Override
    public int getCount() {
        return phoneArray.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, like getItemId; the string is read straight from phoneArray
        // in getView.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if(view == null){
            view = LayoutInflater.from(ctx).inflate(R.layout.email_or_phone_item, null);
            viewHolder = new ViewHolder();
            viewHolder.name = (TextView) view.findViewById(R.id.name );
            viewHolder.remove = (Button) view.findViewById(R.id.remove );

            view.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) view.getTag();
        }

        viewHolder.name.setText(phoneArray.get(position));
        // A new listener is set on every bind, so a recycled button reports the position it now
        // shows rather than the one it was inflated for.
        viewHolder.remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e(TAG, "position: " + position);
                removeEmailOrPhoneListener.getRemoveElementPosition(position, isEmail);
            }
        });

        return view;
    }

    static class ViewHolder {
        TextView name;
        Button   remove;
    }
}
