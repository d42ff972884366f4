package com.weldazo.fleet.model.people;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One row of the people activity timeline, built by FragmentPeopleTimeline from an ActivityRes:
 * type 1 to 5 (attendance in, attendance out, check-in, check-out, partner creation), a title, the
 * time in seconds, the position and the address. Parcelable because a tapped row is passed to
 * MyWorkMapActivity.
 */
public class MyActivitymodel implements Parcelable {

    public static final Creator<MyActivitymodel> CREATOR = new Creator<MyActivitymodel>() {
        @Override
        public MyActivitymodel createFromParcel(Parcel in) {
            return new MyActivitymodel(in);
        }

        @Override
        public MyActivitymodel[] newArray(int size) {
            return new MyActivitymodel[size];
        }
    };

    private int type;
    private String title;
    private long timestamp;
    private double lat;
    private double lon;
    private String address;

    public MyActivitymodel(int type, String title, long timestamp, double lat, double lon, String address) {
        this.type = type;
        this.title = title;
        this.timestamp = timestamp;
        this.lat = lat;
        this.lon = lon;
        this.address = address;
    }

    protected MyActivitymodel(Parcel in) {
        type = in.readInt();
        title = in.readString();
        timestamp = in.readLong();
        lat = in.readDouble();
        lon = in.readDouble();
        address = in.readString();
    }

    public String getAddress() {
        return address;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(title);
        dest.writeLong(timestamp);
        dest.writeDouble(lat);
        dest.writeDouble(lon);
        dest.writeString(address);
    }
}
