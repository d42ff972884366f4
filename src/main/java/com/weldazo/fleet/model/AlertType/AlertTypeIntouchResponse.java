/*
 * Gson reads the mmi_alertmaster JSON array into a list of Mmitrackerv3Alertmaster entries, and
 * callers read or replace that list through the getter and setter.
 */
package com.weldazo.fleet.model.AlertType;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AlertTypeIntouchResponse
{
    @SerializedName("mmi_alertmaster")
    @Expose
    private List<Mmitrackerv3Alertmaster> mmiAlertmaster = new ArrayList<>();

    public List<Mmitrackerv3Alertmaster> getMmitrackerv3Alertmaster() {
        return mmiAlertmaster;
    }

    public void setMmitrackerv3Alertmaster(List<Mmitrackerv3Alertmaster> mmitrackerv3Alertmaster) {
        this.mmiAlertmaster = mmitrackerv3Alertmaster;
    }
}
