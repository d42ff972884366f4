/*
 * Wraps a list of DtcDetail entries and an integer status from a JSON reply, and carries both
 * across a Parcel. Each field is written behind a one-byte flag, so a null list or a null status
 * comes back as null rather than as empty or zero.
 */
package com.weldazo.fleet.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("ALL")
public class DtcDetailsModel implements Parcelable {

    /**
     * The empty-list default applies only when a constructor runs; Gson, finding no no-argument
     * constructor here, may create instances without it, so callers should not count on this being
     * non-null.
     */
    @Expose
    @SerializedName("dtcDetails")
    private List<DtcDetail> dtcDetails = new ArrayList<>();
    @Expose
    @SerializedName("status")
    private Integer status;

    public static final Creator<DtcDetailsModel> CREATOR = new Creator<DtcDetailsModel>() {
        @Override
        public DtcDetailsModel createFromParcel(Parcel in) {
            return new DtcDetailsModel(in);
        }

        @Override
        public DtcDetailsModel[] newArray(int size) {
            return new DtcDetailsModel[size];
        }
    };

    protected DtcDetailsModel(Parcel in) {
        // Flag 1 means a list follows and is read into a fresh ArrayList; otherwise the field
        // becomes null, overriding the empty-list initializer.
        if (in.readByte() == 0x01) {
            dtcDetails = new ArrayList<DtcDetail>();
            in.readList(dtcDetails, DtcDetail.class.getClassLoader());
        } else {
            dtcDetails = null;
        }
        if (in.readByte() == 0) {
            status = null;
        } else {
            status = in.readInt();
        }
    }

    public List<DtcDetail> getDtcDetails() {
        return dtcDetails;
    }

    public Integer getStatus() {
        return status;
    }

    public void setDtcDetails(List<DtcDetail> dtcDetails) {
        this.dtcDetails = dtcDetails;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (dtcDetails == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(dtcDetails);
        }
        // Example: status = 3 writes byte 1 and then the int 3; a null status writes only byte 0,
        // so the reader skips readInt.
        if (status == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeInt(status);
        }
    }
}
