/*
 * Holds one drive record: three From values (from, to and the one under max_speed) plus int meters
 * and seconds counts. Gson fills it from JSON, and it passes between components as a Parcelable.
 * writeToParcel and the Parcel constructor must keep the same order: three tagged values, then two
 * ints.
 */
package com.weldazo.fleet.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("ALL")
public class DrivesReport implements Parcelable {

    @Expose
    @SerializedName("from")
    private From from;
    @Expose
    @SerializedName("to")
    private From to;
    /**
     * Typed From like from and to, so the same class describes the value stored under max_speed.
     */
    @Expose
    @SerializedName("max_speed")
    private From maxSpeed;
    @Expose
    @SerializedName("meters")
    private int meters;
    @Expose
    @SerializedName("seconds")
    private int seconds;

    public static final Parcelable.Creator<DrivesReport> CREATOR = new Parcelable.Creator<DrivesReport>() {
        @Override
        public DrivesReport createFromParcel(Parcel in) {
            return new DrivesReport(in);
        }

        @Override
        public DrivesReport[] newArray(int size) {
            return new DrivesReport[size];
        }
    };

    /**
     * No-argument constructor that Gson can call; meters and seconds stay 0 until the JSON or a
     * setter provides them.
     */
    public DrivesReport() {
    }

    public From getFrom() {
        return from;
    }

    public From getMaxSpeed() {
        return maxSpeed;
    }

    public int getMeters() {
        return meters;
    }

    public int getSeconds() {
        return seconds;
    }

    public From getTo() {
        return to;
    }

    public void setFrom(From from) {
        this.from = from;
    }

    public void setMaxSpeed(From maxSpeed) {
        this.maxSpeed = maxSpeed;
    }

    public void setMeters(int meters) {
        this.meters = meters;
    }

    public void setSeconds(int seconds) {
        this.seconds = seconds;
    }

    public void setTo(From to) {
        this.to = to;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each From, so each must be a type Parcel can marshal; a null is written
        // as a null tag and read back as null.
        dest.writeValue(from);
        dest.writeValue(to);
        dest.writeValue(maxSpeed);
        dest.writeInt(meters);
        dest.writeInt(seconds);
    }

    /**
     * The casts rely on readValue returning the same type writeValue stored; From's class loader
     * is passed so a tagged From can be recreated.
     */
    protected DrivesReport(Parcel in) {
        from = (From) in.readValue(From.class.getClassLoader());
        to = (From) in.readValue(From.class.getClassLoader());
        maxSpeed = (From) in.readValue(From.class.getClassLoader());
        meters = in.readInt();
        seconds = in.readInt();
    }
}
