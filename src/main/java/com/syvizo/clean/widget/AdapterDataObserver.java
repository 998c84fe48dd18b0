/*
 * Relays adapter notifications to its HorizontalListView: onChanged sets needsReset under the
 * view's lock, onInvalidated calls reload, and both then invalidate and request a layout.
 */
package com.syvizo.clean.widget;

import android.database.DataSetObserver;

class AdapterDataObserver extends DataSetObserver {

    final HorizontalListView owner;

    AdapterDataObserver(HorizontalListView owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged() {
        synchronized (owner) {
            owner.needsReset = true;
        }
        owner.invalidate();
        owner.requestLayout();
    }

    @Override
    public void onInvalidated() {
        owner.reload();
        owner.invalidate();
        owner.requestLayout();
    }

}
