package com.weldazo.fleet.model.notification;

/**
 * The "value" payload of NotificationResAll. Nothing builds or reads a notification reply, so
 * Gson keeps no field of it.
 */
public class NotificationAlarm {
}
