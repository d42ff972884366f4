/*
 * Holds account details parsed by Gson: numeric ids, lists of route, parent and feature ids,
 * hierarchy entries and three loosely typed fields. It is a plain holder with no logic and no
 * Parcel support; each getter returns the stored reference and each setter replaces it.
 */
package com.weldazo.fleet.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MyAccount {

    /**
     * Integer wrappers rather than int keep a missing or null JSON value as null, so unboxing one
     * unchecked throws NullPointerException.
     */
    @Expose
    @SerializedName("accountId")
    private Integer accountId;

    /**
     * Lists start as null, not empty, and stay null when the key is absent from the JSON.
     */
    @Expose
    @SerializedName("assignedRoutes")
    private List<Integer> assignedRoutes = null;

    @Expose
    @SerializedName("geofenceId")
    private Integer geofenceId;

    @Expose
    @SerializedName("hierarchyDetails")
    private List<HierarchyDetail> hierarchyDetails = null;

    @Expose
    @SerializedName("invitedBy")
    private Integer invitedBy;

    /**
     * Typed Object, so Gson fills it with its generic form: a map for a JSON object, a list for an
     * array, a String, a Double for any number, or a Boolean. Callers must inspect the value
     * before casting.
     */
    @Expose
    @SerializedName("managers")
    private Object managers;

    @Expose
    @SerializedName("parentIds")
    private List<Integer> parentIds = null;

    @Expose
    @SerializedName("rfid")
    private String rfid;

    /**
     * Also Object, so even a numeric role id arrives as a Double: 3 becomes 3.0 and must be
     * converted before it is compared with Integer ids.
     */
    @Expose
    @SerializedName("roleId")
    private Object roleId;

    @Expose
    @SerializedName("sharedEntity")
    private Object sharedEntity;

    @Expose
    @SerializedName("trackingDevice")
    private Integer trackingDevice;

    @Expose
    @SerializedName("userFeatures")
    private List<Integer> userFeatures = null;

    @Expose
    @SerializedName("userType")
    private Integer userType;

    public Integer getAccountId() {
        return this.accountId;
    }

    public List<Integer> getAssignedRoutes() {
        return this.assignedRoutes;
    }

    public Integer getGeofenceId() {
        return this.geofenceId;
    }

    public List<HierarchyDetail> getHierarchyDetails() {
        return this.hierarchyDetails;
    }

    public Integer getInvitedBy() {
        return this.invitedBy;
    }

    public Object getManagers() {
        return this.managers;
    }

    public List<Integer> getParentIds() {
        return this.parentIds;
    }

    public String getRfid() {
        return this.rfid;
    }

    public Object getRoleId() {
        return this.roleId;
    }

    public Object getSharedEntity() {
        return this.sharedEntity;
    }

    public Integer getTrackingDevice() {
        return this.trackingDevice;
    }

    public List<Integer> getUserFeatures() {
        return this.userFeatures;
    }

    public Integer getUserType() {
        return this.userType;
    }

    public void setAccountId(Integer accountId) {
        this.accountId = accountId;
    }

    public void setAssignedRoutes(List<Integer> assignedRoutes) {
        this.assignedRoutes = assignedRoutes;
    }

    public void setGeofenceId(Integer geofenceId) {
        this.geofenceId = geofenceId;
    }

    public void setHierarchyDetails(List<HierarchyDetail> hierarchyDetails) {
        this.hierarchyDetails = hierarchyDetails;
    }

    public void setInvitedBy(Integer invitedBy) {
        this.invitedBy = invitedBy;
    }

    public void setManagers(Object managers) {
        this.managers = managers;
    }

    public void setParentIds(List<Integer> parentIds) {
        this.parentIds = parentIds;
    }

    public void setRfid(String rfid) {
        this.rfid = rfid;
    }

    public void setRoleId(Object roleId) {
        this.roleId = roleId;
    }

    public void setSharedEntity(Object sharedEntity) {
        this.sharedEntity = sharedEntity;
    }

    public void setTrackingDevice(Integer trackingDevice) {
        this.trackingDevice = trackingDevice;
    }

    public void setUserFeatures(List<Integer> userFeatures) {
        this.userFeatures = userFeatures;
    }

    public void setUserType(Integer userType) {
        this.userType = userType;
    }

}
