package com.weldazo.fleet.events;

/**
 * Event triggered each time a user starts or stops entering text in an EditText field
 *     isTyping true when user starts entering text, false when text entry stops
 */
public class FocusChangeEvent {
    /**
     * Defaults to false, so an event sent unchanged reports that typing stopped.
     */
    public boolean isTyping = false;
}
