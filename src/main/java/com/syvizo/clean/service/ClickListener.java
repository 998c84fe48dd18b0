/*
 * Handles a tap on the floating window by recording which prompt brought the user in, opening
 * MainActivity, and then asking the service's handler to hide the label and detach the window.
 */
package com.syvizo.clean.service;

import android.content.Intent;
import android.view.View;

import com.syvizo.clean.core.AnalyticsReporter;
import com.syvizo.clean.activity.MainActivity;

class ClickListener implements android.view.View.OnClickListener {
    final FloatWindowService service;

    ClickListener(FloatWindowService floatwindowservice) {
        super();
        service = floatwindowservice;
    }

    @Override
    public void onClick(View view) {
        if (service.scanResult != -1) {
            // scanResult 0, 1 and 2 select the low-storage, new-folder and new-image entries, and
            // -1 reports nothing.
            AnalyticsReporter.reportEntryClick(service, service.scanResult == 0 ? "悬浮窗-内存不足进入" : (service.scanResult == 1 ? "悬浮窗-新文件夹进入" : "悬浮窗-新增图片进入"));
        }
        Intent intent = new Intent(service.getApplication()
                .getApplicationContext(), MainActivity.class);
        // A Service is not an Activity, so starting an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        service.startActivity(intent);
        service.handler.sendEmptyMessage(1);
        service.handler.sendEmptyMessage(2);
    }
}
