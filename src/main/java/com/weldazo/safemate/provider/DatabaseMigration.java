package com.weldazo.safemate.provider;

import android.database.sqlite.SQLiteDatabase;

/**
 * This strategy pattern exists to handle database migration (from one version
 * of the schema to another).
 */
public interface DatabaseMigration {
    /**
     * 
     * @param db The database
     * @param oldVersion The old version of the database.
     * @param newVersion Requested new version
     * @return true if upgrade was a success, false otherwise.
     */
    public abstract boolean run(SQLiteDatabase db, int oldVersion, int newVersion);

}
