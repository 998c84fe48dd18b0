/*
 * Runs on the main looper after ExpiredPhotoCleaner deletes a path's .b file: it sets is_delete to
 * -1 and delete_time to the current time in milliseconds on each tbl_img row whose p_data equals
 * the path, then has PhotoDao remove the path from the media store.
 */
package com.syvizo.clean.dao;

import android.database.sqlite.SQLiteDatabase;

class ExpiredPhotoDeleter implements Runnable {
    final ExpiredPhotoCleaner cleaner;
    final String path;

    ExpiredPhotoDeleter(ExpiredPhotoCleaner cleaner, String path) {
        this.cleaner = cleaner;
        this.path = path;
    }

    @Override
    public void run() {
        long currTime = System.currentTimeMillis();
        SQLiteDatabase db = this.cleaner.manager.getDatabase();
        db.execSQL("update tbl_img set is_delete=-1,delete_time=? where p_data=?",
                new Object[]{currTime, this.path});

        PhotoDao.deleteFromMediaStore(this.path);
    }
}
