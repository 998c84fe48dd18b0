/*
 * Click handler for the result popup's close view that dismisses the popup it was given and reads
 * no other state.
 */
package com.syvizo.clean.activity;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.PopupWindow;

class PopupDismissListener implements OnClickListener{
 final ProgressActivity activity;
 final PopupWindow popup;
 PopupDismissListener(ProgressActivity activity, PopupWindow popup){
     this.activity = activity;
     this.popup = popup;
 }

 public void onClick(View view) {
     this.popup.dismiss();
 }

}
