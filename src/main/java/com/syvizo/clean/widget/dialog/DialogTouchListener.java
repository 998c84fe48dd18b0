/*
 * Dismisses on any touch of the body while cancelable is true, and returns false so the touch is
 * not consumed and the click listener still gets it.
 */
package com.syvizo.clean.widget.dialog;

import android.view.MotionEvent;
import android.view.View;

class DialogTouchListener implements View.OnTouchListener {
    final ConfirmDialog dialog;

    DialogTouchListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (this.dialog.cancelable)
            this.dialog.dismiss();
        return false;
    }
}
