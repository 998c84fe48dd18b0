/*
 * Base for small bubble popups: it inflates popup_base, finds an icon view and a content
 * container, and styles both from a Theme. Subclasses add their own views to container after this
 * constructor returns, because setup runs inside it.
 */
package com.syvizo.clean.widget.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.syvizo.clean.R;

public class BasePopup extends PopupWindow {
    protected Context context;
    protected View contentView;
    protected final Theme theme;
    protected ImageView iconView;
    protected LinearLayout container;

    public BasePopup(Context context, Theme theme) {
        super(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        contentView = inflater.inflate(R.layout.popup_base, null);

        setContentView(contentView);
        this.theme = theme;
        // Must follow the theme assignment, because setup reads theme.iconRes and
        // theme.backgroundRes.
        setup();
    }

    private void setup() {
        this.setClippingEnabled(false);
        this.setFocusable(true);

        // A fully transparent window background leaves only the themed container visible.
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
        iconView = (ImageView) (contentView.findViewById(R.id.popup_icon));
        container = (LinearLayout) (contentView.findViewById(R.id.popup_content));
        iconView.setImageResource(theme.iconRes);
        container.setBackgroundResource(theme.backgroundRes);
    }
}
