package com.syvizo.clean.core;

import android.content.res.Resources;

import com.syvizo.clean.util.DimenUtils;

/**
 * Unit conversions as {@code Dimens.dip.toPx(value)}. Uses the system resources, so it also works
 * in static initialisers, before any context exists.
 */
public enum Dimens {
    dip;

    public int toPx(float value) {
        // The value is cast to int first, so 1.5 dip is converted as 1.
        return DimenUtils.dipToPx(Resources.getSystem(), (int) value);
    }
}
