/*
 * Reads orientation and pixel width from the application context's current resources, so each call
 * reflects the configuration in effect at that moment.
 */
package com.syvizo.clean.core;

import android.content.res.Configuration;

import com.syvizo.clean.AppContext;

public final class ScreenUtils {

    public static int getOrientation() {
        return AppContext.getContext().getResources().getConfiguration().orientation;
    }

    public static boolean isPortrait() {
        return Configuration.ORIENTATION_PORTRAIT == getOrientation();
    }

    public static int getScreenWidth() {
        return AppContext.getContext().getResources().getDisplayMetrics().widthPixels;
    }
}
