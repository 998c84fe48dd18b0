/*
 * Dismiss handler for MainActivity.filterPopup. It makes the scan shader and folder action visible
 * again. If the popup reports a change, it writes the size of PhotoDao.getVisibleByClazz(4) into
 * filter_counts_text and starts a new scan.
 */
package com.syvizo.clean.activity;

import android.view.View;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;

import com.syvizo.clean.R;
import com.syvizo.clean.dao.PhotoDao;
import com.syvizo.clean.dao.PhotoItem;

import java.util.List;

class MainPopupDismissListener implements OnDismissListener {

    final MainActivity activity;

    MainPopupDismissListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.findViewById(R.id.scan_entry_shader).setVisibility(View.VISIBLE);
        activity.findViewById(R.id.action_folder).setVisibility(View.VISIBLE);
        // filterPopup is read without a null check, so this listener must only be attached to a
        // popup already stored in that field.
        if (!activity.filterPopup.isUnchanged()) {
            List<PhotoItem> selectedPhotos = PhotoDao.getVisibleByClazz(4);
            TextView dupImgNum = (TextView) activity.findViewById(R.id.filter_counts_text);
            dupImgNum.setText(String.valueOf(selectedPhotos.size()));
            activity.startScan();
        }
    }

}
