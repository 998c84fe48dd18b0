/*
 * Keeps the scaledDensity seen on first use as a base, then rewrites the display metrics'
 * scaledDensity to that base divided by the current fontScale. initScale runs at page creation and
 * updateScale on configuration changes. updateScale does nothing until initScale has captured a
 * positive base value.
 */
package com.syvizo.clean.activity;

import android.content.Context;
import android.content.res.Configuration;

public class FontScaleHelper {
    // scaledDensity & fontScale原始值
    private float baseDensity = 0F;
    // scaledDensity当前值
    private  float currentScale = 0F;


    /**
     * 获取字体缩放比率
     */
    public final float getFontScale() {
        return currentScale;
    }

    /**
     * 初始化字体缩放比率
     */
    void initScale(Context context) {
        // 在第一次屏幕时,缩放比率与原始缩放比率相同
        if (baseDensity == 0F) {
            baseDensity = context.getResources().getDisplayMetrics().scaledDensity;
        }

        if(baseDensity<=0f){
            return;
        }

        try {
            // 字体比例=原始字体缩放比率/当前字体缩放比率
            float scale =baseDensity / context.getResources().getConfiguration().fontScale;

            // A fontScale of 1 gives back the base value, which is stored without touching the
            // metrics; for example, a base of 3.0 with fontScale 1.5 instead gives 2.0, which is
            // written.
            if(baseDensity == scale){
                currentScale =baseDensity ;
                return;
            }
            if (scale != currentScale) {
                currentScale = scale;
                context.getResources().getDisplayMetrics().scaledDensity = currentScale;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }

    /**
     * 更新字体缩放比率
     */
    void updateScale(Context context, Configuration config) {
        if(baseDensity<=0f){
            return;
        }

        try {
            float scale =baseDensity / config.fontScale;

            // Writes only when the ratio changed, comparing with the last value either method
            // stored.
            if (scale != currentScale) {
                currentScale = scale;
                context.getResources().getDisplayMetrics().scaledDensity = currentScale;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }
}
