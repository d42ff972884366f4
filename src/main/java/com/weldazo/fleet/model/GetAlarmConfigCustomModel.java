/*
 * Bundles one alarm configuration row so it can be shown and passed between Android components: an
 * alert kind, a header flag, five text values and six id or contact lists. It has no Gson
 * annotations and is built either by the thirteen-argument constructor or by CREATOR from a
 * Parcel. writeToParcel and the Parcel constructor share one fixed layout: alertType, isHeader,
 * the five strings, then each list as a presence byte followed by its contents. Both must change
 * together.
 */
package com.weldazo.fleet.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class GetAlarmConfigCustomModel implements Parcelable {

    private String type = null;


    private int alertType;

    /**
     * Package-private, so code in the same package can read or set it directly as well as through
     * isHeader() and setHeader().
     */
    boolean isHeader;

    private String duration;

    private String geozoneId;

    private String limit;

    private String id;

    /**
     * Lists default to null rather than empty. The getters return the stored reference itself, so
     * callers must check for null, and any change they make to a returned list changes this
     * object.
     */
    private List<Integer> entityId = null;

    /**
     * Elements are typed Object, so each is written through Parcel.writeValue and must be of a
     * type that method supports.
     */
    private List<Object> groupId = null;

    private List<Integer> emailUserId = null;

    private List<Integer> mobileUserId = null;

    public static final Parcelable.Creator<GetAlarmConfigCustomModel> CREATOR = new Parcelable.Creator<GetAlarmConfigCustomModel>() {
        @Override
        public GetAlarmConfigCustomModel createFromParcel(Parcel in) {
            return new GetAlarmConfigCustomModel(in);
        }

        @Override
        public GetAlarmConfigCustomModel[] newArray(int size) {
            return new GetAlarmConfigCustomModel[size];
        }
    };

    public int getAlertType() {
        return alertType;
    }

    public String getDuration() {
        return duration;
    }

    public List<String> getEmail() {
        return email;
    }

    public List<Integer> getEmailUserId() {
        return emailUserId;
    }

    public List<Integer> getEntityId() {
        return entityId;
    }

    public String getGeozoneId() {
        return geozoneId;
    }

    public List<Object> getGroupId() {
        return groupId;
    }

    public String getId() {
        return id;
    }

    public String getLimit() {
        return limit;
    }

    public List<String> getMobile() {
        return mobile;
    }

    public List<Integer> getMobileUserId() {
        return mobileUserId;
    }

    public String getType() {
        return type;
    }

    public boolean isHeader() {
        return isHeader;
    }

    public void setAlertType(int alertType) {
        this.alertType = alertType;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setEmail(List<String> email) {
        this.email = email;
    }

    public void setEmailUserId(List<Integer> emailUserId) {
        this.emailUserId = emailUserId;
    }

    public void setEntityId(List<Integer> entityId) {
        this.entityId = entityId;
    }

    public void setGeozoneId(String geozoneId) {
        this.geozoneId = geozoneId;
    }

    public void setGroupId(List<Object> groupId) {
        this.groupId = groupId;
    }

    public void setHeader(boolean header) {
        isHeader = header;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public void setMobile(List<String> mobile) {
        this.mobile = mobile;
    }

    public void setMobileUserId(List<Integer> mobileUserId) {
        this.mobileUserId = mobileUserId;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Declared after the setters but initialised with the other fields before any constructor body
     * runs. Source position has no effect on the Parcel layout, which writeToParcel alone fixes.
     */
    private List<String> email = null;

    private List<String> mobile = null;

    /**
     * Stores every argument as given, so the caller's lists are shared rather than copied and null
     * arguments stay null.
     */
    public GetAlarmConfigCustomModel(int alertType, boolean isHeader, String type, String geozoneId, String duration, String limit, String id, List<Integer> entityId, List<Object> groupId, List<Integer> emailUserId, List<Integer> mobileUserId, List<String> email, List<String> mobile) {
        this.alertType = alertType;
        this.isHeader = isHeader;
        this.type = type;
        this.geozoneId = geozoneId;
        this.duration = duration;
        this.limit = limit;
        this.id = id;
        this.entityId = entityId;
        this.groupId = groupId;
        this.emailUserId = emailUserId;
        this.mobileUserId = mobileUserId;
        this.email = email;
        this.mobile = mobile;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(alertType);
        // One byte, 1 for true and 0 for false; the reader treats any non-zero byte as true.
        dest.writeByte((byte) (isHeader ? 0x01 : 0x00));
        dest.writeString(type);
        dest.writeString(geozoneId);
        dest.writeString(duration);
        dest.writeString(limit);
        dest.writeString(id);

        // Example: a null entityId writes only 0x00 and is read back as null. An empty one writes
        // 0x01 and then an empty list, and is read back as an empty ArrayList, so null and empty
        // stay distinct across the round trip.
        if (entityId == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(entityId);
        }

        if (groupId == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(groupId);
        }

        if (emailUserId == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(emailUserId);
        }

        if (mobileUserId == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(mobileUserId);
        }

        if (email == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(email);
        }

        if (mobile == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(mobile);
        }
    }

    /**
     * Recreate object from Parcel
     */
    protected GetAlarmConfigCustomModel(Parcel in) {

        // Each read mirrors a write at the same position in writeToParcel; skipping or swapping
        // one read shifts every value after it.
        this.alertType = in.readInt();
        this.isHeader = in.readByte() != 0;
        this.type = in.readString();
        this.geozoneId = in.readString();
        this.duration = in.readString();
        this.limit = in.readString();
        this.id = in.readString();

        if (in.readByte() == 0x01) {
            entityId = new ArrayList<Integer>();
            // readList fills the list passed in, hence the fresh ArrayList just before it; any
            // marker other than exactly 0x01 leaves the field null.
            in.readList(entityId, Integer.class.getClassLoader());
        } else {
            entityId = null;
        }

        if (in.readByte() == 0x01) {
            groupId = new ArrayList<Object>();
            in.readList(groupId, Object.class.getClassLoader());
        } else {
            groupId = null;
        }

        if (in.readByte() == 0x01) {
            emailUserId = new ArrayList<Integer>();
            in.readList(emailUserId, Integer.class.getClassLoader());
        } else {
            emailUserId = null;
        }

        if (in.readByte() == 0x01) {
            mobileUserId = new ArrayList<Integer>();
            in.readList(mobileUserId, Integer.class.getClassLoader());
        } else {
            mobileUserId = null;
        }

        if (in.readByte() == 0x01) {
            email = new ArrayList<String>();
            in.readList(email, String.class.getClassLoader());
        } else {
            email = null;
        }

        if (in.readByte() == 0x01) {
            mobile = new ArrayList<String>();
            in.readList(mobile, String.class.getClassLoader());
        } else {
            mobile = null;
        }
    }
}
