package com.weldazo.safemate.provider.livechild;

import androidx.annotation.Nullable;

import com.weldazo.safemate.provider.base.BaseModel;

/**
 * Data model for the {@code live_child} table.
 */
public interface LiveChildModel extends BaseModel {

    /**
     * Get the {@code route} value.
     * Can be {@code null}.
     */
    @Nullable
    String getRoute();

    /**
     * Get the {@code status_time} value.
     * Can be {@code null}.
     */
    @Nullable
    Long getStatusTime();

    /**
     * Get the {@code name} value.
     * Can be {@code null}.
     */
    @Nullable
    String getName();

    /**
     * Get the {@code entity_id} value.
     * Can be {@code null}.
     */
    @Nullable
    Integer getEntityId();

    /**
     * Get the {@code child_id} value.
     * Can be {@code null}.
     */
    @Nullable
    Integer getChildId();

    /**
     * Get the {@code route_type} value.
     * Can be {@code null}.
     */
    @Nullable
    Integer getRouteType();

    /**
     * Get the {@code status} value.
     * Can be {@code null}.
     */
    @Nullable
    Integer getStatus();

    /**
     * Get the {@code route_status} value.
     * Can be {@code null}.
     */
    @Nullable
    Integer getRouteStatus();

    /**
     * Get the {@code planned_eta} value.
     * Can be {@code null}.
     */
    @Nullable
    Long getPlannedEta();

    /**
     * Get the {@code geofence_id} value.
     * Can be {@code null}.
     */
    @Nullable
    Long getGeofenceId();

    /**
     * Get the {@code address} value.
     * Can be {@code null}.
     */
    @Nullable
    String getAddress();

    /**
     * Get the {@code actual_start_time} value.
     * Can be {@code null}.
     */
    @Nullable
    Long getActualStartTime();

    /**
     * Get the {@code boarding_point} value.
     * Can be {@code null}.
     */
    @Nullable
    Long getBoardingPoint();
}
