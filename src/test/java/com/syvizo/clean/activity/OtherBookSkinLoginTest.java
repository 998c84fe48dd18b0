/*
 * Robolectric tests, run with native graphics, drive three screens: the month album book with its
 * background music, the skin picker, and the Google sign-in web page. Each album test first writes
 * photo files with chosen modification times, scans them, and only then calls openAlbum. openAlbum
 * binds a real MediaService to the shadow application, so the activity receives that exact
 * instance. The album is then paged by dispatching synthetic swipes to the curl view and idling
 * the main looper. The skin test starts the screen twice and calls refreshSettings in between, so
 * the second start reads back the stored choice.
 */
package com.syvizo.clean.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvizo.clean.CleanApplication;
import com.syvizo.clean.R;
import com.syvizo.clean.TestPhotos;
import com.syvizo.clean.core.ActivityStack;
import com.syvizo.clean.core.PhotoScanner;
import com.syvizo.clean.service.MediaService;

import java.io.File;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.GregorianCalendar;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The other version's album book, skin picker and Google sign-in page (issue 12). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OtherBookSkinLoginTest {
    /**
     * Cast to CleanApplication so the tests can call getSkinIds and refreshSettings.
     */
    private final CleanApplication app = (CleanApplication) RuntimeEnvironment.getApplication();
    /**
     * Set only by openAlbum; kept so a test can read the activity and later destroy it to check
     * that the service stops.
     */
    private ActivityController<AlbumDetailActivity> album;

    /**
     * Moves the main looper's clock forward by ms and runs the tasks that fall due; idle(0) runs
     * only what is already due.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Identifies a drawable by the resource it was loaded from, so icons and backgrounds are
     * compared by id instead of by pixels.
     */
    private static int resId(Drawable d) {
        return shadowOf(d).getCreatedFromResId();
    }

    /**
     * Writes a 64-size camera photo whose colour scales with the day, so each day gives different
     * content, and stamps it at noon in 2016. Calendar months start at zero, so month 2 is the
     * third month and matches the album key ending in .03.
     */
    private static void photo(String name, int month, int day) {
        new File(TestPhotos.create("DCIM/Camera", name, 0x3080e0 * day, 64))
                .setLastModified(new GregorianCalendar(2016, month, day, 12, 0).getTimeInMillis());
    }

    /**
     * Sends a down at x 300 and an up at x 20 on the same row 100 ms later, a 280-pixel drag to
     * the left, then runs the posted page turn.
     */
    private static void swipeLeft(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 100, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 20, 100, 0));
        idle(0);
    }

    /** Scans the photos, then opens the album of key with the music service bound; returns its service. */
    private MediaService openAlbum(String key) {
        // Scans with zero delay; the idle that follows delivers the results posted to the main
        // handler.
        PhotoScanner.scanAll(app, new Handler(Looper.getMainLooper()), 0);
        idle(0);
        // Registers a 1000 ms track with no preparation delay before the service is created, so
        // the shadow player knows the raw background resource.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.background),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        MediaService service = Robolectric.buildService(MediaService.class).create().startCommand(0, 1).get();
        // Any bind to MediaService now gets this service's binder, which is why the activity's
        // mediaService is the same object as the returned service.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MediaService.class), service.onBind(null));
        // setup runs create, start and resume with the album key as the only extra.
        album = Robolectric.buildActivity(AlbumDetailActivity.class, new Intent().putExtra("key", key)).setup();
        return service;
    }

    @Test
    public void albumBookPagesThroughTheMonthWithMusic() throws Exception {
        TestPhotos.install();
        photo("m1.jpg", 2, 3);
        photo("m2.jpg", 2, 9);
        photo("m3.jpg", 2, 20);
        photo("april.jpg", 3, 2);
        ActivityStack.finishAll(); // the album is the only screen
        // Only the three photos of the third month match this key and the fourth-month photo is
        // left out, giving the "/3" total.
        MediaService service = openAlbum("2016.03");
        AlbumDetailActivity a = album.get();
        assertEquals(MediaService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertSame(service, a.mediaService);
        assertTrue(text(a, R.id.month).contains("2016"));
        assertEquals("1", text(a, R.id.current_index));
        assertEquals("/3", text(a, R.id.total_count));
        View curl = a.findViewById(R.id.curl_page);
        // Two swipes move from page 1 to page 3.
        swipeLeft(curl);
        swipeLeft(curl);
        assertEquals("3", text(a, R.id.current_index));
        assertEquals(View.GONE, a.findViewById(R.id.end_page).getVisibility());
        // After four swipes the curl index is 3, one past the last photo at index 2, so the end
        // page shows while the counter stays at 3.
        swipeLeft(curl);
        swipeLeft(curl);
        assertEquals(3, a.curlView.getCurrentIndex());
        assertEquals("3", text(a, R.id.current_index));
        assertEquals(View.VISIBLE, a.findViewById(R.id.end_page).getVisibility());

        // The player is a private field and is read by reflection, so this breaks if the field is
        // renamed.
        Field f = MediaService.class.getDeclaredField("player");
        f.setAccessible(true);
        MediaPlayer player = (MediaPlayer) f.get(service);
        assertTrue(player.isPlaying());
        ImageView play = (ImageView) a.findViewById(R.id.play_logo);
        // While paused the icon shows the pause drawable, and while playing it shows the play
        // drawable.
        play.performClick();
        assertFalse(player.isPlaying());
        assertEquals(R.drawable.pause, resId(play.getDrawable()));
        play.performClick();
        assertTrue(player.isPlaying());
        assertEquals(R.drawable.play, resId(play.getDrawable()));

        // Back finishes the album and starts MainActivity; destroying the controller afterwards is
        // what stops the music service.
        a.findViewById(R.id.back).performClick();
        assertTrue(a.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        album.destroy();
        assertEquals(MediaService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void albumWithAKeyThatIsNoMonthIsHeadedByTheFirstPhotosMonth() {
        TestPhotos.install();
        photo("a.jpg", 3, 2);
        photo("b.jpg", 2, 9);
        // The key "2016" names no month, so both photos are shown and the header takes a.jpg's
        // month, the later of the two, in "MMMM yyyy" form for the China locale.
        openAlbum("2016");
        assertEquals("/2", text(album.get(), R.id.total_count));
        assertEquals(new SimpleDateFormat("MMMM yyyy", Locale.CHINA).format(new GregorianCalendar(2016, 3, 2, 12, 0).getTime()),
                text(album.get(), R.id.month));
    }

    @Test
    public void tappedSkinIsStoredShownAndMarkedOnTheNextStart() {
        // The strip holds one child per skin id, and on a fresh start only the first child's
        // indicator is shown.
        SkinActivity s = Robolectric.buildActivity(SkinActivity.class).setup().get();
        LinearLayout strip = (LinearLayout) s.findViewById(R.id.skin_container);
        assertEquals(app.getSkinIds().length, strip.getChildCount());
        assertEquals(View.VISIBLE, strip.getChildAt(0).findViewById(R.id.indicator).getVisibility());
        // Tapping the fourth child (index 3) moves the indicator there and sets both the preview
        // and the full background to skin_4.
        strip.getChildAt(3).performClick();
        assertEquals(View.GONE, strip.getChildAt(0).findViewById(R.id.indicator).getVisibility());
        assertEquals(View.VISIBLE, strip.getChildAt(3).findViewById(R.id.indicator).getVisibility());
        assertEquals(R.drawable.skin_4, resId(s.findViewById(R.id.preview).getBackground()));
        assertEquals(R.drawable.skin_4, resId(s.findViewById(R.id.full_background).getBackground()));
        s.findViewById(R.id.back).performClick();
        assertTrue(s.isFinishing());

        app.refreshSettings(); // a new start reads the stored skin again
        SkinActivity again = Robolectric.buildActivity(SkinActivity.class).setup().get();
        strip = (LinearLayout) again.findViewById(R.id.skin_container);
        assertEquals(View.GONE, strip.getChildAt(0).findViewById(R.id.indicator).getVisibility());
        assertEquals(View.VISIBLE, strip.getChildAt(3).findViewById(R.id.indicator).getVisibility());
        assertEquals(R.drawable.skin_4, resId(again.findViewById(R.id.preview).getBackground()));
        // After 600 ms the picker has scrolled away from the start, toward the stored skin at
        // index 3.
        idle(600);
        assertTrue(again.findViewById(R.id.skin_picker).getScrollX() > 0);
    }

    @Test
    public void googleLoginLoadsTheSignInPage() {
        GoogleLoginActivity g = Robolectric.buildActivity(GoogleLoginActivity.class).setup().get();
        WebView web = (WebView) g.findViewById(R.id.google_login_webview);
        // Only the prefix of the OAuth authorisation address is checked; the query parameters are
        // not asserted.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("https://accounts.google.com/o/oauth2/auth?"));
    }
}
