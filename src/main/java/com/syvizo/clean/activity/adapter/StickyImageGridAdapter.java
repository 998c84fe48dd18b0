/*
 * Shows PhotoDao.getSimilarPairs results as a thumbnail grid under sticky headers, one header per
 * group of AlbumInfo items sharing name and id. reloadData builds the groups, marks each group's
 * largest file as its primary, and preselects every non-primary item as the default selection. The
 * selection maps item positions to paths. toggleSelection, toggleSelectAll and restoreSelection
 * edit it, and getSelectedPaths reads it. Positions index the items list, so a reload rebuilds the
 * selection from scratch.
 */
package com.syvizo.clean.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvizo.clean.AppContext;
import com.syvizo.clean.R;
import com.syvizo.clean.core.Dimens;
import com.syvizo.clean.core.GlideLoader;
import com.syvizo.clean.core.ToggleListener;
import com.syvizo.clean.util.GridAnimator;
import com.syvizo.clean.dao.AlbumInfo;
import com.syvizo.clean.dao.PhotoDao;
import com.rey.material.widget.CheckBox;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersBaseAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class StickyImageGridAdapter extends BaseAdapter implements StickyGridHeadersBaseAdapter {

	private GridAnimator gridAnimator;
	final private Context context;
	final ToggleListener listener;
	/**
	 * Positions everywhere in this class are indexes into this list, in the order the DAO
	 * returned.
	 */
	private List items; //List<AlbumInfo>
	/**
	 * The TreeMap's keys in sorted order; header numbers from the grid index into this list.
	 */
	private List headerKeys;
	/**
	 * Maps each "name$id" key to the items of that group.
	 */
	private TreeMap groups = new TreeMap();
	/**
	 * Position to path of each selected item. Being concurrent, it lets restoreSelection remove
	 * entries while iterating over its entry set.
	 */
	private final ConcurrentMap selectedPositions = new ConcurrentHashMap();
	/**
	 * Position to path of each non-primary item, as built by reloadData.
	 */
	private final Map defaultSelections = new HashMap();

	final int imageWidth;
	final int imageHeight;

	private int itemCount = 0;

	public StickyImageGridAdapter(Context context, ToggleListener listener) {
		this.context = context;
		this.listener = listener;
		this.gridAnimator = new GridAnimator(context, R.anim.fade_in);
		// Three square columns after 24dp of padding, e.g. a 1080px screen at 3x density loses
		// 72px, giving (1080 - 72) / 3 = 336px per cell.
		this.imageWidth = (AppContext.getScreenWidth() - Dimens.dip.toPx(24.0F)) / 3;
		this.imageHeight = this.imageWidth;
		reloadData();
	}

	/**
	 * Returns the first position whose path equals the given one, or -1 if none does.
	 */
	private int indexOfPath(String path) {
		int index = 0;
		for (AlbumInfo albumInfo : (List<AlbumInfo>) items) {
			if (path.equals(albumInfo.getPath()))
				return index;
			index++;
		}
		return -1;
	}

	/**
	 * True when every selected position is also a default, which includes an empty selection. It
	 * does not require all defaults to be selected: defaults {1, 3} with selection {1} gives true.
	 */
	private boolean isDefaultSelection() {
		for (Map.Entry entry : (Set<Map.Entry>) selectedPositions.entrySet()) {
			if (!defaultSelections.containsKey(entry.getKey()))
				return false;
		}
		return true;
	}

	/**
	 * Reloading resets the selection to the defaults, so this returns their count.
	 */
	public int countSelectedAfterReload() {
		this.reloadData();
		return selectedPositions.size();
	}

	@Override
	public View getHeaderView(final int position, View convertView, ViewGroup parent) {
		HeaderViewHolder holder;
		if (convertView == null) {
			holder = new HeaderViewHolder(this);
			convertView = LayoutInflater.from(this.context).inflate(R.layout.item_grid_header, parent, false);
			holder.headerText = (TextView) convertView.findViewById(R.id.header_text);
			convertView.setTag(holder);
		} else {
			holder = (HeaderViewHolder) convertView.getTag();
		}
		// A key "abcdefghijkl$7" has its last '$' at 12, so the header shows "abcdefghij"; "abc$7"
		// shows "abc".
		final String key = (String) this.headerKeys.get(position);
		// Headers show the key's name (the day), at most its first 10 characters.
		holder.headerText.setText(key.substring(0, Math.min(10, key.lastIndexOf('$'))));
		return convertView;
	}

	/**
	 * Positions at or beyond getCount are ignored. The checkbox in the given row is updated
	 * directly, with no notifyDataSetChanged.
	 */
	public void toggleSelection(View itemView, int position) {
		if (this.getCount() > position) {
			if (selectedPositions.containsKey(Integer.valueOf(position))) {
				selectedPositions.remove(Integer.valueOf(position));
				((GridViewHolder) itemView.getTag()).checkBox.setChecked(false);
			} else {
				selectedPositions.put(Integer.valueOf(position), ((AlbumInfo) getItem(position)).getPath());
				((GridViewHolder) itemView.getTag()).checkBox.setChecked(true);
			}
		}
	}

	public void toggleSelectAll(SelectionListener selectionListener) {
		// Right after reloadData the selection equals the defaults, so the first call clears it.
		// The next call finds it empty and restores the defaults; any non-default pick also
		// restores them.
		if (selectedPositions.size() != 0 && isDefaultSelection()) {
			this.selectedPositions.clear();
			selectionListener.onSelectionCleared();
		} else {
			selectedPositions.clear();

			for (Iterator iterator = defaultSelections.entrySet().iterator(); iterator.hasNext();) {
				Map.Entry pos = (Map.Entry) iterator.next();
				this.selectedPositions.put(pos.getKey(), pos.getValue());
			}

			selectionListener.onDefaultsRestored();
		}
		// Redraws every cell so the checkboxes follow the new selection.
		this.notifyDataSetChanged();
	}

	/**
	 * Reconciles the selection with a list of paths. Entries whose path is not listed are dropped.
	 * Listed paths found in the grid but not yet selected are added at their first matching
	 * position. A null or empty list clears everything.
	 */
	public synchronized void restoreSelection(List items) {
		if (items != null && items.size() != 0) {
			//remove invalid items from previous selection:
			for (Map.Entry entry : (Set<Map.Entry>) selectedPositions.entrySet()) {
				// Here items is the parameter, which shadows the field; indexOfPath below still
				// searches the field.
				if (!items.contains(entry.getValue())) {
					selectedPositions.remove(entry.getKey());
				}
			}
			//add valid items not existed into selection:
			for (Iterator iterator = items.iterator(); iterator.hasNext();) {
				String path = (String) iterator.next();
				if (!selectedPositions.containsValue(path)) {
					int index = this.indexOfPath(path);
					if (index > -1) {
						selectedPositions.put(Integer.valueOf(index), path);
					}
				}
			}
		} else {
			selectedPositions.clear();
		}
	}

	@Override
	public int getNumHeaders() {
		return this.groups.size();
	}

	@Override
	public int getCountForHeader(int header) {
		// Looks up the header's key, then the size of that group's list.
		return ((List) this.groups.get(this.headerKeys.get(header))).size();
	}

	/**
	 * Rebuilds groups and default selections from the DAO and resets the selection to the defaults.
	 */
	public void reloadData() {
		this.items = PhotoDao.getSimilarPairs();

		this.groups.clear();
		// The selection and defaults are cleared together because old positions mean nothing in
		// the newly loaded list.
		this.selectedPositions.clear();
		this.defaultSelections.clear();
		this.itemCount = 0;

		for (Iterator itemIterator = items.iterator(); itemIterator.hasNext();) {
			AlbumInfo item = (AlbumInfo) itemIterator.next();
			// Each group is built once, when its first member is met; later members find the key
			// already present and are skipped.
			if (!this.groups.containsKey(item.getName() + '$' + item.getId())) {
				List groupItems = new ArrayList();
				AlbumInfo priAlbum = null;
				for (Iterator subItemIterator = items.iterator(); subItemIterator.hasNext();) {
					AlbumInfo subItem = (AlbumInfo) subItemIterator.next();
					// String.valueOf turns a null name into "null", so null-named items with the
					// same id form one group, matching the key built below.
					if (String.valueOf(subItem.getName()).equals(String.valueOf(item.getName())) && subItem.getId() == item.getId()) {
						groupItems.add(subItem);
						// The first member starts as primary. A later one replaces it only when
						// its file is strictly longer, so ties keep the earlier item. File.length
						// gives 0 for a missing file.
						if (priAlbum == null) {
							priAlbum = subItem;
						} else {
							//keep the largest file of a group as primary:
							File priFile = new File(priAlbum.getPath());
							File curFile = new File(subItem.getPath());
							if (curFile.length() > priFile.length())
								priAlbum = subItem;
						}
					}
				}
				// The selected flag marks the primary, which is kept and shown with the overlay,
				// not a selected item.
				if (priAlbum != null)
					priAlbum.selected = true;

				this.groups.put(item.getName() + '$' + item.getId(), groupItems);
			}
		}
		int index = 0;
		// Every non-primary item becomes a default, e.g. a group of three yields two defaults and
		// its primary is left out.
		for (Iterator iterator = items.iterator(); iterator.hasNext();) {
			AlbumInfo item = (AlbumInfo) iterator.next();
			if (!item.selected)
				defaultSelections.put(Integer.valueOf(index), item.getPath());
			index++;
		}
		this.selectedPositions.putAll(defaultSelections);
		this.headerKeys = new ArrayList(groups.keySet());
	}

	public ArrayList getSelectedPaths() {
		ArrayList paths = new ArrayList();
		// The order follows the map's iteration, not item position.
		for (Iterator it = selectedPositions.values().iterator(); it.hasNext();) {
			paths.add(it.next());
		}
		return paths;
	}

	public int getSelectedCount() {
		return selectedPositions.size();
	}

	/**
	 * Clearing the defaults too means a later toggleSelectAll restores an empty selection.
	 */
	public void clearSelection() {
		this.defaultSelections.clear();
		this.selectedPositions.clear();
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		GridViewHolder holder;
		if (convertView == null) {
			holder = new GridViewHolder(this);
			convertView = LayoutInflater.from(this.context).inflate(R.layout.item_grid_image, null);
			holder.thumbnail = (ImageView) convertView.findViewById(R.id.image_filter);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkbox);
			holder.thumbnail.setMaxHeight(this.imageHeight);
			holder.thumbnail.setMaxWidth(this.imageWidth);
			holder.overlay = convertView.findViewById(R.id.grid_item_overlay);
			convertView.setTag(holder);
			// The section animation runs only for newly inflated cells, not recycled ones.
			gridAnimator.startSectionAnimation(convertView, position, this);
		} else {
			holder = (GridViewHolder) convertView.getTag();
		}
		final AlbumInfo item = (AlbumInfo) items.get(position);
		holder.overlay.setVisibility(item.selected ? View.VISIBLE : View.GONE);
		holder.checkBox.setVisibility(View.VISIBLE);
		holder.checkBox.setTag(Integer.valueOf(position));

		// Set on every bind because a recycled cell may carry another position's checked state.
		if (this.selectedPositions.containsKey(Integer.valueOf(position)))
			holder.checkBox.setChecked(true);
		else
			holder.checkBox.setChecked(false);

		// A fresh listener captures this cell's view and position, since both change when the cell
		// is recycled.
		holder.checkBox.setOnClickListener(new GridItemClickListener(this, convertView, position));

		// The placeholder is set only when the view has no drawable yet, so a recycled cell keeps
		// its old image until Glide replaces it.
		if (holder.thumbnail.getDrawable() == null)
			holder.thumbnail.setImageResource(R.drawable.border_image_entry);
		GlideLoader.loadImage(context, item.getPath(), holder.thumbnail, R.drawable.border_image_entry);

		return convertView;
	}
}
