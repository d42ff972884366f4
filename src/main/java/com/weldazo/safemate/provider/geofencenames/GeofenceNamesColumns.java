/*
 * Names the geofence_names table, its content URI and its columns. It also reports whether a
 * projection touches any column of that table other than _id. The content-values, cursor and
 * selection classes in this package use these constants, so queries and updates share the same
 * spellings.
 */
package com.weldazo.safemate.provider.geofencenames;

import android.net.Uri;
import android.provider.BaseColumns;

public class GeofenceNamesColumns implements BaseColumns {
    public static final String TABLE_NAME = "geofence_names";
    public static final Uri CONTENT_URI = Uri.parse("content://com.weldazo.intouch.provider/" + TABLE_NAME);

    public static final String _ID = "_id";

    public static final String GEOFENCE_ID = "geofence_id";

    public static final String GEOFENCE_NAME = "geofence_name";

    public static final String GEOFENCE_DESCRIPTION = "geofence_description";

    public static final String GEOFENCE_ACCOUNTID = "geofence_accountid";

    public static final String GEOMETRY_OBJ = "geometry_obj";

    public static final String GEOFENCE_TYPE = "geofence_type";

    public static final String GEOFENCE_BUFFER = "geofence_buffer";

    /**
     * Resolves to "geofence_names._id": the primary key qualified by the table name.
     */
    public static final String DEFAULT_ORDER = TABLE_NAME + "." +_ID;

    // @formatter:off
    public static final String[] ALL_COLUMNS = new String[] {
            _ID,
            GEOFENCE_ID,
            GEOFENCE_NAME,
            GEOFENCE_DESCRIPTION,
            GEOFENCE_ACCOUNTID,
            GEOMETRY_OBJ,
            GEOFENCE_TYPE,
            GEOFENCE_BUFFER
    };
    // @formatter:on

    public static boolean hasColumns(String[] projection) {
        // A null projection means all columns, so it counts as touching this table.
        if (projection == null) return true;
        for (String c : projection) {
            // Matches either a bare name or a dotted, table-qualified one. For example,
            // {"geofence_names.geofence_name"} returns true, while {"_id"} alone falls through
            // every test and yields false, because _ID is not among the checked columns.
            if (c.equals(GEOFENCE_ID) || c.contains("." + GEOFENCE_ID)) return true;
            if (c.equals(GEOFENCE_NAME) || c.contains("." + GEOFENCE_NAME)) return true;
            if (c.equals(GEOFENCE_DESCRIPTION) || c.contains("." + GEOFENCE_DESCRIPTION)) return true;
            if (c.equals(GEOFENCE_ACCOUNTID) || c.contains("." + GEOFENCE_ACCOUNTID)) return true;
            if (c.equals(GEOMETRY_OBJ) || c.contains("." + GEOMETRY_OBJ)) return true;
            if (c.equals(GEOFENCE_TYPE) || c.contains("." + GEOFENCE_TYPE)) return true;
            if (c.equals(GEOFENCE_BUFFER) || c.contains("." + GEOFENCE_BUFFER)) return true;
        }
        return false;
    }

}
