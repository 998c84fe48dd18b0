/*
 * Select-all click handler of CleanImgActivity. For deleteType 3 it first logs an entry click; it
 * then has the activity update its selection and, when an adapter exists, shows the adapter's new
 * selected count.
 */
package com.syvizo.clean.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.syvizo.clean.core.AnalyticsReporter;

import java.util.HashMap;

class SelectAllListener implements OnClickListener{
 final CleanImgActivity activity;
 SelectAllListener(CleanImgActivity activity){
     this.activity = activity;
 }

 public void onClick(View view) {
     if(this.activity.deleteType == 3) {
         HashMap params = new HashMap();
         params.put("入口", "回收站-全选按钮");
         AnalyticsReporter.recordEvent(this.activity.appContext, "fun_entry_click", params);
     }

     this.activity.updateSelection();
     if(this.activity.adapter != null) {
         this.activity.updateCounts(this.activity.adapter.getSelectedCount());
     }

 }

}
