/*
 * Confirm handler for the dialog built by DeleteConfirmClickListener. It logs an entry click,
 * takes the selected paths from the activity's photo adapter, and records an analytics event
 * valued by how many paths there are. It then hands the paths and the activity's handler to
 * PhotoDao.backupAndDelete and finally dismisses the dialog.
 */
package com.syvizo.clean.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.syvizo.clean.core.AnalyticsReporter;
import com.syvizo.clean.dao.PhotoDao;
import com.syvizo.clean.widget.dialog.ConfirmDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class FavoriteDeleteConfirmListener implements OnClickListener {

    final DeleteConfirmClickListener parent;
    final ConfirmDialog dialog;

    FavoriteDeleteConfirmListener(DeleteConfirmClickListener l, ConfirmDialog dialog) {
        this.parent = l;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        AnalyticsReporter.reportEntryClick(parent.activity, "喜欢的照片-删除");
        List<String> photos = parent.activity.photoAdapter.getSelectedPaths();
        Map<String, String> desc = new HashMap<String, String>();
        desc.put("处理方式", "删除照片");
        AnalyticsReporter.recordEventValue(parent.activity.appContext, "clean_photo", desc, photos.size());
        PhotoDao.backupAndDelete(photos, parent.activity.handler);
        dialog.dismiss();
    }

}
