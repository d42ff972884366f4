package com.weldazo.safemate.provider.alarmdata;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.weldazo.safemate.provider.base.AbstractContentValues;

/**
 * Content values for the {@code alarm_data} table.
 */
public class AlarmDataContentValues extends AbstractContentValues {
    /**
     * Both update overloads send their values to this URI.
     */
    @Override
    public Uri uri() { return AlarmDataColumns.CONTENT_URI; }

    /**
     * Update row(s) using the values stored by this object and the given selection.
     *
     * @param contentResolver The content resolver to use.
     * @param where           The selection to use (can be {@code null}).
     */
    public int update(ContentResolver contentResolver, @Nullable AlarmDataSelection where) {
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
    public int update(Context context, @Nullable AlarmDataSelection where) {
        // Same as the ContentResolver overload, taking the resolver from the context.
        return context.getContentResolver().update(uri(), values(), where == null ? null : where.sel(), where == null ? null : where.args());
    }

    /**
     * Alarm id.
     */
    public AlarmDataContentValues putAlarmId(@Nullable Long value) {
        // A null Long stores an SQL NULL, the same as putAlarmIdNull().
        mContentValues.put(AlarmDataColumns.ALARM_ID, value);
        return this;
    }


    /**
     * Writes an explicit NULL. Leaving the key out instead leaves the column untouched on update.
     * The same holds for every ...Null() method below.
     */
    public AlarmDataContentValues putAlarmIdNull() {
        mContentValues.putNull(AlarmDataColumns.ALARM_ID);
        return this;
    }

    /**
     * If this alarm can be deleted or not
     */
    public AlarmDataContentValues putDeleteable(@Nullable Boolean value) {
        // This is the only Boolean column. A null here stores NULL, which reads back as null
        // rather than false.
        mContentValues.put(AlarmDataColumns.DELETEABLE, value);
        return this;
    }


    public AlarmDataContentValues putDeleteableNull() {
        mContentValues.putNull(AlarmDataColumns.DELETEABLE);
        return this;
    }

    /**
     * The ID of the alert type.
     */
    public AlarmDataContentValues putTypeId(@Nullable Long value) {
        // type_id is stored as a plain Long. Nothing here checks it against the alarm_alert_type
        // table.
        mContentValues.put(AlarmDataColumns.TYPE_ID, value);
        return this;
    }


    public AlarmDataContentValues putTypeIdNull() {
        mContentValues.putNull(AlarmDataColumns.TYPE_ID);
        return this;
    }

    /**
     * The datetime alarm has been triggered.
     */
    public AlarmDataContentValues putUtc(@Nullable Long value) {
        // No unit or range check is applied, so the caller's value is stored exactly as given.
        mContentValues.put(AlarmDataColumns.UTC, value);
        return this;
    }


    public AlarmDataContentValues putUtcNull() {
        mContentValues.putNull(AlarmDataColumns.UTC);
        return this;
    }

    /**
     * The alert subject.
     */
    public AlarmDataContentValues putSubject(@Nullable String value) {
        mContentValues.put(AlarmDataColumns.SUBJECT, value);
        return this;
    }


    public AlarmDataContentValues putSubjectNull() {
        mContentValues.putNull(AlarmDataColumns.SUBJECT);
        return this;
    }

    /**
     * The message alarm carries.
     */
    public AlarmDataContentValues putMessage(@Nullable String value) {
        mContentValues.put(AlarmDataColumns.MESSAGE, value);
        return this;
    }


    public AlarmDataContentValues putMessageNull() {
        mContentValues.putNull(AlarmDataColumns.MESSAGE);
        return this;
    }

    /**
     * The name of the operator this alarm was meant for.
     */
    public AlarmDataContentValues putOperatorName(@Nullable String value) {
        mContentValues.put(AlarmDataColumns.OPERATOR_NAME, value);
        return this;
    }


    public AlarmDataContentValues putOperatorNameNull() {
        mContentValues.putNull(AlarmDataColumns.OPERATOR_NAME);
        return this;
    }

    /**
     * Ids of vehicles this alarm was meant for.
     */
    public AlarmDataContentValues putVehicleIds(@Nullable String value) {
        // vehicle_ids is a single string. Any list of ids must be encoded into it by the caller,
        // and the text filters match on that string.
        mContentValues.put(AlarmDataColumns.VEHICLE_IDS, value);
        return this;
    }


    public AlarmDataContentValues putVehicleIdsNull() {
        mContentValues.putNull(AlarmDataColumns.VEHICLE_IDS);
        return this;
    }

}
