/*
 * Bundles display data for one device or vehicle together with a Marker; everything is set once
 * through the constructor and read back through getters. No conversion is done: each argument is
 * stored exactly as given.
 */
package com.weldazo.fleet.model;

import com.weldazo.layers.Marker;

public class DeviceInfoMap {
    /**
     * Package-private fields: code in the same package can still change them even though the class
     * offers no setters.
     */
    String name, vehicleType, deviceType, registrationNumber, address, deviceTypeName;
    String vehicleID, color;
    long positionUTC, gprsStatusTime;
    Marker marker;

    /**
     * Parameter order differs from field order; for example gpsDStatusTime comes third and fills
     * gprsStatusTime, and vehicleId fills vehicleID. Callers must follow this signature, not the
     * field list.
     */
    public DeviceInfoMap(String name, String address, long gpsDStatusTime, String deviceTypeName, String registrationNumber,
                         String deviceType, String vehicleId, String vehicleType, String color, long positionUTC, Marker marker) {
        this.name = name;
        this.address = address;
        this.deviceType = deviceType;
        this.deviceTypeName = deviceTypeName;
        this.gprsStatusTime = gpsDStatusTime;
        this.registrationNumber = registrationNumber;
        this.vehicleID = vehicleId;
        this.vehicleType = vehicleType;
        this.color = color;
        this.positionUTC = positionUTC;
        this.marker = marker;

    }


    public String getAddress() {
        return address;
    }

    public String getColor() {
        return color;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getDeviceTypeName() {
        return deviceTypeName;
    }

    public long getGprsStatusTime() {
        return gprsStatusTime;
    }

    public Marker getMarker() {
        return marker;
    }

    public String getName() {
        return name;
    }

    public long getPositionUTC() {
        return positionUTC;
    }

    public String getRegistrationNumber() {
        return registrationNumber;
    }

    public String getVehicleID() {
        return vehicleID;
    }

    public String getVehicleType() {
        return vehicleType;
    }
}
