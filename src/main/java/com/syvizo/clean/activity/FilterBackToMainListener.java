/*
 * Click handler for FilterCoreActivity that opens MainActivity and then finishes the filter
 * activity, so going back from the main screen does not lead to the filter page.
 */
package com.syvizo.clean.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class FilterBackToMainListener implements OnClickListener {
    final FilterCoreActivity activity;

    FilterBackToMainListener(FilterCoreActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        Intent intent = new Intent(this.activity, MainActivity.class);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
