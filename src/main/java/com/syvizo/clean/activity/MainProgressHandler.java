/*
 * Applies scan messages to MainActivity. Each message carries its run's token in arg1, and the
 * what code selects the view update. progressStarted records whether any what-1 message arrived
 * before the what-9 message, and it is cleared once that message is handled.
 */
package com.syvizo.clean.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.syvizo.clean.R;
import com.syvizo.clean.dao.SimilarImageDao;

class MainProgressHandler extends Handler {

    boolean progressStarted = false;
    final MainActivity activity;

    MainProgressHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // ignore messages that belong to an earlier scan run
        if (msg.arg1 != activity.scanToken) {
            return;
        }
        if (msg.what == -1) {
            activity.scanHint.setVisibility(View.INVISIBLE);
            // For what -1 and what 1, msg.obj must hold a decimal integer string. Integer.parseInt
            // throws NumberFormatException on anything else.
            int count = Integer.parseInt(msg.obj.toString());
            activity.findViewById(R.id.scan_buttons).setVisibility(View.GONE);
            activity.centerView.showCleanResult();
            activity.centerView.setMax(count);
        } else if (msg.what == 1) {
            progressStarted = true;
            int index = Integer.parseInt(msg.obj.toString());
            activity.centerView.setProgress(index);
        } else if (msg.what == 2) {
            int num = SimilarImageDao.countSimilar();
            activity.numClean.setText(String.valueOf(num));
        } else if (msg.what == 9) {
            activity.findViewById(R.id.scan_buttons).setVisibility(View.VISIBLE);
            activity.centerView.startCleanAnimation();
            // progressStarted is passed before it is reset, so updateProgress sees whether this
            // run sent any progress.
            activity.updateProgress(progressStarted);
            progressStarted = false;
            activity.updateCounts();
        } else if (msg.what == 10) {
            activity.folderClickListener.onClick(null);
        } else if (msg.what == 11) {
            activity.showFolderPopup();
        }

    }

}
