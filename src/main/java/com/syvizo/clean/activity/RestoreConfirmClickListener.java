/*
 * Positive button of the restore confirmation: closes the dialog, reports a clean_photo event with
 * the number of checked photos, then restores them. For deleteType 3, the paths go to
 * PhotoDao.restoreFromTrash, which reports back through a new ProgressHandler. For any other type,
 * their class is cleared, the shared photosChanged flag is set, and the list is refreshed at once.
 */
package com.syvizo.clean.activity;

import android.view.View;

import com.syvizo.clean.core.AppFlags;
import com.syvizo.clean.core.AnalyticsReporter;
import com.syvizo.clean.util.DebugLog;
import com.syvizo.clean.dao.PhotoDao;
import com.syvizo.clean.widget.dialog.ConfirmDialog;

import java.util.HashMap;
import java.util.List;

class RestoreConfirmClickListener implements View.OnClickListener {
    final RestoreDialogClickListener parent;
    final ConfirmDialog dialog;

    RestoreConfirmClickListener(RestoreDialogClickListener parent, ConfirmDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        // Dismissed first, so the dialog closes even when there is no adapter and nothing else
        // happens.
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
        List<String> list ;
        if (parent.activity.adapter != null) {
            list = parent.activity.adapter.getCheckedPaths();
            HashMap<String, String> params = new HashMap<String, String>();
            if (parent.activity.deleteType == 3) {
                params.put("处理方式", "恢复照片");
            } else if (parent.activity.deleteType == 2) {
                params.put("处理方式", "重新筛选");
            } else {
                params.put("处理方式", "还原照片");
            }
            AnalyticsReporter.recordEventValue(parent.activity.appContext, "clean_photo", params, list.size());

            if (parent.activity.deleteType == 3) {
                String pathText = "";
                for (int i = 0; i < list.size(); ++i) {
                    pathText = pathText + list.get(i) + "\n";
                }
                DebugLog.log("还原按钮-恢复照片", list.size() + "条\n"+pathText);
                // An empty list starts no restore, so no progress messages and no loading dialog
                // follow.
                if (list.size() != 0) {
                    PhotoDao.restoreFromTrash(list, new ProgressHandler(this));
                }
            } else {
                PhotoDao.clearClazzByPaths(list);
                AppFlags.photosChanged = true;
                parent.activity.refreshData(parent.activity.deleteType);
            }
        }
    }
}
