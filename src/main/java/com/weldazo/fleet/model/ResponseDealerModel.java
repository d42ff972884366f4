/*
 * Wraps one Gson-parsed response: three nested detail objects under dealerDetails, rsaDetails and
 * serviceDetails, plus an integer status.
 */
package com.weldazo.fleet.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseDealerModel {

    @Expose
    @SerializedName("dealerDetails")
    private DealerDetails dealerDetails;

    @Expose
    @SerializedName("rsaDetails")
    private RsaDetails rsaDetails;

    @Expose
    @SerializedName("serviceDetails")
    private ServiceDetails serviceDetails;

    /**
     * Integer rather than int, so a response without status leaves null here, and unboxing it into
     * an int throws NullPointerException. Nested objects missing from the JSON are null as well.
     */
    @Expose
    @SerializedName("status")
    private Integer status;

    public DealerDetails getDealerDetails() {
        return this.dealerDetails;
    }

    public RsaDetails getRsaDetails() {
        return this.rsaDetails;
    }

    public ServiceDetails getServiceDetails() {
        return this.serviceDetails;
    }

    public Integer getStatus() {
        return this.status;
    }

    public void setDealerDetails(DealerDetails dealerDetails) {
        this.dealerDetails = dealerDetails;
    }

    public void setRsaDetails(RsaDetails rsaDetails) {
        this.rsaDetails = rsaDetails;
    }

    public void setServiceDetails(ServiceDetails serviceDetails) {
        this.serviceDetails = serviceDetails;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

}
