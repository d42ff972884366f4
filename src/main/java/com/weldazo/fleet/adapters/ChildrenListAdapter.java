/*
 * Lists the names of Child objects, one per row, in email_phone_list_item rows, reusing the
 * ViewHolder type declared in EmailOrPhoneListAdapter. getCount reads the size of the list passed
 * to the constructor, and getView looks each child up by position.
 */
package com.weldazo.fleet.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weldazo.fleet.model.Child;
import com.weldazo.intouch.R;

import java.util.ArrayList;
import java.util.List;

public class ChildrenListAdapter extends BaseAdapter {

    private Context ctx;

    /**
     * The constructor replaces this empty list with the caller's list object itself, so later
     * changes to that list show up in getCount and getView.
     */
    private List<Child> childList = new ArrayList<>();


    public ChildrenListAdapter(Context context, List<Child> _childList) {
        this.ctx = context;
        this.childList = _childList;

    }

    @Override
    public int getCount() {
        return childList.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position as a boxed Integer, not the Child; a caller that needs the child
        // must index the list itself.
        return i;
    }

    @Override
    public long getItemId(int i) {
        // Item ids are plain positions, so they move when the list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View v = view;
        // The holder type comes from EmailOrPhoneListAdapter; its emailOrPhone field holds the
        // row's single text view.
        EmailOrPhoneListAdapter.ViewHolder holder;
        if (v == null) {
            v = LayoutInflater.from(ctx).inflate(R.layout.email_phone_list_item, null);
            holder = new EmailOrPhoneListAdapter.ViewHolder();
            holder.emailOrPhone = (TextView) v.findViewById(R.id.text);

            v.setTag(holder);
        } else {
            holder = (EmailOrPhoneListAdapter.ViewHolder) v.getTag();
        }
        // A null name clears the text view.
        if (childList.get(i).getName() != null) {
            holder.emailOrPhone.setText(childList.get(i).getName());
        } else {
            holder.emailOrPhone.setText("");
        }
        return v;
    }

    static class ViewHolder {
        TextView emailOrPhone;
    }
}
