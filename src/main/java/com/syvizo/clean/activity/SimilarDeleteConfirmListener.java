/*
 * Delete button of the similar-photo confirmation: closes the dialog and reports a clean_photo
 * event with the number of selected paths. When the application has the needed permission, it
 * starts PhotoDao.backupAndDelete with the page's handler; otherwise it shows a long toast asking
 * for permission.
 */
package com.syvizo.clean.activity;

import android.view.View;
import android.widget.Toast;

import com.syvizo.clean.CleanApplication;
import com.syvizo.clean.R;
import com.syvizo.clean.core.AnalyticsReporter;
import com.syvizo.clean.dao.PhotoDao;
import com.syvizo.clean.widget.dialog.ConfirmDialog;

import java.util.HashMap;
import java.util.List;

class SimilarDeleteConfirmListener implements View.OnClickListener {
  final SimilarDeleteClickListener parent;
  final ConfirmDialog dialog;

  SimilarDeleteConfirmListener(SimilarDeleteClickListener parent, ConfirmDialog dialog) {
    this.parent = parent;
    this.dialog = dialog;
  }

  public void onClick(View view) {
    if (this.dialog != null) {
      this.dialog.dismiss();
    }
    List list;
    if (parent.activity.photoAdapter != null) {
      list = parent.activity.photoAdapter.getSelectedPaths();
      HashMap params = new HashMap();
      params.put("处理方式", "删除相似照片");
      AnalyticsReporter.recordEventValue(parent.activity, "clean_photo", params, list.size());
      // The event is recorded before the permission check, so it also counts attempts that end in
      // the toast.
      if (!CleanApplication.getInstance().hasPermission()) {
        Toast.makeText(parent.activity.appContext, R.string.permission_need_alert, Toast.LENGTH_LONG).show();
      } else {
        PhotoDao.backupAndDelete(list, parent.activity.handler);
      }
    }
  }
}
