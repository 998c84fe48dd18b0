/*
 * Main screen of the photo cleaner: a progress ring, per-category counts and entry buttons, plus a
 * side drawer, a folder filter popup and an interstitial ad. onCreate builds the views and then
 * the settings menu. Each onResume updates the shortcut, syncs the float window, refreshes counts
 * and requests a new ad; refreshing counts may start a background scan or open the folder popup.
 * Scans run on their own thread, and uiHandler is the handler bound to this activity. The back key
 * closes the share board, then the drawer, then shows the interstitial once before normal
 * handling.
 */
package com.syvizo.clean.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationSet;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.balysv.materialmenu.MaterialMenuDrawable;
import com.balysv.materialmenu.MaterialMenuView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.syvizo.clean.AppContext;
import com.syvizo.clean.CleanApplication;
import com.syvizo.clean.R;
import com.syvizo.clean.activity.menu.SettingsMenu;
import com.syvizo.clean.core.AnalyticsReporter;
import com.syvizo.clean.core.Dimens;
import com.syvizo.clean.core.Logger;
import com.syvizo.clean.core.PhotoScanner;
import com.syvizo.clean.core.PrefsProvider;
import com.syvizo.clean.core.ShareHelper;
import com.syvizo.clean.core.UpdateChecker;
import com.syvizo.clean.model.CleanStats;
import com.syvizo.clean.dao.PhotoDao;
import com.syvizo.clean.widget.MainCenterView;
import com.syvizo.clean.widget.popup.FilterPopup;

import java.util.HashMap;
import java.util.Map;

@SuppressLint("NewApi")
public class MainActivity extends BasePageActivity {
	
    MaterialMenuView menuView;
    View contentLayer;

    /**
     * Created lazily by showFolderPopup and reused afterwards; onDestroy finishes it if it is
     * still showing.
     */
    FilterPopup filterPopup;
    private SettingsMenu settingsMenu;
    View anchorView;
    private SharedPreferences preferences;
    /**
     * Preference key recording whether the home screen shortcut is currently added; only
     * checkShortcut reads and writes it.
     */
    private static final String SHORTCUT_KEY = "shortcut";

    MainCenterView centerView = null;
    TextView numClean = null;
    private TextView numOther = null;

	/**
	 * Request code handled in onActivityResult; an OK result with it refreshes the class-4 counter
	 * and starts a scan.
	 */
	private static final int CODE_GALLERY_CHANGE = 1;
	/**
	 * Launch source taken from the intent's entry extra; -1 means it has already been reported.
	 */
	int entrySource = -1;
	/**
	 * Set once the interstitial has been shown on back, so later back presses are not intercepted
	 * for the ad.
	 */
	private boolean backPressed = false;
	/**
	 * Value used when the intent has no entry extra; onResume chooses the analytics label by
	 * comparing entrySource with it.
	 */
	private final int defaultEntry = 1;
	boolean ready = false;
	
	/**
	 * Shared folder-button listener; checkPermissionAndScan also calls it directly with a null
	 * view when new folders exist.
	 */
	View.OnClickListener folderClickListener = new FolderPopupClickListener(this);

	int counter = 0;
	volatile int scanToken;
	View scanHint;
	boolean drawerOpen;

	private View similarEntry;
	private View screenshotEntry;
	private View favoritesEntry;
	
    private InterstitialAd interstitialAd;

    /**
     * Sets both the ring's maximum and its progress to the class-0 count, so the ring is drawn
     * full. With showAnim the entry buttons animate in, otherwise the content layer is simply made
     * visible.
     */
    void updateProgress(boolean showAnim) {
		int max = PhotoDao.countByClazz(0);
		centerView.setMaxValue(max);
		centerView.setProgress(max);
		if (showAnim) {
			animateIn();
		}else{
			contentLayer.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Clears the app_newuser flag on first run: the flag defaults to true, so the first call
	 * writes false and later calls change nothing.
	 */
	private void checkNewUser() {
        SharedPreferences prefs = PrefsProvider.getPrefs(this);
        boolean newUser = prefs.getBoolean("app_newuser", true);

        if (newUser) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("app_newuser", false);
            editor.commit();
        }
	}

	/**
	 * Creates a new interstitial with the configured unit id and starts loading it; since onResume
	 * calls this each time, every resume replaces the previous ad object.
	 */
	private void initAds() {
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.ad_unit_id));
		loadAd();
	}
	
	private void loadAd() {
		AdRequest adRequest = new AdRequest.Builder()
                .build();
        interstitialAd.loadAd(adRequest);
	}

	/**
	 * Sets up the drawer: the menu icon starts in burger state, the action view toggles the
	 * drawer, and the drawer panel is 4/5 of the screen width, so 1080 px gives 864 px.
	 */
	private void initDrawer() {
		// drawerLayout is an inherited field assigned here; onKeyDown and the settings menu built
		// in onCreate both use it.
		drawerLayout = (DrawerLayout)findViewById(R.id.drawer_layout);
        menuView = (MaterialMenuView) findViewById(R.id.menu_burger);
        menuView.setState(MaterialMenuDrawable.IconState.BURGER);
        
        View actionView = findViewById(R.id.action_burger);
        actionView.setOnClickListener(new DrawerToggleClickListener(this));
        
        View drawer = findViewById(R.id.menu_container);
        drawer.setLayoutParams(new FrameLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels*4/5, FrameLayout.LayoutParams.MATCH_PARENT));

        // Translucent black scrim drawn over the content while the drawer is open.
        drawerLayout.setScrimColor(Color.parseColor("#66000000"));
        drawerLayout.setDrawerListener(new MainDrawerListener(this));
	}

	/**
	 * Finds views and attaches listeners. The ring and its clickable canvas share a square 68% of
	 * screen width, so 1000 px gives 680 px, and the content layer stays invisible until
	 * updateProgress shows it.
	 */
	private void initViews() {
        anchorView = findViewById(R.id.main_title_bar);
        initDrawer();

        View actionShare = findViewById(R.id.action_share);
        actionShare.setOnClickListener(new ShareAppClickListener(this));

        View actionFolder = findViewById(R.id.action_folder);
        actionFolder.setOnClickListener(folderClickListener);
        centerView = (MainCenterView)findViewById(R.id.center_view);

        int w = (int) (AppContext.getScreenWidth() * 0.68);
        RelativeLayout.LayoutParams ringParams = new RelativeLayout.LayoutParams(w, w);
        ringParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        centerView.setLayoutParams(ringParams);

        TextView canvas = (TextView) findViewById(R.id.center_view_canvas);
        canvas.setLayoutParams(ringParams);
        canvas.setOnClickListener(new FilterEntryClickListener(this));

        int centerWidth = w - Dimens.dip.toPx(60.0F);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(centerWidth, centerWidth);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);

        numClean = (TextView) findViewById(R.id.filter_num_set_clean);
        numOther = (TextView) findViewById(R.id.filter_num_set_others);

        contentLayer = findViewById(R.id.content_layer);
        scanHint = findViewById(R.id.scan_hint);
        contentLayer.setVisibility(View.INVISIBLE);

        similarEntry = findViewById(R.id.btn_main_other_similar);
        similarEntry.setOnClickListener(new SimilarEntryClickListener(this));
        screenshotEntry = findViewById(R.id.btn_main_other_screen);
        screenshotEntry.setOnClickListener(new ScreenshotEntryClickListener(this));

        favoritesEntry = findViewById(R.id.btn_main_purple_fav);
        favoritesEntry.setOnClickListener(new FavoritesEntryClickListener(this));

    }

	/**
	 * 显示文件夹筛选弹窗
	 */
	final void showFolderPopup() {
		// The popup is built once, and its dismiss listener is attached only at that time.
		if (filterPopup == null) {
			filterPopup = new FilterPopup(this, anchorView);
			filterPopup.setOnDismissListener(new MainPopupDismissListener(this));
		}
        // r.top of the window's visible frame is the top of the area below the status bar, and it
        // is passed as the popup's vertical offset.
        Rect r = new Rect();
        Window window = getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(r);
		filterPopup.showWithSnapshot(anchorView, 0, 0, r.top);
		findViewById(R.id.action_folder).setVisibility(View.INVISIBLE);
	}

	/**
	 * Runs the media-change and folder checks first, then reads the counts only if PhotoScanner
	 * reports no scan in progress.
	 */
	private void refreshCounts() {
		checkPermissionAndScan();
		if (!PhotoScanner.isScanning()) {
			updateCounts();
		}
	}

	
	/**
	 * Fills the filter counter with the number of visible class-4 photos, then copies the
	 * statistics into the ring (finished and cached numbers) and the two entry badges (similar and
	 * screenshot counts).
	 */
	final void updateCounts() {
		// checkShortcut uses the same class-4 query to decide whether to remove the shortcut.
		int num = PhotoDao.getVisibleByClazz(4).size();
		TextView filterCounts = (TextView)findViewById(R.id.filter_counts_text);
		filterCounts.setText(String.valueOf(num));
		CleanStats stats = PhotoDao.getStatistics();
		centerView.setNums(stats.getFinishedCount());
		centerView.setNoCleanNums(stats.getCachedCount());
		numClean.setText(String.valueOf(stats.getSimilarCount()));
		numOther.setText(String.valueOf(stats.getScreenshotCount()));
	}


	/**
	 * Slides the three entry buttons in from the right edge at start offsets of 150, 300 and 450
	 * ms. Each slide is followed by a small 8 px shake with a cycle interpolator of 2, starting at
	 * 700, 850 and 1000 ms.
	 */
	private void animateIn() {

		int entryTop = similarEntry.getTop();

		TranslateAnimation anim1 = new TranslateAnimation(AppContext.getScreenWidth(), 0, entryTop, entryTop);
		anim1.setDuration(550);
		anim1.setStartOffset(150);

		TranslateAnimation anim2 = new TranslateAnimation(AppContext.getScreenWidth(), 0, entryTop, entryTop);
		anim2.setDuration(550);
		anim2.setStartOffset(300);
		
		TranslateAnimation anim3 = new TranslateAnimation(0, 8, entryTop, entryTop);
		anim3.setInterpolator(new CycleInterpolator(2f));
		anim3.setStartOffset(700);
		anim3.setDuration(500);

		TranslateAnimation anim4 = new TranslateAnimation(0, 8, entryTop, entryTop);
		anim4.setInterpolator(new CycleInterpolator(2f));
		anim4.setStartOffset(850);
		anim4.setDuration(500);

		// AnimationSet(false) lets the slide and the shake keep their own interpolators and
		// timings instead of sharing one.
		AnimationSet anim5_1 = new AnimationSet(false);
		anim5_1.addAnimation(anim1);
		anim5_1.addAnimation(anim3);
		
		AnimationSet anim5_2 = new AnimationSet(false);
		anim5_2.addAnimation(anim2);
		anim5_2.addAnimation(anim4);
		
		similarEntry.startAnimation(anim5_1);
		screenshotEntry.startAnimation(anim5_2);

		//fav入口动画
		TranslateAnimation anim6 = new TranslateAnimation(AppContext.getScreenWidth(), 0, entryTop, entryTop);
		anim6.setDuration(550);
		anim6.setStartOffset(450);

		TranslateAnimation anim7 = new TranslateAnimation(0, 8, entryTop, entryTop);
		anim7.setInterpolator(new CycleInterpolator(2f));
		anim7.setStartOffset(1000);
		anim7.setDuration(500);
		
		AnimationSet anim8 = new AnimationSet(false);
		anim8.addAnimation(anim6);
		anim8.addAnimation(anim7);
		favoritesEntry.startAnimation(anim8);

		contentLayer.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
            switch(requestCode) {
            case CODE_GALLERY_CHANGE:
                // Same query as updateCounts, but only the filter counter is updated before the
                // rescan starts.
                int num = PhotoDao.getVisibleByClazz(4).size();
                TextView filterCounts = (TextView)findViewById(R.id.filter_counts_text);
                filterCounts.setText(String.valueOf(num));
                startScan();
                break;
	        }
		}
	}
	
	/**
	 * An open share board consumes the back press and is closed; otherwise the superclass handles
	 * it.
	 */
	@Override
	public final void onBackPressed() {
		if (ShareHelper.getController().isOpenShareBoard()) {
            ShareHelper.getController().dismissShareBoard();
		}else{
			super.onBackPressed();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main2);

        // Asks for external storage to be rescanned through a media-mounted broadcast; any
        // exception is swallowed so that startup continues.
        try {
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri
                    .parse("file://" + Environment.getExternalStorageDirectory())));
        } catch (Exception e) {
        }

		entrySource = getIntent().getIntExtra("entry", defaultEntry);

		new UpdateChecker(this).checkUpdateSilently();

		preferences = getPreferences(Context.MODE_PRIVATE);

		initViews();

        // Must come after initViews, because drawerLayout is assigned inside initDrawer.
        settingsMenu = new SettingsMenu(this, getWindow().getDecorView(), drawerLayout);
		checkNewUser();
	}
	
	@Override
	protected void onDestroy() {
		// Releases what the activity started: the share board, the scan, the float-service
		// binding, an open popup, pending handler messages and the entry animations.
		ShareHelper.getController().dismissShareBoard();
	    PhotoScanner.stopScanning();
	    settingsMenu.unbindFloatService();
	    if (filterPopup != null && filterPopup.isShowing()) { // closed without a rescan
	        // The dismiss listener is removed first, so finishing the popup does not run
	        // MainPopupDismissListener.
	        filterPopup.setOnDismissListener(null);
	        filterPopup.finishDismiss();
	    }
	    if (uiHandler != null) {
	        // Drops only pending handler messages whose what is 1.
	        uiHandler.removeMessages(1);
	    }
	    if (similarEntry != null) {
	    	similarEntry.clearAnimation();
	    }
	    if (screenshotEntry != null) {
	    	screenshotEntry.clearAnimation();
	    }
	    super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The menu key toggles the drawer but is still passed on to the superclass afterwards.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            if (drawerLayout.isDrawerOpen(GravityCompat.START))
            {
                drawerLayout.closeDrawer(GravityCompat.START);
            }
            else
            {
                drawerLayout.openDrawer(GravityCompat.START);
            }
        }
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			// Back first closes an open share board, then the drawer, then shows the interstitial
			// once per activity instance, and otherwise falls through.
			if (ShareHelper.getController().isOpenShareBoard()) {
				onBackPressed();
				return true;
			}
			if (drawerLayout.isDrawerOpen(Gravity.START)) {
                drawerLayout.closeDrawer(Gravity.START);
                return true;
            }

			// An ad that has not finished loading is skipped, and this back press goes to the
			// superclass.
			if (interstitialAd.isLoaded() && !backPressed) {
				this.backPressed = true;
                interstitialAd.show();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	public void none(View v) {
	}

	@Override
	public void onResume() {
		super.onResume();
	    // checkShortcut runs before refreshCounts, so the class-1 rows it marks done are already
	    // updated when the counts are read.
	    checkShortcut();
	    settingsMenu.syncFloatWindow();
		refreshCounts();
		// Reported only on the first resume after launch; resetting to -1 keeps later resumes from
		// counting another launch.
		if (entrySource != -1) {
			Map<String, String> values = new HashMap<String, String>();
			values.put("启动入口", entrySource == defaultEntry ? "默认" : "通知栏");
			AnalyticsReporter.recordEvent(appContext, "start_app", values);
			entrySource = -1;
		}
		// Called on every resume, so a fresh interstitial request is made each time the screen
		// returns.
		initAds();
	}

	private void checkShortcut() {
		// The shortcut is removed once no favourites are left. Adding it and the icon shake happen
		// only after marking class-1 items changed at least one row.
		int count = PhotoDao.markClazzOneDone();
        // Removal needs both no visible class-4 photos and the flag set, so a shortcut that was
        // never added is never removed.
        if (PhotoDao.getVisibleByClazz(4).size() <= 0 && preferences.getBoolean(SHORTCUT_KEY, false)) {
            //所有删除快捷方式
            removeShortcut();
            preferences.edit().putBoolean(SHORTCUT_KEY, false).commit();
        }
        if(count <= 0) return;
        // The preference keeps the shortcut from being added more than once while it exists.
        if (!preferences.getBoolean(SHORTCUT_KEY, false)) {
            //添加快捷方式
            addShortcut();
            preferences.edit().putBoolean(SHORTCUT_KEY, true).commit();
        }

        // The filter icon shakes 10 px sideways for seven cycles over 2000 ms, about 286 ms per
        // cycle.
        TranslateAnimation ta = new TranslateAnimation(0f, 10f, 0f, 0f);
        ta.setDuration(2000);
        ta.setInterpolator(new CycleInterpolator(7f));
        View icon = findViewById(R.id.btn_main_filter_canvas);
        icon.startAnimation(ta);
	}

	/**
	 * 开始照片扫描...
	 */
	final void startScan() {
        // The scanned flag is cleared before the worker thread starts, so from this point the scan
        // counts as unfinished.
        CleanApplication.getInstance().setScanned(false);
	    Logger.logVerboseMessage("开始扫描照片....");
	    (new Thread(new ScanTask(this))).start();
	}

	private void checkPermissionAndScan() {
		// A media change always triggers a rescan and skips the new-folder check and the progress
		// refresh.
		if (PhotoScanner.hasMediaChanged(this)) {
			startScan();
			return;
		}

		if (!PhotoScanner.isScanning()) {
			// When a new folder exists, the folder popup opens automatically; a null view is passed.
			if (PhotoDao.hasNewFolders()) {
				folderClickListener.onClick(null);
			}

			// Reached only when no scan is running: the ring is refreshed from stored data without
			// the entry animation.
			updateProgress(false);
		}
	}

    /**
     * Handler bound to this activity when it is constructed; onDestroy removes its pending what-1
     * messages.
     */
    final Handler uiHandler = new MainProgressHandler(this);
    
}
