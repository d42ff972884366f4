/*
 * Single callback that delivers a ServiceRSAModel, the same payload type as RSARequestListener.
 */
package com.weldazo.fleet.listeners;

import com.weldazo.fleet.model.ServiceRSAModel;

public interface ServiceRequestListener {
    void onServiceResponse(ServiceRSAModel serviceRSAModel);
}
