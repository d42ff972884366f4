/*
 * Holds one entry of the myAccounts JSON list in Datum, decoded by Gson, and makes it Parcelable
 * so it can travel inside a parcelled Datum. Its Parcel constructor and writeToParcel must use the
 * same field order and encoding. Nullable Integers and both lists carry a leading presence byte,
 * while the Object field relies on writeValue's own type tag.
 */
package com.weldazo.fleet.model.AccountUsersAllModel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MyAccount implements Parcelable {

    @SerializedName("accountId")
    @Expose
    private Integer accountId;
    @SerializedName("userType")
    @Expose
    private Integer userType;
    /**
     * Object-typed, so Gson stores whatever JSON arrives here, such as null, a String, a Double or
     * a map.
     */
    @SerializedName("invitedBy")
    @Expose
    private Object invitedBy;
    /**
     * The elements are raw Gson values, so each must be a type that Parcel.writeValue accepts or
     * writeToParcel throws.
     */
    @SerializedName("sharedEntity")
    @Expose
    private List<Object> sharedEntity = null;
    @SerializedName("roleId")
    @Expose
    private Integer roleId;
    @SerializedName("managers")
    @Expose
    private List<Object> managers = null;

    /**
     * Reads must follow writeToParcel in order and encoding. A parcel has no field names, so any
     * mismatch misreads every field after it.
     */
    protected MyAccount(Parcel in) {
        if (in.readByte() == 0) {
            accountId = null;
        } else {
            accountId = in.readInt();
        }
        if (in.readByte() == 0) {
            userType = null;
        } else {
            userType = in.readInt();
        }
        invitedBy = in.readValue(Object.class.getClassLoader());
        // Only 0x01 means a list follows, so a null list stays null and an empty one stays empty.
        if (in.readByte() == 0x01) {
            sharedEntity = new ArrayList<Object>();
            in.readList(sharedEntity, Object.class.getClassLoader());
        } else {
            sharedEntity = null;
        }
        if (in.readByte() == 0) {
            roleId = null;
        } else {
            roleId = in.readInt();
        }
        if (in.readByte() == 0x01) {
            managers = new ArrayList<Object>();
            in.readList(managers, Object.class.getClassLoader());
        } else {
            managers = null;
        }
    }

    
    
    public Integer getAccountId() {
        return accountId;
    }

    
    public Object getInvitedBy() {
        return invitedBy;
    }

    
    public List<Object> getManagers() {
        return managers;
    }

    
    public Integer getRoleId() {
        return roleId;
    }

    
    public List<Object> getSharedEntity() {
        return sharedEntity;
    }

    
    public Integer getUserType() {
        return userType;
    }

    
    public void setAccountId(Integer accountId) {
        this.accountId = accountId;
    }

    
    public void setInvitedBy(Object invitedBy) {
        this.invitedBy = invitedBy;
    }

    
    public void setManagers(List<Object> managers) {
        this.managers = managers;
    }

    
    public void setRoleId(Integer roleId) {
        this.roleId = roleId;
    }

    
    public void setSharedEntity(List<Object> sharedEntity) {
        this.sharedEntity = sharedEntity;
    }

    
    public void setUserType(Integer userType) {
        this.userType = userType;
    }

    /**
     * Each nullable Integer or list is preceded by 0x00 when null or 0x01 when present. For
     * example, roleId 3 becomes byte 1 then int 3, and a null managers list becomes byte 0 alone.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (accountId == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeInt(accountId);
        }
        if (userType == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeInt(userType);
        }
        dest.writeValue(invitedBy);
        if (sharedEntity == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            // writeList writes the size, then each element through writeValue.
            dest.writeList(sharedEntity);
        }
        if (roleId == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeInt(roleId);
        }
        if (managers == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(managers);
        }
    }

    /**
     * Returns 0 because no file descriptors are held.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used when Datum's readList rebuilds MyAccount entries through the MyAccount class loader;
     * Android requires the field name CREATOR.
     */
    public static final Creator<MyAccount> CREATOR = new Creator<MyAccount>() {
        @Override
        public MyAccount createFromParcel(Parcel in) {
            return new MyAccount(in);
        }

        @Override
        public MyAccount[] newArray(int size) {
            return new MyAccount[size];
        }
    };
}
