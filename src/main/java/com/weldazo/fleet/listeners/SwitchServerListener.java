/*
 * Single no-argument callback that signals a server switch has responded.
 */
package com.weldazo.fleet.listeners;

public interface SwitchServerListener {
    void onSwitchResponse();
}
