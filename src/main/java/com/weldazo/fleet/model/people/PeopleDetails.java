package com.weldazo.fleet.model.people;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The "people_details" object of PeopleDetailsAll: the tracked person's name, email, mobile and
 * picture file name (shown through InTouchUrls.getShowImageUrl).
 */
public class PeopleDetails {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("emailId")
    @Expose
    private String emailId;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("pic")
    @Expose
    private String pic;

    public String getEmailId() {
        return emailId;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }
}
