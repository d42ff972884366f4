package com.weldazo.fleet.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson reply of the app-version call. version is the current version on the store, in the form
 * "a.bc" that SplashActivity compares with its own; type 1 makes a differing version a mandatory
 * update.
 */
public class VersionModel {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("type")
    @Expose
    private Integer type;
    @SerializedName("version")
    @Expose
    private String version;

    public Integer getStatus() {
        return status;
    }

    public Integer getType() {
        return type;
    }

    public String getVersion() {
        return version;
    }
}
