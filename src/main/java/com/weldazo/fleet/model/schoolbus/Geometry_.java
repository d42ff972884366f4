/*
 * Holds a type string and a list of Double coordinates decoded by Gson, and moves them through an
 * Android Parcel. writeToParcel writes the type first, then a marker byte and, when present, the
 * list; the Parcel constructor reads them back in the same order through CREATOR.
 */
package com.weldazo.fleet.model.schoolbus;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Geometry_ implements Parcelable {

    @SerializedName("coordinates")
    @Expose
    private List<Double> coordinates = null;
    @SerializedName("type")
    @Expose
    private String type;


    protected Geometry_(Parcel in) {
        type = in.readString();
        if (in.readByte() == 0x01) {
            coordinates = new ArrayList<Double>();
            // Each element was written by writeList as a Double value, so readList restores the
            // numbers without a custom creator.
            in.readList(coordinates, Double.class.getClassLoader());
        } else {
            coordinates = null;
        }
    }


    public final static Parcelable.Creator<Geometry_> CREATOR = new Creator<Geometry_>() {


        @SuppressWarnings({
                "unchecked"
        })
        public Geometry_ createFromParcel(Parcel in) {
            return new Geometry_(in);
        }

        public Geometry_[] newArray(int size) {
            return (new Geometry_[size]);
        }

    };
    public List<Double> getCoordinates() {
        return coordinates;
    }

    public String getType() {
        return type;
    }

    public void setCoordinates(List<Double> coordinates) {
        this.coordinates = coordinates;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        if (coordinates == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(coordinates);
        }
    }
}
