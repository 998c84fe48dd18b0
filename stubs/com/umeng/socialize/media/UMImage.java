// Stand-in for the Umeng social share SDK (com.umeng.socialize.media.UMImage): an image to share, from a file path or a drawable.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    /** The file path or url given, or null for a drawable. */
    public final String path;
    /** The drawable id given, or 0 for a path. */
    public final int resId;

    public UMImage(Context context, String path) {
        this.path = path;
        this.resId = 0;
    }

    public UMImage(Context context, int resId) {
        this.path = null;
        this.resId = resId;
    }
}
