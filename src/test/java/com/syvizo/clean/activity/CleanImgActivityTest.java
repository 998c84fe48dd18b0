/*
 * Drives CleanImgActivity's lists through its deleType extra (1 screenshots, 3 trash, 0 photos to
 * delete) over three unlike screenshots that setUp writes and scans into the store. Each test
 * opens a list, taps its cells, buttons and confirm dialogs, then checks the files on storage, the
 * is_delete and photoclazz columns of tbl_img, and the counts and texts on screen. Trashing
 * renames a photo to its path plus ".b", so the trash list is checked through those backup paths.
 * Work that runs in the background is awaited with finishBackground before anything is checked.
 */
package com.syvizo.clean.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import com.syvizo.clean.R;
import com.syvizo.clean.TestPhotos;
import com.syvizo.clean.core.BackgroundExecutor;
import com.syvizo.clean.core.PhotoScanner;
import com.syvizo.clean.dao.DatabaseManager;
import com.syvizo.clean.dao.PhotoDao;
import com.syvizo.clean.widget.dialog.ConfirmDialog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Issue 7: the photo lists (CleanImgActivity), the trash and the gallery preview. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CleanImgActivityTest {

    private Application app;
    /**
     * Paths of the three screenshots; their distinct colors keep them from being taken for similar
     * photos.
     */
    private String s1, s2, s3;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        TestPhotos.install();
        s1 = TestPhotos.create("Pictures/Screenshots", "s1.png", 0x808080, 64);
        s2 = TestPhotos.create("Pictures/Screenshots", "s2.png", 0x2040ff, 64);
        s3 = TestPhotos.create("Pictures/Screenshots", "s3.png", 0x20a020, 64);
        // Fills tbl_img from the scanned storage; idle then runs what the scan posted to the main
        // looper.
        PhotoScanner.scanAll(app, new Handler(Looper.getMainLooper()), 0);
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void finishBackground() throws Exception {
        // Blocks on the future of an empty task, then idles the main looper, so that results
        // posted back from background work are handled before the test checks them.
        BackgroundExecutor.submit(new Runnable() {
            public void run() {
            }
        }).get();
        idle();
    }

    private static String q(String sql, String... args) {
        Cursor c = DatabaseManager.getInstance().getDatabase().rawQuery(sql, args);
        // First column of the first row, or null when the query finds no rows.
        String v = c.moveToFirst() ? c.getString(0) : null;
        c.close();
        return v;
    }

    private CleanImgActivity open(int type) {
        Intent i = new Intent(app, CleanImgActivity.class).putExtra("deleType", type);
        return Robolectric.buildActivity(CleanImgActivity.class, i).setup().get();
    }

    private static String text(CleanImgActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static GridView grid(CleanImgActivity a) {
        return (GridView) a.findViewById(R.id.picture_list);
    }

    /** The grid position of the photo at path. */
    private static int at(CleanImgActivity a, String path) {
        // Runs until the path is found in a.items, so the path must be in the list.
        for (int i = 0; ; i++) {
            if (((com.syvizo.clean.dao.PhotoItem) a.items.get(i)).getBucketPath().equals(path)) {
                return i;
            }
        }
    }

    /** Taps the check box of grid cell i. */
    private static void check(CleanImgActivity a, int i) {
        // getChildAt counts the cells that are shown, so i is a grid position only while the grid
        // shows from its first item.
        grid(a).getChildAt(i).findViewById(R.id.grid_check).performClick();
    }

    /** Taps the confirm button of the dialog that is showing. */
    private static void confirm() {
        ConfirmDialog d = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        d.findViewById(R.id.positiveButton).performClick();
        idle();
    }

    private void trash(String... paths) {
        // Moves the photos to the trash directly, without going through the screen.
        PhotoDao.backupAndDelete(new ArrayList<>(Arrays.asList(paths)), new Handler(Looper.getMainLooper()));
        idle();
    }

    @Test
    public void browseEachListWithItsTitleCountsAndEmptyState() {
        // A photo whose file is missing on opening is left out of the list and gets is_delete -1.
        assertTrue(new File(s3).delete());
        CleanImgActivity a = open(1);
        assertEquals("Screenshots", text(a, R.id.page_title));
        assertEquals(2, grid(a).getAdapter().getCount());
        assertEquals("Selected: 2", text(a, R.id.list_size_text));
        assertEquals("-1", q("select is_delete from tbl_img where p_data=?", s3));

        // With s1 in the trash, the trash lists it, and its restore button counts the selection.
        trash(s1);
        a = open(3);
        assertEquals("Trash", text(a, R.id.page_title));
        assertEquals(1, grid(a).getAdapter().getCount());
        assertEquals("Restore (1)", text(a, R.id.selected_count));

        trash(s2);
        // A trashed photo whose backup file is gone drops out of the trash and is marked -1 as
        // well.
        assertTrue(new File(s1 + ".b").delete());
        a = open(3);
        assertEquals(1, grid(a).getAdapter().getCount());
        assertEquals("-1", q("select is_delete from tbl_img where p_data=?", s1));
        assertTrue(new File(s2 + ".b").delete());
        a = open(3);
        assertEquals(View.VISIBLE, a.findViewById(R.id.empty).getVisibility());
        assertEquals("The trash is empty", text(a, R.id.empty_title));
        // With s1 and s2 trashed and s3 gone, the screenshot list is empty too.
        assertEquals("No screenshots", text(open(1), R.id.empty_title));
        a = open(0);
        assertEquals("Photos to delete", text(a, R.id.page_title));
        assertEquals("No photos here", text(a, R.id.empty_title));
    }

    @Test
    public void tapAndSelectAllChangeTheSelectionAndCounts() {
        CleanImgActivity a = open(1);
        CheckBox all = (CheckBox) a.findViewById(R.id.select);
        // Every photo starts selected, so select-all starts checked.
        assertTrue(all.isChecked());
        // Unchecking one cell leaves 2 of 3 and unchecks select-all; checking it again brings back
        // 3 and checks select-all.
        check(a, 1);
        assertEquals("Selected: 2", text(a, R.id.list_size_text));
        assertFalse(all.isChecked());
        check(a, 1);
        assertEquals("Selected: 3", text(a, R.id.list_size_text));
        assertTrue(all.isChecked());
        // Select-all toggles the whole list: off clears the selection, on selects all 3.
        all.performClick();
        assertEquals("Selected: 0", text(a, R.id.list_size_text));
        assertFalse(all.isChecked());
        all.performClick();
        assertEquals(3, a.adapter.getSelectedCount());
        assertTrue(all.isChecked());
    }

    @Test
    public void deleteMovesTheSelectedPhotosToTheTrashAndShowsTheResult() {
        CleanImgActivity a = open(1);
        // Unchecks s3, leaving s1 and s2 to delete; bytes is their summed size, which the result
        // popup formats.
        check(a, at(a, s3));
        long bytes = new File(s1).length() + new File(s2).length();
        // action_container is the delete action; it asks first, and only the confirm moves the
        // files.
        a.findViewById(R.id.action_container).performClick();
        confirm();
        TextView progress = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message);
        assertEquals("Moving photos to the trash…", progress.getText().toString());
        // Only the selected photos were renamed to backups; s3 is untouched.
        assertTrue(new File(s1 + ".b").exists() && new File(s2 + ".b").exists() && new File(s3).exists());
        View popup = shadowOf(app).getLatestPopupWindow().getContentView();
        // The count in the popup is padded with a space on each side.
        assertEquals(" 2 ", ((TextView) popup.findViewById(R.id.result_count_text)).getText().toString());
        assertEquals(new com.syvizo.clean.model.SizeStat(2, bytes).formatTotal(),
                ((TextView) popup.findViewById(R.id.result_size_text)).getText().toString());
        assertEquals(1, grid(a).getAdapter().getCount());
        assertEquals(2, grid(open(3)).getAdapter().getCount());
    }

    @Test
    public void theConfirmDialogsCanBeCancelled() {
        CleanImgActivity a = open(1);
        a.findViewById(R.id.action_container).performClick();
        ConfirmDialog d = (ConfirmDialog) ShadowDialog.getLatestDialog();
        View cancel = d.findViewById(R.id.negativeButton);
        assertEquals(View.VISIBLE, cancel.getVisibility());
        cancel.performClick();
        assertFalse(d.isShowing());
        // Cancelling the delete dialog leaves every file in place.
        assertTrue(new File(s1).exists() && new File(s2).exists() && new File(s3).exists());
    }

    @Test
    public void deleteInTheTrashDeletesForGood() throws Exception {
        trash(s1, s2);
        CleanImgActivity a = open(3);
        // In the trash, unchecking s2's backup leaves only s1's to delete.
        check(a, at(a, s2 + ".b"));
        a.findViewById(R.id.action_container).performClick();
        confirm();
        // Deleting for good runs in the background, so the checks wait for it.
        finishBackground();
        assertFalse(new File(s1 + ".b").exists());
        assertTrue(new File(s2 + ".b").exists());
        // The deleted photo's row stays, marked -1; the kept backup is still listed.
        assertEquals("-1", q("select is_delete from tbl_img where p_data=?", s1));
        assertEquals(1, grid(a).getAdapter().getCount());
    }

    @Test
    public void restoreBringsTrashedPhotosBackAndOtherListsSendThemToSorting() throws Exception {
        trash(s1, s2);
        CleanImgActivity a = open(3);
        // In the trash, selected_count is the restore button; with s1's backup unchecked, only s2
        // comes back.
        check(a, at(a, s1 + ".b"));
        a.findViewById(R.id.selected_count).performClick();
        confirm();
        finishBackground();
        assertTrue(new File(s2).exists());
        assertTrue(new File(s1 + ".b").exists());
        // A restored photo has its original file again and is_delete 0.
        assertEquals("0", q("select is_delete from tbl_img where p_data=?", s2));
        assertEquals(1, grid(a).getAdapter().getCount());
        assertEquals("Restored: 1", ((TextView) ShadowDialog.getLatestDialog()
                .findViewById(R.id.message)).getText().toString());
        new File(s1 + ".b").delete(); // its backup is gone: the restore fails, and says so for a second
        a.findViewById(R.id.selected_count).performClick();
        confirm();
        finishBackground();
        // With the backup gone, the restore shows the failure message instead of a count.
        assertEquals(app.getString(R.string.restore_recovered_cloud_failure), ((TextView) ShadowDialog
                .getLatestDialog().findViewById(R.id.message)).getText().toString());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The failure message closes itself after about a second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Class 2 places s3 in the list of photos to delete, opened here with deleType 0.
        DatabaseManager.getInstance().getDatabase().execSQL("update tbl_img set photoclazz=2 where p_data=?",
                new Object[] { s3 });
        a = open(0);
        assertEquals(1, grid(a).getAdapter().getCount());
        // In this list, the same button sends the photo back to sorting: photoclazz returns to 0
        // and the list is empty.
        a.findViewById(R.id.selected_count).performClick();
        confirm();
        assertEquals("0", q("select photoclazz from tbl_img where p_data=?", s3));
        assertEquals(View.VISIBLE, a.findViewById(R.id.empty).getVisibility());
    }

    @Test
    public void previewPagesTogglesAndReturnsTheSelection() {
        CleanImgActivity a = open(1);
        // Tapping a cell opens the gallery preview for a result, with request code 9.
        grid(a).performItemClick(grid(a).getChildAt(0), 0, 0);
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(9, started.requestCode);
        PhotoGalleryActivity g = Robolectric.buildActivity(PhotoGalleryActivity.class, started.intent)
                .setup().get();
        android.support.v4.view.ViewPager pager =
                (android.support.v4.view.ViewPager) g.findViewById(R.id.gallery_viewpager);
        // The gallery pages through all three photos, each showing its selection.
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(1);
        CheckBox box = (CheckBox) g.findViewById(R.id.gallery_select);
        assertTrue(box.isChecked());
        // Unchecks page 1's photo in the gallery; back finishes it with the new selection as its
        // result.
        box.performClick();
        assertFalse(box.isChecked());
        g.findViewById(R.id.btn_gallery_back).performClick();
        assertTrue(g.isFinishing());
        // Handing the result back updates the list: 2 selected, and the photo at position 1 is no
        // longer checked.
        shadowOf(a).receiveResult(started.intent, shadowOf(g).getResultCode(), shadowOf(g).getResultIntent());
        assertEquals("Selected: 2", text(a, R.id.list_size_text));
        assertFalse(a.adapter.getCheckedPaths().contains(((com.syvizo.clean.dao.PhotoItem) a.items.get(1)).getBucketPath()));
    }
}
