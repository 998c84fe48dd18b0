/*
 * Text size in sp, color resource id and padding in pixels for TextPopup labels. GRAY and WHITE
 * differ only in color, and the padding comes from 10 dip.
 */
package com.syvizo.clean.widget.popup;

import com.syvizo.clean.R;
import com.syvizo.clean.core.Dimens;

public enum LabelStyle {
    GRAY(14, R.color.content_text_color_gray, Dimens.dip.toPx(10.0F)),
    WHITE(14, R.color.content_text_color_white, Dimens.dip.toPx(10.0F));

    int textSize;
    int textColor;
    int padding;

    LabelStyle(int textSize, int textColor, int padding) {
        this.textSize = textSize;
        this.textColor = textColor;
        this.padding = padding;
    }
}
