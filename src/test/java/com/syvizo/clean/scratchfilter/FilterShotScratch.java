package com.syvizo.clean.scratchfilter;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.syvizo.clean.TestPhotos;
import com.syvizo.clean.core.PhotoScanner;
import com.syvizo.clean.core.PrefsProvider;
import com.syvizo.clean.dao.PhotoDao;
import com.syvizo.clean.dao.PhotoItem;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FilterShotScratch {
    @Test
    public void shot() throws Exception {
        TestPhotos.install();
        TestPhotos.create("DCIM/Camera", "a.jpg", 0xcc2020, 200);
        TestPhotos.create("DCIM/Camera", "b.jpg", 0x2040ff, 200);
        TestPhotos.create("DCIM/Camera", "c.jpg", 0x20a020, 200);
        TestPhotos.create("DCIM/Camera", "d.jpg", 0xa0a020, 200);
        PhotoScanner.scanAll(RuntimeEnvironment.getApplication(), new Handler(Looper.getMainLooper()), 0);
        shadowOf(Looper.getMainLooper()).idle();
        PhotoDao.updateClazz(((PhotoItem) PhotoDao.getPhotoSummaries(0).get(3)).getId(), 2);
        PhotoDao.updateClazz(((PhotoItem) PhotoDao.getPhotoSummaries(0).get(2)).getId(), 1);
        PrefsProvider.getPrefs(RuntimeEnvironment.getApplication()).edit().putBoolean("filterguideshowed", true).commit();
        android.app.Activity a = Robolectric.buildActivity(com.syvizo.clean.activity.FilterCoreActivity.class).setup().get();
        for (int i = 0; i < 20; i++) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); }
        View root = a.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        try (FileOutputStream out = new FileOutputStream("/tmp/filter-shot.png")) { b.compress(Bitmap.CompressFormat.PNG, 100, out); }
    }
}
