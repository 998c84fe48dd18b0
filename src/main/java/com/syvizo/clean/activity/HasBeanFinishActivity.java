/*
 * Lists the visible photos of class 4 in a sticky-header grid, grouped by DateGroupAdapter. A
 * popup menu on the header bar either enters selection mode or offers an add-to-desktop dialog.
 * refreshViews maps photoList and the selectionMode flag onto which bars and buttons are visible;
 * an empty list always forces selection mode off. Back leaves selection mode before leaving the
 * screen. Tapping an item opens the gallery at that index.
 */
package com.syvizo.clean.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.syvizo.clean.R;
import com.syvizo.clean.activity.adapter.DateGroupAdapter;
import com.syvizo.clean.core.ActivityStack;
import com.syvizo.clean.core.AnalyticsReporter;
import com.syvizo.clean.core.Logger;
import com.syvizo.clean.util.StringListUtils;
import com.syvizo.clean.dao.PhotoDao;
import com.syvizo.clean.widget.ProgressView;
import com.syvizo.clean.widget.dialog.ConfirmDialog;
import com.syvizo.clean.widget.popup.ListPopup;
import com.syvizo.clean.widget.popup.OnItemSelectedListener;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 整理完成
 */
public class HasBeanFinishActivity extends ProgressActivity implements AdapterView.OnItemClickListener,
        OnItemSelectedListener {
    private List photoList;
    private TextView loadingText;
    private ProgressView progressView;
    private TextView bottomText;
    private View emptyView;

    DateGroupAdapter photoAdapter;
    private StickyGridHeadersGridView gridView;
    private View refreshButton, deleteButton, cancelButton;

    private View navBar;
    private TextView selectionCountText;

    private String[] menuItems = null;
    ListPopup morePopup;
    View headerBar;
    boolean selectionMode = false;

    private void initViews(){
        // Order matters: onItemSelected maps index 0 to selection mode and 1 to add-to-desktop.
        menuItems = new String[]{getString(R.string.select_photo_ok), getString(R.string.desktop_add)};
        progressView = (ProgressView) findViewById(R.id.progressView);
        loadingText = (TextView) findViewById(R.id.message_view);
        morePopup = new ListPopup(this, menuItems);
        morePopup.setListener(this);

        headerBar = findViewById(R.id.action_bar);
        deleteButton = findViewById(R.id.action_button);
        cancelButton = findViewById(R.id.btn_dismiss_zip);
        navBar = findViewById(R.id.main_nav_bot);
        selectionCountText = (TextView) findViewById(R.id.pager_title);
        bottomText = (TextView) findViewById(R.id.bottom_nav_text);
        emptyView = findViewById(R.id.empty_list);
        gridView = (StickyGridHeadersGridView) findViewById(R.id.photo_grid_view);

        // setChoiceMode on GridView needs Honeycomb or later, so older devices keep the default
        // mode.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
            gridView.setChoiceMode(GridView.CHOICE_MODE_SINGLE);
        }
        // A transparent selector keeps the grid from drawing a press highlight.
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridView.setAreHeadersSticky(false);
        photoList = PhotoDao.getVisibleByClazz(4);
        // The adapter receives the count text and delete button along with the list.
        photoAdapter = new DateGroupAdapter(this, photoList, selectionCountText, deleteButton);
        gridView.setAdapter(photoAdapter);
        gridView.setOnItemClickListener(this);
        gridView.setOnItemLongClickListener(new ItemLongClickListener(this));
        refreshButton = findViewById(R.id.btn_open);
        refreshButton.setOnClickListener(new RefreshListClickListener(this));
        headerBar.setOnClickListener(new MorePopupClickListener(this));
        deleteButton.setOnClickListener(new DeleteConfirmClickListener(this));
        cancelButton.setOnClickListener(new ResetClickListener(this));
        // btn_add_zip gets a NoOpClickListener here.
        findViewById(R.id.btn_add_zip).setOnClickListener(new NoOpClickListener(this));

    }

    @Override
    public void onItemSelected(int position, String menuLabel) {
        // Positions follow the menuItems order built in initViews. Any other position does
        // nothing.
        switch (position) {
            case 0:
                AnalyticsReporter.reportEntryClick(this, "选择图片");
                selectionMode = true;
                refreshViews();
                break;

            case 1:
                AnalyticsReporter.reportEntryClick(this, "添加至桌面");
                showAddDesktopDialog();
                break;
        }
    }

    @Override
    public void refreshList() {
        // The existing list instance is cleared and refilled rather than replaced. It is the same
        // object given to the adapter, and selection mode is dropped afterwards.
        photoList.clear();
        photoList.addAll(PhotoDao.getVisibleByClazz(4));
        selectionMode = false;
        refreshViews();
    }

    /**
     * When this is the only activity on ActivityStack, MainActivity is started before finishing so
     * the app still has a screen.
     */
    public void goBack(){
        Map<String,String> params = new HashMap<>();
        params.put("当前页面", getString(R.string.good_photo));
        AnalyticsReporter.recordEvent(appContext, "page_back", params);
        if (ActivityStack.getActivities().size() > 1) {
            finish();
        } else {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    /**
     * Reads the internal status_bar_height dimension by reflection. If any step throws, it falls
     * back to the top of the window's visible display frame.
     */
    final int getStatusBarHeight(){
        int statusBarHeight = 0;
        try {
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object o = clazz.newInstance();
            final int resId = (Integer) clazz.getField("status_bar_height").get(o);
            statusBarHeight = getResources().getDimensionPixelSize(resId);
        } catch (Exception e) {
            e.printStackTrace();
            Rect frame = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
            statusBarHeight = frame.top;
        }
        return statusBarHeight;
    }

    final void refreshViews(){
        // An empty list shows the empty view and forces selectionMode off, so the selection branch
        // below never runs with no photos.
        if (photoList.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.GONE);
            headerBar.setVisibility(View.GONE);
            selectionMode = false;
        } else {
            emptyView.setVisibility(View.GONE);
            gridView.setVisibility(View.VISIBLE);
            headerBar.setVisibility(View.VISIBLE);
        }

        // Selection mode hides the header, nav bar and refresh button and shows cancel plus the
        // count text. The delete button is not changed in this branch; it is hidden only when
        // selection mode ends.
        if (selectionMode) {
            photoAdapter.setSelectable(true);
            selectionCountText.setVisibility(View.VISIBLE);
            selectionCountText.setText(getString(R.string.select_photo_ok));
            cancelButton.setVisibility(View.VISIBLE);
            refreshButton.setVisibility(View.GONE);
            headerBar.setVisibility(View.GONE);
            navBar.setVisibility(View.GONE);
        } else {
            navBar.setVisibility(View.VISIBLE);
            headerBar.setVisibility(photoList.size() == 0 ? View.GONE : View.VISIBLE);
            photoAdapter.setSelectable(false);
            cancelButton.setVisibility(View.GONE);
            refreshButton.setVisibility(View.VISIBLE);
            selectionCountText.setVisibility(View.GONE);
            deleteButton.setVisibility(View.GONE);
        }
    }

    private void showAddDesktopDialog(){
        // The dialog closes neither on back nor on an outside touch, so only its two buttons
        // dismiss it. Both listeners receive the dialog so they can close it.
        final ConfirmDialog dialog = ConfirmDialog.obtain(this).setAnimationDuration(200).setBackDismissible(false)
                .setTitleText(getString(R.string.dialog_title_desktop_add))
                .setNegativeText(getString(R.string.cancel))
                .setPositiveText(getString(R.string.deletion_preview)).setDismissOnTouch(false);
        dialog.setPositiveListener(new DialogConfirmListener(this, dialog));
        dialog.setNegativeListener(new DialogCloseListener(this, dialog));
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zip);
        initViews();
        selectionMode = false;
        refreshViews();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        if (photoAdapter != null) {
            Map<String,String> params = new HashMap<>();
            params.put("查看入口", getString(R.string.good_photo));
            AnalyticsReporter.recordEvent(appContext, "see_preview", params);
            try {
                Logger.logMessage("查看预览图,position:" + position);
                Intent intent = new Intent(this, PhotoGalleryActivity.class);
                // The gallery is opened for class 4 at the tapped grid position, with request code
                // 9 and StringListUtils.join(null) as the selection extra.
                intent.putExtra("photo_dtype", 4);
                intent.putExtra("photo_index", position);
                intent.putExtra("photo_selected", StringListUtils.join(null));
                startActivityForResult(intent, 9);
                overridePendingTransition(R.anim.zoom_out_enter, R.anim.zoom_out_enter);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is always consumed. In selection mode it only returns to normal mode; otherwise
            // it runs goBack.
            if (selectionMode) {
                selectionMode = false;
                refreshViews();
            } else {
                goBack();
            }
            return true;
        }else{
            return super.onKeyDown(keyCode, event);
        }
    }

    public void sort(View view) {
        Map<String,String> params = new HashMap<>();
        params.put("入口", "筛选图片(喜欢照片)");
        AnalyticsReporter.recordEvent(appContext, "fun_entry_click", params);

        // goBack runs first, and the filter screen is started after it.
        goBack();
        startActivity(new Intent(this, FilterCoreActivity.class));
    }
}
