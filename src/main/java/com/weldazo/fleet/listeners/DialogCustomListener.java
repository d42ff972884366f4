/*
 * Single no-argument callback for a click on a custom dialog.
 */
package com.weldazo.fleet.listeners;

public interface DialogCustomListener {
    void onCustomDialogClick();
}
