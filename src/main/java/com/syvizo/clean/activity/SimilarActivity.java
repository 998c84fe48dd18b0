/*
 * Grid of similar-photo groups with non-sticky headers, selection, a select-all button and a size
 * status line. initViews builds the adapter and sets the empty state. Tapping an item opens
 * PhotoGalleryActivity with type 9 and the current selection, and its result for request code 9 is
 * copied back into the adapter. Selection changes reported through onResult refresh the status
 * line.
 */
package com.syvizo.clean.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvizo.clean.R;
import com.syvizo.clean.activity.adapter.StickyImageGridAdapter;
import com.syvizo.clean.core.AnalyticsReporter;
import com.syvizo.clean.core.Logger;
import com.syvizo.clean.core.ToggleListener;
import com.syvizo.clean.util.StringListUtils;
import com.syvizo.clean.dao.AlbumInfo;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;

import java.util.HashMap;
import java.util.Map;

public class SimilarActivity extends ProgressActivity implements AdapterView.OnItemClickListener, ToggleListener {

	private ImageView selectAllButton;
	View emptyView;
	private View contentView;
	private StickyGridHeadersGridView photoGrid;
	StickyImageGridAdapter photoAdapter;

    /**
     * Shows the grid, the select-all button and the content when there are items, otherwise only
     * the empty view. Callers pass either the item count or the selected count.
     */
    private void setEmptyState(boolean hasItems) {
        if (hasItems) {
            photoGrid.setVisibility(View.VISIBLE);
            selectAllButton.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            contentView.setVisibility(View.VISIBLE);
        } else {
            photoGrid.setVisibility(View.GONE);
            selectAllButton.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.GONE);
        }
    }
    
	private void initViews() {

    	contentView = findViewById(R.id.layout_similar_container);
	    View closeButton = findViewById(R.id.btn_back);
	    closeButton.setOnClickListener(new SimilarBackClickListener(this));

	    selectAllButton = (ImageView)findViewById(R.id.btn_similar_toggleselect);

	    bottomBar = findViewById(R.id.layout_similar_bottombar);
	    // sizeFormat, sizeText and bottomBar are inherited fields and must be set here before
	    // updateCounts first uses them.
	    sizeFormat = getResources().getString(R.string.size_status);
	    sizeText = (TextView)findViewById(R.id.txt_similar_size);
	    emptyView = findViewById(R.id.txt_similar_empty);

	    photoGrid = (StickyGridHeadersGridView)findViewById(R.id.grid_similar_photos);
		// Single choice mode is set only from Honeycomb on, so older versions skip it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			photoGrid.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
		}
        photoGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
		photoGrid.setAreHeadersSticky(false);
		photoGrid.setRecyclerListener(new ScrapRecyclerListener(this));
		
		selectAllButton.setOnClickListener(new SimilarSelectClickListener(this));

		bottomBar.setOnClickListener(new BackToMainClickListener(this));

		photoAdapter = new StickyImageGridAdapter(this, this);
		// The count is shown before the adapter is attached, using the adapter's initial
		// selection.
		updateCounts(photoAdapter.getSelectedCount());
		photoGrid.setAdapter(photoAdapter);
		photoGrid.setOnItemClickListener(this);

		// The first empty check uses the item count; refreshSelection later uses the selected
		// count instead.
		setEmptyState(photoAdapter.getCount() > 0);
		// The select-all button starts with its on background.
		setSelectAll(true);

	    contentView.setOnClickListener(new SimilarDeleteClickListener(this));
	}
	
	/**
	 * 刷新相似照片页
	 */
	private void refreshSelection() {
		// Reloads the adapter and counts what is selected; with zero selected, the grid is hidden
		// as if it were empty.
		int selectCount = photoAdapter.countSelectedAfterReload();
		updateCounts(selectCount);
		setEmptyState(selectCount > 0);
		photoAdapter.notifyDataSetChanged();
	}

	/**
	 * Asks the adapter to toggle select-all, with SimilarSelectionListener receiving the outcome;
	 * does nothing before the adapter exists.
	 */
	final void bindAdapterCallback() {
		if (this.photoAdapter != null) {
			this.photoAdapter.toggleSelectAll(new SimilarSelectionListener(this));
		}
	}
	
	/**
	 * 选中后更新状态
	 * 
	 * @param selectAll
	 */
	@Override
	public void onResult(boolean selectAll) {
		// The selectAll argument is unused; the count is read again from the adapter.
		updateCounts(photoAdapter.getSelectedCount());
	}

	@Override
	public void updateCounts(int count) {
        // Puts the selected count into sizeFormat; for example, 3 selected photos show the format
        // filled with 3.
        sizeText.setText(String.format(this.sizeFormat, count));
	}
	
	@Override
	void setSelectAll(boolean selection) {
		this.selectAllButton.setBackgroundResource(
				(selection ? R.drawable.login_btn_background_on : R.drawable.login_btn_background_off));
	}

	@Override
	public void refreshList() {
		refreshSelection();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 9 with data is handled; the result code is not checked, so the
		// gallery's custom result 9 gets through.
		if (requestCode == 9 && data != null) {
			if (photoAdapter != null) {
				// The gallery's joined selection replaces the adapter's selection, then the count
				// and the grid are redrawn.
				photoAdapter.restoreSelection(
						StringListUtils.split(data.getStringExtra("photo_selected")));
				updateCounts(photoAdapter.getSelectedCount());
				photoAdapter.notifyDataSetChanged();
			} else {
			    Logger.logWarnMessage("photoAdapter is null");
			}
		}
	}
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_similar);
        initViews();
        findViewById(R.id.similar_instructions).setVisibility(View.VISIBLE);
	}
	
	@Override
	protected void onDestroy() {
		// The grid reference is dropped and the selection cleared before the superclass teardown.
		this.photoGrid = null;
		if (photoAdapter != null) {
            photoAdapter.clearSelection();
		}
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
	    // Every tap is reported to analytics, even when the item at that position turns out to be
	    // null.
	    Map<String, String> values = new HashMap<String, String>();
        values.put("查看入口", "相似照片");
        AnalyticsReporter.recordEvent(this, "see_preview", values);
        
        try {
            Logger.logMessage("相似照片中查看预览图,position:" +position);
            // The grid position is passed unchanged as photo_index into the gallery's type-9 list.
            AlbumInfo anAlbum = (AlbumInfo)this.photoAdapter.getItem(position);
            if (anAlbum != null) {
    		    Intent intent = new Intent(this, PhotoGalleryActivity.class);
    		    intent.putExtra("photo_dtype", 9);
    			intent.putExtra("photo_index", position);
    			intent.putExtra("photo_selected", StringListUtils.join(photoAdapter.getSelectedPaths()));
    			// Request code 9 pairs with the check in onActivityResult; any exception while
    			// starting is printed and the tap ignored.
    			startActivityForResult(intent, 9);
    			overridePendingTransition(R.anim.scale_in,R.anim.scale_in);
            }
        } catch(Exception ex) {
            ex.printStackTrace();
        }
	}
}
