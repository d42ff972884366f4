/*
 * Maps one alert record from JSON through Gson, with each field bound to a fixed key by
 * @SerializedName and marked @Expose so it is still read by a Gson built to skip unexposed fields.
 * Several Java names differ from their JSON keys, so the key string, not the field name, decides
 * what is read. The record holds device, position, time, status, limit and geofence entry/exit
 * details, and it is the element type of the alert lists in AlertDataResponseAll and
 * GeogoneAlertResAll.
 */
package com.weldazo.fleet.model.alertdata;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AlertDataInTouch {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("addressid")
    @Expose
    private String addressid;
    @SerializedName("deviceId")
    @Expose
    private String deviceid;
    /**
     * Coordinates are primitive doubles, so an alert without longitude or latitude keeps 0.0,
     * which cannot be told apart from a real 0.0 value.
     */
    @SerializedName("longitude")
    @Expose
    private double longitude;
    @SerializedName("latitude")
    @Expose
    private double latitude;
    /**
     * Kept as the raw string from the server; no parsing or time zone handling happens here.
     */
    @SerializedName("timestamp")
    @Expose
    private String timestamp;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * The JSON key data fills currentdata, next to limit and actualLimit, and all three stay
     * strings with no numeric conversion.
     */
    @SerializedName("data")
    @Expose
    private String currentdata;
    @SerializedName("limit")
    @Expose
    private String limit;
    @SerializedName("geofenceId")
    @Expose
    private String geozoneid;
    @SerializedName("geofenceName")
    @Expose
    private String geozonename;
    @SerializedName("entryexit")
    @Expose
    private String entryexit;

    @SerializedName("accountid")
    @Expose
    private String accountid;

    @SerializedName("actualLimit")
    @Expose
    private String actualLimit;

    /**
     * The JSON key type lands in alerttype, not in a field named type.
     */
    @SerializedName("type")
    @Expose
    private String alerttype;

    public AlertDataInTouch() {
    }

    public String getAccountid() {
        return accountid;
    }

    public void setAccountid(String accountid) {
        this.accountid = accountid;
    }

    public String getActualLimit() {
        return actualLimit;
    }

    public void setActualLimit(String actualLimit) {
        this.actualLimit = actualLimit;
    }

    public String getAddressid() {
        return addressid;
    }

    public void setAddressid(String addressid) {
        this.addressid = addressid;
    }

    public String getAlerttype() {
        return alerttype;
    }

    public void setAlerttype(String alerttype) {
        this.alerttype = alerttype;
    }

    public String getCurrentdata() {
        return currentdata;
    }

    public void setCurrentdata(String currentdata) {
        this.currentdata = currentdata;
    }

    public String getDeviceid() {
        return deviceid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public String getEntryexit() {
        return entryexit;
    }

    public void setEntryexit(String entryexit) {
        this.entryexit = entryexit;
    }

    public String getGeozoneid() {
        return geozoneid;
    }

    public void setGeozoneid(String geozoneid) {
        this.geozoneid = geozoneid;
    }

    public String getGeozonename() {
        return geozonename;
    }

    public void setGeozonename(String geozonename) {
        this.geozonename = geozonename;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getLimit() {
        return limit;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
