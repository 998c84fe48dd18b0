/*
 * Shows the classify list as a vertical RecyclerView whose rows can be reordered by drag, and,
 * when started with the action "action_move_to", also acts as a picker that moves the photo ids
 * given in "ext_selected_photos" into the classify the user picks. handleIntent runs from both
 * onCreate and onNewIntent: it sets isMoveMode, fills a move bar with up to four thumbnails and a
 * count label, then copies the flag into the adapter. onResume reloads the adapter data every time
 * the screen comes back. updateMoveClassify performs the move through PhotoDao, returns RESULT_OK
 * and finishes, while back in move mode returns RESULT_CANCELED.
 */
package com.syvizo.clean.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.syvizo.clean.R;
import com.syvizo.clean.activity.adapter.DragStartListener;
import com.syvizo.clean.activity.adapter.ItemTouchCallback;
import com.syvizo.clean.activity.adapter.ClassifyAdapter;
import com.syvizo.clean.core.GlideLoader;
import com.syvizo.clean.core.Logger;
import com.syvizo.clean.dao.PhotoDao;
import com.syvizo.clean.view.CActionBar;

import java.util.ArrayList;
import java.util.List;

import static com.syvizo.clean.core.Dimens.dip;

public class ClassifyActivity extends FragmentActivity implements View.OnClickListener, DragStartListener {
    Context context;
    private CActionBar actionBar;
    private RecyclerView recyclerView;
    ClassifyAdapter adapter;
    private ItemTouchHelper touchHelper;
    private LinearLayout moveLayout;
    private List pendingItems = new ArrayList();
    private boolean isMoveMode = false;
    /**
     * Holds the Integer photo ids taken from the launching intent; updateMoveClassify hands this
     * same list to PhotoDao.moveToClassify.
     */
    List selectedPhotos = new ArrayList();

    @Override
    public void onBackPressed() {
        // The result is set only in move mode, so outside that mode the caller receives whatever
        // result was set earlier, or none.
        if (isMoveMode) {
            setResult(Activity.RESULT_CANCELED);
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classify);
        context = this;
        actionBar = (CActionBar) findViewById(R.id.actionbar);
        actionBar.setup(R.drawable.back, null, new BackClickListener(this),
                getString(R.string.album_category), 0, null, null);
        recyclerView = (RecyclerView) findViewById(R.id.recycleView);
        adapter = new ClassifyAdapter(this);
        adapter.setDragStartListener(this);
        recyclerView.setAdapter(adapter);

        recyclerView.setLayoutManager(new LinearLayoutManager(this)); // 纵向 布局
        ItemTouchCallback callback = new ItemTouchCallback( adapter); // 创建Callback
        // The helper runs on the adapter-backed callback; onStartDrag depends on touchHelper being
        // set here before any row can begin a drag.
        touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(recyclerView);

        recyclerView.addOnScrollListener(new ScrollListener(this));
        moveLayout = (LinearLayout) findViewById(R.id.ll_move_photos);
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    /**
     * Runs on both onCreate and onNewIntent. selectedPhotos and the move bar are cleared first so
     * a second intent does not append to the previous selection.
     */
    private void handleIntent(Intent intent) {
        selectedPhotos.clear();
        // createThumbnail appends its views to moveLayout, so clearing it here keeps a second
        // intent from stacking new thumbnails after the old ones.
        moveLayout.removeAllViews();
        String action = intent.getAction();
        if ("action_move_to".equals(action)) {
            isMoveMode = true;
            ((View) moveLayout.getParent()).setVisibility(View.VISIBLE);
            selectedPhotos.addAll(intent.getIntegerArrayListExtra("ext_selected_photos"));

            // One thumbnail is made for each of the first four ids, in order; for example, six ids
            // give four thumbnails, and the label below tells the full count.
            if (selectedPhotos.size() > 0) {
                String path = "file://" + PhotoDao.getPhoto((Integer) selectedPhotos.get(0)).getBucketPath();
                Logger.logMessage("===path===" + path);
                GlideLoader.loadImageScaled(context, path, ScaleType.CENTER_CROP, createThumbnail());
            }

            if (selectedPhotos.size() > 1) {
                String path = "file://" + PhotoDao.getPhoto((Integer) selectedPhotos.get(1)).getBucketPath();
                Logger.logMessage("===path===" + path);
                GlideLoader.loadImageScaled(context, path, ScaleType.CENTER_CROP, createThumbnail());
            }
            if (selectedPhotos.size() > 2) {
                String path = "file://" + PhotoDao.getPhoto((Integer) selectedPhotos.get(2)).getBucketPath();
                Logger.logMessage("===path===" + path);
                GlideLoader.loadImageScaled(context, path, ScaleType.CENTER_CROP, createThumbnail());
            }
            if (selectedPhotos.size() > 3) {
                String path = "file://" + PhotoDao.getPhoto((Integer) selectedPhotos.get(3)).getBucketPath();
                Logger.logMessage("===path===" + path);
                GlideLoader.loadImageScaled(context, path, ScaleType.CENTER_CROP, createThumbnail());
            }

            TextView tv = new TextView(context);
            // With more than four ids the label starts with "..." to show that some were left out;
            // for example, 7 ids give four thumbnails and "...7 " plus the photos string, while 3
            // ids give "3 " plus that string.
            if (selectedPhotos.size() > 4) {
                tv.setText("..." + selectedPhotos.size() + " " + getString(R.string.photos));
            } else {
                tv.setText(selectedPhotos.size() + " " + getString(R.string.photos));
            }
            tv.setTextColor(getResources().getColor(R.color.white_text));
            LinearLayout.LayoutParams params = new LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
            tv.setLayoutParams(params);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            moveLayout.addView(tv);
        } else {
            isMoveMode = false;
            ((View) moveLayout.getParent()).setVisibility(View.GONE);
        }
        // Set after both branches, so the adapter always matches the mode chosen for the latest
        // intent.
        adapter.isMoveMode = isMoveMode;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The data is reloaded on each resume, not just once in onCreate, so edits made on other
        // screens appear when the user returns.
        adapter.loadData();
        adapter.refreshList();
    }

    private ImageView createThumbnail() {
        // Each thumbnail is a 62dp square with 4dp padding on every side, converted to pixels for
        // the current density, and it is appended to moveLayout as a side effect.
        int thumbnailSize = dip.toPx(62);
        int padding = dip.toPx(4);
        LayoutParams params = new LayoutParams(thumbnailSize, thumbnailSize);
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(params);
        imageView.setPadding(padding, padding, padding, padding);
        moveLayout.addView(imageView);
        return imageView;
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        touchHelper.startDrag(viewHolder);
    }

    /**
     * Moves every id in selectedPhotos to classifyId, then reports RESULT_OK so the caller can
     * tell the move happened, as opposed to the cancelled result set on back.
     */
    public void updateMoveClassify(int classifyId) {
        PhotoDao.moveToClassify(selectedPhotos, classifyId);
        setResult(Activity.RESULT_OK);
        finish();
    }
}
