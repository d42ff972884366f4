/*
 * Describes one geofence as Gson reads it from JSON, including a nested Geometry, and lets it
 * travel through an Android Parcel. The annotated fields are written by writeToParcel and read
 * back by the Parcel constructor in the same fixed order. The enabled flag and the attached
 * GeoZoneAssignmentRule have no JSON annotations and are not parcelled, so after a parcel round
 * trip enabled is false and the rule is null, and callers must set them again.
 */
package com.weldazo.fleet.model.geofence;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GeoFence implements Parcelable {

    public static final Creator<GeoFence> CREATOR = new Creator<GeoFence>() {
        @Override
        public GeoFence createFromParcel(Parcel in) {
            return new GeoFence(in);
        }

        @Override
        public GeoFence[] newArray(int size) {
            return new GeoFence[size];
        }
    };
    /**
     * Numeric fields are primitives, so any key missing from the JSON leaves 0 or 0.0 rather than
     * null.
     */
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("accountId")
    @Expose
    private String accountId;
    /**
     * Nested Geometry object, parcelled through writeParcelable and rebuilt with Geometry's own
     * class loader.
     */
    @SerializedName("geometry")
    @Expose
    private Geometry geometry;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("buffer")
    @Expose
    private double buffer;
    @SerializedName("createdBy")
    @Expose
    private int createdBy;
    @SerializedName("createdByName")
    @Expose
    private String createdByName;
    /**
     * creationTime and updatedTime are longs copied as given; their unit is not fixed here.
     */
    @SerializedName("creationTime")
    @Expose
    private long creationTime;
    @SerializedName("updatedBy")
    @Expose
    private int updatedBy;
    @SerializedName("updatedByName")
    @Expose
    private String updatedByName;
    @SerializedName("updatedTime")
    @Expose
    private long updatedTime;
    @SerializedName("level")
    @Expose
    private int level;
    @SerializedName("deactivate")
    @Expose
    private int deactivate;

    /**
     * This is used for custom changes
     */
    boolean enabled = false;

    /**
     * Returns the rule held on this fence, or null until one is set; the reference is returned as
     * is, so edits to it show through this fence.
     */
    public GeoZoneAssignmentRule getGeoZoneAssignmentRule() {
        return geoZoneAssignmentRule;
    }

    public void setGeoZoneAssignmentRule(GeoZoneAssignmentRule geoZoneAssignmentRule) {
        this.geoZoneAssignmentRule = geoZoneAssignmentRule;
    }

    /**
     * Package-private and unannotated, so a Gson that skips unexposed fields leaves it out, and it
     * is never written to a parcel.
     */
    GeoZoneAssignmentRule geoZoneAssignmentRule = null;

    /**
     * Empty constructor for Gson and for building a fence by hand; the Parcel constructor below is
     * protected and reached through CREATOR.
     */
    public GeoFence() {

    }

    /**
     * Reads the fields in the same order writeToParcel wrote them; a mismatch in order or type
     * would shift every following value.
     */
    protected GeoFence(Parcel in) {
        id = in.readInt();
        name = in.readString();
        accountId = in.readString();
        // Returns null when writeToParcel wrote a null geometry, so getGeometry can be null after
        // unparcelling.
        geometry = in.readParcelable(Geometry.class.getClassLoader());
        type = in.readString();
        buffer = in.readDouble();
        createdBy = in.readInt();
        createdByName = in.readString();
        creationTime = in.readLong();
        updatedBy = in.readInt();
        updatedByName = in.readString();
        updatedTime = in.readLong();
        level = in.readInt();
        deactivate = in.readInt();
    }

    public String getAccountId() {
        return accountId;
    }

    public double getBuffer() {
        return buffer;
    }

    public int getCreatedBy() {
        return createdBy;
    }

    public String getCreatedByName() {
        return createdByName;
    }

    public long getCreationTime() {
        return creationTime;
    }

    public int getDeactivate() {
        return deactivate;
    }

    public Geometry getGeometry() {
        return geometry;
    }

    public int getId() {
        return id;
    }

    public int getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public int getUpdatedBy() {
        return updatedBy;
    }

    public String getUpdatedByName() {
        return updatedByName;
    }

    public long getUpdatedTime() {
        return updatedTime;
    }

    /**
     * enabled is a local flag that starts false and is not carried in the parcel.
     */
    public boolean isEnabled() {
        return enabled;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setBuffer(double buffer) {
        this.buffer = buffer;
    }

    public void setCreatedBy(int createdBy) {
        this.createdBy = createdBy;
    }

    public void setCreatedByName(String createdByName) {
        this.createdByName = createdByName;
    }

    public void setCreationTime(long creationTime) {
        this.creationTime = creationTime;
    }

    public void setDeactivate(int deactivate) {
        this.deactivate = deactivate;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setGeometry(Geometry geometry) {
        this.geometry = geometry;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdatedBy(int updatedBy) {
        this.updatedBy = updatedBy;
    }

    public void setUpdatedByName(String updatedByName) {
        this.updatedByName = updatedByName;
    }

    public void setUpdatedTime(long updatedTime) {
        this.updatedTime = updatedTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order and types here must match the Parcel constructor; enabled and geoZoneAssignmentRule
     * are skipped.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(accountId);
        dest.writeParcelable(geometry, flags);
        dest.writeString(type);
        dest.writeDouble(buffer);
        dest.writeInt(createdBy);
        dest.writeString(createdByName);
        dest.writeLong(creationTime);
        dest.writeInt(updatedBy);
        dest.writeString(updatedByName);
        dest.writeLong(updatedTime);
        dest.writeInt(level);
        dest.writeInt(deactivate);
    }
}
