/*
 * Static helpers over the tbl_similar_img table, reached through the DatabaseManager singleton.
 * Each row links an img_id to a similar_id, and a row whose two ids are equal is the anchor of its
 * group. loadSimilarPairs and countSimilar read the table, and clearSimilar empties it.
 * removeDuplicates reads every row through loadSimilarRecords, groups the rows in memory and
 * deletes those that no longer belong to a group with an anchor. Every method catches and prints
 * its exceptions, so callers get an empty map or zero instead of an exception.
 */
package com.syvizo.clean.dao;

import android.database.Cursor;

import com.syvizo.clean.model.ScanResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SimilarImageDao {

    /**
     * Load similar img pairs
     */
    public static Map loadSimilarPairs() {
        // The keys are "img_id_similar_id" strings with null values, so the map serves as a set of
        // pairs; image 5 similar to 9 gives key "5_9", which callers test with containsKey.
        Map pairs = new HashMap();
        Cursor cursor = null;
        try {
            DatabaseManager mgr = DatabaseManager.getInstance();
            cursor = mgr.getDatabase().rawQuery("select img_id,similar_id from tbl_similar_img order by img_id", new String[]{});
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String id = cursor.getString(0);
                    String similarId = cursor.getString(1);
                    pairs.put(id + "_" + similarId, null);
                }
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pairs;
    }

    public static final int countSimilar() {
        int size = 0;
        Cursor cursor = null;
        try {
            // count(1) always returns one row when the query succeeds; size stays 0 if the query
            // throws.
            cursor = DatabaseManager.getInstance().getDatabase().rawQuery(
                    "select count(1) as c from tbl_similar_img", new String[]{});
            if (cursor.moveToNext()) { // 有结果
                size = cursor.getInt(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Exception e2) {
            }
        }
        return size;
    }

    /**
     * 清空相似图片表
     */
    public static final void clearSimilar() {
        try {
            DatabaseManager mgr = DatabaseManager.getInstance();
            // The delete commits only because setTransactionSuccessful is called before
            // endTransaction.
            mgr.getDatabase().beginTransaction();
            mgr.getDatabase().execSQL("delete from tbl_similar_img");
            mgr.getDatabase().setTransactionSuccessful();
            mgr.getDatabase().endTransaction();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清除相似图片表中的冗余记录
     */
    public static final void removeDuplicates() {
        // Rows are grouped by img_id (held in ScanResult.imgId); an img_id that appears in only
        // one row has that row deleted by its primary key id.
        final List records = loadSimilarRecords();
        if (records != null && records.size() > 0) {
            // anchorIds collects every img_id that has an anchor row; sims maps each img_id to all
            // of its rows.
            final Set anchorIds = new HashSet();
            final Map sims = new HashMap();
            for (Iterator iterator = records.iterator(); iterator.hasNext(); ) {
                ScanResult scanResult = (ScanResult) iterator.next();
                if (scanResult.imgId == scanResult.similarId) { // the anchor row of a group
                    anchorIds.add(scanResult.imgId);
                }
                if (sims.containsKey(scanResult.imgId)) {
                    List subs = (List) sims.get(scanResult.imgId);
                    subs.add(scanResult);
                } else {
                    List subs = new ArrayList();
                    subs.add(scanResult);
                    sims.put(scanResult.imgId, subs);
                }
            }
            // Example: rows (id 1, img 4, sim 4), (2, 4, 7) and (3, 8, 9) form groups 4 and 8.
            // Group 8 has a single row, so id 3 is deleted. Group 4 has its anchor, so ids 1 and 2
            // stay.
            if (sims.size() != 0) {
                DatabaseManager mgr = DatabaseManager.getInstance();
                // All deletes share one transaction. An exception skips setTransactionSuccessful,
                // so endTransaction in finally rolls back every delete made so far.
                mgr.getDatabase().beginTransaction();
                try {
                    for (Iterator iterSims = sims.entrySet().iterator(); iterSims.hasNext(); ) {
                        Map.Entry ent = (Map.Entry) iterSims.next();
                        List subs = (List) ent.getValue();
                        if (subs.size() != 0) {
                            if (subs.size() == 1) {
                                mgr.getDatabase().execSQL(
                                        "delete from tbl_similar_img where id="
                                                + ((ScanResult) subs.get(0)).id);
                            } else {
                                for (Iterator subss = subs.iterator(); subss.hasNext(); ) {
                                    ScanResult scanResult = (ScanResult) subss.next();
                                    // A pair row whose group has lost its anchor row is removed.
                                    if ((scanResult.imgId != scanResult.similarId) && (!anchorIds.contains(scanResult.imgId))) {
                                        mgr.getDatabase().execSQL("delete from tbl_similar_img where id=" + scanResult.id);
                                    }
                                }
                            }
                        }
                    }
                    mgr.getDatabase().setTransactionSuccessful();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    mgr.getDatabase().endTransaction();
                }
            }
        }
    }

    /**
     * Maps the columns id, img_id and similar_id onto the ScanResult fields id, imgId and
     * similarId.
     * Returns an empty list when the query fails.
     */
    private static List loadSimilarRecords() {
        final List similarItems = new ArrayList();
        Cursor cursor = null;

        DatabaseManager mgr = DatabaseManager.getInstance();
        try {
            cursor = mgr.getDatabase().rawQuery("select id,img_id,similar_id from tbl_similar_img order by img_id", new String[]{});
            // A null cursor also returns the empty list; finally still runs but finds nothing to
            // close.
            if (cursor == null) return similarItems;

            while (cursor.moveToNext()) {
                ScanResult si = new ScanResult();
                si.id = cursor.getInt(0);
                si.imgId = cursor.getInt(1);
                si.similarId = cursor.getInt(2);
                similarItems.add(si);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Exception e2) {
            }
        }
        return similarItems;
    }
}
