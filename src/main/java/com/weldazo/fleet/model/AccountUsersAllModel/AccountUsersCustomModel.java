package com.weldazo.fleet.model.AccountUsersAllModel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An account user offered as an alarm recipient: email, phone and the user id as text. Built by
 * FragmentNewOrEditAlarm from AccountUsersModel and handed to EmailPhoneDialogFragment in its
 * arguments, hence Parcelable.
 */
public class AccountUsersCustomModel implements Parcelable {

    public static final Creator<AccountUsersCustomModel> CREATOR = new Creator<AccountUsersCustomModel>() {
        @Override
        public AccountUsersCustomModel createFromParcel(Parcel in) {
            return new AccountUsersCustomModel(in);
        }

        @Override
        public AccountUsersCustomModel[] newArray(int size) {
            return new AccountUsersCustomModel[size];
        }
    };

    private String email;
    private String phone;
    private String id;

    public AccountUsersCustomModel(String email, String phone, String id) {
        this.email = email;
        this.phone = phone;
        this.id = id;
    }

    protected AccountUsersCustomModel(Parcel in) {
        email = in.readString();
        phone = in.readString();
        id = in.readString();
    }

    public String getEmail() {
        return email;
    }

    public String getId() {
        return id;
    }

    public String getPhone() {
        return phone;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(email);
        dest.writeString(phone);
        dest.writeString(id);
    }
}
