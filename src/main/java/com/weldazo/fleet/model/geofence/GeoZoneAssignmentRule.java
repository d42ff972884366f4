/*
 * Describes one alert rule for a geozone as Gson reads it from JSON: the rule's ids and type
 * codes, the entities and groups it covers, the user ids, email addresses and mobile numbers to
 * notify, and its limit, alarm time and duration settings. Fields typed Object take whatever JSON
 * type arrives, so callers must check the runtime type before casting. The extra enabled flag is
 * not annotated and starts false. GeoFence holds one of these through its rule accessors.
 */
package com.weldazo.fleet.model.geofence;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GeoZoneAssignmentRule {

    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * Typed Object, so Gson picks the Java type from the JSON: a number such as 12 becomes the
     * Double 12.0, a string stays a String, and a nested object becomes a map.
     */
    @SerializedName("accountId")
    @Expose
    private Object accountId;
    @SerializedName("type")
    @Expose
    private Integer type;
    @SerializedName("alarmType")
    @Expose
    private Integer alarmType;
    @SerializedName("webhookId")
    @Expose
    private Integer webhookId;
    @SerializedName("geozoneId")
    @Expose
    private Integer geozoneId;
    /**
     * List fields start null and stay null when their key is absent, so check for null before
     * iterating; entityId holds Integers while groupId holds untyped elements.
     */
    @SerializedName("entityId")
    @Expose
    private List<Integer> entityId = null;
    /**
     * With List<Object>, numeric group ids also come back as Doubles, for example 5 as 5.0.
     */
    @SerializedName("groupId")
    @Expose
    private List<Object> groupId = null;
    /**
     * limit and duration are primitive ints and default to 0 when missing, unlike Integer fields
     * such as geozoneId, which stay null.
     */
    @SerializedName("limit")
    @Expose
    private int limit;
    @SerializedName("status")
    @Expose
    private Object status;
    @SerializedName("createdBy")
    @Expose
    private Integer createdBy;
    @SerializedName("emailUserId")
    @Expose
    private List<Integer> emailUserId = null;
    @SerializedName("mobileUserId")
    @Expose
    private List<Integer> mobileUserId = null;
    @SerializedName("email")
    @Expose
    private List<String> email = null;
    @SerializedName("mobile")
    @Expose
    private List<String> mobile = null;
    @SerializedName("hoursLimit")
    @Expose
    private Object hoursLimit;
    @SerializedName("deviceId")
    @Expose
    private Object deviceId;
    /**
     * alarmTime is kept as the raw string, alongside the Integer alarmTimeType; no parsing happens
     * here.
     */
    @SerializedName("alarmTime")
    @Expose
    private String alarmTime;
    @SerializedName("alarmTimeType")
    @Expose
    private Integer alarmTimeType;
    @SerializedName("duration")
    @Expose
    private int duration;
    /**
     * Local flag with no JSON annotation; it is not tied to any of the server fields above.
     */
    private boolean enabled = false;

    public Object getAccountId() {
        return accountId;
    }

    public String getAlarmTime() {
        return alarmTime;
    }

    public Integer getAlarmTimeType() {
        return alarmTimeType;
    }

    public Integer getAlarmType() {
        return alarmType;
    }

    public Integer getCreatedBy() {
        return createdBy;
    }

    public Object getDeviceId() {
        return deviceId;
    }

    public int getDuration() {
        return duration;
    }

    /**
     * List getters return the stored list itself, and setters keep the passed reference, so
     * changes made through either side show in this rule.
     */
    public List<String> getEmail() {
        return email;
    }

    public List<Integer> getEmailUserId() {
        return emailUserId;
    }

    public List<Integer> getEntityId() {
        return entityId;
    }

    public Integer getGeozoneId() {
        return geozoneId;
    }

    public List<Object> getGroupId() {
        return groupId;
    }

    public Object getHoursLimit() {
        return hoursLimit;
    }

    public Integer getId() {
        return id;
    }

    public int getLimit() {
        return limit;
    }

    public List<String> getMobile() {
        return mobile;
    }

    public List<Integer> getMobileUserId() {
        return mobileUserId;
    }

    public Object getStatus() {
        return status;
    }

    public Integer getType() {
        return type;
    }

    public Integer getWebhookId() {
        return webhookId;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setAccountId(Object accountId) {
        this.accountId = accountId;
    }

    public void setAlarmTime(String alarmTime) {
        this.alarmTime = alarmTime;
    }

    public void setAlarmTimeType(Integer alarmTimeType) {
        this.alarmTimeType = alarmTimeType;
    }

    public void setAlarmType(Integer alarmType) {
        this.alarmType = alarmType;
    }

    public void setCreatedBy(Integer createdBy) {
        this.createdBy = createdBy;
    }

    public void setDeviceId(Object deviceId) {
        this.deviceId = deviceId;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setEmail(List<String> email) {
        this.email = email;
    }

    public void setEmailUserId(List<Integer> emailUserId) {
        this.emailUserId = emailUserId;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setEntityId(List<Integer> entityId) {
        this.entityId = entityId;
    }

    public void setGeozoneId(Integer geozoneId) {
        this.geozoneId = geozoneId;
    }

    public void setGroupId(List<Object> groupId) {
        this.groupId = groupId;
    }

    public void setHoursLimit(Object hoursLimit) {
        this.hoursLimit = hoursLimit;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setMobile(List<String> mobile) {
        this.mobile = mobile;
    }

    public void setMobileUserId(List<Integer> mobileUserId) {
        this.mobileUserId = mobileUserId;
    }

    public void setStatus(Object status) {
        this.status = status;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setWebhookId(Integer webhookId) {
        this.webhookId = webhookId;
    }
}
