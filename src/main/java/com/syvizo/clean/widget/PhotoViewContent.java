/*
 * Shows photos as a small stack of child ImageViews fed from a queue of PhotoItems, and serves as
 * both the source and the target of drags. initData runs on each changed layout; it loads the
 * queue from PhotoDao and shows its first two items, with the first as the last (top) child. A
 * touch on the top child hands it to the nearest DragStartListener ancestor and refills the stack.
 * onRelease then either re-adds the view or frees its bitmap and reports the removal, while
 * acceptDrop moves a dropped photo to bucket 0 and puts it on top. Thumbnails are freed by hand
 * through Bitmap.recycle and the image loader's memory cache.
 */
package com.syvizo.clean.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;

import com.syvizo.clean.AppContext;
import com.syvizo.clean.CleanApplication;
import com.syvizo.clean.R;
import com.syvizo.clean.core.Dimens;
import com.syvizo.clean.core.GlideLoader;
import com.syvizo.clean.core.Logger;
import com.syvizo.clean.model.FolderEntry;
import com.syvizo.clean.dao.PhotoDao;
import com.syvizo.clean.dao.PhotoItem;
import com.syvizo.clean.core.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class PhotoViewContent extends RelativeLayout implements ReleaseListener,
		DragTarget, LruMemoryCache.RecycleListener {
	/**
	 * These bounds are static, so every instance shares them: each constructor recomputes them
	 * from the screen size, destroy sets them to 0, and loadImage and createImageView read
	 * whatever value is current.
	 */
	private static int imageMaxWidth = 200;
	private static int imageMaxHeight = 280;

	RemoveListener removeListener;
	private PhotoItem currentItem = null;
	/**
	 * Queue of items not yet shown; addNextItem always takes index 0, and addItem pushes to the
	 * front.
	 */
	private List  pendingItems = new ArrayList();

	final int maxChildCount = 2;
	private DisplayImageOptions displayOptions = null;
	private int lastMovedId = -1;// 上一容器ID

	public PhotoViewContent(Context context) {
		this(context, null);
	}

	public PhotoViewContent(Context context, AttributeSet attrs) {
		super(context, attrs);
		displayOptions = CleanApplication.getInstance().loadOptions(
				R.drawable.nopic_share);
		// Example: on a 1080 px wide screen where 30 dp is 90 px, the width is (int)(1080 / 2.6) -
		// 90 = 415 - 90 = 325.
		imageMaxWidth = (int) ((float) AppContext.getScreenWidth() / 2.6)
				- Dimens.dip.toPx(30.0F);
		imageMaxHeight = (int) ((float) AppContext.getScreenHeight() / 2.6)
				- Dimens.dip.toPx(30.0F);
		// Registers onTrimToSize for cache trims; destroy unregisters it.
		LruMemoryCache.registerRecycleListener(this);
	}

	/**
	 * Returns the nearest ancestor that implements DragStartListener, or null once the parent
	 * chain ends.
	 */
	private DragStartListener findDragListener(View v) {
		ViewParent parent = v.getParent();
		if (parent != null) {
			if (parent instanceof DragStartListener) {
				return (DragStartListener) parent;
			} else {
				return findDragListener((View) parent);
			}
		}
		return null;
	}

	/**
	 * Switches the view to CENTER_INSIDE for the drag and records its window position and measured
	 * size as both start and current values; any positive flag becomes dragFlag 1, anything else
	 * 0.
	 */
	private Object buildDragInfo(View v, int flag) {
		((ImageView) v).setScaleType(ScaleType.CENTER_INSIDE);
		DragInfo dragInfo = new DragInfo((PhotoItem) v.getTag(R.id.image));
		int[] loc = new int[2];
		v.getLocationInWindow(loc);
		dragInfo.dragFlag = flag > 0 ? 1 : 0;
		dragInfo.x = dragInfo.startX = loc[0];
		dragInfo.y = dragInfo.startY = loc[1];
		dragInfo.width = dragInfo.startWidth = v.getMeasuredWidth();
		dragInfo.height = dragInfo.startHeight = v.getMeasuredHeight();
		dragInfo.view = v;
		return dragInfo;
	}

	private void addBitmapView(Bitmap bitmap) {
		addNextItem(-1, bitmap);
	}

	/**
	 * In both branches the entry under item.tag is removed from the loader's memory cache; only a
	 * live thumbnail is recycled and cleared.
	 */
	private void recycleItem(PhotoItem item) {
		if (item.thumbnail != null && !item.thumbnail.isRecycled()) {
			item.thumbnail.recycle();
			item.thumbnail = null;
			Logger.logDebugMessage(
					"recycle filter_content bitmap!" + item.tag + ",move4cache:"
							+ (ImageLoader.getInstance().getMemoryCache()
							.remove(item.tag) == null ? false : true));
		} else {
			Logger.logDebugMessage(
					"recycle filter_content ,move4cache:"
							+ (ImageLoader.getInstance().getMemoryCache()
							.remove(item.tag) == null ? false : true));
		}

	}

	/**
	 * Example: with children [A, B] (B on top) and queue [C], dropping D removes and recycles A,
	 * queues [D, C], shows D on top as [B, D], then requeues A in front as [A, C]. A's thumbnail
	 * is gone, so it is loaded from file when shown again.
	 */
	private synchronized void addItem(PhotoItem item, Bitmap bitmap) {

		PhotoItem removedItem = null;
		if (getChildCount() >= maxChildCount) {
			View childAt = getChildAt(0);
			if (childAt instanceof ImageView) {
				ImageView imgView = ((ImageView) childAt);
				Object viewTag = imgView.getTag(R.id.image);
				if (viewTag != null && viewTag instanceof PhotoItem) {
					removedItem = (PhotoItem) viewTag;
					removeView(childAt);
					recycleItem(removedItem);
					imgView.setTag(R.id.image, null);
					imgView.setTag(null);
					Logger.logDebugMessage("超出最大容量[" + maxChildCount
							+ "]，移除 childAt(0) View,当前childcount:" + getChildCount());
				}
			}
		}
		pendingItems.add(0, item);
		Bitmap t = bitmap;
		if (bitmap == null || bitmap.isRecycled())
			t = null;
		addBitmapView(t);
		if (removedItem != null) {
			pendingItems.add(0, removedItem);
		}
	}

	/**
	 * Loads synchronously at the current imageMaxWidth x imageMaxHeight and gives the listener the
	 * bitmap with the cache key for that uri and size, the key that recycleItem and onTrimToSize
	 * match against item.tag.
	 */
	public static final void loadImage(String imgPath,
			SyncImageLoadingListener listener) {
		String uri = "file://" + imgPath;
		ImageSize size = new ImageSize(imageMaxWidth, imageMaxHeight);
		Bitmap bitmap = ImageLoader.getInstance().loadImageSync(uri, size,
				CleanApplication.getInstance().loadOptions(
						R.drawable.nopic_share));
		listener.onLoadingComplete(uri, null, bitmap, MemoryCacheUtils.generateKey(uri, size));
	}

	/**
	 * Dequeues the head item and adds an ImageView for it; a null or recycled bitmap makes Glide
	 * load the file at the item's bucket path instead. Position -1 appends the view, so it is
	 * drawn on top. Returns false when the queue is empty or its head is null, and a null head is
	 * still dequeued.
	 */
	private boolean addNextItem(int position, Bitmap bitmap) {
		boolean flag = false;

		PhotoItem item = null;
		if (pendingItems.size() == 0
				|| ((item = (PhotoItem) pendingItems.remove(0)) == null)) {
			flag = false;
		} else {
			ImageView im = createImageView();
			im.setTag(R.id.image, item);
			if (bitmap != null) {
				Logger.logDebugMessage("bitmap是否被回收?" + bitmap.isRecycled());
			}
			if (bitmap == null || bitmap.isRecycled()) {
				GlideLoader.loadImageScaled(im.getContext(), "file://"
						+ item.getBucketPath(), ScaleType.FIT_CENTER, im);
			} else {
				item.thumbnail = bitmap;
				im.setImageBitmap(item.thumbnail);
			}
			if (position > -1) {
				addView(im, position);
			} else {
				addView(im);
			}
			flag = true;
		}
		return flag;
	}

	/**
	 * Duplicates are matched by row id, not by identity, so two items of the same photo count as
	 * equal.
	 */
	private boolean containsItem(PhotoItem item) {
		if (pendingItems != null && pendingItems.size() != 0) {
			for (Iterator iterator = pendingItems.iterator(); iterator.hasNext();) {
				PhotoItem queued = (PhotoItem) iterator.next();
				if (queued.getId() == item.getId()) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Reports the given item, or the last child's item when given null, with the current child
	 * count; with no children nothing is reported.
	 */
	private void notifyListener(PhotoItem item) {
		if (getChildCount() == 0) {
			return;
		}
		if (removeListener != null) {
			if (item != null) {
				removeListener.onRemove(toFolderEntry(item), getViewCount());
			} else {
				View childAt = getChildAt(getChildCount() - 1);
				if (childAt instanceof ImageView) {
					PhotoItem top = (PhotoItem) ((ImageView) childAt).getTag(R.id.image);
					removeListener.onRemove(toFolderEntry(top), getViewCount());
				}
			}
		}
	}

	private FolderEntry toFolderEntry(PhotoItem item) {
		FolderEntry p = null;
		if (item == null) {
			p = null;
		} else {
			p = new FolderEntry();
			p.name = item.getDate();
			p.path = item.getBucketPath();
		}
		return p;
	}

	private ImageView createImageView() {
		ImageView tImageView = new ImageView(getContext());
		RelativeLayout.LayoutParams pp = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		tImageView.setLayoutParams(pp);
		tImageView.setScaleType(ScaleType.CENTER_CROP);
		tImageView.setMaxWidth(imageMaxWidth);
		tImageView.setMaxHeight(imageMaxHeight);
		return tImageView;
	}

	/**
	 * Replaces the queue with PhotoDao.getPhotoSummaries(0) and reports its first item with a
	 * count of 1 before any view exists. Thumbnails are recycled so that both shown items load
	 * through Glide: the first item is appended, then the second is inserted at index 0 below it.
	 */
	private void initData() {
		Logger.logMessage("content initData..");
		removeAllViews();
		pendingItems = PhotoDao.getPhotoSummaries(0);
		if (pendingItems != null && pendingItems.size() > 0) {
			currentItem = (PhotoItem) pendingItems.get(0);
			if (removeListener != null)
				removeListener.onRemove(toFolderEntry(currentItem), 1);
			for (Iterator iterator = pendingItems.iterator(); iterator
					.hasNext();) {
				PhotoItem item = (PhotoItem) iterator.next();
				if (item.thumbnail != null && !item.thumbnail.isRecycled()) {
					item.thumbnail.recycle();
					item.thumbnail = null;
				}
			}
			addBitmapView(null);
			if (hasPendingItems()) {
				addNextItem(getChildCount() - 1, null);
			}
		} else {
			if (removeListener != null) {
				removeListener.onRemove(null, 0);
			}
		}
	}

	private boolean hasPendingItems() {
		return pendingItems.size() > 0;
	}

	private synchronized void fillChildren() {
		while (getChildCount() < maxChildCount && hasPendingItems()) {
			// Inserting at getChildCount() - 1 puts each new view just below the current last
			// child: with one child it goes to index 0, and with none the index -1 means append.
			if (!addNextItem(getChildCount() - 1, null)) {
				break;
			}
			if (!hasPendingItems() || getChildCount() >= maxChildCount)
				break;
		}
	}

	private void notifyLastItem() {
		notifyListener(null);
	}

	@Override
	public synchronized void onRelease(View v, boolean moved) {
		// Cancelled drag: the view is taken from wherever it was dragged, gets CENTER_CROP back
		// and is re-added last, using the layout params stored in its plain tag on ACTION_DOWN.
		if (!moved) {
			lastMovedId = -1;
			ViewGroup parent = (ViewGroup) v.getParent();
			if (parent != null) {
				parent.removeView(v);
			}
			if (v instanceof ImageView) {
				ImageView im = (ImageView) v;
				if (im.getScaleType() != ScaleType.CENTER_CROP) {
					im.setScaleType(ScaleType.CENTER_CROP);
				}
			}
			addView(v, (LayoutParams) v.getTag());
		} else {
			// Moved away: only a view whose plain tag was set on ACTION_DOWN passes. Its bitmap
			// and cache entry are freed, the removal is reported with the new count, and then the
			// new last child is reported.
			if (v != null && v instanceof ImageView) {
				if (((ImageView) v).getTag() != null) {
					Logger.logMessage("往上下移动成功!!!");
					ImageView im = (ImageView) v;
					PhotoItem item = (PhotoItem) im.getTag(R.id.image);
					if (item != null) {
						lastMovedId = item.getPid();
						recycleItem(item);
						if (removeListener != null)
							removeListener.onRemoved(getViewCount());
						notifyLastItem();
						im.setTag(R.id.image, null);
						im.setTag(null);
					}
				}
			}
		}

	}

	@Override
	public boolean canDrag() {
		return false;
	}

	@Override
	public boolean computeDragBounds(View view, Rect dragRect) {
		int w = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
		int h = getMeasuredHeight() - getPaddingBottom() - getPaddingTop();
		if (view instanceof ImageView) {
			((ImageView) view).setScaleType(ScaleType.CENTER_CROP);
			Drawable drawable = ((ImageView) view).getDrawable();
			if (drawable == null)
				return false;
			int iw = drawable.getIntrinsicWidth();
			int ih = drawable.getIntrinsicHeight();
			int x = (w - iw) / 2;
			int y = (h - ih) / 2;
		}
		// Example: at window position (40, 300), with 10 px padding on each side and a measured
		// size of 400x500, the rect is (50, 310, 430, 790). The result is false in every path, and
		// an ImageView without a drawable returns before the rect is set.
		int[] loc = new int[2];
		getLocationInWindow(loc);
		int top = loc[1] + getPaddingTop();
		int left = loc[0] + getPaddingLeft();
		dragRect.set(left, top, left + w, top + h);
		return false;
	}

	@Override
	public synchronized boolean acceptDrop(ReleaseListener dragSource,
			Object data) {
		if (data instanceof DragInfo) {
			DragInfo dinfo = (DragInfo) data;
			PhotoItem item = dinfo.item;
			View v = dinfo.view;
			// The dragged view is detached whether or not the drop is accepted; for an accepted
			// item, addItem builds a fresh ImageView.
			ViewGroup parent = (ViewGroup) v.getParent();
			if (parent != null) {
				parent.removeView(v);
			}
			// Drops whose photo is already queued are refused and return false.
			if (item != null && !containsItem(item)) {
				// Moves the photo to bucket 0, both in memory and through PhotoDao, before it is
				// shown.
				item.setBucketId(0);
				PhotoDao.updateClazz(item.getId(), 0);
				addItem(item, item.thumbnail);
				if (removeListener != null)
					removeListener.onAdded(getViewCount());
				notifyListener(item);
				return true;
			} else {
				Logger.logDebugMessage("content data is Exist!!!!");
				return false;
			}

		}
		return false;
	}

	public void reload() {
		removeAllViews();
		initData();
	}

	public boolean isEmpty() {
		return !hasPendingItems() && getViewCount() == 0;
	}

	/**
	 * Drops trim callbacks and the listener first, then recycles the thumbnails of the current
	 * item, the children and the queue; a child without a live thumbnail has its cache entry
	 * removed instead.
	 */
	public void destroy() {
		Logger.logVerboseMessage("photoView content onDestroy!");
		imageMaxWidth = 0;
		imageMaxHeight = 0;
		LruMemoryCache.unregisterRecycleListener(this);
		setRemoveListener(null);
		if (currentItem != null && currentItem.thumbnail != null
				&& !currentItem.thumbnail.isRecycled()) {
			currentItem.thumbnail.recycle();
			currentItem.thumbnail = null;
		}
		currentItem = null;
		for (int i = 0; i < getChildCount(); i++) {
			View childAt = getChildAt(i);
			if (childAt instanceof ImageView) {
				ImageView im = (ImageView) childAt;
				Object tag = im.getTag(R.id.image);
				if (tag != null && tag instanceof PhotoItem) {
					PhotoItem item = ((PhotoItem) tag);
					if (item != null && item.thumbnail != null
							&& !item.thumbnail.isRecycled()) {
						item.thumbnail.recycle();
						item.thumbnail = null;
						Logger.logMessage("PhotoVieCOntent回收大图~~");
					} else {
						if (item.tag != null) {
							ImageLoader.getInstance().getMemoryCache()
									.remove(item.tag);
						}
					}
				}
				im.setTag(R.id.image, null);
				im.setTag(null);
			}
		}
		if (pendingItems != null) {
			for (Iterator iterator = pendingItems.iterator(); iterator.hasNext();) {
				PhotoItem item = (PhotoItem) iterator.next();
				if (item.thumbnail != null && !item.thumbnail.isRecycled()) {
					item.thumbnail.recycle();
					item.thumbnail = null;
				}
			}
			pendingItems.clear();
		}
		removeAllViews();
	}

	public int getViewCount() {
		return getChildCount();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Every change of bounds reloads from PhotoDao, which drops the current children and
		// queue.
		if (changed) {
			initData();
		}
		super.onLayout(changed, l, t, r, b);
	}

	@Override
	protected void onMeasure(int widthSize, int heightSize) {
		super.onMeasure(widthSize, heightSize);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		switch (action) {

		case MotionEvent.ACTION_DOWN:
			Object dragInfo = null;
			// Only ACTION_DOWN is handled: it starts a drag of the last child, keeps that child's
			// layout params in the plain tag for onRelease, and then refills the stack.
			View childAt = getChildAt(getChildCount() - 1);// 获取最后一个容器即当前容器
			if (childAt != null) {
				dragInfo = buildDragInfo(childAt, 0);
				Logger.logMessage("当前移动View data,imgid="
						+ ((DragInfo) dragInfo).item.getPid() + ",preid:"
						+ lastMovedId);
				childAt.setTag(childAt.getLayoutParams());
				findDragListener(this).onDragStart(childAt, this, dragInfo, 0);
				fillChildren();
			}
			break;

		default:
			break;
		}
		return super.onTouchEvent(event);
	}

	@Override
	public void onTrimToSize(String key, Bitmap bitmap) {
		// MemoryCacheUtils keys end in _WIDTHxHEIGHT, so bitmaps at HorizontalListView's square
		// ITEM_WIDTH size are skipped, as are null or recycled ones. Any other trimmed bitmap is
		// recycled unless a child's item holds the same key.
		if (bitmap == null || bitmap.isRecycled()
				|| StringUtils.endsWithIgnoreCase(key, "_" + HorizontalListView.ITEM_WIDTH
						+ "x" + HorizontalListView.ITEM_WIDTH)) {
			return;
		}
		boolean exist = false;
		for (int i = 0; i < getChildCount(); i++) {
			View childAt = getChildAt(i);
			if (childAt instanceof ImageView) {
				ImageView im = (ImageView) childAt;
				Object tag = im.getTag(R.id.image);
				if (tag != null && tag instanceof PhotoItem) {
					if (key.equals(((PhotoItem) tag).tag)) {
						exist = true;
						break;
					}
				}
			}
		}
		if (!exist) {
			bitmap.recycle();
			Logger.logDebugMessage("bitmap recycle!key:" + key);
		}
	}

	public void setRemoveListener(RemoveListener removeListener) {
		this.removeListener = removeListener;
		// A listener set after loading is told the current item and child count at once.
		if (removeListener != null && currentItem != null) {
			removeListener.onRemove(toFolderEntry(currentItem), getViewCount());
		}
	}
}
