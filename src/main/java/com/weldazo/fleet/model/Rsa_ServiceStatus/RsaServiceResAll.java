/*
 * Gson reads a service status reply into an integer status code plus the req_status array, held as
 * a list of RsaServiceRes.
 */
package com.weldazo.fleet.model.Rsa_ServiceStatus;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class RsaServiceResAll {
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("req_status")
    @Expose
    private List<RsaServiceRes> reqStatus = new ArrayList<>();

    public List<RsaServiceRes> getReqStatus() {
        return reqStatus;
    }

    public Integer getStatus() {
        return status;
    }

    public void setReqStatus(List<RsaServiceRes> reqStatus) {
        this.reqStatus = reqStatus;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
