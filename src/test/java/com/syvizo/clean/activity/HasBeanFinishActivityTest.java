/*
 * Robolectric tests of HasBeanFinishActivity, which lists photos of class 4 grouped under the
 * local day they were finished. Each test starts with three Camera photos scanned in
 * synchronously, of which p1 and p2 are marked finished. The first test fixes finish times in a
 * GMT+08:00 zone to check day headers and their order, then opens a preview, deletes one photo and
 * checks the empty state. The second drives the header's more menu through select mode, delete
 * with cancel and confirm, the back key, the launcher shortcut and the bottom navigation. Helpers
 * open the screen, pick popup rows, confirm dialogs and write finish dates with SQL.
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
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syvizo.clean.R;
import com.syvizo.clean.TestPhotos;
import com.syvizo.clean.core.ActivityStack;
import com.syvizo.clean.core.PhotoScanner;
import com.syvizo.clean.dao.DatabaseManager;
import com.syvizo.clean.dao.PhotoDao;
import com.syvizo.clean.dao.PhotoItem;
import com.syvizo.clean.widget.dialog.ConfirmDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The favourites screen (issue 8): class-4 photos grouped by the day they were finished. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HasBeanFinishActivityTest {

    private Application app;
    private String p1, p2, p3;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        TestPhotos.install();
        p1 = TestPhotos.create("DCIM/Camera", "a.jpg", 0xcc2020, 64);
        p2 = TestPhotos.create("DCIM/Camera", "b.jpg", 0x2040ff, 64);
        p3 = TestPhotos.create("DCIM/Camera", "c.jpg", 0x20a020, 64);
        // The scan posts its work to a main-looper handler; idling runs it so the rows exist
        // before they are marked.
        PhotoScanner.scanAll(app, new Handler(Looper.getMainLooper()), 0);
        shadowOf(Looper.getMainLooper()).idle();
        PhotoDao.markFinishedByPaths(Arrays.asList(p1, p2));
        ActivityStack.finishAll();
    }

    private HasBeanFinishActivity open() {
        return Robolectric.buildActivity(HasBeanFinishActivity.class).setup().get();
    }

    private static boolean shown(HasBeanFinishActivity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Opens the "more" popup from the header and picks row i. */
    private void pick(HasBeanFinishActivity a, int i) {
        a.findViewById(R.id.action_bar).performClick();
        // Rows are picked by child index in the popup layout: in these tests row 0 starts select
        // mode and row 1 asks to add the shortcut.
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ((ViewGroup) popup.getContentView()).getChildAt(i).performClick();
        assertFalse(popup.isShowing());
    }

    private static void confirm() {
        // The cast fails unless the latest dialog is the app's ConfirmDialog; idling afterwards
        // runs whatever the positive button posted.
        ConfirmDialog d = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        d.findViewById(R.id.positiveButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void finish(String path, String localTime) throws Exception {
        // Stores finish_date as epoch milliseconds parsed in the current default zone, so inside
        // the GMT+08:00 block 01:00 local becomes 17:00 UTC of the day before, which a UTC-day
        // grouping would put under another header.
        DatabaseManager.getInstance().getDatabase().execSQL("update tbl_img set finish_date=? where p_data=?",
                new Object[] { new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(localTime).getTime(), path });
    }

    @Test
    public void favouritesShowByFinishDayAndPreviewViewOnly() throws Exception {
        PhotoDao.markFinishedByPaths(Arrays.asList(p3));
        // The three favourites in the order the DAO returns them, named first, middle and last by
        // that position.
        List<PhotoItem> byId = PhotoDao.getVisibleByClazz(4);
        String first = byId.get(0).getBucketPath(), middle = byId.get(1).getBucketPath(), last = byId.get(2).getBucketPath();
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+08:00")); // the local day is not the UTC day
        HasBeanFinishActivity a;
        // open runs inside the block so the screen groups days in GMT+08:00; finally restores the
        // zone even if a step throws.
        try {
            finish(first, "2021-03-05 01:00");
            finish(middle, "2021-03-07 01:00"); // kept on another day than the ids around it
            finish(last, "2021-03-05 02:00");
            a = open();
        } finally {
            TimeZone.setDefault(zone);
        }
        GridView grid = (GridView) a.findViewById(R.id.photo_grid_view);
        // First and last share one day and middle has its own, so there are two headers and middle
        // is listed third although it was returned second.
        assertEquals(2, a.photoAdapter.getNumHeaders());
        assertEquals("2021-03-05", ((TextView) a.photoAdapter.getHeaderView(0, null, grid)).getText().toString());
        assertEquals(2, a.photoAdapter.getCountForHeader(0));
        assertEquals("2021-03-07", ((TextView) a.photoAdapter.getHeaderView(1, null, grid)).getText().toString());
        assertEquals(Arrays.asList(first, last, middle), Arrays.asList(a.photoAdapter.getItemAt(0).getBucketPath(),
                a.photoAdapter.getItemAt(1).getBucketPath(), a.photoAdapter.getItemAt(2).getBucketPath()));
        int pos = 0; // grid positions count the header rows too: find the cell of photo 2
        // The cell tagged 2 belongs to the third item, middle.
        while (grid.getChildAt(pos).findViewWithTag(Integer.valueOf(2)) == null) {
            pos++;
        }
        // The item click uses the grid position found above, so the preview must open on middle
        // with the favourites type 4.
        grid.performItemClick(grid.getChildAt(pos), pos, 0);
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(PhotoGalleryActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(4, started.getIntExtra("photo_dtype", 0));
        PhotoGalleryActivity gallery = Robolectric.buildActivity(PhotoGalleryActivity.class, started).setup().get();
        assertEquals(middle, ((PhotoItem) gallery.photos.get(gallery.index)).getBucketPath());

        // In select mode middle is ticked and deleted, leaving a .b file at its path while first
        // and last stay in place.
        pick(a, 0);
        grid.findViewWithTag(Integer.valueOf(2)).performClick();
        a.findViewById(R.id.action_button).performClick();
        confirm();
        assertTrue(new File(middle + ".b").exists() && new File(first).exists() && new File(last).exists());

        // Clearing every photo's class empties the favourites, so a fresh screen shows the empty
        // view instead of the grid.
        DatabaseManager.getInstance().getDatabase().execSQL("update tbl_img set photoclazz=0");
        a = open();
        assertTrue(shown(a, R.id.empty_list));
        assertFalse(shown(a, R.id.photo_grid_view));
    }

    @Test
    public void moreMenuSelectsAndDeletesAddsTheShortcutAndNavigates() {
        HasBeanFinishActivity a = open();
        pick(a, 0);
        // Select mode shows its dismiss button but keeps delete hidden until a photo is ticked.
        assertTrue(shown(a, R.id.btn_dismiss_zip));
        assertFalse(shown(a, R.id.action_button));
        a.findViewById(R.id.photo_grid_view).findViewWithTag(Integer.valueOf(0)).performClick();
        assertEquals("1", ((TextView) a.findViewById(R.id.pager_title)).getText().toString());
        assertTrue(shown(a, R.id.action_button));
        a.findViewById(R.id.action_button).performClick();
        // The first delete is cancelled from the dialog, so p1 must remain. The second is
        // confirmed, leaving p1.b, p2 untouched, one item in the adapter and select mode closed.
        View cancel = ShadowDialog.getLatestDialog().findViewById(R.id.negativeButton);
        assertEquals(View.VISIBLE, cancel.getVisibility());
        cancel.performClick();
        assertTrue(new File(p1).exists());
        a.findViewById(R.id.action_button).performClick();
        confirm();
        assertTrue(new File(p1 + ".b").exists() && new File(p2).exists());
        assertTrue(shadowOf(app).getLatestPopupWindow().isShowing()); // the result popup
        assertEquals(1, a.photoAdapter.getCount());
        assertFalse(shown(a, R.id.btn_dismiss_zip));

        // Select mode is left once by its dismiss button and once by the back key, which must not
        // finish the screen.
        pick(a, 0);
        a.findViewById(R.id.btn_dismiss_zip).performClick();
        assertFalse(shown(a, R.id.btn_dismiss_zip));
        pick(a, 0);
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(shown(a, R.id.btn_dismiss_zip) || a.isFinishing());

        pick(a, 1);
        confirm();
        // The newest broadcast is the launcher's install-shortcut request; its inner intent uses
        // the activity's class name as action, which the manifest must resolve back to this
        // activity.
        Intent shortcut = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", shortcut.getAction());
        assertEquals(HasBeanFinishActivity.class.getName(),
                ((Intent) shortcut.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT)).getAction());
        assertEquals(HasBeanFinishActivity.class.getName(), app.getPackageManager().resolveActivity(
                new Intent(HasBeanFinishActivity.class.getName()), 0).activityInfo.name);

        a.findViewById(R.id.main_nav_bot).performClick(); // the layout's sort entry
        assertTrue(a.isFinishing());
        // getNextStartedActivity hands back started activities oldest first: FilterCoreActivity,
        // then MainActivity.
        assertEquals(FilterCoreActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
