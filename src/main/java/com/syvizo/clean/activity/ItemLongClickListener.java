/*
 * Long-press handler that does nothing. Because it returns false, the long press is not consumed
 * and the item's normal click handling is left to run.
 */
package com.syvizo.clean.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemLongClickListener;

class ItemLongClickListener implements OnItemLongClickListener {

    final HasBeanFinishActivity activity;

    ItemLongClickListener(HasBeanFinishActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
                                   long id) {
        return false;
    }

}
