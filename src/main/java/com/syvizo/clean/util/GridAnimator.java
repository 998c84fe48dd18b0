/*
 * Staggers item animations in a grid of three columns so that they start later the farther an item
 * lies from the top-left corner. Binding position 0 opens a 500 ms window, and only views bound
 * inside it animate. The delay grows by 100 ms per row and per column, and the sectioned variant
 * also counts the header rows reported by the sticky-header adapter.
 */
package com.syvizo.clean.util;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.tonicartos.widget.stickygridheaders.StickyGridHeadersBaseAdapter;

/**
 * Animates GridView items
 */
public class GridAnimator {

    /**
     * Set only when position 0 is bound; until then it is 0, so the elapsed time is huge and
     * nothing animates.
     */
    private long windowStart = 0;

    private Context context;
    private int animStyle;

    public GridAnimator(Context context, int animStyle) {
        this.context = context;
        this.animStyle = animStyle;
    }

    private Animation getAnimationForIndex(int index) {
        int row = index / 3;
        int col = index % 3;
        return getAnimationForPosition(row, col);
    }

    private Animation getAnimationForPosition(int row, int col) {
        return createAnimation(row, col, 100);
    }

    private Animation createAnimation(int row, int col, int del) {
        Animation animation = AnimationUtils.loadAnimation(context, animStyle);
        // E.g. index 7 sits at row 2, column 1, which gives (2 + 1) * 100 + 100 = 400 ms.
        int delay = (row + col) * del + 100;
        animation.setStartOffset(delay);
        return animation;
    }

    private Animation getAnimationForSection(int index, StickyGridHeadersBaseAdapter sa) {
        if (sa.getNumHeaders() == 0)
            return getAnimationForPosition(0, 0);
        int sectionIndex = 0;
        int itemIndex = index;
        int rowStart = -1;
        // each section takes one header row plus its item rows
        for (int cnt = sa.getCountForHeader(0); itemIndex >= cnt; cnt = sa.getCountForHeader(sectionIndex)) {
            // This adds the section's item rows (cnt/3 rounded up) plus its header row.
            rowStart += (cnt + 2) / 3 + 1;
            itemIndex -= cnt;
            sectionIndex++;
        }
        // E.g. with 4 items in the first section and at least 2 in the second, index 5 goes
        // through the loop once: rowStart = -1 + 2 + 1 = 2 and itemIndex = 1, so row = 3, col = 1,
        // and the delay is 500 ms.
        int row = rowStart + (itemIndex / 3 + 1);
        int col = itemIndex % 3;
        return getAnimationForPosition(row, col);
    }

    public void startAnimation(View convertView, int position) {
        if (position == 0)
            windowStart = System.currentTimeMillis();

        long diff = System.currentTimeMillis() - windowStart;

        // First 0.5 sec
        if (500 > diff) {
            convertView.startAnimation(getAnimationForIndex(position));
        }
    }

    public void startSectionAnimation(View convertView, int position, StickyGridHeadersBaseAdapter sa) {
        if (position == 0)
            windowStart = System.currentTimeMillis();

        long diff = System.currentTimeMillis() - windowStart;

        // First 0.5 sec
        if (500 > diff) {
            convertView.startAnimation(getAnimationForSection(position, sa));
        }
    }

}
