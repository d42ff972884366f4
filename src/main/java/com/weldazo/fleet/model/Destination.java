/*
 * Holds one alarm destination entry that Gson reads from JSON and that passes between Android
 * components as a Parcelable. writeToParcel writes the four fields in a fixed order, and the
 * Parcel constructor, reached through CREATOR, reads them back in the same order, so the two must
 * change together.
 */
package com.weldazo.fleet.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("ALL")
public class Destination implements Parcelable {

    /**
     * Primitive long, so a key missing from the JSON leaves 0 rather than null, and the parcel
     * needs no presence byte.
     */
    @Expose
    @SerializedName("alarm_destination_id")
    private long alarmDestinationId;
    @Expose
    @SerializedName("action_id")
    private long actionId;
    @Expose
    private String destination;
    @Expose
    @SerializedName("action_name_string_id")
    private long actionNameStringId;

    public static final Creator<Destination> CREATOR = new Creator<Destination>() {
        @Override
        public Destination createFromParcel(Parcel in) {
            return new Destination(in);
        }

        @Override
        public Destination[] newArray(int size) {
            return new Destination[size];
        }
    };

    /**
     * Reads long, long, string, long, mirroring writeToParcel; a mismatch would make every later
     * field read the wrong bytes.
     */
    protected Destination(Parcel in) {
        alarmDestinationId = in.readLong();
        actionId = in.readLong();
        destination = in.readString();
        actionNameStringId = in.readLong();
    }

    public long getActionId() {
        return actionId;
    }

    public long getActionNameStringId() {
        return actionNameStringId;
    }

    public long getAlarmDestinationId() {
        return alarmDestinationId;
    }

    public String getDestination() {
        return destination;
    }

    public void setActionId(long actionId) {
        this.actionId = actionId;
    }

    public void setActionNameStringId(long actionNameStringId) {
        this.actionNameStringId = actionNameStringId;
    }

    public void setAlarmDestinationId(long alarmDestinationId) {
        this.alarmDestinationId = alarmDestinationId;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(alarmDestinationId);
        dest.writeLong(actionId);
        // writeString accepts null and readString returns it as null, so an unset destination
        // survives the round trip.
        dest.writeString(destination);
        dest.writeLong(actionNameStringId);
    }
}
