/*
 * Callbacks for an error message string, or an ApiResponse once a password is changed.
 */
package com.weldazo.fleet.listeners;

import com.weldazo.fleet.model.ApiResponse;

public interface PasswordChangeListener {
    void onErrorMessage(String message);
    void onPasswordChanged(ApiResponse apiResponse);
}
