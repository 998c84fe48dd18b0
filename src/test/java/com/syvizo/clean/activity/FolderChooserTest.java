/*
 * Robolectric tests of choosing which photo folders count, both through a popup on MainActivity
 * and on the SelectFolderActivity screen. Before each test four photos are written in three
 * folders: two in DCIM/Camera and one each in Pictures/Screenshots and Pictures/Trips. The popup
 * test waits out the first scan with settle, toggles rows, and checks the totals after the rescan
 * that follows dismissal. The screen test scans first, toggles rows and submits. It then reads the
 * saved preference and each folder's stored status.
 */
package com.syvizo.clean.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.syvizo.clean.R;
import com.syvizo.clean.TestPhotos;
import com.syvizo.clean.core.ActivityStack;
import com.syvizo.clean.core.PhotoScanner;
import com.syvizo.clean.core.PrefsProvider;
import com.syvizo.clean.dao.MediaRecord;
import com.syvizo.clean.dao.PhotoDao;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The folder chooser: FilterPopup on the main screen and SelectFolderActivity (issue 5). */
@RunWith(RobolectricTestRunner.class)
public class FolderChooserTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        ActivityStack.finishAll();
        TestPhotos.install();
        TestPhotos.create("DCIM/Camera", "a.jpg", 0xcc2020, 32);
        TestPhotos.create("DCIM/Camera", "b.jpg", 0x2040ff, 32);
        TestPhotos.create("Pictures/Screenshots", "Screenshot_1.png", 0x20a020, 32);
        TestPhotos.create("Pictures/Trips", "c.jpg", 0xe0e020, 32);
    }

    /**
     * Polls done up to 100 times. Each round sleeps 20 ms of real time, giving background threads
     * a turn, then advances the main looper by 100 ms so posted and delayed work runs. The final
     * assert turns a condition that is still false into a failure, after at most 2 s of sleeping
     * and 10 s of looper time.
     */
    private static void settle(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(done.getAsBoolean());
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The check box of the list row titled title. */
    private static CheckBox row(ListView list, String title) {
        // Searches only the rows the list has laid out as children; a title not among them fails
        // with an AssertionError naming it.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i).findViewById(R.id.text_title)).getText().toString().equals(title)) {
                return list.getChildAt(i).findViewById(R.id.checkbox);
            }
        }
        throw new AssertionError(title);
    }

    @Test
    public void popupHidesAnUntickedFolderFromTheCounts() throws Exception {
        final MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first scan opens the chooser by itself (showFolderPopup), which closes after a second.
        settle(() -> m.filterPopup != null && !m.filterPopup.isShowing() && !PhotoScanner.isScanning()
                && m.findViewById(R.id.action_folder).getVisibility() == View.VISIBLE);
        assertEquals("3", text(m, R.id.cleanTotalText)); // camera and screenshots; Trips is hidden
        assertEquals("1", text(m, R.id.filter_num_set_others));

        ListView list = m.filterPopup.getContentView().findViewById(R.id.item_list);
        assertEquals("Camera", ((MediaRecord) list.getAdapter().getItem(0)).getBucket()); // shown once, same order
        // Reopens the chooser; idling the looper lets it lay out its rows so the three children
        // can be read.
        m.findViewById(R.id.action_folder).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, list.getChildCount());
        assertEquals("Trips", ((TextView) list.getChildAt(2).findViewById(R.id.text_title)).getText().toString());
        assertFalse(row(list, "Trips").isChecked());
        // Unticking Screenshots leaves Camera as the only chosen folder, so the next click on
        // Camera is refused with a toast and its box stays ticked.
        row(list, "Screenshots").performClick();
        row(list, "Camera").performClick(); // the last chosen folder can't be unticked
        assertEquals(app.getString(R.string.atleast_one_album_is_needed), ShadowToast.getTextOfLatestToast());
        assertTrue(row(list, "Camera").isChecked());

        // Dismissing applies the choice and starts a rescan; settle waits for it to end with only
        // Camera's two photos counted.
        m.filterPopup.getContentView().findViewById(R.id.dismiss_container).performClick();
        settle(() -> !m.filterPopup.isShowing() && !PhotoScanner.isScanning() && "2".equals(text(m, R.id.cleanTotalText)));
        assertEquals("0", text(m, R.id.filter_num_set_others));
    }

    @Test
    public void screenSavesTheChoice() {
        // Scans first so the folder table has rows for the screen to list.
        PhotoScanner.scanNewPhotos(app);
        SelectFolderActivity a = Robolectric.buildActivity(SelectFolderActivity.class).setup().get();
        ListView list = a.findViewById(R.id.folder_list);
        assertTrue(((CheckBox) list.getChildAt(0).findViewById(R.id.checkbox)).isChecked()); // chosen first
        assertEquals("Camera", ((TextView) list.getChildAt(0).findViewById(R.id.text_title)).getText().toString());
        assertFalse(row(list, "Trips").isChecked());
        // Ticking Trips and unticking Camera before submit means Camera must end with status 0 and
        // every other folder with status 1, the bucket name serving as the failure message.
        row(list, "Trips").performClick();
        row(list, "Camera").performClick();
        a.findViewById(R.id.btn_submit).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
        assertTrue(PrefsProvider.getPrefs(app).getBoolean("default_show", false));
        for (MediaRecord r : (List<MediaRecord>) PhotoDao.groupByBucket()) {
            assertEquals(r.getBucket(), r.getBucket().equals("Camera") ? 0 : 1, r.getStatus());
        }
    }
}
