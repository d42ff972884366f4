package com.weldazo.safemate.provider.base;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the WHERE clause, its arguments and the ORDER BY of a query on one table. Each add* call
 * appends one condition; conditions are joined by whatever and() put between them (nothing joins
 * them by itself). Values always travel as arguments, never inside the clause.
 *
 * @param <T> the concrete selection, returned by the chaining methods.
 */
public abstract class AbstractSelection<T extends AbstractSelection<?>> {
    private static final String EQ = "=?";
    private static final String PAREN_OPEN = "(";
    private static final String PAREN_CLOSE = ")";
    private static final String AND = " AND ";
    private static final String OR = " OR ";
    private static final String IS_NULL = " IS NULL";
    private static final String IS_NOT_NULL = " IS NOT NULL";
    private static final String IN = " IN (";
    private static final String NOT_IN = " NOT IN (";
    private static final String COMMA = ",";
    private static final String GT = ">?";
    private static final String LT = "<?";
    private static final String GT_EQ = ">=?";
    private static final String LT_EQ = "<=?";
    private static final String NOT_EQ = "<>?";
    private static final String LIKE = " LIKE ?";
    private static final String CONTAINS = " LIKE '%' || ? || '%'";
    private static final String STARTS = " LIKE ? || '%'";
    private static final String ENDS = " LIKE '%' || ?";
    private static final String DESC = " DESC";

    private final StringBuilder mSelection = new StringBuilder();
    private final List<String> mSelectionArgs = new ArrayList<>();
    private final StringBuilder mOrderBy = new StringBuilder();

    /**
     * One value gives "column=?", several give "column IN (?,?)"; a null value gives "column IS NULL".
     */
    protected void addEquals(String column, Object[] value) {
        mSelection.append(column);
        if (value == null) {
            mSelection.append(IS_NULL);
        } else if (value.length > 1) {
            mSelection.append(IN);
            appendArgs(value);
            mSelection.append(PAREN_CLOSE);
        } else if (value[0] == null) {
            mSelection.append(IS_NULL);
        } else {
            mSelection.append(EQ);
            mSelectionArgs.add(valueOf(value[0]));
        }
    }

    protected void addNotEquals(String column, Object[] value) {
        mSelection.append(column);
        if (value == null) {
            mSelection.append(IS_NOT_NULL);
        } else if (value.length > 1) {
            mSelection.append(NOT_IN);
            appendArgs(value);
            mSelection.append(PAREN_CLOSE);
        } else if (value[0] == null) {
            mSelection.append(IS_NOT_NULL);
        } else {
            mSelection.append(NOT_EQ);
            mSelectionArgs.add(valueOf(value[0]));
        }
    }

    protected void addLike(String column, String[] values) {
        addPatterns(column, LIKE, values);
    }

    protected void addContains(String column, String[] values) {
        addPatterns(column, CONTAINS, values);
    }

    protected void addStartsWith(String column, String[] values) {
        addPatterns(column, STARTS, values);
    }

    protected void addEndsWith(String column, String[] values) {
        addPatterns(column, ENDS, values);
    }

    /** Several patterns match when any one of them does. */
    private void addPatterns(String column, String operator, String[] values) {
        mSelection.append(PAREN_OPEN);
        for (int i = 0; i < values.length; i++) {
            if (i > 0) mSelection.append(OR);
            mSelection.append(column).append(operator);
            mSelectionArgs.add(values[i]);
        }
        mSelection.append(PAREN_CLOSE);
    }

    protected void addGreaterThan(String column, Object value) {
        addCompare(column, GT, value);
    }

    protected void addGreaterThanOrEquals(String column, Object value) {
        addCompare(column, GT_EQ, value);
    }

    protected void addLessThan(String column, Object value) {
        addCompare(column, LT, value);
    }

    protected void addLessThanOrEquals(String column, Object value) {
        addCompare(column, LT_EQ, value);
    }

    private void addCompare(String column, String operator, Object value) {
        mSelection.append(column).append(operator);
        mSelectionArgs.add(valueOf(value));
    }

    private void appendArgs(Object[] value) {
        for (int i = 0; i < value.length; i++) {
            if (i > 0) mSelection.append(COMMA);
            mSelection.append("?");
            mSelectionArgs.add(valueOf(value[i]));
        }
    }

    /** Booleans are stored as 1 and 0. */
    private static String valueOf(Object obj) {
        if (obj instanceof Boolean) {
            return (Boolean) obj ? "1" : "0";
        }
        return String.valueOf(obj);
    }

    @SuppressWarnings("unchecked")
    public T and() {
        mSelection.append(AND);
        return (T) this;
    }

    protected Object[] toObjectArray(long... array) {
        Object[] res = new Object[array.length];
        for (int i = 0; i < array.length; i++) {
            res[i] = array[i];
        }
        return res;
    }

    protected Object[] toObjectArray(Boolean value) {
        return new Object[]{value};
    }

    /** The WHERE clause, or null when no condition was added. */
    public String sel() {
        return mSelection.length() == 0 ? null : mSelection.toString();
    }

    /** The arguments of the WHERE clause, in order, or null when there are none. */
    public String[] args() {
        int size = mSelectionArgs.size();
        if (size == 0) return null;
        return mSelectionArgs.toArray(new String[size]);
    }

    /** The ORDER BY clause, or null when no order was asked for. */
    public String order() {
        return mOrderBy.length() > 0 ? mOrderBy.toString() : null;
    }

    protected abstract Uri baseUri();

    public Uri uri() {
        return baseUri();
    }

    /** Orders by the column; later calls add further keys. */
    @SuppressWarnings("unchecked")
    public T orderBy(String order, boolean desc) {
        if (mOrderBy.length() > 0) mOrderBy.append(COMMA);
        mOrderBy.append(order);
        if (desc) mOrderBy.append(DESC);
        return (T) this;
    }

    public T orderBy(String order) {
        return orderBy(order, false);
    }

    /** Deletes the rows this selection matches and returns how many there were. */
    public int delete(ContentResolver contentResolver) {
        return contentResolver.delete(uri(), sel(), args());
    }

    public int delete(Context context) {
        return delete(context.getContentResolver());
    }
}
