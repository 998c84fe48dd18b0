/*
 * Back-button handler for FeedBackActivity that leaves the page through exitPage, passing the
 * page's fixed label.
 */
package com.syvizo.clean.activity;

import android.view.View;
import android.view.View.OnClickListener;

class FeedbackBackListener implements OnClickListener{
 final FeedBackActivity activity;
 FeedbackBackListener(FeedBackActivity activity){
     this.activity = activity;
 }

 public void onClick(View view) {
     this.activity.exitPage("意见反馈页");
 }

}
