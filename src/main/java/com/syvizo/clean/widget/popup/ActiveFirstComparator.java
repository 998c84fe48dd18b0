/*
 * Orders MediaRecord entries for the filter list: active records come first, then inactive hidden
 * ones, then the other inactive ones, and ties return 0.
 */
package com.syvizo.clean.widget.popup;

import com.syvizo.clean.dao.MediaRecord;

import java.util.Comparator;

class ActiveFirstComparator implements Comparator {
    final FilterPopup outer;

    ActiveFirstComparator(FilterPopup outer) {
        this.outer = outer;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        MediaRecord lr = (MediaRecord) lhs;
        MediaRecord rr = (MediaRecord) rhs;
        // Defaults to -1, so an active left-hand record sorts first unless both are active.
        int result = -1;
        if (!lr.isActive()) {
            if (rr.isActive()) {
                result = 1;
            } else {
                // Both are inactive: a non-hidden left record goes after a hidden right one, and a
                // hidden left record before a non-hidden right one keeps -1.
                if (!lr.isHidden()) {
                    result = rr.isHidden() ? 1 : 0;
                } else if (rr.isHidden()) {
                    result = 0;
                }
            }
        } else if (rr.isActive()) {
            result = 0;
        }
        return result;
    }
}
