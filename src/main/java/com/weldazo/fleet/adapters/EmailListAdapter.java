package com.weldazo.fleet.adapters;

import android.content.Context;

import com.weldazo.fleet.listeners.RemoveEmailOrPhoneListener;

import java.util.ArrayList;

/**
 * Lists email addresses as PhoneListAdapter lists phone numbers; each remove button reports its
 * position with isEmail true.
 */
public class EmailListAdapter extends PhoneListAdapter {

    public EmailListAdapter(Context context, ArrayList<String> emails, RemoveEmailOrPhoneListener removeEmailOrPhoneListener) {
        super(context, emails, removeEmailOrPhoneListener);
        isEmail = true;
    }
}
