/*
 * Runs a content provider's reads and writes against the database of the SQLiteOpenHelper that
 * onCreate gets from the subclass. Update, delete and query ask the subclass's getQueryParams for
 * the table and the final WHERE clause, while insert and bulkInsert take the table straight from
 * the URI's last path segment. Writes that change rows call notifyChange with their URI, and query
 * registers that same URI on its cursor, so a cursor hears of writes made on its own URI.
 * Group-by, limit and notify switches travel as URI query parameters.
 */
package com.weldazo.safemate.provider.base;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.util.Log;

import java.util.ArrayList;

/**
 * Serves query, insert, bulkInsert, update, delete and applyBatch on the tables of one
 * SQLiteOpenHelper. The subclass maps each URI to its table (getQueryParams); every write notifies
 * the observers of the URI it was made on.
 */
public abstract class BaseContentProvider extends ContentProvider {
    /**
     * These are names of URI query parameters, not of columns: notifyChange reads QUERY_NOTIFY,
     * and query passes QUERY_GROUP_BY and QUERY_LIMIT to SQLite as given.
     */
    public static final String QUERY_NOTIFY = "QUERY_NOTIFY";
    public static final String QUERY_GROUP_BY = "QUERY_GROUP_BY";
    public static final String QUERY_LIMIT = "QUERY_LIMIT";

    public static class QueryParams {
        public String table;
        public String tablesWithJoins;
        public String idColumn;
        public String selection;
        public String orderBy;
    }

    protected abstract QueryParams getQueryParams(Uri uri, String selection, String[] projection);

    protected abstract boolean hasDebug();

    protected abstract SQLiteOpenHelper createSqLiteOpenHelper();

    protected SQLiteOpenHelper mSqLiteOpenHelper;

    @Override
    public final boolean onCreate() {
        // Runs before any other call, so every method below may use mSqLiteOpenHelper; the
        // database itself is opened only by the first getReadableDatabase or getWritableDatabase.
        mSqLiteOpenHelper = createSqLiteOpenHelper();
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String table = uri.getLastPathSegment();
        if (hasDebug()) Log.d(getClass().getSimpleName(), "insert uri=" + uri + " values=" + values);
        long rowId = mSqLiteOpenHelper.getWritableDatabase().insertOrThrow(table, null, values);
        if (rowId == -1) return null;
        notifyChange(uri);
        return ContentUris.withAppendedId(uri, rowId);
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        String table = uri.getLastPathSegment();
        SQLiteDatabase db = mSqLiteOpenHelper.getWritableDatabase();
        int res = 0;
        // One transaction covers all rows, so the inserts commit together. Rows for which insert
        // returns -1 are skipped and not counted, e.g. 3 of 4 succeeding returns 3.
        db.beginTransaction();
        try {
            for (ContentValues v : values) {
                if (db.insert(table, null, v) != -1) res++;
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        if (res != 0) notifyChange(uri);
        return res;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        QueryParams queryParams = getQueryParams(uri, selection, null);
        // selectionArgs go through unchanged, so they must line up with the placeholders in the
        // selection getQueryParams returns, not only with the caller's.
        int res = mSqLiteOpenHelper.getWritableDatabase().update(queryParams.table, values, queryParams.selection, selectionArgs);
        if (res != 0) notifyChange(uri);
        return res;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        QueryParams queryParams = getQueryParams(uri, selection, null);
        int res = mSqLiteOpenHelper.getWritableDatabase().delete(queryParams.table, queryParams.selection, selectionArgs);
        if (res != 0) notifyChange(uri);
        return res;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String groupBy = uri.getQueryParameter(QUERY_GROUP_BY);
        String limit = uri.getQueryParameter(QUERY_LIMIT);
        QueryParams queryParams = getQueryParams(uri, selection, projection);
        // A null sortOrder falls back to the order the subclass gives for the URI, and a null
        // limit means no limit.
        Cursor res = mSqLiteOpenHelper.getReadableDatabase().query(queryParams.tablesWithJoins, projection,
                queryParams.selection, selectionArgs, groupBy, null,
                sortOrder == null ? queryParams.orderBy : sortOrder, limit);
        // Lets the cursor's observers hear notifyChange calls made on this URI.
        res.setNotificationUri(getContext().getContentResolver(), uri);
        return res;
    }

    @Override
    public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations) throws OperationApplicationException {
        SQLiteDatabase db = mSqLiteOpenHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            ContentProviderResult[] results = new ContentProviderResult[operations.size()];
            for (int i = 0; i < operations.size(); i++) {
                // Each operation calls back into this provider's insert, update or delete, which
                // use the same helper's writable database, so they all join this transaction. An
                // exception leaves it unmarked, and endTransaction then rolls every operation
                // back. Results so far are passed in so a later operation can use an earlier one's
                // result.
                results[i] = operations.get(i).apply(this, results, i);
            }
            db.setTransactionSuccessful();
            return results;
        } finally {
            db.endTransaction();
        }
    }

    /** Tells the observers of the URI, unless the URI asks not to (QUERY_NOTIFY=false). */
    protected void notifyChange(Uri uri) {
        String notify = uri.getQueryParameter(QUERY_NOTIFY);
        // Only a missing parameter or exactly "true" notifies; "false", "TRUE" or any other value
        // stays silent.
        if (notify == null || "true".equals(notify)) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
    }
}
