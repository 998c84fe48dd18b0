/*
 * Photo grid with checkboxes whose selection is a map from position to path. The constructor
 * counts the items into initialCount and, when selectDefault is true, checks every position.
 * getView binds each cell with a fresh ItemClickListener that toggles the map and reports through
 * the ToggleListener. toggleSelectAll, restoreSelection and clearSelection change the map in bulk,
 * and getCheckedPaths returns the selected paths. Scroll state controls thumbnail loading: loading
 * stops while the grid moves, and a refresh on idle loads the visible cells.
 */
package com.syvizo.clean.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.syvizo.clean.R;
import com.syvizo.clean.AppContext;
import com.syvizo.clean.core.GlideLoader;
import com.syvizo.clean.core.Logger;
import com.syvizo.clean.core.ToggleListener;
import static com.syvizo.clean.core.Dimens.dip;
import com.syvizo.clean.util.GridAnimator;
import com.syvizo.clean.dao.PhotoItem;
import com.rey.material.widget.CheckBox;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class PhotoGridAdapter extends BaseAdapter implements OnScrollListener {

    final Context context;
    /**
     * Receives true or false from ItemClickListener after each click, according to whether the
     * selected count equals initialCount.
     */
    final ToggleListener selectionListener;
    final int thumbWidth;
    final int thumbHeight;
    // position -> path of each selected item
    final ConcurrentMap checkedItems;
    final List items;
    // number of items the adapter was created with
    int initialCount;
    /**
     * True at start; onScrollStateChanged switches it on and off.
     */
    private boolean showImages;
    private GridAnimator gridAnimator;
    private final LayoutInflater  inflater;

    public PhotoGridAdapter(Context context, List items, boolean selectDefault, ToggleListener selection) {
        this.showImages = true;
        this.checkedItems = new ConcurrentHashMap();
        this.initialCount = 0;
        this.context = context;
        this.items = items;
        this.selectionListener = selection;
        this.initialCount = 0;
        this.gridAnimator = new GridAnimator(context, R.anim.scale_center_big);
        this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.thumbWidth = (AppContext.getScreenWidth() - dip.toPx(24.0F)) / 3;
        this.thumbHeight = this.thumbWidth;
        // A null or empty list skips the loop, leaving initialCount at 0 and nothing checked.
        if(items != null && items.size() > 0) {
            int index = 0;

            PhotoItem item;
            Iterator iter =  items.iterator();
            while(iter.hasNext()) {
                item = (PhotoItem)iter.next();
                if(selectDefault) {
                    // With selectDefault, every position maps to its path, e.g. three items give
                    // 0, 1 and 2 mapped to their own paths.
                    this.checkedItems.put(Integer.valueOf(index), item.getBucketPath());
                }

                ++initialCount;
                ++index;
            }
        }

    }

    /**
     * This is a linear scan that returns the first match, or -1 when absent; duplicate paths
     * resolve to the earliest position.
     */
    private int indexOfItem(String path) {
        int index = 0;

        PhotoItem item;
		for (Iterator iter =  items.iterator(); iter
				.hasNext();) {
			item = (PhotoItem) iter.next();
			if (path.equals(item.getBucketPath())) {
				return index;
			}

			++index;
		}


        return -1;
    }

    /**
     * The values come in the map's iteration order, which is not position order.
     */
    public ArrayList getCheckedPaths() {
        ArrayList paths = new ArrayList();
       Collection values = this.checkedItems.values();
        Iterator  iter = values.iterator();

        while(iter.hasNext()) {
            Object path = iter.next();
            paths.add(path);
        }

        return paths;
    }
 
    /**
     * When the count differs from initialCount, this selects all items and calls
     * onDefaultsRestored; otherwise it clears the map and calls onSelectionCleared. For example,
     * with initialCount 5, three selected become all five, while five selected become none.
     */
    public void toggleSelectAll(SelectionListener listener) {
        // Compares against initialCount, the construction-time size, so it no longer matches
        // items.size() after the list changes.
        if(this.getSelectedCount() != this.initialCount) {
            this.checkedItems.clear();
            int index = 0;

            PhotoItem item;
            Iterator iter = this.items.iterator();
            while(iter.hasNext()) {
                item = (PhotoItem)iter.next();
                this.checkedItems.put(Integer.valueOf(index), item.getBucketPath());
                ++index;
            }

            listener.onDefaultsRestored();
        } else {
            this.checkedItems.clear();
            listener.onSelectionCleared();
        }

        // The refresh makes every visible box redraw from the map.
        this.notifyDataSetChanged();
    }

    /**
     * Leaves the map holding exactly those given paths that exist in items. Entries whose path is
     * not in paths are dropped, then each missing path is added at its first position. For
     * example, with map 0 to a and 2 to c, paths c and d, and d at position 3, the result is 2 to
     * c and 3 to d. Null or empty paths clear everything. There is no refresh here, so the grid
     * shows the change only on its next redraw.
     */
    public synchronized void restoreSelection(List paths) {
        if(paths != null && paths.size() != 0) {
        	Iterator iter= this.checkedItems.entrySet().iterator();

            String path;
            while(iter.hasNext()) {
                Map.Entry entry = (Map.Entry) iter.next();
                if(!paths.contains(entry.getValue())) {
                    this.checkedItems.remove(entry.getKey());
                }
            }

            iter = paths.iterator();

            while(iter.hasNext()) {
                path = (String)iter.next();
                // containsValue scans every value, so this loop is quadratic in the selection
                // size.
                if(!this.checkedItems.containsValue(path)) {
                    int index = this.indexOfItem(path);
                    // Paths that are no longer in items are skipped.
                    if(index > -1) {
                        this.checkedItems.put(Integer.valueOf(index), path);
                    }
                }
            }
        } else {
            this.checkedItems.clear();
        }

    }

    /**
     * Empties both the items and the selection, though initialCount is left unchanged.
     */
    public void clearSelection() {
        // This also empties the caller's list, since items is that same list.
        this.items.clear();
        this.checkedItems.clear();
    }

    public int getSelectedCount() {
        return this.checkedItems.size();
    }

    public int getCount() {
        return this.items.size();
    }

    public Object getItem(int position) {
        return this.items.get(position);
    }

    /**
     * Ids are positions, so they shift whenever the list changes.
     */
    public long getItemId(int position) {
        return (long)position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null) {
            // With a null root, the cell layout's own root layout params are not applied.
            convertView = this.inflater.inflate(R.layout.item_photo_grid,null);
            ViewHolder holder = new ViewHolder();
            holder.thumb =  (ImageView)convertView.findViewById(R.id.grid_thumb);
            holder.thumb.setMaxHeight(this.thumbHeight);
            holder.thumb.setMaxWidth(this.thumbWidth);
            holder.checkBox =(CheckBox) convertView.findViewById(R.id.grid_check);
            convertView.setTag(holder);
            // The entrance animation runs only for freshly inflated cells.
            this.gridAnimator.startAnimation(convertView, position);
        }

        ViewHolder holder = (ViewHolder)convertView.getTag();
        PhotoItem item = (PhotoItem)this.items.get(position);
        // Checkboxes are always visible here, unlike in DateGroupAdapter.
        holder.checkBox.setVisibility(View.VISIBLE);
        holder.checkBox.setTag(Integer.valueOf(position));
        if(this.checkedItems.containsKey(Integer.valueOf(position))) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }

        // Each bind replaces the cell's listener with one fixed to the current position, so a
        // recycled cell never toggles its old position.
        holder.checkBox.setOnClickListener(new ItemClickListener(this, position, convertView, item));
        // The placeholder is set only on an empty image view; a recycled cell keeps its old image
        // until a load replaces it.
        if(holder.thumb.getDrawable() == null) {
            holder.thumb.setImageResource(R.drawable.photo_placeholder);
        }

        // thumbnails are only loaded while the list is not scrolling
        if(this.showImages) {
            GlideLoader.loadImage(this.context, item.getBucketPath(), holder.thumb, R.drawable.photo_placeholder);
        }

        return convertView;
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    /**
     * On idle, loading is switched back on and a refresh lets visible cells load their thumbnails;
     * touch scroll and fling switch it off. The refresh on idle happens each time scrolling stops.
     */
    public void onScrollStateChanged(AbsListView view, int state) {
        switch(state) {
            case SCROLL_STATE_IDLE:
                Logger.logMessage("onScrollStateChanged SCROLL_STATE_IDLE");
                this.showImages = true;
                this.notifyDataSetChanged();
                break;
            case SCROLL_STATE_TOUCH_SCROLL:
                this.showImages = false;
                break;
            case SCROLL_STATE_FLING:
                this.showImages = false;
        }

    }
}
