package com.weldazo.fleet.model.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One feature granted to the signed-in user, from the "features" list of the login reply. Features
 * of type 2 are alarm types (FragmentNewOrEditAlarm); id 66 marks a school-bus account
 * (FragmentVehicleInfo).
 */
public class Feature {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("type")
    @Expose
    private Integer type;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Integer getType() {
        return type;
    }
}
