package com.weldazo.fleet.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One diagnostic trouble code of the "dtcDetails" list: the code (e.g. "P0301"), its description
 * and the detection time in seconds. Parcelable because FragmentCarHealth hands it to
 * FragmentDtcDescription in the arguments.
 */
public class DtcDetail implements Parcelable {

    public static final Creator<DtcDetail> CREATOR = new Creator<DtcDetail>() {
        @Override
        public DtcDetail createFromParcel(Parcel in) {
            return new DtcDetail(in);
        }

        @Override
        public DtcDetail[] newArray(int size) {
            return new DtcDetail[size];
        }
    };

    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("timestamp")
    @Expose
    private Long timestamp;

    /**
     * Reads in the order writeToParcel writes: code, description, then a presence byte (0 = null)
     * and the timestamp.
     */
    protected DtcDetail(Parcel in) {
        code = in.readString();
        description = in.readString();
        if (in.readByte() == 0) {
            timestamp = null;
        } else {
            timestamp = in.readLong();
        }
    }

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(description);
        if (timestamp == null) {
            dest.writeByte((byte) 0x00);
        } else {
            dest.writeByte((byte) 0x01);
            dest.writeLong(timestamp);
        }
    }
}
