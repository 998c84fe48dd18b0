package com.syvizo.clean.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TextView;

import com.syvizo.clean.R;

import org.apache.commons.lang.StringUtils;

/**
 * Only one dialog is shown at a time; the static instance is replaced on each show.
 */
public final class LoadingDialog extends Dialog implements DialogInterface.OnCancelListener {

    private static LoadingDialog instance;
    /**
     * Static and set in onCreate, so it points to the newest dialog's text view and is null before
     * any dialog is created.
     */
    private static TextView messageView;
    private CharSequence message;
    private boolean cancelled;

    /**
     * 不支持外部初始化
     * 
     * @param context
     * @param message
     */
    private LoadingDialog(Context context, CharSequence message) {
        super(context, R.style.custom_theme);
        this.message = message;
    }

    /**
     * 获取dialog的实例用于更新对话框内容。
     * 
     * @param context
     * @param message
     */
    public static LoadingDialog show(Context context, String message,
            OnCancelListener listener) {
        // Any earlier dialog is dismissed first, and the new one is returned.
        showDialog(context, message, listener);
        return instance;
    }

    /**
     * dimiss当前对话框
     */
    public synchronized static void dismissInstance() {
        // dismiss and cancel each get their own try block, so a failure in one (for example a
        // detached window) does not skip the other or the reset. The caller's cancel listener is
        // dropped first: a normal dismiss is no cancellation.
        try {
            if (instance != null) {
                instance.dismiss();
            }
        } catch (Exception e) {
        }
        try {
            if (instance != null) {
                instance.setOnCancelListener(null);
                instance.cancel();
            }
        } catch (Exception e) {
        }
        instance = null;
    }

    /**
     * 调用实例方法的方法替代
     * 
     * @see LoadingDialog#dismissInstance()
     */
    public static void dismissCurrent() {
        dismissInstance();
    }

    /**
     * 界面进度对话框
     * 
     * @param context
     * @param message
     * @param listener
     */
    private static void showDialog(Context context, String message,
            OnCancelListener listener) {
        if (instance != null) {
            try {
                instance.dismiss();
            } catch (Exception e) {
            }
            instance = null;
        }
        instance = new LoadingDialog(context, message);
        if (listener != null) {
            instance.setOnCancelListener(listener);
        }
        instance.show();
        synchronized (LoadingDialog.class) {
            // Wakes one thread waiting on the class monitor once the dialog is showing.
            LoadingDialog.class.notify();
        }

    }

    public void setMessage(String msg) {
        // Throws NullPointerException if no dialog has been created yet.
        messageView.setText(msg);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        cancelled = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loading);
        messageView = (TextView) findViewById(R.id.message);
        // Blank messages keep the text from the layout.
        if (message != null
                && StringUtils.isNotBlank(message
                        .toString())) {
            messageView.setText(message);
        }

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1.0f; // 透明度

        getWindow().setAttributes(lp);
    }

    @Override
    public void show() {
        // Clears the cancelled flag so a shown dialog starts uncancelled each time.
        cancelled = false;
        super.show();
    }

}
