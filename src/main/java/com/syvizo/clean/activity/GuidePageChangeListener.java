/*
 * Stores the pager's selected page in activity.currentPage and toggles the page indicator from
 * that value. Scroll and scroll-state callbacks are ignored.
 */
package com.syvizo.clean.activity;

import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;

public class GuidePageChangeListener implements OnPageChangeListener {

    final GuideActivity activity;

    public GuidePageChangeListener(GuideActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        activity.currentPage = position;
        // Visibility is set on every selection, so the indicator is hidden only on page index 3
        // and comes back when the user swipes away from it.
        if(activity.currentPage==3){
            activity.pageIndicator.setVisibility(View.GONE);
        }else{
            activity.pageIndicator.setVisibility(View.VISIBLE);
        }
    }

}
