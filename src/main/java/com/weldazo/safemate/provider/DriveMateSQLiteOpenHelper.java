/*
 * Defines the SQLite schema for six tables as CREATE TABLE IF NOT EXISTS statements and manages
 * one shared helper for the database file at version 7. Callers get the helper through
 * getInstance, which builds it once from the application context with a default error handler. The
 * framework calls onCreate on a new file to run the six statements between two callback hooks. It
 * calls onOpen on every open, which turns on foreign keys for writable connections, and onUpgrade
 * when the stored version is lower. Each of these events is passed to a
 * DriveMateSQLiteOpenHelperCallbacks instance together with the stored context.
 */
package com.weldazo.safemate.provider;

import android.annotation.TargetApi;
import android.content.Context;
import android.database.DatabaseErrorHandler;
import android.database.DefaultDatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.provider.BaseColumns;

import com.weldazo.fleet.utils.IntouchLogs;

public class DriveMateSQLiteOpenHelper extends SQLiteOpenHelper {
    public static final String DATABASE_FILE_NAME = "drivemate.db";
    /**
     * SQLiteOpenHelper compares this with the version stored in the file. Raising it, for example
     * from 6 to 7, makes the framework call onUpgrade on existing files with those two numbers.
     * Lowering it reaches the default onDowngrade, which throws.
     */
    private static final int DATABASE_VERSION = 7;
    private static final String TAG = DriveMateSQLiteOpenHelper.class.getSimpleName();

    /**
     * IF NOT EXISTS lets the statement run again without error. It also means that a column edited
     * here never reaches a table that already exists, so existing databases need a migration. Each
     * fragment but the last ends in a comma, so a trailing comma before " );" would break the SQL.
     */
    public static final String SQL_CREATE_TABLE_ALARM_ALERT_TYPE = "CREATE TABLE IF NOT EXISTS "
            + "alarm_alert_type" + " ( "
            + BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "

            + "alert_id TEXT, "
            + "alert_name TEXT NOT NULL "
            + " );";

    /**
     * Numeric columns left out of an insert take -1, except deleteable, which takes 1. Text
     * columns left out are NULL.
     */
    public static final String SQL_CREATE_TABLE_ALARM_DATA = "CREATE TABLE IF NOT EXISTS "
            + "alarm_data" + " ( "
            + BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "

            + "alarm_id INTEGER DEFAULT -1, "
            + "deleteable INTEGER DEFAULT 1, "
            + "type_id INTEGER DEFAULT -1, "
            + "utc INTEGER DEFAULT -1, "
            + "subject TEXT, "
            + "message TEXT, "
            + "operator_name TEXT, "
            + "vehicle_ids TEXT "
            + " );";

    /**
     * The "// vehicle info" line is a Java comment between concatenated strings, not part of the
     * SQL. Omitted INTEGER and REAL columns default to -1 or 0 as written, and omitted TEXT
     * columns are NULL. Here vehicle_id is TEXT, while car_documents stores it as INTEGER.
     */
    public static final String SQL_CREATE_TABLE_ALL_VEHICLE_POSITION = "CREATE TABLE IF NOT EXISTS "
            + "all_vehicle_position" + " ( "
            + BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "

            + "vehicle_id TEXT, "
            + "registration_number TEXT, "
            + "name TEXT, "
            + "capabilities INTEGER DEFAULT -1, "
            + "device_type TEXT, "
            + "unique_id TEXT, "
            + "image_path_safemate TEXT, "
            + "enable_max TEXT, "
            + "has_tracking_device INTEGER DEFAULT 0, "
            + "has_messaging_device INTEGER DEFAULT 0, "

            // vehicle info
            + "chassis_number TEXT, "
            + "manufacturer TEXT, "
            + "model TEXT, "
            + "model_type TEXT, "
            + "vehicle_type TEXT, "
            + "year_made INTEGER DEFAULT -1, "
            + "first_registration INTEGER DEFAULT -1, "
            + "registration_expiry INTEGER DEFAULT -1, "
            + "fuel_category_string_id INTEGER DEFAULT -1, "
            + "fuel_capacity INTEGER DEFAULT -1, "
            + "cargo_capacity INTEGER DEFAULT -1, "
            + "cargo_area_volume INTEGER DEFAULT -1, "
            + "color TEXT, "
            + "description TEXT, "
            + "vehicle_status INTEGER DEFAULT -1, "
            + "drive_type_name_string_id INTEGER DEFAULT -1, "
            + "tire_size TEXT, "
            + "main_power_voltage REAL DEFAULT 0, "
            + "additions TEXT, "
            + "extra_equipment TEXT, "
            + "department TEXT, "
            + "vehicle_purpose TEXT, "
            + "parking_space_location TEXT, "
            + "position_utc INTEGER DEFAULT 0, "
            + "insurance_interval_months INTEGER DEFAULT 0, "
            + "insurance_last_utc INTEGER DEFAULT 0, "
            + "insurance_due_date INTEGER DEFAULT 0, "
            + "tires_last_km INTEGER DEFAULT 0, "
            + "tires_last_utc INTEGER DEFAULT 0, "
            + "service_last_km INTEGER DEFAULT 0, "
            + "service_last_utc INTEGER DEFAULT 0, "
            + "service_due_date INTEGER DEFAULT 0, "
            + "pollution_due_date INTEGER DEFAULT 0, "
            + "service_interval_months INTEGER DEFAULT 0, "
            + "service_interval_km INTEGER DEFAULT 0, "
            + "latitude REAL DEFAULT -1, "
            + "longitude REAL DEFAULT -1, "
            + "speed INTEGER DEFAULT -1, "
            + "course INTEGER DEFAULT -1, "
            + "address TEXT, "
            + "last_state_id INTEGER DEFAULT 0, "
            + "engine_status INTEGER DEFAULT 1, "
            + "gps_status INTEGER DEFAULT 1, "
            + "gprs_status INTEGER DEFAULT 1, "
            + "engine_status_time INTEGER DEFAULT -1, "
            + "gps_status_time INTEGER DEFAULT -1, "
            + "gprs_status_time INTEGER DEFAULT -1, "
            + "evt INTEGER DEFAULT -1, "
            + "digital_inputs INTEGER DEFAULT -1, "
            + "digital_outputs INTEGER DEFAULT -1, "
            + "analog_input_1 REAL DEFAULT -1, "
            + "analog_input_2 REAL DEFAULT -1, "
            + "analog_input_3 REAL DEFAULT -1, "
            + "analog_input_4 REAL DEFAULT -1, "
            + "panic_time INTEGER DEFAULT -1, "
            + "battery_percent INTEGER DEFAULT -1, "
            + "alarm_id INTEGER DEFAULT -1, "
            + "alarm_type INTEGER DEFAULT -1, "
            + "alarm_current_data REAL DEFAULT -1, "
            + "alarm_timestamp INTEGER DEFAULT -1, "
            + "alarm_utc_start INTEGER DEFAULT -1, "
            + "alarm_utc_end INTEGER DEFAULT -1, "
            + "todays_mileage INTEGER DEFAULT -1, "
            + "engine_type TEXT, "
            + "horse_power TEXT, "
            + "drive_type TEXT, "
            + "has_position INTEGER DEFAULT 0, "
            + "synced_time INTEGER DEFAULT 0, "
            + "geozone_id INTEGER DEFAULT 0, "
            + "geozone_name TEXT, "
            + "geozone_latitude TEXT, "
            + "geozone_longitude TEXT, "
            + "geozone_addressid TEXT, "
            + "geozone_timestamp INTEGER DEFAULT 0, "
            + "geozone_entryexit TEXT, "
            + "geozone_status TEXT, "
            + "devicetypename TEXT, "
            + "dtc_Count TEXT, "
            + "dtc_Distance TEXT, "
            + "coolant_Temp TEXT, "
            + "engine_RPM TEXT, "
            + "greenDrive_Type TEXT, "
            + "greenDrive_Value TEXT, "
            + "laststatus_time INTEGER DEFAULT 0, "
            + "internalbattry TEXT, "
            + "temperature TEXT, "
            + "overspeedlimit TEXT, "
            + "overspeed_time INTEGER DEFAULT 0, "
            + "overspeedstatus TEXT, "
            + "stoppagelimit TEXT, "
            + "stoppagetime TEXT, "
            + "stoppagestatus TEXT, "
            + "idlelimit TEXT, "
            + "idletime INTEGER, "
            + "idlestatus TEXT "

            + " );";

    /**
     * Validity dates are stored as TEXT, unlike the INTEGER times in the other tables, so SQL
     * ORDER BY on them compares strings.
     */
    public static final String SQL_CREATE_TABLE_CAR_DOCUMENTS = "CREATE TABLE IF NOT EXISTS "
            + "car_documents" + " ( "
            + BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "

            + "vehicle_id INTEGER DEFAULT 0, "
            + "dl_number TEXT, "
            + "dl_pic TEXT, "
            + "rc_number TEXT, "
            + "rc_pic TEXT, "
            + "pollution_valid_till TEXT, "
            + "pollution_pic TEXT, "
            + "service_valid_till TEXT, "
            + "dl_valid_till TEXT, "
            + "ip_valid_till TEXT, "
            + "service_pic TEXT, "
            + "ip_number TEXT, "
            + "ip_pic TEXT "

            + " );";

    /**
     * geofence_accountid defaults to -1 when not supplied. All other columns are TEXT and
     * nullable.
     */
    public static final String SQL_CREATE_TABLE_GEOFENCE_NAMES = "CREATE TABLE IF NOT EXISTS "
            + "geofence_names" + " ( "
            + BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "

            + "geofence_id TEXT, "
            + "geofence_name TEXT, "
            + "geofence_description TEXT, "
            + "geofence_accountid INTEGER DEFAULT -1, "
            + "geometry_obj TEXT, "
            + "geofence_type TEXT, "
            + "geofence_buffer TEXT "

            + " );";

    /**
     * Time-like columns here default to 0, while id and status columns default to -1.
     */
    public static final String SQL_CREATE_TABLE_LIVE_CHILD = "CREATE TABLE IF NOT EXISTS "
            + "live_child" + " ( "
            + BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "

            + "route TEXT, "
            + "status_time INTEGER DEFAULT 0, "
            + "name TEXT, "
            + "entity_id INTEGER DEFAULT -1, "
            + "child_id INTEGER DEFAULT -1, "
            + "route_type INTEGER DEFAULT -1, "
            + "status INTEGER DEFAULT -1, "
            + "route_status INTEGER DEFAULT -1, "
            + "planned_eta INTEGER DEFAULT 0, "
            + "geofence_id INTEGER DEFAULT 0, "
            + "address TEXT, "
            + "actual_start_time INTEGER DEFAULT 0, "
            + "boarding_point INTEGER DEFAULT 0 "

            + " );";

    /**
     * Set lazily by getInstance and reused after that. The instance holds only the application
     * context, so no Activity is kept alive.
     */
    private static DriveMateSQLiteOpenHelper sInstance;

    private final Context mContext;
    /**
     * Created once per helper, so every lifecycle event of this helper reaches the same callbacks
     * object.
     */
    private final DriveMateSQLiteOpenHelperCallbacks mOpenHelperCallbacks;

    // @formatter:off
    public static DriveMateSQLiteOpenHelper getInstance(Context context) {
        // Calling context.getApplicationContext() requires a non-null context. Only the first
        // caller's context is used, and later calls return the cached helper whatever context they
        // pass.
        if (sInstance == null) sInstance = newInstance(context.getApplicationContext());
        return sInstance;
    }

    private static DriveMateSQLiteOpenHelper newInstance(Context context) {
        // Always takes the error-handler path.
        return newInstancePostHoneycomb(context);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private static DriveMateSQLiteOpenHelper newInstancePostHoneycomb(Context context) {
        // On detected corruption, DefaultDatabaseErrorHandler deletes the database file. The next
        // open then finds no file and runs onCreate again, so stored rows are lost.
        return new DriveMateSQLiteOpenHelper(context, new DefaultDatabaseErrorHandler());
    }

    private static DriveMateSQLiteOpenHelper newInstancePreHoneycomb(Context context) {
        return new DriveMateSQLiteOpenHelper(context);
    }
    // @formatter:on

    private DriveMateSQLiteOpenHelper(Context context) {
        // The super constructor does not open the file. Opening waits for getWritableDatabase or
        // getReadableDatabase. A null factory selects the default cursor factory.
        super(context, DriveMateSQLiteOpenHelper.DATABASE_FILE_NAME, null, DriveMateSQLiteOpenHelper.DATABASE_VERSION);
        mContext = context;
        mOpenHelperCallbacks = new DriveMateSQLiteOpenHelperCallbacks();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private DriveMateSQLiteOpenHelper(Context context, DatabaseErrorHandler errorHandler) {
        // Same as the other constructor, but also passes the error handler used when the framework
        // detects corruption.
        super(context, DriveMateSQLiteOpenHelper.DATABASE_FILE_NAME, null, DriveMateSQLiteOpenHelper.DATABASE_VERSION, errorHandler);
        mContext = context;
        mOpenHelperCallbacks = new DriveMateSQLiteOpenHelperCallbacks();
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        // The framework's onOpen runs first, and the extra setup follows.
        super.onOpen(db);
        if (!db.isReadOnly()) {
            // Enable foreign key constraints
            setForeignKeyConstraintsEnabled(db);
        }
        // Runs after foreign keys are set, so any open-time work by the callback sees them
        // enabled.
        mOpenHelperCallbacks.onOpen(mContext, db);
    }

    private void setForeignKeyConstraintsEnabled(SQLiteDatabase db) {
        setForeignKeyConstraintsEnabledPostJellyBean(db);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void setForeignKeyConstraintsEnabledPostJellyBean(SQLiteDatabase db) {
        db.setForeignKeyConstraintsEnabled(true);
    }

    private void setForeignKeyConstraintsEnabledPreJellyBean(SQLiteDatabase db) {
        db.execSQL("PRAGMA foreign_keys=ON;");
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The framework runs onCreate in a transaction and stores the version only after it
        // returns. If any statement throws, the hooks and tables roll back together and the next
        // open retries. Order is: pre hook, the six tables, then post hook.
        mOpenHelperCallbacks.onPreCreate(mContext, db);
        db.execSQL(SQL_CREATE_TABLE_ALARM_ALERT_TYPE);
        db.execSQL(SQL_CREATE_TABLE_ALARM_DATA);
        db.execSQL(SQL_CREATE_TABLE_ALL_VEHICLE_POSITION);
        db.execSQL(SQL_CREATE_TABLE_CAR_DOCUMENTS);
        db.execSQL(SQL_CREATE_TABLE_GEOFENCE_NAMES);
        db.execSQL(SQL_CREATE_TABLE_LIVE_CHILD);
        mOpenHelperCallbacks.onPostCreate(mContext, db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Logs both versions at error level, for example "6 :: 7".
        IntouchLogs.e(TAG, oldVersion + " :: " + newVersion);
        // Nothing is dropped or recreated here, so every schema change for existing files must
        // come from the callback's migration. The framework writes newVersion only if this returns
        // without throwing.
        mOpenHelperCallbacks.onUpgrade(mContext, db, oldVersion, newVersion);
    }


}
