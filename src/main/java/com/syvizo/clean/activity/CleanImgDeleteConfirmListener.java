/*
 * Confirm-button handler of CleanImgActivity's delete dialog. It dismisses the dialog, takes the
 * checked paths from the activity's adapter and records an analytics event weighted by their
 * count, then acts according to the activity's deleteType. For type 2 it marks the paths finished
 * in PhotoDao and refreshes the list; on the first such confirm it also shows a one-time dialog
 * and adds a shortcut. Type 3 deletes the paths through PhotoDao.deleteByPaths, and any other type
 * goes to PhotoDao.backupAndDelete together with the activity's handler. When CleanApplication
 * reports it cannot clean, only a toast is shown.
 */
package com.syvizo.clean.activity;

import android.content.SharedPreferences;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.syvizo.clean.CleanApplication;
import com.syvizo.clean.R;
import com.syvizo.clean.core.AnalyticsReporter;
import com.syvizo.clean.core.PrefsProvider;
import com.syvizo.clean.util.DebugLog;
import com.syvizo.clean.dao.PhotoDao;
import com.syvizo.clean.widget.dialog.ConfirmDialog;

import java.util.ArrayList;
import java.util.HashMap;

class CleanImgDeleteConfirmListener implements OnClickListener {
    final DeleteDialogClickListener parent;
    final ConfirmDialog dialog;

    CleanImgDeleteConfirmListener(DeleteDialogClickListener parent, ConfirmDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        if(this.dialog != null) {
            this.dialog.dismiss();
        }

        // Without an adapter there are no paths to act on, so the click only closes the dialog.
        if(this.parent.activity.adapter != null) {
            ArrayList paths = this.parent.activity.adapter.getCheckedPaths();
            HashMap params = new HashMap();
            // The event parameter takes one value for deleteType 3 and another for every other
            // type, including 2.
            if(this.parent.activity.deleteType == 3) {
                params.put("处理方式", "彻底照片");
            } else {
                params.put("处理方式", "删除照片");
            }

            // This is recorded before the canClean check, so the event counts paths.size() even
            // when the toast below refuses the cleanup.
            AnalyticsReporter.recordEventValue(this.parent.activity.appContext, "clean_photo", params, paths.size());
            if(!CleanApplication.getInstance().canClean()) {
                Toast.makeText(this.parent.activity.appContext, R.string.storage_unavailable, Toast.LENGTH_LONG).show();
            } else if(this.parent.activity.deleteType == 2) {
                PhotoDao.markFinishedByPaths(paths);
                this.parent.activity.refreshList();
                // "first_finish" defaults to true, so the first type-2 confirm under these
                // preferences shows the dialog; the flag is then written false, so later confirms
                // skip the dialog and the shortcut.
                if(PrefsProvider.getPrefs(this.parent.activity).getBoolean("first_finish", true)) {
                    ConfirmDialog finishDialog = ConfirmDialog.obtain(this.parent.activity).setAnimationDuration(200).setBackDismissible(false).setTitleText(this.parent.activity.getString(R.string.finish_dialog_title)).setMessage(this.parent.activity.getString(R.string.finish_dialog_message)).setPositiveText(this.parent.activity.getString(R.string.finish_dialog_positive)).setNegativeText(this.parent.activity.getString(R.string.finish_dialog_negative)).setDismissOnTouch(false);
                    // Only the positive button gets an action; ShowFinishListener receives this
                    // listener so it can reach the activity through parent.parent.
                    finishDialog.setNegativeListener(null);
                    finishDialog.setPositiveListener(new ShowFinishListener(this, finishDialog));
                    finishDialog.show();
                    this.parent.activity.addShortcut();
                    SharedPreferences.Editor editor = PrefsProvider.getPrefs(this.parent.activity).edit();
                    editor.putBoolean("first_finish", false);
                    // commit() writes the flag synchronously before the click returns.
                    editor.commit();
                }
            } else if(this.parent.activity.deleteType != 3) {
                PhotoDao.backupAndDelete(paths, this.parent.activity.handler);
            } else {
                // The list is refreshed only when deleteByPaths returns true; on false the shown
                // items stay as they were.
                boolean deleted = PhotoDao.deleteByPaths(paths);
                DebugLog.log("删除按钮-彻底删除", paths.size() + "条");
                if(deleted) {
                    this.parent.activity.refreshList();
                }
            }
        }

    }
}
