/*
 * Names the car_documents table and its columns for the content provider classes in this package,
 * along with the provider URI, the default sort order and the full projection. hasColumns tells
 * whether a query projection touches any column of this table other than _id. Column names may
 * appear bare or prefixed with a table name or alias, so matching accepts both forms.
 */
package com.weldazo.safemate.provider.cardocuments;

import android.net.Uri;
import android.provider.BaseColumns;

public class CarDocumentsColumns implements BaseColumns {
    public static final String TABLE_NAME = "car_documents";
    /**
     * The table name is appended as the path after the provider authority, so this URI addresses
     * the whole table rather than a single row.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://com.weldazo.intouch.provider/" + TABLE_NAME);

    /**
     * Primary key.
     */
    public static final String _ID = BaseColumns._ID;

    public static final String VEHICLE_ID = "vehicle_id";

    public static final String DL_NUMBER = "dl_number";

    public static final String DL_PIC = "dl_pic";

    public static final String RC_NUMBER = "rc_number";

    public static final String RC_PIC = "rc_pic";

    public static final String POLLUTION_VALID_TILL = "pollution_valid_till";

    public static final String POLLUTION_PIC = "pollution_pic";

    public static final String SERVICE_VALID_TILL = "service_valid_till";

    public static final String DL_VALID_TILL = "dl_valid_till";

    public static final String IP_VALID_TILL = "ip_valid_till";

    public static final String SERVICE_PIC = "service_pic";

    public static final String IP_NUMBER = "ip_number";

    public static final String IP_PIC = "ip_pic";

    /**
     * The table name qualifies _id ("car_documents._id") so that the sort key stays unambiguous if
     * another table with its own _id column is joined into the query.
     */
    public static final String DEFAULT_ORDER = TABLE_NAME + "." +_ID;

    @SuppressWarnings("unused")
    public static final String[] ALL_COLUMNS = new String[] {
            _ID,
            VEHICLE_ID,
            DL_NUMBER,
            DL_PIC,
            RC_NUMBER,
            RC_PIC,
            POLLUTION_VALID_TILL,
            POLLUTION_PIC,
            SERVICE_VALID_TILL,
            DL_VALID_TILL,
            IP_VALID_TILL,
            SERVICE_PIC,
            IP_NUMBER,
            IP_PIC
    };

    /**
     * A null projection means all columns, so it counts as a match. Otherwise each entry matches a
     * column either exactly or as a qualified name: {"car_documents.dl_pic"} contains ".dl_pic"
     * and returns true. _id is not tested, so {"_id"} falls through the loop and returns false.
     */
    public static boolean hasColumns(String[] projection) {
        if (projection == null) return true;
        for (String c : projection) {
            if (c.equals(VEHICLE_ID) || c.contains("." + VEHICLE_ID)) return true;
            if (c.equals(DL_NUMBER) || c.contains("." + DL_NUMBER)) return true;
            if (c.equals(DL_PIC) || c.contains("." + DL_PIC)) return true;
            if (c.equals(RC_NUMBER) || c.contains("." + RC_NUMBER)) return true;
            if (c.equals(RC_PIC) || c.contains("." + RC_PIC)) return true;
            if (c.equals(POLLUTION_VALID_TILL) || c.contains("." + POLLUTION_VALID_TILL)) return true;
            if (c.equals(POLLUTION_PIC) || c.contains("." + POLLUTION_PIC)) return true;
            if (c.equals(SERVICE_VALID_TILL) || c.contains("." + SERVICE_VALID_TILL)) return true;
            if (c.equals(DL_VALID_TILL) || c.contains("." + DL_VALID_TILL)) return true;
            if (c.equals(IP_VALID_TILL) || c.contains("." + IP_VALID_TILL)) return true;
            if (c.equals(SERVICE_PIC) || c.contains("." + SERVICE_PIC)) return true;
            if (c.equals(IP_NUMBER) || c.contains("." + IP_NUMBER)) return true;
            if (c.equals(IP_PIC) || c.contains("." + IP_PIC)) return true;
        }
        // Reached only for a non-null projection in which no entry names any of the thirteen
        // non-key columns, including an empty array.
        return false;
    }

}
