package com.weldazo.fleet.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Local record of a cached account logo, kept per account as JSON through Utils.saveUserLogoData.
 * lastUpdatedOn is the save time in milliseconds, as text; the logo is fetched again three days
 * after it.
 */
public class UserLogo {

    @SerializedName("photoPath")
    @Expose
    private String photoPath;
    @SerializedName("accountId")
    @Expose
    private String accountId;
    @SerializedName("lastUpdatedOn")
    @Expose
    private String lastUpdatedOn;

    public String getLastUpdatedOn() {
        return lastUpdatedOn;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setLastUpdatedOn(String lastUpdatedOn) {
        this.lastUpdatedOn = lastUpdatedOn;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }
}
