/*
 * Wraps the list of alert records found under the JSON key data and lets the whole response travel
 * through an Android Parcel. A presence byte goes before the list so a null list comes back as
 * null rather than empty; writeToParcel and the Parcel constructor must keep the same order.
 */
package com.weldazo.fleet.model.alertdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AlertDataResponseAll implements Parcelable {

    public static final Creator<AlertDataResponseAll> CREATOR = new Creator<AlertDataResponseAll>() {
        @Override
        public AlertDataResponseAll createFromParcel(Parcel in) {
            return new AlertDataResponseAll(in);
        }

        @Override
        public AlertDataResponseAll[] newArray(int size) {
            return new AlertDataResponseAll[size];
        }
    };
    /**
     * With no no-argument constructor, Gson builds instances without running this initializer, so
     * the list is null when the JSON lacks data.
     */
    @SerializedName("data")
    @Expose

    private List<AlertDataInTouch> mmiAlertdata = new ArrayList<>();

    protected AlertDataResponseAll(Parcel in) {
        // 0x01 means a list follows; any other byte yields null, matching the 0x00 written for a
        // null list.
        if (in.readByte() == 0x01) {
            mmiAlertdata = new ArrayList<AlertDataInTouch>();
            in.readList(mmiAlertdata, AlertDataInTouch.class.getClassLoader());
        } else {
            mmiAlertdata = null;
        }
    }

    public List<AlertDataInTouch> getMmitrackerv3Alertdata() {
        return mmiAlertdata;
    }

    public void setMmitrackerv3Alertdata(List<AlertDataInTouch> mmiAlertdata) {
        this.mmiAlertdata = mmiAlertdata;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (mmiAlertdata == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(mmiAlertdata);
        }
    }
}
