package com.weldazo.services.api.auth.model;

import e.e.c.z.a;
import e.e.c.z.c_2;

public class PublicKeyToken {

    @c_2("publicKey")
    @a
    private String publicKey;
    /**
     * Until set or filled from a response, expiresOn stays 0 and publicKey stays null.
     */
    @c_2("expiresOn")
    @a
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
