/*
 * Gson fills both fields from the JSON keys, and the class has only getters, so its values come
 * solely from parsing.
 */
package com.weldazo.fleet.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Plain status-and-message reply of the change-password and forgot-password calls.
 */
public class ApiResponse {

    /**
     * Boxed, so an absent status reads as null rather than 0.
     */
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;

    public String getMessage() {
        return message;
    }

    public Integer getStatus() {
        return status;
    }
}
