/*
 * Holds an address, two contact strings and a location_lat/location_lng pair that Gson reads from
 * snake_case JSON keys. The getters and setters pass the values through unchanged, and a missing
 * key leaves its field null.
 */
package com.weldazo.fleet.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ServiceDetails {

    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("contact_person_email")
    @Expose
    private String contactPersonEmail;
    @SerializedName("contact_person_mno")
    @Expose
    private String contactPersonMno;
    /**
     * Boxed Double, so a missing or null value stays null instead of 0.0. The same is true of
     * locationLng, and unboxing either without a null check throws NullPointerException.
     */
    @SerializedName("location_lat")
    @Expose
    private Double locationLat;
    @SerializedName("location_lng")
    @Expose
    private Double locationLng;

    
    
    public String getAddress() {
        return address;
    }

    
    public String getContactPersonEmail() {
        return contactPersonEmail;
    }

    
    public String getContactPersonMno() {
        return contactPersonMno;
    }

    
    public Double getLocationLat() {
        return locationLat;
    }

    
    public Double getLocationLng() {
        return locationLng;
    }

    
    public void setAddress(String address) {
        this.address = address;
    }

    
    public void setContactPersonEmail(String contactPersonEmail) {
        this.contactPersonEmail = contactPersonEmail;
    }

    
    public void setContactPersonMno(String contactPersonMno) {
        this.contactPersonMno = contactPersonMno;
    }

    
    public void setLocationLat(Double locationLat) {
        this.locationLat = locationLat;
    }

    
    public void setLocationLng(Double locationLng) {
        this.locationLng = locationLng;
    }

}
