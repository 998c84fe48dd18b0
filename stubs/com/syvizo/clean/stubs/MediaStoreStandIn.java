/*
 * Stands in for the device's media database (the MediaStore "media" provider), which Robolectric
 * does not have. It keeps a table of MediaStore.Images.Media rows for the image files on the
 * emulated external storage: like the device's media scanner, it adds a row with a new _id for
 * every image file it has not seen yet, keeps the row (and its _id) while it exists, and removes
 * rows only when asked to. Register it with Robolectric.setupContentProvider(MediaStoreStandIn.class,
 * "media"); the manifest does not declare it.
 */
package com.syvizo.clean.stubs;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.util.Arrays;

public class MediaStoreStandIn extends ContentProvider {

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("create table images(_id integer primary key autoincrement, "
                + MediaStore.Images.Media.DATA + " text unique, "
                + MediaStore.Images.Media.DISPLAY_NAME + " text, "
                + MediaStore.Images.Media.MIME_TYPE + " text, "
                + MediaStore.Images.Media.SIZE + " integer, "
                + MediaStore.Images.Media.DATE_TAKEN + " integer, "
                + MediaStore.Images.Media.BUCKET_ID + " integer, "
                + MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " text)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        // Each query scans first and ignores the uri. The device provider gives each uri its own
        // table.
        scan(Environment.getExternalStorageDirectory());
        return db.query("images", projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return db.delete("images", selection, selectionArgs);
    }

    /** Adds a row for each image file under dir that has none yet. */
    private void scan(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files); // new files get their ids in name order
        for (File f : files) {
            String name = f.getName().toLowerCase();
            String mime = name.endsWith(".png") ? "image/png"
                    : name.endsWith(".jpg") || name.endsWith(".jpeg") ? "image/jpeg" : null;
            if (f.isDirectory()) {
                scan(f);
            } else if (mime != null) {
                File parent = f.getParentFile();
                ContentValues v = new ContentValues();
                v.put(MediaStore.Images.Media.DATA, f.getAbsolutePath());
                v.put(MediaStore.Images.Media.DISPLAY_NAME, f.getName());
                v.put(MediaStore.Images.Media.MIME_TYPE, mime);
                v.put(MediaStore.Images.Media.SIZE, f.length());
                v.put(MediaStore.Images.Media.DATE_TAKEN, f.lastModified());
                v.put(MediaStore.Images.Media.BUCKET_ID, parent.getAbsolutePath().toLowerCase().hashCode());
                v.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, parent.getName());
                db.insertWithOnConflict("images", null, v, SQLiteDatabase.CONFLICT_IGNORE);
            }
        }
    }

    @Override
    public void shutdown() {
        db.close();
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
