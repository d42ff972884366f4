/*
 * Keeps twelve independent on/off flags that say which right-drawer items begin checked, each read
 * by its is... accessor and written by its set... accessor. The class has no constructor of its
 * own, no serialization annotations and no parcel support, so a new instance starts with every
 * flag false and holds only what a caller sets on it.
 */
package com.weldazo.fleet.model.activity_drive_model;

/**
 * This class is used for default checked of drawer item.
 */
public class RightDrawerDefaultCheckedModel {
    /**
     * All twelve flags are primitive booleans, so none can be null and each defaults to false;
     * nothing ties one flag to another, so setting one never changes the rest.
     */
    private boolean overspeedBool;
    private boolean ignitionBool;
    private boolean panicBool;
    private boolean geofenceBool;
    private boolean stoppageBool;
    private boolean satelliteBool;
    private boolean lowPowerBool;
    private boolean deviceUnpluggedBool;
    private boolean hbBool;
    private boolean haBool;
    private boolean hcBool;
    private boolean trafficBool;

    /**
     * Accessor pairs follow alphabetical rather than field order; a new flag needs its own field
     * plus its own is/set pair, since each pair reads and writes only its own field.
     */
    public boolean isDeviceUnpluggedBool() {
        return deviceUnpluggedBool;
    }

    public void setDeviceUnpluggedBool(boolean deviceUnpluggedBool) {
        this.deviceUnpluggedBool = deviceUnpluggedBool;
    }

    public boolean isGeofenceBool() {
        return geofenceBool;
    }

    public void setGeofenceBool(boolean geofenceBool) {
        this.geofenceBool = geofenceBool;
    }

    public boolean isHaBool() {
        return haBool;
    }

    public void setHaBool(boolean haBool) {
        this.haBool = haBool;
    }

    public boolean isHbBool() {
        return hbBool;
    }

    public void setHbBool(boolean hbBool) {
        this.hbBool = hbBool;
    }

    public boolean isHcBool() {
        return hcBool;
    }

    public void setHcBool(boolean hcBool) {
        this.hcBool = hcBool;
    }

    public boolean isIgnitionBool() {
        return ignitionBool;
    }

    public void setIgnitionBool(boolean ignitionBool) {
        this.ignitionBool = ignitionBool;
    }

    public boolean isLowPowerBool() {
        return lowPowerBool;
    }

    public void setLowPowerBool(boolean lowPowerBool) {
        this.lowPowerBool = lowPowerBool;
    }

    public boolean isOverspeedBool() {
        return overspeedBool;
    }

    public void setOverspeedBool(boolean overspeedBool) {
        this.overspeedBool = overspeedBool;
    }

    public boolean isPanicBool() {
        return panicBool;
    }

    public void setPanicBool(boolean panicBool) {
        this.panicBool = panicBool;
    }

    public boolean isSatelliteBool() {
        return satelliteBool;
    }

    public void setSatelliteBool(boolean satelliteBool) {
        this.satelliteBool = satelliteBool;
    }

    public boolean isStoppageBool() {
        return stoppageBool;
    }

    public void setStoppageBool(boolean stoppageBool) {
        this.stoppageBool = stoppageBool;
    }

    public boolean isTrafficBool() {
        return trafficBool;
    }

    public void setTrafficBool(boolean trafficBool) {
        this.trafficBool = trafficBool;
    }
}
