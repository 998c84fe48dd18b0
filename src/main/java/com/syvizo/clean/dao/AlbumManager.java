package com.syvizo.clean.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.syvizo.clean.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The photo categories of ClassifyActivity: a fixed set of names shipped as the string-array
 * classify_names. A category's id is its position there plus one (a photo's classify_id 0 means
 * none). The list order is the one saved in tbl_classify; categories not saved there follow in
 * resource order.
 */
public class AlbumManager {
    private static AlbumManager instance;
    private final String[] names;

    private AlbumManager(Context context) {
        // Only the names are kept, never the context.
        names = context.getResources().getStringArray(R.array.classify_names);
    }

    public static AlbumManager getInstance(Context context) {
        if (instance == null) {
            instance = new AlbumManager(context.getApplicationContext());
        }
        return instance;
    }

    /** Null for an id that is no category. */
    public AlbumInfo getAlbum(int id) {
        // Valid ids run from 1 to names.length; 0 means a photo has no category.
        if (id < 1 || id > names.length) {
            return null;
        }
        AlbumInfo album = new AlbumInfo();
        album.setId(id);
        album.setName(names[id - 1]);
        return album;
    }

    public List loadAlbums() {
        List albums = new ArrayList();
        List ids = new ArrayList();
        Cursor c = DatabaseManager.getInstance().getDatabase()
                .rawQuery("select id from tbl_classify order by sort_index", null);
        // Saved ids come first, in sort_index order.
        while (c.moveToNext()) {
            ids.add(c.getInt(0));
        }
        c.close();
        // Unsaved ids are appended in resource order: saved 3,1 with four names gives 3,1,2,4.
        for (int id = 1; id <= names.length; id++) {
            if (!ids.contains(id)) {
                ids.add(id);
            }
        }
        for (Integer id : (List<Integer>) ids) {
            albums.add(getAlbum(id));
        }
        return albums;
    }

    /** Saves the given order of the categories. */
    public void saveOrder(List albums) {
        SQLiteDatabase db = DatabaseManager.getInstance().getDatabase();
        // The delete and the inserts commit together. If one throws, endTransaction rolls back and
        // the old order stays.
        db.beginTransaction();
        try {
            db.execSQL("delete from tbl_classify");
            for (int i = 0; i < albums.size(); i++) {
                db.execSQL("insert into tbl_classify(id,sort_index) values(?,?)",
                        new Object[]{((AlbumInfo) albums.get(i)).getId(), i});
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
