/*
 * Opens a chooser for sending feedback by mail. After logging an entry click, it builds an
 * ACTION_SEND intent addressed to the feedback_email_address string, with the activity's share
 * content as the subject and a preset body.
 */
package com.syvizo.clean.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.syvizo.clean.R;
import com.syvizo.clean.core.AnalyticsReporter;

class FeedbackEmailListener implements OnClickListener{
 final FeedBackActivity activity;
 FeedbackEmailListener(FeedBackActivity activity){
     this.activity = activity;
 }

 public void onClick(View view) {
     AnalyticsReporter.reportEntryClick(this.activity, "意见反馈-邮箱");
     Intent intent = new Intent("android.intent.action.SEND");
     intent.putExtra("android.intent.extra.EMAIL", new String[]{this.activity.getString(R.string.feedback_email_address)});
     intent.putExtra("android.intent.extra.SUBJECT", this.activity.getShareContent());
     intent.putExtra("android.intent.extra.TEXT", this.activity.getString(R.string.feedback_email_text));
     // The MIME type set here decides which apps the chooser offers.
     intent.setType("text/csv");
     this.activity.startActivity(Intent.createChooser(intent, "EMail File"));
 }

}
