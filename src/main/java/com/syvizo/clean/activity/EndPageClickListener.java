package com.syvizo.clean.activity;

import android.view.View;

/**
 * The album's end page: a tap closes the album as the back button does.
 */
class EndPageClickListener implements View.OnClickListener {
    final AlbumDetailActivity activity;

    EndPageClickListener(AlbumDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishOrReturnToMain();
    }
}
