package com.syvizo.clean.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.syvizo.clean.CleanApplication;
import com.syvizo.clean.R;

/**
 * Asks before leaving the app: leave closes every screen as BaseActivity's exit does, stay only
 * closes the dialog.
 */
public class ExitDialog extends Dialog implements View.OnClickListener {

    public ExitDialog(Activity activity) {
        super(activity, R.style.MyDialogStyle);
        setContentView(R.layout.dialog_exit);
        findViewById(R.id.btn_exit_leave).setOnClickListener(this);
        findViewById(R.id.btn_exit_stay).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before exit() for either button, so it is gone before its
        // activity closes.
        dismiss();
        if (v.getId() == R.id.btn_exit_leave) {
            CleanApplication.getInstance().exit();
        }
    }
}
