/*
 * Holds one user record that Gson decodes from the JSON keys named in @SerializedName, and makes
 * it Parcelable so it can be passed between Android components. The Parcel constructor reads the
 * fields in exactly the order writeToParcel writes them, so the two must always change together.
 * Nullable Integers and the two lists are each preceded by a one-byte presence flag. Object-typed
 * fields and the nested DefaultAccounts go through writeValue/readValue, which store their own
 * type tag. The MyAccount entries in the list are written and rebuilt through MyAccount's own
 * parcel code.
 */
package com.weldazo.fleet.model.AccountUsersAllModel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Datum implements Parcelable {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("username")
    @Expose
    private String username;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("phone")
    @Expose
    private String phone;
    @SerializedName("address")
    @Expose
    private String address;
    /**
     * Typed as Object, so Gson stores whatever JSON value arrives: null, a String, a Double for
     * any number, a List, or a map for a JSON object. The same holds for every other Object field
     * below.
     */
    @SerializedName("verified")
    @Expose
    private Object verified;
    @SerializedName("photo")
    @Expose
    private Object photo;
    @SerializedName("token")
    @Expose
    private Object token;
    @SerializedName("workmate_token")
    @Expose
    private Object workmateToken;
    @SerializedName("lastLoginTime")
    @Expose
    private Object lastLoginTime;
    /**
     * Boxed so that a missing or null JSON value stays null; the parcel code keeps that null by
     * writing a flag byte.
     */
    @SerializedName("isActive")
    @Expose
    private Integer isActive;
    @SerializedName("creationTime")
    @Expose
    private Integer creationTime;
    @SerializedName("createdBy")
    @Expose
    private Object createdBy;
    @SerializedName("updationTime")
    @Expose
    private Integer updationTime;
    @SerializedName("updatedBy")
    @Expose
    private Object updatedBy;
    @SerializedName("features")
    @Expose
    private Object features;
    @SerializedName("defaultAccounts")
    @Expose
    private DefaultAccounts defaultAccounts;
    /**
     * Left null when the JSON has no myAccounts key or gives null, so callers of getMyAccounts
     * must check for null. The parcel keeps a null list distinct from an empty one.
     */
    @SerializedName("myAccounts")
    @Expose
    private List<MyAccount> myAccounts = null;
    @SerializedName("sharedEntity")
    @Expose
    private List<Object> sharedEntity = null;
    @SerializedName("trackingDevice")
    @Expose
    private Object trackingDevice;
    @SerializedName("dealer")
    @Expose
    private Object dealer;
    @SerializedName("name")
    @Expose
    private Object name;
    @SerializedName("password")
    @Expose
    private Object password;

    /**
     * Rebuilds a Datum from a parcel written by writeToParcel. A parcel holds no field names, so
     * each read must match the matching write in order and encoding. A single mismatch shifts
     * every later read.
     */
    protected Datum(Parcel in) {
        // Flag byte 0 means the Integer was null and no int follows. For example, an id of 42 was
        // written as byte 1 and then int 42, so this reads 1 and then 42.
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readInt();
        }
        username = in.readString();
        email = in.readString();
        phone = in.readString();
        address = in.readString();
        // readValue first reads the type tag that writeValue stored, so it returns the same kind
        // of value, or null.
        verified = in.readValue(Object.class.getClassLoader());
        photo = in.readValue(Object.class.getClassLoader());
        token = in.readValue(Object.class.getClassLoader());
        workmateToken = in.readValue(Object.class.getClassLoader());
        lastLoginTime = in.readValue(Object.class.getClassLoader());
        if (in.readByte() == 0) {
            isActive = null;
        } else {
            isActive = in.readInt();
        }
        if (in.readByte() == 0) {
            creationTime = null;
        } else {
            creationTime = in.readInt();
        }
        createdBy = in.readValue(Object.class.getClassLoader());
        if (in.readByte() == 0) {
            updationTime = null;
        } else {
            updationTime = in.readInt();
        }
        updatedBy = in.readValue(Object.class.getClassLoader());
        features = in.readValue(Object.class.getClassLoader());
        // writeValue stored this Parcelable's class name before its fields. The DefaultAccounts
        // class loader is passed so that name can be resolved and its CREATOR used; a null that
        // was written comes back as null.
        defaultAccounts = (DefaultAccounts) in.readValue(DefaultAccounts.class.getClassLoader());
        // Only 0x01 means a list follows. A null list therefore comes back null, and an empty list
        // comes back empty instead of the two cases merging.
        if (in.readByte() == 0x01) {
            myAccounts = new ArrayList<MyAccount>();
            // Each element is read back through readValue with the MyAccount class loader, so
            // MyAccount entries are rebuilt by MyAccount's CREATOR.
            in.readList(myAccounts, MyAccount.class.getClassLoader());
        } else {
            myAccounts = null;
        }
        if (in.readByte() == 0x01) {
            sharedEntity = new ArrayList<Object>();
            in.readList(sharedEntity, Object.class.getClassLoader());
        } else {
            sharedEntity = null;
        }
        trackingDevice = in.readValue(Object.class.getClassLoader());
        dealer = in.readValue(Object.class.getClassLoader());
        name = in.readValue(Object.class.getClassLoader());
        password = in.readValue(Object.class.getClassLoader());
    }

    
    
    public String getAddress() {
        return address;
    }

    
    public Object getCreatedBy() {
        return createdBy;
    }

    
    public Integer getCreationTime() {
        return creationTime;
    }

    
    public Object getDealer() {
        return dealer;
    }

    
    public DefaultAccounts getDefaultAccounts() {
        return defaultAccounts;
    }

    
    public String getEmail() {
        return email;
    }

    
    public Object getFeatures() {
        return features;
    }

    
    public Integer getId() {
        return id;
    }

    
    public Integer getIsActive() {
        return isActive;
    }

    
    public Object getLastLoginTime() {
        return lastLoginTime;
    }

    
    /**
     * Returns the field itself, so the caller and this Datum share one list and changes made by
     * either are seen by both.
     */
    public List<MyAccount> getMyAccounts() {
        return myAccounts;
    }

    
    public Object getName() {
        return name;
    }

    
    public Object getPassword() {
        return password;
    }

    
    public String getPhone() {
        return phone;
    }

    
    public Object getPhoto() {
        return photo;
    }

    
    public List<Object> getSharedEntity() {
        return sharedEntity;
    }

    
    public Object getToken() {
        return token;
    }

    
    public Object getTrackingDevice() {
        return trackingDevice;
    }

    
    public Object getUpdatedBy() {
        return updatedBy;
    }

    
    public Integer getUpdationTime() {
        return updationTime;
    }

    
    public String getUsername() {
        return username;
    }

    
    public Object getVerified() {
        return verified;
    }

    
    public Object getWorkmateToken() {
        return workmateToken;
    }

    
    public void setAddress(String address) {
        this.address = address;
    }

    
    public void setCreatedBy(Object createdBy) {
        this.createdBy = createdBy;
    }

    
    public void setCreationTime(Integer creationTime) {
        this.creationTime = creationTime;
    }

    
    public void setDealer(Object dealer) {
        this.dealer = dealer;
    }

    
    public void setDefaultAccounts(DefaultAccounts defaultAccounts) {
        this.defaultAccounts = defaultAccounts;
    }

    
    public void setEmail(String email) {
        this.email = email;
    }

    
    public void setFeatures(Object features) {
        this.features = features;
    }

    
    public void setId(Integer id) {
        this.id = id;
    }

    
    public void setIsActive(Integer isActive) {
        this.isActive = isActive;
    }

    
    public void setLastLoginTime(Object lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    
    public void setMyAccounts(List<MyAccount> myAccounts) {
        this.myAccounts = myAccounts;
    }

    
    public void setName(Object name) {
        this.name = name;
    }

    
    public void setPassword(Object password) {
        this.password = password;
    }

    
    public void setPhone(String phone) {
        this.phone = phone;
    }

    
    public void setPhoto(Object photo) {
        this.photo = photo;
    }

    
    public void setSharedEntity(List<Object> sharedEntity) {
        this.sharedEntity = sharedEntity;
    }

    
    public void setToken(Object token) {
        this.token = token;
    }

    
    public void setTrackingDevice(Object trackingDevice) {
        this.trackingDevice = trackingDevice;
    }

    
    public void setUpdatedBy(Object updatedBy) {
        this.updatedBy = updatedBy;
    }

    
    public void setUpdationTime(Integer updationTime) {
        this.updationTime = updationTime;
    }

    
    public void setUsername(String username) {
        this.username = username;
    }

    
    public void setVerified(Object verified) {
        this.verified = verified;
    }

    
    public void setWorkmateToken(Object workmateToken) {
        this.workmateToken = workmateToken;
    }

    /**
     * Writes fields in the exact order the Parcel constructor reads them. Adding, removing or
     * reordering a field here needs the same change there.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeInt cannot store null, so each Integer gets a 0x00 or 0x01 presence byte first;
        // unboxing a null id here would throw NullPointerException.
        if (id == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeInt(id);
        }
        dest.writeString(username);
        dest.writeString(email);
        dest.writeString(phone);
        dest.writeString(address);
        // writeValue prefixes a type tag and accepts only kinds Parcel knows, such as null,
        // String, boxed numbers, Map, List and Parcelable. Any other value held in an Object field
        // makes this throw at write time.
        dest.writeValue(verified);
        dest.writeValue(photo);
        dest.writeValue(token);
        dest.writeValue(workmateToken);
        dest.writeValue(lastLoginTime);
        if (isActive == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeInt(isActive);
        }
        if (creationTime == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeInt(creationTime);
        }
        dest.writeValue(createdBy);
        if (updationTime == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeInt(updationTime);
        }
        dest.writeValue(updatedBy);
        dest.writeValue(features);
        dest.writeValue(defaultAccounts);
        if (myAccounts == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            // writeList writes the size and then each element through writeValue, so each
            // MyAccount is written by its own writeToParcel.
            dest.writeList(myAccounts);
        }
        if (sharedEntity == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(sharedEntity);
        }
        dest.writeValue(trackingDevice);
        dest.writeValue(dealer);
        dest.writeValue(name);
        dest.writeValue(password);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static final field, by the name CREATOR, to rebuild Datum
     * instances from a parcel and to allocate arrays of them.
     */
    public static final Creator<Datum> CREATOR = new Creator<Datum>() {
        @Override
        public Datum createFromParcel(Parcel in) {
            return new Datum(in);
        }

        @Override
        public Datum[] newArray(int size) {
            return new Datum[size];
        }
    };
}
