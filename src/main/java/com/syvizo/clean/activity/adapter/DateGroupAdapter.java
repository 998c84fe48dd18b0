/*
 * Grid adapter that shows photos under sticky headers, one per local calendar day of each item's
 * finish date. rebuildGroups reorders the shared item list in place by day, keeping the day keys
 * in groupDates and the per-day lists in groupedItems. getNumHeaders and getCountForHeader read
 * those, while getView and the checked array index the reordered list by position.
 * notifyDataSetChanged resets every check and regroups before the base refresh, so changing the
 * list or the selection mode drops the selection. GroupItemClickListener toggles the checked flags
 * and updates the count and footer views.
 */
package com.syvizo.clean.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvizo.clean.R;
import com.syvizo.clean.AppContext;
import com.syvizo.clean.core.GlideLoader;
import static com.syvizo.clean.core.Dimens.dip;
import com.syvizo.clean.util.GridAnimator;
import com.syvizo.clean.dao.PhotoItem;
import com.rey.material.widget.CheckBox;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersBaseAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.TimeZone;
import java.util.TreeMap;

public class DateGroupAdapter extends BaseAdapter implements StickyGridHeadersBaseAdapter {

    final Context context;
    final int thumbWidth;
    final int thumbHeight;
    /**
     * One flag per position of the reordered items; each notifyDataSetChanged replaces it with a
     * new all-false array sized to the current item count.
     */
    boolean[] checked;
    /**
     * The footer is only touched by GroupItemClickListener when countView is not null.
     */
    View footerView;
    TextView countView;
    /**
     * This is the caller's list, reordered in place by orderByDay, so the caller sees the new
     * order too.
     */
    private List items;
    /**
     * Milliseconds in a day; local finish dates divide by it to get a day number, e.g. 172800000
     * gives day 2.
     */
    private static final long DAY_MILLIS = 86400000L;
    /**
     * This formats in UTC because header dates are rebuilt from day numbers that already include
     * the local offset.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Day keys in first-seen order; header section n is groupDates.get(n).
     */
    private List groupDates;
    /**
     * Maps each day to its items. Only its size and lookups are used; section order comes from
     * groupDates.
     */
    private TreeMap groupedItems = new TreeMap();
    /**
     * False at start, so checkboxes stay hidden until setSelectable(true).
     */
    private boolean selectable = false;
    private GridAnimator gridAnimator;
    /**
     * One shared listener for every checkbox; it reads the position from the tag that getView
     * sets.
     */
    private View.OnClickListener itemClickListener;

    public DateGroupAdapter(Context context, List items, TextView countView, View footerView) {
        this.itemClickListener = new GroupItemClickListener(this);
        this.context = context;
        this.items = items;
        this.countView = countView;
        this.footerView = footerView;
        this.gridAnimator = new GridAnimator(context, R.anim.scale_center_big);
        // Cells are three columns across the screen minus 24 dip, e.g. a 1080 px screen with
        // dip.toPx(24.0F) of 72 gives (1080 - 72) / 3 = 336 px, and the height equal to the width
        // makes them square.
        this.thumbWidth = (AppContext.getScreenWidth() - dip.toPx(24.0F)) / 3;
        this.thumbHeight = this.thumbWidth;
        this.dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        this.rebuildGroups();
        // checked is sized after rebuildGroups, which reorders but never changes the item count.
        this.checked = new boolean[items.size()];

        for(int i = 0; i < this.checked.length; ++i) {
            this.checked[i] = false;
        }

    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {

        HeaderHolder holder;
        if(convertView == null) {
            // Passing the parent with false gives the header layout params from the parent without
            // attaching it.
            convertView = LayoutInflater.from(this.context).inflate(R.layout.item_date_header, parent, false);
            holder = new HeaderHolder(this);
            holder.dateText = (TextView) convertView.findViewById(R.id.header_date_text);
            convertView.setTag(holder);
        } else {
        	holder = (HeaderHolder)convertView.getTag();
        }

        // These are the Long day numbers computed in orderByDay.
        Long date = (Long)this.groupDates.get(position);
        // The day number counts local days, so it is turned back into a date formatted in UTC.
        holder.dateText.setText(this.dateFormat.format(new Date(date.longValue() * DAY_MILLIS)));
        return convertView;
    }

    public PhotoItem getItemAt(int position) {
        return (PhotoItem)this.items.get(position);
    }

    // groups the items by the day of their finish date
    public void rebuildGroups() {
        // orderByDay also rewrites items in group order. groupDates is a new list on each call,
        // but groupedItems is only added to, which is why notifyDataSetChanged clears it first.
        LinkedHashMap groups = orderByDay(this.items);
        this.groupDates = new ArrayList(groups.keySet());
        this.groupedItems.putAll(groups);
    }

    /**
     * Puts the items, in place, in the order of their finish-day groups (days in the order they
     * first come), as the grid shows them under the headers, and returns the groups by day; the
     * favourites gallery uses the same.
     */
    public static LinkedHashMap orderByDay(List items) {
        // A LinkedHashMap keeps days in the order their first item appears, e.g. items on days 5,
        // 3, 5 give groups 5 (two items) then 3 (one item), and the items are reordered to 5, 5,
        // 3.
        LinkedHashMap groups = new LinkedHashMap();
        for (Object o : items) {
            PhotoItem item = (PhotoItem) o;
            // The default zone's offset at that instant is added before dividing, so the day
            // number is the local day. For example, 82800000 ms (23:00 UTC) with a +7200000 offset
            // gives 90000000 / 86400000 = day 1.
            Long day = Long.valueOf((item.getFinishDate() + TimeZone.getDefault().getOffset(item.getFinishDate())) / DAY_MILLIS);
            if (!groups.containsKey(day)) {
                groups.put(day, new ArrayList());
            }
            ((List) groups.get(day)).add(item);
        }
        // This clears and refills the same list object, so it must be mutable.
        items.clear();
        for (Object group : groups.values()) {
            items.addAll((List) group);
        }
        return groups;
    }

    /**
     * This goes through the overridden notifyDataSetChanged, so every check is cleared as well.
     */
    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
        this.notifyDataSetChanged();
    }

    @Override
    public int getNumHeaders() {
        // The number of distinct days, which is also the number of sticky headers.
        return this.groupedItems.size();
    }

    @Override
    public int getCountForHeader(int section) {
        // Item positions follow header order: rebuildGroups puts the items in group order.
        return ((List)this.groupedItems.get(this.groupDates.get(section))).size();
    }

    /**
     * Paths of the checked positions in item order; empty when nothing is checked.
     */
    public List getSelectedPaths() {
        ArrayList paths = new ArrayList();

        for(int i = 0; i < this.checked.length; ++i) {
            if(this.checked[i]) {
                paths.add(((PhotoItem)this.items.get(i)).getBucketPath());
            }
        }

        return paths;
    }

    public int getCount() {
        return this.items.size();
    }

    public Object getItem(int position) {
        return this.getItemAt(position);
    }

    /**
     * Ids are positions, so the same photo can get another id after regrouping.
     */
    public long getItemId(int position) {
        return (long)position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {


        GroupViewHolder holder;
        if(convertView == null) {
            holder = new GroupViewHolder(this);
            // With a null root, the cell layout's own root layout params are not applied.
            convertView = LayoutInflater.from(this.context).inflate(R.layout.item_photo_grid, null);
            holder.thumb = (ImageView)convertView.findViewById(R.id.grid_thumb);
            holder.checkBox = (CheckBox)convertView.findViewById(R.id.grid_check);
            holder.thumb.setMaxHeight(this.thumbHeight);
            holder.thumb.setMaxWidth(this.thumbWidth);
            holder.overlay = convertView.findViewById(R.id.grid_overlay);
            convertView.setTag(holder);
            // The animation runs only when a cell is freshly inflated, not when a view is
            // recycled.
            this.gridAnimator.startSectionAnimation(convertView, position, this);
        } else {
        	holder = (GroupViewHolder)convertView.getTag();
        }

        PhotoItem item = this.getItemAt(position);
        // Checkboxes show only in selectable mode.
        holder.checkBox.setVisibility(this.selectable? View.VISIBLE:View.GONE);
        // The tag carries the position to the shared GroupItemClickListener.
        holder.checkBox.setTag(Integer.valueOf(position));
        if(this.checked[position]) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }

        holder.checkBox.setOnClickListener(this.itemClickListener);
        // The placeholder is set only on an empty image view; a recycled cell keeps its old image
        // until the load replaces it.
        if(holder.thumb.getDrawable() == null) {
        	holder.thumb.setImageResource(R.drawable.photo_placeholder);
        }
        GlideLoader.loadImage(this.context, item.getBucketPath(), holder.thumb, R.drawable.photo_placeholder);
        return convertView;
    }

    /**
     * Every refresh, including the one from setSelectable, drops all checks. Clearing groupedItems
     * removes days that no longer have items from the headers.
     */
    public void notifyDataSetChanged() {

        this.checked = new boolean[items.size()];

        for(int i = 0; i < this.checked.length; ++i) {
            this.checked[i] = false;
        }

        this.groupedItems.clear();
        this.rebuildGroups();
        super.notifyDataSetChanged();
    }
}
