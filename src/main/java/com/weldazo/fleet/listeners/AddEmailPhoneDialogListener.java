/*
 * Single callback taking a flag that is true for the email case.
 */
package com.weldazo.fleet.listeners;

public interface AddEmailPhoneDialogListener {
    void onAddEmailPhoneDialogCallback(boolean isEmail);
}
