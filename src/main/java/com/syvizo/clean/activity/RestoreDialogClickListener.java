/*
 * Opens the restore confirmation for the image-cleaning page once at least one photo is selected.
 * It records a fun_entry_click event labelled by deleteType, then shows a ConfirmDialog. The
 * dialog's buttons go to DialogCancelClickListener and RestoreConfirmClickListener, both given
 * this listener so they can reach the activity.
 */
package com.syvizo.clean.activity;

import android.view.View;

import com.syvizo.clean.R;
import com.syvizo.clean.core.AnalyticsReporter;
import com.syvizo.clean.widget.dialog.ConfirmDialog;

import java.util.HashMap;

class RestoreDialogClickListener implements View.OnClickListener {
    final CleanImgActivity activity;
    
    RestoreDialogClickListener(CleanImgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if ((activity.adapter == null) || (activity.adapter.getSelectedCount() <= 0)) {
            return;
        }
        HashMap<String, String> params = new HashMap<String, String>();
        // Only types 0, 2 and 3 get an entry label; type 1 or any other type still records the
        // event, with no parameters.
        switch (activity.deleteType) {
        case 0:
            params.put("入口", "待删除-重新整理");
            break;
        case 2:
            params.put("入口", "喜欢-重新整理");
            break;
        case 3:
            params.put("入口", "回收站-恢复照片");
            break;            
        default:
            break;
        }
 
        AnalyticsReporter.recordEvent(activity.appContext, "fun_entry_click", params);
        String btnText = activity.getButtonText();
        // Touching outside the dialog and pressing the back key are both set not to close it.
        ConfirmDialog dialog = ConfirmDialog.obtain(activity).setAnimationDuration(200).setDismissOnTouch(false)
                .setMessage(activity.getHintText()).setTitleText(activity.getString(R.string.confirm_restore_title))
                .setPositiveText(btnText).setNegativeText(activity.getString(R.string.cancel)).setBackDismissible(false);
        dialog.setNegativeListener(new DialogCancelClickListener(this, dialog))
         .setPositiveListener(new RestoreConfirmClickListener(this, dialog));
        dialog.show();
    }
}
