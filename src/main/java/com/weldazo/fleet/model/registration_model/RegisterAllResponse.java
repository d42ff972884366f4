/*
 * Wraps the list of AlarmUser records decoded from the mmi_registration key and lets it travel
 * inside an Android Parcel. writeToParcel writes a marker byte, then the list only when it is
 * non-null, and the Parcel constructor, reached through CREATOR, reads the marker and the list
 * back in that same order.
 */
package com.weldazo.fleet.model.registration_model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class RegisterAllResponse implements Parcelable {

    @SerializedName("mmi_registration")
    @Expose
    private List<AlarmUser> mmiRegistration = new ArrayList<>();


    protected RegisterAllResponse(Parcel in) {
        // Marker 0x01 means a list follows; any other byte leaves the field null, mirroring
        // writeToParcel.
        if (in.readByte() == 0x01) {
            mmiRegistration = new ArrayList<AlarmUser>();
            // The AlarmUser class loader lets readList rebuild each element that writeList wrote.
            in.readList(mmiRegistration, AlarmUser.class.getClassLoader());
        } else {
            mmiRegistration = null;
        }
    }


    public final static Parcelable.Creator<RegisterAllResponse> CREATOR = new Creator<RegisterAllResponse>() {


        @SuppressWarnings({
                "unchecked"
        })
        public RegisterAllResponse createFromParcel(Parcel in) {
            return new RegisterAllResponse(in);
        }

        public RegisterAllResponse[] newArray(int size) {
            return (new RegisterAllResponse[size]);
        }

    };

    public List<AlarmUser> getMmitrackerv3Registration() {
        return mmiRegistration;
    }

    public void setMmitrackerv3Registration(List<AlarmUser> mmiRegistration) {
        this.mmiRegistration = mmiRegistration;
    }

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (mmiRegistration == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(mmiRegistration);
        }

    }
}
