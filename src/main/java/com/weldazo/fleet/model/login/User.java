/*
 * A plain Gson bean for the signed-in user with no logic of its own: each field is bound to a JSON
 * key by @SerializedName and is read or replaced through a getter and setter pair. Every field is
 * a boxed type, a String or a List, so a key missing from the JSON leaves the field null rather
 * than zero. Callers must check for null before unboxing or iterating. Nothing validates or
 * normalises values on the way in or out.
 */
package com.weldazo.fleet.model.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The signed-in user: the "data" object of the login reply, and the record UserPreference keeps as
 * JSON. password and userEnteredUsername are not in the reply; the app sets them from what the
 * user typed, so the stored record can sign in again at start-up.
 */
public class User {

    /**
     * Boxed Integer, so it is null when the reply lacks userId, and comparing it with an int
     * unboxes it and throws on null.
     */
    @SerializedName("userId")
    @Expose
    private Integer userId;
    @SerializedName("accountId")
    @Expose
    private String accountId;
    @SerializedName("roleId")
    @Expose
    private Integer roleId;
    @SerializedName("username")
    @Expose
    private String username;
    @SerializedName("displayname")
    @Expose
    private String displayname;
    @SerializedName("phone")
    @Expose
    private String phone;
    @SerializedName("email")
    @Expose
    private String email;
    /**
     * "1" for an active account; any other value is treated as deactivated.
     */
    @SerializedName("isActive")
    @Expose
    private String isActive;
    @SerializedName("timestamp")
    @Expose
    private Long timestamp;
    @SerializedName("workmateurl")
    @Expose
    private String workmateurl;
    /**
     * Sent as the "token" form field of nearly every backend call.
     */
    @SerializedName("token")
    @Expose
    private String token;
    @SerializedName("photo")
    @Expose
    private String photo;
    /**
     * Starts null and stays null if the reply has no features key. Gson replaces it with a new
     * list only when the key is present, so getFeatures can return null.
     */
    @SerializedName("features")
    @Expose
    private List<Feature> features = null;
    @SerializedName("password")
    @Expose
    private String password;
    @SerializedName("userEnteredUsername")
    @Expose
    private String userEnteredUsername;

    public String getAccountId() {
        return accountId;
    }

    public String getDisplayname() {
        return displayname;
    }

    public String getEmail() {
        return email;
    }

    public List<Feature> getFeatures() {
        return features;
    }

    /**
     * Returns the raw string; the check for "1" is left to callers, and null means the key was
     * absent.
     */
    public String getIsActive() {
        return isActive;
    }

    public String getPassword() {
        return password;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhoto() {
        return photo;
    }

    public Integer getRoleId() {
        return roleId;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public String getToken() {
        return token;
    }

    public String getUserEnteredUsername() {
        return userEnteredUsername;
    }

    public Integer getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public String getWorkmateurl() {
        return workmateurl;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setDisplayname(String displayname) {
        this.displayname = displayname;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Stores the given list reference itself, so later changes to that list show through
     * getFeatures.
     */
    public void setFeatures(List<Feature> features) {
        this.features = features;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setRoleId(Integer roleId) {
        this.roleId = roleId;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserEnteredUsername(String userEnteredUsername) {
        this.userEnteredUsername = userEnteredUsername;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setWorkmateurl(String workmateurl) {
        this.workmateurl = workmateurl;
    }
}
