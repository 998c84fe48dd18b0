/*
 * Supplies PhotoItem thumbnails for a HorizontalListView, loading one category's photos from
 * PhotoDao.getPhotoSummaries when constructed. The list keeps insertion order but is shown
 * reversed: getView and getItemAt map position p to element count - p - 1, while getItem indexes
 * the list directly. addItem and removeItem are synchronized and match photos by getPid.
 */
package com.syvizo.clean.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.syvizo.clean.R;
import com.syvizo.clean.core.GlideLoader;
import com.syvizo.clean.core.Logger;
import com.syvizo.clean.dao.PhotoDao;
import com.syvizo.clean.dao.PhotoItem;
import com.syvizo.clean.widget.HorizontalListView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class HorizontalImageAdapter extends BaseAdapter {
	List items = null;

	LayoutInflater inflater = null;
	private Context context;
	private int categoryId;

	public HorizontalImageAdapter(Context context, int categoryId,
			HorizontalListView listView) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.categoryId = categoryId;
		this.listView = listView;
		loadItems();
	}

	/**
	 * Duplicates are detected by getPid alone, not by object identity.
	 */
	private boolean containsItem(PhotoItem item) {
		if (items == null || items.size() == 0)
			return false;
		for (Iterator iterator = items.iterator(); iterator.hasNext();) {
			PhotoItem photo = (PhotoItem) iterator.next();
			if (photo.getPid() == item.getPid())
				return true;
		}
		return false;
	}

	public int getCategoryId() {
		return categoryId;
	}

	/**
	 * Returns the new size; adding a photo whose getPid is already present leaves the list
	 * unchanged.
	 */
	public synchronized int addItem(PhotoItem item) {
		if (items == null)
			items = new ArrayList();
		// The adapter's categoryId is written into the item even when the item turns out to be a
		// duplicate and is not added.
		item.setBucketId(categoryId);
		if (!containsItem(item))
			items.add(item);
		else {
			Logger.logDebugMessage("!!isExisteData!!!!!!!!!!!!!!!!!!!!!!");
		}
		return items.size();
	}

	/**
	 * Reversed lookup: with 5 items, index 0 gives element 4. An out-of-range index such as 7
	 * gives 5 - 7 - 1 = -3, whose exception falls back to element 0. It returns null when the list
	 * is null, or empty and out of range.
	 */
	public PhotoItem getItemAt(int index) {
		PhotoItem item = null;

		try {
			if (items == null)
				return null;

			item = (PhotoItem) items.get(getCount() - index - 1);
		} catch (IndexOutOfBoundsException e) {
			if (items.size() > 0)
				return (PhotoItem) items.get(0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return item;
	}

	public int loadItems() {
		// Replaces the list wholesale, so items added earlier through addItem are dropped.
		items = PhotoDao.getPhotoSummaries(this.categoryId);
		return items.size();
	}

	/**
	 * Returns -1 when the item is null or no element shares its getPid, otherwise the remaining
	 * size.
	 */
	public synchronized int removeItem(PhotoItem item) {
		if (item == null)
			return -1;
		// Only the first element sharing the pid is removed.
		int index = -1;
		for (int i = 0; i < items.size(); i++) {
			PhotoItem photo = (PhotoItem) items.get(i);
			if (photo.getPid() == item.getPid()) {
				index = i;
				break;
			}
		}
		if (index < 0)
			return -1;
		// remove(int) returns the removed element, so null here means a null element was stored at
		// that index.
		if (items.remove(index) == null)
			return -1;

		return items.size();
	}

	public void clearItems() {
		if (items != null)
			items.clear();
	}

	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Unlike getItemAt and getView, this does not reverse the position.
		return items == null ? null : items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	private final HorizontalListView listView;

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		HorizontalViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.browser_image_item,
					null, false);
			holder = new HorizontalViewHolder();
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.browser_image_item_imageview);
			convertView.setTag(holder);
		} else {
			holder = (HorizontalViewHolder) convertView.getTag();
		}
		// items are shown newest first
		holder.item = (PhotoItem) items.get(getCount() - position - 1);

		GlideLoader.loadImage(context, holder.item.getBucketPath(), holder.imageView, R.drawable.border_image_default);
		return convertView;

	}
}
