package com.weldazo.fleet.model.schoolbus;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson reply of the live-child-details call: the trip of one child. routeType is compared with
 * Utils.PICK_CASE / Utils.DROP_CASE; activityStatus is the child's status code (Utils.getChildStatus);
 * activity holds the planned and actual times of the trip, location the current stop, stop the
 * boarding stop and school the school. Parcelable because FragmentBusInfo passes it to
 * ActivityBusHistory under Utils.EXTRA_CHILD_DETAILS_OBJ.
 */
public class LiveChildDetails implements Parcelable {

    public final static Parcelable.Creator<LiveChildDetails> CREATOR = new Creator<LiveChildDetails>() {
        public LiveChildDetails createFromParcel(Parcel in) {
            return new LiveChildDetails(in);
        }

        public LiveChildDetails[] newArray(int size) {
            return (new LiveChildDetails[size]);
        }
    };

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("routeType")
    @Expose
    private Integer routeType;
    @SerializedName("routeName")
    @Expose
    private String routeName;
    @SerializedName("activityStatus")
    @Expose
    private Integer activityStatus;
    @SerializedName("activity")
    @Expose
    private Activity activity;
    @SerializedName("location")
    @Expose
    private Location location;
    @SerializedName("stop")
    @Expose
    private Stop stop;
    @SerializedName("school")
    @Expose
    private School school;

    /**
     * Reads in the order writeToParcel writes: the three nullable Integers (flag byte, then the
     * int), routeName, then the four nested objects.
     */
    protected LiveChildDetails(Parcel in) {
        status = readInteger(in);
        routeType = readInteger(in);
        activityStatus = readInteger(in);
        routeName = in.readString();
        activity = in.readParcelable(Activity.class.getClassLoader());
        location = in.readParcelable(Location.class.getClassLoader());
        stop = in.readParcelable(Stop.class.getClassLoader());
        school = in.readParcelable(School.class.getClassLoader());
    }

    private static Integer readInteger(Parcel in) {
        return in.readByte() == 0 ? null : in.readInt();
    }

    private static void writeInteger(Parcel dest, Integer value) {
        if (value == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(value);
        }
    }

    public Activity getActivity() {
        return activity;
    }

    public Integer getActivityStatus() {
        return activityStatus;
    }

    public Location getLocation() {
        return location;
    }

    public String getRouteName() {
        return routeName;
    }

    public Integer getRouteType() {
        return routeType;
    }

    public School getSchool() {
        return school;
    }

    public Integer getStatus() {
        return status;
    }

    public Stop getStop() {
        return stop;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        writeInteger(dest, status);
        writeInteger(dest, routeType);
        writeInteger(dest, activityStatus);
        dest.writeString(routeName);
        dest.writeParcelable(activity, flags);
        dest.writeParcelable(location, flags);
        dest.writeParcelable(stop, flags);
        dest.writeParcelable(school, flags);
    }
}
