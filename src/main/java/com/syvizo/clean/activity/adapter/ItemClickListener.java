/*
 * Checkbox handler that PhotoGridAdapter creates on every getView call, capturing that bind's
 * position, cell and item. A click toggles the position in checkedItems, storing the item's path
 * when selecting, and sets the cell's box. It then tells the adapter's ToggleListener whether the
 * selected count equals initialCount.
 */
package com.syvizo.clean.activity.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import com.syvizo.clean.dao.PhotoItem;

class ItemClickListener implements OnClickListener {
    final PhotoGridAdapter adapter;
    final int position;
    final View convertView;
    final PhotoItem item;

    ItemClickListener(PhotoGridAdapter adapter, int position, View convertView, PhotoItem item) {
        this.adapter = adapter;
        this.position = position;
        this.convertView = convertView;
        this.item = item;
    }

    public void onClick(View view) {
        // The toggle is skipped when the list has shrunk to this bound position or below, e.g.
        // after clearSelection empties the items.
        if(this.adapter.getCount() > this.position) {
            if(this.adapter.checkedItems.containsKey(Integer.valueOf(this.position))) {
                this.adapter.checkedItems.remove(Integer.valueOf(this.position));
                ((ViewHolder)this.convertView.getTag()).checkBox.setChecked(false);
            } else {
                this.adapter.checkedItems.put(Integer.valueOf(this.position), this.item.getBucketPath());
                ((ViewHolder)this.convertView.getTag()).checkBox.setChecked(true);
            }
        }

        // Called even when the guard skips the toggle; compares against initialCount, not the
        // current item count.
        this.adapter.selectionListener.onResult(this.adapter.checkedItems.size() == this.adapter.initialCount);
    }
}
