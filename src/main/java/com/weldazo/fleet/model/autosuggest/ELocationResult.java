/*
 * Holds one autosuggest result read by Gson from the keys elc, ri, type, addr, x and y, and can
 * pass through an Android Parcel. The keys x and y fill longitude and latitude, kept as strings.
 * The public time field has no JSON annotation and no accessor; it is set directly and still
 * travels in the parcel as its last value.
 */
package com.weldazo.fleet.model.autosuggest;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ELocationResult implements Parcelable {

    public static final Creator<ELocationResult> CREATOR = new Creator<ELocationResult>() {
        @Override
        public ELocationResult createFromParcel(Parcel in) {
            return new ELocationResult(in);
        }

        @Override
        public ELocationResult[] newArray(int size) {
            return new ELocationResult[size];
        }
    };
    public long time;
    @SerializedName("elc")
    @Expose
    private String elc;
    /**
     * ri is a nullable Integer, so the parcel carries a presence byte ahead of it.
     */
    @SerializedName("ri")
    @Expose
    private Integer ri;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("addr")
    @Expose
    private String addr;
    @SerializedName("x")
    @Expose
    public String longitude;
    @SerializedName("y")
    @Expose
    public String latitude;

    protected ELocationResult(Parcel in) {
        elc = in.readString();
        // Byte 0 means ri was null and no int follows; for example ri = 7 is written as byte 1
        // then 7, while ri = null writes only byte 0 and the next read is already the type string.
        if (in.readByte() == 0) {
            ri = null;
        } else {
            ri = in.readInt();
        }
        type = in.readString();
        addr = in.readString();
        longitude = in.readString();
        latitude = in.readString();
        time = in.readLong();
    }

    public String getAddr() {
        return addr;
    }

    public String getElc() {
        return elc;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public Integer getRi() {
        return ri;
    }

    public String getType() {
        return type;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public void setElc(String elc) {
        this.elc = elc;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setRi(Integer ri) {
        this.ri = ri;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes in exactly the order the Parcel constructor reads: elc, ri marker and value, type,
     * addr, longitude, latitude, time; changing one side alone shifts every later field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(elc);
        if (ri == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(ri);
        }
        dest.writeString(type);
        dest.writeString(addr);
        dest.writeString(longitude);
        dest.writeString(latitude);
        dest.writeLong(time);
    }
}
