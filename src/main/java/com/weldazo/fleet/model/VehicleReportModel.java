/*
 * Holds one report entry made of pt, course, speed and utc. Gson maps them from JSON keys equal to
 * the field names, because no @SerializedName is given.
 */
package com.weldazo.fleet.model;

import com.google.gson.annotations.Expose;
import com.weldazo.util.GeoPoint;

public class VehicleReportModel {

    @Expose
    private Pt pt;
    @Expose
    private Integer course;
    @Expose
    private Integer speed;
    /**
     * Primitive long, so a missing utc key leaves 0 rather than null.
     */
    @Expose
    private long utc;

    
    
    public Integer getCourse() {
        return course;
    }

    
    /**
     * Builds a new GeoPoint on each call, passing pt's getY() first and getX() second. It throws
     * NullPointerException when pt is null.
     */
    public GeoPoint getGeoPoint() {
        return new GeoPoint(pt.getY(), pt.getX());
    }

    
    public Pt getPt() {
        return pt;
    }

    
    public Integer getSpeed() {
        return speed;
    }

    
    public long getUtc() {
        return utc;
    }

    
    public void setCourse(Integer course) {
        this.course = course;
    }

    
    public void setPt(Pt pt) {
        this.pt = pt;
    }

    
    public void setSpeed(Integer speed) {
        this.speed = speed;
    }

    
    public void setUtc(long utc) {
        this.utc = utc;
    }

}
