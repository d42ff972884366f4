package com.weldazo.fleet.model.AccountUsersAllModel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson reply of the account-users call: the users of the account in "data". It is also saved as
 * JSON (Utils.saveAccountUsersData) and kept in FragmentNewOrEditAlarm's saved state, hence
 * Parcelable.
 */
public class AccountUsersModel implements Parcelable {

    public static final Creator<AccountUsersModel> CREATOR = new Creator<AccountUsersModel>() {
        @Override
        public AccountUsersModel createFromParcel(Parcel in) {
            return new AccountUsersModel(in);
        }

        @Override
        public AccountUsersModel[] newArray(int size) {
            return new AccountUsersModel[size];
        }
    };

    /**
     * Null when the key is absent; the parcel keeps null distinct from an empty list.
     */
    @SerializedName("data")
    @Expose
    private List<Datum> data = null;

    protected AccountUsersModel(Parcel in) {
        if (in.readByte() == 0x01) {
            data = new ArrayList<Datum>();
            in.readList(data, Datum.class.getClassLoader());
        } else {
            data = null;
        }
    }

    public List<Datum> getData() {
        return data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (data == null) {
            dest.writeByte((byte) 0x00);
        } else {
            dest.writeByte((byte) 0x01);
            dest.writeList(data);
        }
    }
}
