/*
 * Start-up hooks: initialize only records a one-time flag, and isAllowed returns true for every
 * context whether or not initialize ran.
 */
package com.syvizo.clean.core;

import android.content.Context;

public final class StartupGate {
    private static boolean initialized = false;

    public static void initialize(Context context) {
        if (!initialized) {
            initialized = true;
        }
    }

    public static boolean isAllowed(Context context) {
        return true;
    }
}
