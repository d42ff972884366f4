/*
 * Single no-argument callback invoked once a password has been verified.
 */
package com.weldazo.fleet.listeners;

public interface VerifyPasswordListener {
    void onPasswordVerifiedCallback();
}
