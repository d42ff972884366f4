/*
 * Lifecycle hooks the helper calls when the database is created, opened and upgraded. Only the
 * upgrade hook does work: it logs the versions and hands them to a new DriveMateTableMigration.
 */
package com.weldazo.safemate.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.weldazo.fleet.utils.IntouchLogs;
import com.weldazo.safemate.provider.migration.DriveMateTableMigration;

/*
 * Callbacks for creating, opening and upgrading the database.
 */
public class DriveMateSQLiteOpenHelperCallbacks {

    private static final String TAG = DriveMateSQLiteOpenHelperCallbacks.class.getSimpleName();

    public void onPreCreate(Context context, SQLiteDatabase db) {
    }

    public void onPostCreate(Context context, SQLiteDatabase db) {
    }

    /**
     * A new migrator per call, so no state carries over between upgrades.
     */
    private void runMigrations(SQLiteDatabase db, int oldVersion, int newVersion) {
        IntouchLogs.d(TAG, oldVersion + " :: " + newVersion);
        DriveMateTableMigration migrator = new DriveMateTableMigration();
        migrator.run(db, oldVersion, newVersion);
    }

    /**
     * Runs inside the framework's upgrade transaction. An exception from the migration aborts it
     * and leaves the old version stored.
     */
    public void onUpgrade(Context context, SQLiteDatabase db, int oldVersion, int newVersion) {
        IntouchLogs.d(TAG, oldVersion + " :: " + newVersion);
        runMigrations(db, oldVersion, newVersion);
    }

    public void onOpen(Context context, SQLiteDatabase db) {

    }
}
