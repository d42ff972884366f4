/*
 * Carries one vehicle record that Gson fills from JSON and callers read back through plain getters
 * and setters. Each field takes its value from the JSON key named in its @SerializedName, and that
 * key often differs from the Java field name. Renaming a field leaves parsing unchanged, but
 * editing an annotation string changes which key is read. Every field carries @Expose, so all
 * fields are read and written whether or not the Gson instance was built with
 * excludeFieldsWithoutExposeAnnotation. Almost every value is kept as an unchecked String, and no
 * method reads more than one field, so calls can come in any order.
 */
package com.weldazo.fleet.model.vehicleall;

import com.weldazo.fleet.model.Child;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VehicleAllInTouch {
    /**
     * The key "accountId" lands in the all-lower-case field accountid, and the getter and setter
     * follow the field's spelling rather than the key's.
     */
    @SerializedName("accountId")
    @Expose
    private String accountid;
    @SerializedName("activationdate")
    @Expose
    private String activationdate;
    /**
     * Starts as null, so a response without "children" leaves getChildren returning null rather
     * than an empty list, and callers must check before iterating.
     */
    @SerializedName("children")
    @Expose
    private List<Child> children = null;
    /**
     * Read from the key "color", while the field and its accessors use the spelling colour.
     */
    @SerializedName("color")
    @Expose
    private String colour;
    @SerializedName("createdby")
    @Expose
    private String createdby;
    @SerializedName("creationtime")
    @Expose
    private String creationtime;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * The key "deviceType" fills devicetype, while "deviceTypeName" fills the separate
     * devicetypename, and nothing here keeps the two consistent with each other.
     */
    @SerializedName("deviceType")
    @Expose
    private String devicetype;
    @SerializedName("deviceTypeName")
    @Expose
    private String devicetypename;
    @SerializedName("driverid")
    @Expose
    private String driverid;
    /**
     * Kept as text. Gson's String handling turns a JSON boolean or number into its text, so true
     * arrives as "true" and 1 as "1", and callers compare strings.
     */
    @SerializedName("enableMax")
    @Expose
    private String enableMax;
    /**
     * Also null until the key appears. Each array element is read as an Integer, so [1, 4] gives a
     * two-element list, and an element that is not an integer makes Gson fail the whole parse.
     */
    @SerializedName("entityFeatures")
    @Expose
    private List<Integer> entityFeatures = null;
    @SerializedName("expiryDate")
    @Expose
    private String expirydate;
    @SerializedName("id")
    @Expose
    private String id;
    /**
     * The key is spelled "instaledby" exactly as the field is, and JSON that uses any other
     * spelling leaves this field null.
     */
    @SerializedName("instaledby")
    @Expose
    private String instaledby;
    @SerializedName("installationdate")
    @Expose
    private String installationdate;
    /**
     * Filled from the short key "insurance", not "insuranceexpiry". The same pattern holds for
     * "service", "pollution" and "registration" below, and it applies in both directions when the
     * object is serialized.
     */
    @SerializedName("insurance")
    @Expose
    private String insuranceexpiry;
    /**
     * The key "active" maps to isactive and stays a String, so a JSON true is stored as "true" and
     * callers must compare text rather than test a boolean.
     */
    @SerializedName("active")
    @Expose
    private String isactive;
    @SerializedName("lastInsurance")
    @Expose
    private String lastinsurancedate;
    @SerializedName("lastService")
    @Expose
    private String lastservicedate;
    @SerializedName("listenport")
    @Expose
    private String listenport;
    @SerializedName("manufacturer")
    @Expose
    private String manufacturer;
    @SerializedName("model")
    @Expose
    private String model;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Read from "service", a different key from "nextservicedueintervals" two fields below, and
     * the two values are stored independently.
     */
    @SerializedName("service")
    @Expose
    private String nextservice;
    @SerializedName("nextservicedueintervals")
    @Expose
    private String nextservicedueintervals;
    /**
     * Kept as text, so a JSON number such as 12345.6 is stored as "12345.6". Any arithmetic on it
     * needs a parse by the caller, who must also handle null and non-numeric text.
     */
    @SerializedName("odometerkm")
    @Expose
    private String odometerkm;
    /**
     * Bound to the key "pollution", not to a key named after the field.
     */
    @SerializedName("pollution")
    @Expose
    private String pollutionexpiry;
    @SerializedName("pushpinid")
    @Expose
    private String pushpinid;
    @SerializedName("registrationdate")
    @Expose
    private String registrationdate;
    /**
     * Bound to "registration", while the separate "registrationdate" and "registrationNumber" keys
     * fill their own fields.
     */
    @SerializedName("registration")
    @Expose
    private String registrationexpiry;
    @SerializedName("registrationNumber")
    @Expose
    private String registrationnumber;
    @SerializedName("simphonenumber")
    @Expose
    private String simphonenumber;
    @SerializedName("tyreSize")
    @Expose
    private String tyresize;
    @SerializedName("uniqueid")
    @Expose
    private String uniqueid;
    @SerializedName("updateby")
    @Expose
    private String updateby;
    @SerializedName("updatetime")
    @Expose
    private String updatetime;
    @SerializedName("vehicleType")
    @Expose
    private String vehicletype;
    /**
     * Filled from "makeYear". A JSON number such as 2019 arrives as the text "2019".
     */
    @SerializedName("makeYear")
    @Expose
    private String yearofmake;

    /**
     * Getters return the stored reference as is, with no default, trimming or copy, so every
     * String field whose key was absent comes back as null.
     */
    public String getAccountid() {
        return accountid;
    }

    public String getActivationdate() {
        return activationdate;
    }

    /**
     * Returns the list object itself, so changes a caller makes to it show up in this record.
     */
    public List<Child> getChildren() {
        return children;
    }

    public String getColour() {
        return colour;
    }

    public String getCreatedby() {
        return createdby;
    }

    public String getCreationtime() {
        return creationtime;
    }

    public String getDescription() {
        return description;
    }

    public String getDevicetype() {
        return devicetype;
    }

    public String getDevicetypename() {
        return devicetypename;
    }

    public String getDriverid() {
        return driverid;
    }

    public String getEnableMax() {
        return enableMax;
    }

    public List<Integer> getEntityFeatures() {
        return entityFeatures;
    }

    public String getExpirydate() {
        return expirydate;
    }

    public String getId() {
        return id;
    }

    public String getInstaledby() {
        return instaledby;
    }

    public String getInstallationdate() {
        return installationdate;
    }

    public String getInsuranceexpiry() {
        return insuranceexpiry;
    }

    public String getIsactive() {
        return isactive;
    }

    public String getLastinsurancedate() {
        return lastinsurancedate;
    }

    public String getLastservicedate() {
        return lastservicedate;
    }

    public String getListenport() {
        return listenport;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getModel() {
        return model;
    }

    public String getName() {
        return name;
    }

    public String getNextservice() {
        return nextservice;
    }

    public String getNextservicedueintervals() {
        return nextservicedueintervals;
    }

    public String getOdometerkm() {
        return odometerkm;
    }

    public String getPollutionexpiry() {
        return pollutionexpiry;
    }

    public String getPushpinid() {
        return pushpinid;
    }

    public String getRegistrationdate() {
        return registrationdate;
    }

    public String getRegistrationexpiry() {
        return registrationexpiry;
    }

    public String getRegistrationnumber() {
        return registrationnumber;
    }

    public String getSimphonenumber() {
        return simphonenumber;
    }

    public String getTyresize() {
        return tyresize;
    }

    public String getUniqueid() {
        return uniqueid;
    }

    public String getUpdateby() {
        return updateby;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public String getVehicletype() {
        return vehicletype;
    }

    public String getYearofmake() {
        return yearofmake;
    }

    /**
     * Setters store the argument unchanged with no validation, so null or empty strings are
     * accepted. When writing JSON, Gson skips null fields unless serializeNulls is enabled.
     */
    public void setAccountid(String accountid) {
        this.accountid = accountid;
    }

    public void setActivationdate(String activationdate) {
        this.activationdate = activationdate;
    }

    /**
     * Keeps the caller's list without copying, so later edits made through either reference affect
     * both.
     */
    public void setChildren(List<Child> children) {
        this.children = children;
    }

    public void setColour(String colour) {
        this.colour = colour;
    }

    public void setCreatedby(String createdby) {
        this.createdby = createdby;
    }

    public void setCreationtime(String creationtime) {
        this.creationtime = creationtime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDevicetype(String devicetype) {
        this.devicetype = devicetype;
    }

    public void setDevicetypename(String devicetypename) {
        this.devicetypename = devicetypename;
    }

    public void setDriverid(String driverid) {
        this.driverid = driverid;
    }

    public void setEnableMax(String enableMax) {
        this.enableMax = enableMax;
    }

    /**
     * Stores the given list reference directly, and null is accepted.
     */
    public void setEntityFeatures(List<Integer> entityFeatures) {
        this.entityFeatures = entityFeatures;
    }

    public void setExpirydate(String expirydate) {
        this.expirydate = expirydate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInstaledby(String instaledby) {
        this.instaledby = instaledby;
    }

    public void setInstallationdate(String installationdate) {
        this.installationdate = installationdate;
    }

    public void setInsuranceexpiry(String insuranceexpiry) {
        this.insuranceexpiry = insuranceexpiry;
    }

    public void setIsactive(String isactive) {
        this.isactive = isactive;
    }

    public void setLastinsurancedate(String lastinsurancedate) {
        this.lastinsurancedate = lastinsurancedate;
    }

    public void setLastservicedate(String lastservicedate) {
        this.lastservicedate = lastservicedate;
    }

    public void setListenport(String listenport) {
        this.listenport = listenport;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNextservice(String nextservice) {
        this.nextservice = nextservice;
    }

    public void setNextservicedueintervals(String nextservicedueintervals) {
        this.nextservicedueintervals = nextservicedueintervals;
    }

    public void setOdometerkm(String odometerkm) {
        this.odometerkm = odometerkm;
    }

    public void setPollutionexpiry(String pollutionexpiry) {
        this.pollutionexpiry = pollutionexpiry;
    }

    public void setPushpinid(String pushpinid) {
        this.pushpinid = pushpinid;
    }

    public void setRegistrationdate(String registrationdate) {
        this.registrationdate = registrationdate;
    }

    public void setRegistrationexpiry(String registrationexpiry) {
        this.registrationexpiry = registrationexpiry;
    }

    public void setRegistrationnumber(String registrationnumber) {
        this.registrationnumber = registrationnumber;
    }

    public void setSimphonenumber(String simphonenumber) {
        this.simphonenumber = simphonenumber;
    }

    public void setTyresize(String tyresize) {
        this.tyresize = tyresize;
    }

    public void setUniqueid(String uniqueid) {
        this.uniqueid = uniqueid;
    }

    public void setUpdateby(String updateby) {
        this.updateby = updateby;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public void setVehicletype(String vehicletype) {
        this.vehicletype = vehicletype;
    }

    public void setYearofmake(String yearofmake) {
        this.yearofmake = yearofmake;
    }

}
