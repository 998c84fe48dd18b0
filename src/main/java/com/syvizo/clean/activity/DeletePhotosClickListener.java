/*
 * Confirms before deleting: the message and button label come from the activity, so each album
 * type words it its own way.
 */
package com.syvizo.clean.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.syvizo.clean.R;

/**
 * The recycle-bin button: asks with the album type's texts, then deletes the checked photos.
 */
class DeletePhotosClickListener implements View.OnClickListener, DialogInterface.OnClickListener {
    final ClassifyDetailActivity activity;

    DeletePhotosClickListener(ClassifyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new AlertDialog.Builder(activity).setMessage(activity.deleteConfirmText())
                .setPositiveButton(activity.deleteLabel(), this)
                .setNegativeButton(R.string.cancel, null).show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Paths are read when OK is tapped, so the photos checked at that moment are the ones
        // deleted.
        activity.deletePhotos(activity.photoAdapter.getCheckedPaths());
    }
}
