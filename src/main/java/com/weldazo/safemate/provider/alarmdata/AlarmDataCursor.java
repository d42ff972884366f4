package com.weldazo.safemate.provider.alarmdata;

import android.database.Cursor;

import androidx.annotation.Nullable;

import com.weldazo.safemate.provider.base.AbstractCursor;

/**
 * Cursor wrapper for the {@code alarm_data} table.
 */
public class AlarmDataCursor extends AbstractCursor implements AlarmDataModel {
    public AlarmDataCursor(Cursor cursor) {
        super(cursor);
    }

    /**
     * Primary key for this table.
     */
    public long getId() {
        // _id is required by the model, so a null value throws instead of being returned. The Long
        // is then unboxed into the long result.
        Long res = getLongOrNull(AlarmDataColumns._ID);
        if (res == null)
            throw new NullPointerException("The value of '_id' in the database was null, which is not allowed according to the model definition");
        return res;
    }

    /**
     * Alarm id.
     * Can be {@code null}.
     */
    @Nullable
    public Long getAlarmId() {
        // Every column except _id is nullable in the model. These getters therefore return null
        // unchanged instead of throwing.
        Long res = getLongOrNull(AlarmDataColumns.ALARM_ID);
        return res;
    }

    /**
     * If this alarm can be deleted or not
     * Can be {@code null}.
     */
    @Nullable
    public Boolean getDeleteable() {
        // Read through getBooleanOrNull so a NULL deleteable stays null rather than becoming
        // false. Callers must null-check before unboxing.
        Boolean res = getBooleanOrNull(AlarmDataColumns.DELETEABLE);
        return res;
    }

    /**
     * The ID of the alert type.
     * Can be {@code null}.
     */
    @Nullable
    public Long getTypeId() {
        Long res = getLongOrNull(AlarmDataColumns.TYPE_ID);
        return res;
    }

    /**
     * The datetime alarm has been triggered.
     * Can be {@code null}.
     */
    @Nullable
    public Long getUtc() {
        // Returned as the stored Long, with no unit conversion.
        Long res = getLongOrNull(AlarmDataColumns.UTC);
        return res;
    }

    /**
     * The alert subject.
     * Can be {@code null}.
     */
    @Nullable
    public String getSubject() {
        String res = getStringOrNull(AlarmDataColumns.SUBJECT);
        return res;
    }

    /**
     * The message alarm carries.
     * Can be {@code null}.
     */
    @Nullable
    public String getMessage() {
        String res = getStringOrNull(AlarmDataColumns.MESSAGE);
        return res;
    }

    /**
     * The name of the operator this alarm was meant for.
     * Can be {@code null}.
     */
    @Nullable
    public String getOperatorName() {
        String res = getStringOrNull(AlarmDataColumns.OPERATOR_NAME);
        return res;
    }

    /**
     * Ids of vehicles this alarm was meant for.
     * Can be {@code null}.
     */
    @Nullable
    public String getVehicleIds() {
        // Returned as the raw stored text, in the form putVehicleIds wrote it.
        String res = getStringOrNull(AlarmDataColumns.VEHICLE_IDS);
        return res;
    }
}
