package com.weldazo.safemate.provider.alarmalerttype;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weldazo.safemate.provider.base.AbstractContentValues;

/**
 * Content values for the {@code alarm_alert_type} table.
 */
public class AlarmAlertTypeContentValues extends AbstractContentValues {
    /**
     * Both update overloads send their values to this URI.
     */
    @Override
    public Uri uri() { return AlarmAlertTypeColumns.CONTENT_URI; }

    /**
     * Update row(s) using the values stored by this object and the given selection.
     *
     * @param contentResolver The content resolver to use.
     * @param where           The selection to use (can be {@code null}).
     */
    public int update(ContentResolver contentResolver, @Nullable AlarmAlertTypeSelection where) {
        // With a null where, both the clause and its args are null, so the provider receives no
        // filter at all. The returned count is whatever the provider reports.
        return contentResolver.update(uri(), values(), where == null ? null : where.sel(), where == null ? null : where.args());
    }

    /**
     * Update row(s) using the values stored by this object and the given selection.
     *
     * @param context The context to use.
     * @param where   The selection to use (can be {@code null}).
     */
    public int update(Context context, @Nullable AlarmAlertTypeSelection where) {
        // Same as the ContentResolver overload, taking the resolver from the context.
        return context.getContentResolver().update(uri(), values(), where == null ? null : where.sel(), where == null ? null : where.args());
    }

    /**
     * The ID of the alert used for the alarm.
     */
    public AlarmAlertTypeContentValues putAlertId(@Nullable String value) {
        // Passing null here stores an SQL NULL, the same as putAlertIdNull().
        mContentValues.put(AlarmAlertTypeColumns.ALERT_ID, value);
        return this;
    }


    public AlarmAlertTypeContentValues putAlertIdNull() {
        // Writes an explicit NULL. Leaving the key out instead leaves the column untouched on
        // update.
        mContentValues.putNull(AlarmAlertTypeColumns.ALERT_ID);
        return this;
    }

    /**
     * Name of the Alarm.
     */
    public AlarmAlertTypeContentValues putAlertName(@NonNull String value) {
        // @NonNull is only an annotation and is not enforced at run time, so this check fails fast
        // here instead of at the database.
        if (value == null) {
            throw new IllegalArgumentException("alertName must not be null");
        }
        mContentValues.put(AlarmAlertTypeColumns.ALERT_NAME, value);
        return this;
    }


}
