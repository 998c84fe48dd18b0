/*
 * Tests the splash, guide and main screens over three photos: two camera shots and one file under
 * Pictures/Screenshots. setUp also resets the splash's loaded flag, the activity stack and the
 * share board. settle() and frames() advance the main looper, settle() also sleeping so background
 * threads can finish and failing when its condition never holds. started() and broadcasts() read
 * what an activity launched or what the app sent. The tests check the hobby JSON the splash
 * builds, the guide's pages and share flow, and the main screen's counts, entries and back-key
 * order. They also check the favourites shortcut broadcasts.
 */
package com.syvizo.clean.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.syvizo.clean.R;
import com.syvizo.clean.TestPhotos;
import com.syvizo.clean.core.ActivityStack;
import com.syvizo.clean.core.PhotoScanner;
import com.syvizo.clean.core.PrefsProvider;
import com.syvizo.clean.core.ShareHelper;
import com.syvizo.clean.dao.PhotoDao;
import com.syvizo.clean.dao.PhotoItem;
import com.syvizo.clean.util.DateUtils;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Issue 4: the splash, the guide and the main screen, on photo files the test makes. */
@RunWith(RobolectricTestRunner.class)
public class StartScreensTest {

    private Application app;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        TestPhotos.install();
        // The screenshot file is the one counted under filter_num_set_others, and all three make
        // the total of 3.
        TestPhotos.create("DCIM/Camera", "a.jpg", 0xcc2020, 64);
        TestPhotos.create("DCIM/Camera", "b.jpg", 0x2040ff, 64);
        TestPhotos.create("Pictures/Screenshots", "Screenshot_1.png", 0x20a020, 64);
        prefs = PrefsProvider.getPrefs(app);
        // process-wide state the earlier tests of this JVM leave behind
        LogoActivity.baseDataLoaded = false;
        // Both are reached through static calls, so they outlive any one activity and are reset
        // before each test.
        ActivityStack.finishAll();
        ShareHelper.getController().dismissShareBoard();
    }

    /** Runs the main looper and lets background threads work until done() holds. */
    private static void settle(java.util.function.BooleanSupplier done) throws InterruptedException {
        // At most 100 rounds of a 20 ms sleep and 100 ms of looper time, about 2 s real and 10 s
        // looper time, before the final assert fails the test.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(done.getAsBoolean());
    }

    /** Animation frames: the main looper runs while the window is drawn, as a screen would. */
    private static void frames(Activity a) {
        View root = a.getWindow().getDecorView();
        // The bitmap takes the decor view's size, so the view must already be laid out; a zero
        // width or height makes createBitmap throw.
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        // 40 rounds of 20 ms give 800 ms of looper time, with a draw after each step.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            root.draw(canvas);
        }
    }

    private static String started(Activity a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        // Short names are relative to the package, e.g. ".activity.MainActivity"; each call takes
        // one started intent off the queue, and null means nothing more was started.
        return next == null ? null : next.getComponent().getShortClassName();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Counts every broadcast with this action sent during the whole test, so later counts include
     * earlier ones.
     */
    private int broadcasts(String action) {
        int n = 0;
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            n += action.equals(i.getAction()) ? 1 : 0;
        }
        return n;
    }

    private MainActivity scannedMain() throws InterruptedException {
        final MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The main screen counts as ready once its content layer is visible and the scanner
        // reports no scan running.
        settle(() -> m.contentLayer.getVisibility() == View.VISIBLE && !PhotoScanner.isScanning());
        return m;
    }

    @Test
    public void splashBuildsHobbyOnceThenOpensGuideOrMain() throws Exception {
        final LogoActivity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
        // The year text uses the current year, so the expectation formats it the same way.
        assertEquals(app.getString(R.string.act_splash_year, DateUtils.formatNow("yyyy")), text(logo, R.id.version_year));
        // A new user's splash finishes once its work is done, having started the guide.
        settle(logo::isFinishing);
        Intent guide = shadowOf(logo).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());
        JSONObject hobby = new JSONObject(guide.getStringExtra("hobby"));
        // The hobby counts the three photos, and the same JSON string must be saved under "hobby"
        // with the shortcut flag set.
        assertEquals("3", hobby.getString("total"));
        assertEquals("70%", hobby.getString("defeatPercent"));
        assertEquals(app.getString(R.string.guide_researcher), hobby.getString("named"));
        assertEquals(hobby.toString(), prefs.getString("hobby", null));
        assertTrue(prefs.getBoolean("app_shortcut", false));

        // For a user who is no longer new, the splash opens the main screen, and only one install
        // broadcast is expected over both splash runs.
        prefs.edit().putBoolean("app_newuser", false).commit();
        final LogoActivity again = Robolectric.buildActivity(LogoActivity.class).setup().get();
        settle(again::isFinishing);
        assertEquals(".activity.MainActivity", started(again));
        assertEquals(1, broadcasts("com.android.launcher.action.INSTALL_SHORTCUT"));

        // Only created, not resumed; the back key leaves before the scan ends, and no screen may
        // start afterwards.
        LogoActivity left = Robolectric.buildActivity(LogoActivity.class).create().get(); // its scan not yet done
        left.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        for (int i = 0; i < 50; i++) { // the scan goes on, and ends
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNull(shadowOf(left).getNextStartedActivity()); // the user has left the app
    }

    @Test
    public void guideShowsPagesSharesPageFourAndStarts() throws Exception {
        // Scans first so the guide has a live photo count to show.
        PhotoScanner.scanNewPhotos(app);
        // Unquoted keys and single quotes are accepted by org.json's lenient parser.
        String json = "{total:'99',hobbyMonth:'May',hobbyTime:'Noon',pioneerDate:'2015-01-01',defeatPercent:'70%',named:'Hoarder'}";
        GuideActivity g = Robolectric.buildActivity(GuideActivity.class,
                new Intent(app, GuideActivity.class).putExtra("hobby", json)).setup().get();
        assertEquals("2015-01-01", text(g, R.id.animated_start_time));
        assertEquals("3", text(g, R.id.animated_photos_count)); // the live count wins over "total"
        assertEquals("May", text(g, R.id.animated_full_year));
        assertEquals("70%", ((TextView) g.pageFourView.findViewById(R.id.animated_share_percent)).getText().toString());

        ((ViewPager) g.findViewById(R.id.viewpager)).setCurrentItem(3, false);
        // Jumping to the fourth page without smooth scrolling, then idling, hides the page
        // indicator.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, g.pageIndicator.getVisibility());
        g.pageFourView.findViewById(R.id.btn_skip).performClick();
        // 1.1 s of looper time lets the delayed share step write the image to external storage and
        // open the share board; the page then shows finish instead of start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertTrue(new File(Environment.getExternalStorageDirectory(), "syvizo_clean_share.jpg").length() > 0);
        assertTrue(ShareHelper.getController().isOpenShareBoard());
        assertEquals(View.VISIBLE, g.pageFourView.findViewById(R.id.btn_finish).getVisibility());
        assertEquals(View.GONE, g.pageFourView.findViewById(R.id.btn_start).getVisibility());

        g.onBackPressed(); // closes the board first
        assertFalse(ShareHelper.getController().isOpenShareBoard());
        assertEquals(View.VISIBLE, g.pageFourView.findViewById(R.id.btn_start).getVisibility());
        // Back only closed the board: the start button is shown again and the guide stays open.
        assertFalse(g.isFinishing());

        // Start on the normal guide opens the main screen and records the user as no longer new.
        g.pageFourView.findViewById(R.id.btn_start).performClick();
        assertEquals(".activity.MainActivity", started(g));
        assertFalse(prefs.getBoolean("app_newuser", true));
    }

    @Test
    public void guideFromSettingsOnlyClosesAndBadJsonGoesToMain() {
        // With from_setting_page set, start only finishes: nothing is launched and app_newuser is
        // not set to false.
        GuideActivity fromSettings = Robolectric.buildActivity(GuideActivity.class, new Intent(app, GuideActivity.class)
                .putExtra("hobby", "{total:'1',hobbyMonth:'May',hobbyTime:'Noon',pioneerDate:'x',defeatPercent:'0%',named:'n'}")
                .putExtra("from_setting_page", 1)).setup().get();
        fromSettings.pageFourView.findViewById(R.id.btn_start).performClick();
        assertTrue(fromSettings.isFinishing());
        assertNull(started(fromSettings));
        assertTrue(prefs.getBoolean("app_newuser", true));

        // JSON without the other keys sends the guide straight to the main screen.
        GuideActivity broken = Robolectric.buildActivity(GuideActivity.class,
                new Intent(app, GuideActivity.class).putExtra("hobby", "{total:'1'}")).setup().get();
        assertEquals(".activity.MainActivity", started(broken));
    }

    @Test
    public void mainScansAndShowsCounts() throws Exception {
        // scannedMain waits for the whole scan, so the counts below cover all three photos.
        MainActivity m = scannedMain();
        assertEquals("3", text(m, R.id.cleanTotalText)); // class 0, still to sort
        assertEquals(app.getString(R.string.tag_clean_number, 0), text(m, R.id.cleanCountText));
        assertEquals("1", text(m, R.id.filter_num_set_others)); // screenshots
        assertEquals("0", text(m, R.id.filter_counts_text)); // favourites
        assertEquals(View.VISIBLE, m.findViewById(R.id.scan_buttons).getVisibility());
        // With nothing sorted yet, the centre view is not at its maximum.
        assertFalse(m.centerView.isMaxSet());
        assertNotNull(m.filterPopup); // the scan opened the folder chooser, which saved the choice
        assertTrue(prefs.getBoolean("default_show", false));
    }

    @Test
    public void mainEntriesAndBackOrder() throws Exception {
        MainActivity m = scannedMain();
        m.filterPopup.dismiss();
        // Fakes scan messages through uiHandler, with the activity's current scanToken in arg1;
        // while the started scan runs, the centre click opens nothing.
        m.uiHandler.obtainMessage(-1, m.scanToken, 0, "3").sendToTarget(); // a scan starts
        shadowOf(Looper.getMainLooper()).idle();
        m.findViewById(R.id.center_view_canvas).performClick();
        assertNull(started(m));
        m.uiHandler.obtainMessage(9, m.scanToken, 0).sendToTarget(); // and ends
        shadowOf(Looper.getMainLooper()).idle();
        // After the ending message, the centre click opens the filter screen.
        m.findViewById(R.id.center_view_canvas).performClick();
        assertEquals(".activity.FilterCoreActivity", started(m));
        m.findViewById(R.id.btn_main_other_similar).performClick();
        assertEquals(".activity.SimilarActivity", started(m));
        m.findViewById(R.id.btn_main_other_screen).performClick();
        // The screenshot entry's intent is read directly to check its deleType extra of 1.
        Intent shots = shadowOf(m).getNextStartedActivity();
        assertEquals(1, shots.getIntExtra("deleType", -1));
        m.findViewById(R.id.btn_main_purple_fav).performClick();
        assertEquals(".activity.HasBeanFinishActivity", started(m));
        m.findViewById(R.id.action_folder).performClick();
        assertTrue(m.filterPopup.isShowing());
        m.filterPopup.dismiss();

        // Opens the share board and the drawer together; frames() plays the drawer animation
        // before its state is read.
        m.findViewById(R.id.action_share).performClick();
        m.findViewById(R.id.action_burger).performClick();
        frames(m);
        assertTrue(m.drawerLayout.isDrawerOpen(GravityCompat.START));
        assertTrue(ShareHelper.getController().isOpenShareBoard());

        // One key event is reused; each press closes or handles one thing, in the order asserted
        // below.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        m.onKeyDown(KeyEvent.KEYCODE_BACK, back); // closes the share board
        assertFalse(ShareHelper.getController().isOpenShareBoard());
        assertTrue(m.drawerLayout.isDrawerOpen(GravityCompat.START));
        m.onKeyDown(KeyEvent.KEYCODE_BACK, back); // then the drawer
        frames(m);
        assertFalse(m.drawerLayout.isDrawerOpen(GravityCompat.START));
        m.onKeyDown(KeyEvent.KEYCODE_BACK, back); // the interstitial, once
        // The first plain back shows no toast; the second shows the double-back hint and the third
        // finishes the screen.
        assertNull(ShadowToast.getLatestToast());
        m.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(app.getString(R.string.hint_double_back), ShadowToast.getTextOfLatestToast());
        assertFalse(m.isFinishing());
        m.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(m.isFinishing());
    }

    @Test
    public void favouritesShortcutAddedOnceAndRemovedWhenNoneLeft() throws Exception {
        // Keeps the controller so the same activity can be paused and resumed after each database
        // change.
        org.robolectric.android.controller.ActivityController<MainActivity> c =
                Robolectric.buildActivity(MainActivity.class).setup();
        final MainActivity m = c.get();
        settle(() -> m.contentLayer.getVisibility() == View.VISIBLE && !PhotoScanner.isScanning());
        // Copies the class-0 photos so their ids stay at hand while their classes change.
        List<PhotoItem> photos = new ArrayList<PhotoItem>(PhotoDao.getVisibleByClazz(0));
        PhotoDao.updateClazz(photos.get(0).getId(), 1); // sorted as a favourite on the filter screen
        PhotoDao.updateClazz(photos.get(1).getId(), 1);
        c.pause().resume();
        String install = "com.android.launcher.action.INSTALL_SHORTCUT";
        // Two favourites give one install broadcast; setting the first to class 1 again and
        // resuming sends no second one.
        assertEquals(1, broadcasts(install));
        PhotoDao.updateClazz(photos.get(0).getId(), 1);
        c.pause().resume();
        assertEquals(1, broadcasts(install));
        // With no favourites left, resuming sends one uninstall broadcast.
        PhotoDao.updateClazz(photos.get(0).getId(), 0);
        PhotoDao.updateClazz(photos.get(1).getId(), 0);
        c.pause().resume();
        assertEquals(1, broadcasts("com.android.launcher.action.UNINSTALL_SHORTCUT"));
    }
}
