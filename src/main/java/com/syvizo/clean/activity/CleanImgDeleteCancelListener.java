package com.syvizo.clean.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.syvizo.clean.widget.dialog.ConfirmDialog;

/**
 * Closes the given dialog and does nothing else; the parent listener is held but unused here.
 */
class CleanImgDeleteCancelListener implements OnClickListener{
 final DeleteDialogClickListener parent;
 final ConfirmDialog dialog;
 CleanImgDeleteCancelListener(DeleteDialogClickListener parent, ConfirmDialog dialog){
     this.parent = parent;
     this.dialog = dialog;
 }

 public void onClick(View view) {
     // A null dialog makes the click do nothing, so the listener can be built before its dialog
     // exists.
     if(this.dialog != null) {
         this.dialog.dismiss();
     }

 }


}
