/*
 * Backs a ListView of MediaRecord rows, each with a thumbnail, a hidden badge, a title, a photo
 * count and a checkbox. getView recycles rows through a CheckableViewHolder kept as the row's tag.
 * It tags each checkbox with its position, so the one shared CheckClickListener can find the
 * record. The package-private context, prefs, inputLocked and selectionListener fields are read
 * directly by that listener.
 */
package com.syvizo.clean.activity.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.syvizo.clean.R;
import com.syvizo.clean.core.GlideLoader;
import com.syvizo.clean.core.PrefsProvider;
import com.syvizo.clean.dao.MediaRecord;
import com.rey.material.widget.CheckBox;

import java.util.List;

/**
 * Displays a list view where each item can be checked.
 */
public class CheckableListAdapter extends BaseAdapter {

	private List items;
	Context context;
	SharedPreferences prefs = null;
	/**
	 * Read by CheckClickListener, which ignores taps while this is true.
	 */
	boolean inputLocked = false;
	private ListView listView;
	/**
	 * Forwarded the first check and the first uncheck by CheckClickListener, each gated by its own
	 * prefs flag.
	 */
	OnClickListener selectionListener;

	/**
	 * One instance serves every row because it locates the record from the tapped checkbox's tag,
	 * not from captured state.
	 */
	private OnClickListener checkClickListener = new CheckClickListener(this);
	/**
	 * Kept as a field but only meaningful during a single getView call.
	 */
	private CheckableViewHolder holder = null;
	/**
	 * Two alternating row backgrounds, indexed by position parity.
	 */
	private final int[] rowColors;
	private int fadeDuration = 200;
	private int slideDuration = 150;

	/**
	 * Counts records whose isActive is true over the whole list and returns true only for exactly
	 * one, e.g. three records with one active gives true, and none active gives false.
	 */
	final boolean hasSingleSelection() {

		int numberChecks = 0;
		for (int index = 0; index < items.size(); index++) {
			MediaRecord mediaRecord = (MediaRecord) items.get(index);
			if (mediaRecord.isActive()) {
				numberChecks++;
			}
		}
		if (numberChecks == 1) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Initialize the list of items.
	 */
	public CheckableListAdapter(Context context, List mediaRecords, ListView listView, OnClickListener selectionListener) {

		this.items = mediaRecords;
		this.context = context;
		this.listView = listView;
		this.selectionListener = selectionListener;
		prefs = PrefsProvider.getPrefs(context);
		rowColors = new int[2];
		rowColors[0] = context.getResources().getColor(R.color.color_parent_row_one);
		rowColors[1] = context.getResources().getColor(R.color.color_parent_row_two);

	}

	public MediaRecord getItemAt(int index) {
		return (MediaRecord) items.get(index);
	}

	public void clearItems() {
		items.clear();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			// Inflated with no parent, so the row layout's own layout parameters are not applied
			// against the ListView.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_checkable_parent, null);
			holder = new CheckableViewHolder(this);
			holder.background = convertView.findViewById(R.id.checkable_item_row);
			holder.thumbnail = (ImageView) convertView.findViewById(R.id.image_thumbnail);
			holder.badge = convertView.findViewById(R.id.image_badged);
			holder.titleView = (TextView) convertView.findViewById(R.id.text_title);
			holder.subtitleView = (TextView) convertView.findViewById(R.id.text_subtitle);
			holder.checkBox = ((CheckBox) convertView.findViewById(R.id.checkbox));
			convertView.setTag(holder);
		} else {
			holder = (CheckableViewHolder) convertView.getTag();
		}
		// Position 0 gets color_parent_row_one, 1 gets color_parent_row_two, 2 the first again,
		// and so on.
		holder.background.setBackgroundColor(rowColors[position % 2]);
		MediaRecord record = getItemAt(position);

		GlideLoader.loadImage(context, record.getCoverPath(), holder.thumbnail);

		// The badge is shown only for hidden records and cleared otherwise, since a recycled row
		// may carry the previous record's state.
		if (record.isHidden())
			holder.badge.setVisibility(View.VISIBLE);
		else
			holder.badge.setVisibility(View.GONE);

		// Overwritten a few lines below by the second isActive check, which decides what the
		// checkbox finally shows.
		if (record.isActive())
			holder.checkBox.setCheckedImmediately(true);
		else
			holder.checkBox.setCheckedImmediately(false);

		holder.titleView.setText(record.getBucket());
		holder.subtitleView.setText(context.getString(R.string.item_photos, record.getCount()));

		holder.position = position;
		holder.checkBox.setCheckedImmediately(record.isActive());
		// The position tag is reset on every bind because a recycled checkbox may last have served
		// another position.
		holder.checkBox.setTag(Integer.valueOf(position));
		holder.checkBox.setOnClickListener(checkClickListener);
		holder.checkBox.setTag(R.id.item_tag, convertView);
		return convertView;
	}

}
