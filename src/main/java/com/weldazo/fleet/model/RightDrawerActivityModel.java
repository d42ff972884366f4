/*
 * Holds twelve independent boolean flags, each with an is-getter and a setter, and no logic links
 * one flag to another. There are no annotations and no explicit constructor, so a new instance has
 * every flag false until a caller sets it.
 */
package com.weldazo.fleet.model;

public class RightDrawerActivityModel {

    /**
     * Each setter overwrites only its own flag; setting one flag never clears or sets another.
     */
    private boolean deviceUnpluggedBool;

    private boolean geofenceBool;

    private boolean ignitionBool;

    private boolean stoppageBool;

    private boolean panicBool;

    private boolean overspeedBool;

    private boolean hcBool;

    private boolean hbBool;

    private boolean haBool;

    public boolean isDeviceUnpluggedBool() {
        return deviceUnpluggedBool;
    }

    public boolean isGeofenceBool() {
        return geofenceBool;
    }

    public boolean isHaBool() {
        return haBool;
    }

    public boolean isHbBool() {
        return hbBool;
    }

    public boolean isHcBool() {
        return hcBool;
    }

    public boolean isIgnitionBool() {
        return ignitionBool;
    }

    /**
     * Reads a field declared further down, which Java allows for methods.
     */
    public boolean isLowPowerBool() {
        return lowPowerBool;
    }

    public boolean isOverspeedBool() {
        return overspeedBool;
    }

    public boolean isPanicBool() {
        return panicBool;
    }

    public boolean isSatelliteBool() {
        return satelliteBool;
    }

    public boolean isStoppageBool() {
        return stoppageBool;
    }

    public boolean isTrafficBool() {
        return trafficBool;
    }

    /**
     * Declared between the getters and setters, but it works like every other flag: false by
     * default, read by isLowPowerBool and written by setLowPowerBool.
     */
    private boolean lowPowerBool;

    public void setDeviceUnpluggedBool(boolean deviceUnpluggedBool) {
        this.deviceUnpluggedBool = deviceUnpluggedBool;
    }

    public void setGeofenceBool(boolean geofenceBool) {
        this.geofenceBool = geofenceBool;
    }

    public void setHaBool(boolean haBool) {
        this.haBool = haBool;
    }

    public void setHbBool(boolean hbBool) {
        this.hbBool = hbBool;
    }

    public void setHcBool(boolean hcBool) {
        this.hcBool = hcBool;
    }

    public void setIgnitionBool(boolean ignitionBool) {
        this.ignitionBool = ignitionBool;
    }

    public void setLowPowerBool(boolean lowPowerBool) {
        this.lowPowerBool = lowPowerBool;
    }

    public void setOverspeedBool(boolean overspeedBool) {
        this.overspeedBool = overspeedBool;
    }

    public void setPanicBool(boolean panicBool) {
        this.panicBool = panicBool;
    }

    public void setSatelliteBool(boolean satelliteBool) {
        this.satelliteBool = satelliteBool;
    }

    public void setStoppageBool(boolean stoppageBool) {
        this.stoppageBool = stoppageBool;
    }

    public void setTrafficBool(boolean trafficBool) {
        this.trafficBool = trafficBool;
    }

    /**
     * satelliteBool and trafficBool complete the twelve flags; they also start false and change
     * only through their setters.
     */
    private boolean satelliteBool;

    private boolean trafficBool;
}
