/*
 * Binds each PhotoItem to a grid cell and keeps checkedCount in step with the items' selected
 * flags, which are the only record of what is checked. Taps reach onItemClick through each Holder;
 * in select mode they flip one flag and report the new count to PhotoChangeListener.
 * getCheckedPaths and getCheckedIds read the flags back in list order for the activity's delete,
 * move, restore and gallery calls.
 */
package com.syvizo.clean.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.syvizo.clean.R;
import com.syvizo.clean.core.GlideLoader;
import com.syvizo.clean.dao.PhotoItem;
import com.syvizo.clean.util.StringListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * ClassifyDetailActivity's photo grid. In select mode a tap checks or unchecks a photo (the
 * listener is told the count); otherwise a tap previews it in PhotoGalleryActivity (request 9),
 * which returns the checked paths. The check state is each PhotoItem's selected flag.
 */
class PhotoListAdapter extends RecyclerView.Adapter<PhotoListAdapter.Holder> {
    final Context context;
    final List photos;
    final ClassifyDetailActivity activity;
    /**
     * Count of checked photos: resetTick recounts it, checkAll sets it to 0 or the list size, and
     * onItemClick moves it by one.
     */
    int checkedCount = 0;
    boolean selecting = false;
    /**
     * Also gates the check mark in onBindViewHolder and what a tap does.
     */
    private boolean selectMode = false;
    private PhotoChangeListener listener;

    PhotoListAdapter(Context context, List photos, ClassifyDetailActivity activity) {
        this.context = context;
        this.photos = photos;
        this.activity = activity;
    }

    void setListener(PhotoChangeListener listener) {
        this.listener = listener;
    }

    /** Leaving select mode unchecks every photo. */
    void setIsSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        if (!selectMode) {
            // Clearing the flags means re-entering select mode starts with nothing checked; this
            // method does not redraw the grid.
            for (PhotoItem photo : (List<PhotoItem>) photos) {
                photo.selected = false;
            }
        }
    }

    void refresh() {
        notifyDataSetChanged();
    }

    /** Checks exactly the photos whose path is in paths. */
    void resetTick(List paths) {
        // Recounts from zero rather than adjusting; contains matches paths with equals, so a path
        // repeated in paths still counts its photo once. Nothing is redrawn here, so refresh must
        // follow.
        checkedCount = 0;
        for (PhotoItem photo : (List<PhotoItem>) photos) {
            photo.selected = paths.contains(photo.getBucketPath());
            if (photo.selected) {
                checkedCount++;
            }
        }
    }

    void checkAll(boolean checked) {
        for (PhotoItem photo : (List<PhotoItem>) photos) {
            photo.selected = checked;
        }
        // All checked makes the count the list size, e.g. 12 photos gives 12; the listener then
        // updates the count text and buttons.
        checkedCount = checked ? photos.size() : 0;
        notifyDataSetChanged();
        listener.onCheckedChanged(checkedCount);
    }

    ArrayList getCheckedPaths() {
        ArrayList paths = new ArrayList();
        for (PhotoItem photo : (List<PhotoItem>) photos) {
            if (photo.selected) {
                paths.add(photo.getBucketPath());
            }
        }
        return paths;
    }

    ArrayList<Integer> getCheckedIds() {
        ArrayList<Integer> ids = new ArrayList<Integer>();
        for (PhotoItem photo : (List<PhotoItem>) photos) {
            if (photo.selected) {
                ids.add(photo.getId());
            }
        }
        return ids;
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_classify_photo, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        PhotoItem photo = (PhotoItem) photos.get(position);
        GlideLoader.loadImageScaled(context, "file://" + photo.getBucketPath(), ImageView.ScaleType.CENTER_CROP, holder.photoImage);
        // Both conditions are needed, so flags left set outside select mode show no mark.
        holder.checkImage.setVisibility(selectMode && photo.selected ? View.VISIBLE : View.GONE);
    }

    void onItemClick(int position) {
        PhotoItem photo = (PhotoItem) photos.get(position);
        if (selectMode) {
            photo.selected = !photo.selected;
            // Example: with 2 checked, tapping an unchecked photo sets its flag and the count to
            // 3; only that cell is rebound.
            checkedCount += photo.selected ? 1 : -1;
            notifyItemChanged(position);
            listener.onCheckedChanged(checkedCount);
        } else {
            // The gallery lists this screen's photos (ext_type, ext_classify_id) and matches the
            // selection by path.
            Intent intent = new Intent(context, PhotoGalleryActivity.class);
            // The current checks travel as one joined string so the gallery can show them.
            intent.putExtra("photo_dtype", activity.type);
            intent.putExtra("ext_type", activity.type);
            intent.putExtra("ext_classify_id", activity.getIntent().getIntExtra("ext_classify_id", 0));
            intent.putExtra("photo_index", position);
            intent.putExtra("photo_selected", StringListUtils.join(getCheckedPaths()));
            activity.startActivityForResult(intent, 9);
        }
    }

    class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final ImageView photoImage;
        final ImageView checkImage;

        Holder(View itemView) {
            super(itemView);
            photoImage = (ImageView) itemView.findViewById(R.id.iv_classify_photo);
            checkImage = (ImageView) itemView.findViewById(R.id.iv_classify_check);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is looked up at tap time, so it matches the list after earlier changes.
            onItemClick(getAdapterPosition());
        }
    }
}
