package com.weldazo.services.api;

import e.e.c.z.a;
import e.e.c.z.c_2;

/**
 * One place result. Every field, coordinates and distances included, is kept as the text it
 * arrived as. Nothing is parsed or checked, and a field that is never set stays null.
 */
public class Place {

    @a
    @c_2("area")
    private String area;
    @a
    @c_2("city")
    private String city;
    @a
    @c_2("district")
    private String district;
    @a
    @c_2("formatted_address")
    private String formattedAddress;
    @a
    @c_2("houseName")
    private String houseName;
    @a
    @c_2("houseNumber")
    private String houseNumber;
    /**
     * The annotation carries two names, "lat" and "latitude"; lng likewise carries "lng" and
     * "longitude".
     */
    @a
    @c_2(alternate = "latitude", value = "lat")
    private String lat;
    @a
    @c_2(alternate = "longitude", value = "lng")
    private String lng;
    @a
    @c_2("locality")
    private String locality;
    @a
    @c_2("pincode")
    private String pincode;
    @a
    @c_2("poi")
    private String poi;
    /**
     * poiDist and streetDist are strings as well, and this class fixes no unit for them.
     */
    @a
    @c_2("poi_dist")
    private String poiDist;
    @a
    @c_2("state")
    private String state;
    @a
    @c_2("street")
    private String street;
    @a
    @c_2("street_dist")
    private String streetDist;
    @a
    @c_2("subDistrict")
    private String subDistrict;
    @a
    @c_2("subLocality")
    private String subLocality;
    @a
    @c_2("subSubLocality")
    private String subSubLocality;
    @a
    @c_2("village")
    private String village;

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

    /**
     * Returns the raw string, as getLng does. Callers convert it to a number themselves and must
     * handle null or non-numeric text.
     */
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
