/*
 * Builds a filter and sort order for the live_child table, then runs it against a content resolver
 * and wraps the result in a LiveChildCursor. Condition and order methods pass a column name and
 * values to the AbstractSelection base and return this, so one instance is configured by chained
 * calls before query is called. query reads the instance's uri(), sel(), args() and order()
 * together, so all conditions must be added first. Column names are written as string literals
 * here, not LiveChildColumns constants, so a column rename must be applied in both places.
 */
package com.weldazo.safemate.provider.livechild;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.weldazo.safemate.provider.base.AbstractSelection;

/**
 * Selection for the {@code live_child} table.
 */
public class LiveChildSelection extends AbstractSelection<LiveChildSelection> {
    /**
     * uri() in the query methods starts from this base; it is the same URI the content-values
     * class updates.
     */
    @Override
    protected Uri baseUri() {
        return LiveChildColumns.CONTENT_URI;
    }

    /**
     * Query the given content resolver using this selection.
     *
     * @param contentResolver The content resolver to query.
     * @param projection      A list of which columns to return. Passing null will return all columns, which is inefficient.
     * @return A {@code LiveChildCursor} object, which is positioned before the first entry, or null.
     */
    public LiveChildCursor query(ContentResolver contentResolver, String[] projection) {
        // Passes uri, projection, selection text, selection args and sort order in the resolver's
        // parameter order, all read from this object's current state.
        Cursor cursor = contentResolver.query(uri(), projection, sel(), args(), order());
        // The resolver may return null; that null is handed back unwrapped, so callers must check
        // before use.
        if (cursor == null) return null;
        // The wrapper adds typed getters by column name; the cursor starts before the first row,
        // and the caller moves it and closes it.
        return new LiveChildCursor(cursor);
    }

    /**
     * Equivalent of calling {@code query(contentResolver, null)}.
     */
    public LiveChildCursor query(ContentResolver contentResolver) {
        // A null projection returns every column.
        return query(contentResolver, null);
    }

    /**
     * Query the given content resolver using this selection.
     *
     * @param context    The context to use for the query.
     * @param projection A list of which columns to return. Passing null will return all columns, which is inefficient.
     * @return A {@code LiveChildCursor} object, which is positioned before the first entry, or null.
     */
    public LiveChildCursor query(Context context, String[] projection) {
        // Same query as the resolver overload, taking the resolver from the context.
        Cursor cursor = context.getContentResolver().query(uri(), projection, sel(), args(), order());
        if (cursor == null) return null;
        return new LiveChildCursor(cursor);
    }

    /**
     * Equivalent of calling {@code query(context, null)}.
     */
    public LiveChildCursor query(Context context) {
        // Projection is null here, so all columns come back.
        return query(context, null);
    }


    /**
     * The boxed Long varargs let one call list several values that the column may equal.
     */
    public LiveChildSelection actualStartTime(Long... values) {
        addEquals("actual_start_time", values);
        return this;
    }

    /**
     * The negated form of actualStartTime, taking the same varargs list.
     */
    public LiveChildSelection actualStartTimeNot(Long... values) {
        addNotEquals("actual_start_time", values);
        return this;
    }

    /**
     * Range bounds take a primitive long, so a bound can never be null; Gt is strict, GtEq
     * includes the value.
     */
    public LiveChildSelection actualStartTimeGt(long value) {
        addGreaterThan("actual_start_time", value);
        return this;
    }

    public LiveChildSelection actualStartTimeGtEq(long value) {
        addGreaterThanOrEquals("actual_start_time", value);
        return this;
    }

    /**
     * Lt excludes the bound and LtEq includes it, so actualStartTimeGtEq(a) with
     * actualStartTimeLt(b) selects a half-open span from a up to b.
     */
    public LiveChildSelection actualStartTimeLt(long value) {
        addLessThan("actual_start_time", value);
        return this;
    }

    public LiveChildSelection actualStartTimeLtEq(long value) {
        addLessThanOrEquals("actual_start_time", value);
        return this;
    }

    /**
     * Exact string match on address; the negated and pattern forms follow.
     */
    public LiveChildSelection address(String... value) {
        addEquals("address", value);
        return this;
    }

    public LiveChildSelection addressNot(String... value) {
        addNotEquals("address", value);
        return this;
    }

    /**
     * Like takes the pattern as the caller writes it, while Contains, StartsWith and EndsWith take
     * a plain fragment and leave the pattern to the base class.
     */
    public LiveChildSelection addressLike(String... value) {
        addLike("address", value);
        return this;
    }

    public LiveChildSelection addressContains(String... value) {
        addContains("address", value);
        return this;
    }

    public LiveChildSelection addressStartsWith(String... value) {
        addStartsWith("address", value);
        return this;
    }

    public LiveChildSelection addressEndsWith(String... value) {
        addEndsWith("address", value);
        return this;
    }

    /**
     * boarding_point has the same six numeric filters as the other Long columns.
     */
    public LiveChildSelection boardingPoint(Long... values) {
        addEquals("boarding_point", values);
        return this;
    }

    public LiveChildSelection boardingPointNot(Long... values) {
        addNotEquals("boarding_point", values);
        return this;
    }

    public LiveChildSelection boardingPointGt(long value) {
        addGreaterThan("boarding_point", value);
        return this;
    }

    public LiveChildSelection boardingPointGtEq(long value) {
        addGreaterThanOrEquals("boarding_point", value);
        return this;
    }

    public LiveChildSelection boardingPointLt(long value) {
        addLessThan("boarding_point", value);
        return this;
    }

    public LiveChildSelection boardingPointLtEq(long value) {
        addLessThanOrEquals("boarding_point", value);
        return this;
    }

    /**
     * child_id uses Integer varargs and int bounds, matching the Integer type of that column in
     * the model.
     */
    public LiveChildSelection childId(Integer... values) {
        addEquals("child_id", values);
        return this;
    }

    public LiveChildSelection childIdNot(Integer... values) {
        addNotEquals("child_id", values);
        return this;
    }

    public LiveChildSelection childIdGt(int value) {
        addGreaterThan("child_id", value);
        return this;
    }

    public LiveChildSelection childIdGtEq(int value) {
        addGreaterThanOrEquals("child_id", value);
        return this;
    }

    public LiveChildSelection childIdLt(int value) {
        addLessThan("child_id", value);
        return this;
    }

    public LiveChildSelection childIdLtEq(int value) {
        addLessThanOrEquals("child_id", value);
        return this;
    }

    /**
     * entity_id follows the same Integer pattern as child_id.
     */
    public LiveChildSelection entityId(Integer... values) {
        addEquals("entity_id", values);
        return this;
    }

    public LiveChildSelection entityIdNot(Integer... values) {
        addNotEquals("entity_id", values);
        return this;
    }

    public LiveChildSelection entityIdGt(int value) {
        addGreaterThan("entity_id", value);
        return this;
    }

    public LiveChildSelection entityIdGtEq(int value) {
        addGreaterThanOrEquals("entity_id", value);
        return this;
    }

    public LiveChildSelection entityIdLt(int value) {
        addLessThan("entity_id", value);
        return this;
    }

    public LiveChildSelection entityIdLtEq(int value) {
        addLessThanOrEquals("entity_id", value);
        return this;
    }

    /**
     * geofence_id is a Long column, so its bounds are long.
     */
    public LiveChildSelection geofenceId(Long... values) {
        addEquals("geofence_id", values);
        return this;
    }

    public LiveChildSelection geofenceIdNot(Long... values) {
        addNotEquals("geofence_id", values);
        return this;
    }

    public LiveChildSelection geofenceIdGt(long value) {
        addGreaterThan("geofence_id", value);
        return this;
    }

    public LiveChildSelection geofenceIdGtEq(long value) {
        addGreaterThanOrEquals("geofence_id", value);
        return this;
    }

    public LiveChildSelection geofenceIdLt(long value) {
        addLessThan("geofence_id", value);
        return this;
    }

    public LiveChildSelection geofenceIdLtEq(long value) {
        addLessThanOrEquals("geofence_id", value);
        return this;
    }

    /**
     * The only filter that uses the table-qualified "live_child._id", matching DEFAULT_ORDER. The
     * primitive long varargs are boxed by toObjectArray first, so id(3, 7) passes the boxed values
     * 3L and 7L for that column.
     */
    public LiveChildSelection id(long... value) {
        addEquals("live_child._id", toObjectArray(value));
        return this;
    }

    /**
     * Excludes the listed primary keys, boxed the same way as id.
     */
    public LiveChildSelection idNot(long... value) {
        addNotEquals("live_child._id", toObjectArray(value));
        return this;
    }

    /**
     * name has the same string filters as address.
     */
    public LiveChildSelection name(String... value) {
        addEquals("name", value);
        return this;
    }

    public LiveChildSelection nameNot(String... value) {
        addNotEquals("name", value);
        return this;
    }

    public LiveChildSelection nameLike(String... value) {
        addLike("name", value);
        return this;
    }

    public LiveChildSelection nameContains(String... value) {
        addContains("name", value);
        return this;
    }

    public LiveChildSelection nameStartsWith(String... value) {
        addStartsWith("name", value);
        return this;
    }

    public LiveChildSelection nameEndsWith(String... value) {
        addEndsWith("name", value);
        return this;
    }

    /**
     * planned_eta is a Long column with the same six filters as actual_start_time.
     */
    public LiveChildSelection plannedEta(Long... values) {
        addEquals("planned_eta", values);
        return this;
    }

    public LiveChildSelection plannedEtaNot(Long... values) {
        addNotEquals("planned_eta", values);
        return this;
    }

    public LiveChildSelection plannedEtaGt(long value) {
        addGreaterThan("planned_eta", value);
        return this;
    }

    public LiveChildSelection plannedEtaGtEq(long value) {
        addGreaterThanOrEquals("planned_eta", value);
        return this;
    }

    public LiveChildSelection plannedEtaLt(long value) {
        addLessThan("planned_eta", value);
        return this;
    }

    public LiveChildSelection plannedEtaLtEq(long value) {
        addLessThanOrEquals("planned_eta", value);
        return this;
    }

    /**
     * route is a string column, so it gets the string filters rather than numeric bounds.
     */
    public LiveChildSelection route(String... value) {
        addEquals("route", value);
        return this;
    }

    public LiveChildSelection routeNot(String... value) {
        addNotEquals("route", value);
        return this;
    }

    public LiveChildSelection routeLike(String... value) {
        addLike("route", value);
        return this;
    }

    public LiveChildSelection routeContains(String... value) {
        addContains("route", value);
        return this;
    }

    public LiveChildSelection routeStartsWith(String... value) {
        addStartsWith("route", value);
        return this;
    }

    public LiveChildSelection routeEndsWith(String... value) {
        addEndsWith("route", value);
        return this;
    }

    /**
     * route_status, route_type and status are Integer columns with int bounds.
     */
    public LiveChildSelection routeStatus(Integer... values) {
        addEquals("route_status", values);
        return this;
    }

    public LiveChildSelection routeStatusNot(Integer... values) {
        addNotEquals("route_status", values);
        return this;
    }

    public LiveChildSelection routeStatusGt(int value) {
        addGreaterThan("route_status", value);
        return this;
    }

    public LiveChildSelection routeStatusGtEq(int value) {
        addGreaterThanOrEquals("route_status", value);
        return this;
    }

    public LiveChildSelection routeStatusLt(int value) {
        addLessThan("route_status", value);
        return this;
    }

    public LiveChildSelection routeStatusLtEq(int value) {
        addLessThanOrEquals("route_status", value);
        return this;
    }

    public LiveChildSelection routeType(Integer... values) {
        addEquals("route_type", values);
        return this;
    }

    public LiveChildSelection routeTypeNot(Integer... values) {
        addNotEquals("route_type", values);
        return this;
    }

    public LiveChildSelection routeTypeGt(int value) {
        addGreaterThan("route_type", value);
        return this;
    }

    public LiveChildSelection routeTypeGtEq(int value) {
        addGreaterThanOrEquals("route_type", value);
        return this;
    }

    public LiveChildSelection routeTypeLt(int value) {
        addLessThan("route_type", value);
        return this;
    }

    public LiveChildSelection routeTypeLtEq(int value) {
        addLessThanOrEquals("route_type", value);
        return this;
    }

    public LiveChildSelection status(Integer... values) {
        addEquals("status", values);
        return this;
    }

    public LiveChildSelection statusNot(Integer... values) {
        addNotEquals("status", values);
        return this;
    }

    public LiveChildSelection statusGt(int value) {
        addGreaterThan("status", value);
        return this;
    }

    public LiveChildSelection statusGtEq(int value) {
        addGreaterThanOrEquals("status", value);
        return this;
    }

    public LiveChildSelection statusLt(int value) {
        addLessThan("status", value);
        return this;
    }

    public LiveChildSelection statusLtEq(int value) {
        addLessThanOrEquals("status", value);
        return this;
    }

    /**
     * status_time is a Long column, so its bounds are long.
     */
    public LiveChildSelection statusTime(Long... values) {
        addEquals("status_time", values);
        return this;
    }

    public LiveChildSelection statusTimeNot(Long... values) {
        addNotEquals("status_time", values);
        return this;
    }

    public LiveChildSelection statusTimeGt(long value) {
        addGreaterThan("status_time", value);
        return this;
    }

    public LiveChildSelection statusTimeGtEq(long value) {
        addGreaterThanOrEquals("status_time", value);
        return this;
    }

    public LiveChildSelection statusTimeLt(long value) {
        addLessThan("status_time", value);
        return this;
    }

    public LiveChildSelection statusTimeLtEq(long value) {
        addLessThanOrEquals("status_time", value);
        return this;
    }

    /**
     * desc true sorts descending; the no-argument overload passes false, so it sorts ascending.
     */
    public LiveChildSelection orderByActualStartTime(boolean desc) {
        orderBy("actual_start_time", desc);
        return this;
    }

    public LiveChildSelection orderByActualStartTime() {
        orderBy("actual_start_time", false);
        return this;
    }

    public LiveChildSelection orderByAddress(boolean desc) {
        orderBy("address", desc);
        return this;
    }

    public LiveChildSelection orderByAddress() {
        orderBy("address", false);
        return this;
    }

    public LiveChildSelection orderByBoardingPoint(boolean desc) {
        orderBy("boarding_point", desc);
        return this;
    }

    public LiveChildSelection orderByBoardingPoint() {
        orderBy("boarding_point", false);
        return this;
    }

    public LiveChildSelection orderByChildId(boolean desc) {
        orderBy("child_id", desc);
        return this;
    }

    public LiveChildSelection orderByChildId() {
        orderBy("child_id", false);
        return this;
    }

    public LiveChildSelection orderByEntityId(boolean desc) {
        orderBy("entity_id", desc);
        return this;
    }

    public LiveChildSelection orderByEntityId() {
        orderBy("entity_id", false);
        return this;
    }

    public LiveChildSelection orderByGeofenceId(boolean desc) {
        orderBy("geofence_id", desc);
        return this;
    }

    public LiveChildSelection orderByGeofenceId() {
        orderBy("geofence_id", false);
        return this;
    }

    /**
     * Sorts on the qualified "live_child._id", the same key as DEFAULT_ORDER.
     */
    public LiveChildSelection orderById(boolean desc) {
        orderBy("live_child._id", desc);
        return this;
    }

    /**
     * Delegates to orderById(false) instead of calling orderBy directly, so the result is the same
     * ascending sort on the qualified key.
     */
    public LiveChildSelection orderById() {
        return orderById(false);
    }

    public LiveChildSelection orderByName(boolean desc) {
        orderBy("name", desc);
        return this;
    }

    public LiveChildSelection orderByName() {
        orderBy("name", false);
        return this;
    }

    public LiveChildSelection orderByPlannedEta(boolean desc) {
        orderBy("planned_eta", desc);
        return this;
    }

    public LiveChildSelection orderByPlannedEta() {
        orderBy("planned_eta", false);
        return this;
    }

    public LiveChildSelection orderByRoute(boolean desc) {
        orderBy("route", desc);
        return this;
    }

    public LiveChildSelection orderByRoute() {
        orderBy("route", false);
        return this;
    }

    public LiveChildSelection orderByRouteStatus(boolean desc) {
        orderBy("route_status", desc);
        return this;
    }

    public LiveChildSelection orderByRouteStatus() {
        orderBy("route_status", false);
        return this;
    }

    public LiveChildSelection orderByRouteType(boolean desc) {
        orderBy("route_type", desc);
        return this;
    }

    public LiveChildSelection orderByRouteType() {
        orderBy("route_type", false);
        return this;
    }

    public LiveChildSelection orderByStatus(boolean desc) {
        orderBy("status", desc);
        return this;
    }

    public LiveChildSelection orderByStatus() {
        orderBy("status", false);
        return this;
    }

    /**
     * status_time sorts numerically because it is stored as a Long.
     */
    public LiveChildSelection orderByStatusTime(boolean desc) {
        orderBy("status_time", desc);
        return this;
    }

    /**
     * The ascending form; like every method here, it returns this so a query call can follow in
     * the same chain.
     */
    public LiveChildSelection orderByStatusTime() {
        orderBy("status_time", false);
        return this;
    }
}
