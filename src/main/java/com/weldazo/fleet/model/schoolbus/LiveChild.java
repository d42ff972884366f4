/*
 * Holds a decoded message, status code and list of User records and makes them Parcelable. In the
 * Parcel the order is message, then a marker byte and the user list, then a presence byte and the
 * status int; this differs from the field declaration order, and the constructor, reached through
 * CREATOR, must follow the written order exactly.
 */
package com.weldazo.fleet.model.schoolbus;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class LiveChild implements Parcelable {
    @SerializedName("user")
    @Expose
    private List<User> user = null;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("status")
    @Expose
    private Integer status;



    protected LiveChild(Parcel in) {
        message = in.readString();
        if (in.readByte() == 0x01) {
            user = new ArrayList<User>();
            // readList rebuilds each element through User's CREATOR, found with the User class
            // loader, because writeList wrote every User as a Parcelable value.
            in.readList(user, User.class.getClassLoader());
        } else {
            user = null;
        }
        if (in.readByte() == 0) {
            status = null;
        } else {
            status = in.readInt();
        }
    }


    public final static Parcelable.Creator<LiveChild> CREATOR = new Creator<LiveChild>() {


        @SuppressWarnings({
                "unchecked"
        })
        public LiveChild createFromParcel(Parcel in) {
            return new LiveChild(in);
        }

        public LiveChild[] newArray(int size) {
            return (new LiveChild[size]);
        }

    };
    public String getMessage() {
        return message;
    }

    public Integer getStatus() {
        return status;
    }

    public List<User> getUser() {
        return user;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setUser(List<User> user) {
        this.user = user;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(message);
        if (user == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(user);
        }
        // The Integer status needs the presence byte since unboxing null for writeInt would throw;
        // the constructor reads 0 back as null.
        if (status == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(status);
        }
    }
}
