package com.syvizo.clean.activity;

import android.view.View;

import com.syvizo.clean.R;

/**
 * The album's play button: pauses the background music or plays it again, and shows which.
 */
class ImageClickListener implements View.OnClickListener {
    final AlbumDetailActivity activity;

    ImageClickListener(AlbumDetailActivity activity) {
        // Relies on togglePlay's result: true shows the play icon and false shows the pause icon.
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.actionImage.setImageResource(activity.mediaService.togglePlay() ? R.drawable.play : R.drawable.pause);
    }
}
