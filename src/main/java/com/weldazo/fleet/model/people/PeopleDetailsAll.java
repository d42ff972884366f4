/*
 * Carries a decoded response made of an integer status and one nested PeopleDetails object, each
 * read by Gson from the JSON key in its SerializedName annotation.
 */
package com.weldazo.fleet.model.people;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PeopleDetailsAll {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("people_details")
    @Expose
    private PeopleDetails peopleDetails;

    public PeopleDetails getPeopleDetails() {
        return peopleDetails;
    }

    public Integer getStatus() {
        return status;
    }

    public void setPeopleDetails(PeopleDetails peopleDetails) {
        this.peopleDetails = peopleDetails;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

}
