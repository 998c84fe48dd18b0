/*
 * Keeps a draggable icon in a system overlay window that snaps to the left or right edge and can
 * show a prompt label beside it. A Timer runs ScanTask every 500 ms on its own thread, and
 * ScanTask's view changes reach the views as FloatHandler messages. TouchListener writes the
 * finger position into the shared fields, calling updateDragPosition while dragging and snapToEdge
 * on release. initView must run before the timer starts, because the handler and listeners use the
 * views and layout params it creates.
 */
package com.syvizo.clean.service;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Binder;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.StatFs;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvizo.clean.R;
import com.syvizo.clean.core.Dimens;
import com.syvizo.clean.core.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 悬浮窗
 */
public class FloatWindowService extends Service {

    /**
     * Drawable resource ids passed to FloatHandler as message arg1 to set the icon for each
     * prompt.
     */
    final int iconNewImage = R.drawable.float_icon_new_image;
    final int iconLowMemory = R.drawable.float_icon_low_memory;
    final int iconNewFolder = R.drawable.float_icon_new_folder;
    WindowManager.LayoutParams layoutParams;
    /**
     * Finger position in raw screen pixels with Y reduced by statusBarHeight, rewritten by
     * TouchListener on every event.
     */
    float currentX;
    float currentY;
    /**
     * Touch point inside the icon at ACTION_DOWN; subtracting it keeps the icon under the finger
     * while dragging.
     */
    float touchOffsetX;
    float touchOffsetY;
    /**
     * Position at ACTION_DOWN, compared with the current one against touchSlop to tell a tap from
     * a drag.
     */
    float downX;
    float downY;
    boolean dragging;
    /**
     * True when the window belongs to the left half; it picks which label is shown and where
     * snapToEdge places it.
     */
    boolean atLeftEdge = false;
    boolean showingLabel = false;
    /**
     * True while floatLayout is detached from windowManager, set by FloatHandler codes 2 and 3.
     */
    boolean viewRemoved;
    int statusBarHeight;
    /**
     * 积累量，当这个量到达某个值就提示
     */
    int newPhotoCount = 0;
    /**
     * Counts 500 ms timer ticks, and ScanTask resets it when a scan runs.
     */
    int tickCount;
    /**
     * Replaced in initView by Dimens.dip.toPx(10); movement below it on both axes counts as a tap.
     */
    int touchSlop = 10;
    /**
     * 0:内存不足
     * 1:新的文件夹
     * 2:新增图片
     */
    int scanResult = -1;
    RelativeLayout floatLayout;
    ImageView iconView;
    TextView rightLabel;
    TextView leftLabel;
    WindowManager windowManager;
    /**
     * The no-argument Handler binds to the looper of the thread constructing the service, which
     * for an Android service is the main thread, so messages posted from the timer thread run
     * there.
     */
    Handler handler = new FloatHandler(this);
    private Timer timer;
    private List homePackages;
    private int screenWidth;
    private int screenHeight;
    private RelativeLayout.LayoutParams iconLayoutParams;
    private TimerTask scanTask = new ScanTask(this);
    private View.OnTouchListener touchListener = new TouchListener(this);
    View.OnClickListener clickListener = new ClickListener(this);
    private Binder binder = new LocalBinder(this);

    /**
     * Free space on the data partition in whole megabytes: available blocks times block size,
     * divided by 1024 twice. For example, 1,000,000 blocks of 4096 bytes give 3906 MB, so
     * isStorageLow(50F) returns false.
     */
    public static boolean isStorageLow(float megabyte) {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        long blockSize = statFs.getBlockSize();
        long unusedBlocks = statFs.getAvailableBlocks();
        long size = unusedBlocks * blockSize / 1024 / 1024;
        return size <= megabyte;
    }

    private void initView() {
        layoutParams = new WindowManager.LayoutParams();
        windowManager = (WindowManager) getApplication().getSystemService(
                Context.WINDOW_SERVICE);

        Logger.logVerboseMessage("mWindowManager--->" + windowManager);

        // TYPE_PHONE draws above other apps, and FLAG_NOT_FOCUSABLE keeps key input going to the
        // app below.
        layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

        // Default gravity
        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;

        // The window starts at the top-left corner, so the left label is used until a drag crosses
        // the middle.
        atLeftEdge = true;
        layoutParams.x = layoutParams.y = 0;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;

        floatLayout = (RelativeLayout) LayoutInflater.from(getApplication()).inflate(R.layout.float_window, null);

        windowManager.addView(floatLayout, layoutParams);
        iconView = (ImageView) floatLayout.findViewById(R.id.fw_icon);
        rightLabel = (TextView) floatLayout.findViewById(R.id.fw_info_right_label);
        leftLabel = (TextView) floatLayout.findViewById(R.id.fw_info_left_label);
        iconLayoutParams = (RelativeLayout.LayoutParams) iconView.getLayoutParams();
        refresh();

        rightLabel.setOnClickListener(clickListener);
        leftLabel.setOnClickListener(clickListener);

        // This measure pass only feeds the two log lines that follow.
        floatLayout.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        Logger.logVerboseMessage("Width/2--->" + iconView.getMeasuredWidth() / 2);
        Logger.logVerboseMessage("Height/2--->" + iconView.getMeasuredHeight() / 2);

        iconView.setOnTouchListener(touchListener);
        iconView.setOnClickListener(null);
        Rect frame = new Rect();

        iconView.getWindowVisibleDisplayFrame(frame);
        // The top of the visible frame serves as the status bar height, which TouchListener
        // subtracts from raw Y.
        statusBarHeight = frame.top;
        System.out.println("statusBarHeight:" + statusBarHeight);

        touchSlop = Dimens.dip.toPx(touchSlop);

        iconView.setBackgroundResource(iconNewImage);
        // Message 2 detaches the window right after it was added, so it stays hidden until
        // ScanTask posts code 3 while a label is showing and the home screen is on top.
        handler.sendEmptyMessage(2);
    }

    /**
     * Shows at most one label, on the side matching atLeftEdge, and only while showingLabel is
     * true.
     */
    private void updateLabelVisibility() {
        if (atLeftEdge) {
            if (showingLabel) {
                rightLabel.setVisibility(View.GONE);
                leftLabel.setVisibility(View.VISIBLE);
            } else {
                rightLabel.setVisibility(View.GONE);
                leftLabel.setVisibility(View.GONE);
            }
        } else {
            if (showingLabel) {
                leftLabel.setVisibility(View.GONE);
                rightLabel.setVisibility(View.VISIBLE);
            } else {
                leftLabel.setVisibility(View.GONE);
                rightLabel.setVisibility(View.GONE);
            }
        }
    }

    private void refresh() {
    }

    /**
     * 自动贴靠
     */
    final void snapToEdge() {
        // TouchListener calls this on ACTION_UP after zeroing the offsets, so y becomes currentY,
        // and x is then replaced by 0 or screenWidth according to the side chosen while dragging.
        layoutParams.x = (int) (currentX - touchOffsetX);
        layoutParams.y = (int) (currentY - touchOffsetY);

        if (atLeftEdge) {
            layoutParams.x = 0;
        } else {
            layoutParams.x = screenWidth;
        }
        windowManager.updateViewLayout(floatLayout, layoutParams);

        refresh();
    }

    /**
     * 拖动更新位置
     */
    final void updateDragPosition() {
        layoutParams.x = (int) (currentX - touchOffsetX);
        layoutParams.y = (int) (currentY - touchOffsetY);

        // The finger's X against half the screen picks the side: with a 1080-pixel width, X 600
        // gives the right side. Label visibility is redone only when the side changes.
        if (currentX < screenWidth / 2) {
            if (!atLeftEdge) {
                atLeftEdge = true;
                updateLabelVisibility();
            }
            if (iconLayoutParams.leftMargin != 0) {
                iconLayoutParams.leftMargin = 0;
            }
        } else {
            if (atLeftEdge) {
                atLeftEdge = false;
                updateLabelVisibility();
            }
            if (iconLayoutParams.rightMargin != 0) {
                iconLayoutParams.rightMargin = 0;
            }
        }
        windowManager.updateViewLayout(floatLayout, layoutParams);
    }

    /**
     * 获得属于桌面的应用的应用包名称
     *
     * @return 返回包含所有包名的字符串列表
     */
    private List getHomePackages() {
        // Rebuilt from scratch on each call, so a launcher installed later is picked up.
        homePackages = new ArrayList();

        PackageManager pm = getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        List<ResolveInfo> resolveInfo = pm.queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo ri : resolveInfo) {
            homePackages.add(ri.activityInfo.packageName);
            System.out.println(ri.activityInfo.packageName);
        }
        return homePackages;
    }

    /**
     * 判断当前界面是否是桌面
     */
    final boolean isHomeOnTop() {
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Checks the package of the top activity in the most recent task against the launcher
        // packages; ScanTask calls it from the timer thread.
        List<ActivityManager.RunningTaskInfo> rti = activityManager.getRunningTasks(1);
        activityManager.getRunningAppProcesses();
        String cn = rti.get(0).topActivity.getPackageName();
        return getHomePackages().contains(cn);
    }

    /**
     * 隐藏提示
     */
    public void hideLabel() {
        // With the count cleared, 20 new photos must accumulate again before the new-image prompt
        // returns.
        newPhotoCount = 0;
        handler.sendEmptyMessage(1);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // initView comes first so the views exist before the timer's first run at delay 0.
        initView();

        if (timer == null) {
            timer = new Timer();
            timer.schedule(scanTask, 0, 500);
        }
        getHomePackages();
    }

    @Override
    public void onDestroy() {
        Logger.logMessage("service  onDestroy  停止服务 执行");
        // Removal goes through the handler, so it happens after onDestroy returns; viewRemoved
        // skips a window that is already detached.
        if (floatLayout != null && !viewRemoved) {
            handler.sendEmptyMessage(2);
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

}
