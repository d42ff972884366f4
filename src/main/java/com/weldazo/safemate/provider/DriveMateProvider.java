/*
 * Serves six SQLite tables through a content provider under AUTHORITY. Each table has a directory
 * URI "table" and a single-row URI "table/#". The static UriMatcher maps each path to an int code.
 * getType turns that code into a dir or item MIME type. getQueryParams, a BaseContentProvider
 * hook, turns it into table, id column, join and order details plus a selection. The query,
 * insert, update, delete and bulkInsert overrides pass straight through to BaseContentProvider,
 * and the database helper comes from DriveMateSQLiteOpenHelper.getInstance.
 */
package com.weldazo.safemate.provider;

import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import com.weldazo.safemate.provider.base.BaseContentProvider;

public class DriveMateProvider extends BaseContentProvider {

	private static final String TAG = DriveMateProvider.class.getSimpleName();
	private static final boolean DEBUG = false;
	
	/**
	 * These are the standard Android MIME prefixes for a single row and for a set of rows; getType
	 * appends the table name to them.
	 */
	private static final String TYPE_CURSOR_ITEM = "vnd.android.cursor.item/";
	private static final String TYPE_CURSOR_DIR = "vnd.android.cursor.dir/";
	public static final String AUTHORITY = "com.weldazo.intouch.provider";
	public static final String CONTENT_URI_BASE = "content://" + AUTHORITY;
	/**
	 * Codes come in pairs: the even code is a table's directory URI and the next odd code is its
	 * single-row URI. The switches below rely on these exact values, so new tables need a fresh
	 * pair.
	 */
	private static final int URI_TYPE_ALARM_ALERT_TYPE = 0;
	private static final int URI_TYPE_ALARM_ALERT_TYPE_ID = 1;
	private static final int URI_TYPE_ALARM_DATA = 2;
	private static final int URI_TYPE_ALARM_DATA_ID = 3;
	private static final int URI_TYPE_ALL_VEHICLE_POSITION = 4;
	private static final int URI_TYPE_ALL_VEHICLE_POSITION_ID = 5;
	private static final int URI_TYPE_CAR_DOCUMENTS = 6;
	private static final int URI_TYPE_CAR_DOCUMENTS_ID = 7;
	private static final int URI_TYPE_GEOFENCE_NAMES = 8;
	private static final int URI_TYPE_GEOFENCE_NAMES_ID = 9;
	private static final int URI_TYPE_LIVE_CHILD = 10;
	private static final int URI_TYPE_LIVE_CHILD_ID = 11;

	private static final UriMatcher URI_MATCHER;

	// prepare the UriMatcher
	static {
		// match returns NO_MATCH, which is -1, for any URI not added here. Both switches send that
		// value to their default branch.
		URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
		URI_MATCHER.addURI(AUTHORITY, "alarm_alert_type", URI_TYPE_ALARM_ALERT_TYPE);
		// "#" matches only a numeric path segment, so "alarm_alert_type/abc" gets no match and is
		// rejected later.
		URI_MATCHER.addURI(AUTHORITY, "alarm_alert_type/#", URI_TYPE_ALARM_ALERT_TYPE_ID);

		URI_MATCHER.addURI(AUTHORITY, "alarm_data", URI_TYPE_ALARM_DATA);
		URI_MATCHER.addURI(AUTHORITY, "alarm_data/#", URI_TYPE_ALARM_DATA_ID);

		URI_MATCHER.addURI(AUTHORITY, "all_vehicle_position", URI_TYPE_ALL_VEHICLE_POSITION);
		URI_MATCHER.addURI(AUTHORITY, "all_vehicle_position/#", URI_TYPE_ALL_VEHICLE_POSITION_ID);

		URI_MATCHER.addURI(AUTHORITY, "car_documents", URI_TYPE_CAR_DOCUMENTS);
		URI_MATCHER.addURI(AUTHORITY, "car_documents/#", URI_TYPE_CAR_DOCUMENTS_ID);

		URI_MATCHER.addURI(AUTHORITY, "geofence_names", URI_TYPE_GEOFENCE_NAMES);
		URI_MATCHER.addURI(AUTHORITY, "geofence_names/#", URI_TYPE_GEOFENCE_NAMES_ID);

		URI_MATCHER.addURI(AUTHORITY, "live_child", URI_TYPE_LIVE_CHILD);
		URI_MATCHER.addURI(AUTHORITY, "live_child/#", URI_TYPE_LIVE_CHILD_ID);

	}


	@Override
	public int bulkInsert(Uri uri, ContentValues[] values) {
	
		return super.bulkInsert(uri, values); 
	}


	@Override
	protected SQLiteOpenHelper createSqLiteOpenHelper() {
		return DriveMateSQLiteOpenHelper.getInstance(getContext());
	}


	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
	
		return super.delete(uri, selection, selectionArgs);
	}

	@Override
	protected boolean hasDebug() {
		return DEBUG;
	}

	@Override
	protected QueryParams getQueryParams(Uri uri, String selection, String[] projection) {
		QueryParams queryParams = new QueryParams();
		int matchedId = URI_MATCHER.match(uri);
		switch (matchedId) {
		case URI_TYPE_ALARM_ALERT_TYPE: // directory
		case URI_TYPE_ALARM_ALERT_TYPE_ID: // single row
			queryParams.table = "alarm_alert_type";
			queryParams.idColumn = "_id";
			queryParams.tablesWithJoins = "alarm_alert_type";
			queryParams.orderBy = "alarm_alert_type._id";
			break;

		case URI_TYPE_ALARM_DATA: // directory
		case URI_TYPE_ALARM_DATA_ID: // single row
			queryParams.table = "alarm_data";
			queryParams.idColumn = "_id";
			queryParams.tablesWithJoins = "alarm_data";
			queryParams.orderBy = "alarm_data._id";
			break;

		case URI_TYPE_ALL_VEHICLE_POSITION: // directory
		case URI_TYPE_ALL_VEHICLE_POSITION_ID: // single row
			queryParams.table = "all_vehicle_position";
			queryParams.idColumn = "_id";
			queryParams.tablesWithJoins = "all_vehicle_position";
			queryParams.orderBy = "all_vehicle_position._id";
			break;

		case URI_TYPE_CAR_DOCUMENTS: // directory
		case URI_TYPE_CAR_DOCUMENTS_ID: // single row
			queryParams.table = "car_documents";
			queryParams.idColumn = "_id";
			queryParams.tablesWithJoins = "car_documents";
			queryParams.orderBy = "car_documents._id";
			break;

		case URI_TYPE_GEOFENCE_NAMES: // directory
		case URI_TYPE_GEOFENCE_NAMES_ID: // single row
			queryParams.table = "geofence_names";
			queryParams.idColumn = "_id";
			queryParams.tablesWithJoins = "geofence_names";
			queryParams.orderBy = "geofence_names._id";
			break;

		case URI_TYPE_LIVE_CHILD: // directory
		case URI_TYPE_LIVE_CHILD_ID: // single row
			queryParams.table = "live_child";
			queryParams.idColumn = "_id";
			queryParams.tablesWithJoins = "live_child";
			queryParams.orderBy = "live_child._id";
			break;


		// An unknown URI fails here, before any selection is built.
		default:
			throw new IllegalArgumentException("The uri '" + uri + "' is not supported by this ContentProvider");
		}

		// single row uris carry the row id as last path segment
		String id;
		switch (matchedId) {

		case URI_TYPE_ALARM_ALERT_TYPE_ID:
		case URI_TYPE_ALARM_DATA_ID:
		case URI_TYPE_ALL_VEHICLE_POSITION_ID:
		case URI_TYPE_CAR_DOCUMENTS_ID:
		case URI_TYPE_GEOFENCE_NAMES_ID:
		case URI_TYPE_LIVE_CHILD_ID:
			// For "live_child/12" this yields "12". The matcher's "#" pattern guarantees the
			// segment is digits.
			id = uri.getLastPathSegment();
			break;

		default:
			id = null;
			break;
		}

		if (id != null) {
			if (selection != null) {
				// With id 7 and a caller selection "status=1 or status=2" on alarm_data, this
				// gives "alarm_data._id=7 and (status=1 or status=2)". The parentheses stop an
				// "or" in the caller's selection from widening the row restriction.
				queryParams.selection = queryParams.table + "." + queryParams.idColumn + "=" + id + " and ("
						+ selection + ")";
			} else {
				queryParams.selection = queryParams.table + "." + queryParams.idColumn + "=" + id;
			}
		} else {
			// Directory URIs pass the caller's selection through unchanged; null selects all rows.
			queryParams.selection = selection;

		}
		return queryParams;
	}

	@Override
	public String getType(Uri uri) {

		int matchedId = URI_MATCHER.match(uri);
		switch (matchedId) {
		case URI_TYPE_ALARM_ALERT_TYPE:
			return TYPE_CURSOR_DIR + "alarm_alert_type";
		case URI_TYPE_ALARM_ALERT_TYPE_ID:
			return TYPE_CURSOR_ITEM + "alarm_alert_type";
		case URI_TYPE_ALARM_DATA:
			return TYPE_CURSOR_DIR + "alarm_data";
		case URI_TYPE_ALARM_DATA_ID:
			return TYPE_CURSOR_ITEM + "alarm_data";
		case URI_TYPE_ALL_VEHICLE_POSITION:
			return TYPE_CURSOR_DIR + "all_vehicle_position";
		case URI_TYPE_ALL_VEHICLE_POSITION_ID:
			return TYPE_CURSOR_ITEM + "all_vehicle_position";
		case URI_TYPE_CAR_DOCUMENTS:
			return TYPE_CURSOR_DIR + "car_documents";
		case URI_TYPE_CAR_DOCUMENTS_ID:
			return TYPE_CURSOR_ITEM + "car_documents";
		case URI_TYPE_GEOFENCE_NAMES:
			return TYPE_CURSOR_DIR + "geofence_names";
		case URI_TYPE_GEOFENCE_NAMES_ID:
			return TYPE_CURSOR_ITEM + "geofence_names";
		case URI_TYPE_LIVE_CHILD:
			return TYPE_CURSOR_DIR + "live_child";
		case URI_TYPE_LIVE_CHILD_ID:
			return TYPE_CURSOR_ITEM + "live_child";
		// Unknown URIs give null here instead of the exception thrown by getQueryParams.
		default:
			return null;
		}
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return super.insert(uri, values);
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return super.query(uri, projection, selection, selectionArgs, sortOrder);		
	}
	/**
	 * update, like insert, query, delete and bulkInsert above, only delegates to
	 * BaseContentProvider and adds no table-specific handling.
	 */
	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return super.update(uri, values, selection, selectionArgs);
	}




}
