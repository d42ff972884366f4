/*
 * Gson model for one place entry of a map-service reply, with plain fields read and written
 * through getters and setters. Every field is a String, so coordinates, distances and pin codes
 * arrive as text and callers parse them if needed. A field whose key is missing in the JSON stays
 * null. lat and lng also accept the longer keys latitude and longitude.
 */
package com.weldazo.services.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Has no constructor of its own, so Gson creates it through the default constructor and then sets
 * the fields.
 */
public class Place {

    @Expose
    @SerializedName("area")
    private String area;
    @Expose
    @SerializedName("city")
    private String city;
    @Expose
    @SerializedName("district")
    private String district;
    /**
     * The JSON key formatted_address maps onto this camel-case field.
     */
    @Expose
    @SerializedName("formatted_address")
    private String formattedAddress;
    @Expose
    @SerializedName("houseName")
    private String houseName;
    @Expose
    @SerializedName("houseNumber")
    private String houseNumber;
    /**
     * Filled from lat, or from latitude when the reply uses that key; if both appear, Gson keeps
     * the one that comes last.
     */
    @Expose
    @SerializedName(alternate = "latitude", value = "lat")
    private String lat;
    /**
     * Same rule as lat, with lng and longitude.
     */
    @Expose
    @SerializedName(alternate = "longitude", value = "lng")
    private String lng;
    @Expose
    @SerializedName("locality")
    private String locality;
    @Expose
    @SerializedName("pincode")
    private String pincode;
    @Expose
    @SerializedName("poi")
    private String poi;
    /**
     * A distance held as text; any unit or numeric format comes from the reply as it is.
     */
    @Expose
    @SerializedName("poi_dist")
    private String poiDist;
    @Expose
    @SerializedName("state")
    private String state;
    @Expose
    @SerializedName("street")
    private String street;
    /**
     * Text, the same as poiDist.
     */
    @Expose
    @SerializedName("street_dist")
    private String streetDist;
    @Expose
    @SerializedName("subDistrict")
    private String subDistrict;
    @Expose
    @SerializedName("subLocality")
    private String subLocality;
    @Expose
    @SerializedName("subSubLocality")
    private String subSubLocality;
    @Expose
    @SerializedName("village")
    private String village;

    /**
     * Each getter returns the stored field directly, which is null when its key was absent.
     */
    public String getArea() {
        return area;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getFormattedAddress() {
        return formattedAddress;
    }

    public String getHouseName() {
        return houseName;
    }

    public String getHouseNumber() {
        return houseNumber;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getLocality() {
        return locality;
    }

    public String getPincode() {
        return pincode;
    }

    public String getPoi() {
        return poi;
    }

    public String getPoiDist() {
        return poiDist;
    }

    public String getState() {
        return state;
    }

    public String getStreet() {
        return street;
    }

    public String getStreetDist() {
        return streetDist;
    }

    public String getSubDistrict() {
        return subDistrict;
    }

    public String getSubLocality() {
        return subLocality;
    }

    public String getSubSubLocality() {
        return subSubLocality;
    }

    public String getVillage() {
        return village;
    }

    /**
     * Setters only assign; they do no trimming, parsing or null checks.
     */
    public void setArea(String area) {
        this.area = area;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setFormattedAddress(String formattedAddress) {
        this.formattedAddress = formattedAddress;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public void setHouseNumber(String houseNumber) {
        this.houseNumber = houseNumber;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setLocality(String locality) {
        this.locality = locality;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public void setPoi(String poi) {
        this.poi = poi;
    }

    public void setPoiDist(String poiDist) {
        this.poiDist = poiDist;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setStreetDist(String streetDist) {
        this.streetDist = streetDist;
    }

    public void setSubDistrict(String subDistrict) {
        this.subDistrict = subDistrict;
    }

    public void setSubLocality(String subLocality) {
        this.subLocality = subLocality;
    }

    public void setSubSubLocality(String subSubLocality) {
        this.subSubLocality = subSubLocality;
    }

    public void setVillage(String village) {
        this.village = village;
    }


}
