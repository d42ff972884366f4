package com.weldazo.safemate.provider.alarmdata;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Columns for the {@code alarm_data} table.
 */
public class AlarmDataColumns implements BaseColumns {
    public static final String TABLE_NAME = "alarm_data";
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
     * Alarm id.
     */
    public static final String ALARM_ID = "alarm_id";

    /**
     * If this alarm can be deleted or not
     */
    public static final String DELETEABLE = "deleteable";

    /**
     * The ID of the alert type.
     */
    public static final String TYPE_ID = "type_id";

    /**
     * The datetime alarm has been triggered.
     */
    public static final String UTC = "utc";

    /**
     * The alert subject.
     */
    public static final String SUBJECT = "subject";

    /**
     * The message alarm carries.
     */
    public static final String MESSAGE = "message";

    /**
     * The name of the operator this alarm was meant for.
     */
    public static final String OPERATOR_NAME = "operator_name";

    /**
     * Ids of vehicles this alarm was meant for.
     */
    public static final String VEHICLE_IDS = "vehicle_ids";

    /**
     * Qualified with the table name so ordering by _id stays unambiguous when another table with
     * an _id column is in the query.
     */
    public static final String DEFAULT_ORDER = TABLE_NAME + "." +_ID;

    // @formatter:off
    public static final String[] ALL_COLUMNS = new String[] {
            _ID,
            ALARM_ID,
            DELETEABLE,
            TYPE_ID,
            UTC,
            SUBJECT,
            MESSAGE,
            OPERATOR_NAME,
            VEHICLE_IDS
    };
    // @formatter:on

    public static boolean hasColumns(String[] projection) {
        // A null projection asks for all columns, so it always counts as containing this table's
        // columns.
        if (projection == null) return true;
        for (String c : projection) {
            // Matches a bare name or a table-qualified one such as "alarm_data.utc". _id is not
            // among these checks, so a projection of only _id returns false.
            if (c.equals(ALARM_ID) || c.contains("." + ALARM_ID)) return true;
            // The string is the column name itself. Changing its spelling changes which column
            // every query and write names.
            if (c.equals(DELETEABLE) || c.contains("." + DELETEABLE)) return true;
            if (c.equals(TYPE_ID) || c.contains("." + TYPE_ID)) return true;
            if (c.equals(UTC) || c.contains("." + UTC)) return true;
            if (c.equals(SUBJECT) || c.contains("." + SUBJECT)) return true;
            if (c.equals(MESSAGE) || c.contains("." + MESSAGE)) return true;
            if (c.equals(OPERATOR_NAME) || c.contains("." + OPERATOR_NAME)) return true;
            if (c.equals(VEHICLE_IDS) || c.contains("." + VEHICLE_IDS)) return true;
        }
        return false;
    }

}
