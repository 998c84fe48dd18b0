/*
 * Click listener whose onClick has an empty body. The activity reference is stored but never read.
 */
package com.syvizo.clean.activity;

import android.view.View;
import android.view.View.OnClickListener;

class NoOpClickListener implements OnClickListener {

    final HasBeanFinishActivity activity;

    NoOpClickListener(HasBeanFinishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }

}
