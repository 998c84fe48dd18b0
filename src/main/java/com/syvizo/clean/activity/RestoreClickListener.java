package com.syvizo.clean.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.syvizo.clean.R;
import com.syvizo.clean.dao.PhotoDao;

/**
 * The restore button of recently deleted (3) and the unlock button of the private album (-100):
 * asks, then brings the checked photos back from the trash (finished by refreshHandler) or takes
 * them out of the private album.
 */
class RestoreClickListener implements View.OnClickListener, DialogInterface.OnClickListener {
    final ClassifyDetailActivity activity;

    RestoreClickListener(ClassifyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The confirm text depends on the screen's type, through restoreConfirmText.
        new AlertDialog.Builder(activity).setMessage(activity.restoreConfirmText())
                .setPositiveButton(R.string.ok, this)
                .setNegativeButton(R.string.cancel, null).show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Type 3 is recently deleted. Every other type takes the private-album path.
        if (activity.type == 3) {
            // There is no reload here. refreshHandler closes the progress dialog and refreshes
            // when the restore ends.
            PhotoDao.restoreFromTrash(activity.photoAdapter.getCheckedPaths(), activity.refreshHandler);
        } else {
            PhotoDao.setPrivate(activity.photoAdapter.getCheckedIds(), false);
            // The private-album path reloads directly after the update.
            activity.refreshPhotos();
        }
    }
}
