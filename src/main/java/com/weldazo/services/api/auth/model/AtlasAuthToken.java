package com.weldazo.services.api.auth.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The sign-in service's answer; MapmyIndiaService keeps its access token for the Atlas calls.
 */
public class AtlasAuthToken {

    @SerializedName("access_token")
    @Expose
    public String accessToken;
}
