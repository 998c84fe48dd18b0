/*
 * Back button of the folder selection page: leaves through exitPage, passing the localized
 * page_select_folder string as the page name for analytics.
 */
package com.syvizo.clean.activity;

import android.view.View;

import com.syvizo.clean.R;

class SelectFolderBackListener implements View.OnClickListener {
  final SelectFolderActivity activity;
  
  SelectFolderBackListener(SelectFolderActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.exitPage(activity.getString(R.string.page_select_folder));
  }
}
