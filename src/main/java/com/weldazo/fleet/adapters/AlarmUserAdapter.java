/*
 * Shows a list of AlarmUser rows, each with an email and a mobile text and one checkbox per
 * channel, and writes checkbox changes straight back into the AlarmUser objects. doGetView binds
 * each row and tags both checkboxes with the row position, so the one shared listener can find the
 * user through getUser. The selection getters later scan mObjects to report which users have email
 * alarms, mobile alarms or either enabled. setEditable switches every checkbox between locked and
 * changeable and asks the list to rebind its rows.
 */
package com.weldazo.fleet.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.weldazo.fleet.model.registration_model.AlarmUser;
import com.weldazo.intouch.R;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AlarmUserAdapter extends RootAdapter<AlarmUser> {

    private static final String TAG = AlarmUserAdapter.class.getSimpleName();

    static class ViewHolder {

        CheckBox mEmailCheckBox;
        TextView mEmailTextView;
        CheckBox mMobileCheckBox;
        TextView mMobileTextView;
    }

    boolean editable = false;
    DecimalFormat decimalFormat = new DecimalFormat(
            "#.####");

    SimpleDateFormat simpleDateFormatDateAndTime = new SimpleDateFormat("HH:mm, dd MMM yy",
            Locale.getDefault());
    /**
     * One listener serves both checkboxes of every row; it tells them apart by view id, so any
     * checkbox other than mobile_check_box counts as email, and finds the user from the position
     * stored in the checkbox tag.
     */
    CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            if (buttonView.getId() == R.id.mobile_check_box)
                getUser((Integer) buttonView.getTag()).setMobileAlarmEnabled(isChecked);
            else
                getUser((Integer) buttonView.getTag()).setEmailAlarmEnabled(isChecked);
        }
    };


    public AlarmUserAdapter(
            Context context,
            List<AlarmUser> objects) {
        super(context, objects);
    }


    @Override
    public View doGetView(int position, View view, ViewGroup parent) {

        ViewHolder viewHolder;
        AlarmUser alarmUser = mObjects.get(position);
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(
                    R.layout.alarm_user_list_item,
                    null);
            viewHolder = new ViewHolder();
            viewHolder.mEmailTextView = view.findViewById(R.id.user_email_text_view);
            viewHolder.mMobileTextView = view.findViewById(R.id.user_mobile_text_view);
            viewHolder.mMobileCheckBox = view.findViewById(R.id.mobile_check_box);
            viewHolder.mEmailCheckBox = view.findViewById(R.id.email_check_box);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }


        viewHolder.mEmailTextView.setText(alarmUser.getEmail());
        viewHolder.mMobileTextView.setText(alarmUser.getMobile());
        // The listener and the position tags are set before setChecked on purpose: setChecked on a
        // recycled row can fire the listener, and with the tag already updated it writes the
        // current user's own value back to that user instead of changing the user the row showed
        // before.
        viewHolder.mMobileCheckBox.setOnCheckedChangeListener(onCheckedChangeListener);
        viewHolder.mEmailCheckBox.setOnCheckedChangeListener(onCheckedChangeListener);
        viewHolder.mMobileCheckBox.setTag(position);
        viewHolder.mEmailCheckBox.setTag(position);
        viewHolder.mMobileCheckBox.setChecked(alarmUser.isMobileAlarmEnabled());
        viewHolder.mEmailCheckBox.setChecked(alarmUser.isEmailAlarmEnabled());

        // Enabled state follows the adapter-wide editable flag, so rows already on screen only
        // pick up a change through the notifyDataSetChanged call in setEditable.
        viewHolder.mMobileCheckBox.setEnabled(isEditable());
        viewHolder.mEmailCheckBox.setEnabled(isEditable());

        return view;
    }




    /**
     * Returns a new list each call, in adapter order, holding users whose email flag is set; it is
     * empty when none are.
     */
    public ArrayList<AlarmUser> getEmailSelectedUser() {
        ArrayList<AlarmUser> alarmUserArrayList = new ArrayList<>();
        for (AlarmUser alarmUser : mObjects) {
            if (alarmUser.isEmailAlarmEnabled()) {
                alarmUserArrayList.add(alarmUser);
            }
        }

        return alarmUserArrayList;
    }

    /**
     * Joins the ids of email-enabled users with commas and no spaces, in list order: users with
     * ids 4 and 9 enabled give "4,9", and no enabled users give an empty string; checking the
     * builder length keeps a leading comma out.
     */
    public String getEmailCommaSeparatedSelectedUser() {

        StringBuilder builder = new StringBuilder();

        for (AlarmUser alarmUser : mObjects) {

            if(alarmUser.isEmailAlarmEnabled()) {
                if (builder.length() > 0) {
                    builder.append(",").append(alarmUser.getId());
                } else {
                    builder.append(alarmUser.getId());
                }
            }
        }

        return builder.toString();
    }

    /**
     * Same scan as getEmailSelectedUser, but filtered on the mobile flag.
     */
    public ArrayList<AlarmUser> getMobileSelectedUser() {
        ArrayList<AlarmUser> alarmUserArrayList = new ArrayList<>();
        for (AlarmUser alarmUser : mObjects) {
            if (alarmUser.isMobileAlarmEnabled()) {
                alarmUserArrayList.add(alarmUser);
            }
        }

        return alarmUserArrayList;
    }

    /**
     * Same joining as the email version, filtered on the mobile flag, so ids 2 and 7 give "2,7".
     */
    public String getMobileCommaSeparatedSelectedUser() {

        StringBuilder builder = new StringBuilder();

        for (AlarmUser alarmUser : mObjects) {

            if(alarmUser.isMobileAlarmEnabled()) {
                if (builder.length() > 0) {
                    builder.append(",").append(alarmUser.getId());
                } else {
                    builder.append(alarmUser.getId());
                }
            }
        }

        return builder.toString();
    }

    /**
     * A user with both flags set appears once, not twice.
     */
    public ArrayList<AlarmUser> getSelectedUser() {
        ArrayList<AlarmUser> alarmUserArrayList = new ArrayList<>();
        for (AlarmUser alarmUser : mObjects) {
            if (alarmUser.isEmailAlarmEnabled() || alarmUser.isMobileAlarmEnabled()) {
                alarmUserArrayList.add(alarmUser);
            }
        }

        return alarmUserArrayList;
    }

    /**
     * Used by the checkbox listener with the position taken from the checkbox tag; the result of
     * getItem is cast to AlarmUser.
     */
    AlarmUser getUser(int pos) {
        return (AlarmUser) getItem(pos);
    }

    public boolean isEditable() {
        return editable;
    }

    /**
     * Rebinding the rows is what makes doGetView apply the new flag to the checkboxes that are
     * already visible.
     */
    public void setEditable(boolean editable) {
        this.editable = editable;

        notifyDataSetChanged();
    }
}
