package com.weldazo.safemate.provider.geofencenames;

import androidx.annotation.Nullable;

import com.weldazo.safemate.provider.base.BaseModel;

/**
 * Data model for the {@code geofence_names} table.
 */
public interface GeofenceNamesModel extends BaseModel {

    /**
     * Get the {@code geofence_id} value.
     * Can be {@code null}.
     */
    @Nullable
    String getGeofenceId();

    /**
     * Get the {@code geofence_name} value.
     * Can be {@code null}.
     */
    @Nullable
    String getGeofenceName();

    /**
     * Get the {@code geofence_description} value.
     * Can be {@code null}.
     */
    @Nullable
    String getGeofenceDescription();

    /**
     * Get the {@code geofence_accountid} value.
     * Can be {@code null}.
     */
    @Nullable
    Integer getGeofenceAccountid();

    /**
     * Get the {@code geometry_obj} value.
     * Can be {@code null}.
     */
    @Nullable
    String getGeometryObj();

    /**
     * Get the {@code geofence_type} value.
     * Can be {@code null}.
     */
    @Nullable
    String getGeofenceType();

    /**
     * Get the {@code geofence_buffer} value.
     * Can be {@code null}.
     */
    @Nullable
    String getGeofenceBuffer();
}
