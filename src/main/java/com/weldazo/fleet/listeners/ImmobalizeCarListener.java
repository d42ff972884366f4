/*
 * Callbacks that carry a message string for the success outcome and for the error outcome.
 */
package com.weldazo.fleet.listeners;

public interface ImmobalizeCarListener {
    void onImmobalizeSuccess(String msg);

    void onImmobalizeError(String msg);
}
