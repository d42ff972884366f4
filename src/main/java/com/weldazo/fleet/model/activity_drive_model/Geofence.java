/*
 * Holds one geofence crossing: a nullable timestamp, a zone name and a nullable entry/exit code.
 * Gson reads it from the geofence object, and it is parcelled inside EventsIntouch. Each Integer
 * is written as a presence byte followed by the int only when present. The name uses writeString,
 * which already carries null. The constructor reads the timestamp flag, the timestamp, the name,
 * the entry flag and then the entry value.
 */
package com.weldazo.fleet.model.activity_drive_model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Geofence implements Parcelable {

    @SerializedName("timestamp")
    @Expose
    private Integer timestamp;
    @SerializedName("geozonename")
    @Expose
    private String geozonename;
    @SerializedName("entryexit")
    @Expose
    private Integer entryexit;

    /**
     * Example: timestamp null, name Depot and entryexit 1 are read as byte 0, string Depot, byte
     * 1, int 1. The string sits between the two flags, so its position must match writeToParcel.
     */
    protected Geofence(Parcel in) {
        timestamp = in.readByte() == 0 ? null : in.readInt();
        geozonename = in.readString();
        entryexit = in.readByte() == 0 ? null : in.readInt();
    }

    public static final Creator<Geofence> CREATOR = new Creator<Geofence>() {
        @Override
        public Geofence createFromParcel(Parcel in) {
            return new Geofence(in);
        }

        @Override
        public Geofence[] newArray(int size) {
            return new Geofence[size];
        }
    };

    /**
     * @return The timestamp
     */
    public Integer getTimestamp() {
        return timestamp;
    }

    /**
     * @param timestamp The timestamp
     */
    public void setTimestamp(Integer timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * @return The geozonename
     */
    public String getGeozonename() {
        return geozonename;
    }

    /**
     * @param geozonename The geozonename
     */
    public void setGeozonename(String geozonename) {
        this.geozonename = geozonename;
    }

    /**
     * @return The entryexit
     */
    public Integer getEntryexit() {
        return entryexit;
    }

    /**
     * @param entryexit The entryexit
     */
    public void setEntryexit(Integer entryexit) {
        this.entryexit = entryexit;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Unboxing a null Integer would throw, so null writes only a 0 flag, and the constructor
        // then skips readInt.
        if (timestamp == null) {
            parcel.writeByte((byte) (0));
        } else {
            parcel.writeByte((byte) (1));
            parcel.writeInt(timestamp);
        }

        // No flag byte is needed here because writeString and readString carry null themselves.
        parcel.writeString(geozonename);

        if (entryexit == null) {
            parcel.writeByte((byte) (0));
        } else {
            parcel.writeByte((byte) (1));
            parcel.writeInt(entryexit);
        }
    }
}
