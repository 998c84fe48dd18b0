/*
 * Serves as the base for the app's screens. Each instance is pushed onto the shared ActivityStack
 * in onCreate and removed in onDestroy. At creation it reads the theme's window animation
 * resources so that finish() plays the close transition. The back key is routed to onBackPressed,
 * which logs an analytics event and then either finishes the screen or, when only one activity is
 * on the stack, exits the app only if back is pressed twice within two seconds. Resuming releases
 * the wake lock, and the user-leave hint asks for one if the app is in the background.
 */
package com.syvizo.clean.activity;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.syvizo.clean.CleanApplication;
import com.syvizo.clean.R;
import com.syvizo.clean.core.ActivityStack;
import com.syvizo.clean.core.AnalyticsReporter;
import com.syvizo.clean.core.ScreenUtils;
import com.syvizo.clean.core.WakeLockManager;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseActivity extends FragmentActivity {

    protected int openEnterAnim;
    protected int openExitAnim;
    protected int closeEnterAnim;
    protected int closeExitAnim;
    /**
     * Holds the uptime in milliseconds of the last back press that showed the exit hint. The field
     * is static, so it is shared by every screen that extends this class.
     */
    private static long lastBackPressTime = 0;
    DrawerLayout drawerLayout;

    private InputMethodManager inputMethodManager;
    private int orientation;

    /**
     * Reads the theme's window animation style first, then reads the four activity transition
     * animation ids from that style. Any attribute the style lacks is left as 0.
     */
    private void loadAnimationStyle() {
        TypedArray a = getTheme().obtainStyledAttributes((new int[]{android.R.attr.windowAnimationStyle}));

        int windowAnimationStyleResId = a.getResourceId(0, 0);
        // A TypedArray must be recycled before the variable is reused for the second lookup.
        a.recycle();
        a = getTheme().obtainStyledAttributes(windowAnimationStyleResId, new int[]{android.R.attr.activityCloseEnterAnimation,
                android.R.attr.activityCloseExitAnimation,
                android.R.attr.activityOpenEnterAnimation,
                android.R.attr.activityOpenExitAnimation});
        // These indices follow the order of the attribute array above (close enter, close exit,
        // open enter, open exit), not the order of the fields.
        closeEnterAnim = a.getResourceId(0, 0);
        closeExitAnim = a.getResourceId(1, 0);
        openEnterAnim = a.getResourceId(2, 0);
        openExitAnim = a.getResourceId(3, 0);
        a.recycle();
    }

    protected final void hideKeyboard() {
        // The input method service is fetched lazily on first use and then kept, and showKeyboard
        // shares the same cached instance.
        if (inputMethodManager == null) {
            inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        View view = this.getCurrentFocus();
        if (view != null && inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void hideKeyboardFrom(Context context, View view) {
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // The view is only checked for null. The window token comes from this activity's decor
            // view, and the context is used only to look up the service.
            imm.hideSoftInputFromWindow(this.getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    protected final void showKeyboard(View focusView) {
        if (inputMethodManager == null) {
            inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        // A null argument falls back to the currently focused view. If nothing has focus, no
        // keyboard is requested.
        if (focusView == null) {
            focusView = this.getCurrentFocus();
        }
        if (focusView != null) {
            inputMethodManager.showSoftInput(focusView, InputMethodManager.SHOW_FORCED);
        }
    }

    final void exitOnDoubleBack() {
        long now = SystemClock.uptimeMillis();
        // Worked example: a press at 10000 ms stores 10000 and shows the hint. A press at 11500 is
        // 1500 ms later, which is within 2000, so the app exits. A press at 12500 instead is 2500
        // ms later and shows the hint again.
        if (now - lastBackPressTime > 2000) {
            lastBackPressTime = now;
            Toast.makeText(this, R.string.hint_double_back, Toast.LENGTH_SHORT).show();
        } else {
            CleanApplication.getInstance().exit();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The transition override is applied right after finish() so that this exit uses the
        // theme's close animations.
        overridePendingTransition(closeEnterAnim, closeExitAnim);
    }

    @Override
    public void onBackPressed() {
        Map<String, String> desc = new HashMap<String, String>();
        desc.put("当前页面", "手机物理键");
        AnalyticsReporter.recordEvent(this, "page_back", desc);
        // With more than one activity on the stack, only this screen closes. The last remaining
        // screen needs a double press to exit.
        if (ActivityStack.getActivities().size() > 1) {
            finish();
        } else {
            exitOnDoubleBack();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orientation = ScreenUtils.getOrientation();
        loadAnimationStyle();
        // This push is paired with removeActivity in onDestroy, which keeps the stack size used by
        // onBackPressed accurate.
        ActivityStack.pushActivity(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // A screen that is finishing gets no menu item, but the call still returns true.
        if (this.isFinishing()) {
            return true;
        }
        menu.add("menu");
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        ActivityStack.removeActivity(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // The back key is consumed on key down and sent to onBackPressed, so the analytics and
        // double-press logic run in place of the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Returning false keeps the options menu from being displayed.
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        WakeLockManager.releaseWakeLock();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        // This hint fires when the user leaves the screen, for example by pressing home. onResume
        // releases the lock again.
        WakeLockManager.acquireWakeLockIfBackground();
    }

}
