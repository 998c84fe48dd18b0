/*
 * Tests the photo database layer and scanner over four image files. Three are in DCIM/Camera, with
 * a and b created with the same value, and one is in Download. A main-looper Handler records each
 * message as "what:obj" in log and its arg1 in tokens. scan() runs a full scan with token 5 and
 * checks that every message carried it. q() and row() read tbl_img and tbl_similar_img directly,
 * mediaId() reads the media database, and finishBackground() waits for an empty BackgroundExecutor
 * task before idling the main looper.
 */
package com.syvizo.clean.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;

import com.syvizo.clean.CleanApplication;
import com.syvizo.clean.TestPhotos;
import com.syvizo.clean.core.BackgroundExecutor;
import com.syvizo.clean.core.PhotoScanner;
import com.syvizo.clean.core.PhotoStats;
import com.syvizo.clean.model.CleanStats;
import com.syvizo.clean.model.SizeStat;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The photo store (issue 3) over real image files served by the media database stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoStoreTest {

    private Application app;
    private final List<String> log = new ArrayList<>();
    private final List<Integer> tokens = new ArrayList<>();
    /**
     * Each message adds one entry to log and one to tokens, so the two lists stay the same length.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message m) {
            // A SizeStat is logged as used/total, e.g. 1/2048 for used 1 and total 2048; other
            // objects go through string concatenation, null as "null".
            Object obj = m.obj instanceof SizeStat
                    ? ((SizeStat) m.obj).used + "/" + ((SizeStat) m.obj).total : m.obj;
            log.add(m.what + ":" + obj);
            tokens.add(m.arg1);
            if (m.what == 1 && m.obj instanceof List) { // what ProgressHandler does on restore
                PhotoDao.resetToNormal((List) m.obj);
            }
        }
    };
    private String a, b, c, d;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        TestPhotos.install();
        a = TestPhotos.create("DCIM/Camera", "a.jpg", 0xcc2020, 64);
        b = TestPhotos.create("DCIM/Camera", "b.jpg", 0xcc2020, 64);
        c = TestPhotos.create("DCIM/Camera", "c.png", 0x2040ff, 64);
        d = TestPhotos.create("Download", "d.jpg", 0x20a020, 64);
    }

    private List<String> scan() {
        log.clear();
        tokens.clear();
        PhotoScanner.scanAll(app, handler, 5);
        shadowOf(Looper.getMainLooper()).idle();
        // Every message must carry arg1 5, the token passed to scanAll.
        assertEquals(log.size(), java.util.Collections.frequency(tokens, 5));
        // Returns a copy so later clears of log do not change the caller's list.
        return new ArrayList<>(log);
    }

    /**
     * First column of the first row, or null when there is no row; the cursor is closed before
     * returning.
     */
    private static String q(String sql, String... args) {
        Cursor cur = DatabaseManager.getInstance().getDatabase().rawQuery(sql, args);
        String v = cur.moveToFirst() ? cur.getString(0) : null;
        cur.close();
        return v;
    }

    private String mediaId(String path) {
        Cursor cur = app.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                null, "_data=?", new String[] { path }, null);
        String v = cur.moveToFirst() ? cur.getString(cur.getColumnIndex("_id")) : null;
        cur.close();
        return v;
    }

    /**
     * get() blocks until the empty task has run; idling then delivers the messages posted to the
     * main looper.
     */
    private void finishBackground() throws Exception {
        BackgroundExecutor.submit(new Runnable() {
            public void run() {
            }
        }).get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String row(String path) {
        // Joins the key columns of one row with '|' so one assertion checks them all; in SQLite a
        // null column makes the whole string null.
        return q("select pid||'|'||imgdate||'|'||bucket_path||'|'||bucket_name||'|'||p_size||'|'"
                + "||is_show||'|'||photoclazz||'|'||is_delete from tbl_img where p_data=?", path);
    }

    @Test
    public void scanRecordsHashesAndGroupsAndASecondScanWorks() {
        // Expected message order for four files; the second scan below differs only where its
        // extra camera file raises the numbers.
        assertEquals(Arrays.asList("-1:0", "11:0", "-1:3", "1:1", "1:2", "1:3", "2:2", "9:null"),
                scan());
        // The date column is the file's last-modified day; the row also holds the media id, folder
        // path and name, file size, is_show 1, class 0 and is_delete 0.
        String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date(new File(a).lastModified()));
        assertEquals(mediaId(a) + "|" + day + "|" + new File(a).getParent() + "|Camera|"
                + new File(a).length() + "|1|0|0", row(a));
        // The hash is stored as a 16-character string.
        assertEquals(16, q("select hashcode from tbl_img where p_data=?", c).length());
        // The Download photo is stored with is_show 0.
        assertEquals("0", q("select is_show from tbl_img where p_data=?", d));
        // tbl_similar_img holds a row linking a to itself and one linking a to b, each carrying
        // the path of its similar_id.
        assertEquals(mediaId(a) + "," + mediaId(a) + "," + a + ";" + mediaId(a) + "," + mediaId(b)
                + "," + b, q("select group_concat(img_id||','||similar_id||','||spath, ';')"
                + " from tbl_similar_img"));

        CleanApplication.getInstance().setStopRequested(true); // what stopScanning leaves behind
        String e = TestPhotos.create("DCIM/Camera", "e.jpg", 0xcc2020, 64);
        // With e.jpg, made with the same value as a and b, the -1 count goes from 3 to 4, progress
        // runs one step further and the 2-message carries 3.
        assertEquals(Arrays.asList("-1:0", "11:0", "-1:4", "1:1", "1:2", "1:3", "1:4", "2:3",
                "9:null"), scan());
        assertEquals(16, q("select hashcode from tbl_img where p_data=?", e).length());
    }

    @Test
    public void splashStatistics() throws Exception {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        new File(a).setLastModified(f.parse("2021-03-05 08:00").getTime());
        new File(b).setLastModified(f.parse("2021-03-20 09:30").getTime());
        new File(c).setLastModified(f.parse("2019-07-01 20:00").getTime());
        new File(d).setLastModified(f.parse("2010-01-01 20:00").getTime()); // not a camera photo
        // Only the three camera photos count, since d's older date is not the earliest; a and b
        // fall in March and in the morning, so those win over c's July evening.
        PhotoStats stats = PhotoScanner.scanMediaStore(app);
        assertEquals(3, stats.getTotalPhotos());
        assertEquals("2019-07-01", stats.getEarliestDate());
        assertEquals("March", stats.getTopMonthName());
        assertEquals("Morning (5:00-11:00)", stats.getFavoriteTimeSlot());
    }

    @Test
    public void counts() {
        // Adds a screenshot so the counts include one.
        String s = TestPhotos.create("Pictures/Screenshots", "s.png", 0x808080, 64);
        PhotoScanner.scanNewPhotos(app);
        assertTrue(PhotoDao.hasNewFolders()); // Download is a new folder
        scan();
        assertFalse(PhotoDao.hasNewFolders());
        // Right after a full scan, the media database and the store agree.
        assertFalse(PhotoScanner.hasMediaChanged(app));
        // Moving c to class 4 leaves a, b and s as the visible class-0 photos, while d stays
        // hidden.
        PhotoDao.updateClazz(Integer.parseInt(q("select id from tbl_img where p_data=?", c)), 4);
        assertEquals(4, PhotoDao.countVisible());
        assertEquals(3, PhotoDao.countByClazz(0));
        CleanStats st = PhotoDao.getStatistics();
        // getStatistics' four counts in one string: 3 cached, 1 finished, 2 similar, 1 screenshot.
        assertEquals("3 1 2 1", st.getCachedCount() + " " + st.getFinishedCount() + " "
                + st.getSimilarCount() + " " + st.getScreenshotCount());
        // getBucketPath gives the photo's file path here, not its folder.
        assertEquals(c, ((PhotoItem) PhotoDao.getVisibleByClazz(4).get(0)).getBucketPath());
        assertEquals(3, PhotoDao.getPhotoSummaries(0).size());
        assertEquals(s, ((PhotoItem) PhotoDao.getPhotosByType("screenshot").get(0)).getBucketPath());
        List<String> pairs = new ArrayList<>();
        for (Object o : PhotoDao.getSimilarPairs()) {
            AlbumInfo p = (AlbumInfo) o;
            pairs.add(p.getId() + " " + p.getCount() + " " + p.getPath() + " " + p.getName());
        }
        String day = q("select imgdate from tbl_img where p_data=?", b);
        // Two pairs, one of them carrying a's and b's media ids, b's path and b's date as its
        // name.
        assertTrue(pairs.size() == 2 && pairs.contains(mediaId(a) + " " + mediaId(b) + " " + b + " " + day));
        MediaRecord camera = (MediaRecord) PhotoDao.groupByBucket().get(0);
        // The camera bucket has 3 photos, status 1, a as its cover and the folder as its path.
        assertEquals("Camera 3 1 " + a + " " + new File(a).getParent(), camera.getBucket() + " "
                + camera.getCount() + " " + camera.getStatus() + " " + camera.getCoverPath()
                + " " + camera.getPath());
        TestPhotos.create("DCIM/Camera", "f.jpg", 0x123456, 64);
        // A new file that has not been scanned yet makes hasMediaChanged true.
        assertTrue(PhotoScanner.hasMediaChanged(app));
    }

    @Test
    public void aNewDatabaseFileGetsItsTablesAndAnOldOneIsUpgraded() {
        PhotoScanner.scanNewPhotos(app); // prefs now hold the schema version
        TestPhotos.install();
        // With the database file deleted while prefs keep the schema version, the next scan must
        // still create the tables and store all four photos.
        app.deleteDatabase("clean.db");
        PhotoScanner.scanNewPhotos(app);
        assertEquals("4", q("select count(*) from tbl_img"));

        TestPhotos.install();
        app.deleteDatabase("clean.db");
        // Builds a version-6 database by hand without classify_id; opening it through the manager
        // must add that column, read as 0 for the old row.
        SQLiteDatabase v6 = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("clean.db"), null);
        v6.execSQL("create table tbl_img(id integer primary key autoincrement,p_data,pid,p_time,"
                + "imgtype,p_size,photoclazz,imgdate,bucket_id,bucket_path,bucket_name,old_path,"
                + "finish_date,hashcode,is_show,is_delete,update_time)");
        v6.execSQL("insert into tbl_img(p_data) values(?)", new Object[] { a });
        v6.setVersion(6);
        v6.close();
        assertEquals(a + " 0", q("select p_data||' '||classify_id from tbl_img"));
        // A PhotoItem built without a date gives time 0.
        assertEquals(0, new PhotoItem(1, a, "", "Camera").getTime()); // no date
    }

    @Test
    public void deleteToTrash() {
        TestPhotos.create("DCIM/Camera", "e.jpg", 0xcc2020, 64);
        scan();
        log.clear();
        // The list must be mutable; the .b backup's size becomes the total in the expected
        // SizeStat.
        PhotoDao.backupAndDelete(new ArrayList<>(Arrays.asList(a)), handler);
        long bytes = new File(a + ".b").length();
        shadowOf(Looper.getMainLooper()).idle();
        // One 0-message, then a SizeStat of 1 used over the backup's byte count.
        assertEquals(Arrays.asList("0:null", "1:1/" + bytes), log);
        assertFalse(new File(a).exists());
        assertEquals("1", q("select is_delete from tbl_img where p_data=?", a));
        // Every tbl_similar_img row is gone, although b and e still exist.
        assertEquals(null, mediaId(a));
        assertEquals("0", q("select count(*) from tbl_similar_img"));
        // Trash items report the .b path.
        assertEquals(a + ".b", ((PhotoItem) PhotoDao.getTrashed().get(0)).getBucketPath());
    }

    @Test
    public void restoreFromTrash() throws Exception {
        scan();
        PhotoDao.backupAndDelete(new ArrayList<>(Arrays.asList(a)), handler);
        shadowOf(Looper.getMainLooper()).idle();
        log.clear();
        // Restore takes the .b paths; finishBackground waits for the executor and the looper
        // before the log is read.
        PhotoDao.restoreFromTrash(new ArrayList<>(Arrays.asList(a + ".b")), handler);
        finishBackground();
        // Progress reads (done/total), then the 1-message lists the restored original paths, which
        // the test handler passes to resetToNormal.
        assertEquals(Arrays.asList("0:null", "2:(0/1)", "2:(1/1)", "1:[" + a + "]"), log);
        assertTrue(new File(a).exists());
        assertEquals("0", q("select is_delete from tbl_img where p_data=?", a));
        PhotoScanner.scanNewPhotos(app); // the media database lists it again, under a new id
        // The restored file is kept as one row whose pid matches the new media id.
        assertEquals("1 " + mediaId(a),
                q("select count(*)||' '||max(pid) from tbl_img where p_data=?", a));
    }

    @Test
    public void trashExpiresWhenTheAppStarts() throws Exception {
        scan();
        PhotoDao.backupAndDelete(new ArrayList<>(Arrays.asList(a, b)), handler);
        // Backdates a's update_time by two days; b keeps the current time.
        DatabaseManager.getInstance().getDatabase().execSQL(
                "update tbl_img set update_time=? where p_data=?",
                new Object[] { System.currentTimeMillis() - 2 * 86400000L, a });
        // Calling onCreate again runs the startup expiry: only a's backup is removed and its
        // is_delete becomes -1.
        app.onCreate();
        finishBackground();
        assertFalse(new File(a + ".b").exists());
        assertEquals("-1", q("select is_delete from tbl_img where p_data=?", a));
        assertTrue(new File(b + ".b").exists());
        assertEquals("1", q("select is_delete from tbl_img where p_data=?", b));
    }

    @Test
    public void classify() {
        PhotoScanner.scanNewPhotos(app);
        // updateShowStatus returns true here, showing camera photos and hiding the Download one.
        assertTrue(PhotoDao.updateShowStatus());
        assertEquals("1 0", q("select group_concat(is_show, ' ') from tbl_img where p_data in (?,?)", a, d));
        for (String p : new String[] { a, b }) {
            PhotoDao.updateClazz(Integer.parseInt(q("select id from tbl_img where p_data=?", p)), 1);
        }
        // Both class-1 photos move to class 4 with a finish date set.
        assertEquals(2, PhotoDao.markClazzOneDone());
        assertEquals("4", q("select photoclazz from tbl_img where p_data=? and finish_date>0", b));
        PhotoDao.markFinishedByPaths(new ArrayList<>(Arrays.asList(c)));
        // Marking c by path brings class 4 to three; clearing it by path returns c to class 0.
        assertEquals(3, PhotoDao.countByClazz(4));
        PhotoDao.clearClazzByPaths(new ArrayList<>(Arrays.asList(c)));
        assertEquals(1, PhotoDao.countByClazz(0));
        MediaRecord camera = (MediaRecord) PhotoDao.groupByBucket().get(0);
        // Status 0 on the camera bucket hides its photos, leaving none visible since d was already
        // hidden.
        camera.setStatus(0);
        PhotoDao.updateShowByBucket(new ArrayList<>(Arrays.asList(camera)));
        assertEquals(0, PhotoDao.countVisible());
        // resetHiddenClazz brings every class back to 0 here.
        PhotoDao.resetHiddenClazz();
        assertEquals("0", q("select max(photoclazz) from tbl_img"));
        // Marks every row is_show 2, which revertTemporaryHidden turns back to 0.
        DatabaseManager.getInstance().getDatabase().execSQL("update tbl_img set is_show=2");
        PhotoDao.revertTemporaryHidden();
        assertEquals("0", q("select max(is_show) from tbl_img"));
    }
}
