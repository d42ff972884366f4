/*
 * Builds a set of column values for the geofence_names table through chained put calls and sends
 * them as an update to the table's content URI, optionally narrowed by a GeofenceNamesSelection.
 * Each put method writes one column into the inherited mContentValues and returns this, so calls
 * chain. The matching Null method stores an explicit null for that column. Values accumulate until
 * update reads them through values(), so a builder filled once can be used for several updates.
 */
package com.weldazo.safemate.provider.geofencenames;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.weldazo.safemate.provider.base.AbstractContentValues;

/**
 * Content values wrapper for the {@code geofence_names} table.
 */
public class GeofenceNamesContentValues extends AbstractContentValues {
    @Override
    public Uri uri() {
        return GeofenceNamesColumns.CONTENT_URI;
    }



    /**
     * Passing null here has the same effect as putGeofenceIdNull, since ContentValues.put with a
     * null String stores a null entry for the key.
     */
    public GeofenceNamesContentValues putGeofenceId(@Nullable String value) {
        mContentValues.put(GeofenceNamesColumns.GEOFENCE_ID, value);
        return this;
    }

    public GeofenceNamesContentValues putGeofenceIdNull() {
        mContentValues.putNull(GeofenceNamesColumns.GEOFENCE_ID);
        return this;
    }

    public GeofenceNamesContentValues putGeofenceName(@Nullable String value) {
        mContentValues.put(GeofenceNamesColumns.GEOFENCE_NAME, value);
        return this;
    }

    public GeofenceNamesContentValues putGeofenceNameNull() {
        mContentValues.putNull(GeofenceNamesColumns.GEOFENCE_NAME);
        return this;
    }

    public GeofenceNamesContentValues putGeofenceDescription(@Nullable String value) {
        mContentValues.put(GeofenceNamesColumns.GEOFENCE_DESCRIPTION, value);
        return this;
    }

    public GeofenceNamesContentValues putGeofenceDescriptionNull() {
        mContentValues.putNull(GeofenceNamesColumns.GEOFENCE_DESCRIPTION);
        return this;
    }

    /**
     * The account id is stored as an Integer; a null argument likewise stores a null entry.
     */
    public GeofenceNamesContentValues putGeofenceAccountid(@Nullable Integer value) {
        mContentValues.put(GeofenceNamesColumns.GEOFENCE_ACCOUNTID, value);
        return this;
    }

    public GeofenceNamesContentValues putGeofenceAccountidNull() {
        mContentValues.putNull(GeofenceNamesColumns.GEOFENCE_ACCOUNTID);
        return this;
    }

    public GeofenceNamesContentValues putGeometryObj(@Nullable String value) {
        mContentValues.put(GeofenceNamesColumns.GEOMETRY_OBJ, value);
        return this;
    }

    public GeofenceNamesContentValues putGeometryObjNull() {
        mContentValues.putNull(GeofenceNamesColumns.GEOMETRY_OBJ);
        return this;
    }

    public GeofenceNamesContentValues putGeofenceType(@Nullable String value) {
        mContentValues.put(GeofenceNamesColumns.GEOFENCE_TYPE, value);
        return this;
    }

    public GeofenceNamesContentValues putGeofenceTypeNull() {
        mContentValues.putNull(GeofenceNamesColumns.GEOFENCE_TYPE);
        return this;
    }

    public GeofenceNamesContentValues putGeofenceBuffer(@Nullable String value) {
        mContentValues.put(GeofenceNamesColumns.GEOFENCE_BUFFER, value);
        return this;
    }

    public GeofenceNamesContentValues putGeofenceBufferNull() {
        mContentValues.putNull(GeofenceNamesColumns.GEOFENCE_BUFFER);
        return this;
    }

    /**
     * With a null where, both the selection string and its arguments are passed as null, so no
     * filter is sent to the provider. Otherwise sel() and args() come from the same selection
     * object, so placeholders and arguments stay paired. Returns the count of updated rows
     * reported by the provider.
     */
    public int update(ContentResolver contentResolver, @Nullable GeofenceNamesSelection where) {
        return contentResolver.update(uri(), values(), where == null ? null : where.sel(), where == null ? null : where.args());
    }

    /**
     * Same as the resolver overload, fetching the resolver from the context first.
     */
    public int update(Context context, @Nullable GeofenceNamesSelection where) {
        ContentResolver contentResolver = context.getContentResolver();
        return contentResolver.update(uri(), values(), where == null ? null : where.sel(), where == null ? null : where.args());
    }
}
