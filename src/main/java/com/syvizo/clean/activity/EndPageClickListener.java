package com.syvizo.clean.activity;

import android.view.View;

/**
 * The album's back button and end page: a tap closes the album.
 */
class EndPageClickListener implements View.OnClickListener {
    final AlbumDetailActivity activity;

    EndPageClickListener(AlbumDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Both the back button and the end page go through this one exit, which decides where the
        // user lands.
        activity.finishOrReturnToMain();
    }
}
