/*
 * Callbacks that deliver a VersionModel on success, or an error message otherwise.
 */
package com.weldazo.fleet.listeners;

import com.weldazo.fleet.model.VersionModel;

public interface VersionApiListener {
    void onVersionApiResponse(VersionModel versionModel);

    void onVersionApiError(String message);

}
