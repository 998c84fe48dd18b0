/*
 * Runnable that ProgressActivity posts to close its result popup after a delay; any exception from
 * dismiss is caught and dropped.
 */
package com.syvizo.clean.activity;

import android.widget.PopupWindow;

class PopupAutoDismiss implements Runnable{

 final ProgressActivity activity;
 final PopupWindow popup;
 PopupAutoDismiss(ProgressActivity activity, PopupWindow popup){
     this.activity = activity;
     this.popup = popup;
 }

 public void run() {
     try {
         this.popup.dismiss();
     } catch (Exception e) {
         ;
     }

 }

}
