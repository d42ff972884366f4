/*
 * Holds a status code and five lists of ActivityRes records that Gson decodes from separate JSON
 * arrays, one per key. Each list starts as an empty ArrayList, and the getters hand back the
 * stored list itself, so a caller that adds to or clears a returned list changes this object.
 */
package com.weldazo.fleet.model.people;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ActivityResAll {

    @SerializedName("status")
    @Expose
    private Integer status;
    /**
     * Initialised here so that, when Gson builds the object through the implicit no-argument
     * constructor and the JSON lacks this key, callers get an empty list instead of null; the same
     * holds for the other four lists.
     */
    @SerializedName("checkindetails")
    @Expose
    private List<ActivityRes> checkindetails = new ArrayList<>();
    @SerializedName("attendanceoutdetails")
    @Expose
    private List<ActivityRes> attendanceoutdetails = new ArrayList<>();
    @SerializedName("partnercreationdetails")
    @Expose
    private List<ActivityRes> partnercreationdetails = new ArrayList<>();
    @SerializedName("checkoutdetails")
    @Expose
    private List<ActivityRes> checkoutdetails = new ArrayList<>();
    @SerializedName("attendanceindetails")
    @Expose
    private List<ActivityRes> attendanceindetails = new ArrayList<>();

    public List<ActivityRes> getAttendanceindetails() {
        return attendanceindetails;
    }

    public List<ActivityRes> getAttendanceoutdetails() {
        return attendanceoutdetails;
    }

    public List<ActivityRes> getCheckindetails() {
        return checkindetails;
    }

    public List<ActivityRes> getCheckoutdetails() {
        return checkoutdetails;
    }

    public List<ActivityRes> getPartnercreationdetails() {
        return partnercreationdetails;
    }

    public Integer getStatus() {
        return status;
    }

    /**
     * Stores the given reference as is, so passing null replaces the empty default and later
     * getter calls return null.
     */
    public void setAttendanceindetails(List<ActivityRes> attendanceindetails) {
        this.attendanceindetails = attendanceindetails;
    }

    public void setAttendanceoutdetails(List<ActivityRes> attendanceoutdetails) {
        this.attendanceoutdetails = attendanceoutdetails;
    }

    public void setCheckindetails(List<ActivityRes> checkindetails) {
        this.checkindetails = checkindetails;
    }

    public void setCheckoutdetails(List<ActivityRes> checkoutdetails) {
        this.checkoutdetails = checkoutdetails;
    }

    public void setPartnercreationdetails(List<ActivityRes> partnercreationdetails) {
        this.partnercreationdetails = partnercreationdetails;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
