/*
 * Carries a timestamp, a pt value and a speed that Gson fills from the keys utc, pt and speed, and
 * that moves between Android components as a Parcel.
 */
package com.weldazo.fleet.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class From implements Parcelable {

    @SerializedName("utc")
    @Expose
    private long utc;
    @SerializedName("pt")
    @Expose
    private Pt pt;
    @SerializedName("speed")
    @Expose
    private int speed;

    public static final Creator<From> CREATOR = new Creator<From>() {
        @Override
        public From createFromParcel(Parcel in) {
            return new From(in);
        }

        @Override
        public From[] newArray(int size) {
            return new From[size];
        }
    };

    public Pt getPt() {
        return pt;
    }

    public int getSpeed() {
        return speed;
    }

    public long getUtc() {
        return utc;
    }

    public void setPt(Pt pt) {
        this.pt = pt;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setUtc(long utc) {
        this.utc = utc;
    }

    protected From(Parcel in) {
        utc = in.readLong();
        // readValue restores whatever writeValue stored, null included, so a null pt survives the
        // round trip without a separate presence byte.
        pt = (Pt) in.readValue(Pt.class.getClassLoader());
        speed = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order utc, pt, speed must match the read order in the Parcel constructor
        // exactly.
        dest.writeLong(utc);
        dest.writeValue(pt);
        dest.writeInt(speed);
    }
}
