/*
 * Caches a sticky header's text view, stored as the header view's tag.
 */
package com.syvizo.clean.activity.adapter;

import android.widget.TextView;

public class HeaderViewHolder {
    
	protected HeaderViewHolder(StickyImageGridAdapter adapter)
	{
		this.adapter = adapter;
	}

	final StickyImageGridAdapter adapter;
	
	TextView headerText;
	
}
