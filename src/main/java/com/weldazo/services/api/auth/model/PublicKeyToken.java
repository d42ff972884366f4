/*
 * Gson model for the vector key response, mapping the publicKey and expiresOn JSON fields to a
 * string and a long through getters and setters.
 */
package com.weldazo.services.api.auth.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PublicKeyToken {

    @SerializedName("publicKey")
    @Expose
    private String publicKey;
    /**
     * Primitive, so it stays 0 when the JSON lacks expiresOn.
     */
    @SerializedName("expiresOn")
    @Expose
    private long expiresOn;

    public long getExpiresOn() {
        return expiresOn;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public void setExpiresOn(long expiresOn) {
        this.expiresOn = expiresOn;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }
}
