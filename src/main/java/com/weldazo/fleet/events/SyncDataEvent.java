package com.weldazo.fleet.events;

/**
 * Posted by SyncService on EventBus. The type says what happened: TYPE_POSITIONS_CHANGED (1) when
 * new vehicle positions were stored, TYPE_LOGOUT (3) when the server ended the session.
 */
public class SyncDataEvent {

    public static final int TYPE_POSITIONS_CHANGED = 1;
    public static final int TYPE_LOGOUT = 3;

    private final int type;

    public SyncDataEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
