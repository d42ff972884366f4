/*
 * Carries two String values that Gson reads from the JSON keys contact_person_email and
 * contact_person_mno, with plain getters and setters. A missing key leaves its field null.
 */
package com.weldazo.fleet.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RsaDetails {

    @SerializedName("contact_person_email")
    @Expose
    private String contactPersonEmail;
    /**
     * A JSON number here is also accepted by Gson and kept as its text.
     */
    @SerializedName("contact_person_mno")
    @Expose
    private String contactPersonMno;

    
    
    public String getContactPersonEmail() {
        return contactPersonEmail;
    }

    
    public String getContactPersonMno() {
        return contactPersonMno;
    }

    
    public void setContactPersonEmail(String contactPersonEmail) {
        this.contactPersonEmail = contactPersonEmail;
    }

    
    public void setContactPersonMno(String contactPersonMno) {
        this.contactPersonMno = contactPersonMno;
    }

}
