package com.weldazo.safemate.provider.geofencenames;

import android.database.Cursor;

import androidx.annotation.Nullable;

import com.weldazo.safemate.provider.base.AbstractCursor;

/**
 * Cursor wrapper for the {@code geofence_names} table.
 */
public class GeofenceNamesCursor extends AbstractCursor implements GeofenceNamesModel {
    /**
     * Each getter below reads the current row of the wrapped cursor by column name.
     */
    public GeofenceNamesCursor(Cursor cursor) {
        super(cursor);
    }

    /**
     * Primary key.
     */
    public long getId() {
        Long res = getLongOrNull(GeofenceNamesColumns._ID);
        // _id is the primary key and must not be null. A null value throws here instead of turning
        // into 0.
        if (res == null)
            throw new NullPointerException("The value of '_id' in the database was null, which is not allowed according to the model definition");
        return res;
    }

    /**
     * Get the {@code geofence_id} value.
     * Can be {@code null}.
     */
    @Nullable
    public String getGeofenceId() {
        // Nullable columns come back as null, not as an empty string, so callers must null-check.
        String res = getStringOrNull(GeofenceNamesColumns.GEOFENCE_ID);
        return res;
    }

    /**
     * Get the {@code geofence_name} value.
     * Can be {@code null}.
     */
    @Nullable
    public String getGeofenceName() {
        String res = getStringOrNull(GeofenceNamesColumns.GEOFENCE_NAME);
        return res;
    }

    /**
     * Get the {@code geofence_description} value.
     * Can be {@code null}.
     */
    @Nullable
    public String getGeofenceDescription() {
        String res = getStringOrNull(GeofenceNamesColumns.GEOFENCE_DESCRIPTION);
        return res;
    }

    /**
     * Get the {@code geofence_accountid} value.
     * Can be {@code null}.
     */
    @Nullable
    public Integer getGeofenceAccountid() {
        // Boxed so that a NULL account id stays distinct from 0.
        Integer res = getIntegerOrNull(GeofenceNamesColumns.GEOFENCE_ACCOUNTID);
        return res;
    }

    /**
     * Get the {@code geometry_obj} value.
     * Can be {@code null}.
     */
    @Nullable
    public String getGeometryObj() {
        String res = getStringOrNull(GeofenceNamesColumns.GEOMETRY_OBJ);
        return res;
    }

    /**
     * Get the {@code geofence_type} value.
     * Can be {@code null}.
     */
    @Nullable
    public String getGeofenceType() {
        String res = getStringOrNull(GeofenceNamesColumns.GEOFENCE_TYPE);
        return res;
    }

    /**
     * Get the {@code geofence_buffer} value.
     * Can be {@code null}.
     */
    @Nullable
    public String getGeofenceBuffer() {
        String res = getStringOrNull(GeofenceNamesColumns.GEOFENCE_BUFFER);
        return res;
    }
}
