package com.syvizo.clean;

import android.os.Environment;

import com.syvizo.clean.dao.DatabaseManager;
import com.syvizo.clean.stubs.MediaStoreStandIn;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.Random;

import javax.imageio.ImageIO;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Test helper: real image files on the emulated external storage, served to the app by the media
 * database stand-in.
 */
public final class TestPhotos {

    /**
     * Kept so the next install shuts down the provider of the previous one.
     */
    private static MediaStoreStandIn standIn;

    /**
     * Mounts the external storage, registers the media database stand-in and lets the photo store
     * open this test's database. Call it at the start of each test, after the application exists.
     */
    public static void install() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Environment.getExternalStorageDirectory().mkdirs();
        CleanApplication.getInstance().refreshSettings();
        if (standIn != null) {
            standIn.shutdown();
        }
        standIn = Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");
        try { // the store keeps its database in a static field; each test has a new database
            Field f = DatabaseManager.class.getDeclaredField("instance");
            f.setAccessible(true);
            DatabaseManager old = (DatabaseManager) f.get(null);
            // The previous database is closed before the field is cleared, so the next getInstance
            // opens a fresh one. The isOpen check skips one already closed.
            if (old != null && old.getDatabase().isOpen()) {
                old.getDatabase().close();
            }
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Writes a size x size image (PNG when name ends with ".png", else JPEG) to
     * external-storage/folder/name and returns its path. Its 8x8 pattern of color and its inverse
     * follows color: the same color gives similar photos, different colors photos that are not.
     */
    public static String create(String folder, String name, int color, int size) {
        File file = new File(new File(Environment.getExternalStorageDirectory(), folder), name);
        file.getParentFile().mkdirs();
        // Seeded with the color, so equal colors give the same 64-cell pattern.
        Random cells = new Random(color);
        boolean[] on = new boolean[64];
        for (int i = 0; i < 64; i++) {
            on[i] = cells.nextBoolean();
        }
        BufferedImage img = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < size; x++) {
            for (int y = 0; y < size; y++) {
                // Cell index is row y*8/size and column x*8/size. With size 64, pixel (10,20) is
                // row 2, column 1, so on[17]. ~color inverts every channel.
                img.setRGB(x, y, on[y * 8 / size * 8 + x * 8 / size] ? color : ~color);
            }
        }
        try {
            // JPEG is lossy, so same-color JPEGs are similar but not byte-identical.
            ImageIO.write(img, name.endsWith(".png") ? "png" : "jpg", file);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        return file.getAbsolutePath();
    }
}
