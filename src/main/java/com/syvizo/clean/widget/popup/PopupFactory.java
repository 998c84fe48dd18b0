/*
 * Builds the tip popup opened from FilterPopup's help button. It holds two checkbox rows: one
 * checked with the default-show text and one unchecked with the default-hide text. Both use white
 * content text on the blue theme.
 */
package com.syvizo.clean.widget.popup;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.syvizo.clean.R;
import com.rey.material.widget.CheckBox;

public class PopupFactory {

    public static ViewGroupPopup createPopup(Context context) {
        View[] views = new View[] {LayoutInflater.from(context).inflate(R.layout.view_check_box, null),
                LayoutInflater.from(context).inflate(R.layout.view_check_box, null)};

        CheckBox checkBox = (CheckBox) (views[0].findViewById(R.id.default_cb));
        // The first row shows the checked state and the second row the unchecked state.
        checkBox.setCheckedImmediately(true);
        checkBox = (CheckBox) (views[1].findViewById(R.id.default_cb));
        checkBox.setCheckedImmediately(false);
        // The same default_cb view is cast to TextView to style its label, so this relies on the
        // checkbox also being a TextView.
        TextView labelView = (TextView) (views[0].findViewById(R.id.default_cb));
        labelView.setTextColor(context.getResources().getColor(ContentStyle.WHITE.textColor));
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, ContentStyle.WHITE.textSize);
        labelView.setText(context.getString(R.string.popup_default_show));
        labelView = (TextView) (views[1].findViewById(R.id.default_cb));
        labelView.setTextColor(context.getResources().getColor(ContentStyle.WHITE.textColor));
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, ContentStyle.WHITE.textSize);
        labelView.setText(context.getString(R.string.popup_default_hide));
        // The two rows are added to the popup in array order, show first and hide second.
        return createPopupWith(context, views, Theme.BLUE, ContentStyle.WHITE, 0);
    }

    /**
     * Wraps the given views in a ViewGroupPopup with the given theme and content style.
     */
    public static ViewGroupPopup createPopupWith(Context context, View[] views, Theme theme, ContentStyle contentStyle, int defaultRadius) {
        return new ViewGroupPopup(context, views, theme, contentStyle);
    }
}
