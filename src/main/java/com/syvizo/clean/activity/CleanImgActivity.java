/*
 * Lists photos of one kind in a grid so the user can select, preview, delete or restore them. The
 * kind comes from the "deleType" intent extra and decides the data query, the texts and which
 * controls show. onCreate reads the extras, initViews binds the views, and refreshData loads items
 * through loadItems, drops entries whose files are gone and binds a fresh PhotoGridAdapter.
 * Selection changes come back through onResult, and the preview gallery returns its selection
 * through onActivityResult under request code 9. AppFlags.photosChanged is cleared on creation and
 * set again when this screen reloads a list or finishes a restore.
 */
package com.syvizo.clean.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvizo.clean.R;
import com.syvizo.clean.activity.adapter.DateGroupAdapter;
import com.syvizo.clean.core.AnalyticsReporter;
import com.syvizo.clean.core.AppFlags;
import com.syvizo.clean.core.Logger;
import com.syvizo.clean.core.PrefsProvider;
import com.syvizo.clean.core.ToggleListener;
import com.syvizo.clean.util.DebugLog;
import com.syvizo.clean.dao.AlbumInfo;
import com.syvizo.clean.dao.PhotoDao;
import com.syvizo.clean.dao.PhotoItem;
import com.syvizo.clean.widget.LoadingDialog;
import com.rey.material.widget.CheckBox;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class CleanImgActivity extends ProgressActivity implements AdapterView.OnItemClickListener, ToggleListener {

    String pageTitle;
    com.syvizo.clean.activity.adapter.PhotoGridAdapter adapter;
    private GridView gridView;
    private boolean previewEnabled = true;
    /**
     * The list kind, set from the intent in onCreate and read by the loader, the text getters and
     * the visibility choices below.
     */
    int deleteType = 1;
    /**
     * The current list from loadItems, after missing files are removed; replaced on every
     * refreshData.
     */
    List items = null;
    LoadingDialog dialog = null;
    private View listContainer;
    private View emptyView;

    /**
     * Maps a list kind to its PhotoDao query and returns null for any kind other than 0, 1, 2, 3,
     * 4 and 9. Kind 0 queries getPhotoSummaries(2) and kind 2 queries getPhotoSummaries(1), so the
     * kind number and the argument differ.
     */
    public static final List loadItems(int type) {

        List list = null;
        if (type == 0) {
            list = PhotoDao.getPhotoSummaries(2);
        } else if (type == 1) {
            list = PhotoDao.getPhotosByType("screenshot");
        } else if (type == 2) {
            list = PhotoDao.getPhotoSummaries(1);
        } else if (type == 3) {
            list = PhotoDao.getTrashed();
        } else if (type == 9) {
            List<AlbumInfo> similarPairs = PhotoDao.getSimilarPairs();
            list = new ArrayList();

            for (AlbumInfo a : similarPairs) {
                // Each similar pair becomes a placeholder item holding the similar photo's id and its
                // path.
                PhotoItem photoItem = new PhotoItem(a.getCount());
                photoItem.setBucketPath(a.getPath());
                list.add(photoItem);
            }

        } else if (type == 4) {

            list = PhotoDao.getVisibleByClazz(4);
            DateGroupAdapter.orderByDay(list); // in the order the favourites grid shows them
        }
        return list;
    }

    /**
     * Walks the list from the end so that removing index i leaves the indices still to visit
     * unchanged; e.g. with three items where the last file is missing, index 2 is removed and
     * indices 1 and 0 are then checked as before.
     */
    private void removeMissingFiles(List items) {

        // Collects each kept item's toString, separated by "------", only for the debug log call
        // at the end.
        String keptText = "";
        List missingPaths = new ArrayList();
        for (int i = items.size() - 1; i >= 0; i--) {

            File f = new File(((PhotoItem) items.get(i)).getBucketPath());
            if (!f.exists()) {
                missingPaths.add(((PhotoItem) items.get(i)).getBucketPath());
                items.remove(i);
            } else {
                keptText += ((PhotoItem) items.get(i)).toString() + "------";
            }
        }

        // Database rows for files no longer on disk are removed along with the list entries:
        // deleteByPaths finds only trashed rows, so the other lists' rows go with removeStaleRecords.
        PhotoDao.deleteByPaths(missingPaths);
        if (deleteType != 3 && missingPaths.size() > 0) {
            PhotoDao.removeStaleRecords();
        }
        DebugLog.log("数据列表", keptText);
    }

    /**
     * Needs initViews to have run first, because updateEmptyView and bindAdapter use the view
     * fields it assigns. The counter starts at the full list size with select-all checked, except
     * for kind 2, where it starts at 0 unchecked; bindAdapter passes deleteType != 2 to the
     * adapter, the same split.
     */
    void refreshData(final int type) {
        items = loadItems(type);
        removeMissingFiles(items);
        updateEmptyView(items.size() > 0);
        bindAdapter();
        updateCounts(type == 2 ? 0 : items.size());
        setSelectAll(type == 2 ? false : true);
    }

    /**
     * visible is true when the list has items: the grid, list panel and select-all box then show,
     * otherwise the empty view does. Kind 3 also swaps the empty icon, kinds 1 and 2 only change
     * the empty title, and other kinds keep the layout's own text.
     */
    private void updateEmptyView(boolean visible) {
        if (visible) {
            gridView.setVisibility(View.VISIBLE);
            listContainer.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            selectAllBox.setVisibility(View.VISIBLE);
        } else {
            gridView.setVisibility(View.GONE);
            listContainer.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            selectAllBox.setVisibility(View.GONE);
            //回收站为空
            if (deleteType == 3) {
                ((TextView) findViewById(R.id.empty_title)).setText(R.string.empty_trash_warn);
                ((ImageView) findViewById(R.id.empty_icon)).setBackgroundResource(R.drawable.ic_state_ok);
            }
            //截屏为空
            else if (deleteType == 1) {
                ((TextView) findViewById(R.id.empty_title)).setText(R.string.clean_screenshots_empty);
            }
            //相似照片为空
            else if (deleteType == 2) {
                ((TextView) findViewById(R.id.empty_title)).setText(R.string.photo_clean_empty);
            }
        }
    }

    private boolean isScreenshotType() {
        return deleteType == 1;
    }

    private boolean isDuplicateType() {
        return deleteType == 2;
    }

    /**
     * The text getters branch on deleteType the same way: their own text for kind 2 and for kind
     * 3, and one shared text for every other kind.
     */
    final String getHintText() {
        return deleteType == 2 ?
                getString(R.string.tip_noti_similar_photo) :
                (deleteType == 3 ? getString(R.string.tip_noti_trash) : getString(R.string.tip_noti_pictures));
    }

    final String getButtonText() {
        return deleteType == 2 ?
                getString(R.string.tip_clean_plz) :
                deleteType == 3 ? getString(R.string.tip_clean_plz) : getString(R.string.tip_clean_plz);
    }

    final String getActionText() {

        return deleteType == 2 ? getString(R.string.moving_to_trash) :
                deleteType == 3 ? getString(R.string.message_restore_title) : getString(R.string.message_delete_title);
    }

    final String getSubtitleText() {

        return deleteType == 2 ? getString(R.string.tip_clean_plz) :
                deleteType == 3 ? getString(R.string.confirm_restore_msg) : getString(R.string.tip_clean_plz);
    }

    /**
     * Assigns every view field that refreshData later uses and chooses the count and size formats
     * for the counters declared in the superclass.
     */
    private void initViews() {

        ((TextView) findViewById(R.id.page_title)).setText(pageTitle);

        listContainer = findViewById(R.id.list_panel);
        sizeFormat = getResources().getString(R.string.clean_summary);
        sizeText = (TextView) findViewById(R.id.list_size_text);
        countText = (TextView) findViewById(R.id.selected_count);

        //相似照片
        if (deleteType == 2) {
            // For kind 2 the counter moves to the size_count view: selected_count is hidden and
            // countText is reassigned, so the styling and click binding below apply to the new
            // view.
            countText.setVisibility(View.GONE);
            countText = (TextView) findViewById(R.id.size_count);
            countFormat = getResources().getString(R.string.clean_count_group);
            sizeFormat = getResources().getString(R.string.clean_summary_group);

            countText.setBackgroundResource(R.drawable.round_pink);
            countText.setTextColor(getResources().getColor(R.color.btn_primary));
        } else if (deleteType == 3) {
            countFormat = getResources().getString(R.string.clean_count);
        } else {
            countFormat = getResources().getString(R.string.clean_count_group);
        }

        gridView = (GridView) findViewById(R.id.picture_list);
        emptyView = findViewById(R.id.empty);
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        findViewById(R.id.header_back).setOnClickListener(new CleanImgBackClickListener(this));
        // For kind 1 countText is still selected_count, so hiding it leaves the screenshot list
        // with no counter and no restore tap; every other kind gets the restore dialog on its
        // counter.
        if (isScreenshotType()) {
            countText.setVisibility(View.GONE);
        } else {
            countText.setVisibility(View.VISIBLE);
            countText.setOnClickListener(new RestoreDialogClickListener(this));
        }

        // Kind 2 hides the action container, so that list never binds the delete dialog listener.
        if (isDuplicateType()) {
            findViewById(R.id.action_container).setVisibility(View.GONE);
        } else {
            findViewById(R.id.action_container).setOnClickListener(new DeleteDialogClickListener(this));
        }

        // selectAllBox and bottomBar are declared in the superclass; updateEmptyView reads
        // selectAllBox, so this assignment has to come before the first refreshData.
        selectAllBox = (CheckBox) findViewById(R.id.select);
        bottomBar = findViewById(R.id.share_bar);
        selectAllBox.setOnClickListener(new SelectAllListener(this));
        bottomBar.setOnClickListener(new BackToMainListener(this));
    }

    /**
     * Asks the adapter to flip select-all and report back through SelectionCallback; does nothing
     * before the first bindAdapter.
     */
    final void updateSelection() {

        if (adapter != null) {
            this.adapter.toggleSelectAll(new SelectionCallback(this));
        }
    }

    /**
     * Builds a new adapter over the current items on each refresh, so any earlier selection is
     * replaced by the new adapter's starting state.
     */
    private void bindAdapter() {

        adapter = new com.syvizo.clean.activity.adapter.PhotoGridAdapter(this, items, deleteType != 2, this);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
        Logger.logVerboseMessage("bindAdapter");
    }

    @Override
    public void onResult(boolean isChecked) {

        updateCounts(adapter.getSelectedCount());
        setSelectAll(isChecked);
    }

    /**
     * Restored photos are sorting candidates again (class 0), so the filter screen rebuilds its
     * bars, and the media index is asked to pick the files up again.
     */
    final void onRestoreFinished() {
        scanMedia();
        AppFlags.photosChanged = true;
    }

    @Override
    public void refreshList() {
        // Kind 3 leaves photosChanged alone, since restores set it in onRestoreFinished; every
        // other kind sets it before reloading.
        if (deleteType != 3)
            AppFlags.photosChanged = true;
        refreshData(deleteType);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Request code 9 is the one onItemClick uses for the gallery. The gallery's selection
        // comes back as the comma-joined "photo_selected" extra, is split by StringListUtils and
        // applied to the adapter; a null intent leaves the selection as it was.
        if (requestCode == 9) {

            if (intent != null) {

                if (adapter != null) {
                    adapter.restoreSelection(com.syvizo.clean.util.StringListUtils.split(intent.getStringExtra("photo_selected")));
                    updateCounts(adapter.getSelectedCount());
                    adapter.notifyDataSetChanged();
                } else {
                    Logger.logWarnMessage("adapter is null");
                }
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.picture_list);

        PrefsProvider.getPrefs(this);
        // Cleared on entry; refreshList and onRestoreFinished set it again when this screen
        // changes photos.
        AppFlags.photosChanged = false;

        // A missing extra gives kind 0.
        deleteType = getIntent().getIntExtra("deleType", 0);
        pageTitle = getIntent().getStringExtra("title");

        // Kinds 4 and 9 have no default title here: without a title extra they reach the default
        // branch and the activity finishes.
        if (StringUtils.isBlank(pageTitle)) {
            switch (deleteType) {
                case 0:
                    pageTitle = getString(R.string.label_clean_photos_title);
                    break;
                case 3:
                    pageTitle = getString(R.string.try_restore);
                    // The header icon shows only when the title was defaulted for kind 1 or 3; a
                    // supplied title skips this.
                    findViewById(R.id.header_icon).setVisibility(View.VISIBLE);
                    break;
                case 2:
                    pageTitle = getString(R.string.label_clean_similar_title);
                    break;
                case 1:
                    pageTitle = getString(R.string.screenshots);
                    findViewById(R.id.header_icon).setVisibility(View.VISIBLE);
                    break;
                default:
                    finish();
                    break;
            }
        }

        initViews();
        refreshData(deleteType);
    }

    @Override
    protected void onDestroy() {

        // Detaches the grid and clears the adapter's selection before the superclass teardown.
        if (gridView != null) {
            gridView.setAdapter(null);
        }
        if (adapter != null) {
            adapter.clearSelection();
        }

        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {

        // The adapter check keeps taps that arrive before the first bind from opening the gallery.
        if (previewEnabled && adapter != null) {

            Map map = new HashMap();
            // The analytics event records which page the preview was opened from, using the page
            // title.
            map.put("查看入口", pageTitle);
            AnalyticsReporter.recordEvent(appContext, "see_preview", map);

            try {
                Logger.logMessage("查看预览图,position:" + position);
                Intent intent = new Intent(this, PhotoGalleryActivity.class);
                // The gallery gets the list kind, the tapped position and the checked paths joined
                // with trailing commas, e.g. paths a and b become "a,b,".
                intent.putExtra("photo_dtype", deleteType);
                intent.putExtra("photo_index", position);
                intent.putExtra("photo_selected", com.syvizo.clean.util.StringListUtils.join(adapter.getCheckedPaths()));
                startActivityForResult(intent, 9);
                //切换动画
                overridePendingTransition(R.anim.fade_in, R.anim.fade_in);
            } catch (Exception e) {
                // Any failure to start the gallery is printed, and the tap is otherwise ignored.
                e.printStackTrace();
            }
        }

    }
}
