/*
 * Creates and migrates the SQLite database clean.db at schema version 7, with the photo table
 * tbl_img, the similar-photo table tbl_similar_img and the category table tbl_classify.
 * SQLiteOpenHelper calls onCreate for a new file and onUpgrade or onDowngrade when the file's
 * stored version differs; each of them finishes by calling createTables, which adds the category
 * columns and table and then writes the version into shared preferences under DB_CURR_VER.
 * onDowngrade hands off to onUpgrade, and both set forceRebuild first.
 */
package com.syvizo.clean.dao;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.syvizo.clean.core.Logger;
import com.syvizo.clean.core.PrefsProvider;

final class DatabaseHelper extends SQLiteOpenHelper {

    final DatabaseManager manager;

    private SharedPreferences prefs = null;
    /**
     * Set by onUpgrade and onDowngrade and read only by onCreate, where true skips the prefs
     * lookup; a new helper starts with it false.
     */
    private boolean forceRebuild = false;

    private Context context = null;

    /**
     * Passed to SQLiteOpenHelper as the schema version and also saved to prefs; raising it sends
     * existing databases through onUpgrade with their old number.
     */
    private final static int DB_VERSION = 7;

    DatabaseHelper(DatabaseManager manager, Context context) {
        super(context, "clean.db", null, DB_VERSION);

        this.manager = manager;

        this.context = context;
        prefs = PrefsProvider.getPrefs(context);
    }

    private void saveDbVersion() {
        SharedPreferences.Editor prefsEditor = prefs.edit();

        prefsEditor.putInt("DB_CURR_VER", DB_VERSION);
        // commit writes synchronously, so the stored version is on disk before createTables
        // returns.
        prefsEditor.commit();
    }

    /**
     * Each ALTER fails when its column already exists; a failure is printed and skips the
     * statements after it in the block, and the version is still saved afterwards.
     */
    private void createTables(SQLiteDatabase db) {

        try {
            //照片表
            db.execSQL("CREATE TABLE IF NOT EXISTS tbl_img(id integer primary key autoincrement,p_data varchar(200) , pid INTEGER, p_time NUMERIC(10),imgtype varchar(20) DEFAULT 'photo',p_size integer,photoclazz INTEGER DEFAULT 0 ,imgdate varchar(10),bucket_id integer,bucket_path varchar(200) , bucket_name varchar(64) , old_path varchar(200) , finish_date NUMERIC(10) DEFAULT 0 , hashcode  varchar(128) DEFAULT '',is_show INTEGER DEFAULT 0 ,is_delete INTEGER DEFAULT 0 , update_time NUMERIC(10) DEFAULT 0, delete_time NUMERIC(10) DEFAULT 0)");

            //相似照片表
            db.execSQL("CREATE TABLE IF NOT EXISTS tbl_similar_img( id integer primary key autoincrement,img_id integer ,similar_id INTEGER,spath varchar(200) )");

            // Categories and the private album (ClassifyActivity, ClassifyDetailActivity): a
            // photo's category and private mark, and the saved order of the categories.
            db.execSQL("ALTER TABLE tbl_img ADD COLUMN classify_id INTEGER DEFAULT 0");
            db.execSQL("ALTER TABLE tbl_img ADD COLUMN is_private INTEGER DEFAULT 0");
            db.execSQL("CREATE TABLE IF NOT EXISTS tbl_classify(id integer primary key, sort_index integer)");

        } catch (Exception e) {
            e.printStackTrace();
        }
        saveDbVersion();
    }

    private void dropLegacyTables() {
    }


    /**
     * onCreate runs only for a new database file, so the tables are created whatever version
     * prefs still hold.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        Logger.logDebugMessage("创建数据库...");
        // All three branches below run createTables; the stored version only changes which message
        // is logged, and dropLegacyTables has an empty body.
        if (forceRebuild) {
            createTables(db);
        } else {
            // -1 means prefs hold no saved version; a saved value above 7 is logged as a downgrade
            // and any other value as an upgrade.
            int currDbVer = prefs.getInt("DB_CURR_VER", -1);

            if (currDbVer == -1) {
                dropLegacyTables();
                createTables(db);
            } else if (currDbVer > DatabaseHelper.DB_VERSION) {
                System.out.println("数据库降级中..");
                createTables(db);
            } else {
                System.out.println("数据库升级中..");
                createTables(db);
            }
        }
    }

    // 当数据库降级时，执行西面的方法。做一个容错处理
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // SQLiteOpenHelper's default onDowngrade throws, so overriding it lets a file with a
        // higher version open here: with oldVersion above 7, onUpgrade takes its drop-and-recreate
        // branch, so 8 to 7 ends with empty photo tables.
        Logger.logDebugMessage("降级数据库!!!");

        forceRebuild = true;
        onUpgrade(db, oldVersion, newVersion);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Logger.logDebugMessage("升级数据库!!!");
        forceRebuild = true;

        // For version 6 the photo rows are copied into the new table. The select adds one extra
        // '0' column, so the old table must have exactly one column fewer than the new one. Older
        // and newer (downgraded) tables are rebuilt empty, and so is similar-image data.
        if (oldVersion >= 6 && oldVersion < DB_VERSION) {
            // Renamed rather than dropped so its rows stay readable while the new table is created
            // under the original name.
            db.execSQL("alter table tbl_img rename to _tbl_img");

            //照片表
            db.execSQL("CREATE TABLE IF NOT EXISTS tbl_img(id integer primary key autoincrement,p_data varchar(200) , pid INTEGER, p_time NUMERIC(10),imgtype varchar(20) DEFAULT 'photo',p_size integer,photoclazz INTEGER DEFAULT 0 ,imgdate varchar(10),bucket_id integer,bucket_path varchar(200) , bucket_name varchar(64) , old_path varchar(200) , finish_date NUMERIC(10) DEFAULT 0 , hashcode  varchar(128) DEFAULT '',is_show INTEGER DEFAULT 0 ,is_delete INTEGER DEFAULT 0 , update_time NUMERIC(10) DEFAULT 0, delete_time NUMERIC(10) DEFAULT 0)");

            db.execSQL("insert into tbl_img select *,'0' from _tbl_img");

            // SQLiteOpenHelper runs onUpgrade inside a transaction, so if the copy had thrown, the
            // rename would have been rolled back as well.
            db.execSQL("drop table _tbl_img");

            db.execSQL("DROP TABLE IF EXISTS tbl_similar_img");
            //相似照片表
            db.execSQL("CREATE TABLE IF NOT EXISTS tbl_similar_img( id integer primary key autoincrement,img_id integer ,similar_id INTEGER,spath varchar(200) )");

        } else {
            //照片表
            db.execSQL("DROP TABLE IF EXISTS tbl_img");
            //照片表
            db.execSQL("CREATE TABLE IF NOT EXISTS tbl_img(id integer primary key autoincrement,p_data varchar(200) , pid INTEGER, p_time NUMERIC(10),imgtype varchar(20) DEFAULT 'photo',p_size integer,photoclazz INTEGER DEFAULT 0 ,imgdate varchar(10),bucket_id integer,bucket_path varchar(200) , bucket_name varchar(64) , old_path varchar(200) , finish_date NUMERIC(10) DEFAULT 0 , hashcode  varchar(128) DEFAULT '',is_show INTEGER DEFAULT 0 ,is_delete INTEGER DEFAULT 0 , update_time NUMERIC(10) DEFAULT 0, delete_time NUMERIC(10) DEFAULT 0)");

            db.execSQL("DROP TABLE IF EXISTS tbl_similar_img");
            //相似照片表
            db.execSQL("CREATE TABLE IF NOT EXISTS tbl_similar_img( id integer primary key autoincrement,img_id integer ,similar_id INTEGER,spath varchar(200) )");

        }

        createTables(db); // the category columns and table, and the saved version
    }
}
