/*
 * Shows album categories as a two-column grid of coloured text tiles that slide down from above.
 * Loading fetches the albums from AlbumManager and at once builds one TextView per album. It also
 * adds an add-category tile while fewer than ten albums exist, and stores each tile's position,
 * background and view on its AlbumInfo. updateSituation moves the tiles in step with a scale
 * value, animateIn settles them into their slots, and reload clears the tiles and rebuilds them.
 */
package com.syvizo.clean.widget;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syvizo.clean.R;
import com.syvizo.clean.common.LogUtil;
import com.syvizo.clean.common.model.AlbumInfo;
import com.syvizo.clean.common.util.DensityUtil;
import com.syvizo.clean.manager.AlbumManager;

import java.util.List;

public class ClassifyLayout extends FrameLayout {

    /**
     * Albums in load order, plus the trailing add item when layoutItems appends one; each entry
     * also carries its tile's layout data and view.
     */
    private List<AlbumInfo> classifyBeans;

    /**
     * Ten tile backgrounds, chosen by an album's list index modulo 10.
     */
    private int[] itemBackgrounds = new int[]{R.drawable.classify_item_1, R.drawable.classify_item_2, R.drawable.classify_item_3, R.drawable.classify_item_4, R.drawable.classify_item_5, R.drawable.classify_item_6, R.drawable.classify_item_7, R.drawable.classify_item_8, R.drawable.classify_item_9, R.drawable.classify_item_10};

    public ClassifyLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        loadBeans();

    }

    public ClassifyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadBeans();

    }

    public ClassifyLayout(Context context) {
        super(context);
        loadBeans();

    }

    private void loadBeans() {
        // Replaces the list with the manager's albums and lays them out immediately, so each
        // constructor leaves the tiles already added.
        classifyBeans = AlbumManager.getInstance(getContext()).loadAlbums();
        layoutItems();
    }

    public  void reload() {
        removeAllViews(); // layoutItems adds the views anew
        loadBeans();
    }

    /**
     * Each view animates from its current offset into its slot at full scale; layoutItems must
     * have set bean.view first.
     */
    public void animateIn() {
        for (int i = 0; i < classifyBeans.size(); i++) {
            AlbumInfo bean = classifyBeans.get(i);
            ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(bean.view, PropertyValuesHolder
                    .ofFloat("translationY", 0), PropertyValuesHolder.ofFloat("scaleX", 1), PropertyValuesHolder
                    .ofFloat("scaleY", 1));
            animator.setInterpolator(new DecelerateInterpolator());
            animator.start();
        }
    }

    public void layoutItems() {

        // Each tile is half the screen width minus 10dp wide and 45dp high.
        int WidthPixels = getResources().getDisplayMetrics().widthPixels;
        int width = WidthPixels / 2 - DensityUtil.dp2px(10, getContext());
        int height = DensityUtil.dp2px(45, getContext());
        // append the "add category" item while there is room left
        if (classifyBeans.size() < 10) {
            AlbumInfo bean = new AlbumInfo();
            bean.isAddItem = true;
            classifyBeans.add(bean);
        }
        for (int i = 0; i < classifyBeans.size(); i++) {
            // Walks the list backwards, so the last entry (the add item when present) takes slot 0
            // at the top left; with four albums plus the add item, slot 1 holds album index 3 at
            // the top right.
            AlbumInfo bean = classifyBeans.get(classifyBeans.size() - 1 - i);
            // Even slots start 5dp from the left and odd slots at half the screen width plus 5dp;
            // each row sits the tile height minus 5dp below the previous one, so neighbouring rows
            // overlap by 5dp.
            bean.left = i % 2 * WidthPixels / 2 + DensityUtil.dp2px(5, getContext());
            bean.right = bean.left + width;
            bean.top = i / 2 * height - i / 2 * DensityUtil.dp2px(5, getContext());
            bean.bottom = bean.top + height;

            TextView view = new TextView(getContext());
            view.setGravity(Gravity.CENTER);

            // Slot 0 always gets the tenth background; the other slots use the album's list index
            // modulo 10, the same index used for AlbumInfo.BACKGROUNDS below.
            if (i == 0) {
                view.setBackgroundResource(itemBackgrounds[9]);
            } else {
                view.setBackgroundResource(itemBackgrounds[(classifyBeans.size() - 1 - i) % 10]);
            }

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
            layoutParams.leftMargin = bean.left;
            layoutParams.topMargin = bean.top;
            view.setLayoutParams(layoutParams);

            if (bean.isAddItem) {
                view.setText(R.string.add_category);
            } else {
                view.setText(bean.title);
            }

            if (i == 0) {
                bean.background = AlbumInfo.BACKGROUNDS[9];
            } else {
                bean.background = AlbumInfo.BACKGROUNDS[(classifyBeans.size() - 1 - i) % 10];
            }

            addView(view);
            bean.view = view;
            // Each tile starts shifted up by its own bottom edge, just above the layout, until
            // updateSituation or animateIn moves it down.
            view.setTranslationY(-bean.bottom);
        }


    }

    public List<AlbumInfo> getClassifyBeans() {
        return classifyBeans;
    }

    /**
     * Sets translationY to bottom × (scale − 1): scale 0 keeps a tile hidden above and scale 1
     * puts it in its slot; for a bottom of 100 pixels, scale 0.5 gives −50.
     */
    public void updateSituation(float scale) {
        for (int i = 0; i < classifyBeans.size(); i++) {
            AlbumInfo bean = classifyBeans.get(i);
            int ty = (int) (bean.bottom * (-1 + scale));
            LogUtil.i("---ty---"+ty);
            bean.view.setTranslationY(ty);
        }
    }


}
