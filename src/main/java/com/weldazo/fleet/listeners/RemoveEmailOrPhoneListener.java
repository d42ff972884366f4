/*
 * Single callback that gives a list position to remove and an email flag.
 */
package com.weldazo.fleet.listeners;

public interface RemoveEmailOrPhoneListener {
    void getRemoveElementPosition(int position, boolean isEmail);
}
