/*
 * Records one alarm occurrence: its alarm id, an integer type, and start and end times. Gson
 * parses them from alarm_id, type, utc_start and utc_end, and the record moves between Android
 * components as a Parcel.
 */
package com.weldazo.fleet.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LastAlarm implements Parcelable {

    @Expose
    @SerializedName("alarm_id")
    private long alarmId;

    @Expose

    private int type;

    @Expose
    @SerializedName("utc_start")
    private long utcStart;

    @Expose
    @SerializedName("utc_end")
    private long utcEnd;

    public static final Creator<LastAlarm> CREATOR = new Creator<LastAlarm>() {
        @Override
        public LastAlarm createFromParcel(Parcel in) {
            return new LastAlarm(in);
        }

        @Override
        public LastAlarm[] newArray(int size) {
            return new LastAlarm[size];
        }
    };

    public long getAlarmId() {
        return this.alarmId;
    }

    public int getType() {
        return this.type;
    }

    public long getUtcEnd() {
        return this.utcEnd;
    }

    public long getUtcStart() {
        return this.utcStart;
    }

    public void setAlarmId(long alarmId) {
        this.alarmId = alarmId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUtcEnd(long utcEnd) {
        this.utcEnd = utcEnd;
    }

    public void setUtcStart(long utcStart) {
        this.utcStart = utcStart;
    }


    /**
     * The four reads follow the write order in writeToParcel, long, int, long, long. Reordering
     * them or changing one type shifts the bytes and corrupts every value after it.
     */
    protected LastAlarm(Parcel in) {
        alarmId = in.readLong();
        type = in.readInt();
        utcStart = in.readLong();
        utcEnd = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(alarmId);
        dest.writeInt(type);
        dest.writeLong(utcStart);
        dest.writeLong(utcEnd);

    }
}
