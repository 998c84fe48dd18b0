/*
 * A side bar that wraps a HorizontalListView of images under a count badge and serves
 * PhotoRootView as both a drop destination and a release handler. Drag callbacks are passed on to
 * the list, while canDrag and acceptDrop also send messages 0 and 1 to a BarHandler.
 * onFinishInflate builds the adapter and wires the listeners; release() tears them down and leaves
 * listView null, so methods that use the list must not run afterward.
 */
package com.syvizo.clean.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvizo.clean.R;
import com.syvizo.clean.activity.adapter.HorizontalImageAdapter;
import com.syvizo.clean.core.LruMemoryCache;

public class PhotoViewBar extends RelativeLayout implements ReleaseListener,
        DragTarget {

    Handler handler = new BarHandler(this);

    HorizontalListView listView;
    HorizontalImageAdapter adapter;

    private TextView countText;
    private View clickView;

    ImageView iconView;

    /**
     * Read from the first BarStyle attribute with a default of 1 and passed to the adapter; it is
     * separate from the value given to setTouchDirect.
     */
    int direct = 1;

    public PhotoViewBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.BarStyle);
        direct = array.getInt(0, 1);
        array.recycle();
    }

    /**
     * A zero or negative count hides the badge, and its text is still reset to 0.
     */
    final void setBadgeCount(int count) {
        if (count <= 0) {
            countText.setVisibility(View.GONE);
            countText.setText("0");
        } else {
            countText.setVisibility(View.VISIBLE);
            countText.setText(String.valueOf(count));
        }
    }


    @Override
    public void onRelease(View draggedView, boolean moved) {
        listView.onRelease(draggedView, moved);
    }

    @Override
    public boolean canDrag() {

        handler.sendEmptyMessage(0);
        return false;
    }

    @Override
    public boolean computeDragBounds(View draggedView, Rect outRect) {
        return listView.computeDragBounds(draggedView, outRect);
    }

    @Override
    public boolean acceptDrop(ReleaseListener source, Object dragData) {
        handler.sendEmptyMessage(1);
        return listView.acceptDrop(source, dragData);
    }

    /**
     * Reloads the items and shows their count; the adapter is attached on the first call and only
     * notified of changes on later calls.
     */
    public void refreshAdapter() {
        setBadgeCount(adapter.loadItems());
        if (listView.getAdapter() == null) {
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    public void release() {
        // setPhotoChangeListener goes through listView, so it has to run before listView is set to
        // null; any failure during the teardown below is ignored.
        setPhotoChangeListener(null);
        if (adapter != null) {
            adapter.clearItems();
        }
        try {
            LruMemoryCache.unregisterRecycleListener(listView);
            listView.setAdapter(null);
            listView.setPhotoChangeListener(null);
            listView.removeAllViews();
            listView = null;
            removeAllViews();
        } catch (Exception e) {

        }
    }

    public Adapter getAdapter() {
        return adapter;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        listView = (HorizontalListView) findViewById(R.id.main_photo_bar_listview);

        // Needs both the direct value read in the constructor and the list found just above.
        adapter = new HorizontalImageAdapter(getContext(), direct, listView);

        countText = (TextView) findViewById(R.id.main_photo_bar_icon_text);

        setBadgeCount(0);

        clickView = findViewById(R.id.main_photo_bar_layout);

        iconView = (ImageView) findViewById(R.id.main_photo_bar_icon);

        clickView.setOnClickListener(new BarClickListener(this));

        listView.setPhotoChangeListener(new BarChangeListener(this));

    }

    public void setPhotoChangeListener(ItemChangeListener listener) {
        listView.setPhotoChangeListener(listener);
    }

    public void setTouchDirect(int direct) {
        listView.setTouchDirect(direct);
    }


}
