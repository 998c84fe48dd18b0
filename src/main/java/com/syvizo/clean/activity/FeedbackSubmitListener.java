/*
 * Submit handler on the feedback page. It reads the input, and only when the text is not blank
 * does it log an entry click, hide the keyboard, send the text through reportFeedback, show a
 * thank-you toast and close the page.
 */
package com.syvizo.clean.activity;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.syvizo.clean.R;
import com.syvizo.clean.core.AnalyticsReporter;

import java.util.HashMap;

import org.apache.commons.lang.StringUtils;

class FeedbackSubmitListener implements OnClickListener{
 final FeedBackActivity activity;
 FeedbackSubmitListener(FeedBackActivity activity){
     this.activity = activity;
 }

 public void onClick(View view) {
     String feedback = this.activity.feedbackInput.getText().toString();
     // isBlank is true for empty or whitespace-only text, so such a click does nothing and the
     // page stays open.
     if(!StringUtils.isBlank(feedback)) {
         HashMap params = new HashMap();
         params.put("入口", "提交意见反馈");
         AnalyticsReporter.recordEvent(this.activity.appContext, "fun_entry_click", params);
         this.activity.hideKeyboard();
         AnalyticsReporter.reportFeedback(this.activity.appContext, feedback);
         Toast.makeText(this.activity.appContext, this.activity.getString(R.string.feedback_thanks), Toast.LENGTH_LONG).show();
         this.activity.finish();
     }

 }

}
