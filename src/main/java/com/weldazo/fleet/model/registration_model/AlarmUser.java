package com.weldazo.fleet.model.registration_model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One registered user of the "mmi_registration" list, with the two choices the geofence
 * assignment list edits: whether the user gets the alarm by email and by mobile. Those two flags
 * are screen state, not part of the JSON.
 */
public class AlarmUser implements Parcelable {

    public final static Parcelable.Creator<AlarmUser> CREATOR = new Creator<AlarmUser>() {
        public AlarmUser createFromParcel(Parcel in) {
            return new AlarmUser(in);
        }

        public AlarmUser[] newArray(int size) {
            return (new AlarmUser[size]);
        }
    };

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("mobile")
    @Expose
    private String mobile;

    private boolean emailAlarmEnabled;
    private boolean mobileAlarmEnabled;

    /**
     * Reads in the order writeToParcel writes: the id flag byte (0 = null) and int, email, mobile,
     * then the two flags as bytes.
     */
    protected AlarmUser(Parcel in) {
        id = in.readByte() == 0 ? null : in.readInt();
        email = in.readString();
        mobile = in.readString();
        emailAlarmEnabled = in.readByte() != 0;
        mobileAlarmEnabled = in.readByte() != 0;
    }

    public String getEmail() {
        return email;
    }

    public Integer getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }

    public boolean isEmailAlarmEnabled() {
        return emailAlarmEnabled;
    }

    public boolean isMobileAlarmEnabled() {
        return mobileAlarmEnabled;
    }

    public void setEmailAlarmEnabled(boolean emailAlarmEnabled) {
        this.emailAlarmEnabled = emailAlarmEnabled;
    }

    public void setMobileAlarmEnabled(boolean mobileAlarmEnabled) {
        this.mobileAlarmEnabled = mobileAlarmEnabled;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(id);
        }
        dest.writeString(email);
        dest.writeString(mobile);
        dest.writeByte((byte) (emailAlarmEnabled ? 1 : 0));
        dest.writeByte((byte) (mobileAlarmEnabled ? 1 : 0));
    }
}
