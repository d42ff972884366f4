/*
 * Single no-argument callback for the cancel click of a custom dialog.
 */
package com.weldazo.fleet.listeners;

public interface CancelDialogCustomListener {
    void onCustomDialogClickCancel();
}
