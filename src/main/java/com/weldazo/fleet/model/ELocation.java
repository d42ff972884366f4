/*
 * Represents one location result whose short JSON keys Gson maps onto public fields, and which
 * passes between components as a Parcelable. Coordinates are kept as strings exactly as read.
 * writeToParcel and the Parcel constructor share one eleven-value order, so both must change
 * together. toString returns only the address text.
 */
package com.weldazo.fleet.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("ALL")
public class ELocation implements Parcelable {

    @SerializedName("eloc")
    public String poiId;
    @SerializedName("elc")
    public String eLocation;
    @SerializedName("addr")
    public String eAddress;
    @SerializedName("y")
    public String latitude;
    @SerializedName("x")
    public String longitude;
    @SerializedName("z")
    public int level;
    @SerializedName("type")
    public String type;
    @SerializedName("pc")
    public int photoCount;
    /**
     * Defaults to -1 so a reply without "ex" can be told apart from one that sends 0; Gson keeps
     * this default because the class has a no-argument constructor it can call.
     */
    @SerializedName("ex")
    public int explore=-1;
    public String source;
    public long time;

    public ELocation() {
    }

    public static final Parcelable.Creator<ELocation> CREATOR = new Parcelable.Creator<ELocation>() {
        @Override
        public ELocation createFromParcel(Parcel source) {
            return new ELocation(source);
        }

        @Override
        public ELocation[] newArray(int size) {
            return new ELocation[size];
        }

    };

    /**
     * Returns only eAddress, so anything that renders this object through toString shows just the
     * address, and shows null when no addr was read.
     */
    @Override
    public String toString() {
        return this.eAddress;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.poiId);
        dest.writeString(this.eLocation);
        dest.writeString(this.eAddress);
        dest.writeString(this.latitude);
        dest.writeString(this.longitude);
        // Parcel order is not declaration order: type and source come before explore and
        // photoCount, and the constructor reads the same sequence.
        dest.writeInt(level);
        dest.writeString(type);
        dest.writeString(source);
        dest.writeInt(explore);
        dest.writeInt(photoCount);
        dest.writeLong(time);
    }

    protected ELocation(Parcel in) {
        poiId = in.readString();
        eLocation = in.readString();
        eAddress = in.readString();
        latitude = in.readString();
        longitude = in.readString();
        level = in.readInt();
        type = in.readString();
        source = in.readString();
        explore = in.readInt();
        photoCount = in.readInt();
        time = in.readLong();
    }
}
