/*
 * Keeps one shared handle on clean.db: the first getInstance call builds the manager and opens the
 * database, and later calls return the same manager.
 */
package com.syvizo.clean.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.syvizo.clean.CleanApplication;
import com.syvizo.clean.core.Logger;

public class DatabaseManager {
    private static DatabaseManager instance = null;

    private DatabaseHelper helper = null;

    private SQLiteDatabase database = null;


    private DatabaseManager(Context context) {
        // 构建Database.
        helper = new DatabaseHelper(this, context);
        // Opening the database here triggers the helper's onCreate, onUpgrade or onDowngrade, so
        // schema work runs during the first getInstance call.
        database = helper.getWritableDatabase();
        Logger.logMessage("DatabaseManager Construct..");
    }

    public final static DatabaseManager getInstance() {
        if (instance == null) {
            instance = new DatabaseManager(CleanApplication.getAppContext());
        }
        return instance;
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }
}
