/*
 * Callbacks that both carry a message, one for error and one for success.
 */
package com.weldazo.fleet.listeners;

public interface RemoveAlarmListener {
    void onRemoveAlarmError(String message);

    void onRemoveAlarmSuccess(String message);
}
