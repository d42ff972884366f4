/*
 * Single no-argument callback invoked when logout is clicked.
 */
package com.weldazo.fleet.listeners;

public interface DialogLogoutListener {
  void onLogoutClicked();
}
