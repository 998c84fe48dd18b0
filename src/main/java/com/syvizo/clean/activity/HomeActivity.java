/*
 * Drives the home screen. It fills in the counts and freeable megabytes for similar photos and
 * screenshots from PhotoDao, and it sets a cover image and tip text from the latest photo
 * summaries. The main buttons and the side-drawer entries all go through onClick to open other
 * screens. Opening the drawer starts a looping eye animation and an accelerometer listener that
 * reacts to shakes, and closing the drawer stops them. onResume starts the icon rotation and wave
 * animations and refreshes counts, and onPause cancels them. A back press goes through an
 * interstitial ad and then an exit dialog, and these share the exitAdShown flag.
 */
package com.syvizo.clean.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.syvizo.clean.CleanApplication;
import com.syvizo.clean.R;
import com.syvizo.clean.activity.menu.SettingsMenu;
import com.syvizo.clean.core.AnalyticsReporter;
import com.syvizo.clean.core.GlideLoader;
import com.syvizo.clean.dao.PhotoDao;
import com.syvizo.clean.dao.PhotoItem;
import com.syvizo.clean.view.CActionBar;
import com.syvizo.clean.view.ExitDialog;
import com.syvizo.clean.view.WaveHelper;
import com.syvizo.clean.view.WaveShape;
import com.syvizo.clean.view.WaveView;

import java.util.Calendar;
import java.util.List;

import static com.syvizo.clean.core.Dimens.dip;

/**
 * Acts as its own click listener: every view registered with setOnClickListener(this) is told
 * apart by id in onClick.
 */
public class HomeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Read from the "user" preferences key "is_first", defaulting to true; this class only reads
     * it and never stores a value.
     */
    private boolean firstRun;//是否第一次运行
    /**
     * The same object as this; onClick uses it as the Context for analytics reports and intents.
     */
    private final Context context = this;

    //插页广告
    private InterstitialAd interstitialAd;
    //是否展示过退出广告
    private boolean exitAdShown = false;

    //退出提示框
    ExitDialog exitDialog;
    //-------------view-------------
    private CActionBar actionBar; //标题栏
    private Button tapButton; //筛选入口按钮
    private TextView tipText; //相册待整理说明文字
    private TextView similarCountText; //相似照片总数文字
    private TextView similarReleaseText; //相似照片可释放空间大小文字
    /**
     * Its max is the number of visible photos, so the bar shows similar photos as a share of the
     * library.
     */
    ProgressBar similarProgress; //相似照片进度条
    private TextView screenshotCountText; //截图照片总数文字
    private TextView screenshotReleaseText; //截图照片可释放空间大小文字
    /**
     * Shares the visible-photo max with the similar bar, so the two bars use the same scale.
     */
    ProgressBar screenshotProgress; //截图照片进度条
    private ImageView coverImage; //相册封面图
    private ImageView iconImage; //转轮icon图
    RelativeLayout leftDrawer;
    private WaveView waveView;//波浪图标
    private WaveHelper waveHelper;//波浪动画Helper
    private SensorManager sensorManager;//传感器
    /**
     * Obtained in onCreate; it gives a 50 ms pulse on each accepted shake.
     */
    Vibrator vibrator; //震动工具
    /**
     * Kept visible in both branches of updateFirstRunTip; only privateTip is hidden after the
     * first run.
     */
    View privateEntry; //侧边栏私密照片入口
    View privateTip; //侧边栏私密照片提示
    /**
     * Switched to eyes_bgn on a shake and back to eyes_end when the handler restores it.
     */
    private ImageView eyesImage;//动眼部件
    //------------------------------
    //动眼动画
    private ObjectAnimator eyesAnimator;
    /**
     * Built anew in each onResume and cancelled in onPause, so a resume always comes before the
     * cancel.
     */
    private ObjectAnimator iconAnimator; //封面图转轮动画

    /**
     * 传感器监听器
     */
    private SensorEventListener sensorListener = new SensorEventListener() {
        // Only called while the listener is registered, which means the drawer is open and the
        // activity is resumed.
        @Override
        public void onSensorChanged(SensorEvent event) {

            // Wall-clock time in ms; lastShakeTime changes only when a shake is accepted, so
            // rejected events do not extend the wait.
            final long currentTime = Calendar.getInstance().getTimeInMillis();
            //小于1000ms时忽略,避免过度震动
            if (currentTime - lastShakeTime < 1000) {
                return;
            }
            // Length of the acceleration vector in m/s²; a device lying still reads about gravity,
            // for example (0, 0, 9.81) gives 9.81.
            double v = Math.sqrt(event.values[0] * event.values[0] + event.values[1] * event.values[1] + event.values[2] * event.values[2]);
            // Any change of more than 6 m/s² either way counts: a magnitude of 17 gives 17 - 9.81
            // = 7.19 and triggers; 14 gives 4.19 and does not; a near free fall of 3 also
            // triggers.
            if (Math.abs(v - SensorManager.GRAVITY_EARTH) > 6) { // beyond gravity: a shake
                // The time is stamped first, so events in the next 1000 ms return early before the
                // eyes can be switched again.
                lastShakeTime = currentTime;
                eyesImage.setImageResource(R.drawable.eyes_bgn);
                //震动
                vibrator.vibrate(50);
                //停止动眼
                eyesAnimator.end();
                // Ending the animator freezes the eyes. After 1.5 s the handler restores eyes_end
                // and restarts the animator.
                handler.sendEmptyMessageDelayed(0x0, 1500);
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    };
    //--------------动眼逻辑相关----------------------------------------------
    long lastShakeTime = 0;//最后一次触发摇晃动作的时间

    //回复眨眼
    Handler handler = new Handler() {
        // Ignores the message content. The delayed 0x0 message from a shake is the only one sent,
        // and it restores the eyes and restarts their animation on the thread that created the
        // activity.
        @Override
        public void handleMessage(Message msg) {
            eyesImage.setImageResource(R.drawable.eyes_end);
            eyesAnimator.start();
        }
    };
    int counter = 0;

    final Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        }
    };
    //---------------------------------------------------------------------

    /**
     * 更新提示文案
     *
     * @param size 更新的相片数量
     */
    private void updateTip(final int size) {
        // Zero means nothing is left to sort, so the finished text replaces the count.
        if (size == 0) {
            tipText.setText(getString(R.string.tip_clean_end));
        } else {
            // The count is passed into the format string as text.
            tipText.setText(getString(R.string.home_mid_desc, size + ""));
        }
    }

    /**
     * 加载广告
     */
    final void loadAd() {
        // Called once in onCreate and again each time the ad closes, so a new ad can be ready for
        // a later back press.
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * 更新是否首次运行相关tip
     */
    private void updateFirstRunTip() {
        SharedPreferences preferences = getSharedPreferences("user", Context.MODE_PRIVATE);
        firstRun = preferences.getBoolean("is_first", true);
        // The private-photo entry is shown in both cases; only its tip depends on first run.
        if (firstRun) {
            privateEntry.setVisibility(View.VISIBLE);
            privateTip.setVisibility(View.VISIBLE);
        } else {
            privateEntry.setVisibility(View.VISIBLE);
            privateTip.setVisibility(View.GONE);
        }
    }

    /**
     * Called when the drawer opens. It reports the drawer as an entry click, refreshes the tip,
     * builds a new endless eye animation and starts listening to the accelerometer.
     */
    final void startAnimations() {
        AnalyticsReporter.reportEntryClick(this, "首页-侧边栏");
        updateFirstRunTip();
        // The eyes slide 4 dp left and back once per second, starting again from 0 after each
        // cycle.
        eyesAnimator = ObjectAnimator.ofFloat(eyesImage, "translationX", 0f, -dip.toPx(4), 0f);
        eyesAnimator.setRepeatMode(ValueAnimator.RESTART);
        eyesAnimator.setRepeatCount(ValueAnimator.INFINITE);
        eyesAnimator.setDuration(1000);
        eyesAnimator.setInterpolator(new DecelerateInterpolator());
        eyesAnimator.start();
        // Skipped when onCreate obtained no sensor manager.
        if (sensorManager != null)
            sensorManager.registerListener(sensorListener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
    }

    /**
     * Called when the drawer closes. It cancels eyesAnimator, which only startAnimations creates,
     * so it depends on the drawer having opened first.
     */
    final void stopAnimations() {
        updateFirstRunTip();
        eyesAnimator.cancel();
        if (sensorManager != null)
            sensorManager.unregisterListener(sensorListener);
    }

    /**
     * 更新相似照片及截图照片的数量与可释放空间
     */
    final void updateCounts() {
        //根据总数设置不同分类进度条总额度
        similarProgress.setMax(PhotoDao.countVisible());
        // Both bars use the visible-photo total as their max, so each shows its category's share.
        // For example, 30 similar photos out of 200 fills 15%.
        screenshotProgress.setMax(PhotoDao.countVisible());
        //相似照片====================================================
        //更新相似照片数量
        similarCountText.setText(getString(R.string.count_photos, PhotoDao.getSimilarPhotos().size()));
        // Bytes summed over the similar-photo list.
        long totalSimilarSize = 0L;
        for (PhotoItem entity : (List<PhotoItem>) PhotoDao.getSimilarPhotos()) {
            // The release text turns bytes into megabytes with two decimals. For 1,572,864 bytes:
            // times 100 divided by 1024 twice gives 150, rounding keeps 150, and dividing by 100
            // gives 1.5.
            totalSimilarSize += entity.getSize();
        }
        //更新相似照片可释放空间
        similarReleaseText.setText(getString(R.string.release_size,
                (Math.round(totalSimilarSize * 100.0F / 1024.0F / 1024.0F) / 100.0F) + ""));

        //更新相似照片进度条
        similarProgress.setProgress(PhotoDao.getSimilarPhotos().size());
        //截图照片====================================================
        //更新截图照片数量
        screenshotCountText.setText(getString(R.string.count_photos, PhotoDao.getPhotosByType("screenshot").size()));
        // Same byte-to-megabyte computation as for similar photos, over the photos of type
        // "screenshot".
        long totalSCSize = 0L;
        for (PhotoItem imageFile : (List<PhotoItem>) PhotoDao.getPhotosByType("screenshot")) {
            totalSCSize += imageFile.getSize();
        }
        //更新截图照片可释放空间
        screenshotReleaseText.setText(getString(R.string.release_size,
                (Math.round(totalSCSize * 100.0F / 1024.0F / 1024.0F) / 100.0F) + ""));
        //更新截图照片进度条
        screenshotProgress.setProgress(PhotoDao.getPhotosByType("screenshot").size());
    }

    /**
     * 绑定各item的点击事件
     */
    private void bindClickListeners() {
        findViewById(R.id.ll_category).setOnClickListener(this);
        findViewById(R.id.ll_private).setOnClickListener(this);
        findViewById(R.id.ll_recycle_bin).setOnClickListener(this);
        // The rate entry is hidden, and the about entry instead gets 25 dp of left padding and 80
        // dp of top padding.
        findViewById(R.id.tv_rate).setVisibility(View.GONE);
        findViewById(R.id.tv_about).setPadding(dip.toPx(25), dip.toPx(80), 0, 0);
        findViewById(R.id.tv_about).setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // The first back press with a loaded ad shows the ad instead of leaving. Closing the ad
        // opens the exit dialog, and dismissing that dialog clears the flag. Without a loaded ad,
        // back behaves as usual.
        if (!exitAdShown && interstitialAd.isLoaded()) {
            interstitialAd.show();
            exitAdShown = true;
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        // Each case logs an entry click and then opens a screen; drawer entries close the drawer
        // first.
        switch (view.getId()) {
            case R.id.btn_tap: //筛选入口
                AnalyticsReporter.reportEntryClick(context, "首页-筛选入口");
                startActivity(new Intent(this, FilterCoreActivity.class));
                break;
            case R.id.ry_similar_texts: //相似页入口
                AnalyticsReporter.reportEntryClick(context, "首页-相似照片");
                startActivity(new Intent(this, SimilarActivity.class));
                break;
            case R.id.ry_screenshot_texts: //截图照片入口
                AnalyticsReporter.reportEntryClick(context, "首页-截图照片");
                Intent i = new Intent(context, ClassifyDetailActivity.class);
                // ClassifyDetailActivity gets its mode from ext_type: 1 here, 3 for the recycle
                // bin and -100 from the password screen.
                i.putExtra("ext_type", 1);
                context.startActivity(i);
                break;
            case R.id.ll_category: //相册分类
                AnalyticsReporter.reportEntryClick(context, "侧边栏-相册分类");
                // Closing the drawer fires onDrawerClosed, which stops the eye animation and the
                // shake listener.
                drawerLayout.closeDrawers();
                startActivity(new Intent(this, ClassifyActivity.class));
                break;
            case R.id.ll_private: //私密照片
                AnalyticsReporter.reportEntryClick(context, "侧边栏-私密照片");
                drawerLayout.closeDrawers();
                // The private album goes through the password screen, which opens the album itself
                // once the code is accepted.
                Intent intent = new Intent(context, PriPwdActivity.class);
                context.startActivity(intent);
                break;
            case R.id.ll_recycle_bin: //回收站
                AnalyticsReporter.reportEntryClick(context, "侧边栏-回收站");
                drawerLayout.closeDrawers();
                intent = new Intent(context, ClassifyDetailActivity.class);
                intent.putExtra("ext_type", 3);
                context.startActivity(intent);
                break;
            case R.id.tv_rate: //评分
                AnalyticsReporter.reportEntryClick(context, "侧边栏-评分");
                drawerLayout.closeDrawers();
                SettingsMenu.openMarket(this);
                break;
            case R.id.tv_about: // 关于我们
                AnalyticsReporter.reportEntryClick(context, "侧边栏-关于我们");
                drawerLayout.closeDrawers();
                startActivity(new Intent(context, AboutActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are looked up before use, and zero placeholders are set before updateCounts fills
        // in the real values.
        setContentView(R.layout.activity_home);
        //初始化view,并绑定事件

        actionBar = (CActionBar) findViewById(R.id.actionbar);
        actionBar.setup(R.drawable.home_btn_menu, null,
                new DrawerToggleClickListener(this), getString(R.string.photo_clean), 0, null, null);
        tapButton = (Button) findViewById(R.id.btn_tap);
        tapButton.setOnClickListener(this);
        tipText = (TextView) findViewById(R.id.tv_desc);
        similarCountText = (TextView) findViewById(R.id.tv_similar_count);
        similarReleaseText = (TextView) findViewById(R.id.tv_similar_release);
        screenshotCountText = (TextView) findViewById(R.id.tv_screenshot_count);
        screenshotReleaseText = (TextView) findViewById(R.id.tv_screenshot_release);
        similarProgress = (ProgressBar) findViewById(R.id.pb_similar);
        screenshotProgress = (ProgressBar) findViewById(R.id.pb_screenshot);
        coverImage = (ImageView) findViewById(R.id.iv_cover);
        iconImage = (ImageView) findViewById(R.id.iv_icon_photo);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        leftDrawer = (RelativeLayout) findViewById(R.id.left_drawer);
        privateEntry = findViewById(R.id.ll_private);
        privateTip = findViewById(R.id.ll_private_tip);
        drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);
        // These drawer callbacks tie the eye animation and the shake sensor to whether the drawer
        // is open.
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.drawable.ic_drawer
                , R.string.app_name, R.string.app_name) {
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
                stopAnimations();
            }

            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                startAnimations();
            }
        };
        drawerLayout.setDrawerListener(drawerToggle);
        //进入页面时,把各个显示项重置
        tipText.setText(getString(R.string.home_mid_desc, 0));
        similarCountText.setText(getString(R.string.count_photos, 0));
        screenshotCountText.setText(getString(R.string.count_photos, 0));
        similarReleaseText.setText(getString(R.string.release_size, 0));
        findViewById(R.id.ry_similar_texts).setOnClickListener(this);
        screenshotReleaseText.setText(getString(R.string.release_size, 0));
        findViewById(R.id.ry_screenshot_texts).setOnClickListener(this);
        bindClickListeners();
        //开始更新数量
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // onCreate runs on the main thread, so runOnUiThread runs this at once and the
                // counts are filled in before onCreate returns.
                updateCounts();
            }
        });
//-----------------------波浪动画初始化--------------------------------
        //初始化波浪View及其帮助类
        waveView = (WaveView) findViewById(R.id.waveview);
        waveView.setShapeType(WaveShape.SQUARE);
        // Started in each onResume and cancelled in each onPause.
        waveHelper = new WaveHelper(waveView);
//----------------------------------------------------------------------------
        //传感器、振动器初始化
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
        eyesImage = (ImageView) findViewById(R.id.iv_eyes);

        // Needs privateEntry and privateTip, which are looked up above.
        updateFirstRunTip();
//增加广告loadlisner
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.it_ad_unit_id));
        // Loading starts before the listener is attached. onAdLoaded does nothing, so only
        // onAdClosed affects the flow.
        loadAd();
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdClosed() {
                // exitDialog is assigned just below, before any ad can be shown and closed.
                exitDialog.show();
                // Reloads so that a later back press, after the dialog is dismissed, can show an
                // ad again.
                loadAd();
            }
        });
        exitDialog = new ExitDialog(this);
        exitDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Clearing the flag lets the next back press show an ad again instead of leaving.
                exitAdShown = false;
            }
        });
        actionBar.getTvTitle().setOnClickListener(new TitleClickListener(this));
        CleanApplication.getInstance().onHomeCreated();
    }

    @Override
    public void onPause() {
        super.onPause();
        iconImage.clearAnimation();
        // iconAnimator is built in onResume, which runs before every onPause.
        iconAnimator.cancel();
        waveHelper.cancel();
        if (sensorManager != null) // registered again on resume while the drawer is open
            sensorManager.unregisterListener(sensorListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Summaries fetched with argument 0; only the first entry's bucket path is used, as a file
        // URI for the cover.
        List<PhotoItem> lastList = PhotoDao.getPhotoSummaries(0);
        // When the list is empty the cover is left unchanged, and updateTip below shows the
        // finished text.
        if (lastList.size() > 0) {
            GlideLoader.loadImageScaled(this, "file://" +
                            lastList.get(0).getBucketPath(), ImageView.ScaleType.CENTER_CROP, coverImage
            );
        }
        //更新提示文案
        updateTip(lastList.size());
        //开始波浪动画
        waveHelper.start();
        //封面图转轮动画
        iconAnimator = ObjectAnimator.ofFloat(iconImage, "rotation", 0f, -10f, 0f, 10f, 0f);
        // The icon rocks between -10° and 10° once per second at a steady pace, repeating until
        // onPause cancels it.
        iconAnimator.setDuration(1000);
        iconAnimator.setRepeatMode(ObjectAnimator.RESTART);
        iconAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        iconAnimator.setInterpolator(new LinearInterpolator());
        iconAnimator.start();
        // Registers the shake listener again after onPause dropped it, but only if the drawer is
        // still open, matching startAnimations.
        if (sensorManager != null && drawerLayout.isDrawerOpen(GravityCompat.START))
            sensorManager.registerListener(sensorListener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
        // Counts are recomputed on every resume, so they match PhotoDao each time the screen
        // returns.
        updateCounts();
    }

}
