/*
 * Holds a decoded status code and a list of SyncJobList entries taken from the syncJobList JSON
 * key.
 */
package com.weldazo.fleet.model.people;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PeopleJobSync {

    @SerializedName("status")
    @Expose
    private Integer status;
    /**
     * Typed as ArrayList rather than List, so the setter accepts only ArrayList values; it stays
     * empty when the key is absent from the JSON.
     */
    @SerializedName("syncJobList")
    @Expose
    private ArrayList<SyncJobList> syncJobList = new ArrayList<>();

    public Integer getStatus() {
        return status;
    }

    public ArrayList<SyncJobList> getSyncJobList() {
        return syncJobList;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setSyncJobList(ArrayList<SyncJobList> syncJobList) {
        this.syncJobList = syncJobList;
    }

}
