/*
 * Renders a view to a bitmap through its drawing cache and saves it with GuideActivity.saveBitmap.
 * It then reports to the callback either the path or, if the save failed, an empty string.
 */
package com.syvizo.clean.activity;

import android.graphics.Bitmap;
import android.view.View;

class ViewCaptureTask implements Runnable {

    final View v;
    final String path;
    final PathCallback callback;
    final GuideActivity activity;

    ViewCaptureTask(GuideActivity activity, View v, String path, PathCallback callback) {
        this.activity = activity;
        this.v = v;
        this.path = path;
        this.callback = callback;
    }

    @Override
    public void run() {
        v.setDrawingCacheEnabled(true);
        Bitmap bitmap = v.getDrawingCache();
        boolean done = activity.saveBitmap(path, bitmap);
        // The bitmap belongs to the drawing cache, so it is used only before the cache is turned
        // off and destroyed here.
        v.setDrawingCacheEnabled(false);
        v.destroyDrawingCache();
        callback.onResult(done ? path : "");
    }

}
