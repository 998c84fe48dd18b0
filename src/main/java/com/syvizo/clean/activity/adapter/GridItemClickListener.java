/*
 * Created for each bound grid cell, it toggles that cell's position in the StickyImageGridAdapter
 * selection, then tells the adapter's ToggleListener with false.
 */
package com.syvizo.clean.activity.adapter;

import android.view.View;
import android.view.View.OnClickListener;

class GridItemClickListener implements OnClickListener{
	
	
	final StickyImageGridAdapter adapter;
	final int position;
	final View itemView;
	
	GridItemClickListener(StickyImageGridAdapter adapter, View itemView, int position)
	{
		this.adapter = adapter;
		this.itemView = itemView;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.toggleSelection(itemView, position);
		adapter.listener.onResult(false);
		
	}

}
