/*
 * Holds a record of identity, contact, token, audit and account fields that Gson fills from JSON
 * and that passes between Android components as a Parcelable. Gson binds each field through its
 * @SerializedName key. writeToParcel flattens the fields in declaration order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order. Most fields are typed
 * Object, so the parcel carries them as tagged values through writeValue and readValue. The two
 * fields whose null needs special handling, id and myAccounts, each get a leading presence byte.
 */
package com.weldazo.fleet.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("ALL")
public class Child implements Parcelable {

    /**
     * The one boxed-number field. On the parcel it is preceded by a presence byte because writeInt
     * cannot carry null.
     */
    @Expose
    @SerializedName("id")
    private Integer id;
    /**
     * Typed Object, so with Gson's default settings the runtime value follows the JSON: a string
     * becomes String, a number Double, an object a map, an array a list, and null stays null.
     */
    @Expose
    @SerializedName("username")
    private Object username;
    @Expose
    @SerializedName("email")
    private Object email;
    @Expose
    @SerializedName("phone")
    private Object phone;
    @Expose
    @SerializedName("address")
    private Object address;
    @Expose
    @SerializedName("verified")
    private Object verified;
    @Expose
    @SerializedName("photo")
    private Object photo;
    @Expose
    @SerializedName("token")
    private Object token;
    @Expose
    @SerializedName("workmate_token")
    private Object workmateToken;
    @Expose
    @SerializedName("lastLoginTime")
    private Object lastLoginTime;
    @Expose
    @SerializedName("isActive")
    private Object isActive;
    @Expose
    @SerializedName("creationTime")
    private Object creationTime;
    @Expose
    @SerializedName("createdBy")
    private Object createdBy;
    @Expose
    @SerializedName("updationTime")
    private Object updationTime;
    @Expose
    @SerializedName("updatedBy")
    private Object updatedBy;
    @Expose
    @SerializedName("features")
    private Object features;
    @Expose
    @SerializedName("defaultAccounts")
    private Object defaultAccounts;
    /**
     * Starts null rather than empty, so a reply without myAccounts leaves it null; the parcel code
     * keeps that difference with a flag byte.
     */
    @Expose
    @SerializedName("myAccounts")
    private List<MyAccount> myAccounts = null;
    @Expose
    @SerializedName("sharedEntity")
    private Object sharedEntity;
    @Expose
    @SerializedName("customAttr")
    private Object customAttr;
    @Expose
    @SerializedName("dealer")
    private Object dealer;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("password")
    private Object password;

    /**
     * Android looks up this public static field by name to rebuild Child objects and arrays from a
     * Parcel; it only forwards to the Parcel constructor.
     */
    public static final Creator<Child> CREATOR = new Creator<Child>() {
        @Override
        public Child createFromParcel(Parcel in) {
            return new Child(in);
        }

        @Override
        public Child[] newArray(int size) {
            return new Child[size];
        }
    };

    /**
     * Must read exactly the sequence writeToParcel writes; adding, removing or reordering a field
     * on one side only shifts every later read onto the wrong bytes.
     */
    protected Child(Parcel in) {
        // A zero byte means id was null when written, so no int follows and none is read.
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readInt();
        }
        // readValue reads the type tag that writeValue stored, so each Object field comes back
        // with its written type; the loader argument matters only for tagged Parcelable or
        // Serializable values.
        username = in.readValue(Object.class.getClassLoader());
        email = in.readValue(Object.class.getClassLoader());
        phone = in.readValue(Object.class.getClassLoader());
        address = in.readValue(Object.class.getClassLoader());
        verified = in.readValue(Object.class.getClassLoader());
        photo = in.readValue(Object.class.getClassLoader());
        token = in.readValue(Object.class.getClassLoader());
        workmateToken = in.readValue(Object.class.getClassLoader());
        lastLoginTime = in.readValue(Object.class.getClassLoader());
        isActive = in.readValue(Object.class.getClassLoader());
        creationTime = in.readValue(Object.class.getClassLoader());
        createdBy = in.readValue(Object.class.getClassLoader());
        updationTime = in.readValue(Object.class.getClassLoader());
        updatedBy = in.readValue(Object.class.getClassLoader());
        features = in.readValue(Object.class.getClassLoader());
        defaultAccounts = in.readValue(Object.class.getClassLoader());
        // Flag 1 means a list follows and is read into a fresh ArrayList; any other value restores
        // null, matching the 0 the writer emits for a null list.
        if (in.readByte() == 0x01) {
            myAccounts = new ArrayList<MyAccount>();
            in.readList(myAccounts, MyAccount.class.getClassLoader());
        } else {
            myAccounts = null;
        }
        sharedEntity = in.readValue(Object.class.getClassLoader());
        customAttr = in.readValue(Object.class.getClassLoader());
        dealer = in.readValue(Object.class.getClassLoader());
        // name is a String, so it uses the plain string form rather than a tagged value, and a
        // null written by writeString reads back as null.
        name = in.readString();
        password = in.readValue(Object.class.getClassLoader());
    }

    public Object getAddress() {
        return address;
    }

    public Object getCreatedBy() {
        return createdBy;
    }

    public Object getCreationTime() {
        return creationTime;
    }

    public Object getCustomAttr() {
        return customAttr;
    }

    public Object getDealer() {
        return dealer;
    }

    public Object getDefaultAccounts() {
        return defaultAccounts;
    }

    public Object getEmail() {
        return email;
    }

    public Object getFeatures() {
        return features;
    }

    public Integer getId() {
        return id;
    }

    public Object getIsActive() {
        return isActive;
    }

    public Object getLastLoginTime() {
        return lastLoginTime;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes show in this object
     * and in any later parcel of it.
     */
    public List<MyAccount> getMyAccounts() {
        return myAccounts;
    }

    public String getName() {
        return name;
    }

    public Object getPassword() {
        return password;
    }

    public Object getPhone() {
        return phone;
    }

    public Object getPhoto() {
        return photo;
    }

    public Object getSharedEntity() {
        return sharedEntity;
    }

    public Object getToken() {
        return token;
    }

    public Object getUpdatedBy() {
        return updatedBy;
    }

    public Object getUpdationTime() {
        return updationTime;
    }

    public Object getUsername() {
        return username;
    }

    public Object getVerified() {
        return verified;
    }

    public Object getWorkmateToken() {
        return workmateToken;
    }

    public void setAddress(Object address) {
        this.address = address;
    }

    public void setCreatedBy(Object createdBy) {
        this.createdBy = createdBy;
    }

    public void setCreationTime(Object creationTime) {
        this.creationTime = creationTime;
    }

    public void setCustomAttr(Object customAttr) {
        this.customAttr = customAttr;
    }

    public void setDealer(Object dealer) {
        this.dealer = dealer;
    }

    public void setDefaultAccounts(Object defaultAccounts) {
        this.defaultAccounts = defaultAccounts;
    }

    public void setEmail(Object email) {
        this.email = email;
    }

    public void setFeatures(Object features) {
        this.features = features;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIsActive(Object isActive) {
        this.isActive = isActive;
    }

    public void setLastLoginTime(Object lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    /**
     * Stores the caller's list as given; null is accepted and is parceled as a single 0 flag byte.
     */
    public void setMyAccounts(List<MyAccount> myAccounts) {
        this.myAccounts = myAccounts;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPassword(Object password) {
        this.password = password;
    }

    public void setPhone(Object phone) {
        this.phone = phone;
    }

    public void setPhoto(Object photo) {
        this.photo = photo;
    }

    public void setSharedEntity(Object sharedEntity) {
        this.sharedEntity = sharedEntity;
    }

    public void setToken(Object token) {
        this.token = token;
    }

    public void setUpdatedBy(Object updatedBy) {
        this.updatedBy = updatedBy;
    }

    public void setUpdationTime(Object updationTime) {
        this.updationTime = updationTime;
    }

    public void setUsername(Object username) {
        this.username = username;
    }

    public void setVerified(Object verified) {
        this.verified = verified;
    }

    public void setWorkmateToken(Object workmateToken) {
        this.workmateToken = workmateToken;
    }

    /**
     * 0 declares that no file descriptors are among the flattened contents.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Example: with id = 7 and myAccounts = null, the stream starts with byte 1 and int 7, and the
     * myAccounts slot is a single 0 byte with no list after it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (id == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeInt(id);
        }
        // writeValue prefixes each value with a type tag; a value of a type Parcel cannot marshal
        // makes it throw, which matters because these Object fields hold whatever Gson or a setter
        // put there.
        dest.writeValue(username);
        dest.writeValue(email);
        dest.writeValue(phone);
        dest.writeValue(address);
        dest.writeValue(verified);
        dest.writeValue(photo);
        dest.writeValue(token);
        dest.writeValue(workmateToken);
        dest.writeValue(lastLoginTime);
        dest.writeValue(isActive);
        dest.writeValue(creationTime);
        dest.writeValue(createdBy);
        dest.writeValue(updationTime);
        dest.writeValue(updatedBy);
        dest.writeValue(features);
        dest.writeValue(defaultAccounts);
        // The flag byte lets the reader tell a null list from an empty one; writeList then tags
        // each element, so every MyAccount entry must be a type writeValue can handle.
        if (myAccounts == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(myAccounts);
        }
        dest.writeValue(sharedEntity);
        dest.writeValue(customAttr);
        dest.writeValue(dealer);
        dest.writeString(name);
        dest.writeValue(password);
    }
}
