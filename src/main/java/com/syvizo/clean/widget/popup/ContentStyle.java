/*
 * Text size in sp, color resource id and padding in pixels for popup content. Both constants
 * differ only in color, and the 10 dip padding is converted once when the enum loads.
 */
package com.syvizo.clean.widget.popup;

import com.syvizo.clean.R;
import com.syvizo.clean.core.Dimens;

public enum ContentStyle {
    GRAY(14, R.color.content_text_color_gray, Dimens.dip.toPx(10.0F)),
    WHITE(14, R.color.content_text_color_white, Dimens.dip.toPx(10.0F));

    public int textSize;
    public int textColor;
    public int padding;
    private ContentStyle(int textSize, int textColor, int padding) {
        this.textSize = textSize;
        this.textColor = textColor;
        this.padding = padding;
    }
}
