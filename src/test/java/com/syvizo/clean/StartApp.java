package com.syvizo.clean;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import com.syvizo.clean.service.MediaService;

/**
 * The app's start under Robolectric: a few photos on the emulated storage, then the activity named
 * by -Dstart.activity (default .activity.LogoActivity, extras as -Dstart.extras=key=value,n=int:1),
 * followed to the screen it opens. Prints that screen and saves target/screenshots/Name.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Mounts storage and resets the database before any photo is written.
        TestPhotos.install();
        // a new process: the splash builds its data again even after other tests in this JVM
        java.lang.reflect.Field loaded = Class.forName("com.syvizo.clean.activity.LogoActivity").getDeclaredField("baseDataLoaded");
        loaded.setAccessible(true);
        loaded.set(null, false);
        // beach1 and beach2 share a color, so they are similar photos. park and the screenshot
        // differ from them.
        TestPhotos.create("DCIM/Camera", "beach1.jpg", 0x3080e0, 96);
        TestPhotos.create("DCIM/Camera", "beach2.jpg", 0x3080e0, 96);
        TestPhotos.create("DCIM/Camera", "park.jpg", 0x40b040, 96);
        TestPhotos.create("Pictures/Screenshots", "Screenshot_1.png", 0xe04040, 96);

        String name = System.getProperty("start.activity", ".activity.LogoActivity");
        if (name.endsWith("AlbumDetailActivity")) {
            // the device's media player and the bound music service, as the album book uses them
            Application app = RuntimeEnvironment.getApplication();
            // MediaInfo(1000, 0): a 1000 ms track that prepares with no delay.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
                    + app.getPackageName() + "/" + R.raw.background), new ShadowMediaPlayer.MediaInfo(1000, 0));
            // Binding MediaService then hands back the binder of a service built here.
            shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MediaService.class),
                    Robolectric.buildService(MediaService.class).create().get().onBind(null));
        }
        if (!name.endsWith("LogoActivity") && !name.endsWith("MainActivity")) {
            // a screen started directly finds the store as the main screen's scan leaves it
            com.syvizo.clean.core.PhotoScanner.scanAll(RuntimeEnvironment.getApplication(),
                    new android.os.Handler(Looper.getMainLooper()), 0);
        }
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(),
                name.startsWith(".") ? "com.syvizo.clean" + name : name);
        // An empty property gives one empty entry, skipped by the length check. The limit of 2
        // keeps later '=' in the value, and "n=int:1" puts int 1.
        for (String extra : System.getProperty("start.extras", "").split(",")) {
            String[] kv = extra.split("=", 2);
            if (kv.length == 2) {
                if (kv[1].startsWith("int:")) {
                    intent.putExtra(kv[0], Integer.parseInt(kv[1].substring(4)));
                } else {
                    intent.putExtra(kv[0], kv[1]);
                }
            }
        }
        Activity shown = run(intent);
        // an activity that finished at once hands over to the one it started
        for (Intent next; shown.isFinishing() && (next = shadowOf(shown).getNextStartedActivity()) != null; ) {
            shown = run(next);
        }
        System.out.println("Shown: " + shown.getClass().getSimpleName());

        View root = shown.getWindow().getDecorView();
        // Uses the decor view's laid-out size; a zero width or height makes createBitmap throw.
        Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        File png = new File("target/screenshots/" + shown.getClass().getSimpleName() + ".png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so quality 100 has no effect.
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    /** Starts the activity and lets its background work and the main looper run for a while. */
    @SuppressWarnings("unchecked")
    private static Activity run(Intent intent) throws Exception {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity a = Robolectric.buildActivity(cls, intent).setup().get();
        // Up to 30 rounds, about 3 s: the real sleep lets background threads work, and idleFor
        // runs what they posted. Stops early once the activity finishes.
        for (int i = 0; i < 30 && !a.isFinishing(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
        return a;
    }
}
