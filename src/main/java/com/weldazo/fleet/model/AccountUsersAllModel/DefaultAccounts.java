/*
 * Wraps the single value that the JSON sends under the key "0", stored as a nullable Integer. It
 * is parcelled as a flag byte, followed by the int only when the value is present.
 */
package com.weldazo.fleet.model.AccountUsersAllModel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DefaultAccounts implements Parcelable {

    /**
     * Gson fills this from the JSON key "0"; get0 and set0 read and write it.
     */
    @SerializedName("0")
    @Expose
    private Integer defaultAccountId;

    /**
     * Flag byte 0 leaves the field null and reads nothing more; any other value is followed by the
     * int.
     */
    protected DefaultAccounts(Parcel in) {
        if (in.readByte() == 0) {
            defaultAccountId = null;
        } else {
            defaultAccountId = in.readInt();
        }
    }

    
    public Integer get0() {
        return defaultAccountId;
    }

    
    public void set0(Integer defaultAccountId) {
        this.defaultAccountId = defaultAccountId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (defaultAccountId == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeInt(defaultAccountId);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DefaultAccounts> CREATOR = new Creator<DefaultAccounts>() {
        @Override
        public DefaultAccounts createFromParcel(Parcel in) {
            return new DefaultAccounts(in);
        }

        @Override
        public DefaultAccounts[] newArray(int size) {
            return new DefaultAccounts[size];
        }
    };
}
