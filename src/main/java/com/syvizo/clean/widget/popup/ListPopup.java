/*
 * Wrap-content popup showing a vertical list of strings. Each row is inflated from view_list_item
 * and tagged with its index. A tap passes the index and text to the OnItemSelectedListener, if one
 * is set, and then closes the popup.
 */
package com.syvizo.clean.widget.popup;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.syvizo.clean.R;
import com.syvizo.clean.core.Dimens;
import com.rey.material.widget.TextView;

public class ListPopup extends PopupWindow implements View.OnClickListener {
    private Context context;
    private View contentView;
    private LinearLayout contentLayout = null;
    /**
     * Row texts, and the index stored in each row's tag points into this array.
     */
    private String[] items;
    private OnItemSelectedListener listener = null;

    public ListPopup(Context context, String[] items) {
        super(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        contentView = inflater.inflate(R.layout.view_list, null);
        contentLayout = (LinearLayout) (contentView.findViewById(R.id.contentLayout));

        setContentView(contentView);
        this.items = items;
        setup();
    }

    private void setup() {
        this.setClippingEnabled(false);
        this.setFocusable(true);

        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // Base unit for the width: nine of these paddings are added to the widest text.
        int padding = Dimens.dip.toPx(5.0F);

        // Size the popup to fit the widest item text
        TextView textView = new TextView(context);
        Paint paint = textView.getPaint();
        float maxWidth = 0;
        for (int i = 0; i < items.length; i++) {
            // Only the widest string matters, and an empty array leaves maxWidth at 0.
            if (paint.measureText(items[i]) > maxWidth) {
                maxWidth = paint.measureText(items[i]);
            }
        }
        // For example, at 2 px per dip and 80 px of text, the width is 10 * 9 + 80 = 170 px.
        this.setWidth(padding * 9 + (int) maxWidth);
        for (int i = 0; i < items.length; i++) {
            TextView item = (TextView) LayoutInflater.from(context).inflate(R.layout.view_list_item, null);
            item.setText(items[i]);
            item.setOnClickListener(this);
            // The array index is stored here and read back in onClick.
            item.setTag(i);
            contentLayout.addView(item);
        }
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Unboxes the Integer tag set in setup, which indexes items.
        int position = (Integer) v.getTag();
        if (this.listener != null) {
            this.listener.onItemSelected(position, items[position]);
        }
        // Closes even when no listener is set.
        dismiss();
    }
}
