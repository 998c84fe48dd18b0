/*
 * Tests for the start flow: the loading screen fades in its logo for about two seconds and then
 * opens HomeActivity over photos scanned before each test. The fixture writes two identical
 * 512-size camera photos, a small PNG and one screenshot, then scans them. The home screen
 * therefore shows four photos to sort, two similar photos and one screenshot. Choreographer frames
 * are paused, so the fade, the wave, the drawer and the eyes animations move only when idle
 * advances the clock. drawFrames also draws the decor view, because the drawer slides only when it
 * is drawn. Drawer tests register an accelerometer before opening the drawer, so the sensor
 * listener can be counted.
 */
package com.syvizo.clean.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.support.v4.view.GravityCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syvizo.clean.R;
import com.syvizo.clean.TestPhotos;
import com.syvizo.clean.core.PhotoScanner;
import com.syvizo.clean.view.CActionBar;
import com.syvizo.clean.view.ExitDialog;
import com.syvizo.clean.view.WaveView;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowVibrator;

/** The other version's start (issue 10): LoadingActivity, then HomeActivity over scanned photos. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OtherHomeTest {
    /**
     * Set afresh in scanPhotos before every test.
     */
    private Application app;
    /**
     * Paths returned by TestPhotos.create: the two similar photos' sizes are summed for the MB
     * label, and shot is compared with the cover request.
     */
    private String similar1, similar2, shot;

    @Before
    public void scanPhotos() {
        app = RuntimeEnvironment.getApplication();
        ShadowChoreographer.setPaused(true); // animations advance only with the clock
        TestPhotos.install();
        // Same colour and size for a.jpg and b.jpg, which is what makes the home screen count them
        // as the two similar photos.
        similar1 = TestPhotos.create("DCIM/Camera", "a.jpg", 0x3080e0, 512);
        similar2 = TestPhotos.create("DCIM/Camera", "b.jpg", 0x3080e0, 512);
        TestPhotos.create("DCIM/Camera", "c.png", 0x40b040, 64);
        shot = TestPhotos.create("Pictures/Screenshots", "Screenshot_1.png", 0xe04040, 64);
        // Zero-delay scan; the results are posted to the main handler and delivered by the idle
        // that follows.
        PhotoScanner.scanAll(app, new Handler(Looper.getMainLooper()), 0);
        idle(0);
    }

    /** Lets the clock run in frame-sized steps (at least one), so animations and layout go on as on a device. */
    private static void idle(long ms) {
        // Runs ms/20 + 1 steps of 20 ms each. For example, idle(0) advances 20 ms and idle(2200)
        // runs 111 steps, which is 2220 ms.
        for (long t = 0; t <= ms; t += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** Starts LoadingActivity and opens the home screen it starts. */
    private HomeActivity home() {
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        // 2200 ms covers the two-second logo fade, after which the loading screen has started
        // HomeActivity.
        idle(2200);
        Intent next = shadowOf(loading).getNextStartedActivity();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        idle(0); // the first layout pass
        return home;
    }

    private static String text(HomeActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Lets the drawer slide: its animation moves on when the screen is drawn. */
    private static void drawFrames(HomeActivity a) {
        idle(50);
        View root = a.getWindow().getDecorView();
        // The bitmap takes the decor view's size, so this relies on the layout pass in home(); a
        // view of width or height 0 could not get a bitmap.
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        // Twenty draws, each after idle(50), which is 3 steps or 60 ms; with the first idle that
        // is 21 × 60 = 1260 ms of frames.
        for (int i = 0; i < 20; i++) {
            idle(50);
            root.draw(canvas);
        }
    }

    /** Clicks the view and returns the activity it started, with its ext_type if it has one. */
    private static String click(HomeActivity a, View v) {
        v.performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        // The short class name is relative to the package, for example
        // ".activity.ClassifyDetailActivity 1" when ext_type is 1.
        return i.getComponent().getShortClassName() + (i.hasExtra("ext_type") ? " " + i.getIntExtra("ext_type", 0) : "");
    }

    @Test
    public void logoFadesInForTwoSecondsThenHomeOpens() {
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        // Back during loading is expected to change nothing; the screen must still be open after
        // 1000 ms.
        loading.onBackPressed();
        idle(1000);
        // idle(1000) really advances 1020 ms, about half the fade, so alpha must lie strictly
        // between 0.2 and 0.8.
        float alpha = loading.findViewById(R.id.iv_logo).getAlpha();
        assertTrue(alpha > 0.2f && alpha < 0.8f);
        assertFalse(loading.isFinishing());
        // This brings the total to 2240 ms, past the two seconds, so loading has finished and
        // started HomeActivity.
        idle(1200);
        assertTrue(loading.isFinishing());
        assertEquals(HomeActivity.class.getName(), shadowOf(loading).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void homeShowsCountsSizesCoverAndWave() throws Exception {
        HomeActivity a = home();
        assertEquals("4 photos left to sort", text(a, R.id.tv_desc));
        assertEquals("2 photos", text(a, R.id.tv_similar_count));
        long bytes = new File(similar1).length() + new File(similar2).length();
        // The label rounds to two decimals: bytes × 100 / 1024 / 1024, rounded, then divided by
        // 100. For example, 1,572,864 bytes gives 150 and so "1.5 MB".
        assertEquals(Math.round(bytes * 100.0F / 1024.0F / 1024.0F) / 100.0F + " MB", text(a, R.id.tv_similar_release));
        assertNotEquals("0.0 MB", text(a, R.id.tv_similar_release));
        assertEquals("1 photos", text(a, R.id.tv_screenshot_count));
        ProgressBar similar = (ProgressBar) a.findViewById(R.id.pb_similar);
        ProgressBar shots = (ProgressBar) a.findViewById(R.id.pb_screenshot);
        // The maximum is the four photos to sort; the similar bar holds 2 and the screenshot bar
        // holds 1.
        assertEquals(4, similar.getMax());
        assertEquals(2, similar.getProgress());
        assertEquals(1, shots.getProgress());
        // the cover is the newest photo still to sort (the screenshot, the last one the media store added)
        Object request = a.findViewById(R.id.iv_cover).getTag();
        // The image loader keeps its request as the ImageView's tag, and the request's private
        // "model" field holds the loaded address; it is read by reflection.
        Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        assertEquals("file://" + shot, model.get(request));
        WaveView wave = (WaveView) a.findViewById(R.id.waveview);
        idle(100);
        // The wave shift is sampled twice, 250 ms apart, and must differ, which shows the wave
        // animates with the clock.
        float shift = wave.getWaveShiftRatio();
        idle(250);
        assertNotEquals(shift, wave.getWaveShiftRatio(), 0f);
    }

    @Test
    public void entriesOpenTheirScreensAndTheDrawerRunsTheEyes() {
        HomeActivity a = home();
        assertEquals(".activity.FilterCoreActivity", click(a, a.findViewById(R.id.btn_tap)));
        assertEquals(".activity.SimilarActivity", click(a, a.findViewById(R.id.ry_similar_texts)));
        assertEquals(".activity.ClassifyDetailActivity 1", click(a, a.findViewById(R.id.ry_screenshot_texts)));

        SensorManager sensors = (SensorManager) a.getSystemService(Context.SENSOR_SERVICE);
        // The accelerometer must exist before the drawer opens, since opening the drawer is what
        // registers the single listener counted below.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        ((CActionBar) a.findViewById(R.id.actionbar)).getBtnLeft().performClick();
        drawFrames(a);
        assertTrue(a.drawerLayout.isDrawerOpen(GravityCompat.START));
        assertEquals(1, shadowOf(sensors).getListeners().size());
        a.onPause(); // leaving with the drawer open stops the sensor and the turning icon
        assertEquals(0, shadowOf(sensors).getListeners().size());
        View icon = a.findViewById(R.id.iv_icon_photo);
        // The icon's rotation must not change while paused.
        float turned = icon.getRotation();
        idle(250);
        assertEquals(turned, icon.getRotation(), 0f);
        // Resuming with the drawer still open registers the listener again and sets the eyes
        // moving.
        a.onResume();
        assertEquals(1, shadowOf(sensors).getListeners().size());
        View eyes = a.findViewById(R.id.iv_eyes);
        idle(250);
        assertNotEquals(0f, eyes.getTranslationX(), 0f);
        assertEquals(View.GONE, a.findViewById(R.id.tv_rate).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_private).getVisibility());
        assertEquals(".activity.ClassifyActivity", click(a, a.findViewById(R.id.ll_category)));
        assertEquals(".activity.PriPwdActivity", click(a, a.findViewById(R.id.ll_private)));
        // The recycle bin reuses ClassifyDetailActivity with ext_type 3, while the screenshot
        // entry uses 1.
        assertEquals(".activity.ClassifyDetailActivity 3", click(a, a.findViewById(R.id.ll_recycle_bin)));
        assertEquals(".activity.AboutActivity", click(a, a.findViewById(R.id.tv_about)));
        // Once the frames have run, the drawer has closed, and closing it unregisters the sensor
        // and freezes the eyes.
        drawFrames(a);
        assertFalse(a.drawerLayout.isDrawerOpen(GravityCompat.START));
        assertEquals(0, shadowOf(sensors).getListeners().size());
        float x = eyes.getTranslationX();
        idle(250);
        assertEquals(x, eyes.getTranslationX(), 0f);
    }

    @Test
    public void aSecondShakeWithinASecondIsIgnored() {
        HomeActivity a = home();
        SensorManager sensors = (SensorManager) a.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        ((CActionBar) a.findViewById(R.id.actionbar)).getBtnLeft().performClick();
        drawFrames(a);
        Vibrator vibrator = (Vibrator) a.getSystemService(Context.VIBRATOR_SERVICE);
        ShadowVibrator shadowVibrator = shadowOf(vibrator);
        // Gravity along z alone (a phone lying still) must not vibrate, while 20 along x counts as
        // a shake.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] {0, 0, 9.8f}).build());
        assertFalse(shadowVibrator.isVibrating()); // lying still
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] {20, 0, 0}).build());
        assertTrue(shadowVibrator.isVibrating());
        // The vibration is cancelled so that the next check reflects only the second shake. No
        // clock time passes between the two shakes, so the second falls within the one-second
        // window.
        vibrator.cancel();
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] {20, 0, 0}).build());
        assertFalse(shadowVibrator.isVibrating());
    }

    @Test
    public void backShowsTheAdThenTheExitDialogEachTime() {
        HomeActivity a = home();
        a.onBackPressed();
        ExitDialog dialog = (ExitDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_exit_stay).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(a.isFinishing());
        // The dialog's dismissal is run before back is pressed again.
        idle(0);
        a.onBackPressed();
        // A second back press shows the same ExitDialog instance again instead of building a new
        // one.
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_exit_leave).performClick();
        assertTrue(a.isFinishing());
    }
}
