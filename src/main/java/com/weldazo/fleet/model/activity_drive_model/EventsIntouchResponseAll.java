/*
 * Gson reads the data array into a list of EventsIntouch events. The class has a default
 * constructor, so the empty-list initializer runs and a missing key yields an empty list.
 */
package com.weldazo.fleet.model.activity_drive_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class EventsIntouchResponseAll {
    @SerializedName("data")
    @Expose
    private List<EventsIntouch> intouchEventdetail10011500 = new ArrayList<>();


    public List<EventsIntouch> getIntouchEventdetail10011500() {
        return intouchEventdetail10011500;
    }

    public void setIntouchEventdetail10011500(List<EventsIntouch> intouchEventdetail10011500) {
        this.intouchEventdetail10011500 = intouchEventdetail10011500;
    }
}
