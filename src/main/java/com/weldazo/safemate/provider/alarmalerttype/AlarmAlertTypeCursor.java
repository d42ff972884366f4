package com.weldazo.safemate.provider.alarmalerttype;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weldazo.safemate.provider.base.AbstractCursor;

/**
 * Cursor wrapper for the {@code alarm_alert_type} table.
 */
public class AlarmAlertTypeCursor extends AbstractCursor implements AlarmAlertTypeModel {
    public AlarmAlertTypeCursor(Cursor cursor) {
        super(cursor);
    }

    /**
     * Primary key for this table.
     */
    public long getId() {
        // _id is required by the model, so a null value throws instead of being returned. The Long
        // is then unboxed into the long result.
        Long res = getLongOrNull(AlarmAlertTypeColumns._ID);
        if (res == null)
            throw new NullPointerException("The value of '_id' in the database was null, which is not allowed according to the model definition");
        return res;
    }

    /**
     * The ID of the alert used for the alarm.
     * Can be {@code null}.
     */
    @Nullable
    public String getAlertId() {
        // alert_id may be null and is returned unchanged.
        String res = getStringOrNull(AlarmAlertTypeColumns.ALERT_ID);
        return res;
    }

    /**
     * Name of the Alarm.
     * Cannot be {@code null}.
     */
    @NonNull
    public String getAlertName() {
        // alert_name is declared non-null, so a null from the database throws here instead of
        // slipping past the @NonNull contract.
        String res = getStringOrNull(AlarmAlertTypeColumns.ALERT_NAME);
        if (res == null)
            throw new NullPointerException("The value of 'alert_name' in the database was null, which is not allowed according to the model definition");
        return res;
    }
}
