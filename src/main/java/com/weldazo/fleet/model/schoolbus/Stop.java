/*
 * Carries a stop name and its geometry both as Gson-mapped JSON fields and as a Parcelable;
 * writeToParcel and the protected constructor handle the same two fields in the same order.
 */
package com.weldazo.fleet.model.schoolbus;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The child's boarding stop in LiveChildDetails: its name and its point geometry
 * ([longitude, latitude]).
 */
public class Stop implements Parcelable {

    public final static Parcelable.Creator<Stop> CREATOR = new Creator<Stop>() {
        public Stop createFromParcel(Parcel in) {
            return new Stop(in);
        }

        public Stop[] newArray(int size) {
            return (new Stop[size]);
        }
    };

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("geometry")
    @Expose
    private Geometry_ geometry;

    /**
     * Reads name before geometry, mirroring writeToParcel; swapping either side would hand the
     * string's bytes to readParcelable and fail.
     */
    protected Stop(Parcel in) {
        name = in.readString();
        geometry = in.readParcelable(Geometry_.class.getClassLoader());
    }

    public Geometry_ getGeometry() {
        return geometry;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptor is written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeParcelable(geometry, flags);
    }
}
