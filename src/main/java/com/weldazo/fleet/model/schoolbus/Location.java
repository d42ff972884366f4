/*
 * Holds a nullable geofence id and an address string, decoded by Gson and carried in an Android
 * Parcel. writeToParcel writes a presence byte and the id, then the address; the Parcel
 * constructor, reached through CREATOR, reads them in that order.
 */
package com.weldazo.fleet.model.schoolbus;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Location implements Parcelable {
    @SerializedName("geofenceId")
    @Expose
    private Integer geofenceId = null;
    @SerializedName("address")
    @Expose
    private String address = null;


    protected Location(Parcel in) {
        // Byte 0 means the id was null; any other value means an int follows. For geofenceId=12
        // the Parcel holds byte 1, int 12, then the address.
        if (in.readByte() == 0) {
            geofenceId = null;
        } else {
            geofenceId = in.readInt();
        }
        address = in.readString();
    }


    public final static Parcelable.Creator<Location> CREATOR = new Creator<Location>() {


        @SuppressWarnings({
                "unchecked"
        })
        public Location createFromParcel(Parcel in) {
            return new Location(in);
        }

        public Location[] newArray(int size) {
            return (new Location[size]);
        }

    };
    public String getAddress() {
        return address;
    }

    public Integer getGeofenceId() {
        return geofenceId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setGeofenceId(Integer geofenceId) {
        this.geofenceId = geofenceId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (geofenceId == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(geofenceId);
        }
        // writeString accepts null and readString then returns null, so the address needs no
        // marker byte.
        dest.writeString(address);
    }
}
