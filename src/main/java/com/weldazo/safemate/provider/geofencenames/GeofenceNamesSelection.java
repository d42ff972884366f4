/*
 * Accumulates filter conditions and a sort order for the geofence_names table, then runs them as a
 * content resolver query and wraps the result in a GeofenceNamesCursor. Each column gets a family
 * of chained methods: equality and inequality for every column, Like, Contains, StartsWith and
 * EndsWith for the text columns, Gt, GtEq, Lt and LtEq for the account id, and orderBy variants.
 * Conditions, their arguments and the ordering live in inherited AbstractSelection state, which
 * query reads back through sel(), args() and order(). Conditions must therefore be added before
 * query is called. Every builder method returns this so calls can chain.
 */
package com.weldazo.safemate.provider.geofencenames;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.weldazo.safemate.provider.base.AbstractSelection;

/**
 * Selection for the {@code geofence_names} table.
 */
public class GeofenceNamesSelection extends AbstractSelection<GeofenceNamesSelection> {
    /**
     * Points the inherited selection logic at the geofence_names content URI.
     */
    @Override
    protected Uri baseUri() {
        return GeofenceNamesColumns.CONTENT_URI;
    }

    /**
     * Query the given content resolver using this selection.
     *
     * @param contentResolver The content resolver to query.
     * @param projection      A list of which columns to return. Passing null will return all columns, which is inefficient.
     * @return A {@code GeofenceNamesCursor} object, which is positioned before the first entry, or null.
     */
    public GeofenceNamesCursor query(ContentResolver contentResolver, String[] projection) {
        // The selection text, its bound arguments and the sort order all come from the state built
        // up by the chained calls; a null projection asks for every column.
        Cursor cursor = contentResolver.query(uri(), projection, sel(), args(), order());
        // ContentResolver.query may return null, and that null is handed back as is rather than
        // wrapped, so callers must check the result before reading rows.
        if (cursor == null) return null;
        return new GeofenceNamesCursor(cursor);
    }

    /**
     * Equivalent of calling {@code query(contentResolver, null)}.
     * <p>
     * Query the given content resolver using this selection.
     *
     * @param contentResolver The content resolver to query.
     * @return A {@code GeofenceNamesCursor} object, which is positioned before the first entry, or null.
     */
    public GeofenceNamesCursor query(ContentResolver contentResolver) {
        // Delegates with a null projection, so every column is returned.
        return query(contentResolver, null);
    }


    /**
     * Query the given content resolver using this selection.
     *
     * @param context    The context to use for the query.
     * @param projection A list of which columns to return. Passing null will return all columns, which is inefficient.
     * @return A {@code GeofenceNamesCursor} object, which is positioned before the first entry, or null.
     */
    public GeofenceNamesCursor query(Context context, String[] projection) {
        // Mirrors the resolver overload but obtains the resolver from the context; the null check
        // and wrapping are repeated here instead of delegated.
        Cursor cursor = context.getContentResolver().query(uri(), projection, sel(), args(), order());
        if (cursor == null) return null;
        return new GeofenceNamesCursor(cursor);
    }

    /**
     * Equivalent of calling {@code query(context, null)}.
     * <p>
     * Query the given content resolver using this selection.
     *
     * @param context The context to use for the query.
     * @return A {@code GeofenceNamesCursor} object, which is positioned before the first entry, or null.
     */
    public GeofenceNamesCursor query(Context context) {
        // Delegates with a null projection, returning every column.
        return query(context, null);
    }


    /**
     * The id column is qualified as geofence_names._id, unlike the other columns, which keeps it
     * unambiguous when another table in the query also has an _id. The primitive long varargs pass
     * through toObjectArray before reaching addEquals.
     */
    public GeofenceNamesSelection id(long... value) {
        addEquals(GeofenceNamesColumns.TABLE_NAME + "." + GeofenceNamesColumns._ID, toObjectArray(value));
        return this;
    }

    /**
     * Uses the same qualified column as id, recorded as a not-equals condition.
     */
    public GeofenceNamesSelection idNot(long... value) {
        addNotEquals(GeofenceNamesColumns.TABLE_NAME + "." + GeofenceNamesColumns._ID, toObjectArray(value));
        return this;
    }

    /**
     * Sorts on the qualified id; desc true gives descending order and false gives ascending.
     */
    public GeofenceNamesSelection orderById(boolean desc) {
        orderBy(GeofenceNamesColumns.TABLE_NAME + "." + GeofenceNamesColumns._ID, desc);
        return this;
    }

    /**
     * Ascending by primary key, the same column DEFAULT_ORDER names.
     */
    public GeofenceNamesSelection orderById() {
        return orderById(false);
    }

    /**
     * Several values may be passed in one call; addEquals in the base class decides how they
     * combine.
     */
    public GeofenceNamesSelection geofenceId(String... value) {
        addEquals(GeofenceNamesColumns.GEOFENCE_ID, value);
        return this;
    }

    public GeofenceNamesSelection geofenceIdNot(String... value) {
        addNotEquals(GeofenceNamesColumns.GEOFENCE_ID, value);
        return this;
    }

    /**
     * Takes a pattern for addLike; the Contains, StartsWith and EndsWith variants below pass plain
     * text to their own base methods instead.
     */
    public GeofenceNamesSelection geofenceIdLike(String... value) {
        addLike(GeofenceNamesColumns.GEOFENCE_ID, value);
        return this;
    }

    public GeofenceNamesSelection geofenceIdContains(String... value) {
        addContains(GeofenceNamesColumns.GEOFENCE_ID, value);
        return this;
    }

    public GeofenceNamesSelection geofenceIdStartsWith(String... value) {
        addStartsWith(GeofenceNamesColumns.GEOFENCE_ID, value);
        return this;
    }

    public GeofenceNamesSelection geofenceIdEndsWith(String... value) {
        addEndsWith(GeofenceNamesColumns.GEOFENCE_ID, value);
        return this;
    }

    public GeofenceNamesSelection orderByGeofenceId(boolean desc) {
        orderBy(GeofenceNamesColumns.GEOFENCE_ID, desc);
        return this;
    }

    /**
     * Equivalent to orderByGeofenceId(false), but calls orderBy directly rather than delegating as
     * orderById does.
     */
    public GeofenceNamesSelection orderByGeofenceId() {
        orderBy(GeofenceNamesColumns.GEOFENCE_ID, false);
        return this;
    }

    /**
     * Unlike id, this and the other column filters use the bare column name without the table
     * prefix.
     */
    public GeofenceNamesSelection geofenceName(String... value) {
        addEquals(GeofenceNamesColumns.GEOFENCE_NAME, value);
        return this;
    }

    public GeofenceNamesSelection geofenceNameNot(String... value) {
        addNotEquals(GeofenceNamesColumns.GEOFENCE_NAME, value);
        return this;
    }

    public GeofenceNamesSelection geofenceNameLike(String... value) {
        addLike(GeofenceNamesColumns.GEOFENCE_NAME, value);
        return this;
    }

    public GeofenceNamesSelection geofenceNameContains(String... value) {
        addContains(GeofenceNamesColumns.GEOFENCE_NAME, value);
        return this;
    }

    public GeofenceNamesSelection geofenceNameStartsWith(String... value) {
        addStartsWith(GeofenceNamesColumns.GEOFENCE_NAME, value);
        return this;
    }

    public GeofenceNamesSelection geofenceNameEndsWith(String... value) {
        addEndsWith(GeofenceNamesColumns.GEOFENCE_NAME, value);
        return this;
    }

    public GeofenceNamesSelection orderByGeofenceName(boolean desc) {
        orderBy(GeofenceNamesColumns.GEOFENCE_NAME, desc);
        return this;
    }

    public GeofenceNamesSelection orderByGeofenceName() {
        orderBy(GeofenceNamesColumns.GEOFENCE_NAME, false);
        return this;
    }

    /**
     * The description filters mirror the name filters one for one.
     */
    public GeofenceNamesSelection geofenceDescription(String... value) {
        addEquals(GeofenceNamesColumns.GEOFENCE_DESCRIPTION, value);
        return this;
    }

    public GeofenceNamesSelection geofenceDescriptionNot(String... value) {
        addNotEquals(GeofenceNamesColumns.GEOFENCE_DESCRIPTION, value);
        return this;
    }

    public GeofenceNamesSelection geofenceDescriptionLike(String... value) {
        addLike(GeofenceNamesColumns.GEOFENCE_DESCRIPTION, value);
        return this;
    }

    public GeofenceNamesSelection geofenceDescriptionContains(String... value) {
        addContains(GeofenceNamesColumns.GEOFENCE_DESCRIPTION, value);
        return this;
    }

    public GeofenceNamesSelection geofenceDescriptionStartsWith(String... value) {
        addStartsWith(GeofenceNamesColumns.GEOFENCE_DESCRIPTION, value);
        return this;
    }

    public GeofenceNamesSelection geofenceDescriptionEndsWith(String... value) {
        addEndsWith(GeofenceNamesColumns.GEOFENCE_DESCRIPTION, value);
        return this;
    }

    public GeofenceNamesSelection orderByGeofenceDescription(boolean desc) {
        orderBy(GeofenceNamesColumns.GEOFENCE_DESCRIPTION, desc);
        return this;
    }

    public GeofenceNamesSelection orderByGeofenceDescription() {
        orderBy(GeofenceNamesColumns.GEOFENCE_DESCRIPTION, false);
        return this;
    }

    /**
     * The account id holds integers, so equality takes boxed Integer values, while the comparison
     * methods below take a single primitive int.
     */
    public GeofenceNamesSelection geofenceAccountid(Integer... value) {
        addEquals(GeofenceNamesColumns.GEOFENCE_ACCOUNTID, value);
        return this;
    }

    public GeofenceNamesSelection geofenceAccountidNot(Integer... value) {
        addNotEquals(GeofenceNamesColumns.GEOFENCE_ACCOUNTID, value);
        return this;
    }

    /**
     * Takes exactly one bound, unlike the varargs equality methods.
     */
    public GeofenceNamesSelection geofenceAccountidGt(int value) {
        addGreaterThan(GeofenceNamesColumns.GEOFENCE_ACCOUNTID, value);
        return this;
    }

    public GeofenceNamesSelection geofenceAccountidGtEq(int value) {
        addGreaterThanOrEquals(GeofenceNamesColumns.GEOFENCE_ACCOUNTID, value);
        return this;
    }

    /**
     * Lt and LtEq pair with Gt and GtEq to express a range; for example,
     * geofenceAccountidGtEq(10).geofenceAccountidLt(20) adds both bounds to the same selection.
     */
    public GeofenceNamesSelection geofenceAccountidLt(int value) {
        addLessThan(GeofenceNamesColumns.GEOFENCE_ACCOUNTID, value);
        return this;
    }

    public GeofenceNamesSelection geofenceAccountidLtEq(int value) {
        addLessThanOrEquals(GeofenceNamesColumns.GEOFENCE_ACCOUNTID, value);
        return this;
    }

    /**
     * desc true sorts the account id from highest to lowest.
     */
    public GeofenceNamesSelection orderByGeofenceAccountid(boolean desc) {
        orderBy(GeofenceNamesColumns.GEOFENCE_ACCOUNTID, desc);
        return this;
    }

    public GeofenceNamesSelection orderByGeofenceAccountid() {
        orderBy(GeofenceNamesColumns.GEOFENCE_ACCOUNTID, false);
        return this;
    }

    /**
     * Geometry is handled as a String here and in the content values, so it gets the same text
     * matchers as the name columns.
     */
    public GeofenceNamesSelection geometryObj(String... value) {
        addEquals(GeofenceNamesColumns.GEOMETRY_OBJ, value);
        return this;
    }

    public GeofenceNamesSelection geometryObjNot(String... value) {
        addNotEquals(GeofenceNamesColumns.GEOMETRY_OBJ, value);
        return this;
    }

    public GeofenceNamesSelection geometryObjLike(String... value) {
        addLike(GeofenceNamesColumns.GEOMETRY_OBJ, value);
        return this;
    }

    public GeofenceNamesSelection geometryObjContains(String... value) {
        addContains(GeofenceNamesColumns.GEOMETRY_OBJ, value);
        return this;
    }

    public GeofenceNamesSelection geometryObjStartsWith(String... value) {
        addStartsWith(GeofenceNamesColumns.GEOMETRY_OBJ, value);
        return this;
    }

    public GeofenceNamesSelection geometryObjEndsWith(String... value) {
        addEndsWith(GeofenceNamesColumns.GEOMETRY_OBJ, value);
        return this;
    }

    public GeofenceNamesSelection orderByGeometryObj(boolean desc) {
        orderBy(GeofenceNamesColumns.GEOMETRY_OBJ, desc);
        return this;
    }

    public GeofenceNamesSelection orderByGeometryObj() {
        orderBy(GeofenceNamesColumns.GEOMETRY_OBJ, false);
        return this;
    }

    /**
     * Matches the type text exactly; use the Like family for partial matches.
     */
    public GeofenceNamesSelection geofenceType(String... value) {
        addEquals(GeofenceNamesColumns.GEOFENCE_TYPE, value);
        return this;
    }

    public GeofenceNamesSelection geofenceTypeNot(String... value) {
        addNotEquals(GeofenceNamesColumns.GEOFENCE_TYPE, value);
        return this;
    }

    public GeofenceNamesSelection geofenceTypeLike(String... value) {
        addLike(GeofenceNamesColumns.GEOFENCE_TYPE, value);
        return this;
    }

    public GeofenceNamesSelection geofenceTypeContains(String... value) {
        addContains(GeofenceNamesColumns.GEOFENCE_TYPE, value);
        return this;
    }

    public GeofenceNamesSelection geofenceTypeStartsWith(String... value) {
        addStartsWith(GeofenceNamesColumns.GEOFENCE_TYPE, value);
        return this;
    }

    public GeofenceNamesSelection geofenceTypeEndsWith(String... value) {
        addEndsWith(GeofenceNamesColumns.GEOFENCE_TYPE, value);
        return this;
    }

    public GeofenceNamesSelection orderByGeofenceType(boolean desc) {
        orderBy(GeofenceNamesColumns.GEOFENCE_TYPE, desc);
        return this;
    }

    public GeofenceNamesSelection orderByGeofenceType() {
        orderBy(GeofenceNamesColumns.GEOFENCE_TYPE, false);
        return this;
    }

    /**
     * The buffer goes through String parameters here and in the content values, so conditions on
     * it are built from text.
     */
    public GeofenceNamesSelection geofenceBuffer(String... value) {
        addEquals(GeofenceNamesColumns.GEOFENCE_BUFFER, value);
        return this;
    }

    public GeofenceNamesSelection geofenceBufferNot(String... value) {
        addNotEquals(GeofenceNamesColumns.GEOFENCE_BUFFER, value);
        return this;
    }

    public GeofenceNamesSelection geofenceBufferLike(String... value) {
        addLike(GeofenceNamesColumns.GEOFENCE_BUFFER, value);
        return this;
    }

    public GeofenceNamesSelection geofenceBufferContains(String... value) {
        addContains(GeofenceNamesColumns.GEOFENCE_BUFFER, value);
        return this;
    }

    public GeofenceNamesSelection geofenceBufferStartsWith(String... value) {
        addStartsWith(GeofenceNamesColumns.GEOFENCE_BUFFER, value);
        return this;
    }

    public GeofenceNamesSelection geofenceBufferEndsWith(String... value) {
        addEndsWith(GeofenceNamesColumns.GEOFENCE_BUFFER, value);
        return this;
    }

    /**
     * desc selects descending order; the no-argument form below fixes the order to ascending.
     */
    public GeofenceNamesSelection orderByGeofenceBuffer(boolean desc) {
        orderBy(GeofenceNamesColumns.GEOFENCE_BUFFER, desc);
        return this;
    }

    public GeofenceNamesSelection orderByGeofenceBuffer() {
        orderBy(GeofenceNamesColumns.GEOFENCE_BUFFER, false);
        return this;
    }
}
