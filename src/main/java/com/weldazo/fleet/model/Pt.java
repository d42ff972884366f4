package com.weldazo.fleet.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A position of the legacy server's reports: x is the longitude and y the latitude, in degrees.
 * Parcelable because From writes it with Parcel.writeValue.
 */
public class Pt implements Parcelable {

    public static final Creator<Pt> CREATOR = new Creator<Pt>() {
        @Override
        public Pt createFromParcel(Parcel in) {
            return new Pt(in);
        }

        @Override
        public Pt[] newArray(int size) {
            return new Pt[size];
        }
    };

    @SerializedName("x")
    @Expose
    private double x;
    @SerializedName("y")
    @Expose
    private double y;

    protected Pt(Parcel in) {
        x = in.readDouble();
        y = in.readDouble();
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(x);
        dest.writeDouble(y);
    }
}
