package com.weldazo.fleet.model.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson reply of the login call. data is null when the credentials are rejected; callers then show
 * the invalid-user dialog.
 */
public class ResponseLoginInTouch {

    @SerializedName("data")
    @Expose
    private User data;

    public User getData() {
        return data;
    }
}
