package com.weldazo.fleet.model.Rsa_ServiceStatus;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One open request of the "req_status" list: request type 1 is a car service and 2 roadside
 * assistance; status 1 is open and 2 in progress; mobile_time is the time, in seconds, that the app
 * sent with the request.
 */
public class RsaServiceRes {

    @SerializedName("request_type")
    @Expose
    private Integer requestType;
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("mobile_time")
    @Expose
    private Long mobileTime;

    public Long getMobileTime() {
        return mobileTime;
    }

    public Integer getRequestType() {
        return requestType;
    }

    public Integer getStatus() {
        return status;
    }
}
