/*
 * Lists account users as single-line rows showing either each user's email or each user's phone,
 * with the choice fixed by the flag passed at construction. getView reuses rows through a
 * ViewHolder kept in the view tag. getCount reflects the backing list, which the adapter keeps by
 * reference.
 */
package com.weldazo.fleet.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weldazo.fleet.model.AccountUsersAllModel.AccountUsersCustomModel;
import com.weldazo.intouch.R;

import java.util.ArrayList;

public class EmailOrPhoneListAdapter extends BaseAdapter {

    private Context ctx;
    private ArrayList<AccountUsersCustomModel> accountUsersCustomModelArrayList = new ArrayList<>();
    private boolean isEmailClicked;


    public EmailOrPhoneListAdapter(Context ctx, ArrayList<AccountUsersCustomModel> accountUsersCustomModelArrayList, boolean isEmailClicked) {
        this.ctx = ctx;
        this.accountUsersCustomModelArrayList = accountUsersCustomModelArrayList;
        this.isEmailClicked = isEmailClicked;
    }

    @Override
    public int getCount() {
        return accountUsersCustomModelArrayList.size();
    }

    /**
     * Returns the position itself, not the user model, so callers must index the list themselves.
     */
    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    static class ViewHolder {
        TextView emailOrPhone;

    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        final int mPosition = position;
        if (view == null) {
            view = LayoutInflater.from(ctx).inflate(R.layout.email_phone_list_item, null);
            holder = new ViewHolder();
            holder.emailOrPhone = (TextView) view.findViewById(R.id.text);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // A null email or phone clears the text, so a recycled row does not keep whatever it
        // showed before.
        if (isEmailClicked) {
            // A null list element throws here, so the list must hold only non-null users.
            if (accountUsersCustomModelArrayList.get(mPosition).getEmail() != null)
                holder.emailOrPhone.setText(accountUsersCustomModelArrayList.get(mPosition).getEmail());
            else
                holder.emailOrPhone.setText("");
        } else {
            if (accountUsersCustomModelArrayList.get(mPosition).getPhone() != null)
                holder.emailOrPhone.setText(accountUsersCustomModelArrayList.get(mPosition).getPhone());
            else
                holder.emailOrPhone.setText("");
        }

        return view;
    }
}
