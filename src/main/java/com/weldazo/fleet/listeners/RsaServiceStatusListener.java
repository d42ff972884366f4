/*
 * Callbacks that deliver a RsaServiceResAll result, or an error message on failure.
 */
package com.weldazo.fleet.listeners;

import com.weldazo.fleet.model.Rsa_ServiceStatus.RsaServiceResAll;

public interface RsaServiceStatusListener {
    void onRsaServiceStatus(RsaServiceResAll resAll);

    void onRsaServiceStatusError(String message);
}
