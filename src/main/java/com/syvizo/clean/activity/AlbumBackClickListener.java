package com.syvizo.clean.activity;

import android.view.View;

/**
 * AlbumDetailActivity's back button: closes the album, or opens the main screen first when the
 * album is the only screen.
 */
class AlbumBackClickListener implements View.OnClickListener {
    final AlbumDetailActivity activity;

    AlbumBackClickListener(AlbumDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishOrReturnToMain();
    }
}
