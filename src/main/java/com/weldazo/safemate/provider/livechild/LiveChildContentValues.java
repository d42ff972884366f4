/*
 * Collects typed column values for the live_child table and writes them with a content-resolver
 * update. Each put method stores one value in the inherited ContentValues map and returns this, so
 * calls chain. update then sends that map to the table's URI, limited by an optional
 * LiveChildSelection. Only the columns put before update are part of the write.
 */
package com.weldazo.safemate.provider.livechild;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.weldazo.safemate.provider.base.AbstractContentValues;

/**
 * Content values wrapper for the {@code live_child} table.
 */
public class LiveChildContentValues extends AbstractContentValues {
    /**
     * Fixed to the live_child URI, so every update from this class targets that table.
     */
    @Override
    public Uri uri() {
        return LiveChildColumns.CONTENT_URI;
    }

    /**
     * Returns the row count the resolver reports. A null where sends both selection and args as
     * null, leaving row choice to the provider. Otherwise sel() and args() come from the same
     * selection object, so the placeholders and their values stay paired.
     */
    public int update(ContentResolver contentResolver, @Nullable LiveChildSelection where) {
        return contentResolver.update(uri(), values(), where == null ? null : where.sel(),
                where != null ? where.args() : null);
    }

    /**
     * Behaves like the resolver overload, taking the resolver from the context at call time.
     */
    public int update(Context context, @Nullable LiveChildSelection where) {
        return context.getContentResolver().update(uri(), values(), where == null ? null : where.sel(),
                where != null ? where.args() : null);
    }

    /**
     * Passing null stores a null entry for the key, which is the same write putRouteNull makes.
     */
    public LiveChildContentValues putRoute(@Nullable String value) {
        mContentValues.put(LiveChildColumns.ROUTE, value);
        return this;
    }

    public LiveChildContentValues putRouteNull() {
        mContentValues.putNull(LiveChildColumns.ROUTE);
        return this;
    }

    /**
     * status_time is held as a 64-bit Long; a null argument stores null rather than leaving the
     * column out.
     */
    public LiveChildContentValues putStatusTime(@Nullable Long value) {
        mContentValues.put(LiveChildColumns.STATUS_TIME, value);
        return this;
    }

    public LiveChildContentValues putStatusTimeNull() {
        mContentValues.putNull(LiveChildColumns.STATUS_TIME);
        return this;
    }

    public LiveChildContentValues putName(@Nullable String value) {
        mContentValues.put(LiveChildColumns.NAME, value);
        return this;
    }

    public LiveChildContentValues putNameNull() {
        mContentValues.putNull(LiveChildColumns.NAME);
        return this;
    }

    /**
     * entity_id, child_id, route_type, status and route_status all take a boxed Integer, so a
     * caller can pass null directly or use the matching Null method.
     */
    public LiveChildContentValues putEntityId(@Nullable Integer value) {
        mContentValues.put(LiveChildColumns.ENTITY_ID, value);
        return this;
    }

    public LiveChildContentValues putEntityIdNull() {
        mContentValues.putNull(LiveChildColumns.ENTITY_ID);
        return this;
    }

    public LiveChildContentValues putChildId(@Nullable Integer value) {
        mContentValues.put(LiveChildColumns.CHILD_ID, value);
        return this;
    }

    public LiveChildContentValues putChildIdNull() {
        mContentValues.putNull(LiveChildColumns.CHILD_ID);
        return this;
    }

    public LiveChildContentValues putRouteType(@Nullable Integer value) {
        mContentValues.put(LiveChildColumns.ROUTE_TYPE, value);
        return this;
    }

    public LiveChildContentValues putRouteTypeNull() {
        mContentValues.putNull(LiveChildColumns.ROUTE_TYPE);
        return this;
    }

    public LiveChildContentValues putStatus(@Nullable Integer value) {
        mContentValues.put(LiveChildColumns.STATUS, value);
        return this;
    }

    public LiveChildContentValues putStatusNull() {
        mContentValues.putNull(LiveChildColumns.STATUS);
        return this;
    }

    public LiveChildContentValues putRouteStatus(@Nullable Integer value) {
        mContentValues.put(LiveChildColumns.ROUTE_STATUS, value);
        return this;
    }

    public LiveChildContentValues putRouteStatusNull() {
        mContentValues.putNull(LiveChildColumns.ROUTE_STATUS);
        return this;
    }

    /**
     * planned_eta, geofence_id, actual_start_time and boarding_point are Long values, matching the
     * Long getters in the model.
     */
    public LiveChildContentValues putPlannedEta(@Nullable Long value) {
        mContentValues.put(LiveChildColumns.PLANNED_ETA, value);
        return this;
    }

    public LiveChildContentValues putPlannedEtaNull() {
        mContentValues.putNull(LiveChildColumns.PLANNED_ETA);
        return this;
    }

    public LiveChildContentValues putGeofenceId(@Nullable Long value) {
        mContentValues.put(LiveChildColumns.GEOFENCE_ID, value);
        return this;
    }

    public LiveChildContentValues putGeofenceIdNull() {
        mContentValues.putNull(LiveChildColumns.GEOFENCE_ID);
        return this;
    }

    public LiveChildContentValues putAddress(@Nullable String value) {
        mContentValues.put(LiveChildColumns.ADDRESS, value);
        return this;
    }

    public LiveChildContentValues putAddressNull() {
        mContentValues.putNull(LiveChildColumns.ADDRESS);
        return this;
    }

    public LiveChildContentValues putActualStartTime(@Nullable Long value) {
        mContentValues.put(LiveChildColumns.ACTUAL_START_TIME, value);
        return this;
    }

    public LiveChildContentValues putActualStartTimeNull() {
        mContentValues.putNull(LiveChildColumns.ACTUAL_START_TIME);
        return this;
    }

    /**
     * boarding_point is stored as a Long, not text, unlike address and name.
     */
    public LiveChildContentValues putBoardingPoint(@Nullable Long value) {
        mContentValues.put(LiveChildColumns.BOARDING_POINT, value);
        return this;
    }

    /**
     * Like the other Null methods, this puts the key with a null value, so update sets the column
     * to null instead of skipping it.
     */
    public LiveChildContentValues putBoardingPointNull() {
        mContentValues.putNull(LiveChildColumns.BOARDING_POINT);
        return this;
    }
}
