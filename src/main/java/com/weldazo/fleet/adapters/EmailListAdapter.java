package com.weldazo.fleet.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.weldazo.fleet.listeners.RemoveEmailOrPhoneListener;
import com.weldazo.intouch.R;

import java.util.ArrayList;

/**
 * Lists email addresses, each with a remove button that reports its position with isEmail true;
 * the email counterpart of PhoneListAdapter. The adapter holds the caller's list, so edits to it
 * appear after notifyDataSetChanged.
 */
public class EmailListAdapter extends BaseAdapter {

    private Context ctx;
    private ArrayList<String> emailArray;
    private RemoveEmailOrPhoneListener removeEmailOrPhoneListener;

    public EmailListAdapter(Context context, ArrayList<String> emails, RemoveEmailOrPhoneListener removeEmailOrPhoneListener) {
        this.ctx = context;
        this.emailArray = emails;
        this.removeEmailOrPhoneListener = removeEmailOrPhoneListener;
    }

    @Override
    public int getCount() {
        return emailArray.size();
    }

    @Override
    public Object getItem(int i) {
        return emailArray.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(ctx).inflate(R.layout.email_or_phone_item, viewGroup, false);
            viewHolder = new ViewHolder();
            viewHolder.name = (TextView) view.findViewById(R.id.name);
            viewHolder.remove = (Button) view.findViewById(R.id.remove);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        viewHolder.name.setText(emailArray.get(position));
        // Set on every bind, so a recycled button reports its current position.
        viewHolder.remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                removeEmailOrPhoneListener.getRemoveElementPosition(position, true);
            }
        });

        return view;
    }

    static class ViewHolder {
        TextView name;
        Button remove;
    }
}
