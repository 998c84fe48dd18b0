/*
 * For each path in a list, deletes the file or folder at that path plus ".b", and only when that
 * deletion succeeds posts an ExpiredPhotoDeleter to the main looper to mark the database row.
 * Every list element must be a String, or the cast throws.
 */
package com.syvizo.clean.dao;

import android.os.Handler;
import android.os.Looper;

import com.syvizo.clean.core.Logger;
import com.syvizo.clean.util.FileUtils;

import java.util.Iterator;
import java.util.List;

final class ExpiredPhotoCleaner implements Runnable {
    final List paths;
    final DatabaseManager manager;

    ExpiredPhotoCleaner(List list, DatabaseManager dbManager) {
        this.paths = list;
        this.manager = dbManager;
    }

    @Override
    public void run() {
        Iterator iterator = this.paths.iterator();
        while (iterator.hasNext()) {
            final String path = (String) iterator.next();
            // For a path /sdcard/DCIM/a.jpg this deletes /sdcard/DCIM/a.jpg.b, while the deleter
            // still receives the path without the suffix.
            String backupPath = path + ".b";
            if (FileUtils.deleteRecursively(backupPath)) {
                Logger.logDebugMessage("删除了一张过期照片:" + backupPath);
                new Handler(Looper.getMainLooper()).post(new ExpiredPhotoDeleter(this, path));
            }
        }
    }
}
