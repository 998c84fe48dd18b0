/*
 * Static log(tag, text) hook called by CleanImgActivity with kept-item text; its body takes no
 * action.
 */
package com.syvizo.clean.util;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class DebugLog {

    private static final SimpleDateFormat logTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss  ", Locale.CHINA);

    public static void log(String tag, String text) {
    }

}
