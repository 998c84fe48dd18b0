/*
 * Opens the delete confirmation for the image-cleaning page once at least one photo is selected.
 * It records a fun_entry_click event whose entry label depends on the page's deleteType. It then
 * shows a ConfirmDialog whose buttons are wired to the delete cancel and confirm listeners.
 */
package com.syvizo.clean.activity;

import android.view.View;

import com.syvizo.clean.R;
import com.syvizo.clean.core.AnalyticsReporter;
import com.syvizo.clean.widget.dialog.ConfirmDialog;

import java.util.HashMap;

class DeleteDialogClickListener implements View.OnClickListener {
	final CleanImgActivity activity;
	
	DeleteDialogClickListener(CleanImgActivity activity) {
		this.activity = activity;
	}

    @Override
    public void onClick(View view) {
        if ((activity.adapter == null) || (activity.adapter.getSelectedCount() <= 0)) {
            return;
        }
        HashMap<String, String> params = new HashMap<String, String>();
        // The later switch overwrites this label for types 0 to 3, so the label here stands only
        // for other types; for example, deleteType 1 ends as 截图-删除, while 5 stays 删除照片.
        if (activity.deleteType == 3) {
            params.put("入口", "彻底照片");
        } else {
            params.put("入口", "删除照片");
        }
        
        switch (activity.deleteType) {
        case 0:
            params.put("入口", "待删除-删除");
            break;
        case 1:
            params.put("入口", "截图-删除");
            break;
        case 2:
            params.put("入口", "重新整理");
            break;
        case 3:
            params.put("入口", "回收站-彻底删除");
            break;
        default:
            break;
        }
        
        AnalyticsReporter.recordEvent(activity.appContext, "fun_entry_click", params);
   
        // Touching outside the dialog and pressing the back key are both set not to dismiss it,
        // and the open and close animation runs for 200.
        ConfirmDialog dialog = ConfirmDialog.obtain(activity).setAnimationDuration(200).setDismissOnTouch(false)
                .setMessage(activity.getActionText()).setPositiveText(activity.getSubtitleText())
                .setNegativeText(activity.getString(R.string.cancel)).setBackDismissible(false);

        dialog.setNegativeListener(new CleanImgDeleteCancelListener(this, dialog))
         .setPositiveListener(new CleanImgDeleteConfirmListener(this, dialog));
        dialog.show();
    }

}
