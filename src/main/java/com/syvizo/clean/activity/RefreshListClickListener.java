/*
 * Click handler that only calls the activity's refreshList, with no other work.
 */
package com.syvizo.clean.activity;

import android.view.View;
import android.view.View.OnClickListener;

class RefreshListClickListener implements OnClickListener {

    final HasBeanFinishActivity activity;

    RefreshListClickListener(HasBeanFinishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.refreshList();
    }

}
