/*
 * Converts dp to pixels at the device density, truncating: 3 dp at density 1.5 gives 4.
 */
package com.syvizo.clean.util;

import android.content.res.Resources;
import android.util.TypedValue;

public final class DimenUtils {

    public static int dipToPx(Resources res, int dip) {

        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, res
                .getDisplayMetrics());
    }

}
