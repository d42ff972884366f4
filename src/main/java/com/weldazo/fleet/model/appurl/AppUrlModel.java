/*
 * Carries the two strings Gson reads from the keys durl and url, with plain accessors and no
 * checks on their content.
 */
package com.weldazo.fleet.model.appurl;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppUrlModel {
    @SerializedName("durl")
    @Expose
    private String durl;
    @SerializedName("url")
    @Expose
    private String url;

    public String getDurl() {
        return durl;
    }

    public void setDurl(String durl) {
        this.durl = durl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
