/*
 * Pairs a corner icon drawable with a background drawable, and BasePopup applies both when a popup
 * is built.
 */
package com.syvizo.clean.widget.popup;

import com.syvizo.clean.R;

public enum Theme {

    WHITE(R.drawable.popup_white_left_top, R.drawable.popup_white_bg),
    BLUE(R.drawable.popup_blue_left_top, R.drawable.popup_blue_bg);

    protected int iconRes;
    protected int backgroundRes;

    private Theme(int iconRes, int backgroundRes) {
        this.iconRes = iconRes;
        this.backgroundRes = backgroundRes;
    }
}
