/*
 * Lets the user pick a background skin from a horizontal row of thumbnails built from the skin ids
 * that CleanApplication provides. Each thumbnail carries its index as a tag. A click shows only
 * that thumbnail's indicator, saves the index in CleanApplication and repaints the preview and
 * full backgrounds. A delayed runnable acts on the picker after layout, and onDestroy reports the
 * last chosen index to analytics.
 */
package com.syvizo.clean.activity;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.syvizo.clean.CleanApplication;
import com.syvizo.clean.R;
import com.syvizo.clean.core.AnalyticsReporter;

import java.util.HashMap;
import java.util.Map;

public class SkinActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout skinContainer;
    private int[] skinIds;
    /**
     * Indicator view of each thumbnail, at the same index as its resource in skinIds.
     */
    private View[] skinViews;
    HorizontalScrollView skinScrollView;
    private View previewBackground, fullBackground;
    int currentSkin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skin);
        initSkinPicker();
    }


    private void initSkinPicker() {
        findViewById(R.id.back).setOnClickListener(new LicenceCloseListener(this));
        skinContainer = (LinearLayout) findViewById(R.id.skin_container);
        skinIds = ((CleanApplication) getApplication()).getSkinIds();
        skinViews = new View[skinIds.length];
        currentSkin = ((CleanApplication) getApplication()).getCurrentSkin();
        for (int i = 0; i < skinIds.length; i++) {
            View tmp = LayoutInflater.from(this).inflate(R.layout.skin_item, null);
            ((ImageView) tmp.findViewById(R.id.item)).setImageResource(skinIds[i]);
            skinViews[i] = tmp.findViewById(R.id.indicator);
            // setTag with a key needs a resource id, so a string resource serves as the key;
            // onClick reads the index back with the same key.
            tmp.setTag(R.string.skin_index_tag, i);
            tmp.setOnClickListener(this);
            // Only the indicator of the skin already saved in the application is made visible
            // while the row is built.
            if (currentSkin == i) {
                skinViews[i].setVisibility(View.VISIBLE);
            }
            skinContainer.addView(tmp);
        }
        skinScrollView = (HorizontalScrollView) findViewById(R.id.skin_picker);
        previewBackground = findViewById(R.id.preview);
        fullBackground = findViewById(R.id.full_background);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int height = metrics.heightPixels;
        int width = metrics.widthPixels;
        // The full background is given the screen's pixel height, whatever its parent measures.
        fullBackground.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height));
        // The runnable gets the screen width and runs 500 ms later on the picker's message queue,
        // after the thumbnails have been added.
        skinScrollView.postDelayed(new SkinScrollRunnable(this, width), 500);
    }

    public void none(View view) {
    }

    @Override
    public void onClick(View v) {
        int index = (int) v.getTag(R.string.skin_index_tag);
        // Shows the clicked thumbnail's indicator, hides any other visible one and skips null
        // slots, so at most one indicator stays visible.
        for (int i = 0; i < skinViews.length; i++) {
            if (skinViews[i] == null) continue;
            if (i == index) {
                skinViews[i].setVisibility(View.VISIBLE);
            } else {
                if (skinViews[i].getVisibility() == View.VISIBLE) {
                    skinViews[i].setVisibility(View.GONE);
                }
            }
        }
        // The index is saved both locally, for the analytics event in onDestroy, and in the
        // application, where the skin layouts read their background.
        currentSkin = index;
        ((CleanApplication) getApplication()).setCurrentSkin(index);
        previewBackground.setBackgroundResource(skinIds[currentSkin]);
        fullBackground.setBackgroundResource(skinIds[currentSkin]);
    }

    @Override
    protected void onDestroy() {
        Map<String, String> map = new HashMap<>();
        // The event value joins the skin word with the index, so index 2 is sent as "皮肤2".
        map.put("皮肤更换", "皮肤" + currentSkin);
        AnalyticsReporter.recordEvent(this, "skin_check", map);
        super.onDestroy();
    }
}
