/*
 * Wraps the list of geozone entry/exit alert records that Gson reads from the key
 * mmi_geozoneentryexit.
 */
package com.weldazo.fleet.model.alertdata;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GeogoneAlertResAll {
    /**
     * Gson can use the public no-argument constructor, so this empty list stays in place when the
     * key is absent.
     */
    @SerializedName("mmi_geozoneentryexit")
    @Expose
    private List<AlertDataInTouch> mmiGeozoneentryexit = new ArrayList<>();

    public GeogoneAlertResAll() {
    }

    public List<AlertDataInTouch> getMmitrackerv3Geozoneentryexit() {
        return mmiGeozoneentryexit;
    }

    public void setMmitrackerv3Geozoneentryexit(List<AlertDataInTouch> mmiGeozoneentryexit) {
        this.mmiGeozoneentryexit = mmiGeozoneentryexit;
    }

}
