/*
 * Shows adapter items in one horizontally scrolling row, keeping views only for the visible span
 * and reusing views that scroll off through recycleQueue. Drags and flings move scrollX; each
 * onLayout clamps it, recycles children pushed past an edge, fills new ones at the edges and lays
 * every child out from leftOffset. A press records touchedIndex, and a vertical fling in the
 * direction set by setTouchDirect builds a DragInfo and hands it to the nearest DragStartListener
 * ancestor. onRelease and acceptDrop then remove or add the photo in the adapter, which must be a
 * HorizontalImageAdapter for these paths, and refresh it.
 */
package com.syvizo.clean.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import com.syvizo.clean.activity.adapter.HorizontalImageAdapter;
import com.syvizo.clean.core.Dimens;
import com.syvizo.clean.core.Logger;
import com.syvizo.clean.dao.PhotoDao;
import com.syvizo.clean.dao.PhotoItem;
import com.nineoldandroids.view.ViewHelper;
import com.syvizo.clean.core.LruMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.LinkedList;
import java.util.Queue;

import org.apache.commons.lang.StringUtils;

public class HorizontalListView extends AdapterView<ListAdapter> implements ReleaseListener, DragTarget, LruMemoryCache.RecycleListener {
	
	/**
	 * Computed once when the class loads; here it is only used to match cache keys in
	 * onTrimToSize.
	 */
	public static final int ITEM_WIDTH = Dimens.dip.toPx(50.0F);
	
	float touchDownX;
	
	float touchDownY;
	
	ItemChangeListener photoChangeListener;
	 
	protected int lastScrollX;
	 
	protected int scrollX;
	 
	private GestureDetector gestureDetector;
	
	protected Scroller scroller;
	 
	 OnItemSelectedListener itemSelectedListener;
	 
	 OnItemClickListener itemClickListener;
	 
	public boolean enabled = true;
	 
	boolean needsReset = false;
	 
	protected ListAdapter adapter;
	 
	/**
	 * Adapter position just left of the first child, so child i shows item leftIndex+1+i; -1 when
	 * the row starts at item 0.
	 */
	int leftIndex = -1;
	 
	/**
	 * Adapter position of the next item to add on the right, one past the last child.
	 */
	private int rightIndex = 0;
	 
	/**
	 * Stays at Integer.MAX_VALUE until fillRight places the last adapter item, so until then
	 * scrolling right has no upper bound.
	 */
	private int maxScrollX = Integer.MAX_VALUE;
	 
	/**
	 * x of the first child's left edge, before the pending delta is applied.
	 */
	private int leftOffset = 0;
	 
	private Queue<View> recycleQueue = new LinkedList<View>();
	 
	private int flingThreshold = 15;
	 
	private DataSetObserver dataSetObserver = new AdapterDataObserver(this);
	 
	View pressedView = null;
	 
	/**
	 * False from the start of a drag until onRelease, so a second drag cannot start meanwhile.
	 */
	boolean moveAllowed = true;
	 
	long lastFlingTime = 0;
	 
	DragInfo touchedItem = null;
	 
	/**
	 * Adapter position of the pressed item, or -1 when none is recorded.
	 */
	private int touchedIndex = -1;
	 
	/**
	 * 1 lets an upward fling start a drag and 2 a downward one; 0 and 3 never start one.
	 */
	private int touchDirection = 0;
	
	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	 	// Overrides the field's default with a dip-based value that vertical fling speeds must
	 	// exceed.
	 	flingThreshold = Dimens.dip.toPx(100.0F); //暴力滑动感应的初始速度
	 	Logger.logDebugMessage("滑动灵敏度:"+flingThreshold+",HLWH:"+ITEM_WIDTH);
		LruMemoryCache.registerRecycleListener(this);
		resetState();
	}
	
	/**
	 * Sums the widths of the children before the given one; a view that is not a child yields the
	 * right edge of the last child.
	 */
	private int offsetOfChild(View child) {
		int offset = leftOffset;
		for (int i=0;i<getChildCount();i++) {
			View c = getChildAt(i);
			if (c == child) break;
			// As shiftChildren lays children out: from leftOffset, with no gap.
			offset += c.getMeasuredWidth();
		}
		return offset;
	}
	
	/**
	 * 填充水平方向可见的视图组件
	 * @param deltaX
	 */
	private void fillEdges(int deltaX) {
		// The right side is filled first, then the left; both start from the edges of the previous
		// layout and take deltaX, so coverage matches where shiftChildren will put the children.
		View rightChild = getChildAt(getChildCount()-1); //从全局找到可见界面中最右边的一个 
		int drawnX = 0;
		if (rightChild != null) {
			drawnX = rightChild.getRight();
		}
		fillRight(drawnX, deltaX);
		View leftChild = getChildAt(0); //从全局找到可见界面中最左边的一个
		int leftX = 0;
		if (leftChild != null) {
			leftX = leftChild.getLeft();
		}
		fillLeft(leftX, deltaX);
	}
	
	/**
	 * 填充水平方向可见的视图组件
	 * @param x
	 * @param deltaX
	 */
	private void fillRight(int x, int deltaX) {
		// deltaX is added so the fill reaches the positions the children will take once
		// shiftChildren applies the same delta.
		while (x+deltaX< getWidth() && rightIndex<adapter.getCount()) {
			View child = adapter.getView(rightIndex, recycleQueue.poll(), this);
			addAndMeasureChild(child, -1);
			x += child.getMeasuredWidth();
			// Records the scroll limit once the last item is placed. Example: with width 500 and
			// 12 items 50 wide at lastScrollX 0, the fill reaches x 600 during a scroll to 100, so
			// maxScrollX = 0 + 600 - 500 = 100.
			if (rightIndex == adapter.getCount()-1) maxScrollX = lastScrollX + x - getWidth();
			if (maxScrollX < 0) maxScrollX = 0;
			rightIndex++;
		}
	}
	 
	/**
	 * 添加子组件并测量其大小
	 * @param child
	 * @param viewPos
	 */
	private void addAndMeasureChild(View child, int viewPos) {
		LayoutParams params = child.getLayoutParams();
		if (params == null) {
			params = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		}
		// viewPos -1 appends on the right and 0 inserts at the left; the true flag keeps the
		// insert from requesting another layout.
		addViewInLayout(child, viewPos, params, true);
		child.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.AT_MOST));
	}
	
	/**
	 * 沿父组件向上寻找拖拽的支持组件
	 * @param view The view whose parents are searched.
	 * @return DragStartListener instance.
	 */
	private DragStartListener findHostParent(View view) {
		// Recurses upward and returns the nearest ancestor implementing DragStartListener, or null
		// when the chain ends.
		ViewParent p = view.getParent();
		if (p != null) {
			if (p instanceof DragStartListener) {
				return (DragStartListener)p;
			} else {
				return findHostParent((View)p);
			}
		}
		return null;
	}
	
	/**
	 * Create a DragInfo instance and to pre-load it's thumbnail.
	 */
	private Object createDragItem(View v, int dir) {
		PhotoItem photo = ((HorizontalImageAdapter)adapter).getItemAt(touchedIndex);
		// No photo at touchedIndex means no drag item, and the caller starts no drag.
		if (photo == null) return null;
		DragInfo item = new DragInfo(photo);
		PhotoViewContent.loadImage(photo.getBucketPath(), new ItemLoadingListener(this, photo)); //尝试着载入缩略图
		item.view = v;
		int[] location = new int[2];
		v.getLocationInWindow(location);
		// 1 for a downward fling (positive velocity), 0 otherwise.
		item.dragFlag = dir>0 ? 1 : 0; 
		item.view = v;
		// x is the child's offset inside this row; y is its position in the window.
		item.startX = offsetOfChild(v);
		item.x = item.startX;
		item.startY = location[1];
		item.y = location[1];
		item.startWidth = v.getMeasuredWidth();
		item.width = v.getMeasuredWidth();
		item.startHeight = v.getMeasuredHeight();
		item.height = v.getMeasuredHeight();
		touchedItem = item;
		return item;
	}
	
	
	private void recycleOffscreen(int delta) {
		View child = getChildAt(0);
		// A child whose right edge would sit at or left of 0 after the shift is dropped;
		// leftOffset moves past it so the remaining children keep their place.
		while (child != null && child.getRight()+delta<=0) {
			leftOffset += child.getMeasuredWidth();
			recycleQueue.offer(child);
			removeViewInLayout(child);
			leftIndex++;
			child = getChildAt(0);
		}
		child = getChildAt(getChildCount()-1);
		while (child != null && child.getLeft()+delta>=getWidth()) {
			recycleQueue.offer(child);
			removeViewInLayout(child);
			rightIndex--;
			child = getChildAt(getChildCount()-1);
		}
	}
	
	private void fillLeft(int x, int deltaX) {
		// Prepends until the left edge passes 0 or item 0 is placed; leftOffset moves left by each
		// width so shiftChildren starts at the new first child.
		while (x+deltaX>0 && leftIndex>=0) {
			View child = adapter.getView(leftIndex, recycleQueue.poll(), this);
			addAndMeasureChild(child, 0);
			x -= child.getMeasuredWidth();
			leftIndex--;
			leftOffset -= child.getMeasuredWidth();
		}
	}
	
	@SuppressLint("NewApi")
	private synchronized void resetState() {
		// Leaves the current children in place; reload and onLayout remove them right after.
		leftIndex = -1;
		rightIndex = 0;
		leftOffset = 0;
		lastScrollX = 0;
		scrollX = 0;
		maxScrollX = Integer.MAX_VALUE;
		scroller = new Scroller(getContext());
		gestureDetector = new GestureDetector(getContext(), gestureListener);
	}
	
	private void shiftChildren(int delta) {
		if (getChildCount() > 0) {
			// Every child is placed end to end from the shifted leftOffset, at top 0, with its
			// measured size.
			leftOffset += delta;
			int childLeft = leftOffset;
			for (int i=0; i<getChildCount(); i++) {
				View child = getChildAt(i);
				int childWidth = child.getMeasuredWidth();
				int childHeight = child.getMeasuredHeight();
				child.layout(childLeft, 0, childLeft+childWidth, childHeight);
				childLeft += childWidth;
			}
		}
	}
	
	private GestureDetector.OnGestureListener gestureListener = new GestureHandler(this);
	
	final void onFlingDetected(int flingVX, int flingVY) {
		// Flings within 600 ms of the last accepted one are ignored. The time is stored before the
		// direction checks, so a horizontal fling also starts a new window.
		if (System.currentTimeMillis()-lastFlingTime<600) {
			Logger.logDebugMessage("--------->暴力滑动中...");
			return;
		}
		lastFlingTime = System.currentTimeMillis();
		int tx = Math.abs(flingVX);
		int ty = Math.abs(flingVY);
		// For direction 0 or 3, or a mostly horizontal fling, no drag starts and moving stays
		// allowed.
		if (touchDirection == 0 || touchDirection == 3 || tx>ty) {
			moveAllowed = true;
			return;
		}
		if (moveAllowed) { //是否允许拖拽
			View v = pressedView;
			try {
				if (touchDirection == 1) {
					// Negative y velocity is upward and must exceed flingThreshold in size;
					// pressedView is used first, else the child at touchedIndex.
					if (flingVY<-flingThreshold) {
						if (v == null) {
							v = getTouchedView();
						}
						if (v != null) {
							Object item = createDragItem(v, flingVY);
							if (item != null) {
								moveAllowed = false;
								DragStartListener listener = findHostParent(this);
								listener.onDragStart(v, this, item, 0); //向上拖动
							}
						}
					} else {
						moveAllowed = true;
						Logger.logDebugMessage("下往上,initialVelocity:"+flingVY);
					}
				} else if (touchDirection == 2) {
					if (flingVY>flingThreshold) {
						if (v == null) v = getTouchedView();
						if (v != null) {
							Object item = createDragItem(v, flingVY);
							if (item != null) {
								moveAllowed = false;
								DragStartListener listener = findHostParent(this); 
								listener.onDragStart(v, this, item, 0);
							}
						}
					} else {
						moveAllowed = true;
						Logger.logDebugMessage("上往下,initialVelocity:"+flingVY);
					}
				}
			} catch (Exception e) {
				// Any exception while starting the drag re-enables moving, so the next gesture can
				// try again.
				moveAllowed = true;
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Children are removed after the reset, and requestLayout lets onLayout refill from item 0.
	 */
	final synchronized void reload() {
		resetState();
		removeAllViewsInLayout();
		requestLayout();
	}
	
	/**
	 * 清空Drag项的图片
	 */
	private void recycleDragBitmap() {
		try {
			// touchedItem is cleared only when it still holds a thumbnail; any exception here is
			// ignored.
			if (touchedItem != null && touchedItem.item != null && touchedItem.item.thumbnail!=null) {
				// The thumbnail is dropped with its cache entry but not recycled: the cached
				// bitmap may still be shown elsewhere.
				touchedItem.item.thumbnail = null;
				ImageLoader.getInstance().getMemoryCache().remove(touchedItem.item.tag);
				touchedItem = null;
			}
		} catch (Exception e) {
		}
	}
	
	private View getTouchedView() {
		View touchedView;
		if (touchedIndex == -1) {
			touchedView = null;
		} else {
			// With leftIndex 2 and touchedIndex 5, the pressed item is child 2. An item scrolled
			// off the left maps to child 0, and one past the last child maps to null.
			int childIndex = touchedIndex - leftIndex - 1;
			if (childIndex < 0) childIndex = 0;
			if (childIndex < getChildCount())
				touchedView = getChildAt(childIndex);
			else
				touchedView = null;
		}
		return touchedView;
	}
	

	/**
	 * 从被拖拽取消当前拖拽的对象
	 * @param success true=移动成功，false=移动未成功
	 */
	@Override
	public synchronized void onRelease(View view, boolean success) {
		Logger.logVerboseMessage("-------HList onMoveCompleted..."+success);
		int sizeAfter = -1;
		// Read before removal, while touchedIndex still points at the dragged photo.
		PhotoItem item = ((HorizontalImageAdapter)adapter).getItemAt(touchedIndex);
		if (success) {
			int sizeBefore = ((HorizontalImageAdapter)adapter).getCount();
			// removeItem gives the new size, or -1 when nothing was removed.
			sizeAfter = ((HorizontalImageAdapter)adapter).removeItem(item);
			if (sizeAfter > -1) {
				Logger.logMessage("移除前的大小:"+sizeBefore+",移除后的大小:"+sizeAfter+",mTouchedIndex:"+touchedIndex);
				removeTouchedView();
				if (photoChangeListener != null) {
					photoChangeListener.onItemRemoved(null, sizeAfter);
				}
			} else {
				Logger.logDebugMessage("未能成功移除HList中数据！mTouchedChildIndex："+touchedIndex);
			}
		} else { //移除失败，恢复touched item
			if (item!=null) {
				// On failure the photo's bucket is set back to this row's category, and the drag
				// thumbnail is dropped.
				item.setBucketId(((HorizontalImageAdapter)adapter).getCategoryId());
			}
			recycleDragBitmap();
		}
		((HorizontalImageAdapter)adapter).notifyDataSetChanged();
		this.touchedIndex = -1;
		moveAllowed = true;
	}
	
	@Override
	public boolean canDrag() {
		return false;
	}
	
	protected boolean handleDown(MotionEvent e) {
		// While a press is still recorded because a drag has not been released, a new down keeps
		// it.
		if (touchedIndex != -1) return true;
		scroller.forceFinished(true);
		Rect viewRect = new Rect();
		for (int i=0; i<getChildCount(); i++) {
			View child = getChildAt(i);
			int left = child.getLeft();
			int right = child.getRight();
			viewRect.set(left, child.getTop(), right, child.getBottom());
			if (viewRect.contains((int)e.getX(), (int)e.getY())) {
				// Hit-tests each child's last layout; a press outside every child leaves
				// touchedIndex at -1, and true is returned either way.
				touchedIndex = leftIndex+1+i;
				return true;
			}
		}
		return true;
	}
	
	protected boolean flingScroll(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		synchronized (HorizontalListView.this) {
			// Velocity is negated because a leftward finger fling has negative x velocity and must
			// raise scrollX. The fling is bounded to 0..maxScrollX, and onLayout keeps reading the
			// scroller until it finishes.
			scroller.fling(scrollX, 0, (int)-velocityX, 0, 0, maxScrollX, 0, 0);
		}
		requestLayout();
		return true;
	}

	@Override
	public boolean computeDragBounds(View view, Rect bounds) {
		int[] location = new int[2];
		getLocationInWindow(location);
		
		// The bounds are a square with the content height as its side, at this view's left edge in
		// window coordinates; the result is always false.
		int size = getMeasuredHeight()-getPaddingBottom()-getPaddingTop();
		int top = location[1]+getPaddingTop();
		int left = location[0];
		bounds.set(left, top, left+size, top+size);
		return false;
	}

	/**
	 * 为当前父组件已确认接收新成员的加入。
	 */
	@Override
	public synchronized boolean acceptDrop(ReleaseListener source, Object object) {
		boolean acceptDone = false;
		if (object instanceof DragInfo) {
			// The dragged view is detached from its parent and the DragInfo is emptied. The photo
			// is then added to the adapter and its category stored through PhotoDao as this row's
			// category id.
			View v = ((DragInfo)object).view;
			ViewGroup parent = (ViewGroup)v.getParent();
			if (parent != null) {
				parent.removeView(v);
			}
			PhotoItem item = ((DragInfo)object).item;
			((DragInfo)object).view = null;
			((DragInfo)object).item = null;
			int newSize = ((HorizontalImageAdapter)adapter).addItem(item); 
			PhotoDao.updateClazz(item.getId(), ((HorizontalImageAdapter)adapter).getCategoryId());
			if (photoChangeListener != null) {
				photoChangeListener.onItemAdded(null, newSize);
			}
			((HorizontalImageAdapter)adapter).notifyDataSetChanged();
			acceptDone = true;
		}
		Logger.logTagged("HorizontalListView", "HorizontalListView onMoveDone:"+acceptDone);
		// True only when the object was a DragInfo.
		return acceptDone;
	}
	
	protected void removeTouchedView() {
		View touched = getTouchedView();
		// Removes the child at touchedIndex without requesting a layout; onRelease then refreshes
		// the adapter.
		removeViewInLayout(touched);
	}

	float horizontalDistance;
	float verticalDistance;
	//如果子元素需要处理自己的touch事件，请记得调用parent.requestDisallowInterceptTouchEvent(true);
	//方法为当前的Parent ViewGroup取消对touch事件的拦截,以便 ListView 里面的子View 可以获取到事件
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// The detector sees each event before the switch, so any state its callbacks set for this
		// event is visible below.
		boolean handled = gestureDetector.onTouchEvent(event);
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN: {
				// The pressed child is enlarged to 1.1 until UP or CANCEL restores it.
				pressedView = getTouchedView();
				if (pressedView != null) {
					ViewHelper.setScaleX(pressedView, 1.1f);
					ViewHelper.setScaleY(pressedView, 1.1f); 
				}
				horizontalDistance = 0;
				verticalDistance = 0;
				touchDownX = event.getX();
				touchDownY = event.getY();
				break;
			}
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL: {
				if (pressedView != null) {
					ViewHelper.setScaleX(pressedView, 1.0f);
					ViewHelper.setScaleY(pressedView, 1.0f);
				}	
				pressedView = null;
				if (moveAllowed) touchedIndex = -1; // no drag started: the next press picks again
				this.getParent().requestDisallowInterceptTouchEvent(false);
				break;
			}
			case MotionEvent.ACTION_MOVE: {
				float eventX = event.getX();
				float eventY = event.getY();
				// Distances add up over the whole gesture. While horizontal travel leads, the
				// parent may not intercept, so the row keeps scrolling; otherwise the parent may
				// take the vertical move.
				horizontalDistance += Math.abs(eventX - touchDownX);
				verticalDistance += Math.abs(eventY - touchDownY);
				touchDownX = eventX;
				touchDownY = eventY;
				if (horizontalDistance > verticalDistance) {//如果横向的距离大于竖向的距离，我们则认为是左右滑动
					this.getParent().requestDisallowInterceptTouchEvent(true);
				} else { //否则就是上下滑动
					this.getParent().requestDisallowInterceptTouchEvent(false);
				}
				// MOVE is always reported as handled.
				return true;
			}
		}
		return handled;
	}
	
	@Override
	public ListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	protected int getTouchedViewIndexInAdapter() {
		return touchedIndex;
	}

	@Override
	public void setSelection(int arg0) {
	}

	@Override
	protected synchronized void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (this.adapter != null) {
			if (needsReset) { //重置现有页面
				// The old scroll is kept. With lastScrollX back at 0, delta becomes minus the old
				// scroll, so the row refills from item 0 and shifts left by that amount.
				int scrollXBackup = lastScrollX;
				resetState();
				removeAllViewsInLayout();
				scrollX = scrollXBackup;
				needsReset = false;
			}
			// A running fling supplies the new position.
			if (scroller.computeScrollOffset()) {
				scrollX = scroller.getCurrX();
			}
			//Movement limit
			if (scrollX <= 0) {
				// scrollX is clamped to 0..maxScrollX, and a fling stops at either end.
				scrollX = 0;
				scroller.forceFinished(true);
			}
			if (scrollX >= maxScrollX) {
				scrollX = maxScrollX;
				scroller.forceFinished(true);
			}
			// delta is positive when moving back toward item 0. Recycling runs first so its views
			// can be reused by fillEdges, and shifting runs last so newly added children are laid
			// out too.
			int delta = lastScrollX-scrollX;
			recycleOffscreen(delta);
			fillEdges(delta);
			shiftChildren(delta);
			lastScrollX = scrollX;
			// Posting another layout request carries the fling on frame by frame.
			if (!scroller.isFinished()) {
				post(new LayoutRequester(this));
			}
		}
	}
	
	@Override
	public void onTrimToSize(String key, Bitmap value) {
		// Only logs, and only for cache keys ending in this row's thumbnail size, such as
		// "_100x100" when ITEM_WIDTH is 100.
		String end = "_"+ITEM_WIDTH+"x"+ITEM_WIDTH;
		if (StringUtils.endsWithIgnoreCase(key, end)) {
			Logger.logDebugMessage("HList view onTrimToSize.");
		}
	}
	
	@Override
	public void setAdapter(ListAdapter adapter) {
		// Moves the observer from the old adapter to the new one, then rebuilds the row.
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(dataSetObserver);
		}
		this.adapter = adapter;
		this.adapter.registerDataSetObserver(dataSetObserver);
		reload();
	}

	@Override
	public void setOnItemClickListener(OnItemClickListener listener) {
		this.itemClickListener = listener;
	}
	
	@Override
	public void setOnItemSelectedListener(OnItemSelectedListener listener) {
		this.itemSelectedListener = listener;
	}
	
	public void setPhotoChangeListener(ItemChangeListener photoChangeListener) {
		this.photoChangeListener = photoChangeListener;
		if (this.photoChangeListener != null) {
			// Reports the current number of child views as an addition at once; that is the
			// visible views, not the adapter count.
			this.photoChangeListener.onItemAdded(null, this.getChildCount());
		}
	}

	public void setTouchDirect(int direction) {
		touchDirection = direction;
	}
	 
}
