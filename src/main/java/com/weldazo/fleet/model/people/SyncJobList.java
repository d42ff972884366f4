/*
 * Holds one task both as the Gson target of the sync reply and as an Android Parcelable. Gson
 * fills the fields by their @SerializedName keys through the no-argument constructor. The Parcel
 * path writes all fourteen fields with writeValue in writeToParcel and reads them back in the same
 * order in the protected constructor, so those two methods form one format and must change
 * together. Every field is a boxed type or a String, so a missing JSON key, or a null written to
 * the parcel, comes back as null.
 */
package com.weldazo.fleet.model.people;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One task of the "syncJobList" of PeopleJobSync: the job and task names, the owner, the customer
 * (partner) with its position, the status (6, 7 and 8 are completed, and the task list leaves them
 * out), and the due and creation dates in seconds. Parcelable because a tapped task is
 * passed to ActivityTaskDescription.
 */
public class SyncJobList implements Parcelable {

    /**
     * Android finds this public static field by name to rebuild the task from a parcel;
     * createFromParcel hands the parcel to the protected constructor.
     */
    public static final Creator<SyncJobList> CREATOR = new Creator<SyncJobList>() {
        @Override
        public SyncJobList createFromParcel(Parcel in) {
            return new SyncJobList(in);
        }

        @Override
        public SyncJobList[] newArray(int size) {
            // Gives the framework a typed array of the requested size, with every slot null.
            return new SyncJobList[size];
        }
    };

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("ownerId")
    @Expose
    private Integer ownerId;
    @SerializedName("ownerName")
    @Expose
    private String ownerName;
    @SerializedName("dueDate")
    @Expose
    private Long dueDate;
    @SerializedName("creationDate")
    @Expose
    private Long creationDate;
    @SerializedName("partnerId")
    @Expose
    private Integer partnerId;
    @SerializedName("custName")
    @Expose
    private String custName;
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("formId")
    @Expose
    private Integer formId;
    @SerializedName("jobName")
    @Expose
    private String jobName;
    /**
     * Boxed Double, so a task whose reply has no position reads null here rather than 0.0; check
     * for null before unboxing it.
     */
    @SerializedName("lat")
    @Expose
    private Double lat;
    @SerializedName("lng")
    @Expose
    private Double lng;

    /**
     * Declaring the Parcel constructor removes Java's implicit default constructor, so this
     * explicit one keeps an empty instance available. Its fields stay null until Gson or the
     * setters fill them.
     */
    public SyncJobList() {
    }

    /**
     * Reads in the order writeToParcel writes. Each value goes through writeValue/readValue, whose
     * type tag keeps null distinct from a value.
     */
    protected SyncJobList(Parcel in) {
        // If a read falls out of step with writeToParcel, the cast gets the wrong value and throws
        // ClassCastException, or two fields of the same type, such as name and ownerName, are
        // silently swapped.
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        name = (String) in.readValue(String.class.getClassLoader());
        ownerId = (Integer) in.readValue(Integer.class.getClassLoader());
        ownerName = (String) in.readValue(String.class.getClassLoader());
        dueDate = (Long) in.readValue(Long.class.getClassLoader());
        creationDate = (Long) in.readValue(Long.class.getClassLoader());
        partnerId = (Integer) in.readValue(Integer.class.getClassLoader());
        custName = (String) in.readValue(String.class.getClassLoader());
        status = (Integer) in.readValue(Integer.class.getClassLoader());
        description = (String) in.readValue(String.class.getClassLoader());
        formId = (Integer) in.readValue(Integer.class.getClassLoader());
        jobName = (String) in.readValue(String.class.getClassLoader());
        lat = (Double) in.readValue(Double.class.getClassLoader());
        lng = (Double) in.readValue(Double.class.getClassLoader());
    }

    public Long getCreationDate() {
        return creationDate;
    }

    public String getCustName() {
        return custName;
    }

    public String getDescription() {
        return description;
    }

    public Long getDueDate() {
        return dueDate;
    }

    public Integer getFormId() {
        return formId;
    }

    public Integer getId() {
        return id;
    }

    public String getJobName() {
        return jobName;
    }

    public Double getLat() {
        return lat;
    }

    public Double getLng() {
        return lng;
    }

    public String getName() {
        return name;
    }

    public Integer getOwnerId() {
        return ownerId;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public Integer getPartnerId() {
        return partnerId;
    }

    /**
     * Null when the reply has no status; unboxing it, for example in a comparison with 6, throws a
     * NullPointerException.
     */
    public Integer getStatus() {
        return status;
    }

    public void setCreationDate(Long creationDate) {
        this.creationDate = creationDate;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDueDate(Long dueDate) {
        this.dueDate = dueDate;
    }

    public void setFormId(Integer formId) {
        this.formId = formId;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOwnerId(Integer ownerId) {
        this.ownerId = ownerId;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public void setPartnerId(Integer partnerId) {
        this.partnerId = partnerId;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        // 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is the parcel format: a new field needs its writeValue at the same
        // position as its readValue in the constructor. flags is not used, as every value is
        // written directly.
        dest.writeValue(id);
        dest.writeValue(name);
        dest.writeValue(ownerId);
        dest.writeValue(ownerName);
        dest.writeValue(dueDate);
        dest.writeValue(creationDate);
        dest.writeValue(partnerId);
        dest.writeValue(custName);
        dest.writeValue(status);
        dest.writeValue(description);
        dest.writeValue(formId);
        dest.writeValue(jobName);
        dest.writeValue(lat);
        dest.writeValue(lng);
    }
}
