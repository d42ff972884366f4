package com.weldazo.fleet.utils;

/**
 * Values of a school-bus route's status (live_child.route_status). A route that is not running
 * shows its planned ETA; a running one shows the live status.
 */
public class RouteStatusUtils {

    public static final int ROUTE_INACTIVE = 0;
    public static final int ROUTE_ACTIVE = 1;
}
