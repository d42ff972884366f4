/*
 * Carries six nullable integers, start, actualEnd, end, actualStart, school and stop, decoded by
 * Gson and passed between Android components as a Parcelable. writeToParcel encodes each field as
 * a presence byte, 0 for null or 1 followed by the int, and the Parcel constructor, called through
 * CREATOR, reads them back. Both methods must visit the fields in the same order, because the
 * Parcel holds no field names.
 */
package com.weldazo.fleet.model.schoolbus;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Activity implements Parcelable {

    @SerializedName("start")
    @Expose
    private Integer start;
    @SerializedName("actualEnd")
    @Expose
    private Integer actualEnd;
    @SerializedName("end")
    @Expose
    private Integer end;
    @SerializedName("actualStart")
    @Expose
    private Integer actualStart;
    @SerializedName("school")
    @Expose
    private Integer school;
    @SerializedName("stop")
    @Expose
    private Integer stop;


    /**
     * Any nonzero presence byte counts as a value. For example, start=5 and actualEnd=null are
     * written as byte 1, int 5, byte 0, and are read back here as 5 and null before moving on to
     * end.
     */
    protected Activity(Parcel in) {
        if (in.readByte() == 0) {
            start = null;
        } else {
            start = in.readInt();
        }
        if (in.readByte() == 0) {
            actualEnd = null;
        } else {
            actualEnd = in.readInt();
        }
        if (in.readByte() == 0) {
            end = null;
        } else {
            end = in.readInt();
        }
        if (in.readByte() == 0) {
            actualStart = null;
        } else {
            actualStart = in.readInt();
        }
        if (in.readByte() == 0) {
            school = null;
        } else {
            school = in.readInt();
        }
        if (in.readByte() == 0) {
            stop = null;
        } else {
            stop = in.readInt();
        }
    }


    /**
     * Android looks up this static CREATOR field by name to rebuild Activity objects and arrays of
     * them from a Parcel.
     */
    public final static Parcelable.Creator<Activity> CREATOR = new Creator<Activity>() {


        @SuppressWarnings({
                "unchecked"
        })
        public Activity createFromParcel(Parcel in) {
            return new Activity(in);
        }

        public Activity[] newArray(int size) {
            return (new Activity[size]);
        }

    };
    public Integer getActualEnd() {
        return actualEnd;
    }

    public Integer getActualStart() {
        return actualStart;
    }

    public Integer getEnd() {
        return end;
    }

    public Integer getSchool() {
        return school;
    }

    public Integer getStart() {
        return start;
    }

    public Integer getStop() {
        return stop;
    }

    public void setActualEnd(Integer actualEnd) {
        this.actualEnd = actualEnd;
    }

    public void setActualStart(Integer actualStart) {
        this.actualStart = actualStart;
    }

    public void setEnd(Integer end) {
        this.end = end;
    }

    public void setSchool(Integer school) {
        this.school = school;
    }

    public void setStart(Integer start) {
        this.start = start;
    }

    public void setStop(Integer stop) {
        this.stop = stop;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Unboxing a null Integer into writeInt would throw a NullPointerException, and the flag
        // byte also keeps null distinct from 0; adding a field here means adding the matching read
        // at the same position in the constructor.
        if (start == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(start);
        }
        if (actualEnd == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(actualEnd);
        }
        if (end == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(end);
        }
        if (actualStart == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(actualStart);
        }
        if (school == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(school);
        }
        if (stop == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(stop);
        }
    }
}
