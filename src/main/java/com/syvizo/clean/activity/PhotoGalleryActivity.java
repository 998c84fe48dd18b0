/*
 * Full-screen pager for browsing photos one at a time and toggling each one's selection. onCreate
 * reads the start index, list type and joined selected paths from the intent, and setupViews loads
 * the list from one of two sources. The check box follows the current page through onPageSelected.
 * On back, the adapter's selection is joined into the photo_selected extra and returned with
 * result code 9.
 */
package com.syvizo.clean.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.syvizo.clean.R;
import com.syvizo.clean.core.ClickThrottle;
import com.syvizo.clean.core.Logger;
import com.syvizo.clean.util.StringListUtils;
import com.syvizo.clean.dao.PhotoItem;
import com.jfeinstein.jazzyviewpager.JazzyViewPager;
import com.rey.material.widget.CheckBox;

import java.util.List;

public class PhotoGalleryActivity extends BasePageActivity implements ViewPager.OnPageChangeListener {

	private JazzyViewPager viewPager;
	CheckBox selectBox;
	private ImagePagerAdapter pagerAdapter;
	/**
	 * Raw list whose entries are PhotoItem objects; updateSelectBox casts the current one.
	 */
	List photos;
	/**
	 * Position of the page on screen; onPageSelected keeps it current.
	 */
	int index;

	private int photoType ;
	private final ClickThrottle clickThrottle = new ClickThrottle(100);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags
			(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		Bundle bundle = getIntent().getExtras();
		index = bundle.getInt("photo_index");
		photoType = bundle.getInt("photo_dtype");
		// The selection arrives as one joined string and is split here into a list of paths.
		selectedPhotos = StringListUtils.split(bundle.getString("photo_selected"));

		setupViews();
	}
	
	private void setupViews() {
		setContentView(R.layout.activity_image_gallery);
		
		viewPager = (JazzyViewPager) findViewById(R.id.gallery_viewpager);
		// ClassifyDetailActivity's preview sends its own list type as ext_type.
		photos = getIntent().hasExtra("ext_type")
				? ClassifyDetailActivity.loadPhotos(photoType, getIntent().getIntExtra("ext_classify_id", 0))
				: CleanImgActivity.loadItems(photoType);
		pagerAdapter = new ImagePagerAdapter(viewPager, this, photos, selectedPhotos);
		viewPager.setAdapter(pagerAdapter);
		// Keeps two pages on each side of the current one alive, with child clipping turned off.
		viewPager.setOffscreenPageLimit(2);
		viewPager.setClipChildren(false);
		viewPager.setCurrentItem(index);
		viewPager.setOnPageChangeListener(this);
		
		selectBox = (CheckBox)findViewById(R.id.gallery_select);
		// For type 4 the check box is hidden, which removes the way to toggle selection on this
		// screen.
		if (photoType == 4) {
		    selectBox.setVisibility(View.GONE);
		}
		// Must run after photos, index and selectedPhotos are set, because it reads all three.
		updateSelectBox();
		
		selectBox.setOnClickListener(new SelectionToggleClickListener(this));

		findViewById(R.id.btn_gallery_back).setOnClickListener(new GalleryCloseClickListener(this));
	}


	/**
	 * A down event the throttle reports as too soon is consumed here and never dispatched; other
	 * actions always pass through.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			if (clickThrottle.isTooSoon()) {
				return true;
			} 
		}
		return super.dispatchTouchEvent(ev);
	}

    /**
     * Checks the box when the current photo's bucket path is in the selected list; an index
     * outside the list throws.
     */
    public void updateSelectBox() {
    	selectBox.setChecked(selectedPhotos.contains(((PhotoItem)this.photos.get(index)).getBucketPath()));
    }
    /**
     * Selected bucket paths received from the caller; the same list is handed to the pager
     * adapter.
     */
    List selectedPhotos = null;

    @Override
	public void onBackPressed() {
		// The result is set before the superclass finishes the activity, so the caller receives
		// it.
		setResultAndReturn();
		super.onBackPressed();
	}
	
	/**
	 * Without an adapter no result is set, and the caller gets whatever result was set before.
	 */
	final void setResultAndReturn() {
		if (pagerAdapter != null) {
		    Logger.logVerboseMessage("PhotoGalleryActivity setResultAndReturn...");
			Intent intent = new Intent();
			intent.putExtra("photo_selected", StringListUtils.join(pagerAdapter.getSelectedItems()));
			// Code 9 matches the request code SimilarActivity checks in onActivityResult.
			setResult(9, intent);
		}
	}
	
	@Override
	protected void onDestroy() {
	    pagerAdapter.releaseImages();
	    viewPager.setAdapter(null);
	    viewPager.removeAllViews();
		super.onDestroy();
	}
	
	@Override
	public void onPageSelected(int position) {
		index = position;
		updateSelectBox();
	}
	
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}
	@Override
	public void onPageScrollStateChanged(int state) {
	}

}
