/*
 * Holds one position-and-sensor snapshot of a vehicle as Gson reads it from JSON, with getters and
 * setters that only store and return values. Each field's @SerializedName names the JSON key it
 * binds to, and several keys differ from the field names, such as "entityId" into deviceid,
 * "ignition" into dinput1 and "gpsTime" into timestamp. Nearly all readings are Strings, so
 * numeric JSON values arrive as their text and callers parse them; activeRouteId is the only
 * primitive. Nested values are typed as Doutputs and AlertDataInTouch, and JSON keys with no
 * matching annotation are ignored by Gson.
 */
package com.weldazo.fleet.model.vehiclepositions;

import com.weldazo.fleet.model.Doutputs;
import com.weldazo.fleet.model.alertdata.AlertDataInTouch;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class VehiclePositionInTouch {
    /**
     * The key "accountId" fills the lower-case field accountid, and the accessors keep the field's
     * spelling.
     */
    @SerializedName("accountId")
    @Expose
    private String accountid;
    /**
     * Primitive int, so a missing key or a JSON null leaves it at 0, and 0 cannot be told apart
     * from no value. A numeric string like "12" is read as 12, but a value like "R1" makes Gson
     * throw instead of storing it.
     */
    @SerializedName("activeRouteId")
    @Expose
    private int activeRouteId;
    @SerializedName("activeRouteName")
    @Expose
    private String activeRouteName;
    @SerializedName("address")
    @Expose
    private String address;
    /**
     * ainput1 to ainput4 each bind to a key of the same name and keep the raw text, so 3.3 is
     * stored as "3.3".
     */
    @SerializedName("ainput1")
    @Expose
    private String ainput1;
    @SerializedName("ainput2")
    @Expose
    private String ainput2;
    @SerializedName("ainput3")
    @Expose
    private String ainput3;
    @SerializedName("ainput4")
    @Expose
    private String ainput4;
    @SerializedName("altitude")
    @Expose
    private String altitude;
    @SerializedName("coolantTemp")
    @Expose
    private String coolantTemp;
    @SerializedName("deviceType")
    @Expose
    private String deviceType;
    /**
     * Filled from "entityId", not from a key named deviceid, so JSON carrying "deviceid" leaves
     * this field null.
     */
    @SerializedName("entityId")
    @Expose
    private String deviceid;
    /**
     * Bound to "ignition", while dinput2 to dinput8 use their own names as keys, so the first
     * digital input is read from a differently named key than the rest.
     */
    @SerializedName("ignition")
    @Expose
    private String dinput1;
    @SerializedName("dinput2")
    @Expose
    private String dinput2;
    @SerializedName("dinput3")
    @Expose
    private String dinput3;
    @SerializedName("dinput4")
    @Expose
    private String dinput4;
    @SerializedName("dinput5")
    @Expose
    private String dinput5;
    @SerializedName("dinput6")
    @Expose
    private String dinput6;
    @SerializedName("dinput7")
    @Expose
    private String dinput7;
    @SerializedName("dinput8")
    @Expose
    private String dinput8;
    @SerializedName("distancekm")
    @Expose
    private String distancekm;
    /**
     * Typed as Doutputs and read from the plural key "doutputs", unlike doutput2 to doutput4,
     * which are Strings under their own names.
     */
    @SerializedName("doutputs")
    @Expose
    private Doutputs doutput1;
    @SerializedName("doutput2")
    @Expose
    private String doutput2;
    @SerializedName("doutput3")
    @Expose
    private String doutput3;
    @SerializedName("doutput4")
    @Expose
    private String doutput4;
    /**
     * Stored as text, so a JSON 3 becomes "3" and counting or comparing needs a parse by the
     * caller.
     */
    @SerializedName("dtcCount")
    @Expose
    private String dtcCount;
    @SerializedName("dtcDistance")
    @Expose
    private String dtcDistance;
    @SerializedName("engineRPM")
    @Expose
    private String engineRPM;
    /**
     * The key "geozoneId" fills geozoneid, and "lastgeozoneid" further down fills a separate field
     * that is not updated from this one.
     */
    @SerializedName("geozoneId")
    @Expose
    private String geozoneid;
    /**
     * Read from "gprsTime", while "gpsTime" fills timestamp at the end of the class, so the two
     * times are independent values.
     */
    @SerializedName("gprsTime")
    @Expose
    private String gprstime;
    @SerializedName("gpsSignal")
    @Expose
    private String gpssignal;
    @SerializedName("greenDriveType")
    @Expose
    private String greenDriveType;
    @SerializedName("greenDriveValue")
    @Expose
    private String greenDriveValue;
    @SerializedName("gsmSignal")
    @Expose
    private String gsmsignal;
    @SerializedName("heading")
    @Expose
    private String heading;
    @SerializedName("idlelimit")
    @Expose
    private String idlelimit;
    @SerializedName("idlestatus")
    @Expose
    private String idlestatus;
    @SerializedName("idletime")
    @Expose
    private String idletime;
    @SerializedName("internalBatteryLevel")
    @Expose
    private String internalBatteryLevel;
    /**
     * Holds the "internalbattry" key, a separate key from "internalBatteryLevel" above, and
     * neither field is derived from the other.
     */
    @SerializedName("internalbattry")
    @Expose
    private String internalbattry;
    @SerializedName("lastalertid")
    @Expose
    private String lastalertid;
    @SerializedName("lastgeozoneid")
    @Expose
    private String lastgeozoneid;
    @SerializedName("laststatustime")
    @Expose
    private String laststatustime;
    /**
     * Latitude and longitude stay text, so a JSON number like 12.9716 is kept as "12.9716". Both
     * must be parsed, and checked for null, before any arithmetic.
     */
    @SerializedName("latitude")
    @Expose
    private String latitude;
    @SerializedName("longitude")
    @Expose
    private String longitude;
    /**
     * The key "mainPower" maps to the lower-case field mainpower.
     */
    @SerializedName("mainPower")
    @Expose
    private String mainpower;
    /**
     * The key "lastAlarm" fills this single AlertDataInTouch, which stays null when the key is
     * absent.
     */
    @SerializedName("lastAlarm")
    @Expose
    private AlertDataInTouch mmiAlertdata;
    /**
     * Starts as an empty list, so a response without "mmi_geozoneentryexit" gives an empty list
     * rather than null, but an explicit JSON null still replaces it with null.
     */
    @SerializedName("mmi_geozoneentryexit")
    @Expose
    private List<AlertDataInTouch> mmiGeozoneentryexit = new ArrayList<>();
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Each overspeed, idle and stoppage limit, status and time is stored as its own String, and no
     * code here compares a time with its limit.
     */
    @SerializedName("overspeedlimit")
    @Expose
    private String overspeedlimit;
    @SerializedName("overspeedstatus")
    @Expose
    private String overspeedstatus;
    @SerializedName("overspeedtime")
    @Expose
    private String overspeedtime;
    @SerializedName("registrationNumber")
    @Expose
    private String registrationNumber;
    /**
     * Filled from "speedKph". A JSON 42.5 is stored as "42.5".
     */
    @SerializedName("speedKph")
    @Expose
    private String speedkph;
    @SerializedName("stoppagelimit")
    @Expose
    private String stoppagelimit;
    @SerializedName("stoppagestatus")
    @Expose
    private String stoppagestatus;
    @SerializedName("stoppagetime")
    @Expose
    private String stoppagetime;
    @SerializedName("temperature")
    @Expose
    private String temperature;
    /**
     * Bound to "gpsTime", so reading or writing timestamp uses that key in JSON.
     */
    @SerializedName("gpsTime")
    @Expose
    private String timestamp;

    /**
     * Getters return each stored value as is, with no default or copy, so an absent String key
     * comes back as null.
     */
    public String getAccountid() {
        return accountid;
    }

    /**
     * Returns 0 both when the key was absent and when it was explicitly 0.
     */
    public int getActiveRouteId() {
        return activeRouteId;
    }

    public String getActiveRouteName() {
        return activeRouteName;
    }

    public String getAddress() {
        return address;
    }

    public String getAinput1() {
        return ainput1;
    }

    public String getAinput2() {
        return ainput2;
    }

    public String getAinput3() {
        return ainput3;
    }

    public String getAinput4() {
        return ainput4;
    }

    public String getAltitude() {
        return altitude;
    }

    public String getCoolantTemp() {
        return coolantTemp;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getDeviceid() {
        return deviceid;
    }

    public String getDinput1() {
        return dinput1;
    }

    public String getDinput2() {
        return dinput2;
    }

    public String getDinput3() {
        return dinput3;
    }

    public String getDinput4() {
        return dinput4;
    }

    public String getDinput5() {
        return dinput5;
    }

    public String getDinput6() {
        return dinput6;
    }

    public String getDinput7() {
        return dinput7;
    }

    public String getDinput8() {
        return dinput8;
    }

    public String getDistancekm() {
        return distancekm;
    }

    /**
     * Returns the Doutputs value read from "doutputs", or null when that key was absent.
     */
    public Doutputs getDoutput1() {
        return doutput1;
    }

    public String getDoutput2() {
        return doutput2;
    }

    public String getDoutput3() {
        return doutput3;
    }

    public String getDoutput4() {
        return doutput4;
    }

    public String getDtcCount() {
        return dtcCount;
    }

    public String getDtcDistance() {
        return dtcDistance;
    }

    public String getEngineRPM() {
        return engineRPM;
    }

    public String getGeozoneid() {
        return geozoneid;
    }

    public String getGprstime() {
        return gprstime;
    }

    public String getGpssignal() {
        return gpssignal;
    }

    public String getGreenDriveType() {
        return greenDriveType;
    }

    public String getGreenDriveValue() {
        return greenDriveValue;
    }

    public String getGsmsignal() {
        return gsmsignal;
    }

    public String getHeading() {
        return heading;
    }

    public String getIdlelimit() {
        return idlelimit;
    }

    public String getIdlestatus() {
        return idlestatus;
    }

    public String getIdletime() {
        return idletime;
    }

    public String getInternalBatteryLevel() {
        return internalBatteryLevel;
    }

    public String getInternalbattry() {
        return internalbattry;
    }

    public String getLastalertid() {
        return lastalertid;
    }

    public String getLastgeozoneid() {
        return lastgeozoneid;
    }

    public String getLaststatustime() {
        return laststatustime;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getMainpower() {
        return mainpower;
    }

    public AlertDataInTouch getMmiAlertdata() {
        return mmiAlertdata;
    }

    /**
     * Returns the live list, so edits by a caller change this object's contents.
     */
    public List<AlertDataInTouch> getMmiGeozoneentryexit() {
        return mmiGeozoneentryexit;
    }

    public String getName() {
        return name;
    }

    public String getOverspeedlimit() {
        return overspeedlimit;
    }

    public String getOverspeedstatus() {
        return overspeedstatus;
    }

    public String getOverspeedtime() {
        return overspeedtime;
    }

    public String getRegistrationNumber() {
        return registrationNumber;
    }

    public String getSpeedkph() {
        return speedkph;
    }

    public String getStoppagelimit() {
        return stoppagelimit;
    }

    public String getStoppagestatus() {
        return stoppagestatus;
    }

    public String getStoppagetime() {
        return stoppagetime;
    }

    public String getTemperature() {
        return temperature;
    }

    public String getTimestamp() {
        return timestamp;
    }

    /**
     * Setters assign the argument unchanged and accept null or empty text without complaint.
     */
    public void setAccountid(String accountid) {
        this.accountid = accountid;
    }

    /**
     * Any int is stored, including 0 or negative values, because nothing here checks the range.
     */
    public void setActiveRouteId(int activeRouteId) {
        this.activeRouteId = activeRouteId;
    }

    public void setActiveRouteName(String activeRouteName) {
        this.activeRouteName = activeRouteName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAinput1(String ainput1) {
        this.ainput1 = ainput1;
    }

    public void setAinput2(String ainput2) {
        this.ainput2 = ainput2;
    }

    public void setAinput3(String ainput3) {
        this.ainput3 = ainput3;
    }

    public void setAinput4(String ainput4) {
        this.ainput4 = ainput4;
    }

    public void setAltitude(String altitude) {
        this.altitude = altitude;
    }

    public void setCoolantTemp(String coolantTemp) {
        this.coolantTemp = coolantTemp;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public void setDinput1(String dinput1) {
        this.dinput1 = dinput1;
    }

    public void setDinput2(String dinput2) {
        this.dinput2 = dinput2;
    }

    public void setDinput3(String dinput3) {
        this.dinput3 = dinput3;
    }

    public void setDinput4(String dinput4) {
        this.dinput4 = dinput4;
    }

    public void setDinput5(String dinput5) {
        this.dinput5 = dinput5;
    }

    public void setDinput6(String dinput6) {
        this.dinput6 = dinput6;
    }

    public void setDinput7(String dinput7) {
        this.dinput7 = dinput7;
    }

    public void setDinput8(String dinput8) {
        this.dinput8 = dinput8;
    }

    public void setDistancekm(String distancekm) {
        this.distancekm = distancekm;
    }

    /**
     * Takes a Doutputs, which Gson writes back under the key "doutputs".
     */
    public void setDoutput1(Doutputs doutput1) {
        this.doutput1 = doutput1;
    }

    public void setDoutput2(String doutput2) {
        this.doutput2 = doutput2;
    }

    public void setDoutput3(String doutput3) {
        this.doutput3 = doutput3;
    }

    public void setDoutput4(String doutput4) {
        this.doutput4 = doutput4;
    }

    public void setDtcCount(String dtcCount) {
        this.dtcCount = dtcCount;
    }

    public void setDtcDistance(String dtcDistance) {
        this.dtcDistance = dtcDistance;
    }

    public void setEngineRPM(String engineRPM) {
        this.engineRPM = engineRPM;
    }

    public void setGeozoneid(String geozoneid) {
        this.geozoneid = geozoneid;
    }

    public void setGprstime(String gprstime) {
        this.gprstime = gprstime;
    }

    public void setGpssignal(String gpssignal) {
        this.gpssignal = gpssignal;
    }

    public void setGreenDriveType(String greenDriveType) {
        this.greenDriveType = greenDriveType;
    }

    public void setGreenDriveValue(String greenDriveValue) {
        this.greenDriveValue = greenDriveValue;
    }

    public void setGsmsignal(String gsmsignal) {
        this.gsmsignal = gsmsignal;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public void setIdlelimit(String idlelimit) {
        this.idlelimit = idlelimit;
    }

    public void setIdlestatus(String idlestatus) {
        this.idlestatus = idlestatus;
    }

    public void setIdletime(String idletime) {
        this.idletime = idletime;
    }

    public void setInternalBatteryLevel(String internalBatteryLevel) {
        this.internalBatteryLevel = internalBatteryLevel;
    }

    public void setInternalbattry(String internalbattry) {
        this.internalbattry = internalbattry;
    }

    public void setLastalertid(String lastalertid) {
        this.lastalertid = lastalertid;
    }

    public void setLastgeozoneid(String lastgeozoneid) {
        this.lastgeozoneid = lastgeozoneid;
    }

    public void setLaststatustime(String laststatustime) {
        this.laststatustime = laststatustime;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setMainpower(String mainpower) {
        this.mainpower = mainpower;
    }

    public void setMmiAlertdata(AlertDataInTouch mmiAlertdata) {
        this.mmiAlertdata = mmiAlertdata;
    }

    /**
     * Stores the caller's list reference without copying, and null is accepted, in which case
     * getMmiGeozoneentryexit returns null.
     */
    public void setMmiGeozoneentryexit(List<AlertDataInTouch> mmiGeozoneentryexit) {
        this.mmiGeozoneentryexit = mmiGeozoneentryexit;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOverspeedlimit(String overspeedlimit) {
        this.overspeedlimit = overspeedlimit;
    }

    public void setOverspeedstatus(String overspeedstatus) {
        this.overspeedstatus = overspeedstatus;
    }

    public void setOverspeedtime(String overspeedtime) {
        this.overspeedtime = overspeedtime;
    }

    public void setRegistrationNumber(String registrationNumber) {
        this.registrationNumber = registrationNumber;
    }

    public void setSpeedkph(String speedkph) {
        this.speedkph = speedkph;
    }

    public void setStoppagelimit(String stoppagelimit) {
        this.stoppagelimit = stoppagelimit;
    }

    public void setStoppagestatus(String stoppagestatus) {
        this.stoppagestatus = stoppagestatus;
    }

    public void setStoppagetime(String stoppagetime) {
        this.stoppagetime = stoppagetime;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    /**
     * Sets the value that Gson writes under "gpsTime" when this object is serialized.
     */
    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

}
