/*
 * Runs the photo filter screen: two PhotoViewBar strips and a PhotoViewContent area, with this
 * activity registered as the content's RemoveListener. The content's callbacks (onRemove,
 * onRemoved, onAdded, refreshList) drive the selected-count text, the path label, the background
 * drawable and the guide indicators. The selected-count TextView also holds the running count, so
 * onResume must fill it with a number from PhotoDao before any callback adjusts it. On first use,
 * onCreate launches the new-user guide once. onResume rebuilds the bars only when
 * AppFlags.photosChanged is set.
 */
package com.syvizo.clean.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.syvizo.clean.CleanApplication;
import com.syvizo.clean.R;
import com.syvizo.clean.core.AppFlags;
import com.syvizo.clean.core.PrefsProvider;
import com.syvizo.clean.model.FolderEntry;
import com.syvizo.clean.dao.PhotoDao;
import com.syvizo.clean.widget.PhotoViewBar;
import com.syvizo.clean.widget.PhotoViewContent;
import com.syvizo.clean.widget.RemoveListener;

import org.apache.commons.lang.StringUtils;

public class FilterCoreActivity extends ProgressActivity implements RemoveListener {

    PhotoViewBar leftPhotoBar;
    PhotoViewBar rightPhotoBar;
    PhotoViewContent photoContent;
    private TextView pathText;
    /**
     * Photo last reported by onRemove at a nonzero position; it is reset to null whenever the
     * content reports nothing left or no selection.
     */
    FolderEntry selectedPhoto;
    private TextView totalText = null;
    private TextView selectedCountText = null;

    private View backgroundView;
    boolean guideShown = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);
        SharedPreferences shp = PrefsProvider.getPrefs(this);
        // The "filterguideshowed" flag decides whether the guide activity is started below.
        guideShown = shp.getBoolean("filterguideshowed", false);
        // onResume rebuilds the bars only while AppFlags.photosChanged is true. Clearing it here stops
        // the first onResume from repeating the refresh done a few lines below.
        AppFlags.photosChanged = false;
        CleanApplication.getInstance().setFilterMode(true);
        backgroundView = findViewById(R.id.filter_bg);
        photoContent = (PhotoViewContent) findViewById(R.id.photo_content_container);
        photoContent.setRemoveListener(this);
        pathText = (TextView) findViewById(R.id.photo_path_text);
        leftPhotoBar = (PhotoViewBar) findViewById(R.id.photo_left_bar);
        rightPhotoBar = (PhotoViewBar) findViewById(R.id.photo_right_bar);
        leftPhotoBar.refreshAdapter();
        rightPhotoBar.refreshAdapter();
        totalText = (TextView) findViewById(R.id.photo_selected_count_text2);
        selectedCountText = (TextView) findViewById(R.id.photo_selected_count_text);
        findViewById(R.id.btn_open).setOnClickListener(new FilterCloseListener(this));

        // The flag is committed right after the guide is started, not when the guide ends, so
        // leaving the guide early still keeps it from showing again.
        if (!guideShown) {
            startActivity(new Intent(this, FilterNewUserGuideActivity.class));
            putBooleanPref(this, "filterguideshowed", true);
        }

        findViewById(R.id.btn_back).setOnClickListener(new FilterBackToMainListener(this));
        findViewById(R.id.actionbar_dirname_textview).setOnClickListener(new FilterClickListener(this));

    }

    /**
     * Guide mode shows both indicators, except that the left one stays hidden while the left bar's
     * adapter is empty.
     */
    private void updateVisibility(boolean isGuideMode) {
        View leftIndicator = findViewById(R.id.left_photo_indicator);
        leftIndicator.setVisibility(isGuideMode ? View.VISIBLE : View.GONE);
        if (leftPhotoBar.getAdapter().getCount() == 0) {
            leftIndicator.setVisibility(View.GONE);
        }
        findViewById(R.id.right_photo_indicator).setVisibility(isGuideMode ? View.VISIBLE : View.GONE);
        View folderTitle = findViewById(R.id.actionbar_dirname_textview);
        View backButton = findViewById(R.id.btn_back);
        // When the right bar has items, the folder title follows guide mode and the back button is
        // hidden. When it is missing, has no adapter or is empty, only the back button is shown.
        if (rightPhotoBar != null && rightPhotoBar.getAdapter() != null && rightPhotoBar.getAdapter().getCount() > 0) {
            folderTitle.setVisibility(isGuideMode ? View.VISIBLE : View.GONE);
            backButton.setVisibility(View.GONE);
        } else {
            folderTitle.setVisibility(View.GONE);
            backButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Parses the count currently shown, adds the offset and clamps at zero. For example, "3" with
     * -1 gives "2", while "0" with -1 stays "0". The text must already be a plain integer or
     * parseInt throws.
     */
    private void adjustSelectedCount(int offset) {
        int currentCount = Integer.parseInt(selectedCountText.getText().toString());
        int newCount = currentCount + offset;
        if (newCount < 0) {
            newCount = 0;
        }
        selectedCountText.setText(String.valueOf(newCount));
    }

    final String getPrimaryLabel() {
        return getString(R.string.filter_save);
    }

    final String getSecondaryLabel() {
        return getString(R.string.cancel);
    }

    /**
     * Rebuilds both bar adapters before reloading the content area.
     */
    private void resetBars() {
        leftPhotoBar.refreshAdapter();
        rightPhotoBar.refreshAdapter();
        photoContent.reload();
    }

    /**
     * The references are nulled after release so refreshList and onResume can test for null and
     * skip work after destruction.
     */
    private void releaseViews() {
        leftPhotoBar.release();
        rightPhotoBar.release();
        photoContent.destroy();
        photoContent = null;
        rightPhotoBar = null;
        leftPhotoBar = null;
    }

    /**
     * Synchronized with onAdded so the read-modify-write on the count text cannot
     * interleave. A count of zero means nothing is left: empty background, no path, no selection,
     * and guide indicators back on.
     */
    @Override
    public synchronized void onRemoved(int currentCount) {
        adjustSelectedCount(-1);
        if (View.VISIBLE != pathText.getVisibility()) {
            pathText.setVisibility(View.VISIBLE);
        }
        if (currentCount == 0) {
            backgroundView.setBackgroundResource(R.drawable.bg_filter_empty);
            pathText.setVisibility(View.GONE);
            selectedPhoto = null;
            updateVisibility(true);
        }
    }

    /**
     * commit() writes synchronously, so the flag is on disk before the caller continues.
     */
    void putBooleanPref(Context ctx, String prefName, boolean value) {
        SharedPreferences.Editor editor = PrefsProvider.getPrefs(ctx).edit();
        editor.putBoolean(prefName, value);
        editor.commit();
    }

    /**
     * Position 0, like a null photo or empty content, is treated as having no current photo.
     */
    @Override
    public void onRemove(FolderEntry photo, int position) {
        // Position 0, a null photo or empty content all count as "no selection".
        if (position == 0 || photo == null || photoContent.isEmpty()) {
            selectedPhoto = null;
            pathText.setVisibility(View.GONE);
            backgroundView.setBackgroundResource(R.drawable.bg_filter_empty);
            updateVisibility(true);
        } else {
            updateVisibility(false);
            backgroundView.setBackgroundResource(R.drawable.bg_filter_selected);
            // The label shows the photo name with each '-' turned into '.', so "a-b-c" is shown as
            // "a.b.c".
            pathText.setText(StringUtils.replace(photo.name, "-", "."));
            selectedPhoto = photo;
            if (View.VISIBLE != pathText.getVisibility()) {
                pathText.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Position 0 leaves the background unchanged; any later position switches it to the selected
     * drawable.
     */
    @Override
    public synchronized void onAdded(int position) {
        adjustSelectedCount(+1);
        updateVisibility(false);
        if (View.VISIBLE != pathText.getVisibility()) {
            pathText.setVisibility(View.VISIBLE);
        }
        if (position > 0) {
            backgroundView.setBackgroundResource(R.drawable.bg_filter_selected);
        }
    }

    @Override
    public void refreshList() {
        // The bar is null once releaseViews has run.
        if (rightPhotoBar != null) {
            rightPhotoBar.refreshAdapter();
        }
        updateVisibility(true);
    }

    @Override
    protected void onDestroy() {
        releaseViews();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The total is shown with a leading slash, and the selected count is reloaded from
        // PhotoDao class 0, which resets any adjustments made since the last resume.
        totalText.setText("/" + PhotoDao.countVisible());
        selectedCountText.setText("" + PhotoDao.countByClazz(0));
        if (AppFlags.photosChanged) {
            resetBars();
            if (photoContent != null) {
                photoContent.setRemoveListener(this);
            }
        }
    }

}
