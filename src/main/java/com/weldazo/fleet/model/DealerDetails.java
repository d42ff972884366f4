/*
 * Carries one dealer's contact and location data as Gson maps it from JSON, with each field tied
 * to a snake_case key by @SerializedName. It has no logic: Gson writes the fields directly, and
 * the getters and setters pass values through unchanged. Every field is a boxed or reference type,
 * so a key missing from the JSON leaves its field null.
 */
package com.weldazo.fleet.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("ALL")
public class DealerDetails {

    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("dealer_name")
    private String dealerName;
    /**
     * Held as a String, so Gson's String adapter also accepts a JSON number here and stores its
     * text form.
     */
    @Expose
    @SerializedName("dealer_mno")
    private String dealerMno;
    @Expose
    @SerializedName("dealership_name")
    private String dealershipName;
    @Expose
    @SerializedName("dealer_email")
    private String dealerEmail;
    @Expose
    @SerializedName("dealer_brand")
    private String dealerBrand;
    @Expose
    @SerializedName("address")
    private String address;
    @Expose
    @SerializedName("contact_person_name")
    private String contactPersonName;
    @Expose
    @SerializedName("contact_person_mno")
    private String contactPersonMno;
    @Expose
    @SerializedName("contact_person_email")
    private String contactPersonEmail;
    /**
     * Kept as Double rather than double, so an absent coordinate reads as null instead of 0.0;
     * unboxing a null from getLocationLat or getLocationLng throws NullPointerException.
     */
    @Expose
    @SerializedName("location_lat")
    private Double locationLat;
    @Expose
    @SerializedName("location_lng")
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

    public String getContactPersonName() {
        return contactPersonName;
    }

    public String getDealerBrand() {
        return dealerBrand;
    }

    public String getDealerEmail() {
        return dealerEmail;
    }

    public String getDealerMno() {
        return dealerMno;
    }

    public String getDealerName() {
        return dealerName;
    }

    public String getDealershipName() {
        return dealershipName;
    }

    /**
     * Integer rather than int, so a missing id stays null; comparing it with == to another Integer
     * compares references, not values.
     */
    public Integer getId() {
        return id;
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

    public void setContactPersonName(String contactPersonName) {
        this.contactPersonName = contactPersonName;
    }

    public void setDealerBrand(String dealerBrand) {
        this.dealerBrand = dealerBrand;
    }

    public void setDealerEmail(String dealerEmail) {
        this.dealerEmail = dealerEmail;
    }

    public void setDealerMno(String dealerMno) {
        this.dealerMno = dealerMno;
    }

    public void setDealerName(String dealerName) {
        this.dealerName = dealerName;
    }

    public void setDealershipName(String dealershipName) {
        this.dealershipName = dealershipName;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setLocationLat(Double locationLat) {
        this.locationLat = locationLat;
    }

    public void setLocationLng(Double locationLng) {
        this.locationLng = locationLng;
    }
}
