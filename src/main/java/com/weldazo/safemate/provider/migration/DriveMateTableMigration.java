/*
 * Upgrades the app's SQLite schema from the version in oldVersion by running literal ALTER TABLE
 * and CREATE TABLE statements. It picks exactly one branch by an equality test on oldVersion for
 * the values 1 through 6. Branches 1 to 5 each end with the full statement list of the next
 * branch, so one call applies every later step too. Branch 6 instead adds six columns to an
 * existing live_child, the same six that the CREATE TABLE in branches 1 to 5 already declares.
 * Only branch 1 writes newVersion into the database, and any oldVersion outside 1 to 6 runs no SQL
 * and returns false.
 */
package com.weldazo.safemate.provider.migration;

import android.database.sqlite.SQLiteDatabase;

import com.weldazo.fleet.utils.IntouchLogs;
import com.weldazo.safemate.provider.DatabaseMigration;

/**
 * Has no instance fields, so one instance can serve any number of run calls; all schema knowledge
 * sits in the string literals inside run.
 */
public class DriveMateTableMigration implements DatabaseMigration {

    /**
     * Log tag used by every IntouchLogs.d call in run.
     */
    public static final String TAG = "DriveMateTableMigration";

    /**
     * Returns true only when oldVersion is one of 1 to 6 and every execSQL in that branch
     * finished, and false when no branch matched. If a statement fails, execSQL throws out of run,
     * so neither value is returned. newVersion is used only for logging and, in branch 1, for
     * setVersion.
     */
    @Override
    public boolean run(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // Logged on entry for every call, including unmatched versions that end in false.
        IntouchLogs.d(TAG, oldVersion + " :: " + newVersion);

        // Version 1 needs the most work: one new table, twenty-four new all_vehicle_position
        // columns, then the two tables that the later branches also create.
        if (oldVersion == 1) {
            IntouchLogs.d(TAG, oldVersion + " :: " + newVersion);
            // Runs before any of the statements below and only in this branch; branches 2 to 6
            // never change the stored version.
            sqLiteDatabase.setVersion(newVersion);
            // Every ALTER string uses one template, with the table filling the first %s and the
            // column the second, e.g. ALTER TABLE all_vehicle_position ADD COLUMN devicetypename
            // TEXT DEFAULT ''. With DEFAULT '', SQLite gives rows that already exist an empty
            // string in the new column rather than NULL.
            String deviceTypeAlter = String.format("ALTER TABLE %s ADD COLUMN %s TEXT DEFAULT ''", "all_vehicle_position", "devicetypename");
            String dtcCountAlter = String.format("ALTER TABLE %s ADD COLUMN %s TEXT DEFAULT ''", "all_vehicle_position", "dtc_Count");
            String dtcDistanceAlter = String.format("ALTER TABLE %s ADD COLUMN %s TEXT DEFAULT ''", "all_vehicle_position", "dtc_Distance");
            String coolantTempAlter = String.format("ALTER TABLE %s ADD COLUMN %s TEXT DEFAULT ''", "all_vehicle_position", "coolant_Temp");
            String engineRpmAlter = String.format("ALTER TABLE %s ADD COLUMN %s TEXT DEFAULT ''", "all_vehicle_position", "engine_RPM");
            String greenDriveTypeAlter = String.format("ALTER TABLE %s ADD COLUMN %s TEXT DEFAULT ''", "all_vehicle_position", "greenDrive_Type");
            String greenDriveValueAlter = String.format("ALTER TABLE %s ADD COLUMN %s TEXT DEFAULT ''", "all_vehicle_position", "greenDrive_Value");
            String lastStatusTimeAlter = String.format("ALTER TABLE %s ADD COLUMN %s TEXT DEFAULT ''", "all_vehicle_position", "laststatus_time");
            String internalBatteryAlter = String.format("ALTER TABLE %s ADD COLUMN %s TEXT DEFAULT ''", "all_vehicle_position", "internalbattry");
            String temperatureAlter = String.format("ALTER TABLE %s ADD COLUMN %s TEXT DEFAULT ''", "all_vehicle_position", "temperature");

            // These ten strings are only built here and do nothing yet; they run after the first
            // ten, in the second group of execSQL calls below.
            String speedLimitAlter = String.format("ALTER TABLE %s ADD COLUMN %s TEXT DEFAULT ''", "all_vehicle_position", "overspeedlimit");
            String speedTimeAlter = String.format("ALTER TABLE %s ADD COLUMN %s TEXT DEFAULT ''", "all_vehicle_position", "overspeed_time");
            String speedTotalAlter = String.format("ALTER TABLE %s ADD COLUMN %s TEXT DEFAULT ''", "all_vehicle_position", "overspeedstatus");
            String stoppageLimitAlter = String.format("ALTER TABLE %s ADD COLUMN %s TEXT DEFAULT ''", "all_vehicle_position", "stoppagelimit");
            String stoppageTimeAlter = String.format("ALTER TABLE %s ADD COLUMN %s TEXT DEFAULT ''", "all_vehicle_position", "stoppagetime");
            String stoppageTotalAlter = String.format("ALTER TABLE %s ADD COLUMN %s TEXT DEFAULT ''", "all_vehicle_position", "stoppagestatus");
            String idleLimitAlter = String.format("ALTER TABLE %s ADD COLUMN %s TEXT DEFAULT ''", "all_vehicle_position", "idlelimit");
            String idleTimeAlter = String.format("ALTER TABLE %s ADD COLUMN %s TEXT DEFAULT ''", "all_vehicle_position", "idletime");
            String idleTotalAlter = String.format("ALTER TABLE %s ADD COLUMN %s TEXT DEFAULT ''", "all_vehicle_position", "idlestatus");
            String pollutionDueDateAlter = String.format("ALTER TABLE %s ADD COLUMN %s TEXT DEFAULT ''", "all_vehicle_position", "pollution_due_date");

            // Runs first, ahead of every ALTER. IF NOT EXISTS leaves an existing car_documents
            // table and its columns as they are, so a change to this column list reaches only
            // databases that do not have the table yet.
            String documentCreateTable = "CREATE TABLE IF NOT EXISTS car_documents ( "
                    + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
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

            // Each ALTER below targets all_vehicle_position, which must already exist or execSQL
            // throws. SQLite also rejects ADD COLUMN for a name the table already has, so every
            // column listed must be missing on a version 1 database.
            sqLiteDatabase.execSQL(documentCreateTable);
            sqLiteDatabase.execSQL(deviceTypeAlter);
            sqLiteDatabase.execSQL(dtcCountAlter);
            sqLiteDatabase.execSQL(dtcDistanceAlter);
            sqLiteDatabase.execSQL(coolantTempAlter);
            sqLiteDatabase.execSQL(engineRpmAlter);
            sqLiteDatabase.execSQL(greenDriveTypeAlter);
            sqLiteDatabase.execSQL(greenDriveValueAlter);
            sqLiteDatabase.execSQL(lastStatusTimeAlter);
            sqLiteDatabase.execSQL(internalBatteryAlter);
            sqLiteDatabase.execSQL(temperatureAlter);


            // Second group of ten ALTERs, run in the same order the strings were built above.
            sqLiteDatabase.execSQL(speedLimitAlter);
            sqLiteDatabase.execSQL(speedTimeAlter);
            sqLiteDatabase.execSQL(speedTotalAlter);
            sqLiteDatabase.execSQL(stoppageLimitAlter);
            sqLiteDatabase.execSQL(stoppageTimeAlter);
            sqLiteDatabase.execSQL(stoppageTotalAlter);
            sqLiteDatabase.execSQL(idleLimitAlter);
            sqLiteDatabase.execSQL(idleTimeAlter);
            sqLiteDatabase.execSQL(idleTotalAlter);
            sqLiteDatabase.execSQL(pollutionDueDateAlter);
            // From here to the end, branch 1 runs exactly what branch 2 runs: enable_max,
            // unique_id, image_path_safemate, then geofence_names and live_child.
            String enableMaxAlter = String.format("ALTER TABLE %s ADD COLUMN %s TEXT DEFAULT ''", "all_vehicle_position", "enable_max");
            sqLiteDatabase.execSQL(enableMaxAlter);

            String uniqueIDAlter = String.format("ALTER TABLE %s ADD COLUMN %s TEXT DEFAULT ''", "all_vehicle_position", "unique_id");
            String imagePathAlter = String.format("ALTER TABLE %s ADD COLUMN %s TEXT DEFAULT ''", "all_vehicle_position", "image_path_safemate");
            sqLiteDatabase.execSQL(uniqueIDAlter);
            sqLiteDatabase.execSQL(imagePathAlter);

            // Same DDL as in branches 2 to 4. A change made to only one copy gives different
            // geofence_names tables depending on which version a database was upgraded from.
            String geofenceCreateTable = "CREATE TABLE IF NOT EXISTS geofence_names ( "
                    + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "geofence_id TEXT, "
                    + "geofence_name TEXT, "
                    + "geofence_description TEXT, "
                    + "geofence_accountid INTEGER DEFAULT -1, "
                    + "geometry_obj TEXT, "
                    + "geofence_type TEXT, "
                    + "geofence_buffer TEXT "
                    + " );";
            sqLiteDatabase.execSQL(geofenceCreateTable);

            // Declares route_status through boarding_point, the six columns that branch 6 adds
            // with ALTER. The integer columns have the same defaults here as there: -1 for
            // route_status and 0 for planned_eta, geofence_id, actual_start_time and
            // boarding_point. This text is repeated in branches 1 to 5 and has to be kept in step
            // with those copies.
            String liveChildTable = "CREATE TABLE IF NOT EXISTS live_child ( "
                    + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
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
            // Reached only if every execSQL above succeeded.
            sqLiteDatabase.execSQL(liveChildTable);
            return true;
        } else if (oldVersion == 2) {
            IntouchLogs.d(TAG, oldVersion + " :: " + newVersion);
            // Starts at enable_max and from there runs the same statements as the end of branch 1.
            String enableMaxAlter = String.format("ALTER TABLE %s ADD COLUMN %s TEXT DEFAULT ''", "all_vehicle_position", "enable_max");
            sqLiteDatabase.execSQL(enableMaxAlter);

            String uniqueIDAlter = String.format("ALTER TABLE %s ADD COLUMN %s TEXT DEFAULT ''", "all_vehicle_position", "unique_id");
            String imagePathAlter = String.format("ALTER TABLE %s ADD COLUMN %s TEXT DEFAULT ''", "all_vehicle_position", "image_path_safemate");
            sqLiteDatabase.execSQL(uniqueIDAlter);
            sqLiteDatabase.execSQL(imagePathAlter);

            // Identical to branch 1's geofence_names; IF NOT EXISTS makes it a no-op when the
            // table is already present.
            String geofenceCreateTable = "CREATE TABLE IF NOT EXISTS geofence_names ( "
                    + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "geofence_id TEXT, "
                    + "geofence_name TEXT, "
                    + "geofence_description TEXT, "
                    + "geofence_accountid INTEGER DEFAULT -1, "
                    + "geometry_obj TEXT, "
                    + "geofence_type TEXT, "
                    + "geofence_buffer TEXT "
                    + " );";
            sqLiteDatabase.execSQL(geofenceCreateTable);
            // Same live_child definition as in branches 1, 3, 4 and 5.
            String liveChildTable = "CREATE TABLE IF NOT EXISTS live_child ( "
                    + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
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
            sqLiteDatabase.execSQL(liveChildTable);

            // Like branch 1, but the stored version is not changed here.
            return true;
        } else if (oldVersion == 3) {
            // Skips enable_max and begins with unique_id and image_path_safemate, then creates the
            // two tables, the same as the end of branch 2.
            String uniqueIDAlter = String.format("ALTER TABLE %s ADD COLUMN %s TEXT DEFAULT ''", "all_vehicle_position", "unique_id");
            String imagePathAlter = String.format("ALTER TABLE %s ADD COLUMN %s TEXT DEFAULT ''", "all_vehicle_position", "image_path_safemate");
            sqLiteDatabase.execSQL(uniqueIDAlter);
            sqLiteDatabase.execSQL(imagePathAlter);

            // Same geofence_names DDL as branches 1, 2 and 4.
            String geofenceCreateTable = "CREATE TABLE IF NOT EXISTS geofence_names ( "
                    + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "geofence_id TEXT, "
                    + "geofence_name TEXT, "
                    + "geofence_description TEXT, "
                    + "geofence_accountid INTEGER DEFAULT -1, "
                    + "geometry_obj TEXT, "
                    + "geofence_type TEXT, "
                    + "geofence_buffer TEXT "
                    + " );";
            sqLiteDatabase.execSQL(geofenceCreateTable);
            String liveChildTable = "CREATE TABLE IF NOT EXISTS live_child ( "
                    + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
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
            sqLiteDatabase.execSQL(liveChildTable);
            return true;
        } else if (oldVersion == 4) {
            // Contains only the two IF NOT EXISTS creates; when both tables already exist, this
            // branch changes nothing but still returns true.
            String geofenceCreateTable = "CREATE TABLE IF NOT EXISTS geofence_names ( "
                    + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "geofence_id TEXT, "
                    + "geofence_name TEXT, "
                    + "geofence_description TEXT, "
                    + "geofence_accountid INTEGER DEFAULT -1, "
                    + "geometry_obj TEXT, "
                    + "geofence_type TEXT, "
                    + "geofence_buffer TEXT "
                    + " );";
            sqLiteDatabase.execSQL(geofenceCreateTable);

            String liveChildTable = "CREATE TABLE IF NOT EXISTS live_child ( "
                    + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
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
            sqLiteDatabase.execSQL(liveChildTable);
            return true;
        } else if (oldVersion == 5) {
            // Only live_child; true even when the table was already there and nothing ran.
            String liveChildTable = "CREATE TABLE IF NOT EXISTS live_child ( "
                    + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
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
            sqLiteDatabase.execSQL(liveChildTable);
            return true;
        } else if (oldVersion == 6) {
            // Needs live_child to exist already, because ALTER TABLE on a missing table makes
            // execSQL throw. Each added column gets a default, so existing rows read -1 for
            // route_status and 0 or '' for the other five.
            String alterSql = String.format("ALTER TABLE %s ADD COLUMN %s INTEGER DEFAULT -1", "live_child", "route_status");

            sqLiteDatabase.execSQL(alterSql);

            // alterSql is reused for each statement, and each one is executed before the next
            // overwrites it.
            alterSql = String.format("ALTER TABLE %s ADD COLUMN %s INTEGER DEFAULT 0", "live_child", "planned_eta");
            sqLiteDatabase.execSQL(alterSql);

            alterSql = String.format("ALTER TABLE %s ADD COLUMN %s INTEGER DEFAULT 0", "live_child", "geofence_id");
            sqLiteDatabase.execSQL(alterSql);

            // The only text column of the six; existing rows get ''.
            alterSql = String.format("ALTER TABLE %s ADD COLUMN %s TEXT DEFAULT ''", "live_child", "address");
            sqLiteDatabase.execSQL(alterSql);

            alterSql = String.format("ALTER TABLE %s ADD COLUMN %s INTEGER DEFAULT 0", "live_child", "actual_start_time");
            sqLiteDatabase.execSQL(alterSql);

            alterSql = String.format("ALTER TABLE %s ADD COLUMN %s INTEGER DEFAULT 0", "live_child", "boarding_point");
            sqLiteDatabase.execSQL(alterSql);

            // True once all six columns have been added.
            return true;
        }
        // Reached for 0, negatives and 7 or above: no SQL has run and the stored version is
        // unchanged.
        return false;
    }
}
