/*
 * Holds the category list loaded from AlbumManager and binds each AlbumInfo's name to a row. Drags
 * start from the handle's touch listener through DragStartListener, and ItemTouchCallback feeds
 * each step to onItemMove, which reorders the list and writes it back through AlbumManager. Taps
 * are resolved through the Holder against the list as it stands at tap time.
 */
package com.syvizo.clean.activity.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvizo.clean.R;
import com.syvizo.clean.activity.ClassifyActivity;
import com.syvizo.clean.activity.ClassifyDetailActivity;
import com.syvizo.clean.dao.AlbumInfo;
import com.syvizo.clean.dao.AlbumManager;

import java.util.ArrayList;
import java.util.List;

/**
 * ClassifyActivity's category list, in the saved order. Pressing a row's handle starts a drag; a
 * moved row's new order is saved at once. A row tap moves the selected photos into that category
 * in move mode, and otherwise opens the category's photos (ext_type 5).
 */
public class ClassifyAdapter extends RecyclerView.Adapter<ClassifyAdapter.Holder> {
    /**
     * Read on every row tap; while true a tap hands the category id to the activity instead of
     * opening it.
     */
    public boolean isMoveMode = false;
    private final ClassifyActivity activity;
    private DragStartListener mDragStartListener;
    private List albums = new ArrayList();

    public ClassifyAdapter(ClassifyActivity activity) {
        this.activity = activity;
    }

    public void setDragStartListener(DragStartListener listener) {
        this.mDragStartListener = listener;
    }

    /**
     * Only replaces the list; refreshList has to follow for the rows to change.
     */
    public void loadData() {
        albums = AlbumManager.getInstance(activity).loadAlbums();
    }

    public void refreshList() {
        notifyDataSetChanged();
    }

    void onItemMove(int from, int to) {
        // Remove then insert handles both directions: moving 0 to 2 in [A, B, C] gives [B, C] then
        // [B, C, A].
        albums.add(to, albums.remove(from));
        notifyItemMoved(from, to);
        // The order is saved on every step of a drag, not once at its end.
        AlbumManager.getInstance(activity).saveOrder(albums);
    }

    @Override
    public int getItemCount() {
        return albums.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_classify, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.nameText.setText(((AlbumInfo) albums.get(position)).getName());
    }

    public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnTouchListener {
        final TextView nameText;

        Holder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.tv_classify_name);
            itemView.setOnClickListener(this);
            itemView.findViewById(R.id.iv_classify_drag).setOnTouchListener(this);
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // The drag starts on the press itself, with no long press needed.
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                mDragStartListener.onStartDrag(this);
            }
            // Returning false leaves the event unconsumed, so the row still gets its normal touch
            // handling.
            return false;
        }

        @Override
        public void onClick(View v) {
            AlbumInfo album = (AlbumInfo) albums.get(getAdapterPosition());
            if (isMoveMode) {
                activity.updateMoveClassify(album.getId());
            } else {
                Intent intent = new Intent(activity, ClassifyDetailActivity.class);
                intent.putExtra("ext_type", 5);
                intent.putExtra("ext_classify_id", album.getId());
                activity.startActivity(intent);
            }
        }
    }
}
