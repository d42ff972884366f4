/*
 * Builds a filter and sort order over car document rows and runs it against a content provider,
 * returning the rows wrapped in a CarDocumentsCursor. A caller creates an instance, chains any
 * number of filter and orderBy methods, and then calls one of the query overloads. Each filter or
 * sort method records its column and values through the inherited AbstractSelection helpers and
 * returns this same instance. Every query overload reads the accumulated state back through uri(),
 * sel(), args() and order() and passes it to ContentResolver.query, so all filters and sort keys
 * must be added before the query call.
 */
package com.weldazo.safemate.provider.cardocuments;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.weldazo.safemate.provider.base.AbstractSelection;

/**
 * Filter methods change this instance in place and return it, so two chains started from one
 * shared instance write into the same selection; create a fresh instance for each independent
 * query.
 */
public class CarDocumentsSelection extends AbstractSelection<CarDocumentsSelection> {
    @Override
    protected Uri baseUri() {
        // CarDocumentsColumns.CONTENT_URI is the base URI for every car documents query built
        // here; the column names used by the filter and sort methods below are fixed strings and
        // must match the columns behind this URI.
        return CarDocumentsColumns.CONTENT_URI;
    }

    /**
     * Query the given content resolver using this selection.
     *
     * @param contentResolver The content resolver to query.
     * @param projection      A list of which columns to return. Passing null will return all columns, which is inefficient.
     * @return A <code>CarDocumentsCursor</code> object, which is positioned before the first entry, or null.
     */
    public CarDocumentsCursor query(ContentResolver contentResolver, String[] projection) {
        // The arguments follow ContentResolver.query's order: URI, projection, selection,
        // selection arguments and sort order. ContentResolver binds each selection argument to a ?
        // placeholder in the selection by position, so sel() and args() must stay in step.
        Cursor cursor = contentResolver.query(uri(), projection, sel(), args(), order());
        // ContentResolver.query can return null instead of a cursor. That null is returned as is
        // rather than wrapped, so callers must check the result before reading from it.
        if (cursor == null) return null;
        // The wrapper takes the raw cursor as returned, still before the first row, and the caller
        // owns it and must close it when done.
        return new CarDocumentsCursor(cursor);
    }

    /**
     * Query the given content resolver using this selection.
     *
     * @param contentResolver The content resolver to query.
     * @return A <code>CarDocumentsCursor</code> object, which is positioned before the first entry, or null.
     */
    public CarDocumentsCursor query(ContentResolver contentResolver) {
        // A null projection asks the provider for every column.
        return query(contentResolver, null);
    }

    /**
     * Query the content resolver of the given context using this selection.
     *
     * @param context The context to use.
     * @param projection A list of which columns to return. Passing null will return all columns, which is inefficient.
     * @return A <code>CarDocumentsCursor</code> object, which is positioned before the first entry, or null.
     */
    public CarDocumentsCursor query(Context context, String[] projection) {
        // The same query as the ContentResolver overload, with the resolver taken from the
        // context. The call is written out again here rather than delegated, so a change to the
        // argument list in one overload has to be repeated in the other.
        Cursor cursor = context.getContentResolver().query(uri(), projection, sel(), args(), order());
        // A null result from the resolver is passed through unwrapped, just as in the
        // ContentResolver overload.
        if (cursor == null) return null;
        return new CarDocumentsCursor(cursor);
    }

    /**
     * Query the content resolver of the given context using this selection.
     *
     * @param context The context to use.
     * @return A <code>CarDocumentsCursor</code> object, which is positioned before the first entry, or null.
     */
    public CarDocumentsCursor query(Context context) {
        // Delegates with a null projection, so all columns are returned.
        return query(context, null);
    }

    /**
     * The id filters take primitive long varargs and convert them with toObjectArray before
     * passing them on, whereas vehicleId takes a Long array and passes it straight through. For
     * example, id(4, 7) hands both values to a single addEquals call on the id column.
     */
    public CarDocumentsSelection id(long... value) {
        // The id column is qualified with the table name while every other column in this class is
        // bare. In SQL, an unqualified _id becomes ambiguous if the query reads from more than one
        // table with that column, so keep the prefix consistent with orderById.
        addEquals("car_documents._id", toObjectArray(value));
        return this;
    }

    /**
     * Negated form of id; takes the same primitive varargs and the same qualified column name.
     */
    public CarDocumentsSelection idNot(long... value) {
        addNotEquals("car_documents._id", toObjectArray(value));
        return this;
    }

    /**
     * Each text column gets six filter variants: exact match, Not, Like, Contains, StartsWith and
     * EndsWith. All of them take String varargs and hand the array to the matching base helper
     * unchanged, so dlNumber("A1", "B2") passes both strings in one call.
     */
    public CarDocumentsSelection dlNumber(String... value) {
        addEquals("dl_number", value);
        return this;
    }

    public CarDocumentsSelection dlNumberNot(String... value) {
        addNotEquals("dl_number", value);
        return this;
    }

    /**
     * The value is passed to addLike exactly as given, with no characters added here, so any
     * pattern syntax in it comes from the caller.
     */
    public CarDocumentsSelection dlNumberLike(String... value) {
        addLike("dl_number", value);
        return this;
    }

    /**
     * Contains, StartsWith and EndsWith also pass the raw strings; each helper builds its own kind
     * of match from the same column name.
     */
    public CarDocumentsSelection dlNumberContains(String... value) {
        addContains("dl_number", value);
        return this;
    }

    public CarDocumentsSelection dlNumberStartsWith(String... value) {
        addStartsWith("dl_number", value);
        return this;
    }

    public CarDocumentsSelection dlNumberEndsWith(String... value) {
        addEndsWith("dl_number", value);
        return this;
    }

    public CarDocumentsSelection dlPic(String... value) {
        addEquals("dl_pic", value);
        return this;
    }

    public CarDocumentsSelection dlPicNot(String... value) {
        addNotEquals("dl_pic", value);
        return this;
    }

    public CarDocumentsSelection dlPicLike(String... value) {
        addLike("dl_pic", value);
        return this;
    }

    public CarDocumentsSelection dlPicContains(String... value) {
        addContains("dl_pic", value);
        return this;
    }

    public CarDocumentsSelection dlPicStartsWith(String... value) {
        addStartsWith("dl_pic", value);
        return this;
    }

    public CarDocumentsSelection dlPicEndsWith(String... value) {
        addEndsWith("dl_pic", value);
        return this;
    }

    /**
     * The valid-till columns are filtered as strings, the same way as the number and picture
     * columns. A Like or StartsWith filter on them matches the stored text, not a parsed date.
     */
    public CarDocumentsSelection dlValidTill(String... value) {
        addEquals("dl_valid_till", value);
        return this;
    }

    public CarDocumentsSelection dlValidTillNot(String... value) {
        addNotEquals("dl_valid_till", value);
        return this;
    }

    public CarDocumentsSelection dlValidTillLike(String... value) {
        addLike("dl_valid_till", value);
        return this;
    }

    public CarDocumentsSelection dlValidTillContains(String... value) {
        addContains("dl_valid_till", value);
        return this;
    }

    public CarDocumentsSelection dlValidTillStartsWith(String... value) {
        addStartsWith("dl_valid_till", value);
        return this;
    }

    public CarDocumentsSelection dlValidTillEndsWith(String... value) {
        addEndsWith("dl_valid_till", value);
        return this;
    }

    /**
     * The ip group repeats the dl group: a number, a picture and a valid-till column, each with
     * the same six text variants.
     */
    public CarDocumentsSelection ipNumber(String... value) {
        addEquals("ip_number", value);
        return this;
    }

    public CarDocumentsSelection ipNumberNot(String... value) {
        addNotEquals("ip_number", value);
        return this;
    }

    public CarDocumentsSelection ipNumberLike(String... value) {
        addLike("ip_number", value);
        return this;
    }

    public CarDocumentsSelection ipNumberContains(String... value) {
        addContains("ip_number", value);
        return this;
    }

    public CarDocumentsSelection ipNumberStartsWith(String... value) {
        addStartsWith("ip_number", value);
        return this;
    }

    public CarDocumentsSelection ipNumberEndsWith(String... value) {
        addEndsWith("ip_number", value);
        return this;
    }

    public CarDocumentsSelection ipPic(String... value) {
        addEquals("ip_pic", value);
        return this;
    }

    public CarDocumentsSelection ipPicNot(String... value) {
        addNotEquals("ip_pic", value);
        return this;
    }

    public CarDocumentsSelection ipPicLike(String... value) {
        addLike("ip_pic", value);
        return this;
    }

    public CarDocumentsSelection ipPicContains(String... value) {
        addContains("ip_pic", value);
        return this;
    }

    public CarDocumentsSelection ipPicStartsWith(String... value) {
        addStartsWith("ip_pic", value);
        return this;
    }

    public CarDocumentsSelection ipPicEndsWith(String... value) {
        addEndsWith("ip_pic", value);
        return this;
    }

    public CarDocumentsSelection ipValidTill(String... value) {
        addEquals("ip_valid_till", value);
        return this;
    }

    public CarDocumentsSelection ipValidTillNot(String... value) {
        addNotEquals("ip_valid_till", value);
        return this;
    }

    public CarDocumentsSelection ipValidTillLike(String... value) {
        addLike("ip_valid_till", value);
        return this;
    }

    public CarDocumentsSelection ipValidTillContains(String... value) {
        addContains("ip_valid_till", value);
        return this;
    }

    public CarDocumentsSelection ipValidTillStartsWith(String... value) {
        addStartsWith("ip_valid_till", value);
        return this;
    }

    public CarDocumentsSelection ipValidTillEndsWith(String... value) {
        addEndsWith("ip_valid_till", value);
        return this;
    }

    /**
     * The pollution group has only a picture and a valid-till column; there is no pollution number
     * filter in this class.
     */
    public CarDocumentsSelection pollutionPic(String... value) {
        addEquals("pollution_pic", value);
        return this;
    }

    public CarDocumentsSelection pollutionPicNot(String... value) {
        addNotEquals("pollution_pic", value);
        return this;
    }

    public CarDocumentsSelection pollutionPicLike(String... value) {
        addLike("pollution_pic", value);
        return this;
    }

    public CarDocumentsSelection pollutionPicContains(String... value) {
        addContains("pollution_pic", value);
        return this;
    }

    public CarDocumentsSelection pollutionPicStartsWith(String... value) {
        addStartsWith("pollution_pic", value);
        return this;
    }

    public CarDocumentsSelection pollutionPicEndsWith(String... value) {
        addEndsWith("pollution_pic", value);
        return this;
    }

    public CarDocumentsSelection pollutionValidTill(String... value) {
        addEquals("pollution_valid_till", value);
        return this;
    }

    public CarDocumentsSelection pollutionValidTillNot(String... value) {
        addNotEquals("pollution_valid_till", value);
        return this;
    }

    public CarDocumentsSelection pollutionValidTillLike(String... value) {
        addLike("pollution_valid_till", value);
        return this;
    }

    public CarDocumentsSelection pollutionValidTillContains(String... value) {
        addContains("pollution_valid_till", value);
        return this;
    }

    public CarDocumentsSelection pollutionValidTillStartsWith(String... value) {
        addStartsWith("pollution_valid_till", value);
        return this;
    }

    public CarDocumentsSelection pollutionValidTillEndsWith(String... value) {
        addEndsWith("pollution_valid_till", value);
        return this;
    }

    /**
     * The rc group has a number and a picture column but no valid-till column, unlike the dl, ip,
     * pollution and service groups.
     */
    public CarDocumentsSelection rcNumber(String... value) {
        addEquals("rc_number", value);
        return this;
    }

    public CarDocumentsSelection rcNumberNot(String... value) {
        addNotEquals("rc_number", value);
        return this;
    }

    public CarDocumentsSelection rcNumberLike(String... value) {
        addLike("rc_number", value);
        return this;
    }

    public CarDocumentsSelection rcNumberContains(String... value) {
        addContains("rc_number", value);
        return this;
    }

    public CarDocumentsSelection rcNumberStartsWith(String... value) {
        addStartsWith("rc_number", value);
        return this;
    }

    public CarDocumentsSelection rcNumberEndsWith(String... value) {
        addEndsWith("rc_number", value);
        return this;
    }

    public CarDocumentsSelection rcPic(String... value) {
        addEquals("rc_pic", value);
        return this;
    }

    public CarDocumentsSelection rcPicNot(String... value) {
        addNotEquals("rc_pic", value);
        return this;
    }

    public CarDocumentsSelection rcPicLike(String... value) {
        addLike("rc_pic", value);
        return this;
    }

    public CarDocumentsSelection rcPicContains(String... value) {
        addContains("rc_pic", value);
        return this;
    }

    public CarDocumentsSelection rcPicStartsWith(String... value) {
        addStartsWith("rc_pic", value);
        return this;
    }

    public CarDocumentsSelection rcPicEndsWith(String... value) {
        addEndsWith("rc_pic", value);
        return this;
    }

    /**
     * The service group has a picture and a valid-till column, like pollution, with the same six
     * text variants each.
     */
    public CarDocumentsSelection servicePic(String... value) {
        addEquals("service_pic", value);
        return this;
    }

    public CarDocumentsSelection servicePicNot(String... value) {
        addNotEquals("service_pic", value);
        return this;
    }

    public CarDocumentsSelection servicePicLike(String... value) {
        addLike("service_pic", value);
        return this;
    }

    public CarDocumentsSelection servicePicContains(String... value) {
        addContains("service_pic", value);
        return this;
    }

    public CarDocumentsSelection servicePicStartsWith(String... value) {
        addStartsWith("service_pic", value);
        return this;
    }

    public CarDocumentsSelection servicePicEndsWith(String... value) {
        addEndsWith("service_pic", value);
        return this;
    }

    public CarDocumentsSelection serviceValidTill(String... value) {
        addEquals("service_valid_till", value);
        return this;
    }

    public CarDocumentsSelection serviceValidTillNot(String... value) {
        addNotEquals("service_valid_till", value);
        return this;
    }

    public CarDocumentsSelection serviceValidTillLike(String... value) {
        addLike("service_valid_till", value);
        return this;
    }

    public CarDocumentsSelection serviceValidTillContains(String... value) {
        addContains("service_valid_till", value);
        return this;
    }

    public CarDocumentsSelection serviceValidTillStartsWith(String... value) {
        addStartsWith("service_valid_till", value);
        return this;
    }

    public CarDocumentsSelection serviceValidTillEndsWith(String... value) {
        addEndsWith("service_valid_till", value);
        return this;
    }

    /**
     * vehicle_id is the only numeric column besides the id. Its equality filters take boxed Long
     * varargs and pass them directly, with no conversion step.
     */
    public CarDocumentsSelection vehicleId(Long... value) {
        addEquals("vehicle_id", value);
        return this;
    }

    public CarDocumentsSelection vehicleIdNot(Long... value) {
        addNotEquals("vehicle_id", value);
        return this;
    }

    /**
     * vehicle_id is the only column in this class with range filters. Each range filter takes a
     * single primitive long rather than varargs. For example, vehicleIdGt(2).vehicleIdLtEq(5)
     * records two separate conditions on vehicle_id in the same instance.
     */
    public CarDocumentsSelection vehicleIdGt(long value) {
        addGreaterThan("vehicle_id", value);
        return this;
    }

    public CarDocumentsSelection vehicleIdGtEq(long value) {
        addGreaterThanOrEquals("vehicle_id", value);
        return this;
    }

    public CarDocumentsSelection vehicleIdLt(long value) {
        addLessThan("vehicle_id", value);
        return this;
    }

    public CarDocumentsSelection vehicleIdLtEq(long value) {
        addLessThanOrEquals("vehicle_id", value);
        return this;
    }

    /**
     * Each no-argument sort method passes desc as false, meaning ascending order. The boolean
     * overload lets the caller pick the direction.
     */
    public CarDocumentsSelection orderByDlNumber() {
        orderBy("dl_number", false);
        return this;
    }

    /**
     * Every sort method only calls orderBy with a column name. Chaining orderByVehicleId() then
     * orderByDlNumber(true) makes two orderBy calls on this instance, first ascending on
     * vehicle_id and then descending on dl_number.
     */
    public CarDocumentsSelection orderByDlNumber(boolean desc) {
        orderBy("dl_number", desc);
        return this;
    }

    public CarDocumentsSelection orderByDlPic() {
        orderBy("dl_pic", false);
        return this;
    }

    public CarDocumentsSelection orderByDlPic(boolean desc) {
        orderBy("dl_pic", desc);
        return this;
    }

    public CarDocumentsSelection orderByDlValidTill() {
        orderBy("dl_valid_till", false);
        return this;
    }

    public CarDocumentsSelection orderByDlValidTill(boolean desc) {
        orderBy("dl_valid_till", desc);
        return this;
    }

    /**
     * Delegates to the boolean overload with false. The other no-argument sort methods call
     * orderBy directly, but the effect is the same.
     */
    public CarDocumentsSelection orderById() {
        return orderById(false);
    }

    public CarDocumentsSelection orderById(boolean desc) {
        // Uses the same table-qualified id column as the id and idNot filters, so sorting and
        // filtering refer to the same column.
        orderBy("car_documents._id", desc);
        return this;
    }

    /**
     * The ip sort methods follow the same pattern as the dl ones: ascending by default, with an
     * explicit direction in the boolean overload.
     */
    public CarDocumentsSelection orderByIpNumber() {
        orderBy("ip_number", false);
        return this;
    }

    public CarDocumentsSelection orderByIpNumber(boolean desc) {
        orderBy("ip_number", desc);
        return this;
    }

    public CarDocumentsSelection orderByIpPic() {
        orderBy("ip_pic", false);
        return this;
    }

    public CarDocumentsSelection orderByIpPic(boolean desc) {
        orderBy("ip_pic", desc);
        return this;
    }

    public CarDocumentsSelection orderByIpValidTill() {
        orderBy("ip_valid_till", false);
        return this;
    }

    public CarDocumentsSelection orderByIpValidTill(boolean desc) {
        orderBy("ip_valid_till", desc);
        return this;
    }

    /**
     * Pollution sorts cover only its picture and valid-till columns, matching the filters defined
     * for that group.
     */
    public CarDocumentsSelection orderByPollutionPic() {
        orderBy("pollution_pic", false);
        return this;
    }

    public CarDocumentsSelection orderByPollutionPic(boolean desc) {
        orderBy("pollution_pic", desc);
        return this;
    }

    public CarDocumentsSelection orderByPollutionValidTill() {
        orderBy("pollution_valid_till", false);
        return this;
    }

    public CarDocumentsSelection orderByPollutionValidTill(boolean desc) {
        orderBy("pollution_valid_till", desc);
        return this;
    }

    /**
     * Rc sorts cover the number and picture columns only, matching its filters.
     */
    public CarDocumentsSelection orderByRcNumber() {
        orderBy("rc_number", false);
        return this;
    }

    public CarDocumentsSelection orderByRcNumber(boolean desc) {
        orderBy("rc_number", desc);
        return this;
    }

    public CarDocumentsSelection orderByRcPic() {
        orderBy("rc_pic", false);
        return this;
    }

    public CarDocumentsSelection orderByRcPic(boolean desc) {
        orderBy("rc_pic", desc);
        return this;
    }

    public CarDocumentsSelection orderByServicePic() {
        orderBy("service_pic", false);
        return this;
    }

    public CarDocumentsSelection orderByServicePic(boolean desc) {
        orderBy("service_pic", desc);
        return this;
    }

    /**
     * Sorting on a valid-till column orders the stored values as the provider compares them. Since
     * the filters here treat these columns as strings, that order follows the text as stored.
     */
    public CarDocumentsSelection orderByServiceValidTill() {
        orderBy("service_valid_till", false);
        return this;
    }

    public CarDocumentsSelection orderByServiceValidTill(boolean desc) {
        orderBy("service_valid_till", desc);
        return this;
    }

    /**
     * Sorting by vehicle_id uses the bare column name, unlike the table-qualified id sort.
     */
    public CarDocumentsSelection orderByVehicleId() {
        orderBy("vehicle_id", false);
        return this;
    }

    /**
     * Last of the sort methods. Each sort and filter method returns this, so a chain can end with
     * any query overload.
     */
    public CarDocumentsSelection orderByVehicleId(boolean desc) {
        orderBy("vehicle_id", desc);
        return this;
    }
}
