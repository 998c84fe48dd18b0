package com.syvizo.clean.activity;

import android.view.View;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;

import com.syvizo.clean.R;
import com.syvizo.clean.dao.PhotoDao;
import com.syvizo.clean.dao.PhotoItem;

import java.util.List;

/**
 * When the folder popup closes, it restores the shader and refreshes the count before rescanning,
 * when the popup reports a change.
 */
class FolderPopupDismissListener implements OnDismissListener {

    final FolderPopupClickListener parent;

    FolderPopupDismissListener(FolderPopupClickListener folderPopupClickListener) {
        this.parent = folderPopupClickListener;
    }

    @Override
    public void onDismiss() {
        parent.activity.findViewById(R.id.scan_entry_shader).setVisibility(View.VISIBLE);
        parent.activity.findViewById(R.id.action_folder).setVisibility(View.VISIBLE);
        // The rescan runs only when isUnchanged() is false.
        if (!parent.activity.filterPopup.isUnchanged()) {
            // Class 4 is the set of items counted in dupImgNum.
            List<PhotoItem> selectedPhotos = PhotoDao.getVisibleByClazz(4);
            TextView dupImgNum = (TextView) parent.activity.findViewById(R.id.filter_counts_text);
            dupImgNum.setText(String.valueOf(selectedPhotos.size()));
            parent.activity.startScan();
        }
    }

}
