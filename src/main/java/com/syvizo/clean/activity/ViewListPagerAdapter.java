/*
 * Pager adapter over a fixed list of prebuilt views. Each page is the view at its position: it is
 * added to the pager when instantiated, removed when destroyed, and returned as its own page key.
 */
package com.syvizo.clean.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

class ViewListPagerAdapter extends PagerAdapter{
	private ArrayList views;

    public ViewListPagerAdapter(ArrayList views) {  
        this.views = views;  
    }  
	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) views.get(position));
	}

	@Override
	public int getCount() {
		 return views.size();
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView((View) views.get(position), 0);
		return views.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Comparing by identity works because instantiateItem returns the page's view itself.
		return view == (object);
	}

}
