/*
 * Callbacks that deliver a parsed ActivityResAll on success, or an error string on failure.
 */
package com.weldazo.fleet.listeners;

import com.weldazo.fleet.model.people.ActivityResAll;

public interface ActHistoryListener {

    void onActHistorySuccess(ActivityResAll jsonResponse);

    void onActHistoryError(String error);

}
