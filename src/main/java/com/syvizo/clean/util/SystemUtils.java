/*
 * Formats byte counts for display, and tells tablets from phones by the physical screen diagonal.
 */
package com.syvizo.clean.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.math.BigDecimal;

public class SystemUtils {

    public static String formatFileSize(long fileSize) {

        BigDecimal bytes = new BigDecimal(fileSize);
        // Both divisions round up to one decimal: 1,572,864 bytes gives 1.5MB, while exactly
        // 1,048,576 bytes is not above 1 and shows as 1024.0KB.
        BigDecimal mb = bytes.divide(new BigDecimal(1024 * 1024), 1, BigDecimal.ROUND_UP);
        float mbfloat = mb.floatValue();
        if (mbfloat > 1) {
            return mbfloat +"MB";
        }

        BigDecimal kb = bytes.divide(new BigDecimal(1024), 1, BigDecimal.ROUND_UP);
        float kbfloat = kb.floatValue();
        return  kbfloat +"KB";

    }

    public static boolean isTablet(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
        // Each side in inches is squared, and the diagonal is compared with 6 inches.
        double x = Math.pow((double) metrics.widthPixels / metrics.densityDpi, 2.0);
        double y = Math.pow((double) metrics.heightPixels / metrics.densityDpi, 2.0);
        // E.g. 1080 x 1920 pixels at 480 dpi is 2.25 by 4 inches, a diagonal of about 4.6 inches,
        // so the device is not a tablet.
        return Math.sqrt(x + y) > 6.0D;
    }
}
