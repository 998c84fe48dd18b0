/*
 * Bubble popup holding one centred TextView whose color, size and padding come from a LabelStyle.
 * The text can be replaced later through setText.
 */
package com.syvizo.clean.widget.popup;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class TextPopup extends BasePopup {

    private TextView label;
    private String text;
    private final LabelStyle style;

    public TextPopup(Context context, String text, Theme theme, LabelStyle style) {
        super(context, theme);
        this.text = text;
        this.style = style;
        // Runs after BasePopup's constructor, so container and iconView already exist. This
        // private setup is separate from the base one.
        setup();
    }

    private void setup() {
        label = new TextView(context);
        label.setText(text);
        label.setTextColor(context.getResources().getColor(style.textColor));
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, style.textSize);
        label.setGravity(Gravity.CENTER);
        // The label is created here, so setText must only be called after construction.
        container.addView(label);
        container.setGravity(Gravity.CENTER);
        container.setPadding(style.padding, style.padding, style.padding, style.padding);
        ((RelativeLayout.LayoutParams) (iconView.getLayoutParams())).addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    }

    public void setText(String text) {
        label.setText(text);
    }
}
