/*
 * Single callback that delivers a ServiceRSAModel; it declares no error callback.
 */
package com.weldazo.fleet.listeners;

import com.weldazo.fleet.model.ServiceRSAModel;

public interface RSARequestListener {
    void onRSAResponse(ServiceRSAModel serviceRSAModel);
}
