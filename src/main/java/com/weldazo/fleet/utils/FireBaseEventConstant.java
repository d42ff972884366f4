/*
 * Holds event labels for analytics logging. Several values differ from their constant names, such
 * as EVENT_GEO_CREATE sending Create_Geofence and EVENT_GET_DIRECTION sending Direction, so search
 * reports by value.
 */
package com.weldazo.fleet.utils;

public class FireBaseEventConstant {
    public static final String EVENT_ADD = "Add";
    public static final String EVENT_SAVE = "Save";
    public static final String EVENT_EDIT = "Edit";
    public static final String EVENT_SHARE ="Share";
    public static final String EVENT_UPDATE = "Update";
    public static final String EVENT_Call = "Call";
    public static final String EVENT_ALARM = "Update_alaram";
    public static final String EVENT_SETTING = "Setting";
    public static final String EVENT_IMAGE_CAPTURE = "Image_capture";
    public static final String EVENT_GEO_CREATE = "Create_Geofence";

    public static final String EVENT_GET_DIRECTION = "Direction";
    public static final String EVENT_SELECTION = "Selection";
}
