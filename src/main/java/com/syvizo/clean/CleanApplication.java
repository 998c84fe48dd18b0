package com.syvizo.clean;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.syvizo.clean.core.ActivityStack;
import com.syvizo.clean.core.BackgroundExecutor;
import com.syvizo.clean.core.LruMemoryCache;
import com.syvizo.clean.core.PrefsProvider;
import com.syvizo.clean.dao.PhotoDao;

/**
 * The application: holds the process-wide state the screens, services and receivers share (the
 * scan's stop flag, the storage state) and sets up AppContext and the image loader.
 */
public class CleanApplication extends Application {

    private static CleanApplication instance;

    /**
     * The field is volatile, so a write on one thread is seen by a reader on another without
     * locking. The other flags here have no such guarantee.
     */
    private volatile boolean stopRequested;
    private boolean scanned;
    private boolean filterMode;
    private boolean mediaMounted;
    private boolean usbConnected;
    /**
     * This is an index into SKIN_IDS. It must stay within 0 to 3 for getSkinBackground to return a
     * drawable.
     */
    private int currentSkin;

    /** The skins a user can pick in SkinActivity. */
    private static final int[] SKIN_IDS = {R.drawable.skin_1, R.drawable.skin_2, R.drawable.skin_3, R.drawable.skin_4};

    public static CleanApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // instance and AppContext are set first, so refreshSettings and everything after them can
        // find them.
        instance = this;
        AppContext.init(this);
        refreshSettings();
        // The memory cache gets an eighth of the heap limit. For example, a 268435456-byte limit
        // gives 33554432 bytes.
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this)
                .memoryCache(new LruMemoryCache((int) (Runtime.getRuntime().maxMemory() / 8))).build());
        // onCreate returns only after this call does, so it runs before the first screen is shown.
        PhotoDao.cleanExpired();
    }

    /**
     * Options for the image loader that show the given drawable while loading, for an empty uri and
     * on failure.
     */
    public DisplayImageOptions loadOptions(int drawableRes) {
        // The same drawable covers loading, an empty uri and failure. RGB_565 takes 2 bytes per
        // pixel and has no alpha.
        return new DisplayImageOptions.Builder().showImageOnLoading(drawableRes)
                .showImageForEmptyUri(drawableRes).showImageOnFail(drawableRes)
                .cacheInMemory(true).bitmapConfig(Bitmap.Config.RGB_565).build();
    }

    /**
     * Reads the settings kept outside the app again: the external storage state and the chosen
     * skin.
     */
    public void refreshSettings() {
        // Only MEDIA_MOUNTED counts, so a read-only mount is treated as not mounted.
        mediaMounted = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        currentSkin = PrefsProvider.getPrefs(this).getInt("current_skin", 0);
    }

    /**
     * The other version's home screen was created: its settings are read again, as the main
     * version's start does.
     */
    public void onHomeCreated() {
        refreshSettings();
    }

    /**
     * This returns the shared array itself, so a caller that writes into it changes the skins for
     * everyone.
     */
    public int[] getSkinIds() {
        return SKIN_IDS;
    }

    public int getCurrentSkin() {
        return currentSkin;
    }

    /** Chooses the skin at this index of getSkinIds and keeps the choice across starts. */
    public void setCurrentSkin(int index) {
        currentSkin = index;
        // The field is updated before the asynchronous apply, so getCurrentSkin sees the new index
        // at once.
        PrefsProvider.getPrefs(this).edit().putInt("current_skin", index).apply();
    }

    /** The drawable of the current skin, for the Skin*Layout widgets. */
    public int getSkinBackground() {
        return SKIN_IDS[currentSkin];
    }

    public boolean isStopRequested() {
        return stopRequested;
    }

    public void setStopRequested(boolean stopRequested) {
        this.stopRequested = stopRequested;
    }

    public void setScanned(boolean scanned) {
        this.scanned = scanned;
    }

    public void setFilterMode(boolean filterMode) {
        this.filterMode = filterMode;
    }

    public void setMediaMounted(boolean mediaMounted) {
        this.mediaMounted = mediaMounted;
    }

    public void setUsbConnected(boolean usbConnected) {
        this.usbConnected = usbConnected;
    }

    /**
     * Photos can be written only while the external storage is mounted and not shared over USB.
     */
    public boolean isExternalWritable() {
        // usbConnected starts false and changes only through setUsbConnected.
        return mediaMounted && !usbConnected;
    }

    public boolean canClean() {
        return isExternalWritable();
    }

    public boolean hasPermission() {
        return isExternalWritable();
    }

    /**
     * Closes every screen and stops the background work.
     */
    public void exit() {
        // Screens are finished before the executor shuts down.
        ActivityStack.finishAll();
        BackgroundExecutor.shutdown();
    }
}
