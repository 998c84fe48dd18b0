/*
 * Drives FilterCoreActivity over three unlike photos scanned into the store. Dragging the top of
 * the stack down sorts a photo into class 2 and the lower (right) bar, dragging it up into class 1
 * and the upper (left) bar; flinging a bar's thumbnail back toward the stack returns it to class
 * 0. Touches are built as MotionEvents and dispatched directly, and the main looper is then idled
 * for a second so the animations and the store updates finish. The tests also cover the
 * first-visit guide, opening a bar's list, trashing the lower bar's photos, and reloading on
 * resume when AppFlags.photosChanged is set.
 */
package com.syvizo.clean.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nineoldandroids.animation.ValueAnimator;
import com.syvizo.clean.CleanApplication;
import com.syvizo.clean.R;
import com.syvizo.clean.activity.adapter.HorizontalImageAdapter;
import com.syvizo.clean.TestPhotos;
import com.syvizo.clean.core.AppFlags;
import com.syvizo.clean.core.PhotoScanner;
import com.syvizo.clean.core.PrefsProvider;
import com.syvizo.clean.dao.PhotoDao;
import com.syvizo.clean.dao.PhotoItem;
import com.syvizo.clean.widget.PhotoViewBar;
import com.syvizo.clean.widget.dialog.ConfirmDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The filter screen (issue 6) over photos scanned into the store. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FilterCoreActivityTest {

    private Application app;
    /**
     * Path of c.jpg, the photo last scanned and the one on top of the stack, whose date the screen
     * shows.
     */
    private String top;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // an earlier test may have left animations running whose frame messages went with its
        // looper, and the animation handler would then wait for those frames for ever
        ValueAnimator.clearAllAnimations();
        TestPhotos.install();
        TestPhotos.create("DCIM/Camera", "a.jpg", 0xcc2020, 64);
        TestPhotos.create("DCIM/Camera", "b.jpg", 0x2040ff, 64);
        top = TestPhotos.create("DCIM/Camera", "c.jpg", 0x20a020, 64);
        // Scans the written photos into the store with class 0; idle runs what the scan posted
        // back.
        PhotoScanner.scanAll(app, new Handler(Looper.getMainLooper()), 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private FilterCoreActivity start(boolean guideShown) {
        // Written before the activity is built, since the activity reads the flag on start to
        // decide whether to open the guide.
        PrefsProvider.getPrefs(app).edit().putBoolean("filterguideshowed", guideShown).commit();
        return Robolectric.buildActivity(FilterCoreActivity.class).setup().get();
    }

    private static void touch(View v, int action, float x, float y, long t) {
        // Down time 0, event time t and meta state 0; x and y are in the coordinates of the view
        // the event is sent to.
        MotionEvent e = MotionEvent.obtain(0, t, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /** Presses on the stack's top photo and moves it dy pixels before letting go. */
    private static void dragStack(View content, int dy) {
        // The event goes to the parent, because content's left and top are offsets in the parent's
        // coordinates.
        ViewGroup root = (ViewGroup) content.getParent();
        float x = content.getLeft() + content.getWidth() / 2f;
        float y = content.getTop() + content.getHeight() / 2f;
        touch(root, MotionEvent.ACTION_DOWN, x, y, 0);
        // Two moves, halfway and then all the way, 10 ms apart, so the touch handling sees a drag
        // with a direction and a speed.
        touch(root, MotionEvent.ACTION_MOVE, x, y + dy / 2, 10);
        touch(root, MotionEvent.ACTION_MOVE, x, y + dy, 20);
        touch(root, MotionEvent.ACTION_UP, x, y + dy, 30);
        // Lets the fly-off animation and the resulting store update finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static String text(FilterCoreActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Flings a thumbnail of a bar's list dy pixels up or down. */
    private static void flingBar(PhotoViewBar bar, int item, int dy) {
        ViewGroup list = bar.findViewById(R.id.main_photo_bar_listview);
        // x is the middle of the given thumbnail within the list; y is the middle of the list, so
        // dy moves the touch straight up or down.
        float x = list.getChildAt(item).getLeft() + list.getChildAt(item).getWidth() / 2f;
        float y = list.getHeight() / 2f;
        touch(list, MotionEvent.ACTION_DOWN, x, y, 0);
        touch(list, MotionEvent.ACTION_MOVE, x, y + dy / 2, 10);
        touch(list, MotionEvent.ACTION_MOVE, x, y + dy, 20);
        touch(list, MotionEvent.ACTION_UP, x, y + dy, 30);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static int shownThumbnails(PhotoViewBar bar) {
        return ((ViewGroup) bar.findViewById(R.id.main_photo_bar_listview)).getChildCount();
    }

    private static int background(FilterCoreActivity a) {
        // The resource id the filter background drawable was created from.
        return shadowOf(a.findViewById(R.id.filter_bg).getBackground()).getCreatedFromResId();
    }

    @Test
    public void sortPhotosByDragging() {
        FilterCoreActivity a = start(true);
        // The count is split over two text views: what is left to sort, then the total.
        assertEquals("3/3", text(a, R.id.photo_selected_count_text) + text(a, R.id.photo_selected_count_text2));
        // The date is formatted as the screen shows it, from the top photo's file modification
        // time.
        String day = new SimpleDateFormat("yyyy.MM.dd").format(new Date(new File(top).lastModified()));
        assertEquals(day, text(a, R.id.photo_path_text));
        assertEquals(R.drawable.bg_filter_selected, background(a));

        // Down by 200 pixels: one photo goes to class 2, and the lower bar both holds it and shows
        // its thumbnail.
        dragStack(a.photoContent, 200);
        assertEquals(1, PhotoDao.countByClazz(2));
        assertEquals("1 1", a.rightPhotoBar.getAdapter().getCount() + " " + shownThumbnails(a.rightPhotoBar));
        assertEquals("2", text(a, R.id.photo_selected_count_text));
        // Up by 200 pixels: the next photo goes to class 1 and the upper bar.
        dragStack(a.photoContent, -200);
        assertEquals(1, PhotoDao.countByClazz(1));
        assertEquals("1 1", a.leftPhotoBar.getAdapter().getCount() + " " + shownThumbnails(a.leftPhotoBar));
        assertEquals("1", text(a, R.id.photo_selected_count_text));

        flingBar(a.leftPhotoBar, 0, 60); // the upper bar gives its photos back downward
        assertEquals(0, PhotoDao.countByClazz(1));
        // The given-back photo joins the one still on the stack, so 2 are left to sort.
        assertEquals(2, PhotoDao.countByClazz(0));
        assertEquals("0 0", a.leftPhotoBar.getAdapter().getCount() + " " + shownThumbnails(a.leftPhotoBar));
        assertEquals("2", text(a, R.id.photo_selected_count_text));

        dragStack(a.photoContent, 200);
        dragStack(a.photoContent, 200);
        // Both remaining photos go down, so the lower bar holds all three and nothing is left to
        // sort.
        assertEquals("3 3 0", PhotoDao.countByClazz(2) + " " + shownThumbnails(a.rightPhotoBar) + " "
                + text(a, R.id.photo_selected_count_text));
        // An empty stack hides the date line and shows the empty background.
        assertEquals(View.GONE, a.findViewById(R.id.photo_path_text).getVisibility());
        assertEquals(R.drawable.bg_filter_empty, background(a));

        // a tap on the first thumbnail, then a fling of the second, gives back the second
        PhotoItem second = ((HorizontalImageAdapter) a.rightPhotoBar.getAdapter()).getItemAt(1);
        View list = a.rightPhotoBar.findViewById(R.id.main_photo_bar_listview);
        // A down and an up at the same point 10 ms apart, with no move between them, is a tap.
        touch(list, MotionEvent.ACTION_DOWN, list.getHeight() / 2f, list.getHeight() / 2f, 0);
        touch(list, MotionEvent.ACTION_UP, list.getHeight() / 2f, list.getHeight() / 2f, 10);
        flingBar(a.rightPhotoBar, 1, -60);
        // Only the given-back photo is left to sort, so it is the first summary of class 0.
        assertEquals(second.getBucketPath(), ((PhotoItem) PhotoDao.getPhotoSummaries(0).get(0)).getBucketPath());
    }

    @Test
    public void firstVisitShowsTheTwoStepGuide() {
        FilterCoreActivity a = start(false);
        // With the flag unset, the screen opens the guide and sets the flag, so the guide is shown
        // only once.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(FilterNewUserGuideActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(PrefsProvider.getPrefs(app).getBoolean("filterguideshowed", false));
        // not made visible: its arrow loops for ever, and a visible loop never lets the looper idle
        FilterNewUserGuideActivity g = Robolectric.buildActivity(FilterNewUserGuideActivity.class, next).create().get();
        // A back press on the first step neither advances the guide nor finishes it.
        g.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        g.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(View.GONE, g.findViewById(R.id.guide_upper).getVisibility());
        // The first close moves on to the upper step; the second finishes the guide.
        g.findViewById(R.id.btn_close).performClick();
        assertEquals(View.VISIBLE, g.findViewById(R.id.guide_upper).getVisibility());
        assertEquals(View.GONE, g.findViewById(R.id.guide_line_click_continue).getVisibility());
        assertFalse(g.isFinishing());
        g.findViewById(R.id.btn_close).performClick();
        assertTrue(g.isFinishing());
        // With the flag set, a new filter screen opens no guide.
        assertNull(shadowOf(start(true)).getNextStartedActivity());
    }

    /** Puts every photo still to sort into the given class. */
    private static void sortAll(int clazz) {
        for (Object o : PhotoDao.getPhotoSummaries(0)) {
            // Reads the summaries once, then updates each photo's class by its id.
            PhotoDao.updateClazz(((PhotoItem) o).getId(), clazz);
        }
    }

    @Test
    public void tappingABarOpensItsList() {
        sortAll(2);
        FilterCoreActivity a = start(true);
        // Tapping the lower bar opens the list whose deleType loads all three class 2 photos.
        a.rightPhotoBar.findViewById(R.id.main_photo_bar_layout).performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(CleanImgActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(3, CleanImgActivity.loadItems(i.getIntExtra("deleType", -1)).size());
        a.leftPhotoBar.findViewById(R.id.main_photo_bar_layout).performClick();
        // Tapping the upper bar opens the list with deleType 2.
        assertEquals(2, shadowOf(a).getNextStartedActivity().getIntExtra("deleType", -1));
    }

    private static ConfirmDialog openDeleteDialog(FilterCoreActivity a) {
        // The title has to be showing before the tap; tapping it opens the delete confirm for the
        // lower bar.
        View title = a.findViewById(R.id.actionbar_dirname_textview);
        assertEquals(View.VISIBLE, title.getVisibility());
        title.performClick();
        return (ConfirmDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void deletingTheBottomBarMovesItsPhotosToTheTrash() {
        sortAll(2);
        FilterCoreActivity a = start(true);
        ConfirmDialog d = openDeleteDialog(a);
        // Cancel closes the dialog and leaves all three photos in class 2.
        d.findViewById(R.id.negativeButton).performClick();
        assertFalse(d.isShowing());
        assertEquals(3, PhotoDao.countByClazz(2));

        // With the media unmounted, confirming shows only a toast and changes nothing.
        CleanApplication.getInstance().setMediaMounted(false);
        openDeleteDialog(a).findViewById(R.id.positiveButton).performClick();
        assertEquals(app.getString(R.string.external_not_writeable), ShadowToast.getTextOfLatestToast());
        assertEquals(3, PhotoDao.countByClazz(2));

        CleanApplication.getInstance().setMediaMounted(true);
        openDeleteDialog(a).findViewById(R.id.positiveButton).performClick();
        // The move to the trash posts its result to the main looper, which idle runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, PhotoDao.countByClazz(2));
        // All three photos are now in the trash, the result popup is showing and the lower bar is
        // empty.
        assertEquals(3, PhotoDao.getTrashed().size());
        assertTrue(shadowOf(app).getLatestPopupWindow().isShowing());
        assertEquals(0, a.rightPhotoBar.getAdapter().getCount());
    }

    @Test
    public void leavingAndComingBack() {
        FilterCoreActivity a = start(true);
        a.findViewById(R.id.btn_back).performClick();
        // Back starts the main screen and finishes this one.
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());

        ActivityController<FilterCoreActivity> c = Robolectric.buildActivity(FilterCoreActivity.class).setup();
        // Changes the store behind the open screen's back.
        PhotoDao.updateClazz(((PhotoItem) PhotoDao.getPhotoSummaries(0).get(0)).getId(), 1);
        // Without the flag, a pause and resume keeps the old lists, so the upper bar still shows
        // nothing.
        c.pause().resume();
        assertEquals(0, c.get().leftPhotoBar.getAdapter().getCount());
        AppFlags.photosChanged = true; // what a list screen leaves behind when it changed the store
        c.pause().resume();
        // With the flag set, resuming reloads: the upper bar has the photo, and 2 are left to
        // sort.
        assertEquals(1, c.get().leftPhotoBar.getAdapter().getCount());
        assertEquals("2", text(c.get(), R.id.photo_selected_count_text));
        c.get().findViewById(R.id.btn_open).performClick(); // the first screen is still open
        assertTrue(c.get().isFinishing());
    }
}
