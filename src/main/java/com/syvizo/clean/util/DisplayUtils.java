/*
 * Returns the display size in pixels as a two-element array, with width at index 0 and height at
 * index 1.
 */
package com.syvizo.clean.util;

import android.content.Context;
import android.util.DisplayMetrics;

public class DisplayUtils {

    public static final int[] getScreenSize(Context context) {

        int[] size = new int[2];

        DisplayMetrics dm = context.getResources().getDisplayMetrics();

        size[0] = dm.widthPixels;
        size[1] = dm.heightPixels;

        return size;
    }
}
