/*
 * Click handler for HasBeanFinishActivity that writes its selectionMode field directly.
 */
package com.syvizo.clean.activity;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Leaves selection mode and then refreshes the views.
 */
class ResetClickListener implements OnClickListener {

    final HasBeanFinishActivity activity;

    ResetClickListener(HasBeanFinishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.selectionMode = false;
        // The flag is changed before refreshViews runs, so anything it redraws sees selection mode
        // off.
        activity.refreshViews();
    }

}
