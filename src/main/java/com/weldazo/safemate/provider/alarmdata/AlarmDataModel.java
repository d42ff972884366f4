package com.weldazo.safemate.provider.alarmdata;

import androidx.annotation.Nullable;

import com.weldazo.safemate.provider.base.BaseModel;

/**
 * Model for a row of the {@code alarm_data} table.
 */
public interface AlarmDataModel extends BaseModel {

    /**
     * Alarm id.
     * Can be {@code null}.
     */
    @Nullable
    Long getAlarmId();

    /**
     * If this alarm can be deleted or not
     * Can be {@code null}.
     */
    @Nullable
    Boolean getDeleteable();

    /**
     * The ID of the alert type.
     * Can be {@code null}.
     */
    @Nullable
    Long getTypeId();

    /**
     * The datetime alarm has been triggered.
     * Can be {@code null}.
     */
    @Nullable
    Long getUtc();

    /**
     * The alert subject.
     * Can be {@code null}.
     */
    @Nullable
    String getSubject();

    /**
     * The message alarm carries.
     * Can be {@code null}.
     */
    @Nullable
    String getMessage();

    /**
     * The name of the operator this alarm was meant for.
     * Can be {@code null}.
     */
    @Nullable
    String getOperatorName();

    /**
     * Ids of vehicles this alarm was meant for.
     * Can be {@code null}.
     */
    @Nullable
    String getVehicleIds();
}
