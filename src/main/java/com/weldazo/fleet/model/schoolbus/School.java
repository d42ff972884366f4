/*
 * Wraps a single geometry object so it can travel both as JSON, filled by Gson under the
 * "geometry" key, and inside a Parcel, written and read as one nested Parcelable.
 */
package com.weldazo.fleet.model.schoolbus;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The child's school in LiveChildDetails, as its point geometry ([longitude, latitude]).
 */
public class School implements Parcelable {

    public final static Parcelable.Creator<School> CREATOR = new Creator<School>() {
        public School createFromParcel(Parcel in) {
            return new School(in);
        }

        public School[] newArray(int size) {
            return (new School[size]);
        }
    };

    @SerializedName("geometry")
    @Expose
    private Geometry_ geometry;

    protected School(Parcel in) {
        geometry = in.readParcelable(Geometry_.class.getClassLoader());
    }

    public Geometry_ getGeometry() {
        return geometry;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null geometry is written as a null marker and read back as null by the constructor.
        dest.writeParcelable(geometry, flags);
    }
}
