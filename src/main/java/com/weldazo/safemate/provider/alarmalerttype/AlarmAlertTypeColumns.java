package com.weldazo.safemate.provider.alarmalerttype;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Columns for the {@code alarm_alert_type} table.
 */
public class AlarmAlertTypeColumns implements BaseColumns {
    public static final String TABLE_NAME = "alarm_alert_type";
    /**
     * Every selection and content-values class for this table addresses rows through this URI, so
     * changing it moves all reads and writes at once.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://com.weldazo.intouch.provider/" + TABLE_NAME);

    /**
     * Primary key for this table.
     */
    public static final String _ID = BaseColumns._ID;

    /**
     * The ID of the alert used for the alarm.
     */
    public static final String ALERT_ID = "alert_id";

    /**
     * Name of the Alarm.
     */
    public static final String ALERT_NAME = "alert_name";

    /**
     * Qualified with the table name so ordering by _id stays unambiguous when another table with
     * an _id column is in the query.
     */
    public static final String DEFAULT_ORDER = TABLE_NAME + "." +_ID;

    // @formatter:off
    public static final String[] ALL_COLUMNS = new String[] {
            _ID,
            ALERT_ID,
            ALERT_NAME
    };
    // @formatter:on

    public static boolean hasColumns(String[] projection) {
        // A null projection asks for all columns, so it always counts as containing this table's
        // columns.
        if (projection == null) return true;
        for (String c : projection) {
            // Matches a bare name or a table-qualified one such as "alarm_alert_type.alert_id".
            // _id is not checked, so a projection of only _id returns false.
            if (c.equals(ALERT_ID) || c.contains("." + ALERT_ID)) return true;
            if (c.equals(ALERT_NAME) || c.contains("." + ALERT_NAME)) return true;
        }
        return false;
    }

}
