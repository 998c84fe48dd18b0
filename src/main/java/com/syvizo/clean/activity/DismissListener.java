package com.syvizo.clean.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.syvizo.clean.widget.dialog.ConfirmDialog;

/**
 * Closes the given dialog and does nothing else; the activity reference is held but unused here.
 */
class DismissListener implements OnClickListener{
 final DeleteDialogClickListener activity;
 final ConfirmDialog dialog;
 DismissListener(DeleteDialogClickListener activity, ConfirmDialog dialog){
     this.activity = activity;
     this.dialog = dialog;
 }

 public void onClick(View view) {
     if(this.dialog != null) {
         this.dialog.dismiss();
     }

 }


}
