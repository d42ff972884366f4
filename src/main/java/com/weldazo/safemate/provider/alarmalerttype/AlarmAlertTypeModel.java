package com.weldazo.safemate.provider.alarmalerttype;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weldazo.safemate.provider.base.BaseModel;

/**
 * Model for a row of the {@code alarm_alert_type} table.
 */
public interface AlarmAlertTypeModel extends BaseModel {

    /**
     * The ID of the alert used for the alarm.
     * Can be {@code null}.
     */
    @Nullable
    String getAlertId();

    /**
     * Name of the Alarm.
     * Cannot be {@code null}.
     */
    @NonNull
    String getAlertName();
}
