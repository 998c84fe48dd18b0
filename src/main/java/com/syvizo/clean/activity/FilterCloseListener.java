/*
 * Close-button handler for FilterCoreActivity that leaves through exitPage with the page's fixed
 * label.
 */
package com.syvizo.clean.activity;

import android.view.View;
import android.view.View.OnClickListener;

class FilterCloseListener implements OnClickListener{
 final FilterCoreActivity activity;
 FilterCloseListener(FilterCoreActivity activity){
     this.activity = activity;
 }

 public void onClick(View view) {
     this.activity.exitPage("照片筛选");
 }
}
