/*
 * Holds a response's integer status and a req_status value of any JSON type, both filled by Gson.
 */
package com.weldazo.fleet.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ServiceRSAModel {

    /**
     * Object-typed, so Gson yields null, a String, a Double, a List or a map depending on the
     * JSON.
     */
    @SerializedName("req_status")
    @Expose
    private Object reqStatus;
    @SerializedName("status")
    @Expose
    private Integer status;

    
    
    public Object getReqStatus() {
        return reqStatus;
    }

    
    public Integer getStatus() {
        return status;
    }

    
    public void setReqStatus(Object reqStatus) {
        this.reqStatus = reqStatus;
    }

    
    public void setStatus(Integer status) {
        this.status = status;
    }

}
