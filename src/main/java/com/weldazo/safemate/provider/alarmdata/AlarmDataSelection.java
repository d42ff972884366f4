/*
 * Builds filters and a sort order for the alarm_data table, then runs them as a content-resolver
 * query. Each column method hands its column name and values to a matching add or orderBy method
 * inherited from AbstractSelection and returns the same instance, so calls chain on one selection.
 * A query call reads that stored state back through uri(), sel(), args() and order() and wraps the
 * resulting Cursor in an AlarmDataCursor, whose getters read columns by name. Because the instance
 * holds the state, every filter and sort must be added before query is called.
 */
package com.weldazo.safemate.provider.alarmdata;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.weldazo.safemate.provider.base.AbstractSelection;

/**
 * Selection builder for the {@code alarm_data} table.
 */
public class AlarmDataSelection extends AbstractSelection<AlarmDataSelection> {
    /**
     * Gives AlarmDataColumns.CONTENT_URI to the base class as the address that every query on this
     * selection targets.
     */
    @Override
    protected Uri baseUri() {
        return AlarmDataColumns.CONTENT_URI;
    }

    /**
     * Query the given content resolver using this selection.
     *
     * @param contentResolver The content resolver to query.
     * @param projection      A list of which columns to return. Passing null will return all columns, which is inefficient.
     * @return A {@code AlarmDataCursor} object, which is positioned before the first entry, or null.
     */
    public AlarmDataCursor query(ContentResolver contentResolver, String[] projection) {
        // sel(), args() and order() return what the earlier chained calls stored, so the query
        // reflects every filter and sort added to this instance before this call.
        Cursor cursor = contentResolver.query(uri(), projection, sel(), args(), order());
        // A resolver query can return null; that null is passed back rather than wrapped, so
        // callers must check for it before reading rows.
        if (cursor == null) return null;
        // The wrapper takes the raw cursor as it is, still before the first row, so callers move
        // it before using getters and close it when done.
        return new AlarmDataCursor(cursor);
    }

    /**
     * Equivalent of calling {@code query(contentResolver, null)}.
     */
    public AlarmDataCursor query(ContentResolver contentResolver) {
        // A null projection selects all columns, so each AlarmDataCursor getter can find its
        // column.
        return query(contentResolver, null);
    }

    /**
     * Query the given content resolver using this selection.
     *
     * @param context         The context to use for the query.
     * @param projection      A list of which columns to return. Passing null will return all columns, which is inefficient.
     * @return A {@code AlarmDataCursor} object, which is positioned before the first entry, or null.
     */
    public AlarmDataCursor query(Context context, String[] projection) {
        // Same steps as the resolver overload, except the resolver is fetched from the context on
        // each call.
        Cursor cursor = context.getContentResolver().query(uri(), projection, sel(), args(), order());
        if (cursor == null) return null;
        return new AlarmDataCursor(cursor);
    }

    /**
     * Equivalent of calling {@code query(context, null)}.
     */
    public AlarmDataCursor query(Context context) {
        // Delegates with a null projection, as the resolver form does.
        return query(context, null);
    }


    /**
     * Alarm id.
     * Can be {@code null}.
     */
    public AlarmDataSelection alarmId(Long... value) {
        // The whole varargs array goes to addEquals in one call, so alarmId(5L, 7L) passes both
        // values for alarm_id to the base class together.
        addEquals(AlarmDataColumns.ALARM_ID, value);
        return this;
    }

    /**
     * Counterpart of alarmId through addNotEquals, with the same column and varargs handling.
     */
    public AlarmDataSelection alarmIdNot(Long... value) {
        addNotEquals(AlarmDataColumns.ALARM_ID, value);
        return this;
    }

    /**
     * Takes a primitive long, so unlike the equality filters it cannot be given null;
     * alarmIdGt(10) hands alarm_id and 10 to addGreaterThan.
     */
    public AlarmDataSelection alarmIdGt(long value) {
        addGreaterThan(AlarmDataColumns.ALARM_ID, value);
        return this;
    }

    public AlarmDataSelection alarmIdGtEq(long value) {
        addGreaterThanOrEquals(AlarmDataColumns.ALARM_ID, value);
        return this;
    }

    /**
     * Same single-value form as alarmIdGt, sent to addLessThan.
     */
    public AlarmDataSelection alarmIdLt(long value) {
        addLessThan(AlarmDataColumns.ALARM_ID, value);
        return this;
    }

    public AlarmDataSelection alarmIdLtEq(long value) {
        addLessThanOrEquals(AlarmDataColumns.ALARM_ID, value);
        return this;
    }


    /**
     * If this alarm can be deleted or not
     * Can be {@code null}.
     */
    public AlarmDataSelection deleteable(Boolean value) {
        // Takes one Boolean rather than varargs and passes it through toObjectArray, so addEquals
        // receives an array here as it does in the other equality filters.
        addEquals(AlarmDataColumns.DELETEABLE, toObjectArray(value));
        return this;
    }


    /**
     * The ID of the alert type.
     * Can be {@code null}.
     */
    public AlarmDataSelection typeId(Long... value) {
        // Filters type_id, the column that AlarmDataCursor.getTypeId reads back.
        addEquals(AlarmDataColumns.TYPE_ID, value);
        return this;
    }

    public AlarmDataSelection typeIdNot(Long... value) {
        addNotEquals(AlarmDataColumns.TYPE_ID, value);
        return this;
    }

    /**
     * Single primitive bound on type_id, the same pattern as alarmIdGt.
     */
    public AlarmDataSelection typeIdGt(long value) {
        addGreaterThan(AlarmDataColumns.TYPE_ID, value);
        return this;
    }

    public AlarmDataSelection typeIdGtEq(long value) {
        addGreaterThanOrEquals(AlarmDataColumns.TYPE_ID, value);
        return this;
    }

    public AlarmDataSelection typeIdLt(long value) {
        addLessThan(AlarmDataColumns.TYPE_ID, value);
        return this;
    }

    public AlarmDataSelection typeIdLtEq(long value) {
        addLessThanOrEquals(AlarmDataColumns.TYPE_ID, value);
        return this;
    }


    /**
     * The datetime alarm has been triggered.
     * Can be {@code null}.
     */
    public AlarmDataSelection utc(Long... value) {
        // utc is a Long column, so the range methods below, such as utcGtEq(start) and utcLt(end),
        // can be chained on the same instance to bound it from both sides.
        addEquals(AlarmDataColumns.UTC, value);
        return this;
    }

    public AlarmDataSelection utcNot(Long... value) {
        addNotEquals(AlarmDataColumns.UTC, value);
        return this;
    }

    public AlarmDataSelection utcGt(long value) {
        addGreaterThan(AlarmDataColumns.UTC, value);
        return this;
    }

    public AlarmDataSelection utcGtEq(long value) {
        addGreaterThanOrEquals(AlarmDataColumns.UTC, value);
        return this;
    }

    public AlarmDataSelection utcLt(long value) {
        addLessThan(AlarmDataColumns.UTC, value);
        return this;
    }

    public AlarmDataSelection utcLtEq(long value) {
        addLessThanOrEquals(AlarmDataColumns.UTC, value);
        return this;
    }


    /**
     * The alert subject.
     * Can be {@code null}.
     */
    public AlarmDataSelection subject(String... value) {
        // Text columns get Like, Contains, StartsWith and EndsWith filters instead of numeric
        // comparisons; each passes its column name and values on to the base method of the same
        // name.
        addEquals(AlarmDataColumns.SUBJECT, value);
        return this;
    }

    public AlarmDataSelection subjectNot(String... value) {
        addNotEquals(AlarmDataColumns.SUBJECT, value);
        return this;
    }

    public AlarmDataSelection subjectLike(String... value) {
        addLike(AlarmDataColumns.SUBJECT, value);
        return this;
    }

    public AlarmDataSelection subjectContains(String... value) {
        addContains(AlarmDataColumns.SUBJECT, value);
        return this;
    }

    public AlarmDataSelection subjectStartsWith(String... value) {
        addStartsWith(AlarmDataColumns.SUBJECT, value);
        return this;
    }

    public AlarmDataSelection subjectEndsWith(String... value) {
        addEndsWith(AlarmDataColumns.SUBJECT, value);
        return this;
    }


    /**
     * The message alarm carries.
     * Can be {@code null}.
     */
    public AlarmDataSelection message(String... value) {
        // Same set of text filters as subject, applied to the message column.
        addEquals(AlarmDataColumns.MESSAGE, value);
        return this;
    }

    public AlarmDataSelection messageNot(String... value) {
        addNotEquals(AlarmDataColumns.MESSAGE, value);
        return this;
    }

    public AlarmDataSelection messageLike(String... value) {
        addLike(AlarmDataColumns.MESSAGE, value);
        return this;
    }

    public AlarmDataSelection messageContains(String... value) {
        addContains(AlarmDataColumns.MESSAGE, value);
        return this;
    }

    public AlarmDataSelection messageStartsWith(String... value) {
        addStartsWith(AlarmDataColumns.MESSAGE, value);
        return this;
    }

    public AlarmDataSelection messageEndsWith(String... value) {
        addEndsWith(AlarmDataColumns.MESSAGE, value);
        return this;
    }


    /**
     * The name of the operator this alarm was meant for.
     * Can be {@code null}.
     */
    public AlarmDataSelection operatorName(String... value) {
        // Same text filters, applied to operator_name.
        addEquals(AlarmDataColumns.OPERATOR_NAME, value);
        return this;
    }

    public AlarmDataSelection operatorNameNot(String... value) {
        addNotEquals(AlarmDataColumns.OPERATOR_NAME, value);
        return this;
    }

    public AlarmDataSelection operatorNameLike(String... value) {
        addLike(AlarmDataColumns.OPERATOR_NAME, value);
        return this;
    }

    public AlarmDataSelection operatorNameContains(String... value) {
        addContains(AlarmDataColumns.OPERATOR_NAME, value);
        return this;
    }

    public AlarmDataSelection operatorNameStartsWith(String... value) {
        addStartsWith(AlarmDataColumns.OPERATOR_NAME, value);
        return this;
    }

    public AlarmDataSelection operatorNameEndsWith(String... value) {
        addEndsWith(AlarmDataColumns.OPERATOR_NAME, value);
        return this;
    }


    /**
     * Ids of vehicles this alarm was meant for.
     * Can be {@code null}.
     */
    public AlarmDataSelection vehicleIds(String... value) {
        // vehicle_ids holds one String per row, as putVehicleIds and getVehicleIds treat it, so
        // these filters work on that whole stored text.
        addEquals(AlarmDataColumns.VEHICLE_IDS, value);
        return this;
    }

    public AlarmDataSelection vehicleIdsNot(String... value) {
        addNotEquals(AlarmDataColumns.VEHICLE_IDS, value);
        return this;
    }

    public AlarmDataSelection vehicleIdsLike(String... value) {
        addLike(AlarmDataColumns.VEHICLE_IDS, value);
        return this;
    }

    public AlarmDataSelection vehicleIdsContains(String... value) {
        addContains(AlarmDataColumns.VEHICLE_IDS, value);
        return this;
    }

    public AlarmDataSelection vehicleIdsStartsWith(String... value) {
        addStartsWith(AlarmDataColumns.VEHICLE_IDS, value);
        return this;
    }

    public AlarmDataSelection vehicleIdsEndsWith(String... value) {
        addEndsWith(AlarmDataColumns.VEHICLE_IDS, value);
        return this;
    }


    /**
     * Qualifies _id with the table name to give alarm_data._id, matching DEFAULT_ORDER, while the
     * other sort and filter methods use bare column names.
     */
    public AlarmDataSelection orderById(boolean desc) {
        orderBy(AlarmDataColumns.TABLE_NAME + "." + AlarmDataColumns._ID, desc);
        return this;
    }

    /**
     * Ascending is the default, so this equals orderById(false).
     */
    public AlarmDataSelection orderById() {
        return orderById(false);
    }

    /**
     * Converts the primitive long varargs with toObjectArray before calling addEquals, unlike
     * alarmId, which passes its Long array directly; id(3, 4) sends both keys for the
     * alarm_data._id column.
     */
    public AlarmDataSelection id(long... value) {
        addEquals(AlarmDataColumns.TABLE_NAME + "." + AlarmDataColumns._ID, toObjectArray(value));
        return this;
    }

    /**
     * Same qualified column and conversion as id, sent to addNotEquals.
     */
    public AlarmDataSelection idNot(long... value) {
        addNotEquals(AlarmDataColumns.TABLE_NAME + "." + AlarmDataColumns._ID, toObjectArray(value));
        return this;
    }

    /**
     * Each orderBy pair hands the column and direction to the base orderBy, and the no-argument
     * form passes false.
     */
    public AlarmDataSelection orderByAlarmId(boolean desc) {
        orderBy(AlarmDataColumns.ALARM_ID, desc);
        return this;
    }

    public AlarmDataSelection orderByAlarmId() {
        orderBy(AlarmDataColumns.ALARM_ID, false);
        return this;
    }

    /**
     * deleteable is stored through a Boolean put, and this sorts on that stored value.
     */
    public AlarmDataSelection orderByDeleteable(boolean desc) {
        orderBy(AlarmDataColumns.DELETEABLE, desc);
        return this;
    }

    public AlarmDataSelection orderByDeleteable() {
        orderBy(AlarmDataColumns.DELETEABLE, false);
        return this;
    }

    public AlarmDataSelection orderByTypeId(boolean desc) {
        orderBy(AlarmDataColumns.TYPE_ID, desc);
        return this;
    }

    public AlarmDataSelection orderByTypeId() {
        orderBy(AlarmDataColumns.TYPE_ID, false);
        return this;
    }

    /**
     * Sorting on utc orders rows by the stored Long, the same value that the utc range filters
     * compare.
     */
    public AlarmDataSelection orderByUtc(boolean desc) {
        orderBy(AlarmDataColumns.UTC, desc);
        return this;
    }

    public AlarmDataSelection orderByUtc() {
        orderBy(AlarmDataColumns.UTC, false);
        return this;
    }

    public AlarmDataSelection orderBySubject(boolean desc) {
        orderBy(AlarmDataColumns.SUBJECT, desc);
        return this;
    }

    public AlarmDataSelection orderBySubject() {
        orderBy(AlarmDataColumns.SUBJECT, false);
        return this;
    }

    public AlarmDataSelection orderByMessage(boolean desc) {
        orderBy(AlarmDataColumns.MESSAGE, desc);
        return this;
    }

    public AlarmDataSelection orderByMessage() {
        orderBy(AlarmDataColumns.MESSAGE, false);
        return this;
    }

    public AlarmDataSelection orderByOperatorName(boolean desc) {
        orderBy(AlarmDataColumns.OPERATOR_NAME, desc);
        return this;
    }

    public AlarmDataSelection orderByOperatorName() {
        orderBy(AlarmDataColumns.OPERATOR_NAME, false);
        return this;
    }

    public AlarmDataSelection orderByVehicleIds(boolean desc) {
        orderBy(AlarmDataColumns.VEHICLE_IDS, desc);
        return this;
    }

    /**
     * Ascending form, equal to calling orderByVehicleIds(false).
     */
    public AlarmDataSelection orderByVehicleIds() {
        orderBy(AlarmDataColumns.VEHICLE_IDS, false);
        return this;
    }
}
