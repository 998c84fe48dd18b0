package com.syvizo.clean.widget.popup;

import com.syvizo.clean.dao.MediaRecord;

import java.util.Comparator;

/**
 * Sorts active records first. Among inactive records, hidden ones sort before the others.
 */
class DefaultFirstComparator implements Comparator {
    final FilterPopup outer;

    DefaultFirstComparator(FilterPopup outer) {
        this.outer = outer;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        MediaRecord lr = (MediaRecord) lhs;
        MediaRecord rr = (MediaRecord) rhs;
        // Defaults to 1, so an active right-hand record is placed first unless both are active.
        int result = 1;
        if (!rr.isActive()) {
            if (lr.isActive()) {
                result = -1;
            } else if (lr.isHidden()) {
                result = rr.isHidden() ? 0 : -1;
            } else if (!rr.isHidden()) {
                result = 0;
            }
        } else if (lr.isActive()) {
            result = 0;
        }
        return result;
    }
}
