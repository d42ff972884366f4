/*
 * Carries one alarm entry: a timestamp, a type code and a data value, all nullable integers. Gson
 * parses it from the alarmLog object, and it travels through Parcels inside EventsIntouch. Each
 * Integer is parcelled as a presence byte, 0 for null or 1 for present, followed by the int only
 * when present. The Parcel constructor reads the same sequence back.
 */
package com.weldazo.fleet.model.activity_drive_model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Alarm implements Parcelable {

    @SerializedName("timestamp")
    @Expose
    private Integer timestamp;
    @SerializedName("type")
    @Expose
    private Integer alerttype;
    @SerializedName("data")
    @Expose
    private Integer currentdata;

    /**
     * Example: timestamp 42, type null and data 5 are read back as byte 1, int 42, byte 0, byte 1,
     * int 5; a null takes up only its 0 byte, so the next flag is read right after it.
     */
    protected Alarm(Parcel in) {
        timestamp = in.readByte() == 0 ? null : in.readInt();
        alerttype = in.readByte() == 0 ? null : in.readInt();
        currentdata = in.readByte() == 0 ? null : in.readInt();
    }

    public static final Creator<Alarm> CREATOR = new Creator<Alarm>() {
        @Override
        public Alarm createFromParcel(Parcel in) {
            return new Alarm(in);
        }

        @Override
        public Alarm[] newArray(int size) {
            return new Alarm[size];
        }
    };

    public Integer getAlerttype() {
        return this.alerttype;
    }

    public Integer getCurrentdata() {
        return this.currentdata;
    }

    public Integer getTimestamp() {
        return this.timestamp;
    }

    public void setAlerttype(Integer alerttype) {
        this.alerttype = alerttype;
    }

    public void setCurrentdata(Integer currentdata) {
        this.currentdata = currentdata;
    }

    public void setTimestamp(Integer timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Unboxing a null Integer in writeInt would throw, so each field is checked first and only
        // a 0 byte is written for null.
        if (timestamp == null) {
            parcel.writeByte((byte) (0));
        } else {
            parcel.writeByte((byte) (1));
            parcel.writeInt(timestamp);
        }

        if (alerttype == null) {
            parcel.writeByte((byte) (0));
        } else {
            parcel.writeByte((byte) (1));
            parcel.writeInt(alerttype);
        }

        if (currentdata == null) {
            parcel.writeByte((byte) (0));
        } else {
            parcel.writeByte((byte) (1));
            parcel.writeInt(currentdata);
        }
    }
}
