/*
 * View cache for one date header, kept as the header view's tag.
 */
package com.syvizo.clean.activity.adapter;

import android.widget.TextView;

public class HeaderHolder {
    TextView dateText;
    final DateGroupAdapter adapter;
    protected HeaderHolder(DateGroupAdapter adapter){
    this.adapter = adapter;
  
}

}
