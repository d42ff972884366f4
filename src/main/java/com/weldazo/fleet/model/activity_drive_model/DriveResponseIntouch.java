/*
 * Wraps the data array of a drive response as a list of ActivityDriveIntouch trips. It is
 * parcelled as a one-byte flag followed, when the list is non-null, by the list itself.
 */
package com.weldazo.fleet.model.activity_drive_model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DriveResponseIntouch  implements Parcelable{

    @SerializedName("data")
    @Expose
    private ArrayList<ActivityDriveIntouch> mmiDrive = new ArrayList<>();

    protected DriveResponseIntouch(Parcel in) {
        // Flag 0x01 means a list follows; readList rebuilds each element through
        // ActivityDriveIntouch's CREATOR using that class loader, while 0x00 restores null.
        if (in.readByte() == 0x01) {
            mmiDrive = new ArrayList<ActivityDriveIntouch>();
            in.readList(mmiDrive, ActivityDriveIntouch.class.getClassLoader());
        } else {
            mmiDrive = null;
        }
    }

    public static final Creator<DriveResponseIntouch> CREATOR = new Creator<DriveResponseIntouch>() {
        @Override
        public DriveResponseIntouch createFromParcel(Parcel in) {
            return new DriveResponseIntouch(in);
        }

        @Override
        public DriveResponseIntouch[] newArray(int size) {
            return new DriveResponseIntouch[size];
        }
    };

    public ArrayList<ActivityDriveIntouch> getMmiDrive() {
        return this.mmiDrive;
    }

    public void setMmiDrive(ArrayList<ActivityDriveIntouch> mmiDrive) {
        this.mmiDrive = mmiDrive;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The flag lets a null list survive the round trip instead of coming back as an empty
        // list.
        if (mmiDrive == null) {
            parcel.writeByte((byte) (0x00));
        } else {
            parcel.writeByte((byte) (0x01));
            parcel.writeList(mmiDrive);
        }
    }
}
