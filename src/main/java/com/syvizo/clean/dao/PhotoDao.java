/*
 * Stores and reads the app's photo records in the tbl_img table and the pair records in
 * tbl_similar_img, through the database that DatabaseManager.getInstance() provides, and turns
 * cursor rows into PhotoItem, AlbumInfo and MediaRecord objects. A row's life is held in three
 * columns: is_delete (0 live, 1 in trash after markDeleted or deleteRecords, -1 after
 * markTrashed), is_show (a folder state of 0, 1 or 2) and photoclazz (0 and 4 are written here).
 * Deleting renames files to a ".b" backup and marks rows, while restoring and expiry hand the file
 * work to tasks run by BackgroundExecutor. backupAndDelete and restoreFromTrash report to a
 * Handler with what codes 0, 1 and 2. Many methods catch and print exceptions and then return
 * whatever they had built, so an empty list or a zero can mean either no rows or a failed query.
 */
package com.syvizo.clean.dao;

import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;

import com.syvizo.clean.CleanApplication;
import com.syvizo.clean.core.BackgroundExecutor;
import com.syvizo.clean.core.Logger;
import com.syvizo.clean.model.CleanStats;
import com.syvizo.clean.model.SizeStat;
import com.syvizo.clean.util.DebugLog;
import com.syvizo.clean.util.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class PhotoDao {

    private static final HashMap cache = new HashMap();

    private static final String[] columns = { "pid", "p_data", "id", "imgtype",
            "bucket_id", "bucket_path", "bucket_name", "old_path", "photoclazz","p_size" };

    /** 保存数据
     * 
     * @param photos
     *            图片列表
     * @return 处理的数量 */
    public final static int saveAll(List photos) {
        // Maps each known folder (bucket_path) to its is_show value so that a scanned photo takes
        // on its folder's show state through setStatusAuto. A folder not yet in the table gives
        // null.
        HashMap showBucketMap = null;
        int count = 0;
        if (photos != null && photos.size() > 0) {
            // The map is read before the transaction starts, so it reflects only rows saved by
            // earlier calls and not the photos in this batch.
            showBucketMap = getBucketShowMap();
            DatabaseManager dbm = DatabaseManager.getInstance();
            try {
                // A single transaction wraps every write. If any statement throws, endTransaction
                // runs without setTransactionSuccessful and so rolls back the whole batch.
                dbm.getDatabase().beginTransaction();
                for (PhotoItem photo : (List<PhotoItem>) photos) {

                    Integer show = (Integer) showBucketMap.get(photo.getPath());
                    photo.setStatusAuto(show);
                    // Items with pid == -1 are skipped and not counted in the returned total.
                    if (photo.getPid() != -1) {// 过滤掉-1

                        // A selected photo already has a row, found by p_data, and only its pid is
                        // rewritten. An unselected photo gets a new row.
                        if (photo.selected) {
                            Logger.logVerboseMessage("成功运行" + photo.getPid());
                            dbm.getDatabase().execSQL(
                                    "update tbl_img set pid=? where p_data=?",
                                    new Object[] { photo.getPid(), photo.getBucketPath() });
                            // The pair rows that referred to the previous pid are removed on
                            // either side of the pair, but only when oldPid is positive.
                            if (photo.oldPid > 0) {
                                dbm.getDatabase().execSQL(
                                        "delete from tbl_similar_img where similar_id=?  or img_id=?",
                                        new Object[] { photo.oldPid, photo.oldPid });
                            }

                        } else {
                            // The insert takes p_data from getBucketPath (the file), bucket_path
                            // from getPath (the folder) and is_show from getStatus, which
                            // setStatusAuto has just set.
                            dbm.getDatabase().execSQL(
                                    "insert into tbl_img(pid,p_data,p_time,imgtype,imgdate,p_size,bucket_id,bucket_path,bucket_name,is_show)"
                                            + "values(?,?,?,?,?,?,?,?,?,?)",
                                    new Object[] { photo.getPid(), photo.getBucketPath(),
                                            photo.getTime(), photo.getImgType(), photo.getDate(),
                                            photo.getSize(), photo.getBucketId(), photo.getPath(), photo.getBucket(),
                                            photo.getStatus() });

                            Logger.logVerboseMessage("成功运行" + photo.toString());
                            
                        }
                        // Counts inserts and updates alike. If an exception rolls back the
                        // transaction, the count goes back to 0.
                        count++;
                    }
                }

                dbm.getDatabase().setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
                count = 0;
            } finally {
                // endTransaction sits in finally so that the database leaves transaction mode on
                // success and on failure alike.
                dbm.getDatabase().endTransaction();

            }
            Logger.logVerboseMessage("成功插入" + count + "条记录!!!");
        }
        return count;
    }

    /**
     * Returns every pid in the table in ascending order, including trashed rows. If the query
     * throws, the list holds whatever had been read by then.
     */
    public static List getPids() {
        List pids = new ArrayList();
        try {
            DatabaseManager dbm = DatabaseManager.getInstance();
            Cursor c = dbm.getDatabase().query("tbl_img", new String[] { "pid" }, null,
                    new String[] {}, null, null, "pid");
            if (c != null) {
                while (c.moveToNext()) {
                    pids.add(c.getInt(0));
                }
                c.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return pids;
    }

    /** 根据照片标画来获取信息 */
    public final static List getPhotoSummaries(int clazz) {
        // Returns the visible rows (is_delete=0, is_show=1) of one photoclazz, highest pid first.
        // Only pid, p_data, id, size and date are filled in.
        List pis = new ArrayList();
        try {
            DatabaseManager dbm = DatabaseManager.getInstance();
            Cursor c = dbm.getDatabase().query(
                    "tbl_img",
                    new String[] { "pid", "p_data", "id", "p_size", "imgdate" },
                    "photoclazz=? and is_delete=0 and is_show=1 ",
                    new String[] { String.valueOf(clazz) }, null, null, "pid DESC");
            if (c != null) {
                PhotoItem item = null;
                while (c.moveToNext()) {
                    int pid = c.getInt(0);
                    item = new PhotoItem(pid);
                    item.setBucketPath(c.getString(1));
                    item.setId(c.getInt(2));
                    item.setSize(c.getInt(3));
                    item.setDate(c.getString(4));
                    pis.add(item);
                }
                c.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return pis;
    }

    /** 按类查找 */
    public final static List getPhotosByType(String imgType) {
        // Returns the visible rows whose imgtype equals the argument, in pid order, with every
        // column that the item setters take except is_show.
        List pis = new ArrayList();
        try {
            DatabaseManager dbm = DatabaseManager.getInstance();
            Cursor c = dbm
                    .getDatabase()
                    .query("tbl_img",
                            new String[] { "pid", "p_data", "id", "imgtype", "photoclazz",
                                    "p_size", "bucket_id", "bucket_name", "bucket_path", "p_time",
                                    "imgdate", "finish_date" }, "imgtype=? and is_delete=0 and is_show=1",
                            new String[] { imgType }, null, null, "pid");
            if (c != null) {
                PhotoItem item = null;
                while (c.moveToNext()) {
                    int pid = c.getInt(0);
                    item = new PhotoItem(pid);
                    item.setBucketPath(c.getString(1));
                    item.setId(c.getInt(2));
                    item.setImgType(c.getString(3));
                    item.setPhotoClass(c.getInt(4));
                    item.setSize(c.getInt(5));
                    item.setBucketId(c.getInt(6));
                    item.setBucket(c.getString(7));
                    item.setPath(c.getString(8));
                    item.setTime(c.getLong(9));
                    item.setDate(c.getString(10));
                    item.setFinishDate(c.getLong(11));
                    pis.add(item);

                }
                c.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return pis;
    }

    public final static void updateClazz(int id, int clazz) {
        DatabaseManager dbm = DatabaseManager.getInstance();
        try {

            // Both ints are joined into the statement text. If no row has that id, nothing changes
            // and no error is raised.
            dbm.getDatabase().execSQL("update tbl_img set photoclazz=" + clazz + " where id=" + id);

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /** 备份并删除
     * 
     * @param paths */
    public final static void backupAndDelete(List paths, Handler handler) {
        // sstat.total adds up the bytes of the files that exist and sstat.used counts them. Paths
        // whose file is missing add nothing to either.
        SizeStat sstat = new SizeStat(0L, 0L);
        if (paths != null && paths.size() > 0) {
            DebugLog.log("deleteToBak", "开始假删除照片" + paths.size());
            List<String> notBackuped = new ArrayList();
            // Message 0 signals the start of the work. Message 1, carrying the SizeStat, signals
            // the end.
            handler.sendEmptyMessage(0);
            for (String pth : (List<String>) paths) {
                File file = new File(pth);
                if (file.exists()) {
                    sstat.total += file.length();
                    sstat.used += 1; // 已使用数量
                    boolean rev = false;
                    // The backup is the same path with ".b" appended, so "/dir/a.jpg" becomes
                    // "/dir/a.jpg.b" in the same folder. getTrashed rebuilds this name from
                    // p_data.
                    String newName = file.getAbsolutePath() + ".b";
                    rev = file.renameTo(new File(newName));
                    DebugLog.log("deleteToBak", "改名是否成功" + rev + "新名" + newName);
                    if (!rev) {
                        // A failed rename still counts as a backup when the ".b" file is already
                        // there, for example from an earlier attempt. Only when both the rename
                        // fails and there is no ".b" file does the path go to direct deletion.
                        if (new File(newName).exists()) {
                            DebugLog.log("deleteToBak", "改名失败,文件存在新名" + newName);
                            markDeleted(file.getAbsolutePath());
                            Logger.logMessage("已备份一张照片:" + newName);
                        } else {
                            Logger.logWarnMessage("备份照片失败！" + file.getAbsolutePath());
                            notBackuped.add(pth);
                        }
                    } else {
                        markDeleted(file.getAbsolutePath());
                        Logger.logMessage("已备份一张照片:" + newName);

                    }
                } else {
                    DebugLog.log("deleteToBak", "文件不存在" + pth);
                }
                // Runs for every path, even a missing file, so the system media index drops the
                // entry in every case.
                deleteFromMediaStore(file.getAbsolutePath());
            }
            // Sets is_delete=1 for every given path, including those that could not be backed up.
            // markTrashed runs after it and changes those paths to -1, so the order of these two
            // calls decides the final state.
            deleteRecords(paths); // 删除记录
            if (notBackuped.size() > 0) {
                Logger.logMessage("备份失败的，直接删除，len:" + notBackuped.size());
                DebugLog.log("deleteToBak", "直接删除的" + notBackuped.size());
                markTrashed(notBackuped); // 删除
                FileUtils.deleteFilesAsync(notBackuped, new NoopTaskCallback());
            }
            if (handler != null) {
                Message msg = new Message();
                msg.what = 1;
                msg.obj = sstat;
                handler.sendMessage(msg);
            }
        }
    }

    /** 标注第一类为已完成
     * 
     * @return */
    public final static int markClazzOneDone() {
        // Moves every visible class-1 photo to class 4 and gives them all the same finish_date.
        // The count returned is the number of rows read, even if an update threw partway through.
        List photos = getVisibleByClazz(1);
        DatabaseManager dbm = DatabaseManager.getInstance();
        try {
            long date = System.currentTimeMillis();
            for (PhotoItem pi : (List<PhotoItem>) photos) {
                dbm.getDatabase().execSQL(
                        "update tbl_img set photoclazz=4 , finish_date=" + date + " where id=?",
                        new String[] { String.valueOf(pi.getId()) });
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return photos.size();
    }

    /**
     * Counts the visible rows of one class in SQL. The result is 0 when the query fails.
     */
    public final static int countByClazz(int clazz) {
        Cursor c = null;
        int total = 0;
        try {
            DatabaseManager dbm = DatabaseManager.getInstance();
            c = dbm.getDatabase().rawQuery(
                    "select count(1) as c from tbl_img where photoclazz=?  and is_delete=0 and is_show=1 ",
                    new String[] { String.valueOf(clazz) });
            if (c.moveToNext()) {
                total = c.getInt(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null) {
                try {
                    c.close();
                } catch (Exception e) {

                }
            }
        }
        return total;
    }

    /**
     * Sets class 4 and one shared finish_date on the rows matched by p_data. There is no
     * transaction, so if one update throws, the earlier ones stay in place and the later paths are
     * skipped.
     */
    public static final void markFinishedByPaths(List paths) {
        DatabaseManager dbm = DatabaseManager.getInstance();
        try {
            long date = System.currentTimeMillis();
            for (String p : (List<String>) paths) {
                dbm.getDatabase().execSQL(
                        "update tbl_img set photoclazz=4 , finish_date=" + date + " where p_data=?",
                        new String[] { p });
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /** 还原已删除的照片
     * 
     * @param paths
     * @param handler */
    public final static void restoreFromTrash(List paths, Handler handler) {
        // The given paths are matched against the trashed items' bucket paths, which end in ".b".
        // For example, "/dir/a.jpg.b" finds the trashed row whose p_data is "/dir/a.jpg". Each
        // path is checked against the whole trash list, and only its first match is kept.
        List trashed = getTrashed();
        List<PhotoItem> needResetToNormal = new ArrayList();
        handler.sendEmptyMessage(0);
        for (String pth : (List<String>) paths) {
            for (PhotoItem pi : (List<PhotoItem>) trashed) {
                if (pth.equals(pi.getBucketPath())) {
                    needResetToNormal.add(pi);
                    break;
                }
            }
        }
        // Message 1 means nothing matched. Otherwise message 2 carries the starting progress text
        // "(0/n)", and RenamePhotosTask runs the restore on BackgroundExecutor with the same
        // handler.
        if (needResetToNormal.size() == 0) {
            handler.sendEmptyMessage(1);
        } else {
            Message msg = new Message();
            msg.what = 2;
            msg.obj = "(0/" + needResetToNormal.size() + ")";
            handler.sendMessage(msg);
            RenamePhotosTask task = new RenamePhotosTask(needResetToNormal, handler);
            BackgroundExecutor.submit(task);
        }
    }

    /**
     * Counts every visible row (is_delete=0, is_show=1). The result is 0 if the query fails.
     */
    public final static int countVisible() {
        Cursor c = null;
        int total = 0;
        try {
            DatabaseManager dbm = DatabaseManager.getInstance();
            c = dbm.getDatabase().rawQuery(
                    "select count(1) as c from tbl_img  where is_delete=0 and is_show=1", new String[] {});
            if (c.moveToNext()) {
                total = c.getInt(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null) {
                try {
                    c.close();
                } catch (Exception e) {

                }
            }
        }
        return total;
    }

    /**
     * Visible rows of one class in id order, with all thirteen columns. Because of the filter, the
     * status field is always 1 here.
     */
    public final static List getVisibleByClazz(int clazz) {
        List pis = new ArrayList();
        try {
            DatabaseManager dbm = DatabaseManager.getInstance();
            Cursor c = dbm
                    .getDatabase()
                    .query("tbl_img",
                            new String[] { "pid", "p_data", "id", "imgtype", "photoclazz",
                                    "p_size", "bucket_id", "bucket_name", "bucket_path", "p_time",
                                    "imgdate", "is_show", "finish_date" },
                            "is_delete=0 and is_show=1 and photoclazz=? ",
                            new String[] { String.valueOf(clazz) }, null, null, "id");
            if (c != null) {
                Logger.logMessage("照片总数" + clazz + "byClazz" + c.getCount());
                PhotoItem item = null;
                while (c.moveToNext()) {
                    int pid = c.getInt(0);
                    item = new PhotoItem(pid);
                    item.setBucketPath(c.getString(1));
                    item.setId(c.getInt(2));
                    item.setImgType(c.getString(3));
                    item.setPhotoClass(c.getInt(4));
                    item.setSize(c.getInt(5));
                    item.setBucketId(c.getInt(6));
                    item.setBucket(c.getString(7));
                    item.setPath(c.getString(8));
                    item.setTime(c.getLong(9));
                    item.setDate(c.getString(10));
                    item.setStatus(Integer.valueOf(c.getInt(11)));
                    item.setFinishDate(c.getLong(12));
                    pis.add(item);
                }
                c.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return pis;
    }

    /** 标记为已删除
     * 
     * @param path */
    private final static void markDeleted(String path) {
        // is_delete=1 is the trash state that getTrashed and getExpiredTrashPaths read.
        // update_time records when the row entered the trash, which orders the trash list and
        // drives expiry. Exceptions are not caught here and reach backupAndDelete.
        DatabaseManager dbm = DatabaseManager.getInstance();
        dbm.getDatabase().execSQL("update  tbl_img set is_delete=1 ,update_time=? where p_data=?",
                new String[] { "" + System.currentTimeMillis(), path });
    }

    /** 更新hashcode值
     * 
     * @param hashcodes */
    public final static void updateHashcodes(List hashcodes) {
        // Writes each item's hash to its row by id, all inside one transaction.
        if (hashcodes != null && hashcodes.size() > 0) {
            DatabaseManager dbm = DatabaseManager.getInstance();
            try {
                dbm.getDatabase().beginTransaction();
                for (PhotoItem pi : (List<PhotoItem>) hashcodes) {
                    // Blank values are skipped so an existing hash is not overwritten.
                    if (!StringUtils.isBlank(pi.getHashcode())) {
                        dbm.getDatabase().execSQL(
                                "update tbl_img set hashcode=? where id=?",
                                new Object[] { pi.getHashcode(), pi.getId() });
                    }

                }
                dbm.getDatabase().setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();

            } finally {
                dbm.getDatabase().endTransaction();
            }
        }
    }

    /** 自纠正 */
    public final static void removeStaleRecords() {
        // Finds non-deleted rows, hidden ones included, whose p_data file is gone from disk. It
        // moves them to is_delete=-1 and drops their pair rows. Rows with a blank path are left
        // alone.
        List list = getNotDeleted();
        List need2delete = new ArrayList();
        if (list != null && list.size() > 0) {
            for (PhotoItem pi : (List<PhotoItem>) list) {
                if (pi != null && StringUtils.isNotBlank(pi.getBucketPath())
                        && (!new File(pi.getBucketPath()).exists())) {
                    need2delete.add(pi.getBucketPath());
                }
            }
        }
        if (need2delete.size() > 0) {
            Logger.logWarnMessage("删除冗余数据.." + need2delete.size());
            markTrashed(need2delete);
        }

    }

    /**
     * Deletes the MediaStore image rows whose DATA column equals the path. result is the number of
     * rows removed, which is 0 when the system never indexed the file.
     */
    static void deleteFromMediaStore(String path) {
        try {
            Uri imagesUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            int result = CleanApplication.getInstance().getContentResolver()
                    .delete(imagesUri, MediaStore.Images.Media.DATA + "=?", new String[] { path });
            Logger.logMessage("删除系统表中记录:" + result + ",path:" + path);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 清理为可以继续扫描，但是保留回收站
     * 
     * @param paths */
    public final static void clearClazzByPaths(List paths) {
        // Resets photoclazz to 0 for the given paths so that they can be classified again.
        // is_delete is not touched, so rows already in the trash stay there.
        if (paths != null && paths.size() > 0) {
            DatabaseManager dbm = DatabaseManager.getInstance();
            try {
                dbm.getDatabase().beginTransaction();
                for (String p : (List<String>) paths) {
                    if (!StringUtils.isBlank(p)) {
                        dbm.getDatabase().execSQL(
                                "update   tbl_img set photoclazz=0 where p_data=?",
                                new Object[] { p });
                    }
                }
                dbm.getDatabase().setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();

            } finally {
                dbm.getDatabase().endTransaction();
            }
        }
    }

    /**
     * AlbumInfo is used only as a carrier here: id becomes img_id, count becomes similar_id and
     * path becomes spath. The return value is the number of inserts the loop ran.
     */
    public static int saveSimilar(List similarInfos) {
        int count = 0;
        if (similarInfos != null && similarInfos.size() > 0) {
            DatabaseManager dbm = DatabaseManager.getInstance();
            try {
                dbm.getDatabase().beginTransaction();
                for (AlbumInfo album : (List<AlbumInfo>) similarInfos) {
                    dbm.getDatabase()
                            .execSQL(
                                    "insert into tbl_similar_img(img_id,similar_id,spath) values(?,?,?)",
                                    new Object[] { album.getId(), album.getCount(),
                                            album.getPath() });
                    count++;
                }
                dbm.getDatabase().setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();

            } finally {
                dbm.getDatabase().endTransaction();
            }
        }
        return count;
    }

    /** 列出全部可用的照片
     * 
     * @return */
    public final static List getAllVisible() {
        // Every visible row in id order, with all thirteen columns. loadAlbum filters this list by
        // date.
        List photos = new ArrayList();
        DatabaseManager dbm = DatabaseManager.getInstance();
        try {
            Cursor c = dbm
                    .getDatabase()
                    .query("tbl_img",
                            new String[] { "pid", "p_data", "id", "imgtype", "photoclazz",
                                    "p_size", "bucket_id", "bucket_name", "bucket_path", "p_time",
                                    "imgdate", "is_show", "finish_date" },
                            "is_delete=0 and is_show=1 ", null, null, null, "id");
            if (c != null) {
                PhotoItem photoItem = null;
                Logger.logMessage("照片总数allshow" + c.getCount());
                while (c.moveToNext()) {
                    int pid = c.getInt(0);
                    photoItem = new PhotoItem(pid);
                    photoItem.setBucketPath(c.getString(1));
                    photoItem.setId(c.getInt(2));
                    photoItem.setImgType(c.getString(3));
                    photoItem.setPhotoClass(c.getInt(4));
                    photoItem.setSize(c.getInt(5));
                    photoItem.setBucketId(c.getInt(6));
                    photoItem.setBucket(c.getString(7));
                    photoItem.setPath(c.getString(8));
                    photoItem.setTime(c.getLong(9));
                    photoItem.setDate(c.getString(10));
                    photoItem.setStatus(Integer.valueOf(c.getInt(11)));
                    photoItem.setFinishDate(c.getLong(12));
                    photos.add(photoItem);
                }
                c.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return photos;
    }

    /** 查询出未删除的所有数据
     * 
     * @return */
    public final static List getNotDeleted() {
        // Every row with is_delete=0, whatever its is_show value, in id order. removeStaleRecords
        // and groupByBucket depend on hidden rows being included.
        List photos = new ArrayList();
        DatabaseManager dbm = DatabaseManager.getInstance();
        try {
            Cursor c = dbm
                    .getDatabase()
                    .query("tbl_img",
                            new String[] { "pid", "p_data", "id", "imgtype", "photoclazz",
                                    "p_size", "bucket_id", "bucket_name", "bucket_path", "p_time",
                                    "imgdate", "is_show", "finish_date" }, "is_delete=0 ", null,
                            null, null, "id");
            if (c != null) {
                PhotoItem photoItem = null;
                Logger.logMessage("照片总数" + c.getCount());
                while (c.moveToNext()) {
                    int pid = c.getInt(0);
                    photoItem = new PhotoItem(pid);
                    photoItem.setBucketPath(c.getString(1));
                    photoItem.setId(c.getInt(2));
                    photoItem.setImgType(c.getString(3));
                    photoItem.setPhotoClass(c.getInt(4));
                    photoItem.setSize(c.getInt(5));
                    photoItem.setBucketId(c.getInt(6));
                    photoItem.setBucket(c.getString(7));
                    photoItem.setPath(c.getString(8));
                    photoItem.setTime(c.getLong(9));
                    photoItem.setDate(c.getString(10));
                    photoItem.setStatus(Integer.valueOf(c.getInt(11)));
                    photoItem.setFinishDate(c.getLong(12));
                    photos.add(photoItem);
                }
                c.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return photos;
    }

    /** 根据路径删除照片
     * 
     * @param paths
     * @return */
    public final static boolean deleteByPaths(List paths) {
        // The match uses only the file name after the last '/'. "/a/x.jpg.b" therefore matches a
        // trashed row in another folder whose backup is also named "x.jpg.b". Each path takes its
        // first match in trash order.
        List trashes = getTrashed();
        List originals = new ArrayList();
        for (String path : (List<String>) paths) {
            for (PhotoItem pi : (List<PhotoItem>) trashes) {
                if (StringUtils.substringAfterLast(path, "/").equals(
                        StringUtils.substringAfterLast(pi.getBucketPath(), "/"))) {
                    // markTrashed is given the original p_data of the match (displayName), while
                    // the files deleted are the paths the caller passed in.
                    originals.add(pi.displayName);
                    break;
                }
            }
        }
        boolean s = false;
        // Returns true only when at least one path matched a trashed row. With no match, nothing
        // is marked and no file is deleted.
        if (originals != null && originals.size() > 0) {
            markTrashed(originals);
            FileUtils.deleteFilesAsync(paths, new EmptyResultCallback());
            s = true;
        }
        return s;
    }

    /** 获取重复的图片
     * 
     * @return */
    public final static List getSimilarPairs() {
        // Joins each pair's img_id to a visible photo's pid and returns the pairs in imgdate
        // order. In each AlbumInfo, id holds img_id, count holds similar_id and name holds
        // imgdate.
        List infos = new ArrayList();
        DatabaseManager dbm = DatabaseManager.getInstance();
        Cursor c = null;
        try {
            c = dbm.getDatabase()
                    .rawQuery(
                            "select img_id,p_data,similar_id,spath,imgdate from tbl_img,tbl_similar_img "
                                    + "where tbl_img.pid= tbl_similar_img.img_id and  tbl_img.is_delete=0 "
                                    + "and tbl_img.is_show=1  order by imgdate",
                            new String[] {});
            if (c != null) {
                while (c.moveToNext()) {
                    AlbumInfo ai = new AlbumInfo();
                    ai.setId(c.getInt(0));
                    ai.setPath(c.getString(1));
                    ai.setCount(c.getInt(2));
                    ai.setPath(c.getString(3));
                    ai.setName(c.getString(4));
                    infos.add(ai);
                }
                c.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return infos;
    }

    /** 标记为正常
     * 
     * @param paths */
    public final static void resetToNormal(List paths) {
        // All paths are updated inside one transaction, and rows are matched by p_data.
        DatabaseManager dbm = DatabaseManager.getInstance();
        dbm.getDatabase().beginTransaction();
        for (String p : (List<String>) paths) {

            dbm.getDatabase().execSQL(
                    "update   tbl_img set photoclazz=0 , is_delete=0 and update_time=0 where p_data=?",
                    new Object[] { p });

        }
        dbm.getDatabase().setTransactionSuccessful();
        dbm.getDatabase().endTransaction();
    }

    /** 获取系统统计数据 */
    public static CleanStats getStatistics() {
        // Counts are built in one pass over the visible rows, and the similar count is the number
        // of pair rows that getSimilarPairs returns.
        CleanStats stats = new CleanStats();
        try {
            DatabaseManager dbm = DatabaseManager.getInstance();
            Cursor c = dbm.getDatabase().rawQuery(
                    "select id,photoclazz,imgtype  from tbl_img where is_delete=0 and is_show=1",
                    new String[] {});
            if (c != null) {
                // For example, visible rows with classes 0, 4, 4 and 2, one of them of type
                // "screenshot", give total 4, cached 1, finished 2 and screenshot 1.
                int total = 0, finished = 0, screenshot = 0, cached = 0;
                while (c.moveToNext()) {
                    total++;
                    // Class 0 counts as cached and class 4 (what finishing sets) as finished.
                    // Other classes add only to the total.
                    int clazz = c.getInt(1);
                    if (clazz == 0) {
                        cached++;
                    } else if (clazz == 4) {
                        finished++;
                    }
                    if ("screenshot".equals(c.getString(2))) {
                        screenshot++;
                    }
                }
                stats.setCachedCount(cached);
                stats.setFinishedCount(finished);
                stats.setScreenshotCount(screenshot);
                stats.setTotalCount(total);
                stats.setSimilarCount(getSimilarPairs().size());
                c.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return stats;
    }

    /** 更新数据库图片显示情况
     * 
     * @param records
     * @return */
    public final static boolean updateShowByBucket(List records) {
        // Sets is_show on every row of each folder, with bucket_path as the key. At the first
        // exception it returns false, and the folders already updated keep their new value.
        try {
            DatabaseManager dbm = DatabaseManager.getInstance();
            for (MediaItem mr : (List<MediaItem>) records) {
                dbm.getDatabase().execSQL("update   tbl_img set is_show=? where bucket_path=?",
                        new Object[] { mr.getStatus(), mr.getPath() });
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** 路径到pid的映射 */
    public final static Map getPathToPidMap() {
        // Maps each non-deleted p_data to its pid. Rows are read in ascending pid order, so when
        // two rows share a path, the one with the higher pid wins.
        Map map = new HashMap();
        Cursor c = null;
        DatabaseManager dbm = DatabaseManager.getInstance();
        try {
            c = dbm.getDatabase().query("tbl_img", new String[] { "p_data", "pid" }, " is_delete=0",
                    new String[] {}, null, null, "pid");
            if (c == null) {
                return map;
            }
            while (c.moveToNext()) {
                map.put(c.getString(0), c.getInt(1));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != c) {
                c.close();
            }
        }
        return map;
    }

    /** 删除记录
     * 
     * @param paths */
    private final static void deleteRecords(List paths) {
        // Moves the rows to the trash state (is_delete=1 with update_time), removes pairs whose
        // spath is one of the paths, and commits. SimilarImageDao.removeDuplicates runs only after
        // the commit.
        DatabaseManager dbm = DatabaseManager.getInstance();
        dbm.getDatabase().beginTransaction();
        for (String p : (List<String>) paths) {
            Logger.logWarnMessage("删除数据..." + p);
            dbm.getDatabase().execSQL(
                    "update   tbl_img set is_delete=1 ,update_time=? where  p_data=?",
                    new Object[] { System.currentTimeMillis(), p });
            dbm.getDatabase().execSQL("delete from  tbl_similar_img where  spath=?",
                    new Object[] { p });
        }
        dbm.getDatabase().setTransactionSuccessful();
        dbm.getDatabase().endTransaction();
        SimilarImageDao.removeDuplicates(); // 清除重复
    }

    /**
     * Only rows with is_delete=1 are returned, most recently trashed first. Rows marked -1 by
     * markTrashed are not listed and so cannot be restored.
     */
    public final static List getTrashed() {
        List list = new ArrayList();
        DatabaseManager dbm = DatabaseManager.getInstance();
        Cursor c = null;
        try {
            c = dbm.getDatabase().query("tbl_img", new String[] { "pid", "p_data" },
                    "is_delete=1", null, null, null, "update_time DESC");
            if (c == null) {
                return list;
            }
            PhotoItem pi = null;
            while (c.moveToNext()) {
                pi = new PhotoItem(c.getInt(0));
                pi.displayName = c.getString(1);
                // Trashed rows keep the original path in displayName, while data points at the
                // ".b" backup file that actually exists on disk.
                pi.setBucketPath(pi.displayName + ".b");
                list.add(pi);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return list;
    }

    /** 清除已删除的
     * 
     * @param paths */
    private final static void markTrashed(List paths) {
        // is_delete=-1 takes rows out of the trash list for good and records delete_time. Their
        // pair rows by spath are removed as well. Each path gets its own timestamp.
        DatabaseManager dbm = DatabaseManager.getInstance();
        dbm.getDatabase().beginTransaction();
        for (String pth : (List<String>) paths) {
            long date = System.currentTimeMillis(); // 记录删除时间
            dbm.getDatabase().execSQL(
                    "update tbl_img set is_delete=-1,delete_time=? where p_data=?",
                    new Object[] { date, pth });
            dbm.getDatabase().execSQL("delete from  tbl_similar_img where  spath=?",
                    new Object[] { pth });
        }
        dbm.getDatabase().setTransactionSuccessful();
        dbm.getDatabase().endTransaction();
    }

    /** 查询回收站中过期的路径 */
    public final static List getExpiredTrashPaths() {
        // The cutoff is computed once as now minus 86,400,000 ms (24 hours). With now =
        // 100,000,000, a row with update_time 13,600,000 is included and one with 13,600,001 is
        // not. The paths returned are the original p_data values, without ".b".
        List paths = new ArrayList();
        DatabaseManager dbm = DatabaseManager.getInstance();
        Cursor c = null;
        try {
            c = dbm.getDatabase().query("tbl_img", new String[] { "p_data" },
                    "is_delete=1 and update_time" + "<=" + (System.currentTimeMillis() - 86400000),
                    new String[] {}, null, null, "id");
            if (c == null) {
                return paths;
            }
            while (c.moveToNext()) {
                paths.add(c.getString(0));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return paths;
    }

    // 删除过期的文件
    public static void cleanExpired() {
        // The expired list is read on the calling thread. ExpiredPhotoCleaner then gets that list
        // and the database manager and runs on BackgroundExecutor.
        DatabaseManager dbm = DatabaseManager.getInstance();
        List list = getExpiredTrashPaths();
        ExpiredPhotoCleaner cleaner = new ExpiredPhotoCleaner(list, dbm);
        BackgroundExecutor.submit(cleaner);
    }

    /** 取消隐藏类别
     * 
     * @return */
    public final static boolean resetHiddenClazz() {
        try {
            DatabaseManager dbm = DatabaseManager.getInstance();
            // Every hidden row (is_show=0) that has a class other than 0 goes back to class 0.
            // Visible rows keep their class.
            String sql = "update tbl_img set photoclazz=0 where is_show=0 and photoclazz!=0";
            dbm.getDatabase().execSQL(sql);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * A folder is shown when it has at least 30 non-deleted photos or is a screenshot folder, and
     * hidden otherwise. For example, 29 ordinary photos give 0 and 30 give 1. Every folder is
     * rewritten, including those in state 2.
     */
    public final static boolean updateShowStatus() {
        try {
            List groups = groupByBucket();
            for (MediaRecord mr : (List<MediaRecord>) groups) {
                if (mr.getCount() >= 30) {
                    mr.setStatus(Integer.valueOf(1));
                } else if (mr.isScreenshot()) {
                    mr.setStatus(Integer.valueOf(1));
                } else {
                    mr.setStatus(Integer.valueOf(0));
                }
            }
            return updateShowByBucket(groups);
        } catch (Exception e) {
            return false;
        }
    }

    /** 恢复临时隐藏状态
     * 
     * @return */
    public final static boolean revertTemporaryHidden() {
        boolean s = false;
        try {
            DatabaseManager dbm = DatabaseManager.getInstance();
            // Every row in show state 2 becomes 0, that is, hidden.
            dbm.getDatabase().execSQL("update  tbl_img set is_show=0 where is_show=2", new Object[0]);
            s = true;
        } catch (Exception e) {
            return false;
        }
        return s;
    }

    /** Whether any folder is new (show state 2): found by a scan and not yet set to shown or hidden.
     * 
     * @return */
    public final static boolean hasNewFolders() {
        // groupByBucket takes each folder's status from its first row in id order, so this checks
        // one row per folder rather than every row.
        List list = groupByBucket();
        for (MediaRecord mr : (List<MediaRecord>) list) {
            Logger.logMessage(mr.getPath() + ";;;;" + mr.getStatus());
            if (2 == mr.getStatus()) {
                return true;
            }

        }
        return false;
    }

    /** 按照文件夹查找出记录
     * 
     * @return */
    public final static List groupByBucket() {
        // Groups by getPath (bucket_path) with a linear search over the groups found so far, so
        // the time grows with rows times folders.
        List list = getNotDeleted();
        boolean found = false;
        List<MediaRecord> records = new ArrayList();
        Logger.logMessage("数据" + list.size());
        for (int c = 0; c < list.size(); c++) {
            found = false;
            for (int i = 0; i < records.size(); i++) {
                if (records.get(i).getPath().equals(((PhotoItem) list.get(c)).getPath())) { // 同一文件夹
                    records.get(i).setCount(records.get(i).getCount() + 1);
                    found = true;
                    break;
                }
            }
            // A new group takes its status, cover, id and name from the first photo of that folder
            // in id order. For example, rows in folders A, B, A give A with count 2 and B with
            // count 1.
            if (found == false) {
                MediaRecord mr = new MediaRecord();
                mr.setCount(1);
                mr.setStatus(Integer.valueOf(((PhotoItem) list.get(c)).getStatus()));
                mr.setCoverPath(((PhotoItem) list.get(c)).getBucketPath());
                mr.setId(((PhotoItem) list.get(c)).getBucketId());
                mr.setBucket(((PhotoItem) list.get(c)).getBucket());// 名称
                mr.setPath(((PhotoItem) list.get(c)).getPath());
                records.add(mr);
            }
        }
        return records;
    }

    /** 获取文件夹显示状态
     * 
     * @return */
    private static HashMap getBucketShowMap() {
        // Pairs are distinct per folder and show state. If a folder has rows in several states, it
        // is read once per state and the last one read sets the map value.
        HashMap map = new HashMap();
        DatabaseManager dbm = DatabaseManager.getInstance();
        try {
            Cursor c = dbm.getDatabase().rawQuery(
                    "select distinct bucket_path,is_show from tbl_img where " + "is_delete=0 "
                            + "order by bucket_path", new String[] {});
            if (c != null) {
                while (c.moveToNext()) {
                    map.put(c.getString(0), c.getInt(1));
                    Logger.logMessage(c.getString(0) + "---" + c.getInt(1));
                }
                c.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    // ---- The other version's albums (ClassifyActivity, ClassifyDetailActivity) ----

    /** Photo rows matching the given where clause, in id order. */
    public final static List query(String selection) {
        // The selection text is used as given, with no arguments, and rows of any is_delete or
        // is_show state can match.
        return queryPhotos(selection, null);
    }

    public final static PhotoItem getPhoto(int id) {
        // Returns the row with this tbl_img id whatever its delete or show state, or null when
        // there is none.
        List list = queryPhotos("id=?", new String[] { String.valueOf(id) });
        return list.size() > 0 ? (PhotoItem) list.get(0) : null;
    }

    public final static List getPrivatePhotos() {
        // Private rows that are not deleted, hidden ones included.
        return queryPhotos("is_delete=0 and is_private=1", null);
    }

    /**
     * Visible rows whose classify_id equals the argument, in id order.
     */
    public final static List getByClassify(int classifyId) {
        return queryPhotos("is_delete=0 and is_show=1 and classify_id=?",
                new String[] { String.valueOf(classifyId) });
    }

    /** ids are tbl_img ids (PhotoItem.getId). */
    public final static void moveToClassify(List ids, int classifyId) {
        // Each update stands alone, with no transaction. An exception stops the loop but keeps the
        // earlier moves.
        DatabaseManager dbm = DatabaseManager.getInstance();
        for (Integer id : (List<Integer>) ids) {
            dbm.getDatabase().execSQL("update tbl_img set classify_id=? where id=?",
                    new Object[] { classifyId, id });
        }
    }

    /** Puts the photos with these tbl_img ids into the private album, or takes them out. */
    public final static void setPrivate(List ids, boolean isPrivate) {
        // is_private is stored as 1 or 0, one update per id, with no transaction.
        DatabaseManager dbm = DatabaseManager.getInstance();
        for (Integer id : (List<Integer>) ids) {
            dbm.getDatabase().execSQL("update tbl_img set is_private=? where id=?",
                    new Object[] { isPrivate ? 1 : 0, id });
        }
    }

    /**
     * Only pid, p_data, id, imgtype, photoclazz and size are filled in. Exceptions from the query
     * reach the caller.
     */
    private static List queryPhotos(String selection, String[] args) {
        List pis = new ArrayList();
        Cursor c = DatabaseManager.getInstance().getDatabase().query("tbl_img",
                new String[] { "pid", "p_data", "id", "imgtype", "photoclazz", "p_size" },
                selection, args, null, null, "id");
        while (c.moveToNext()) {
            PhotoItem item = new PhotoItem(c.getInt(0));
            item.setBucketPath(c.getString(1));
            item.setId(c.getInt(2));
            item.setImgType(c.getString(3));
            item.setPhotoClass(c.getInt(4));
            item.setSize(c.getInt(5));
            pis.add(item);
        }
        c.close();
        return pis;
    }

    // ---- The other version's home and album book (HomeActivity, AlbumDetailActivity) ----

    /** The visible photos found similar to another one (tbl_similar_img.similar_id), with their sizes. */
    public final static List getSimilarPhotos() {
        // Because of the IN subquery, a photo listed as similar_id in several pair rows is
        // returned only once.
        return queryPhotos("is_delete=0 and is_show=1 and pid in (select similar_id from tbl_similar_img)", null);
    }

    /** The visible photos taken in one month; key is "yyyy.MM" (any leading part of a date works). */
    public final static List loadAlbum(String key) {
        List album = new ArrayList();
        for (PhotoItem item : (List<PhotoItem>) getAllVisible()) {
            // Dots in the key become dashes, so a key in the form "yyyy.MM" matches imgdate values
            // that begin "yyyy-MM". Rows with a null date are skipped.
            if (item.getDate() != null && item.getDate().startsWith(key.replace('.', '-'))) {
                album.add(item);
            }
        }
        return album;
    }
}
