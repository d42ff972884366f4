/*
 * Builds the where clause, its arguments and the sort order for queries on the
 * all_vehicle_position table, then runs them against an Android ContentResolver. Each filter or
 * ordering method passes a fixed column-name literal and the caller's values to a helper inherited
 * from AbstractSelection, then returns this. Calls therefore chain on one object, and that
 * object's accumulated state is shared by every method in the class. The query overloads read that
 * state through sel(), args() and order() at the moment they run, so every filter and ordering
 * must be added before querying. A non-null result comes back wrapped in AllVehiclePositionCursor,
 * and a null cursor from the resolver is returned as null.
 */
package com.weldazo.safemate.provider.allvehicleposition;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.weldazo.safemate.provider.base.AbstractSelection;

/**
 * Selection for the {@code all_vehicle_position} table.
 */
public class AllVehiclePositionSelection extends AbstractSelection<AllVehiclePositionSelection> {
    /**
     * Ties this selection to AllVehiclePositionColumns.CONTENT_URI, the only table URI this class
     * refers to. The filter methods below name their columns with string literals rather than
     * constants from that columns class, so the two must be kept in step by hand.
     */
    @Override
    protected Uri baseUri() {
        return AllVehiclePositionColumns.CONTENT_URI;
    }

    /**
     * Query the given content resolver using this selection.
     *
     * @param contentResolver The content resolver to query.
     * @param projection      A list of which columns to return. Passing null will return all columns, which is inefficient.
     * @return A {@code AllVehiclePositionCursor} object, which is positioned before the first entry, or null.
     */
    public AllVehiclePositionCursor query(ContentResolver contentResolver, String[] projection) {
        // Passes the resolver the URI from uri(), the caller's projection, and the where clause,
        // arguments and sort string built so far. These are read now, so conditions added to this
        // object after the call have no effect on the cursor already returned.
        Cursor cursor = contentResolver.query(uri(), projection, sel(), args(), order());
        // ContentResolver.query can return null, and that null is handed straight back instead of
        // being wrapped. Callers must check for it before reading rows.
        if (cursor == null) return null;
        // The raw cursor is handed to the wrapper without being closed here. The caller is left
        // responsible for closing what is returned once it has finished reading.
        return new AllVehiclePositionCursor(cursor);
    }

    /**
     * Query the given content resolver using this selection.
     *
     * @param contentResolver The content resolver to query.
     * @return A {@code AllVehiclePositionCursor} object, which is positioned before the first entry, or null.
     */
    public AllVehiclePositionCursor query(ContentResolver contentResolver) {
        // Delegates with a null projection, so every column comes back. For example, new
        // AllVehiclePositionSelection().speedGt(50).query(resolver) still applies the speed
        // condition but returns full rows.
        return query(contentResolver, null);
    }


    /**
     * Query the content resolver of the given context using this selection.
     *
     * @param context The context to use for the query.
     * @param projection      A list of which columns to return. Passing null will return all columns, which is inefficient.
     * @return A {@code AllVehiclePositionCursor} object, which is positioned before the first entry, or null.
     */
    public AllVehiclePositionCursor query(Context context, String[] projection) {
        // Same flow as the resolver overload, except the resolver comes from
        // context.getContentResolver(). A null context throws here before any query is made.
        Cursor cursor = context.getContentResolver().query(uri(), projection, sel(), args(), order());
        // The null check matches the resolver overload, so both entry points give the caller the
        // same null-or-wrapped contract.
        if (cursor == null) return null;
        // Wrapping happens only after the null check, so the wrapper is never built around a
        // missing cursor.
        return new AllVehiclePositionCursor(cursor);
    }

    /**
     * Query the content resolver of the given context using this selection.
     *
     * @param context The context to use for the query.
     * @return A {@code AllVehiclePositionCursor} object, which is positioned before the first entry, or null.
     */
    public AllVehiclePositionCursor query(Context context) {
        // Routes to the projection overload with null, so all columns are requested through the
        // context's resolver.
        return query(context, null);
    }


    /**
     * Filters on the row id, written as all_vehicle_position._id and qualified by table name,
     * unlike every other column literal in this class. toObjectArray is needed because the varargs
     * arrive as a long[], which is not an Object[] and cannot be passed the way the boxed arrays
     * of the other filters are. For id(3, 7), both 3 and 7 reach addEquals in one converted array.
     */
    public AllVehiclePositionSelection id(long... value) {
        addEquals("all_vehicle_position._id", toObjectArray(value));
        return this;
    }

    /**
     * Uses the same conversion and the same qualified name as id, so idNot(3) and id(3) describe
     * opposite conditions on the same column reference.
     */
    public AllVehiclePositionSelection idNot(long... value) {
        addNotEquals("all_vehicle_position._id", toObjectArray(value));
        return this;
    }

    /**
     * Sorts on the qualified id column. Passing true for desc requests descending order and false
     * requests ascending.
     */
    public AllVehiclePositionSelection orderById(boolean desc) {
        orderBy("all_vehicle_position._id", desc);
        return this;
    }

    /**
     * Delegates with false, so this parameterless form always asks for ascending order. The other
     * parameterless orderBy methods pass false to orderBy directly, with the same effect.
     */
    public AllVehiclePositionSelection orderById() {
        return orderById(false);
    }

    /**
     * Begins the text-column pattern that repeats for every String column below. Equality and
     * inequality take any number of values. Four matching filters route values to addLike,
     * addContains, addStartsWith and addEndsWith, and two methods set ordering. The column literal
     * here is the unqualified vehicle_id.
     */
    public AllVehiclePositionSelection vehicleId(String... value) {
        addEquals("vehicle_id", value);
        return this;
    }

    /**
     * Sends all values to addNotEquals in one call. vehicleIdNot("A", "B") hands over both strings
     * as a single array.
     */
    public AllVehiclePositionSelection vehicleIdNot(String... value) {
        addNotEquals("vehicle_id", value);
        return this;
    }

    /**
     * Hands the caller's strings to addLike exactly as given. Contains, StartsWith and EndsWith
     * route the same kind of input to their own separate helpers, so choosing among the four
     * decides which helper interprets the text.
     */
    public AllVehiclePositionSelection vehicleIdLike(String... value) {
        addLike("vehicle_id", value);
        return this;
    }

    /**
     * Every value passed reaches addContains in one array. Nothing in this method trims, escapes
     * or changes the strings first.
     */
    public AllVehiclePositionSelection vehicleIdContains(String... value) {
        addContains("vehicle_id", value);
        return this;
    }

    /**
     * vehicleIdStartsWith("A", "B") passes both strings to addStartsWith in one call, leaving that
     * helper to decide how the two are combined.
     */
    public AllVehiclePositionSelection vehicleIdStartsWith(String... value) {
        addStartsWith("vehicle_id", value);
        return this;
    }

    /**
     * Mirrors the StartsWith method but routes to addEndsWith. The column literal is again
     * vehicle_id.
     */
    public AllVehiclePositionSelection vehicleIdEndsWith(String... value) {
        addEndsWith("vehicle_id", value);
        return this;
    }

    /**
     * orderByVehicleId(true) passes desc = true to orderBy with the literal vehicle_id, and false
     * asks for ascending order.
     */
    public AllVehiclePositionSelection orderByVehicleId(boolean desc) {
        orderBy("vehicle_id", desc);
        return this;
    }

    /**
     * Calls orderBy with false directly rather than delegating to orderByVehicleId(false) as
     * orderById() does. The resulting ascending request is the same.
     */
    public AllVehiclePositionSelection orderByVehicleId() {
        orderBy("vehicle_id", false);
        return this;
    }

    /**
     * Repeats the vehicle_id group for the vehicle_type column. The literal appears in each of the
     * eight methods, so renaming the column means changing all eight strings.
     */
    public AllVehiclePositionSelection vehicleType(String... value) {
        addEquals("vehicle_type", value);
        return this;
    }

    public AllVehiclePositionSelection vehicleTypeNot(String... value) {
        addNotEquals("vehicle_type", value);
        return this;
    }

    /**
     * The pattern-style filter for vehicle_type. Values reach addLike unaltered, in the same way
     * as vehicleIdLike.
     */
    public AllVehiclePositionSelection vehicleTypeLike(String... value) {
        addLike("vehicle_type", value);
        return this;
    }

    public AllVehiclePositionSelection vehicleTypeContains(String... value) {
        addContains("vehicle_type", value);
        return this;
    }

    public AllVehiclePositionSelection vehicleTypeStartsWith(String... value) {
        addStartsWith("vehicle_type", value);
        return this;
    }

    public AllVehiclePositionSelection vehicleTypeEndsWith(String... value) {
        addEndsWith("vehicle_type", value);
        return this;
    }

    /**
     * A true argument asks for descending order on vehicle_type. The parameterless overload that
     * follows always sends false.
     */
    public AllVehiclePositionSelection orderByVehicleType(boolean desc) {
        orderBy("vehicle_type", desc);
        return this;
    }

    public AllVehiclePositionSelection orderByVehicleType() {
        orderBy("vehicle_type", false);
        return this;
    }

    /**
     * Filters on the column literally named name. A call such as name("A", "B", "C") sends all
     * three strings to addEquals in a single call.
     */
    public AllVehiclePositionSelection name(String... value) {
        addEquals("name", value);
        return this;
    }

    public AllVehiclePositionSelection nameNot(String... value) {
        addNotEquals("name", value);
        return this;
    }

    /**
     * nameLike passes its strings unaltered to addLike. Use nameContains, nameStartsWith or
     * nameEndsWith to reach the other matching helpers instead.
     */
    public AllVehiclePositionSelection nameLike(String... value) {
        addLike("name", value);
        return this;
    }

    public AllVehiclePositionSelection nameContains(String... value) {
        addContains("name", value);
        return this;
    }

    public AllVehiclePositionSelection nameStartsWith(String... value) {
        addStartsWith("name", value);
        return this;
    }

    public AllVehiclePositionSelection nameEndsWith(String... value) {
        addEndsWith("name", value);
        return this;
    }

    /**
     * Ordering by name only records a sort request. It takes effect when one of the query
     * overloads reads order().
     */
    public AllVehiclePositionSelection orderByName(boolean desc) {
        orderBy("name", desc);
        return this;
    }

    public AllVehiclePositionSelection orderByName() {
        orderBy("name", false);
        return this;
    }

    /**
     * Same text-column group, bound to the description literal.
     */
    public AllVehiclePositionSelection description(String... value) {
        addEquals("description", value);
        return this;
    }

    public AllVehiclePositionSelection descriptionNot(String... value) {
        addNotEquals("description", value);
        return this;
    }

    /**
     * As with the other Like methods, the strings are forwarded as written to addLike for the
     * description column.
     */
    public AllVehiclePositionSelection descriptionLike(String... value) {
        addLike("description", value);
        return this;
    }

    public AllVehiclePositionSelection descriptionContains(String... value) {
        addContains("description", value);
        return this;
    }

    public AllVehiclePositionSelection descriptionStartsWith(String... value) {
        addStartsWith("description", value);
        return this;
    }

    public AllVehiclePositionSelection descriptionEndsWith(String... value) {
        addEndsWith("description", value);
        return this;
    }

    public AllVehiclePositionSelection orderByDescription(boolean desc) {
        orderBy("description", desc);
        return this;
    }

    public AllVehiclePositionSelection orderByDescription() {
        orderBy("description", false);
        return this;
    }

    /**
     * model and model_type are separate columns with separate method groups. modelLike, for
     * example, touches only the model literal and never model_type.
     */
    public AllVehiclePositionSelection model(String... value) {
        addEquals("model", value);
        return this;
    }

    public AllVehiclePositionSelection modelNot(String... value) {
        addNotEquals("model", value);
        return this;
    }

    public AllVehiclePositionSelection modelLike(String... value) {
        addLike("model", value);
        return this;
    }

    public AllVehiclePositionSelection modelContains(String... value) {
        addContains("model", value);
        return this;
    }

    public AllVehiclePositionSelection modelStartsWith(String... value) {
        addStartsWith("model", value);
        return this;
    }

    public AllVehiclePositionSelection modelEndsWith(String... value) {
        addEndsWith("model", value);
        return this;
    }

    public AllVehiclePositionSelection orderByModel(boolean desc) {
        orderBy("model", desc);
        return this;
    }

    public AllVehiclePositionSelection orderByModel() {
        orderBy("model", false);
        return this;
    }

    /**
     * Text filters and ordering for manufacturer, following the same eight-method shape as
     * vehicle_id.
     */
    public AllVehiclePositionSelection manufacturer(String... value) {
        addEquals("manufacturer", value);
        return this;
    }

    public AllVehiclePositionSelection manufacturerNot(String... value) {
        addNotEquals("manufacturer", value);
        return this;
    }

    public AllVehiclePositionSelection manufacturerLike(String... value) {
        addLike("manufacturer", value);
        return this;
    }

    public AllVehiclePositionSelection manufacturerContains(String... value) {
        addContains("manufacturer", value);
        return this;
    }

    public AllVehiclePositionSelection manufacturerStartsWith(String... value) {
        addStartsWith("manufacturer", value);
        return this;
    }

    public AllVehiclePositionSelection manufacturerEndsWith(String... value) {
        addEndsWith("manufacturer", value);
        return this;
    }

    public AllVehiclePositionSelection orderByManufacturer(boolean desc) {
        orderBy("manufacturer", desc);
        return this;
    }

    public AllVehiclePositionSelection orderByManufacturer() {
        orderBy("manufacturer", false);
        return this;
    }

    /**
     * Group for the model_type column. Its methods are named modelType to keep them apart from the
     * plain model methods above.
     */
    public AllVehiclePositionSelection modelType(String... value) {
        addEquals("model_type", value);
        return this;
    }

    public AllVehiclePositionSelection modelTypeNot(String... value) {
        addNotEquals("model_type", value);
        return this;
    }

    public AllVehiclePositionSelection modelTypeLike(String... value) {
        addLike("model_type", value);
        return this;
    }

    public AllVehiclePositionSelection modelTypeContains(String... value) {
        addContains("model_type", value);
        return this;
    }

    public AllVehiclePositionSelection modelTypeStartsWith(String... value) {
        addStartsWith("model_type", value);
        return this;
    }

    public AllVehiclePositionSelection modelTypeEndsWith(String... value) {
        addEndsWith("model_type", value);
        return this;
    }

    public AllVehiclePositionSelection orderByModelType(boolean desc) {
        orderBy("model_type", desc);
        return this;
    }

    public AllVehiclePositionSelection orderByModelType() {
        orderBy("model_type", false);
        return this;
    }

    /**
     * First integer column. Equality and inequality take boxed Integer varargs, while each range
     * method takes one primitive int. yearMadeGtEq(2000).yearMadeLt(2010) records two conditions:
     * 2000 through addGreaterThanOrEquals and 2010 through addLessThan.
     */
    public AllVehiclePositionSelection yearMade(Integer... value) {
        addEquals("year_made", value);
        return this;
    }

    /**
     * Accepts several years at once. yearMadeNot(1999, 2000) passes both values to addNotEquals in
     * one call.
     */
    public AllVehiclePositionSelection yearMadeNot(Integer... value) {
        addNotEquals("year_made", value);
        return this;
    }

    /**
     * Gt, GtEq, Lt and LtEq map one-to-one onto addGreaterThan, addGreaterThanOrEquals,
     * addLessThan and addLessThanOrEquals. Each call carries one bound, so a range closed at both
     * ends takes two calls.
     */
    public AllVehiclePositionSelection yearMadeGt(int value) {
        addGreaterThan("year_made", value);
        return this;
    }

    public AllVehiclePositionSelection yearMadeGtEq(int value) {
        addGreaterThanOrEquals("year_made", value);
        return this;
    }

    /**
     * Takes a single int and forwards it to addLessThan on year_made. The int is autoboxed where
     * the helper expects an object.
     */
    public AllVehiclePositionSelection yearMadeLt(int value) {
        addLessThan("year_made", value);
        return this;
    }

    public AllVehiclePositionSelection yearMadeLtEq(int value) {
        addLessThanOrEquals("year_made", value);
        return this;
    }

    /**
     * orderByYearMade(true) sorts year_made descending and false sorts it ascending.
     */
    public AllVehiclePositionSelection orderByYearMade(boolean desc) {
        orderBy("year_made", desc);
        return this;
    }

    public AllVehiclePositionSelection orderByYearMade() {
        orderBy("year_made", false);
        return this;
    }

    /**
     * Text group for unique_id. Despite the name, the values are Strings and no range methods
     * exist for this column.
     */
    public AllVehiclePositionSelection uniqueId(String... value) {
        addEquals("unique_id", value);
        return this;
    }

    public AllVehiclePositionSelection uniqueIdNot(String... value) {
        addNotEquals("unique_id", value);
        return this;
    }

    public AllVehiclePositionSelection uniqueIdLike(String... value) {
        addLike("unique_id", value);
        return this;
    }

    public AllVehiclePositionSelection uniqueIdContains(String... value) {
        addContains("unique_id", value);
        return this;
    }

    public AllVehiclePositionSelection uniqueIdStartsWith(String... value) {
        addStartsWith("unique_id", value);
        return this;
    }

    public AllVehiclePositionSelection uniqueIdEndsWith(String... value) {
        addEndsWith("unique_id", value);
        return this;
    }

    public AllVehiclePositionSelection orderByUniqueId(boolean desc) {
        orderBy("unique_id", desc);
        return this;
    }

    public AllVehiclePositionSelection orderByUniqueId() {
        orderBy("unique_id", false);
        return this;
    }

    /**
     * device_type and devicetypename further down are distinct columns. Each has its own literal
     * and its own methods, so filtering one never touches the other.
     */
    public AllVehiclePositionSelection deviceType(String... value) {
        addEquals("device_type", value);
        return this;
    }

    public AllVehiclePositionSelection deviceTypeNot(String... value) {
        addNotEquals("device_type", value);
        return this;
    }

    public AllVehiclePositionSelection deviceTypeLike(String... value) {
        addLike("device_type", value);
        return this;
    }

    public AllVehiclePositionSelection deviceTypeContains(String... value) {
        addContains("device_type", value);
        return this;
    }

    public AllVehiclePositionSelection deviceTypeStartsWith(String... value) {
        addStartsWith("device_type", value);
        return this;
    }

    public AllVehiclePositionSelection deviceTypeEndsWith(String... value) {
        addEndsWith("device_type", value);
        return this;
    }

    public AllVehiclePositionSelection orderByDeviceType(boolean desc) {
        orderBy("device_type", desc);
        return this;
    }

    public AllVehiclePositionSelection orderByDeviceType() {
        orderBy("device_type", false);
        return this;
    }

    /**
     * Text filters and ordering for chassis_number, built on the same eight-method pattern.
     */
    public AllVehiclePositionSelection chassisNumber(String... value) {
        addEquals("chassis_number", value);
        return this;
    }

    public AllVehiclePositionSelection chassisNumberNot(String... value) {
        addNotEquals("chassis_number", value);
        return this;
    }

    public AllVehiclePositionSelection chassisNumberLike(String... value) {
        addLike("chassis_number", value);
        return this;
    }

    public AllVehiclePositionSelection chassisNumberContains(String... value) {
        addContains("chassis_number", value);
        return this;
    }

    public AllVehiclePositionSelection chassisNumberStartsWith(String... value) {
        addStartsWith("chassis_number", value);
        return this;
    }

    public AllVehiclePositionSelection chassisNumberEndsWith(String... value) {
        addEndsWith("chassis_number", value);
        return this;
    }

    public AllVehiclePositionSelection orderByChassisNumber(boolean desc) {
        orderBy("chassis_number", desc);
        return this;
    }

    public AllVehiclePositionSelection orderByChassisNumber() {
        orderBy("chassis_number", false);
        return this;
    }

    /**
     * registration_number is a String column with text filters. registration_expiry further down
     * is an Integer column with numeric bounds instead.
     */
    public AllVehiclePositionSelection registrationNumber(String... value) {
        addEquals("registration_number", value);
        return this;
    }

    public AllVehiclePositionSelection registrationNumberNot(String... value) {
        addNotEquals("registration_number", value);
        return this;
    }

    public AllVehiclePositionSelection registrationNumberLike(String... value) {
        addLike("registration_number", value);
        return this;
    }

    public AllVehiclePositionSelection registrationNumberContains(String... value) {
        addContains("registration_number", value);
        return this;
    }

    public AllVehiclePositionSelection registrationNumberStartsWith(String... value) {
        addStartsWith("registration_number", value);
        return this;
    }

    public AllVehiclePositionSelection registrationNumberEndsWith(String... value) {
        addEndsWith("registration_number", value);
        return this;
    }

    public AllVehiclePositionSelection orderByRegistrationNumber(boolean desc) {
        orderBy("registration_number", desc);
        return this;
    }

    public AllVehiclePositionSelection orderByRegistrationNumber() {
        orderBy("registration_number", false);
        return this;
    }

    /**
     * Group for the image_path_safemate literal. Its values are ordinary strings passed to the
     * same text helpers as every other String column.
     */
    public AllVehiclePositionSelection imagePathSafemate(String... value) {
        addEquals("image_path_safemate", value);
        return this;
    }

    public AllVehiclePositionSelection imagePathSafemateNot(String... value) {
        addNotEquals("image_path_safemate", value);
        return this;
    }

    public AllVehiclePositionSelection imagePathSafemateLike(String... value) {
        addLike("image_path_safemate", value);
        return this;
    }

    public AllVehiclePositionSelection imagePathSafemateContains(String... value) {
        addContains("image_path_safemate", value);
        return this;
    }

    public AllVehiclePositionSelection imagePathSafemateStartsWith(String... value) {
        addStartsWith("image_path_safemate", value);
        return this;
    }

    public AllVehiclePositionSelection imagePathSafemateEndsWith(String... value) {
        addEndsWith("image_path_safemate", value);
        return this;
    }

    public AllVehiclePositionSelection orderByImagePathSafemate(boolean desc) {
        orderBy("image_path_safemate", desc);
        return this;
    }

    public AllVehiclePositionSelection orderByImagePathSafemate() {
        orderBy("image_path_safemate", false);
        return this;
    }

    /**
     * Text group for color. Values are forwarded without any case or format change.
     */
    public AllVehiclePositionSelection color(String... value) {
        addEquals("color", value);
        return this;
    }

    public AllVehiclePositionSelection colorNot(String... value) {
        addNotEquals("color", value);
        return this;
    }

    public AllVehiclePositionSelection colorLike(String... value) {
        addLike("color", value);
        return this;
    }

    public AllVehiclePositionSelection colorContains(String... value) {
        addContains("color", value);
        return this;
    }

    public AllVehiclePositionSelection colorStartsWith(String... value) {
        addStartsWith("color", value);
        return this;
    }

    public AllVehiclePositionSelection colorEndsWith(String... value) {
        addEndsWith("color", value);
        return this;
    }

    public AllVehiclePositionSelection orderByColor(boolean desc) {
        orderBy("color", desc);
        return this;
    }

    public AllVehiclePositionSelection orderByColor() {
        orderBy("color", false);
        return this;
    }

    /**
     * Integer group for fuel_capacity. fuelCapacityGt(40) passes 40 to addGreaterThan with the
     * literal fuel_capacity.
     */
    public AllVehiclePositionSelection fuelCapacity(Integer... value) {
        addEquals("fuel_capacity", value);
        return this;
    }

    public AllVehiclePositionSelection fuelCapacityNot(Integer... value) {
        addNotEquals("fuel_capacity", value);
        return this;
    }

    public AllVehiclePositionSelection fuelCapacityGt(int value) {
        addGreaterThan("fuel_capacity", value);
        return this;
    }

    public AllVehiclePositionSelection fuelCapacityGtEq(int value) {
        addGreaterThanOrEquals("fuel_capacity", value);
        return this;
    }

    /**
     * Upper bound for fuel_capacity. Combine it with fuelCapacityGt or fuelCapacityGtEq to bound
     * both ends, one call each.
     */
    public AllVehiclePositionSelection fuelCapacityLt(int value) {
        addLessThan("fuel_capacity", value);
        return this;
    }

    public AllVehiclePositionSelection fuelCapacityLtEq(int value) {
        addLessThanOrEquals("fuel_capacity", value);
        return this;
    }

    public AllVehiclePositionSelection orderByFuelCapacity(boolean desc) {
        orderBy("fuel_capacity", desc);
        return this;
    }

    public AllVehiclePositionSelection orderByFuelCapacity() {
        orderBy("fuel_capacity", false);
        return this;
    }

    /**
     * Although the literal ends in string_id, the values here are Integer. The column therefore
     * gets the numeric range methods rather than the text-matching ones.
     */
    public AllVehiclePositionSelection fuelCategoryStringId(Integer... value) {
        addEquals("fuel_category_string_id", value);
        return this;
    }

    public AllVehiclePositionSelection fuelCategoryStringIdNot(Integer... value) {
        addNotEquals("fuel_category_string_id", value);
        return this;
    }

    public AllVehiclePositionSelection fuelCategoryStringIdGt(int value) {
        addGreaterThan("fuel_category_string_id", value);
        return this;
    }

    public AllVehiclePositionSelection fuelCategoryStringIdGtEq(int value) {
        addGreaterThanOrEquals("fuel_category_string_id", value);
        return this;
    }

    public AllVehiclePositionSelection fuelCategoryStringIdLt(int value) {
        addLessThan("fuel_category_string_id", value);
        return this;
    }

    public AllVehiclePositionSelection fuelCategoryStringIdLtEq(int value) {
        addLessThanOrEquals("fuel_category_string_id", value);
        return this;
    }

    public AllVehiclePositionSelection orderByFuelCategoryStringId(boolean desc) {
        orderBy("fuel_category_string_id", desc);
        return this;
    }

    public AllVehiclePositionSelection orderByFuelCategoryStringId() {
        orderBy("fuel_category_string_id", false);
        return this;
    }

    /**
     * Text group for engine_type, following the same shape as vehicle_id.
     */
    public AllVehiclePositionSelection engineType(String... value) {
        addEquals("engine_type", value);
        return this;
    }

    public AllVehiclePositionSelection engineTypeNot(String... value) {
        addNotEquals("engine_type", value);
        return this;
    }

    public AllVehiclePositionSelection engineTypeLike(String... value) {
        addLike("engine_type", value);
        return this;
    }

    public AllVehiclePositionSelection engineTypeContains(String... value) {
        addContains("engine_type", value);
        return this;
    }

    public AllVehiclePositionSelection engineTypeStartsWith(String... value) {
        addStartsWith("engine_type", value);
        return this;
    }

    public AllVehiclePositionSelection engineTypeEndsWith(String... value) {
        addEndsWith("engine_type", value);
        return this;
    }

    public AllVehiclePositionSelection orderByEngineType(boolean desc) {
        orderBy("engine_type", desc);
        return this;
    }

    public AllVehiclePositionSelection orderByEngineType() {
        orderBy("engine_type", false);
        return this;
    }

    /**
     * drive_type holds String values. drive_type_name_string_id, just below, holds Integer values,
     * and the two have separate methods.
     */
    public AllVehiclePositionSelection driveType(String... value) {
        addEquals("drive_type", value);
        return this;
    }

    public AllVehiclePositionSelection driveTypeNot(String... value) {
        addNotEquals("drive_type", value);
        return this;
    }

    public AllVehiclePositionSelection driveTypeLike(String... value) {
        addLike("drive_type", value);
        return this;
    }

    public AllVehiclePositionSelection driveTypeContains(String... value) {
        addContains("drive_type", value);
        return this;
    }

    public AllVehiclePositionSelection driveTypeStartsWith(String... value) {
        addStartsWith("drive_type", value);
        return this;
    }

    public AllVehiclePositionSelection driveTypeEndsWith(String... value) {
        addEndsWith("drive_type", value);
        return this;
    }

    public AllVehiclePositionSelection orderByDriveType(boolean desc) {
        orderBy("drive_type", desc);
        return this;
    }

    public AllVehiclePositionSelection orderByDriveType() {
        orderBy("drive_type", false);
        return this;
    }

    /**
     * Integer group for drive_type_name_string_id. Equality takes Integer varargs and each bound
     * takes one int.
     */
    public AllVehiclePositionSelection driveTypeNameStringId(Integer... value) {
        addEquals("drive_type_name_string_id", value);
        return this;
    }

    public AllVehiclePositionSelection driveTypeNameStringIdNot(Integer... value) {
        addNotEquals("drive_type_name_string_id", value);
        return this;
    }

    public AllVehiclePositionSelection driveTypeNameStringIdGt(int value) {
        addGreaterThan("drive_type_name_string_id", value);
        return this;
    }

    public AllVehiclePositionSelection driveTypeNameStringIdGtEq(int value) {
        addGreaterThanOrEquals("drive_type_name_string_id", value);
        return this;
    }

    public AllVehiclePositionSelection driveTypeNameStringIdLt(int value) {
        addLessThan("drive_type_name_string_id", value);
        return this;
    }

    public AllVehiclePositionSelection driveTypeNameStringIdLtEq(int value) {
        addLessThanOrEquals("drive_type_name_string_id", value);
        return this;
    }

    public AllVehiclePositionSelection orderByDriveTypeNameStringId(boolean desc) {
        orderBy("drive_type_name_string_id", desc);
        return this;
    }

    public AllVehiclePositionSelection orderByDriveTypeNameStringId() {
        orderBy("drive_type_name_string_id", false);
        return this;
    }

    /**
     * horse_power is exposed with String values, so only equality and the text-matching filters
     * exist for it. A numeric threshold such as more than 100 has no method in this class.
     */
    public AllVehiclePositionSelection horsePower(String... value) {
        addEquals("horse_power", value);
        return this;
    }

    public AllVehiclePositionSelection horsePowerNot(String... value) {
        addNotEquals("horse_power", value);
        return this;
    }

    public AllVehiclePositionSelection horsePowerLike(String... value) {
        addLike("horse_power", value);
        return this;
    }

    public AllVehiclePositionSelection horsePowerContains(String... value) {
        addContains("horse_power", value);
        return this;
    }

    public AllVehiclePositionSelection horsePowerStartsWith(String... value) {
        addStartsWith("horse_power", value);
        return this;
    }

    public AllVehiclePositionSelection horsePowerEndsWith(String... value) {
        addEndsWith("horse_power", value);
        return this;
    }

    public AllVehiclePositionSelection orderByHorsePower(boolean desc) {
        orderBy("horse_power", desc);
        return this;
    }

    public AllVehiclePositionSelection orderByHorsePower() {
        orderBy("horse_power", false);
        return this;
    }

    /**
     * Integer group for the evt column. Its methods work like those of the other integer columns.
     */
    public AllVehiclePositionSelection evt(Integer... value) {
        addEquals("evt", value);
        return this;
    }

    public AllVehiclePositionSelection evtNot(Integer... value) {
        addNotEquals("evt", value);
        return this;
    }

    public AllVehiclePositionSelection evtGt(int value) {
        addGreaterThan("evt", value);
        return this;
    }

    public AllVehiclePositionSelection evtGtEq(int value) {
        addGreaterThanOrEquals("evt", value);
        return this;
    }

    public AllVehiclePositionSelection evtLt(int value) {
        addLessThan("evt", value);
        return this;
    }

    public AllVehiclePositionSelection evtLtEq(int value) {
        addLessThanOrEquals("evt", value);
        return this;
    }

    public AllVehiclePositionSelection orderByEvt(boolean desc) {
        orderBy("evt", desc);
        return this;
    }

    public AllVehiclePositionSelection orderByEvt() {
        orderBy("evt", false);
        return this;
    }

    /**
     * registration_expiry is filtered with Integer values. A single registrationExpiryLt(v) call
     * bounds it from above only.
     */
    public AllVehiclePositionSelection registrationExpiry(Integer... value) {
        addEquals("registration_expiry", value);
        return this;
    }

    public AllVehiclePositionSelection registrationExpiryNot(Integer... value) {
        addNotEquals("registration_expiry", value);
        return this;
    }

    public AllVehiclePositionSelection registrationExpiryGt(int value) {
        addGreaterThan("registration_expiry", value);
        return this;
    }

    public AllVehiclePositionSelection registrationExpiryGtEq(int value) {
        addGreaterThanOrEquals("registration_expiry", value);
        return this;
    }

    public AllVehiclePositionSelection registrationExpiryLt(int value) {
        addLessThan("registration_expiry", value);
        return this;
    }

    public AllVehiclePositionSelection registrationExpiryLtEq(int value) {
        addLessThanOrEquals("registration_expiry", value);
        return this;
    }

    public AllVehiclePositionSelection orderByRegistrationExpiry(boolean desc) {
        orderBy("registration_expiry", desc);
        return this;
    }

    public AllVehiclePositionSelection orderByRegistrationExpiry() {
        orderBy("registration_expiry", false);
        return this;
    }

    /**
     * Integer group for first_registration, with the same six filters and two orderings as
     * year_made.
     */
    public AllVehiclePositionSelection firstRegistration(Integer... value) {
        addEquals("first_registration", value);
        return this;
    }

    public AllVehiclePositionSelection firstRegistrationNot(Integer... value) {
        addNotEquals("first_registration", value);
        return this;
    }

    public AllVehiclePositionSelection firstRegistrationGt(int value) {
        addGreaterThan("first_registration", value);
        return this;
    }

    public AllVehiclePositionSelection firstRegistrationGtEq(int value) {
        addGreaterThanOrEquals("first_registration", value);
        return this;
    }

    public AllVehiclePositionSelection firstRegistrationLt(int value) {
        addLessThan("first_registration", value);
        return this;
    }

    public AllVehiclePositionSelection firstRegistrationLtEq(int value) {
        addLessThanOrEquals("first_registration", value);
        return this;
    }

    public AllVehiclePositionSelection orderByFirstRegistration(boolean desc) {
        orderBy("first_registration", desc);
        return this;
    }

    public AllVehiclePositionSelection orderByFirstRegistration() {
        orderBy("first_registration", false);
        return this;
    }

    /**
     * The date-named columns from here on use Long values and long bounds. The unit is whatever
     * the stored rows use, so bounds must be given in that same unit.
     */
    public AllVehiclePositionSelection pollutionDueDate(Long... value) {
        addEquals("pollution_due_date", value);
        return this;
    }

    public AllVehiclePositionSelection pollutionDueDateNot(Long... value) {
        addNotEquals("pollution_due_date", value);
        return this;
    }

    /**
     * pollutionDueDateGt(v) passes the long v to addGreaterThan. Pair it with a Lt call to bound
     * the date from both sides.
     */
    public AllVehiclePositionSelection pollutionDueDateGt(long value) {
        addGreaterThan("pollution_due_date", value);
        return this;
    }

    public AllVehiclePositionSelection pollutionDueDateGtEq(long value) {
        addGreaterThanOrEquals("pollution_due_date", value);
        return this;
    }

    public AllVehiclePositionSelection pollutionDueDateLt(long value) {
        addLessThan("pollution_due_date", value);
        return this;
    }

    public AllVehiclePositionSelection pollutionDueDateLtEq(long value) {
        addLessThanOrEquals("pollution_due_date", value);
        return this;
    }

    /**
     * Sorts on pollution_due_date. True asks for descending order and false for ascending.
     */
    public AllVehiclePositionSelection orderByPollutionDueDate(boolean desc) {
        orderBy("pollution_due_date", desc);
        return this;
    }

    public AllVehiclePositionSelection orderByPollutionDueDate() {
        orderBy("pollution_due_date", false);
        return this;
    }

    /**
     * Long group for insurance_due_date. Its equality variants accept several values in one call.
     */
    public AllVehiclePositionSelection insuranceDueDate(Long... value) {
        addEquals("insurance_due_date", value);
        return this;
    }

    public AllVehiclePositionSelection insuranceDueDateNot(Long... value) {
        addNotEquals("insurance_due_date", value);
        return this;
    }

    public AllVehiclePositionSelection insuranceDueDateGt(long value) {
        addGreaterThan("insurance_due_date", value);
        return this;
    }

    public AllVehiclePositionSelection insuranceDueDateGtEq(long value) {
        addGreaterThanOrEquals("insurance_due_date", value);
        return this;
    }

    public AllVehiclePositionSelection insuranceDueDateLt(long value) {
        addLessThan("insurance_due_date", value);
        return this;
    }

    public AllVehiclePositionSelection insuranceDueDateLtEq(long value) {
        addLessThanOrEquals("insurance_due_date", value);
        return this;
    }

    public AllVehiclePositionSelection orderByInsuranceDueDate(boolean desc) {
        orderBy("insurance_due_date", desc);
        return this;
    }

    public AllVehiclePositionSelection orderByInsuranceDueDate() {
        orderBy("insurance_due_date", false);
        return this;
    }

    /**
     * Text group for extra_equipment. The values reach the text helpers exactly as passed.
     */
    public AllVehiclePositionSelection extraEquipment(String... value) {
        addEquals("extra_equipment", value);
        return this;
    }

    public AllVehiclePositionSelection extraEquipmentNot(String... value) {
        addNotEquals("extra_equipment", value);
        return this;
    }

    public AllVehiclePositionSelection extraEquipmentLike(String... value) {
        addLike("extra_equipment", value);
        return this;
    }

    public AllVehiclePositionSelection extraEquipmentContains(String... value) {
        addContains("extra_equipment", value);
        return this;
    }

    public AllVehiclePositionSelection extraEquipmentStartsWith(String... value) {
        addStartsWith("extra_equipment", value);
        return this;
    }

    public AllVehiclePositionSelection extraEquipmentEndsWith(String... value) {
        addEndsWith("extra_equipment", value);
        return this;
    }

    public AllVehiclePositionSelection orderByExtraEquipment(boolean desc) {
        orderBy("extra_equipment", desc);
        return this;
    }

    public AllVehiclePositionSelection orderByExtraEquipment() {
        orderBy("extra_equipment", false);
        return this;
    }

    /**
     * Integer group for cargo_capacity. cargoCapacityGtEq(500) forwards 500 to
     * addGreaterThanOrEquals.
     */
    public AllVehiclePositionSelection cargoCapacity(Integer... value) {
        addEquals("cargo_capacity", value);
        return this;
    }

    public AllVehiclePositionSelection cargoCapacityNot(Integer... value) {
        addNotEquals("cargo_capacity", value);
        return this;
    }

    public AllVehiclePositionSelection cargoCapacityGt(int value) {
        addGreaterThan("cargo_capacity", value);
        return this;
    }

    public AllVehiclePositionSelection cargoCapacityGtEq(int value) {
        addGreaterThanOrEquals("cargo_capacity", value);
        return this;
    }

    public AllVehiclePositionSelection cargoCapacityLt(int value) {
        addLessThan("cargo_capacity", value);
        return this;
    }

    public AllVehiclePositionSelection cargoCapacityLtEq(int value) {
        addLessThanOrEquals("cargo_capacity", value);
        return this;
    }

    public AllVehiclePositionSelection orderByCargoCapacity(boolean desc) {
        orderBy("cargo_capacity", desc);
        return this;
    }

    public AllVehiclePositionSelection orderByCargoCapacity() {
        orderBy("cargo_capacity", false);
        return this;
    }

    /**
     * Integer group for cargo_area_volume. It is separate from cargo_capacity, so each needs its
     * own bound calls.
     */
    public AllVehiclePositionSelection cargoAreaVolume(Integer... value) {
        addEquals("cargo_area_volume", value);
        return this;
    }

    public AllVehiclePositionSelection cargoAreaVolumeNot(Integer... value) {
        addNotEquals("cargo_area_volume", value);
        return this;
    }

    public AllVehiclePositionSelection cargoAreaVolumeGt(int value) {
        addGreaterThan("cargo_area_volume", value);
        return this;
    }

    public AllVehiclePositionSelection cargoAreaVolumeGtEq(int value) {
        addGreaterThanOrEquals("cargo_area_volume", value);
        return this;
    }

    public AllVehiclePositionSelection cargoAreaVolumeLt(int value) {
        addLessThan("cargo_area_volume", value);
        return this;
    }

    public AllVehiclePositionSelection cargoAreaVolumeLtEq(int value) {
        addLessThanOrEquals("cargo_area_volume", value);
        return this;
    }

    public AllVehiclePositionSelection orderByCargoAreaVolume(boolean desc) {
        orderBy("cargo_area_volume", desc);
        return this;
    }

    public AllVehiclePositionSelection orderByCargoAreaVolume() {
        orderBy("cargo_area_volume", false);
        return this;
    }

    /**
     * Text group for department, with equality, inequality, four matching filters and two
     * orderings.
     */
    public AllVehiclePositionSelection department(String... value) {
        addEquals("department", value);
        return this;
    }

    public AllVehiclePositionSelection departmentNot(String... value) {
        addNotEquals("department", value);
        return this;
    }

    public AllVehiclePositionSelection departmentLike(String... value) {
        addLike("department", value);
        return this;
    }

    public AllVehiclePositionSelection departmentContains(String... value) {
        addContains("department", value);
        return this;
    }

    public AllVehiclePositionSelection departmentStartsWith(String... value) {
        addStartsWith("department", value);
        return this;
    }

    public AllVehiclePositionSelection departmentEndsWith(String... value) {
        addEndsWith("department", value);
        return this;
    }

    public AllVehiclePositionSelection orderByDepartment(boolean desc) {
        orderBy("department", desc);
        return this;
    }

    public AllVehiclePositionSelection orderByDepartment() {
        orderBy("department", false);
        return this;
    }

    /**
     * Integer group for speed. speedGt(80).speedLtEq(120) records two conditions on speed: 80
     * through addGreaterThan and 120 through addLessThanOrEquals.
     */
    public AllVehiclePositionSelection speed(Integer... value) {
        addEquals("speed", value);
        return this;
    }

    public AllVehiclePositionSelection speedNot(Integer... value) {
        addNotEquals("speed", value);
        return this;
    }

    /**
     * Lower bound on speed that excludes its own value by name. speedGtEq is the variant that
     * routes to the or-equals helper.
     */
    public AllVehiclePositionSelection speedGt(int value) {
        addGreaterThan("speed", value);
        return this;
    }

    public AllVehiclePositionSelection speedGtEq(int value) {
        addGreaterThanOrEquals("speed", value);
        return this;
    }

    public AllVehiclePositionSelection speedLt(int value) {
        addLessThan("speed", value);
        return this;
    }

    public AllVehiclePositionSelection speedLtEq(int value) {
        addLessThanOrEquals("speed", value);
        return this;
    }

    public AllVehiclePositionSelection orderBySpeed(boolean desc) {
        orderBy("speed", desc);
        return this;
    }

    public AllVehiclePositionSelection orderBySpeed() {
        orderBy("speed", false);
        return this;
    }

    /**
     * Integer group for course. Each bound method takes one int, and equality takes Integer
     * varargs.
     */
    public AllVehiclePositionSelection course(Integer... value) {
        addEquals("course", value);
        return this;
    }

    public AllVehiclePositionSelection courseNot(Integer... value) {
        addNotEquals("course", value);
        return this;
    }

    public AllVehiclePositionSelection courseGt(int value) {
        addGreaterThan("course", value);
        return this;
    }

    public AllVehiclePositionSelection courseGtEq(int value) {
        addGreaterThanOrEquals("course", value);
        return this;
    }

    public AllVehiclePositionSelection courseLt(int value) {
        addLessThan("course", value);
        return this;
    }

    public AllVehiclePositionSelection courseLtEq(int value) {
        addLessThanOrEquals("course", value);
        return this;
    }

    public AllVehiclePositionSelection orderByCourse(boolean desc) {
        orderBy("course", desc);
        return this;
    }

    public AllVehiclePositionSelection orderByCourse() {
        orderBy("course", false);
        return this;
    }

    /**
     * Double columns take Double varargs for equality and one primitive double per bound.
     * latitudeGtEq(10.0).latitudeLt(11.0) records two conditions on latitude, through
     * addGreaterThanOrEquals and addLessThan respectively.
     */
    public AllVehiclePositionSelection latitude(Double... value) {
        addEquals("latitude", value);
        return this;
    }

    public AllVehiclePositionSelection latitudeNot(Double... value) {
        addNotEquals("latitude", value);
        return this;
    }

    /**
     * Strict lower bound on latitude. The double is forwarded as given, with no rounding.
     */
    public AllVehiclePositionSelection latitudeGt(double value) {
        addGreaterThan("latitude", value);
        return this;
    }

    public AllVehiclePositionSelection latitudeGtEq(double value) {
        addGreaterThanOrEquals("latitude", value);
        return this;
    }

    public AllVehiclePositionSelection latitudeLt(double value) {
        addLessThan("latitude", value);
        return this;
    }

    public AllVehiclePositionSelection latitudeLtEq(double value) {
        addLessThanOrEquals("latitude", value);
        return this;
    }

    /**
     * Orders by latitude. Chaining a second orderBy method records another sort request on the
     * same object.
     */
    public AllVehiclePositionSelection orderByLatitude(boolean desc) {
        orderBy("latitude", desc);
        return this;
    }

    public AllVehiclePositionSelection orderByLatitude() {
        orderBy("latitude", false);
        return this;
    }

    /**
     * Double group for longitude, built on the same six filters and two orderings as latitude.
     */
    public AllVehiclePositionSelection longitude(Double... value) {
        addEquals("longitude", value);
        return this;
    }

    public AllVehiclePositionSelection longitudeNot(Double... value) {
        addNotEquals("longitude", value);
        return this;
    }

    public AllVehiclePositionSelection longitudeGt(double value) {
        addGreaterThan("longitude", value);
        return this;
    }

    public AllVehiclePositionSelection longitudeGtEq(double value) {
        addGreaterThanOrEquals("longitude", value);
        return this;
    }

    public AllVehiclePositionSelection longitudeLt(double value) {
        addLessThan("longitude", value);
        return this;
    }

    public AllVehiclePositionSelection longitudeLtEq(double value) {
        addLessThanOrEquals("longitude", value);
        return this;
    }

    public AllVehiclePositionSelection orderByLongitude(boolean desc) {
        orderBy("longitude", desc);
        return this;
    }

    public AllVehiclePositionSelection orderByLongitude() {
        orderBy("longitude", false);
        return this;
    }

    /**
     * Long group for position_utc. Range calls take one long each, in the same unit as the stored
     * value.
     */
    public AllVehiclePositionSelection positionUtc(Long... value) {
        addEquals("position_utc", value);
        return this;
    }

    public AllVehiclePositionSelection positionUtcNot(Long... value) {
        addNotEquals("position_utc", value);
        return this;
    }

    public AllVehiclePositionSelection positionUtcGt(long value) {
        addGreaterThan("position_utc", value);
        return this;
    }

    public AllVehiclePositionSelection positionUtcGtEq(long value) {
        addGreaterThanOrEquals("position_utc", value);
        return this;
    }

    public AllVehiclePositionSelection positionUtcLt(long value) {
        addLessThan("position_utc", value);
        return this;
    }

    public AllVehiclePositionSelection positionUtcLtEq(long value) {
        addLessThanOrEquals("position_utc", value);
        return this;
    }

    public AllVehiclePositionSelection orderByPositionUtc(boolean desc) {
        orderBy("position_utc", desc);
        return this;
    }

    public AllVehiclePositionSelection orderByPositionUtc() {
        orderBy("position_utc", false);
        return this;
    }

    /**
     * Text group for address. addressContains, for example, forwards its strings unaltered to
     * addContains.
     */
    public AllVehiclePositionSelection address(String... value) {
        addEquals("address", value);
        return this;
    }

    public AllVehiclePositionSelection addressNot(String... value) {
        addNotEquals("address", value);
        return this;
    }

    public AllVehiclePositionSelection addressLike(String... value) {
        addLike("address", value);
        return this;
    }

    public AllVehiclePositionSelection addressContains(String... value) {
        addContains("address", value);
        return this;
    }

    public AllVehiclePositionSelection addressStartsWith(String... value) {
        addStartsWith("address", value);
        return this;
    }

    public AllVehiclePositionSelection addressEndsWith(String... value) {
        addEndsWith("address", value);
        return this;
    }

    public AllVehiclePositionSelection orderByAddress(boolean desc) {
        orderBy("address", desc);
        return this;
    }

    public AllVehiclePositionSelection orderByAddress() {
        orderBy("address", false);
        return this;
    }

    /**
     * Text group for tire_size. It offers only equality and matching filters, with no numeric
     * bounds.
     */
    public AllVehiclePositionSelection tireSize(String... value) {
        addEquals("tire_size", value);
        return this;
    }

    public AllVehiclePositionSelection tireSizeNot(String... value) {
        addNotEquals("tire_size", value);
        return this;
    }

    public AllVehiclePositionSelection tireSizeLike(String... value) {
        addLike("tire_size", value);
        return this;
    }

    public AllVehiclePositionSelection tireSizeContains(String... value) {
        addContains("tire_size", value);
        return this;
    }

    public AllVehiclePositionSelection tireSizeStartsWith(String... value) {
        addStartsWith("tire_size", value);
        return this;
    }

    public AllVehiclePositionSelection tireSizeEndsWith(String... value) {
        addEndsWith("tire_size", value);
        return this;
    }

    public AllVehiclePositionSelection orderByTireSize(boolean desc) {
        orderBy("tire_size", desc);
        return this;
    }

    public AllVehiclePositionSelection orderByTireSize() {
        orderBy("tire_size", false);
        return this;
    }

    /**
     * Long group for tires_last_km. Equality takes Long varargs, so int literals must be written
     * as longs, for example 1000L.
     */
    public AllVehiclePositionSelection tiresLastKm(Long... value) {
        addEquals("tires_last_km", value);
        return this;
    }

    public AllVehiclePositionSelection tiresLastKmNot(Long... value) {
        addNotEquals("tires_last_km", value);
        return this;
    }

    public AllVehiclePositionSelection tiresLastKmGt(long value) {
        addGreaterThan("tires_last_km", value);
        return this;
    }

    public AllVehiclePositionSelection tiresLastKmGtEq(long value) {
        addGreaterThanOrEquals("tires_last_km", value);
        return this;
    }

    public AllVehiclePositionSelection tiresLastKmLt(long value) {
        addLessThan("tires_last_km", value);
        return this;
    }

    public AllVehiclePositionSelection tiresLastKmLtEq(long value) {
        addLessThanOrEquals("tires_last_km", value);
        return this;
    }

    public AllVehiclePositionSelection orderByTiresLastKm(boolean desc) {
        orderBy("tires_last_km", desc);
        return this;
    }

    public AllVehiclePositionSelection orderByTiresLastKm() {
        orderBy("tires_last_km", false);
        return this;
    }

    /**
     * Long group for tires_last_utc. Bounds take one long each.
     */
    public AllVehiclePositionSelection tiresLastUtc(Long... value) {
        addEquals("tires_last_utc", value);
        return this;
    }

    public AllVehiclePositionSelection tiresLastUtcNot(Long... value) {
        addNotEquals("tires_last_utc", value);
        return this;
    }

    public AllVehiclePositionSelection tiresLastUtcGt(long value) {
        addGreaterThan("tires_last_utc", value);
        return this;
    }

    public AllVehiclePositionSelection tiresLastUtcGtEq(long value) {
        addGreaterThanOrEquals("tires_last_utc", value);
        return this;
    }

    public AllVehiclePositionSelection tiresLastUtcLt(long value) {
        addLessThan("tires_last_utc", value);
        return this;
    }

    public AllVehiclePositionSelection tiresLastUtcLtEq(long value) {
        addLessThanOrEquals("tires_last_utc", value);
        return this;
    }

    public AllVehiclePositionSelection orderByTiresLastUtc(boolean desc) {
        orderBy("tires_last_utc", desc);
        return this;
    }

    public AllVehiclePositionSelection orderByTiresLastUtc() {
        orderBy("tires_last_utc", false);
        return this;
    }

    /**
     * Long group for service_interval_km. serviceIntervalKmGt(10000) forwards 10000 to
     * addGreaterThan.
     */
    public AllVehiclePositionSelection serviceIntervalKm(Long... value) {
        addEquals("service_interval_km", value);
        return this;
    }

    public AllVehiclePositionSelection serviceIntervalKmNot(Long... value) {
        addNotEquals("service_interval_km", value);
        return this;
    }

    public AllVehiclePositionSelection serviceIntervalKmGt(long value) {
        addGreaterThan("service_interval_km", value);
        return this;
    }

    public AllVehiclePositionSelection serviceIntervalKmGtEq(long value) {
        addGreaterThanOrEquals("service_interval_km", value);
        return this;
    }

    public AllVehiclePositionSelection serviceIntervalKmLt(long value) {
        addLessThan("service_interval_km", value);
        return this;
    }

    public AllVehiclePositionSelection serviceIntervalKmLtEq(long value) {
        addLessThanOrEquals("service_interval_km", value);
        return this;
    }

    public AllVehiclePositionSelection orderByServiceIntervalKm(boolean desc) {
        orderBy("service_interval_km", desc);
        return this;
    }

    public AllVehiclePositionSelection orderByServiceIntervalKm() {
        orderBy("service_interval_km", false);
        return this;
    }

    /**
     * Long group for service_interval_months, separate from the km interval above.
     */
    public AllVehiclePositionSelection serviceIntervalMonths(Long... value) {
        addEquals("service_interval_months", value);
        return this;
    }

    public AllVehiclePositionSelection serviceIntervalMonthsNot(Long... value) {
        addNotEquals("service_interval_months", value);
        return this;
    }

    public AllVehiclePositionSelection serviceIntervalMonthsGt(long value) {
        addGreaterThan("service_interval_months", value);
        return this;
    }

    public AllVehiclePositionSelection serviceIntervalMonthsGtEq(long value) {
        addGreaterThanOrEquals("service_interval_months", value);
        return this;
    }

    public AllVehiclePositionSelection serviceIntervalMonthsLt(long value) {
        addLessThan("service_interval_months", value);
        return this;
    }

    public AllVehiclePositionSelection serviceIntervalMonthsLtEq(long value) {
        addLessThanOrEquals("service_interval_months", value);
        return this;
    }

    public AllVehiclePositionSelection orderByServiceIntervalMonths(boolean desc) {
        orderBy("service_interval_months", desc);
        return this;
    }

    public AllVehiclePositionSelection orderByServiceIntervalMonths() {
        orderBy("service_interval_months", false);
        return this;
    }

    /**
     * Long group for service_last_utc, following the same pattern as tires_last_utc.
     */
    public AllVehiclePositionSelection serviceLastUtc(Long... value) {
        addEquals("service_last_utc", value);
        return this;
    }

    public AllVehiclePositionSelection serviceLastUtcNot(Long... value) {
        addNotEquals("service_last_utc", value);
        return this;
    }

    public AllVehiclePositionSelection serviceLastUtcGt(long value) {
        addGreaterThan("service_last_utc", value);
        return this;
    }

    public AllVehiclePositionSelection serviceLastUtcGtEq(long value) {
        addGreaterThanOrEquals("service_last_utc", value);
        return this;
    }

    public AllVehiclePositionSelection serviceLastUtcLt(long value) {
        addLessThan("service_last_utc", value);
        return this;
    }

    public AllVehiclePositionSelection serviceLastUtcLtEq(long value) {
        addLessThanOrEquals("service_last_utc", value);
        return this;
    }

    public AllVehiclePositionSelection orderByServiceLastUtc(boolean desc) {
        orderBy("service_last_utc", desc);
        return this;
    }

    public AllVehiclePositionSelection orderByServiceLastUtc() {
        orderBy("service_last_utc", false);
        return this;
    }

    /**
     * Long group for service_last_km. Varargs equality needs Long values, for example 5000L.
     */
    public AllVehiclePositionSelection serviceLastKm(Long... value) {
        addEquals("service_last_km", value);
        return this;
    }

    public AllVehiclePositionSelection serviceLastKmNot(Long... value) {
        addNotEquals("service_last_km", value);
        return this;
    }

    public AllVehiclePositionSelection serviceLastKmGt(long value) {
        addGreaterThan("service_last_km", value);
        return this;
    }

    public AllVehiclePositionSelection serviceLastKmGtEq(long value) {
        addGreaterThanOrEquals("service_last_km", value);
        return this;
    }

    public AllVehiclePositionSelection serviceLastKmLt(long value) {
        addLessThan("service_last_km", value);
        return this;
    }

    public AllVehiclePositionSelection serviceLastKmLtEq(long value) {
        addLessThanOrEquals("service_last_km", value);
        return this;
    }

    public AllVehiclePositionSelection orderByServiceLastKm(boolean desc) {
        orderBy("service_last_km", desc);
        return this;
    }

    public AllVehiclePositionSelection orderByServiceLastKm() {
        orderBy("service_last_km", false);
        return this;
    }

    /**
     * Long group for service_due_date. Two bound calls restrict it to a window.
     */
    public AllVehiclePositionSelection serviceDueDate(Long... value) {
        addEquals("service_due_date", value);
        return this;
    }

    public AllVehiclePositionSelection serviceDueDateNot(Long... value) {
        addNotEquals("service_due_date", value);
        return this;
    }

    public AllVehiclePositionSelection serviceDueDateGt(long value) {
        addGreaterThan("service_due_date", value);
        return this;
    }

    public AllVehiclePositionSelection serviceDueDateGtEq(long value) {
        addGreaterThanOrEquals("service_due_date", value);
        return this;
    }

    public AllVehiclePositionSelection serviceDueDateLt(long value) {
        addLessThan("service_due_date", value);
        return this;
    }

    public AllVehiclePositionSelection serviceDueDateLtEq(long value) {
        addLessThanOrEquals("service_due_date", value);
        return this;
    }

    public AllVehiclePositionSelection orderByServiceDueDate(boolean desc) {
        orderBy("service_due_date", desc);
        return this;
    }

    public AllVehiclePositionSelection orderByServiceDueDate() {
        orderBy("service_due_date", false);
        return this;
    }

    /**
     * Long group for insurance_interval_months, with the same shape as service_interval_months.
     */
    public AllVehiclePositionSelection insuranceIntervalMonths(Long... value) {
        addEquals("insurance_interval_months", value);
        return this;
    }

    public AllVehiclePositionSelection insuranceIntervalMonthsNot(Long... value) {
        addNotEquals("insurance_interval_months", value);
        return this;
    }

    public AllVehiclePositionSelection insuranceIntervalMonthsGt(long value) {
        addGreaterThan("insurance_interval_months", value);
        return this;
    }

    public AllVehiclePositionSelection insuranceIntervalMonthsGtEq(long value) {
        addGreaterThanOrEquals("insurance_interval_months", value);
        return this;
    }

    public AllVehiclePositionSelection insuranceIntervalMonthsLt(long value) {
        addLessThan("insurance_interval_months", value);
        return this;
    }

    public AllVehiclePositionSelection insuranceIntervalMonthsLtEq(long value) {
        addLessThanOrEquals("insurance_interval_months", value);
        return this;
    }

    public AllVehiclePositionSelection orderByInsuranceIntervalMonths(boolean desc) {
        orderBy("insurance_interval_months", desc);
        return this;
    }

    public AllVehiclePositionSelection orderByInsuranceIntervalMonths() {
        orderBy("insurance_interval_months", false);
        return this;
    }

    /**
     * Long group for insurance_last_utc. Bounds take one long per call.
     */
    public AllVehiclePositionSelection insuranceLastUtc(Long... value) {
        addEquals("insurance_last_utc", value);
        return this;
    }

    public AllVehiclePositionSelection insuranceLastUtcNot(Long... value) {
        addNotEquals("insurance_last_utc", value);
        return this;
    }

    public AllVehiclePositionSelection insuranceLastUtcGt(long value) {
        addGreaterThan("insurance_last_utc", value);
        return this;
    }

    public AllVehiclePositionSelection insuranceLastUtcGtEq(long value) {
        addGreaterThanOrEquals("insurance_last_utc", value);
        return this;
    }

    public AllVehiclePositionSelection insuranceLastUtcLt(long value) {
        addLessThan("insurance_last_utc", value);
        return this;
    }

    public AllVehiclePositionSelection insuranceLastUtcLtEq(long value) {
        addLessThanOrEquals("insurance_last_utc", value);
        return this;
    }

    public AllVehiclePositionSelection orderByInsuranceLastUtc(boolean desc) {
        orderBy("insurance_last_utc", desc);
        return this;
    }

    public AllVehiclePositionSelection orderByInsuranceLastUtc() {
        orderBy("insurance_last_utc", false);
        return this;
    }

    /**
     * temperature is a String column here, so only equality and text matching are offered, with no
     * numeric comparisons.
     */
    public AllVehiclePositionSelection temperature(String... value) {
        addEquals("temperature", value);
        return this;
    }

    public AllVehiclePositionSelection temperatureNot(String... value) {
        addNotEquals("temperature", value);
        return this;
    }

    public AllVehiclePositionSelection temperatureLike(String... value) {
        addLike("temperature", value);
        return this;
    }

    public AllVehiclePositionSelection temperatureContains(String... value) {
        addContains("temperature", value);
        return this;
    }

    public AllVehiclePositionSelection temperatureStartsWith(String... value) {
        addStartsWith("temperature", value);
        return this;
    }

    public AllVehiclePositionSelection temperatureEndsWith(String... value) {
        addEndsWith("temperature", value);
        return this;
    }

    public AllVehiclePositionSelection orderByTemperature(boolean desc) {
        orderBy("temperature", desc);
        return this;
    }

    public AllVehiclePositionSelection orderByTemperature() {
        orderBy("temperature", false);
        return this;
    }

    /**
     * The literal is written with a capital C as dtc_Count, while the methods use dtcCount. A
     * search for the lower-case column name will not find these literals. The values are Strings,
     * so no range methods exist.
     */
    public AllVehiclePositionSelection dtcCount(String... value) {
        addEquals("dtc_Count", value);
        return this;
    }

    public AllVehiclePositionSelection dtcCountNot(String... value) {
        addNotEquals("dtc_Count", value);
        return this;
    }

    public AllVehiclePositionSelection dtcCountLike(String... value) {
        addLike("dtc_Count", value);
        return this;
    }

    public AllVehiclePositionSelection dtcCountContains(String... value) {
        addContains("dtc_Count", value);
        return this;
    }

    public AllVehiclePositionSelection dtcCountStartsWith(String... value) {
        addStartsWith("dtc_Count", value);
        return this;
    }

    public AllVehiclePositionSelection dtcCountEndsWith(String... value) {
        addEndsWith("dtc_Count", value);
        return this;
    }

    public AllVehiclePositionSelection orderByDtcCount(boolean desc) {
        orderBy("dtc_Count", desc);
        return this;
    }

    public AllVehiclePositionSelection orderByDtcCount() {
        orderBy("dtc_Count", false);
        return this;
    }

    /**
     * The literal is dtc_Distance with a capital D. Its filters take Strings and route to the text
     * helpers.
     */
    public AllVehiclePositionSelection dtcDistance(String... value) {
        addEquals("dtc_Distance", value);
        return this;
    }

    public AllVehiclePositionSelection dtcDistanceNot(String... value) {
        addNotEquals("dtc_Distance", value);
        return this;
    }

    public AllVehiclePositionSelection dtcDistanceLike(String... value) {
        addLike("dtc_Distance", value);
        return this;
    }

    public AllVehiclePositionSelection dtcDistanceContains(String... value) {
        addContains("dtc_Distance", value);
        return this;
    }

    public AllVehiclePositionSelection dtcDistanceStartsWith(String... value) {
        addStartsWith("dtc_Distance", value);
        return this;
    }

    public AllVehiclePositionSelection dtcDistanceEndsWith(String... value) {
        addEndsWith("dtc_Distance", value);
        return this;
    }

    public AllVehiclePositionSelection orderByDtcDistance(boolean desc) {
        orderBy("dtc_Distance", desc);
        return this;
    }

    public AllVehiclePositionSelection orderByDtcDistance() {
        orderBy("dtc_Distance", false);
        return this;
    }

    /**
     * Text group for enable_max. Its values are passed through unaltered.
     */
    public AllVehiclePositionSelection enableMax(String... value) {
        addEquals("enable_max", value);
        return this;
    }

    public AllVehiclePositionSelection enableMaxNot(String... value) {
        addNotEquals("enable_max", value);
        return this;
    }

    public AllVehiclePositionSelection enableMaxLike(String... value) {
        addLike("enable_max", value);
        return this;
    }

    public AllVehiclePositionSelection enableMaxContains(String... value) {
        addContains("enable_max", value);
        return this;
    }

    public AllVehiclePositionSelection enableMaxStartsWith(String... value) {
        addStartsWith("enable_max", value);
        return this;
    }

    public AllVehiclePositionSelection enableMaxEndsWith(String... value) {
        addEndsWith("enable_max", value);
        return this;
    }

    public AllVehiclePositionSelection orderByEnableMax(boolean desc) {
        orderBy("enable_max", desc);
        return this;
    }

    public AllVehiclePositionSelection orderByEnableMax() {
        orderBy("enable_max", false);
        return this;
    }

    /**
     * idlelimit is a String column. idletime below is a Long column, so only idletime has numeric
     * bounds.
     */
    public AllVehiclePositionSelection idlelimit(String... value) {
        addEquals("idlelimit", value);
        return this;
    }

    public AllVehiclePositionSelection idlelimitNot(String... value) {
        addNotEquals("idlelimit", value);
        return this;
    }

    public AllVehiclePositionSelection idlelimitLike(String... value) {
        addLike("idlelimit", value);
        return this;
    }

    public AllVehiclePositionSelection idlelimitContains(String... value) {
        addContains("idlelimit", value);
        return this;
    }

    public AllVehiclePositionSelection idlelimitStartsWith(String... value) {
        addStartsWith("idlelimit", value);
        return this;
    }

    public AllVehiclePositionSelection idlelimitEndsWith(String... value) {
        addEndsWith("idlelimit", value);
        return this;
    }

    public AllVehiclePositionSelection orderByIdlelimit(boolean desc) {
        orderBy("idlelimit", desc);
        return this;
    }

    public AllVehiclePositionSelection orderByIdlelimit() {
        orderBy("idlelimit", false);
        return this;
    }

    /**
     * Text group for idlestatus. Equality accepts several values in one call.
     */
    public AllVehiclePositionSelection idlestatus(String... value) {
        addEquals("idlestatus", value);
        return this;
    }

    public AllVehiclePositionSelection idlestatusNot(String... value) {
        addNotEquals("idlestatus", value);
        return this;
    }

    public AllVehiclePositionSelection idlestatusLike(String... value) {
        addLike("idlestatus", value);
        return this;
    }

    public AllVehiclePositionSelection idlestatusContains(String... value) {
        addContains("idlestatus", value);
        return this;
    }

    public AllVehiclePositionSelection idlestatusStartsWith(String... value) {
        addStartsWith("idlestatus", value);
        return this;
    }

    public AllVehiclePositionSelection idlestatusEndsWith(String... value) {
        addEndsWith("idlestatus", value);
        return this;
    }

    public AllVehiclePositionSelection orderByIdlestatus(boolean desc) {
        orderBy("idlestatus", desc);
        return this;
    }

    public AllVehiclePositionSelection orderByIdlestatus() {
        orderBy("idlestatus", false);
        return this;
    }

    /**
     * Long group for idletime. idletimeGtEq(600) forwards 600 to addGreaterThanOrEquals.
     */
    public AllVehiclePositionSelection idletime(Long... value) {
        addEquals("idletime", value);
        return this;
    }

    public AllVehiclePositionSelection idletimeNot(Long... value) {
        addNotEquals("idletime", value);
        return this;
    }

    public AllVehiclePositionSelection idletimeGt(long value) {
        addGreaterThan("idletime", value);
        return this;
    }

    public AllVehiclePositionSelection idletimeGtEq(long value) {
        addGreaterThanOrEquals("idletime", value);
        return this;
    }

    public AllVehiclePositionSelection idletimeLt(long value) {
        addLessThan("idletime", value);
        return this;
    }

    public AllVehiclePositionSelection idletimeLtEq(long value) {
        addLessThanOrEquals("idletime", value);
        return this;
    }

    public AllVehiclePositionSelection orderByIdletime(boolean desc) {
        orderBy("idletime", desc);
        return this;
    }

    public AllVehiclePositionSelection orderByIdletime() {
        orderBy("idletime", false);
        return this;
    }

    /**
     * The methods say greendrive, but the column literal is greenDrive_Type with mixed case. Keep
     * the literal as written when editing.
     */
    public AllVehiclePositionSelection greendriveType(String... value) {
        addEquals("greenDrive_Type", value);
        return this;
    }

    public AllVehiclePositionSelection greendriveTypeNot(String... value) {
        addNotEquals("greenDrive_Type", value);
        return this;
    }

    public AllVehiclePositionSelection greendriveTypeLike(String... value) {
        addLike("greenDrive_Type", value);
        return this;
    }

    public AllVehiclePositionSelection greendriveTypeContains(String... value) {
        addContains("greenDrive_Type", value);
        return this;
    }

    public AllVehiclePositionSelection greendriveTypeStartsWith(String... value) {
        addStartsWith("greenDrive_Type", value);
        return this;
    }

    public AllVehiclePositionSelection greendriveTypeEndsWith(String... value) {
        addEndsWith("greenDrive_Type", value);
        return this;
    }

    public AllVehiclePositionSelection orderByGreendriveType(boolean desc) {
        orderBy("greenDrive_Type", desc);
        return this;
    }

    public AllVehiclePositionSelection orderByGreendriveType() {
        orderBy("greenDrive_Type", false);
        return this;
    }

    /**
     * The literal is greenDrive_Value with mixed case. Its values are Strings routed to the text
     * helpers.
     */
    public AllVehiclePositionSelection greendriveValue(String... value) {
        addEquals("greenDrive_Value", value);
        return this;
    }

    public AllVehiclePositionSelection greendriveValueNot(String... value) {
        addNotEquals("greenDrive_Value", value);
        return this;
    }

    public AllVehiclePositionSelection greendriveValueLike(String... value) {
        addLike("greenDrive_Value", value);
        return this;
    }

    public AllVehiclePositionSelection greendriveValueContains(String... value) {
        addContains("greenDrive_Value", value);
        return this;
    }

    public AllVehiclePositionSelection greendriveValueStartsWith(String... value) {
        addStartsWith("greenDrive_Value", value);
        return this;
    }

    public AllVehiclePositionSelection greendriveValueEndsWith(String... value) {
        addEndsWith("greenDrive_Value", value);
        return this;
    }

    public AllVehiclePositionSelection orderByGreendriveValue(boolean desc) {
        orderBy("greenDrive_Value", desc);
        return this;
    }

    public AllVehiclePositionSelection orderByGreendriveValue() {
        orderBy("greenDrive_Value", false);
        return this;
    }

    /**
     * The literal is coolant_Temp with a capital T. It is a String column, so no numeric bounds
     * are offered.
     */
    public AllVehiclePositionSelection coolantTemp(String... value) {
        addEquals("coolant_Temp", value);
        return this;
    }

    public AllVehiclePositionSelection coolantTempNot(String... value) {
        addNotEquals("coolant_Temp", value);
        return this;
    }

    public AllVehiclePositionSelection coolantTempLike(String... value) {
        addLike("coolant_Temp", value);
        return this;
    }

    public AllVehiclePositionSelection coolantTempContains(String... value) {
        addContains("coolant_Temp", value);
        return this;
    }

    public AllVehiclePositionSelection coolantTempStartsWith(String... value) {
        addStartsWith("coolant_Temp", value);
        return this;
    }

    public AllVehiclePositionSelection coolantTempEndsWith(String... value) {
        addEndsWith("coolant_Temp", value);
        return this;
    }

    public AllVehiclePositionSelection orderByCoolantTemp(boolean desc) {
        orderBy("coolant_Temp", desc);
        return this;
    }

    public AllVehiclePositionSelection orderByCoolantTemp() {
        orderBy("coolant_Temp", false);
        return this;
    }

    /**
     * The literal is engine_RPM in upper case, while the methods use engineRpm. Its values are
     * Strings.
     */
    public AllVehiclePositionSelection engineRpm(String... value) {
        addEquals("engine_RPM", value);
        return this;
    }

    public AllVehiclePositionSelection engineRpmNot(String... value) {
        addNotEquals("engine_RPM", value);
        return this;
    }

    public AllVehiclePositionSelection engineRpmLike(String... value) {
        addLike("engine_RPM", value);
        return this;
    }

    public AllVehiclePositionSelection engineRpmContains(String... value) {
        addContains("engine_RPM", value);
        return this;
    }

    public AllVehiclePositionSelection engineRpmStartsWith(String... value) {
        addStartsWith("engine_RPM", value);
        return this;
    }

    public AllVehiclePositionSelection engineRpmEndsWith(String... value) {
        addEndsWith("engine_RPM", value);
        return this;
    }

    public AllVehiclePositionSelection orderByEngineRpm(boolean desc) {
        orderBy("engine_RPM", desc);
        return this;
    }

    public AllVehiclePositionSelection orderByEngineRpm() {
        orderBy("engine_RPM", false);
        return this;
    }

    /**
     * Text group for stoppagelimit, following the same shape as idlelimit.
     */
    public AllVehiclePositionSelection stoppagelimit(String... value) {
        addEquals("stoppagelimit", value);
        return this;
    }

    public AllVehiclePositionSelection stoppagelimitNot(String... value) {
        addNotEquals("stoppagelimit", value);
        return this;
    }

    public AllVehiclePositionSelection stoppagelimitLike(String... value) {
        addLike("stoppagelimit", value);
        return this;
    }

    public AllVehiclePositionSelection stoppagelimitContains(String... value) {
        addContains("stoppagelimit", value);
        return this;
    }

    public AllVehiclePositionSelection stoppagelimitStartsWith(String... value) {
        addStartsWith("stoppagelimit", value);
        return this;
    }

    public AllVehiclePositionSelection stoppagelimitEndsWith(String... value) {
        addEndsWith("stoppagelimit", value);
        return this;
    }

    public AllVehiclePositionSelection orderByStoppagelimit(boolean desc) {
        orderBy("stoppagelimit", desc);
        return this;
    }

    public AllVehiclePositionSelection orderByStoppagelimit() {
        orderBy("stoppagelimit", false);
        return this;
    }

    /**
     * Text group for stoppagestatus. Its filters take Strings only.
     */
    public AllVehiclePositionSelection stoppagestatus(String... value) {
        addEquals("stoppagestatus", value);
        return this;
    }

    public AllVehiclePositionSelection stoppagestatusNot(String... value) {
        addNotEquals("stoppagestatus", value);
        return this;
    }

    public AllVehiclePositionSelection stoppagestatusLike(String... value) {
        addLike("stoppagestatus", value);
        return this;
    }

    public AllVehiclePositionSelection stoppagestatusContains(String... value) {
        addContains("stoppagestatus", value);
        return this;
    }

    public AllVehiclePositionSelection stoppagestatusStartsWith(String... value) {
        addStartsWith("stoppagestatus", value);
        return this;
    }

    public AllVehiclePositionSelection stoppagestatusEndsWith(String... value) {
        addEndsWith("stoppagestatus", value);
        return this;
    }

    public AllVehiclePositionSelection orderByStoppagestatus(boolean desc) {
        orderBy("stoppagestatus", desc);
        return this;
    }

    public AllVehiclePositionSelection orderByStoppagestatus() {
        orderBy("stoppagestatus", false);
        return this;
    }

    /**
     * stoppagetime is a String column, unlike idletime and overspeed_time, which use Long values
     * with range methods.
     */
    public AllVehiclePositionSelection stoppagetime(String... value) {
        addEquals("stoppagetime", value);
        return this;
    }

    public AllVehiclePositionSelection stoppagetimeNot(String... value) {
        addNotEquals("stoppagetime", value);
        return this;
    }

    public AllVehiclePositionSelection stoppagetimeLike(String... value) {
        addLike("stoppagetime", value);
        return this;
    }

    public AllVehiclePositionSelection stoppagetimeContains(String... value) {
        addContains("stoppagetime", value);
        return this;
    }

    public AllVehiclePositionSelection stoppagetimeStartsWith(String... value) {
        addStartsWith("stoppagetime", value);
        return this;
    }

    public AllVehiclePositionSelection stoppagetimeEndsWith(String... value) {
        addEndsWith("stoppagetime", value);
        return this;
    }

    public AllVehiclePositionSelection orderByStoppagetime(boolean desc) {
        orderBy("stoppagetime", desc);
        return this;
    }

    public AllVehiclePositionSelection orderByStoppagetime() {
        orderBy("stoppagetime", false);
        return this;
    }

    /**
     * Text group for overspeedlimit. Its values reach the text helpers unaltered.
     */
    public AllVehiclePositionSelection overspeedlimit(String... value) {
        addEquals("overspeedlimit", value);
        return this;
    }

    public AllVehiclePositionSelection overspeedlimitNot(String... value) {
        addNotEquals("overspeedlimit", value);
        return this;
    }

    public AllVehiclePositionSelection overspeedlimitLike(String... value) {
        addLike("overspeedlimit", value);
        return this;
    }

    public AllVehiclePositionSelection overspeedlimitContains(String... value) {
        addContains("overspeedlimit", value);
        return this;
    }

    public AllVehiclePositionSelection overspeedlimitStartsWith(String... value) {
        addStartsWith("overspeedlimit", value);
        return this;
    }

    public AllVehiclePositionSelection overspeedlimitEndsWith(String... value) {
        addEndsWith("overspeedlimit", value);
        return this;
    }

    public AllVehiclePositionSelection orderByOverspeedlimit(boolean desc) {
        orderBy("overspeedlimit", desc);
        return this;
    }

    public AllVehiclePositionSelection orderByOverspeedlimit() {
        orderBy("overspeedlimit", false);
        return this;
    }

    /**
     * Text group for overspeedstatus. Equality takes any number of strings.
     */
    public AllVehiclePositionSelection overspeedstatus(String... value) {
        addEquals("overspeedstatus", value);
        return this;
    }

    public AllVehiclePositionSelection overspeedstatusNot(String... value) {
        addNotEquals("overspeedstatus", value);
        return this;
    }

    public AllVehiclePositionSelection overspeedstatusLike(String... value) {
        addLike("overspeedstatus", value);
        return this;
    }

    public AllVehiclePositionSelection overspeedstatusContains(String... value) {
        addContains("overspeedstatus", value);
        return this;
    }

    public AllVehiclePositionSelection overspeedstatusStartsWith(String... value) {
        addStartsWith("overspeedstatus", value);
        return this;
    }

    public AllVehiclePositionSelection overspeedstatusEndsWith(String... value) {
        addEndsWith("overspeedstatus", value);
        return this;
    }

    public AllVehiclePositionSelection orderByOverspeedstatus(boolean desc) {
        orderBy("overspeedstatus", desc);
        return this;
    }

    public AllVehiclePositionSelection orderByOverspeedstatus() {
        orderBy("overspeedstatus", false);
        return this;
    }

    /**
     * Long group for overspeed_time. Bounds take one long per call.
     */
    public AllVehiclePositionSelection overspeedTime(Long... value) {
        addEquals("overspeed_time", value);
        return this;
    }

    public AllVehiclePositionSelection overspeedTimeNot(Long... value) {
        addNotEquals("overspeed_time", value);
        return this;
    }

    public AllVehiclePositionSelection overspeedTimeGt(long value) {
        addGreaterThan("overspeed_time", value);
        return this;
    }

    public AllVehiclePositionSelection overspeedTimeGtEq(long value) {
        addGreaterThanOrEquals("overspeed_time", value);
        return this;
    }

    public AllVehiclePositionSelection overspeedTimeLt(long value) {
        addLessThan("overspeed_time", value);
        return this;
    }

    public AllVehiclePositionSelection overspeedTimeLtEq(long value) {
        addLessThanOrEquals("overspeed_time", value);
        return this;
    }

    public AllVehiclePositionSelection orderByOverspeedTime(boolean desc) {
        orderBy("overspeed_time", desc);
        return this;
    }

    public AllVehiclePositionSelection orderByOverspeedTime() {
        orderBy("overspeed_time", false);
        return this;
    }

    /**
     * Long group for todays_mileage. todaysMileageGt(0) forwards 0 to addGreaterThan.
     */
    public AllVehiclePositionSelection todaysMileage(Long... value) {
        addEquals("todays_mileage", value);
        return this;
    }

    public AllVehiclePositionSelection todaysMileageNot(Long... value) {
        addNotEquals("todays_mileage", value);
        return this;
    }

    public AllVehiclePositionSelection todaysMileageGt(long value) {
        addGreaterThan("todays_mileage", value);
        return this;
    }

    public AllVehiclePositionSelection todaysMileageGtEq(long value) {
        addGreaterThanOrEquals("todays_mileage", value);
        return this;
    }

    public AllVehiclePositionSelection todaysMileageLt(long value) {
        addLessThan("todays_mileage", value);
        return this;
    }

    public AllVehiclePositionSelection todaysMileageLtEq(long value) {
        addLessThanOrEquals("todays_mileage", value);
        return this;
    }

    public AllVehiclePositionSelection orderByTodaysMileage(boolean desc) {
        orderBy("todays_mileage", desc);
        return this;
    }

    public AllVehiclePositionSelection orderByTodaysMileage() {
        orderBy("todays_mileage", false);
        return this;
    }

    /**
     * The literal is spelled internalbattry, and the method names use the same spelling. Both must
     * stay in step with the stored column name.
     */
    public AllVehiclePositionSelection internalbattry(String... value) {
        addEquals("internalbattry", value);
        return this;
    }

    public AllVehiclePositionSelection internalbattryNot(String... value) {
        addNotEquals("internalbattry", value);
        return this;
    }

    public AllVehiclePositionSelection internalbattryLike(String... value) {
        addLike("internalbattry", value);
        return this;
    }

    public AllVehiclePositionSelection internalbattryContains(String... value) {
        addContains("internalbattry", value);
        return this;
    }

    public AllVehiclePositionSelection internalbattryStartsWith(String... value) {
        addStartsWith("internalbattry", value);
        return this;
    }

    public AllVehiclePositionSelection internalbattryEndsWith(String... value) {
        addEndsWith("internalbattry", value);
        return this;
    }

    public AllVehiclePositionSelection orderByInternalbattry(boolean desc) {
        orderBy("internalbattry", desc);
        return this;
    }

    public AllVehiclePositionSelection orderByInternalbattry() {
        orderBy("internalbattry", false);
        return this;
    }

    /**
     * Text group for geozone_addressid. Despite the name, its values are Strings.
     */
    public AllVehiclePositionSelection geozoneAddressid(String... value) {
        addEquals("geozone_addressid", value);
        return this;
    }

    public AllVehiclePositionSelection geozoneAddressidNot(String... value) {
        addNotEquals("geozone_addressid", value);
        return this;
    }

    public AllVehiclePositionSelection geozoneAddressidLike(String... value) {
        addLike("geozone_addressid", value);
        return this;
    }

    public AllVehiclePositionSelection geozoneAddressidContains(String... value) {
        addContains("geozone_addressid", value);
        return this;
    }

    public AllVehiclePositionSelection geozoneAddressidStartsWith(String... value) {
        addStartsWith("geozone_addressid", value);
        return this;
    }

    public AllVehiclePositionSelection geozoneAddressidEndsWith(String... value) {
        addEndsWith("geozone_addressid", value);
        return this;
    }

    public AllVehiclePositionSelection orderByGeozoneAddressid(boolean desc) {
        orderBy("geozone_addressid", desc);
        return this;
    }

    public AllVehiclePositionSelection orderByGeozoneAddressid() {
        orderBy("geozone_addressid", false);
        return this;
    }

    /**
     * geozone_latitude holds String values, unlike latitude, which is Double. Only text filters
     * exist here.
     */
    public AllVehiclePositionSelection geozoneLatitude(String... value) {
        addEquals("geozone_latitude", value);
        return this;
    }

    public AllVehiclePositionSelection geozoneLatitudeNot(String... value) {
        addNotEquals("geozone_latitude", value);
        return this;
    }

    public AllVehiclePositionSelection geozoneLatitudeLike(String... value) {
        addLike("geozone_latitude", value);
        return this;
    }

    public AllVehiclePositionSelection geozoneLatitudeContains(String... value) {
        addContains("geozone_latitude", value);
        return this;
    }

    public AllVehiclePositionSelection geozoneLatitudeStartsWith(String... value) {
        addStartsWith("geozone_latitude", value);
        return this;
    }

    public AllVehiclePositionSelection geozoneLatitudeEndsWith(String... value) {
        addEndsWith("geozone_latitude", value);
        return this;
    }

    public AllVehiclePositionSelection orderByGeozoneLatitude(boolean desc) {
        orderBy("geozone_latitude", desc);
        return this;
    }

    public AllVehiclePositionSelection orderByGeozoneLatitude() {
        orderBy("geozone_latitude", false);
        return this;
    }

    /**
     * geozone_longitude is likewise a String column, without the numeric bounds that longitude
     * has.
     */
    public AllVehiclePositionSelection geozoneLongitude(String... value) {
        addEquals("geozone_longitude", value);
        return this;
    }

    public AllVehiclePositionSelection geozoneLongitudeNot(String... value) {
        addNotEquals("geozone_longitude", value);
        return this;
    }

    public AllVehiclePositionSelection geozoneLongitudeLike(String... value) {
        addLike("geozone_longitude", value);
        return this;
    }

    public AllVehiclePositionSelection geozoneLongitudeContains(String... value) {
        addContains("geozone_longitude", value);
        return this;
    }

    public AllVehiclePositionSelection geozoneLongitudeStartsWith(String... value) {
        addStartsWith("geozone_longitude", value);
        return this;
    }

    public AllVehiclePositionSelection geozoneLongitudeEndsWith(String... value) {
        addEndsWith("geozone_longitude", value);
        return this;
    }

    public AllVehiclePositionSelection orderByGeozoneLongitude(boolean desc) {
        orderBy("geozone_longitude", desc);
        return this;
    }

    public AllVehiclePositionSelection orderByGeozoneLongitude() {
        orderBy("geozone_longitude", false);
        return this;
    }

    /**
     * Text group for geozone_status, with the same eight methods as the other text columns.
     */
    public AllVehiclePositionSelection geozoneStatus(String... value) {
        addEquals("geozone_status", value);
        return this;
    }

    public AllVehiclePositionSelection geozoneStatusNot(String... value) {
        addNotEquals("geozone_status", value);
        return this;
    }

    public AllVehiclePositionSelection geozoneStatusLike(String... value) {
        addLike("geozone_status", value);
        return this;
    }

    public AllVehiclePositionSelection geozoneStatusContains(String... value) {
        addContains("geozone_status", value);
        return this;
    }

    public AllVehiclePositionSelection geozoneStatusStartsWith(String... value) {
        addStartsWith("geozone_status", value);
        return this;
    }

    public AllVehiclePositionSelection geozoneStatusEndsWith(String... value) {
        addEndsWith("geozone_status", value);
        return this;
    }

    public AllVehiclePositionSelection orderByGeozoneStatus(boolean desc) {
        orderBy("geozone_status", desc);
        return this;
    }

    public AllVehiclePositionSelection orderByGeozoneStatus() {
        orderBy("geozone_status", false);
        return this;
    }

    /**
     * Text group for geozone_entryexit. Its values are forwarded as given.
     */
    public AllVehiclePositionSelection geozoneEntryexit(String... value) {
        addEquals("geozone_entryexit", value);
        return this;
    }

    public AllVehiclePositionSelection geozoneEntryexitNot(String... value) {
        addNotEquals("geozone_entryexit", value);
        return this;
    }

    public AllVehiclePositionSelection geozoneEntryexitLike(String... value) {
        addLike("geozone_entryexit", value);
        return this;
    }

    public AllVehiclePositionSelection geozoneEntryexitContains(String... value) {
        addContains("geozone_entryexit", value);
        return this;
    }

    public AllVehiclePositionSelection geozoneEntryexitStartsWith(String... value) {
        addStartsWith("geozone_entryexit", value);
        return this;
    }

    public AllVehiclePositionSelection geozoneEntryexitEndsWith(String... value) {
        addEndsWith("geozone_entryexit", value);
        return this;
    }

    public AllVehiclePositionSelection orderByGeozoneEntryexit(boolean desc) {
        orderBy("geozone_entryexit", desc);
        return this;
    }

    public AllVehiclePositionSelection orderByGeozoneEntryexit() {
        orderBy("geozone_entryexit", false);
        return this;
    }

    /**
     * Long group for geozone_id. geozoneId(1L, 2L) passes both ids to addEquals in one call.
     */
    public AllVehiclePositionSelection geozoneId(Long... value) {
        addEquals("geozone_id", value);
        return this;
    }

    public AllVehiclePositionSelection geozoneIdNot(Long... value) {
        addNotEquals("geozone_id", value);
        return this;
    }

    public AllVehiclePositionSelection geozoneIdGt(long value) {
        addGreaterThan("geozone_id", value);
        return this;
    }

    public AllVehiclePositionSelection geozoneIdGtEq(long value) {
        addGreaterThanOrEquals("geozone_id", value);
        return this;
    }

    public AllVehiclePositionSelection geozoneIdLt(long value) {
        addLessThan("geozone_id", value);
        return this;
    }

    public AllVehiclePositionSelection geozoneIdLtEq(long value) {
        addLessThanOrEquals("geozone_id", value);
        return this;
    }

    public AllVehiclePositionSelection orderByGeozoneId(boolean desc) {
        orderBy("geozone_id", desc);
        return this;
    }

    public AllVehiclePositionSelection orderByGeozoneId() {
        orderBy("geozone_id", false);
        return this;
    }

    /**
     * Text group for geozone_name. geozoneNameContains forwards its strings to addContains.
     */
    public AllVehiclePositionSelection geozoneName(String... value) {
        addEquals("geozone_name", value);
        return this;
    }

    public AllVehiclePositionSelection geozoneNameNot(String... value) {
        addNotEquals("geozone_name", value);
        return this;
    }

    public AllVehiclePositionSelection geozoneNameLike(String... value) {
        addLike("geozone_name", value);
        return this;
    }

    public AllVehiclePositionSelection geozoneNameContains(String... value) {
        addContains("geozone_name", value);
        return this;
    }

    public AllVehiclePositionSelection geozoneNameStartsWith(String... value) {
        addStartsWith("geozone_name", value);
        return this;
    }

    public AllVehiclePositionSelection geozoneNameEndsWith(String... value) {
        addEndsWith("geozone_name", value);
        return this;
    }

    public AllVehiclePositionSelection orderByGeozoneName(boolean desc) {
        orderBy("geozone_name", desc);
        return this;
    }

    public AllVehiclePositionSelection orderByGeozoneName() {
        orderBy("geozone_name", false);
        return this;
    }

    /**
     * Long group for geozone_timestamp. Two bound calls give a time window.
     */
    public AllVehiclePositionSelection geozoneTimestamp(Long... value) {
        addEquals("geozone_timestamp", value);
        return this;
    }

    public AllVehiclePositionSelection geozoneTimestampNot(Long... value) {
        addNotEquals("geozone_timestamp", value);
        return this;
    }

    public AllVehiclePositionSelection geozoneTimestampGt(long value) {
        addGreaterThan("geozone_timestamp", value);
        return this;
    }

    public AllVehiclePositionSelection geozoneTimestampGtEq(long value) {
        addGreaterThanOrEquals("geozone_timestamp", value);
        return this;
    }

    public AllVehiclePositionSelection geozoneTimestampLt(long value) {
        addLessThan("geozone_timestamp", value);
        return this;
    }

    public AllVehiclePositionSelection geozoneTimestampLtEq(long value) {
        addLessThanOrEquals("geozone_timestamp", value);
        return this;
    }

    public AllVehiclePositionSelection orderByGeozoneTimestamp(boolean desc) {
        orderBy("geozone_timestamp", desc);
        return this;
    }

    public AllVehiclePositionSelection orderByGeozoneTimestamp() {
        orderBy("geozone_timestamp", false);
        return this;
    }

    /**
     * Long group for panic_time. Bounds take one long each.
     */
    public AllVehiclePositionSelection panicTime(Long... value) {
        addEquals("panic_time", value);
        return this;
    }

    public AllVehiclePositionSelection panicTimeNot(Long... value) {
        addNotEquals("panic_time", value);
        return this;
    }

    public AllVehiclePositionSelection panicTimeGt(long value) {
        addGreaterThan("panic_time", value);
        return this;
    }

    public AllVehiclePositionSelection panicTimeGtEq(long value) {
        addGreaterThanOrEquals("panic_time", value);
        return this;
    }

    public AllVehiclePositionSelection panicTimeLt(long value) {
        addLessThan("panic_time", value);
        return this;
    }

    public AllVehiclePositionSelection panicTimeLtEq(long value) {
        addLessThanOrEquals("panic_time", value);
        return this;
    }

    public AllVehiclePositionSelection orderByPanicTime(boolean desc) {
        orderBy("panic_time", desc);
        return this;
    }

    public AllVehiclePositionSelection orderByPanicTime() {
        orderBy("panic_time", false);
        return this;
    }

    /**
     * Long group for laststatus_time, following the same pattern as the other time columns.
     */
    public AllVehiclePositionSelection laststatusTime(Long... value) {
        addEquals("laststatus_time", value);
        return this;
    }

    public AllVehiclePositionSelection laststatusTimeNot(Long... value) {
        addNotEquals("laststatus_time", value);
        return this;
    }

    public AllVehiclePositionSelection laststatusTimeGt(long value) {
        addGreaterThan("laststatus_time", value);
        return this;
    }

    public AllVehiclePositionSelection laststatusTimeGtEq(long value) {
        addGreaterThanOrEquals("laststatus_time", value);
        return this;
    }

    public AllVehiclePositionSelection laststatusTimeLt(long value) {
        addLessThan("laststatus_time", value);
        return this;
    }

    public AllVehiclePositionSelection laststatusTimeLtEq(long value) {
        addLessThanOrEquals("laststatus_time", value);
        return this;
    }

    public AllVehiclePositionSelection orderByLaststatusTime(boolean desc) {
        orderBy("laststatus_time", desc);
        return this;
    }

    public AllVehiclePositionSelection orderByLaststatusTime() {
        orderBy("laststatus_time", false);
        return this;
    }

    /**
     * alarm_type uses Integer values and int bounds, while alarm_id below uses Long and long, so
     * the two take different literal types.
     */
    public AllVehiclePositionSelection alarmType(Integer... value) {
        addEquals("alarm_type", value);
        return this;
    }

    public AllVehiclePositionSelection alarmTypeNot(Integer... value) {
        addNotEquals("alarm_type", value);
        return this;
    }

    public AllVehiclePositionSelection alarmTypeGt(int value) {
        addGreaterThan("alarm_type", value);
        return this;
    }

    public AllVehiclePositionSelection alarmTypeGtEq(int value) {
        addGreaterThanOrEquals("alarm_type", value);
        return this;
    }

    public AllVehiclePositionSelection alarmTypeLt(int value) {
        addLessThan("alarm_type", value);
        return this;
    }

    public AllVehiclePositionSelection alarmTypeLtEq(int value) {
        addLessThanOrEquals("alarm_type", value);
        return this;
    }

    public AllVehiclePositionSelection orderByAlarmType(boolean desc) {
        orderBy("alarm_type", desc);
        return this;
    }

    public AllVehiclePositionSelection orderByAlarmType() {
        orderBy("alarm_type", false);
        return this;
    }

    /**
     * Long group for alarm_id. Equality requires Long values, for example 42L.
     */
    public AllVehiclePositionSelection alarmId(Long... value) {
        addEquals("alarm_id", value);
        return this;
    }

    public AllVehiclePositionSelection alarmIdNot(Long... value) {
        addNotEquals("alarm_id", value);
        return this;
    }

    public AllVehiclePositionSelection alarmIdGt(long value) {
        addGreaterThan("alarm_id", value);
        return this;
    }

    public AllVehiclePositionSelection alarmIdGtEq(long value) {
        addGreaterThanOrEquals("alarm_id", value);
        return this;
    }

    public AllVehiclePositionSelection alarmIdLt(long value) {
        addLessThan("alarm_id", value);
        return this;
    }

    public AllVehiclePositionSelection alarmIdLtEq(long value) {
        addLessThanOrEquals("alarm_id", value);
        return this;
    }

    public AllVehiclePositionSelection orderByAlarmId(boolean desc) {
        orderBy("alarm_id", desc);
        return this;
    }

    public AllVehiclePositionSelection orderByAlarmId() {
        orderBy("alarm_id", false);
        return this;
    }

    /**
     * Long group for last_state_id, built on the same six filters and two orderings as alarm_id.
     */
    public AllVehiclePositionSelection lastStateId(Long... value) {
        addEquals("last_state_id", value);
        return this;
    }

    public AllVehiclePositionSelection lastStateIdNot(Long... value) {
        addNotEquals("last_state_id", value);
        return this;
    }

    public AllVehiclePositionSelection lastStateIdGt(long value) {
        addGreaterThan("last_state_id", value);
        return this;
    }

    public AllVehiclePositionSelection lastStateIdGtEq(long value) {
        addGreaterThanOrEquals("last_state_id", value);
        return this;
    }

    public AllVehiclePositionSelection lastStateIdLt(long value) {
        addLessThan("last_state_id", value);
        return this;
    }

    public AllVehiclePositionSelection lastStateIdLtEq(long value) {
        addLessThanOrEquals("last_state_id", value);
        return this;
    }

    public AllVehiclePositionSelection orderByLastStateId(boolean desc) {
        orderBy("last_state_id", desc);
        return this;
    }

    public AllVehiclePositionSelection orderByLastStateId() {
        orderBy("last_state_id", false);
        return this;
    }

    /**
     * Integer group for battery_percent. batteryPercentLt(20) forwards 20 to addLessThan.
     */
    public AllVehiclePositionSelection batteryPercent(Integer... value) {
        addEquals("battery_percent", value);
        return this;
    }

    public AllVehiclePositionSelection batteryPercentNot(Integer... value) {
        addNotEquals("battery_percent", value);
        return this;
    }

    public AllVehiclePositionSelection batteryPercentGt(int value) {
        addGreaterThan("battery_percent", value);
        return this;
    }

    public AllVehiclePositionSelection batteryPercentGtEq(int value) {
        addGreaterThanOrEquals("battery_percent", value);
        return this;
    }

    public AllVehiclePositionSelection batteryPercentLt(int value) {
        addLessThan("battery_percent", value);
        return this;
    }

    public AllVehiclePositionSelection batteryPercentLtEq(int value) {
        addLessThanOrEquals("battery_percent", value);
        return this;
    }

    public AllVehiclePositionSelection orderByBatteryPercent(boolean desc) {
        orderBy("battery_percent", desc);
        return this;
    }

    public AllVehiclePositionSelection orderByBatteryPercent() {
        orderBy("battery_percent", false);
        return this;
    }

    /**
     * Integer group for digital_inputs. Its values are forwarded as whole ints with no per-bit
     * handling in this class.
     */
    public AllVehiclePositionSelection digitalInputs(Integer... value) {
        addEquals("digital_inputs", value);
        return this;
    }

    public AllVehiclePositionSelection digitalInputsNot(Integer... value) {
        addNotEquals("digital_inputs", value);
        return this;
    }

    public AllVehiclePositionSelection digitalInputsGt(int value) {
        addGreaterThan("digital_inputs", value);
        return this;
    }

    public AllVehiclePositionSelection digitalInputsGtEq(int value) {
        addGreaterThanOrEquals("digital_inputs", value);
        return this;
    }

    public AllVehiclePositionSelection digitalInputsLt(int value) {
        addLessThan("digital_inputs", value);
        return this;
    }

    public AllVehiclePositionSelection digitalInputsLtEq(int value) {
        addLessThanOrEquals("digital_inputs", value);
        return this;
    }

    public AllVehiclePositionSelection orderByDigitalInputs(boolean desc) {
        orderBy("digital_inputs", desc);
        return this;
    }

    public AllVehiclePositionSelection orderByDigitalInputs() {
        orderBy("digital_inputs", false);
        return this;
    }

    /**
     * The digital_outputs ordering methods come before its filters here, unlike most groups. The
     * two sets are independent, so their position in the class has no effect.
     */
    public AllVehiclePositionSelection orderByDigitalOutputs(boolean desc) {
        orderBy("digital_outputs", desc);
        return this;
    }

    public AllVehiclePositionSelection orderByDigitalOutputs() {
        orderBy("digital_outputs", false);
        return this;
    }

    /**
     * Integer filters for digital_outputs. Equality takes Integer varargs and each bound takes one
     * int.
     */
    public AllVehiclePositionSelection digitalOutputs(Integer... value) {
        addEquals("digital_outputs", value);
        return this;
    }

    public AllVehiclePositionSelection digitalOutputsNot(Integer... value) {
        addNotEquals("digital_outputs", value);
        return this;
    }

    public AllVehiclePositionSelection digitalOutputsGt(int value) {
        addGreaterThan("digital_outputs", value);
        return this;
    }

    public AllVehiclePositionSelection digitalOutputsGtEq(int value) {
        addGreaterThanOrEquals("digital_outputs", value);
        return this;
    }

    public AllVehiclePositionSelection digitalOutputsLt(int value) {
        addLessThan("digital_outputs", value);
        return this;
    }

    public AllVehiclePositionSelection digitalOutputsLtEq(int value) {
        addLessThanOrEquals("digital_outputs", value);
        return this;
    }

    /**
     * Ordering for main_power_voltage, placed ahead of its filters. True asks for descending
     * order.
     */
    public AllVehiclePositionSelection orderByMainPowerVoltage(boolean desc) {
        orderBy("main_power_voltage", desc);
        return this;
    }

    public AllVehiclePositionSelection orderByMainPowerVoltage() {
        orderBy("main_power_voltage", false);
        return this;
    }

    /**
     * Double filters for main_power_voltage. mainPowerVoltageLt(11.5) forwards 11.5 to
     * addLessThan.
     */
    public AllVehiclePositionSelection mainPowerVoltage(Double... value) {
        addEquals("main_power_voltage", value);
        return this;
    }

    public AllVehiclePositionSelection mainPowerVoltageNot(Double... value) {
        addNotEquals("main_power_voltage", value);
        return this;
    }

    public AllVehiclePositionSelection mainPowerVoltageGt(double value) {
        addGreaterThan("main_power_voltage", value);
        return this;
    }

    public AllVehiclePositionSelection mainPowerVoltageGtEq(double value) {
        addGreaterThanOrEquals("main_power_voltage", value);
        return this;
    }

    public AllVehiclePositionSelection mainPowerVoltageLt(double value) {
        addLessThan("main_power_voltage", value);
        return this;
    }

    public AllVehiclePositionSelection mainPowerVoltageLtEq(double value) {
        addLessThanOrEquals("main_power_voltage", value);
        return this;
    }

    /**
     * Double group for analog_input_1. Here the filters come first and the ordering methods
     * follow, while analog inputs 2 to 4 put ordering first.
     */
    public AllVehiclePositionSelection analogInput1(Double... value) {
        addEquals("analog_input_1", value);
        return this;
    }

    public AllVehiclePositionSelection analogInput1Not(Double... value) {
        addNotEquals("analog_input_1", value);
        return this;
    }

    public AllVehiclePositionSelection analogInput1Gt(double value) {
        addGreaterThan("analog_input_1", value);
        return this;
    }

    public AllVehiclePositionSelection analogInput1GtEq(double value) {
        addGreaterThanOrEquals("analog_input_1", value);
        return this;
    }

    public AllVehiclePositionSelection analogInput1Lt(double value) {
        addLessThan("analog_input_1", value);
        return this;
    }

    public AllVehiclePositionSelection analogInput1LtEq(double value) {
        addLessThanOrEquals("analog_input_1", value);
        return this;
    }

    /**
     * Ordering for analog_input_1. The parameterless overload below always sends false.
     */
    public AllVehiclePositionSelection orderByAnalogInput1(boolean desc) {
        orderBy("analog_input_1", desc);
        return this;
    }

    public AllVehiclePositionSelection orderByAnalogInput1() {
        orderBy("analog_input_1", false);
        return this;
    }

    /**
     * Ordering for analog_input_2. It works the same as for analog_input_1 apart from where it
     * sits in the class.
     */
    public AllVehiclePositionSelection orderByAnalogInput2(boolean desc) {
        orderBy("analog_input_2", desc);
        return this;
    }

    public AllVehiclePositionSelection orderByAnalogInput2() {
        orderBy("analog_input_2", false);
        return this;
    }

    /**
     * Double filters for analog_input_2, one primitive double per bound.
     */
    public AllVehiclePositionSelection analogInput2(Double... value) {
        addEquals("analog_input_2", value);
        return this;
    }

    public AllVehiclePositionSelection analogInput2Not(Double... value) {
        addNotEquals("analog_input_2", value);
        return this;
    }

    public AllVehiclePositionSelection analogInput2Gt(double value) {
        addGreaterThan("analog_input_2", value);
        return this;
    }

    public AllVehiclePositionSelection analogInput2GtEq(double value) {
        addGreaterThanOrEquals("analog_input_2", value);
        return this;
    }

    public AllVehiclePositionSelection analogInput2Lt(double value) {
        addLessThan("analog_input_2", value);
        return this;
    }

    public AllVehiclePositionSelection analogInput2LtEq(double value) {
        addLessThanOrEquals("analog_input_2", value);
        return this;
    }

    /**
     * Ordering for analog_input_3, placed before its filters.
     */
    public AllVehiclePositionSelection orderByAnalogInput3(boolean desc) {
        orderBy("analog_input_3", desc);
        return this;
    }

    public AllVehiclePositionSelection orderByAnalogInput3() {
        orderBy("analog_input_3", false);
        return this;
    }

    /**
     * Double filters for analog_input_3. Equality accepts several Double values in one call.
     */
    public AllVehiclePositionSelection analogInput3(Double... value) {
        addEquals("analog_input_3", value);
        return this;
    }

    public AllVehiclePositionSelection analogInput3Not(Double... value) {
        addNotEquals("analog_input_3", value);
        return this;
    }

    public AllVehiclePositionSelection analogInput3Gt(double value) {
        addGreaterThan("analog_input_3", value);
        return this;
    }

    public AllVehiclePositionSelection analogInput3GtEq(double value) {
        addGreaterThanOrEquals("analog_input_3", value);
        return this;
    }

    public AllVehiclePositionSelection analogInput3Lt(double value) {
        addLessThan("analog_input_3", value);
        return this;
    }

    public AllVehiclePositionSelection analogInput3LtEq(double value) {
        addLessThanOrEquals("analog_input_3", value);
        return this;
    }

    /**
     * Ordering for analog_input_4, following the same layout as inputs 2 and 3.
     */
    public AllVehiclePositionSelection orderByAnalogInput4(boolean desc) {
        orderBy("analog_input_4", desc);
        return this;
    }

    public AllVehiclePositionSelection orderByAnalogInput4() {
        orderBy("analog_input_4", false);
        return this;
    }

    /**
     * Double filters for analog_input_4. This is the last of the four numbered analog columns.
     */
    public AllVehiclePositionSelection analogInput4(Double... value) {
        addEquals("analog_input_4", value);
        return this;
    }

    public AllVehiclePositionSelection analogInput4Not(Double... value) {
        addNotEquals("analog_input_4", value);
        return this;
    }

    public AllVehiclePositionSelection analogInput4Gt(double value) {
        addGreaterThan("analog_input_4", value);
        return this;
    }

    public AllVehiclePositionSelection analogInput4GtEq(double value) {
        addGreaterThanOrEquals("analog_input_4", value);
        return this;
    }

    public AllVehiclePositionSelection analogInput4Lt(double value) {
        addLessThan("analog_input_4", value);
        return this;
    }

    public AllVehiclePositionSelection analogInput4LtEq(double value) {
        addLessThanOrEquals("analog_input_4", value);
        return this;
    }

    /**
     * Long group for synced_time. syncedTimeGt(v) forwards v to addGreaterThan.
     */
    public AllVehiclePositionSelection syncedTime(Long... value) {
        addEquals("synced_time", value);
        return this;
    }

    public AllVehiclePositionSelection syncedTimeNot(Long... value) {
        addNotEquals("synced_time", value);
        return this;
    }

    public AllVehiclePositionSelection syncedTimeGt(long value) {
        addGreaterThan("synced_time", value);
        return this;
    }

    public AllVehiclePositionSelection syncedTimeGtEq(long value) {
        addGreaterThanOrEquals("synced_time", value);
        return this;
    }

    public AllVehiclePositionSelection syncedTimeLt(long value) {
        addLessThan("synced_time", value);
        return this;
    }

    public AllVehiclePositionSelection syncedTimeLtEq(long value) {
        addLessThanOrEquals("synced_time", value);
        return this;
    }

    public AllVehiclePositionSelection orderBySyncedTime(boolean desc) {
        orderBy("synced_time", desc);
        return this;
    }

    public AllVehiclePositionSelection orderBySyncedTime() {
        orderBy("synced_time", false);
        return this;
    }

    /**
     * Boolean filter that takes exactly one value and offers equality only. The single Boolean is
     * converted with toObjectArray before it reaches addEquals.
     */
    public AllVehiclePositionSelection gprsStatus(Boolean value) {
        addEquals("gprs_status", toObjectArray(value));
        return this;
    }

    /**
     * Orders by gprs_status. The filter takes a Boolean, while ordering takes only the direction
     * flag.
     */
    public AllVehiclePositionSelection orderByGprsStatus(boolean desc) {
        orderBy("gprs_status", desc);
        return this;
    }

    public AllVehiclePositionSelection orderByGprsStatus() {
        orderBy("gprs_status", false);
        return this;
    }

    /**
     * Long group for gprs_status_time, separate from the gprs_status flag.
     */
    public AllVehiclePositionSelection gprsStatusTime(Long... value) {
        addEquals("gprs_status_time", value);
        return this;
    }

    public AllVehiclePositionSelection gprsStatusTimeNot(Long... value) {
        addNotEquals("gprs_status_time", value);
        return this;
    }

    public AllVehiclePositionSelection gprsStatusTimeGt(long value) {
        addGreaterThan("gprs_status_time", value);
        return this;
    }

    public AllVehiclePositionSelection gprsStatusTimeGtEq(long value) {
        addGreaterThanOrEquals("gprs_status_time", value);
        return this;
    }

    public AllVehiclePositionSelection gprsStatusTimeLt(long value) {
        addLessThan("gprs_status_time", value);
        return this;
    }

    public AllVehiclePositionSelection gprsStatusTimeLtEq(long value) {
        addLessThanOrEquals("gprs_status_time", value);
        return this;
    }

    public AllVehiclePositionSelection orderByGprsStatusTime(boolean desc) {
        orderBy("gprs_status_time", desc);
        return this;
    }

    public AllVehiclePositionSelection orderByGprsStatusTime() {
        orderBy("gprs_status_time", false);
        return this;
    }

    /**
     * Single-value Boolean equality for gps_status, converted through toObjectArray in the same
     * way as gprs_status.
     */
    public AllVehiclePositionSelection gpsStatus(Boolean value) {
        addEquals("gps_status", toObjectArray(value));
        return this;
    }

    public AllVehiclePositionSelection orderByGpsStatus(boolean desc) {
        orderBy("gps_status", desc);
        return this;
    }

    public AllVehiclePositionSelection orderByGpsStatus() {
        orderBy("gps_status", false);
        return this;
    }

    /**
     * Long group for gps_status_time, with bounds of one long each.
     */
    public AllVehiclePositionSelection gpsStatusTime(Long... value) {
        addEquals("gps_status_time", value);
        return this;
    }

    public AllVehiclePositionSelection gpsStatusTimeNot(Long... value) {
        addNotEquals("gps_status_time", value);
        return this;
    }

    public AllVehiclePositionSelection gpsStatusTimeGt(long value) {
        addGreaterThan("gps_status_time", value);
        return this;
    }

    public AllVehiclePositionSelection gpsStatusTimeGtEq(long value) {
        addGreaterThanOrEquals("gps_status_time", value);
        return this;
    }

    public AllVehiclePositionSelection gpsStatusTimeLt(long value) {
        addLessThan("gps_status_time", value);
        return this;
    }

    public AllVehiclePositionSelection gpsStatusTimeLtEq(long value) {
        addLessThanOrEquals("gps_status_time", value);
        return this;
    }

    public AllVehiclePositionSelection orderByGpsStatusTime(boolean desc) {
        orderBy("gps_status_time", desc);
        return this;
    }

    public AllVehiclePositionSelection orderByGpsStatusTime() {
        orderBy("gps_status_time", false);
        return this;
    }

    /**
     * Single-value Boolean equality for engine_status. There is no inequality form, so the
     * opposite case is asked for by passing the other Boolean.
     */
    public AllVehiclePositionSelection engineStatus(Boolean value) {
        addEquals("engine_status", toObjectArray(value));
        return this;
    }

    public AllVehiclePositionSelection orderByEngineStatus(boolean desc) {
        orderBy("engine_status", desc);
        return this;
    }

    public AllVehiclePositionSelection orderByEngineStatus() {
        orderBy("engine_status", false);
        return this;
    }

    /**
     * Long group for engine_status_time, following the same shape as the other status times.
     */
    public AllVehiclePositionSelection engineStatusTime(Long... value) {
        addEquals("engine_status_time", value);
        return this;
    }

    public AllVehiclePositionSelection engineStatusTimeNot(Long... value) {
        addNotEquals("engine_status_time", value);
        return this;
    }

    public AllVehiclePositionSelection engineStatusTimeGt(long value) {
        addGreaterThan("engine_status_time", value);
        return this;
    }

    public AllVehiclePositionSelection engineStatusTimeGtEq(long value) {
        addGreaterThanOrEquals("engine_status_time", value);
        return this;
    }

    public AllVehiclePositionSelection engineStatusTimeLt(long value) {
        addLessThan("engine_status_time", value);
        return this;
    }

    public AllVehiclePositionSelection engineStatusTimeLtEq(long value) {
        addLessThanOrEquals("engine_status_time", value);
        return this;
    }

    public AllVehiclePositionSelection orderByEngineStatusTime(boolean desc) {
        orderBy("engine_status_time", desc);
        return this;
    }

    public AllVehiclePositionSelection orderByEngineStatusTime() {
        orderBy("engine_status_time", false);
        return this;
    }

    /**
     * Integer group for capabilities. Values are compared as whole ints through the helpers.
     */
    public AllVehiclePositionSelection capabilities(Integer... value) {
        addEquals("capabilities", value);
        return this;
    }

    public AllVehiclePositionSelection capabilitiesNot(Integer... value) {
        addNotEquals("capabilities", value);
        return this;
    }

    public AllVehiclePositionSelection capabilitiesGt(int value) {
        addGreaterThan("capabilities", value);
        return this;
    }

    public AllVehiclePositionSelection capabilitiesGtEq(int value) {
        addGreaterThanOrEquals("capabilities", value);
        return this;
    }

    public AllVehiclePositionSelection capabilitiesLt(int value) {
        addLessThan("capabilities", value);
        return this;
    }

    public AllVehiclePositionSelection capabilitiesLtEq(int value) {
        addLessThanOrEquals("capabilities", value);
        return this;
    }

    public AllVehiclePositionSelection orderByCapabilities(boolean desc) {
        orderBy("capabilities", desc);
        return this;
    }

    public AllVehiclePositionSelection orderByCapabilities() {
        orderBy("capabilities", false);
        return this;
    }

    /**
     * Text group for additions, with the same eight methods as the other text columns.
     */
    public AllVehiclePositionSelection additions(String... value) {
        addEquals("additions", value);
        return this;
    }

    public AllVehiclePositionSelection additionsNot(String... value) {
        addNotEquals("additions", value);
        return this;
    }

    public AllVehiclePositionSelection additionsLike(String... value) {
        addLike("additions", value);
        return this;
    }

    public AllVehiclePositionSelection additionsContains(String... value) {
        addContains("additions", value);
        return this;
    }

    public AllVehiclePositionSelection additionsStartsWith(String... value) {
        addStartsWith("additions", value);
        return this;
    }

    public AllVehiclePositionSelection additionsEndsWith(String... value) {
        addEndsWith("additions", value);
        return this;
    }

    public AllVehiclePositionSelection orderByAdditions(boolean desc) {
        orderBy("additions", desc);
        return this;
    }

    public AllVehiclePositionSelection orderByAdditions() {
        orderBy("additions", false);
        return this;
    }

    /**
     * Double group for alarm_current_data. Bounds take one primitive double each.
     */
    public AllVehiclePositionSelection alarmCurrentData(Double... value) {
        addEquals("alarm_current_data", value);
        return this;
    }

    public AllVehiclePositionSelection alarmCurrentDataNot(Double... value) {
        addNotEquals("alarm_current_data", value);
        return this;
    }

    public AllVehiclePositionSelection alarmCurrentDataGt(double value) {
        addGreaterThan("alarm_current_data", value);
        return this;
    }

    public AllVehiclePositionSelection alarmCurrentDataGtEq(double value) {
        addGreaterThanOrEquals("alarm_current_data", value);
        return this;
    }

    public AllVehiclePositionSelection alarmCurrentDataLt(double value) {
        addLessThan("alarm_current_data", value);
        return this;
    }

    public AllVehiclePositionSelection alarmCurrentDataLtEq(double value) {
        addLessThanOrEquals("alarm_current_data", value);
        return this;
    }

    public AllVehiclePositionSelection orderByAlarmCurrentData(boolean desc) {
        orderBy("alarm_current_data", desc);
        return this;
    }

    public AllVehiclePositionSelection orderByAlarmCurrentData() {
        orderBy("alarm_current_data", false);
        return this;
    }

    /**
     * Long group for alarm_timestamp. alarmTimestampGtEq(v) forwards v to addGreaterThanOrEquals.
     */
    public AllVehiclePositionSelection alarmTimestamp(Long... value) {
        addEquals("alarm_timestamp", value);
        return this;
    }

    public AllVehiclePositionSelection alarmTimestampNot(Long... value) {
        addNotEquals("alarm_timestamp", value);
        return this;
    }

    public AllVehiclePositionSelection alarmTimestampGt(long value) {
        addGreaterThan("alarm_timestamp", value);
        return this;
    }

    public AllVehiclePositionSelection alarmTimestampGtEq(long value) {
        addGreaterThanOrEquals("alarm_timestamp", value);
        return this;
    }

    public AllVehiclePositionSelection alarmTimestampLt(long value) {
        addLessThan("alarm_timestamp", value);
        return this;
    }

    public AllVehiclePositionSelection alarmTimestampLtEq(long value) {
        addLessThanOrEquals("alarm_timestamp", value);
        return this;
    }

    public AllVehiclePositionSelection orderByAlarmTimestamp(boolean desc) {
        orderBy("alarm_timestamp", desc);
        return this;
    }

    public AllVehiclePositionSelection orderByAlarmTimestamp() {
        orderBy("alarm_timestamp", false);
        return this;
    }

    /**
     * Text group for parking_space_location. Its values are forwarded unaltered.
     */
    public AllVehiclePositionSelection parkingSpaceLocation(String... value) {
        addEquals("parking_space_location", value);
        return this;
    }

    public AllVehiclePositionSelection parkingSpaceLocationNot(String... value) {
        addNotEquals("parking_space_location", value);
        return this;
    }

    public AllVehiclePositionSelection parkingSpaceLocationLike(String... value) {
        addLike("parking_space_location", value);
        return this;
    }

    public AllVehiclePositionSelection parkingSpaceLocationContains(String... value) {
        addContains("parking_space_location", value);
        return this;
    }

    public AllVehiclePositionSelection parkingSpaceLocationStartsWith(String... value) {
        addStartsWith("parking_space_location", value);
        return this;
    }

    public AllVehiclePositionSelection parkingSpaceLocationEndsWith(String... value) {
        addEndsWith("parking_space_location", value);
        return this;
    }

    public AllVehiclePositionSelection orderByParkingSpaceLocation(boolean desc) {
        orderBy("parking_space_location", desc);
        return this;
    }

    public AllVehiclePositionSelection orderByParkingSpaceLocation() {
        orderBy("parking_space_location", false);
        return this;
    }

    /**
     * Long group for alarm_utc_start. Bounding it together with alarm_utc_end takes separate calls
     * on each column.
     */
    public AllVehiclePositionSelection alarmUtcStart(Long... value) {
        addEquals("alarm_utc_start", value);
        return this;
    }

    public AllVehiclePositionSelection alarmUtcStartNot(Long... value) {
        addNotEquals("alarm_utc_start", value);
        return this;
    }

    public AllVehiclePositionSelection alarmUtcStartGt(long value) {
        addGreaterThan("alarm_utc_start", value);
        return this;
    }

    public AllVehiclePositionSelection alarmUtcStartGtEq(long value) {
        addGreaterThanOrEquals("alarm_utc_start", value);
        return this;
    }

    public AllVehiclePositionSelection alarmUtcStartLt(long value) {
        addLessThan("alarm_utc_start", value);
        return this;
    }

    public AllVehiclePositionSelection alarmUtcStartLtEq(long value) {
        addLessThanOrEquals("alarm_utc_start", value);
        return this;
    }

    public AllVehiclePositionSelection orderByAlarmUtcStart(boolean desc) {
        orderBy("alarm_utc_start", desc);
        return this;
    }

    public AllVehiclePositionSelection orderByAlarmUtcStart() {
        orderBy("alarm_utc_start", false);
        return this;
    }

    /**
     * Long group for alarm_utc_end. alarmUtcStartGtEq(a).alarmUtcEndLtEq(b) records one condition
     * on each column.
     */
    public AllVehiclePositionSelection alarmUtcEnd(Long... value) {
        addEquals("alarm_utc_end", value);
        return this;
    }

    public AllVehiclePositionSelection alarmUtcEndNot(Long... value) {
        addNotEquals("alarm_utc_end", value);
        return this;
    }

    public AllVehiclePositionSelection alarmUtcEndGt(long value) {
        addGreaterThan("alarm_utc_end", value);
        return this;
    }

    public AllVehiclePositionSelection alarmUtcEndGtEq(long value) {
        addGreaterThanOrEquals("alarm_utc_end", value);
        return this;
    }

    public AllVehiclePositionSelection alarmUtcEndLt(long value) {
        addLessThan("alarm_utc_end", value);
        return this;
    }

    public AllVehiclePositionSelection alarmUtcEndLtEq(long value) {
        addLessThanOrEquals("alarm_utc_end", value);
        return this;
    }

    public AllVehiclePositionSelection orderByAlarmUtcEnd(boolean desc) {
        orderBy("alarm_utc_end", desc);
        return this;
    }

    public AllVehiclePositionSelection orderByAlarmUtcEnd() {
        orderBy("alarm_utc_end", false);
        return this;
    }

    /**
     * Integer group for vehicle_status. vehicleStatus(1, 2) passes both values to addEquals in one
     * call.
     */
    public AllVehiclePositionSelection vehicleStatus(Integer... value) {
        addEquals("vehicle_status", value);
        return this;
    }

    public AllVehiclePositionSelection vehicleStatusNot(Integer... value) {
        addNotEquals("vehicle_status", value);
        return this;
    }

    public AllVehiclePositionSelection vehicleStatusGt(int value) {
        addGreaterThan("vehicle_status", value);
        return this;
    }

    public AllVehiclePositionSelection vehicleStatusGtEq(int value) {
        addGreaterThanOrEquals("vehicle_status", value);
        return this;
    }

    public AllVehiclePositionSelection vehicleStatusLt(int value) {
        addLessThan("vehicle_status", value);
        return this;
    }

    public AllVehiclePositionSelection vehicleStatusLtEq(int value) {
        addLessThanOrEquals("vehicle_status", value);
        return this;
    }

    public AllVehiclePositionSelection orderByVehicleStatus(boolean desc) {
        orderBy("vehicle_status", desc);
        return this;
    }

    public AllVehiclePositionSelection orderByVehicleStatus() {
        orderBy("vehicle_status", false);
        return this;
    }

    /**
     * Text group for vehicle_purpose, built on the same eight-method pattern.
     */
    public AllVehiclePositionSelection vehiclePurpose(String... value) {
        addEquals("vehicle_purpose", value);
        return this;
    }

    public AllVehiclePositionSelection vehiclePurposeNot(String... value) {
        addNotEquals("vehicle_purpose", value);
        return this;
    }

    public AllVehiclePositionSelection vehiclePurposeLike(String... value) {
        addLike("vehicle_purpose", value);
        return this;
    }

    public AllVehiclePositionSelection vehiclePurposeContains(String... value) {
        addContains("vehicle_purpose", value);
        return this;
    }

    public AllVehiclePositionSelection vehiclePurposeStartsWith(String... value) {
        addStartsWith("vehicle_purpose", value);
        return this;
    }

    public AllVehiclePositionSelection vehiclePurposeEndsWith(String... value) {
        addEndsWith("vehicle_purpose", value);
        return this;
    }

    public AllVehiclePositionSelection orderByVehiclePurpose(boolean desc) {
        orderBy("vehicle_purpose", desc);
        return this;
    }

    public AllVehiclePositionSelection orderByVehiclePurpose() {
        orderBy("vehicle_purpose", false);
        return this;
    }

    /**
     * Text group for devicetypename, a column separate from device_type even though the names are
     * close.
     */
    public AllVehiclePositionSelection devicetypename(String... value) {
        addEquals("devicetypename", value);
        return this;
    }

    public AllVehiclePositionSelection devicetypenameNot(String... value) {
        addNotEquals("devicetypename", value);
        return this;
    }

    public AllVehiclePositionSelection devicetypenameLike(String... value) {
        addLike("devicetypename", value);
        return this;
    }

    public AllVehiclePositionSelection devicetypenameContains(String... value) {
        addContains("devicetypename", value);
        return this;
    }

    public AllVehiclePositionSelection devicetypenameStartsWith(String... value) {
        addStartsWith("devicetypename", value);
        return this;
    }

    public AllVehiclePositionSelection devicetypenameEndsWith(String... value) {
        addEndsWith("devicetypename", value);
        return this;
    }

    public AllVehiclePositionSelection orderByDevicetypename(boolean desc) {
        orderBy("devicetypename", desc);
        return this;
    }

    public AllVehiclePositionSelection orderByDevicetypename() {
        orderBy("devicetypename", false);
        return this;
    }

    /**
     * Single-value Boolean equality for has_tracking_device. The value is converted with
     * toObjectArray before addEquals.
     */
    public AllVehiclePositionSelection hasTrackingDevice(Boolean value) {
        addEquals("has_tracking_device", toObjectArray(value));
        return this;
    }

    public AllVehiclePositionSelection orderByHasTrackingDevice(boolean desc) {
        orderBy("has_tracking_device", desc);
        return this;
    }

    public AllVehiclePositionSelection orderByHasTrackingDevice() {
        orderBy("has_tracking_device", false);
        return this;
    }

    /**
     * Single-value Boolean equality for has_messaging_device, built the same way as
     * has_tracking_device.
     */
    public AllVehiclePositionSelection hasMessagingDevice(Boolean value) {
        addEquals("has_messaging_device", toObjectArray(value));
        return this;
    }

    public AllVehiclePositionSelection orderByHasMessagingDevice(boolean desc) {
        orderBy("has_messaging_device", desc);
        return this;
    }

    public AllVehiclePositionSelection orderByHasMessagingDevice() {
        orderBy("has_messaging_device", false);
        return this;
    }

    /**
     * Boolean equality for has_position, the last filter in the class. As with the other flags,
     * one value per call and no inequality form.
     */
    public AllVehiclePositionSelection hasPosition(Boolean value) {
        addEquals("has_position", toObjectArray(value));
        return this;
    }

    public AllVehiclePositionSelection orderByHasPosition(boolean desc) {
        orderBy("has_position", desc);
        return this;
    }

    public AllVehiclePositionSelection orderByHasPosition() {
        orderBy("has_position", false);
        return this;
    }
}
