package com.weldazo.safemate.provider.livechild;

import android.database.Cursor;

import androidx.annotation.Nullable;

import com.weldazo.safemate.provider.base.AbstractCursor;

/**
 * Cursor wrapper for the {@code live_child} table.
 */
public class LiveChildCursor extends AbstractCursor implements LiveChildModel {
    /**
     * Wraps the given cursor; the getters below read columns by name from whatever row it is
     * positioned on.
     */
    public LiveChildCursor(Cursor cursor) {
        super(cursor);
    }

    /**
     * Primary key.
     */
    @Override
    public long getId() {
        // _id is the only column not allowed to be NULL. A NULL here throws NullPointerException
        // with a message naming the column, instead of returning a default such as 0.
        Long res = getLongOrNull(LiveChildColumns._ID);
        if (res == null)
            throw new NullPointerException("The value of '_id' in the database was null, which is not allowed according to the model definition");
        // Unboxes to long; reached only with a non-null value.
        return res;
    }

    /**
     * Get the {@code route} value.
     * Can be {@code null}.
     */
    @Override
    @Nullable
    public String getRoute() {
        String res = getStringOrNull(LiveChildColumns.ROUTE);
        return res;
    }

    /**
     * Get the {@code status_time} value.
     * Can be {@code null}.
     */
    @Override
    @Nullable
    public Long getStatusTime() {
        Long res = getLongOrNull(LiveChildColumns.STATUS_TIME);
        return res;
    }

    /**
     * Get the {@code name} value.
     * Can be {@code null}.
     */
    @Override
    @Nullable
    public String getName() {
        String res = getStringOrNull(LiveChildColumns.NAME);
        return res;
    }

    /**
     * Get the {@code entity_id} value.
     * Can be {@code null}.
     */
    @Override
    @Nullable
    public Integer getEntityId() {
        // Integer columns are read as Integer and the time and id columns as Long, so a changed
        // column type must be changed here, in LiveChildContentValues and in LiveChildModel
        // together.
        Integer res = getIntegerOrNull(LiveChildColumns.ENTITY_ID);
        return res;
    }

    /**
     * Get the {@code child_id} value.
     * Can be {@code null}.
     */
    @Override
    @Nullable
    public Integer getChildId() {
        Integer res = getIntegerOrNull(LiveChildColumns.CHILD_ID);
        return res;
    }

    /**
     * Get the {@code route_type} value.
     * Can be {@code null}.
     */
    @Override
    @Nullable
    public Integer getRouteType() {
        Integer res = getIntegerOrNull(LiveChildColumns.ROUTE_TYPE);
        return res;
    }

    /**
     * Get the {@code status} value.
     * Can be {@code null}.
     */
    @Override
    @Nullable
    public Integer getStatus() {
        Integer res = getIntegerOrNull(LiveChildColumns.STATUS);
        return res;
    }

    /**
     * Get the {@code route_status} value.
     * Can be {@code null}.
     */
    @Override
    @Nullable
    public Integer getRouteStatus() {
        Integer res = getIntegerOrNull(LiveChildColumns.ROUTE_STATUS);
        return res;
    }

    /**
     * Get the {@code planned_eta} value.
     * Can be {@code null}.
     */
    @Override
    @Nullable
    public Long getPlannedEta() {
        Long res = getLongOrNull(LiveChildColumns.PLANNED_ETA);
        return res;
    }

    /**
     * Get the {@code geofence_id} value.
     * Can be {@code null}.
     */
    @Override
    @Nullable
    public Long getGeofenceId() {
        Long res = getLongOrNull(LiveChildColumns.GEOFENCE_ID);
        return res;
    }

    /**
     * Get the {@code address} value.
     * Can be {@code null}.
     */
    @Override
    @Nullable
    public String getAddress() {
        String res = getStringOrNull(LiveChildColumns.ADDRESS);
        return res;
    }

    /**
     * Get the {@code actual_start_time} value.
     * Can be {@code null}.
     */
    @Override
    @Nullable
    public Long getActualStartTime() {
        Long res = getLongOrNull(LiveChildColumns.ACTUAL_START_TIME);
        return res;
    }

    /**
     * Get the {@code boarding_point} value.
     * Can be {@code null}.
     */
    @Override
    @Nullable
    public Long getBoardingPoint() {
        Long res = getLongOrNull(LiveChildColumns.BOARDING_POINT);
        return res;
    }
}
