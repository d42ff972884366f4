/*
 * Defines the live_child table's name, content URI, default sort key and column keys, which the
 * content-values and selection classes in this package use to address that table. hasColumns tells
 * a caller whether a projection asks for any of the listed data columns.
 */
package com.weldazo.safemate.provider.livechild;

import android.net.Uri;
import android.provider.BaseColumns;

public class LiveChildColumns implements BaseColumns {
    /**
     * Also used as the final URI path segment and as the qualifier in DEFAULT_ORDER, so renaming
     * it changes both.
     */
    public static final String TABLE_NAME = "live_child";
    /**
     * Built once at class load as the fixed authority plus "/live_child";
     * LiveChildContentValues.uri() and LiveChildSelection.baseUri() both return this object.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://com.weldazo.intouch.provider/" + TABLE_NAME);

    /**
     * Evaluates to "live_child._id"; the table prefix keeps the sort column unambiguous if the
     * query involves another table with its own _id.
     */
    public static final String DEFAULT_ORDER = TABLE_NAME + "." + BaseColumns._ID;

    // @formatter:off
    public static final String _ID = "_id";

    public static final String ROUTE = "route";

    public static final String STATUS_TIME = "status_time";

    public static final String NAME = "name";

    public static final String ENTITY_ID = "entity_id";

    public static final String CHILD_ID = "child_id";

    public static final String ROUTE_TYPE = "route_type";

    public static final String STATUS = "status";

    public static final String ROUTE_STATUS = "route_status";

    public static final String PLANNED_ETA = "planned_eta";

    public static final String GEOFENCE_ID = "geofence_id";

    public static final String ADDRESS = "address";

    public static final String ACTUAL_START_TIME = "actual_start_time";

    public static final String BOARDING_POINT = "boarding_point";
    // @formatter:on

    public static final String[] ALL_COLUMNS = new String[]{
            _ID,
            ROUTE,
            STATUS_TIME,
            NAME,
            ENTITY_ID,
            CHILD_ID,
            ROUTE_TYPE,
            STATUS,
            ROUTE_STATUS,
            PLANNED_ETA,
            GEOFENCE_ID,
            ADDRESS,
            ACTUAL_START_TIME,
            BOARDING_POINT
    };

    /**
     * Checks each projection entry against every data column, either as a bare name or as a name
     * containing "." plus the column, and returns on the first match.
     */
    public static boolean hasColumns(String[] projection) {
        // A null projection means all columns are wanted, so it counts as having them.
        if (projection == null) return true;
        for (String c : projection) {
            // For example "live_child.route" matches here through contains;
            // "live_child.route_type" also matches here, and the result is true either way.
            if (c.equals(ROUTE) || c.contains("." + ROUTE)) return true;
            if (c.equals(STATUS_TIME) || c.contains("." + STATUS_TIME)) return true;
            if (c.equals(NAME) || c.contains("." + NAME)) return true;
            if (c.equals(ENTITY_ID) || c.contains("." + ENTITY_ID)) return true;
            if (c.equals(CHILD_ID) || c.contains("." + CHILD_ID)) return true;
            if (c.equals(ROUTE_TYPE) || c.contains("." + ROUTE_TYPE)) return true;
            if (c.equals(STATUS) || c.contains("." + STATUS)) return true;
            if (c.equals(ROUTE_STATUS) || c.contains("." + ROUTE_STATUS)) return true;
            if (c.equals(PLANNED_ETA) || c.contains("." + PLANNED_ETA)) return true;
            if (c.equals(GEOFENCE_ID) || c.contains("." + GEOFENCE_ID)) return true;
            if (c.equals(ADDRESS) || c.contains("." + ADDRESS)) return true;
            if (c.equals(ACTUAL_START_TIME) || c.contains("." + ACTUAL_START_TIME)) return true;
            if (c.equals(BOARDING_POINT) || c.contains("." + BOARDING_POINT)) return true;
        }
        // Reached for an empty array, or when every entry is unlisted; a projection of only "_id"
        // ends here, since _ID is not among the checks.
        return false;
    }

}
