package com.weldazo.safemate.provider.alarmalerttype;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.weldazo.safemate.provider.base.AbstractSelection;

/**
 * Selection builder for the {@code alarm_alert_type} table.
 */
public class AlarmAlertTypeSelection extends AbstractSelection<AlarmAlertTypeSelection> {
    @Override
    protected Uri baseUri() {
        // The table URI this selection is built against.
        return AlarmAlertTypeColumns.CONTENT_URI;
    }

    /**
     * Query the given content resolver using this selection.
     *
     * @param contentResolver The content resolver to query.
     * @param projection      A list of which columns to return. Passing null will return all columns, which is inefficient.
     * @return A {@code AlarmAlertTypeCursor} object, which is positioned before the first entry, or null.
     */
    public AlarmAlertTypeCursor query(ContentResolver contentResolver, String[] projection) {
        // The caller owns the returned cursor and must close it. Every condition and order added
        // to this object so far goes into the query.
        Cursor cursor = contentResolver.query(uri(), projection, sel(), args(), order());
        // ContentResolver.query can return null, for example when no provider answers the URI.
        // That null is passed on instead of being wrapped.
        if (cursor == null) return null;
        return new AlarmAlertTypeCursor(cursor);
    }

    /**
     * Equivalent of calling {@code query(contentResolver, null)}.
     */
    public AlarmAlertTypeCursor query(ContentResolver contentResolver) {
        // A null projection returns every column.
        return query(contentResolver, null);
    }

    /**
     * Query the given content resolver using this selection.
     *
     * @param context         The context to use for the query.
     * @param projection      A list of which columns to return. Passing null will return all columns, which is inefficient.
     * @return A {@code AlarmAlertTypeCursor} object, which is positioned before the first entry, or null.
     */
    public AlarmAlertTypeCursor query(Context context, String[] projection) {
        Cursor cursor = context.getContentResolver().query(uri(), projection, sel(), args(), order());
        if (cursor == null) return null;
        return new AlarmAlertTypeCursor(cursor);
    }

    /**
     * Equivalent of calling {@code query(context, null)}.
     */
    public AlarmAlertTypeCursor query(Context context) {
        return query(context, null);
    }


    /**
     * The ID of the alert used for the alarm.
     * Can be {@code null}.
     */
    public AlarmAlertTypeSelection alertId(String... value) {
        // Each builder method changes this object and returns it. Calls therefore chain, and a
        // reused selection keeps every condition added earlier.
        addEquals(AlarmAlertTypeColumns.ALERT_ID, value);
        return this;
    }

    public AlarmAlertTypeSelection alertIdNot(String... value) {
        addNotEquals(AlarmAlertTypeColumns.ALERT_ID, value);
        return this;
    }

    /**
     * The Like, Contains, StartsWith and EndsWith variants differ only in which base-class helper
     * they call.
     */
    public AlarmAlertTypeSelection alertIdLike(String... value) {
        addLike(AlarmAlertTypeColumns.ALERT_ID, value);
        return this;
    }

    public AlarmAlertTypeSelection alertIdContains(String... value) {
        addContains(AlarmAlertTypeColumns.ALERT_ID, value);
        return this;
    }

    public AlarmAlertTypeSelection alertIdStartsWith(String... value) {
        addStartsWith(AlarmAlertTypeColumns.ALERT_ID, value);
        return this;
    }

    public AlarmAlertTypeSelection alertIdEndsWith(String... value) {
        addEndsWith(AlarmAlertTypeColumns.ALERT_ID, value);
        return this;
    }


    /**
     * Name of the Alarm.
     * Cannot be {@code null}.
     */
    public AlarmAlertTypeSelection alertName(String... value) {
        addEquals(AlarmAlertTypeColumns.ALERT_NAME, value);
        return this;
    }

    public AlarmAlertTypeSelection alertNameNot(String... value) {
        addNotEquals(AlarmAlertTypeColumns.ALERT_NAME, value);
        return this;
    }

    public AlarmAlertTypeSelection alertNameLike(String... value) {
        addLike(AlarmAlertTypeColumns.ALERT_NAME, value);
        return this;
    }

    public AlarmAlertTypeSelection alertNameContains(String... value) {
        addContains(AlarmAlertTypeColumns.ALERT_NAME, value);
        return this;
    }

    public AlarmAlertTypeSelection alertNameStartsWith(String... value) {
        addStartsWith(AlarmAlertTypeColumns.ALERT_NAME, value);
        return this;
    }

    public AlarmAlertTypeSelection alertNameEndsWith(String... value) {
        addEndsWith(AlarmAlertTypeColumns.ALERT_NAME, value);
        return this;
    }


    public AlarmAlertTypeSelection orderById(boolean desc) {
        // Only the id column is qualified with the table name, because _id is the name most likely
        // to clash in a join.
        orderBy(AlarmAlertTypeColumns.TABLE_NAME + "." + AlarmAlertTypeColumns._ID, desc);
        return this;
    }

    public AlarmAlertTypeSelection orderById() {
        // Ascending is the default.
        return orderById(false);
    }

    public AlarmAlertTypeSelection id(long... value) {
        // The primitive longs go through toObjectArray before reaching addEquals.
        addEquals(AlarmAlertTypeColumns.TABLE_NAME + "." + AlarmAlertTypeColumns._ID, toObjectArray(value));
        return this;
    }

    public AlarmAlertTypeSelection idNot(long... value) {
        addNotEquals(AlarmAlertTypeColumns.TABLE_NAME + "." + AlarmAlertTypeColumns._ID, toObjectArray(value));
        return this;
    }

    public AlarmAlertTypeSelection orderByAlertId(boolean desc) {
        orderBy(AlarmAlertTypeColumns.ALERT_ID, desc);
        return this;
    }

    public AlarmAlertTypeSelection orderByAlertId() {
        // Same as orderByAlertId(false).
        orderBy(AlarmAlertTypeColumns.ALERT_ID, false);
        return this;
    }

    public AlarmAlertTypeSelection orderByAlertName(boolean desc) {
        orderBy(AlarmAlertTypeColumns.ALERT_NAME, desc);
        return this;
    }

    public AlarmAlertTypeSelection orderByAlertName() {
        orderBy(AlarmAlertTypeColumns.ALERT_NAME, false);
        return this;
    }
}
