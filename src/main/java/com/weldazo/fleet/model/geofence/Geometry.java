package com.weldazo.fleet.model.geofence;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * GeoJSON-like geometry of a geofence. Its coordinates have a shape that depends on type: for a
 * circle (Utils.TYPE_CIRCLE) one [longitude, latitude] pair, List&lt;Double&gt;; for a polygon
 * (Utils.TYPE_POLYGON) a list of rings, each a list of pairs, List&lt;List&lt;List&lt;Double&gt;&gt;&gt;.
 * The field is therefore untyped; Gson fills it with nested lists of Doubles and readers cast it by
 * type.
 */
public class Geometry implements Parcelable {

    public static final Creator<Geometry> CREATOR = new Creator<Geometry>() {
        @Override
        public Geometry createFromParcel(Parcel in) {
            return new Geometry(in);
        }

        @Override
        public Geometry[] newArray(int size) {
            return new Geometry[size];
        }
    };

    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("coordinates")
    @Expose
    private Object coordinates;

    public Geometry() {
    }

    /**
     * Reads type, then the coordinates that writeValue stored with their own type tags (nested
     * lists of Doubles come back as nested lists).
     */
    protected Geometry(Parcel in) {
        type = in.readString();
        coordinates = in.readValue(Geometry.class.getClassLoader());
    }

    public Object getCoordinates() {
        return coordinates;
    }

    public String getType() {
        return type;
    }

    public void setCoordinates(Object coordinates) {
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
        dest.writeValue(coordinates);
    }
}
