/*
 * Tests the similar-photos screen under Robolectric. setUp writes three photos, two of them
 * created with the same value, scans them on the main looper and builds SimilarActivity over the
 * result. Each test drives the activity through its views, the ConfirmDialog and the grid's check
 * boxes. It then checks the adapter's selection, the delete label, the files on disk and the
 * result popup. The helpers size(), delete() and tap() wrap steps the tests repeat, and each ends
 * by reading or idling the main looper so posted work has run.
 */
package com.syvizo.clean.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.TextView;

import com.syvizo.clean.CleanApplication;
import com.syvizo.clean.R;
import com.syvizo.clean.TestPhotos;
import com.syvizo.clean.core.PhotoScanner;
import com.syvizo.clean.dao.AlbumInfo;
import com.syvizo.clean.dao.DatabaseManager;
import com.syvizo.clean.widget.dialog.ConfirmDialog;

import java.io.File;
import java.time.Duration;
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
import org.robolectric.shadows.ShadowToast;

/** The similar photos screen (issue 8) after a scan over two near-identical photos and another. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SimilarActivityTest {

    private Application app;
    private String big, small;
    private SimilarActivity a;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        TestPhotos.install();
        // create returns the photo's full path; big and small are kept because the tests compare
        // them with the adapter's selected paths.
        big = TestPhotos.create("DCIM/Camera", "big.jpg", 0xcc2020, 64); // the JPEG is the larger file
        small = TestPhotos.create("DCIM/Camera", "small.png", 0xcc2020, 64);
        TestPhotos.create("DCIM/Camera", "other.png", 0x2040ff, 64);
        // Token 0 with a main-looper Handler; idling the looper delivers the messages the scan
        // posted before the activity is built.
        PhotoScanner.scanAll(app, new Handler(Looper.getMainLooper()), 0);
        shadowOf(Looper.getMainLooper()).idle();
        // setup() runs create, start and resume, so the grid and adapter are filled when each test
        // begins.
        a = Robolectric.buildActivity(SimilarActivity.class).setup().get();
    }

    /**
     * Reads the delete button's label, e.g. "Delete (1)" while only small is selected.
     */
    private String size() {
        return ((TextView) a.findViewById(R.id.txt_similar_size)).getText().toString();
    }

    /**
     * Opens the confirm dialog, presses its positive button and idles the main looper so work
     * posted after the confirm runs; callers check the outcome.
     */
    private void delete() {
        a.findViewById(R.id.layout_similar_container).performClick();
        ConfirmDialog d = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        d.findViewById(R.id.positiveButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void groupsShowUnderDateHeadersWithAllButTheLargestSelected() {
        View grid = a.findViewById(R.id.grid_similar_photos);
        // One similar group gives one date header and two photo items; the third photo has no
        // match and is not listed.
        assertEquals(1, a.photoAdapter.getNumHeaders());
        assertEquals(2, a.photoAdapter.getCount());
        String day = ((AlbumInfo) a.photoAdapter.getItem(0)).getName();
        assertEquals(day, ((TextView) a.photoAdapter.getHeaderView(0, null, (GridView) grid)).getText().toString());
        // The largest file of the group, big, is left unselected, so only small is chosen and the
        // label reads Delete (1).
        assertEquals(Arrays.asList(small), a.photoAdapter.getSelectedPaths());
        assertEquals("Delete (1)", size());
        // The first toggle clears the whole selection; the second restores the default of all but
        // the largest.
        a.findViewById(R.id.btn_similar_toggleselect).performClick();
        assertEquals("Delete (0)", size());
        a.findViewById(R.id.btn_similar_toggleselect).performClick();
        assertEquals(Arrays.asList(small), a.photoAdapter.getSelectedPaths());
        // The test does not fix the item order, so big's position, 0 or 1, is looked up; each
        // check box carries its position as an Integer tag.
        int bigPos = big.equals(((AlbumInfo) a.photoAdapter.getItem(0)).getPath()) ? 0 : 1;
        grid.findViewWithTag(Integer.valueOf(bigPos)).performClick(); // its check box
        assertEquals("Delete (2)", size());

        // Clears every row's date; a fresh activity must still draw one header for the group.
        DatabaseManager.getInstance().getDatabase().execSQL("update tbl_img set imgdate=null"); // no date taken
        SimilarActivity undated = Robolectric.buildActivity(SimilarActivity.class).setup().get();
        assertEquals(1, undated.photoAdapter.getNumHeaders()); // its header is drawn
    }

    @Test
    public void deleteAsksThenTrashesTheSelectionUnlessStorageIsUnavailable() {
        // With USB marked connected, confirming only shows the permission toast and leaves small
        // on disk.
        CleanApplication.getInstance().setUsbConnected(true);
        delete();
        assertEquals(app.getString(R.string.permission_need_alert), ShadowToast.getTextOfLatestToast());
        assertTrue(new File(small).exists());

        CleanApplication.getInstance().setUsbConnected(false);
        // Opens the dialog by hand to check that its cancel button is visible and that cancelling
        // deletes nothing.
        a.findViewById(R.id.layout_similar_container).performClick();
        View cancel = ShadowDialog.getLatestDialog().findViewById(R.id.negativeButton);
        assertEquals(View.VISIBLE, cancel.getVisibility());
        cancel.performClick();
        assertTrue(new File(small).exists());
        delete();
        assertFalse(new File(small).exists());
        // Deleting moves small to a .b file beside it and keeps big; the popup shows the count
        // with spaces around it, and the emptied screen shows its empty text.
        assertTrue(new File(small + ".b").exists() && new File(big).exists());
        View popup = shadowOf(app).getLatestPopupWindow().getContentView();
        assertEquals(" 1 ", ((TextView) popup.findViewById(R.id.result_count_text)).getText().toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.txt_similar_empty).getVisibility());
    }

    /** A finger's tap on the middle of v, sent through the window. */
    private void tap(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // Centre of v in window coordinates, e.g. a 200x200 cell at (0, 100) is tapped at (100,
        // 200).
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        View window = a.getWindow().getDecorView();
        // The events go through the decor view so the GridView's own touch handling runs, unlike
        // performClick on the cell.
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the grid clicks after the pressed state
    }

    @Test
    public void previewOpensTheGalleryAndAppliesTheReturnedSelection() {
        GridView grid = (GridView) a.findViewById(R.id.grid_similar_photos);
        int pos = 0; // grid positions count the header row too: find the cell of photo 0
        while (grid.getChildAt(pos).findViewWithTag(Integer.valueOf(0)) == null) {
            pos++;
        }
        tap(grid.getChildAt(pos));
        // The cell tap must start the gallery for a result, with type 9, the tapped index 0 and
        // the current selection as a comma-ended path list.
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(PhotoGalleryActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(9, started.intent.getIntExtra("photo_dtype", 0));
        assertEquals(0, started.intent.getIntExtra("photo_index", -1));
        assertEquals(small + ",", started.intent.getStringExtra("photo_selected"));

        // Replies with result code 9 and a selection of big alone, which replaces the adapter's
        // selection.
        shadowOf(a).receiveResult(started.intent, 9, new Intent().putExtra("photo_selected", big + ","));
        assertEquals(Arrays.asList(big), a.photoAdapter.getSelectedPaths());
        assertEquals("Delete (1)", size());
        shadowOf(Looper.getMainLooper()).idle(); // the grid binds its cells again
        int bigPos = big.equals(((AlbumInfo) a.photoAdapter.getItem(0)).getPath()) ? 0 : 1;
        // After rebinding, only big's check box is checked.
        assertTrue(((CompoundButton) grid.findViewWithTag(Integer.valueOf(bigPos))).isChecked());
        assertFalse(((CompoundButton) grid.findViewWithTag(Integer.valueOf(1 - bigPos))).isChecked());
    }
}
