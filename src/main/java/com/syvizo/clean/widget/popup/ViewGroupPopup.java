/*
 * Bubble popup that stacks views supplied by the caller inside the themed container, centred and
 * padded by a ContentStyle.
 */
package com.syvizo.clean.widget.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

public class ViewGroupPopup extends BasePopup {

    private View[] views;
    private final ContentStyle contentStyle;

    public ViewGroupPopup(Context context, View[] views, Theme theme, ContentStyle contentStyle) {
        super(context, theme);
        this.views = views;
        this.contentStyle = contentStyle;
        // Runs after the base constructor, so container already exists.
        setup();
    }

    private void setup() {
        container.setGravity(Gravity.CENTER);
        container.setPadding(contentStyle.padding, contentStyle.padding, contentStyle.padding, contentStyle.padding);
        for (int i = 0; i < views.length; i++) {
            // Each view is added as given, so a view that already has a parent is rejected by
            // addView.
            container.addView(views[i]);
        }
    }
}
