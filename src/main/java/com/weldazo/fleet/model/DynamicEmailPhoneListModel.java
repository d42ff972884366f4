package com.weldazo.fleet.model;

/**
 * One email address or phone number chosen as an alarm recipient. id is the account user's id as
 * text when the entry was picked from the account users, and null when it was typed in.
 */
public class DynamicEmailPhoneListModel {

    private String emailOrPhone;
    private String id;

    public DynamicEmailPhoneListModel(String emailOrPhone, String id) {
        this.emailOrPhone = emailOrPhone;
        this.id = id;
    }

    public String getEmailOrPhone() {
        return emailOrPhone;
    }

    public String getId() {
        return id;
    }
}
