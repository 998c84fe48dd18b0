/*
 * Applies every prompt and attach/detach change to the floating window on the handler's thread, so
 * ScanTask's timer thread and ClickListener only post message codes. Code 0 shows a prompt, 1
 * hides the label, 2 detaches the window and 3 re-attaches it. The viewRemoved and showingLabel
 * flags it sets are what ScanTask reads to decide what to post next.
 */
package com.syvizo.clean.service;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.syvizo.clean.core.PermissionPrefs;

class FloatHandler extends Handler {
    final FloatWindowService service;

    FloatHandler(FloatWindowService floatwindowservice) {
        super();
        service = floatwindowservice;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            // obj carries the label text and arg1 a drawable resource. Both labels get the text,
            // so it is ready whichever side the window is on.
            case 0:
                service.showingLabel = true;
                service.leftLabel.setText((String) message.obj);
                service.rightLabel.setText((String) message.obj);
                if (service.atLeftEdge) {
                    service.leftLabel.setVisibility(View.VISIBLE);
                } else {
                    service.rightLabel.setVisibility(View.VISIBLE);
                }
                // The icon background is cast to AnimationDrawable, so every resource used as its
                // background must be an animation drawable. The newly set one is not started here.
                if (((AnimationDrawable) service.iconView.getBackground())
                        .isRunning()) {
                    ((AnimationDrawable) service.iconView.getBackground())
                            .stop();
                }
                service.iconView.setBackgroundResource(message.arg1);
                break;
            case 1:
                service.showingLabel = false;
                if (service.atLeftEdge) {
                    service.leftLabel.setVisibility(View.GONE);
                    break;
                } else {
                    service.rightLabel.setVisibility(View.GONE);
                    break;
                }
            case 2:
                if (service.floatLayout != null) {
                    // viewRemoved is set before removal, and onDestroy and ScanTask check it to
                    // know the window is already detached.
                    service.viewRemoved = true;
                    if (((AnimationDrawable) service.iconView.getBackground())
                            .isRunning()) {
                        ((AnimationDrawable) service.iconView.getBackground())
                                .stop();
                    }
                    service.windowManager.removeView(service.floatLayout);
                }
                break;
            case 3:
                // Without overlay permission the service stops itself instead of re-adding the
                // window.
                if (!PermissionPrefs.getInstance().hasFloatWindowPermission()) {
                    service.stopSelf();
                    break;
                }
                if (service.floatLayout != null) {
                    service.viewRemoved = false;
                    ((AnimationDrawable) service.iconView.getBackground())
                            .start();
                    service.windowManager.addView(service.floatLayout,
                            service.layoutParams);
                }
                break;
            default:
        }
    }

}
