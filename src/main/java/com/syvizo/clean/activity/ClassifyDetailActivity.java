/*
 * Shows a three-column photo grid for one album view picked by the intent extra "ext_type" (with
 * "ext_classify_id" for type 5), and lets the user select photos and act on them through three
 * action-bar buttons and a bottom button. loadPhotos maps each type to a PhotoDao query; initViews
 * sets the title, icons, listeners and ad visibility for each type; updateRightButtons picks which
 * buttons show for the current checked count. enterSelectMode and exitSelectMode switch the header
 * between title and selection count, and refreshPhotos reloads from the database and leaves select
 * mode. Deletion runs on BackgroundExecutor behind a progress dialog that cannot be cancelled, and
 * results from screens started with request codes 9, 100 and 101 drive selection or reloads.
 */
package com.syvizo.clean.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.syvizo.clean.R;
import com.syvizo.clean.core.AnalyticsReporter;
import com.syvizo.clean.core.BackgroundExecutor;
import com.syvizo.clean.core.Logger;
import com.syvizo.clean.dao.AlbumInfo;
import com.syvizo.clean.dao.AlbumManager;
import com.syvizo.clean.dao.PhotoDao;
import com.syvizo.clean.dao.PhotoItem;
import com.syvizo.clean.util.StringListUtils;
import com.syvizo.clean.widget.DialogHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class ClassifyDetailActivity extends FragmentActivity {
    Context context;
    int type;
    private AlbumInfo album;
    private AdView adView;
    private ImageView leftButton;
    private TextView titleText;
    private ImageView selectButton;
    private ImageView rightButton1;
    private ImageView rightButton2;
    private ImageView rightButton3;
    private RecyclerView recyclerView;
    private View emptyView;
    private RelativeLayout bottomLayout;
    private TextView bottomButton;
    TextView selectAllText;
    TextView leftCountText;
    PhotoListAdapter photoAdapter;
    RelativeLayout tipLayout;
    private TextView tipText;
    private ImageView closeButton;
    /**
     * This same list object is handed to PhotoListAdapter; loadPhotoList clears and refills it in
     * place instead of replacing it, and updateEmptyView and exitSelectMode read its size.
     */
    List photoList = new ArrayList();
    private List rightButtons = new ArrayList();
    DialogHelper dialogHelper = null;
    ClassifyAdLoader adLoader = new ClassifyAdLoader(this);
    private View.OnClickListener moveToClickListener = new MoveToClickListener(this);
    View.OnClickListener restoreClickListener = new RestoreClickListener(this);
    Handler handler = new RefreshHandler(this);
    View.OnClickListener deletePhotosClickListener = new DeletePhotosClickListener(this);
    final Handler refreshHandler = new RefreshMessageHandler(this);

    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this;
        setContentView(R.layout.activity_classify_detail);

        emptyView = findViewById(R.id.emptyView);
        selectAllText = (TextView) findViewById(R.id.tv_left_all);
        leftCountText = (TextView) findViewById(R.id.tv_left_count);

        titleText = (TextView) findViewById(R.id.tv_title);

        leftButton = (ImageView) findViewById(R.id.iv_left);
        leftButton.setOnClickListener(new LeftClickListener(this));
        selectButton = (ImageView) findViewById(R.id.iv_select);

        rightButton1 = (ImageView) findViewById(R.id.iv_right1);
        rightButton2 = (ImageView) findViewById(R.id.iv_right2);
        rightButton3 = (ImageView) findViewById(R.id.iv_right3);

        rightButtons.add(rightButton1);
        rightButtons.add(rightButton2);
        rightButtons.add(rightButton3);

        recyclerView = (RecyclerView) findViewById(R.id.recycleView);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3); // 每行3个 ，
        recyclerView.setLayoutManager(gridLayoutManager);

        // Defaults to 0, which matches no case in loadPhotos or initViews, so such a screen gets
        // an empty list and no per-type title or buttons.
        this.type = this.getIntent().getIntExtra("ext_type", 0);
        bottomLayout = (RelativeLayout) findViewById(R.id.btn_bottom);
        bottomButton = (TextView) findViewById(R.id.tv_bottom);

        tipLayout = (RelativeLayout) findViewById(R.id.ry_tip);
        tipText = (TextView) findViewById(R.id.tv_tip);
        closeButton = (ImageView) findViewById(R.id.iv_x);

        // The order matters: loadPhotoList sets album, which initViews reads for type 5, and
        // photoAdapter must exist before exitSelectMode, which dereferences it.
        loadPhotoList();
        initViews();
        photoAdapter = new PhotoListAdapter(this, photoList, this);
        recyclerView.setAdapter(photoAdapter);
        photoAdapter.setListener(new PhotoChangeListener(this));
        selectButton.setOnClickListener(new SelectButtonListener(this));
        selectAllText.setOnClickListener(new SelectAllClickListener(this));
        exitSelectMode();
        updateEmptyView();

        // The themed dialog made here is the one normally used; showProgress creates a plain one
        // only if this field is null.
        progressDialog = new ProgressDialog(this, R.style.Base_V11_Theme_AppCompat_Light_Dialog);
    }

    private void updateEmptyView() {
        if (this.photoList.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * A count of 0 hides all three right buttons, and for type -1 it also hides the bottom button.
     * Otherwise the visible buttons follow the type: for example, type 3 with two checked shows
     * buttons 1 and 2 (restore and delete), type 1 shows only button 1, and type -1 shows none of
     * them but shows the bottom button. Types outside the listed cases leave visibility unchanged.
     */
    void updateRightButtons(int checkedCount) {
        if (checkedCount == 0) {
            if (type == -1) {
                bottomButton.setVisibility(View.GONE);
            }
            rightButton1.setVisibility(View.GONE);
            rightButton2.setVisibility(View.GONE);
            rightButton3.setVisibility(View.GONE);
        } else {
            if (type == -1) {
                bottomButton.setVisibility(View.VISIBLE);
            }
            switch (this.type) {
                case -100:
                    rightButton1.setVisibility(View.VISIBLE);
                    rightButton2.setVisibility(View.VISIBLE);
                    rightButton3.setVisibility(View.GONE);
                    break;
                case -1:
                    rightButton1.setVisibility(View.GONE);
                    rightButton2.setVisibility(View.GONE);
                    rightButton3.setVisibility(View.GONE);
                    break;
                case 1:
                    rightButton1.setVisibility(View.VISIBLE);
                    rightButton2.setVisibility(View.GONE);
                    rightButton3.setVisibility(View.GONE);
                    break;
                case 2:
                    rightButton1.setVisibility(View.VISIBLE);
                    rightButton2.setVisibility(View.VISIBLE);
                    rightButton3.setVisibility(View.GONE);
                    break;
                case 3:
                    rightButton1.setVisibility(View.VISIBLE);
                    rightButton2.setVisibility(View.VISIBLE);
                    rightButton3.setVisibility(View.GONE);
                    break;
                case 5:
                    rightButton1.setVisibility(View.VISIBLE);
                    rightButton2.setVisibility(View.VISIBLE);
                    rightButton3.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Records an AnalyticsReporter event whose name depends on the type, with the label as its
     * only parameter; types 5, 9 and any others record nothing.
     */
    private void reportAlbumEvent(String label) {
        switch (this.type) {
            case -100:
                AnalyticsReporter.recordEvent(context, "私密相册", Collections.singletonMap("label", label));
                break;
            case -1:
                AnalyticsReporter.recordEvent(context, "所有照片", Collections.singletonMap("label", label));
                break;
            case 1:
                AnalyticsReporter.recordEvent(context, "截图详情", Collections.singletonMap("label", label));
                break;
            case 2:
                AnalyticsReporter.recordEvent(context, "已保留详情", Collections.singletonMap("label", label));
                break;
            case 3:
                AnalyticsReporter.recordEvent(context, "回收站详情", Collections.singletonMap("label", label));
                break;
            default:
                break;
        }
    }

    /**
     * Static and free of side effects on the activity; it always returns a new list, which stays
     * empty for types with no case, and classifyId is used only by type 5.
     */
    public static List loadPhotos(int type, int classifyId) {
        List result = new ArrayList();
        switch (type) {
            case -100:
                result.addAll(PhotoDao.getPrivatePhotos());
                break;
            case -1:
                result.addAll(PhotoDao.query("is_delete = 0 and is_show = 1"));
                break;
            case 1:
                result.addAll(PhotoDao.getPhotosByType("screenshot"));
                break;
            case 2:
                result
                        .addAll(PhotoDao.query("is_delete = 0 and is_show = 1 and classify_id = 0 and photoclazz =1"));
                break;
            case 3:
                result.addAll(PhotoDao.getTrashed());
                break;
            case 5:
                List photos = PhotoDao.getByClassify(classifyId);
                result.addAll(photos);
                break;
            case 9:
                List similarPairs = PhotoDao.getSimilarPairs();
                // Records are wrapped as PhotoItem so this type yields items carrying an id and
                // image path.
                for (AlbumInfo entity : (List<AlbumInfo>) similarPairs) {
                    PhotoItem photoDetail = new PhotoItem(entity.getCount());
                    photoDetail.setBucketPath(entity.getPath());
                    result.add(photoDetail);
                }
                break;
            default:
                break;
        }
        return result;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissProgress();
        // adView is assigned in initViews, which onCreate always calls.
        adView.destroy();
    }

    /**
     * The dialog is shown before the background job is submitted, so it is already up while
     * DeleteRunnable works through the paths.
     */
    void deletePhotos(final List paths) {
        showProgress(getString(R.string.dialog_delete));
        BackgroundExecutor.submit(new DeleteRunnable(this, paths));
    }

    private void initViews() {
        bottomButton.setVisibility(View.GONE);
        // The ad starts hidden and an ad is requested either way; only types 1, 2, 3 and 5 make it
        // visible below.
        findViewById(R.id.adView).setVisibility(View.GONE);

        tipLayout.setVisibility(View.GONE);
        adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();

        adView.loadAd(adRequest);

        findViewById(R.id.iv_x).setOnClickListener(new CloseClickListener(this));

        switch (type) {
            case -100:
                titleText.setText(R.string.title_private_album);
                bottomButton.setText(R.string.add_photo);
                bottomButton.setVisibility(View.VISIBLE);

                rightButton1.setImageResource(R.drawable.ic_ab_recycle_bin);
                rightButton2.setImageResource(R.drawable.ic_ab_unlock);

                rightButton1.setOnClickListener(deletePhotosClickListener);
                rightButton2.setOnClickListener(restoreClickListener);

                bottomButton.setOnClickListener(new AddPhotoClickListener(this));
                break;
            case -1:
                titleText.setText(R.string.title_all_photo);
                bottomButton.setText(R.string.ok);
                bottomButton.setVisibility(View.VISIBLE);
                bottomButton.setOnClickListener(new OkClickListener(this));
                break;
            case 1:
                titleText.setText(R.string.m_screenshot);
                rightButton1.setImageResource(R.drawable.ic_recycle_bin);
                rightButton1.setOnClickListener(deletePhotosClickListener);
                adView.setVisibility(View.VISIBLE);

                tipLayout.setVisibility(View.VISIBLE);
                tipText.setText(R.string.guide_screen);
                break;
            case 2:
                rightButton1.setImageResource(R.drawable.ic_ab_move_to);
                rightButton2.setImageResource(R.drawable.ic_ab_recycle_bin);
                rightButton1.setOnClickListener(moveToClickListener);
                rightButton2.setOnClickListener(deletePhotosClickListener);
                titleText.setText(R.string.title_keep);

                adView.setVisibility(View.VISIBLE);
                break;
            case 3:
                titleText.setText(R.string.m_recently_deleted);
                rightButton1.setImageResource(R.drawable.ic_ab_restore);
                rightButton2.setImageResource(R.drawable.ic_ab_recycle_bin);

                rightButton1.setOnClickListener(restoreClickListener);
                rightButton2.setOnClickListener(deletePhotosClickListener);

                adView.setVisibility(View.VISIBLE);

                tipLayout.setVisibility(View.VISIBLE);
                tipText.setText(R.string.tip_guide_delete);
                break;
            case 5:
                rightButton1.setImageResource(R.drawable.ic_ab_move_to);
                rightButton2.setImageResource(R.drawable.ic_ab_recycle_bin);

                rightButton1.setOnClickListener(moveToClickListener);
                rightButton2.setOnClickListener(deletePhotosClickListener);

                // album was filled by loadPhotoList, which onCreate runs before this method.
                titleText.setText(album.getName());
                adView.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

        // Leaves every right button hidden and, for type -1, hides the bottom button just shown,
        // until something is checked.
        updateRightButtons(0);
    }

    final void showProgress(String msg) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        // Made non-cancellable on every call, so the user cannot dismiss it with back while a
        // delete is running.
        progressDialog.setCancelable(false);
        progressDialog.setMessage(msg);
        progressDialog.show();
    }

    final void dismissProgress() {
        // Guarded so it can be called from onDestroy even when no dialog is showing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    private void loadPhotoList() {
        photoList.clear();
        int classifyId = getIntent().getIntExtra("ext_classify_id", 0);
        album = AlbumManager.getInstance(this).getAlbum(classifyId);
        photoList.addAll(ClassifyDetailActivity.loadPhotos(this.type, classifyId));
    }

    /**
     * Reloads from the database, clears the adapter's checked count and selecting flag, then
     * updates the header and empty view to match the new list size.
     */
    final void refreshPhotos() {
        loadPhotoList();
        photoAdapter.checkedCount = 0;
        photoAdapter.selecting = false;
        photoAdapter.refresh();
        exitSelectMode();
        updateEmptyView();
    }

    void exitSelectMode() {
        photoAdapter.checkedCount = 0;
        leftCountText.setText(String.valueOf(photoAdapter.checkedCount));
        photoAdapter.setIsSelectMode(false);
        photoAdapter.refresh();
        selectAllText.setVisibility(View.GONE);
        leftCountText.setVisibility(View.GONE);
        titleText.setVisibility(View.VISIBLE);
        // The select button is hidden on an empty list because there is nothing to select.
        if (photoList.size() > 0) {
            selectButton.setVisibility(View.VISIBLE);
        } else {
            selectButton.setVisibility(View.GONE);
        }
        for (Iterator it = rightButtons.iterator(); it.hasNext(); ) {
            ((ImageView) it.next()).setVisibility(View.GONE);
        }
    }

    /**
     * Every right button is shown here, but updateRightButtons(0) then hides all of them again, so
     * on entry none is visible until a photo is checked and updateRightButtons runs with a nonzero
     * count.
     */
    final void enterSelectMode() {
        photoAdapter.setIsSelectMode(true);
        photoAdapter.refresh();
        selectAllText.setText(R.string.tv_all);
        selectAllText.setVisibility(View.VISIBLE);
        leftCountText.setVisibility(View.VISIBLE);
        titleText.setVisibility(View.GONE);
        selectButton.setVisibility(View.GONE);
        for (Iterator it = rightButtons.iterator(); it.hasNext(); ) {
            ((ImageView) it.next()).setVisibility(View.VISIBLE);
        }
        updateRightButtons(0);
    }

    final String restoreConfirmText() {
        String s = getString(R.string.restore_confirm_text);
        // Since type 3 already differs from 2, this test holds only for type 3, the case whose
        // title is m_recently_deleted; every other type keeps the default text.
        if (type != 2 && type == 3) {
            s = getString(R.string.msg_restoration);
        }
        return s;
    }

    final String deleteConfirmText() {
        String s = getString(R.string.delete_confirm_text);
        // As with restoreConfirmText, only type 3 swaps in msg_real_delete; other types keep the
        // default confirm text.
        if (type != 2 && type == 3) {
            s = getString(R.string.msg_real_delete);
        }
        return s;
    }

    final String deleteLabel() {
        String s = getString(R.string.delete);
        if (type != 2 && type == 3) {
            s = getString(R.string.delete);
        }
        return s;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 9 returns chosen paths in "photo_selected"; the adapter ticks them and the screen
        // enters or leaves select mode by whether any ended up checked.
        if (requestCode == 9 && data != null) {
            if (photoAdapter != null) {
                enterSelectMode();
                // The extra is split into a list of paths, and the adapter ticks the matching
                // photos and updates its checkedCount, which is read just below.
                photoAdapter.resetTick(StringListUtils.split(data.getStringExtra("photo_selected")));
                leftCountText.setText(String.valueOf(photoAdapter.checkedCount));
                if (photoAdapter.checkedCount > 0) {
                    photoAdapter.selecting = true;
                    enterSelectMode();
                    updateRightButtons(photoAdapter.checkedCount);
                } else {
                    photoAdapter.selecting = false;
                    exitSelectMode();
                }
                photoAdapter.refresh();
            } else {
                Logger.logWarnMessage("photoAdapter is null");
            }
        } else if (requestCode == 101) {
            if (resultCode == Activity.RESULT_CANCELED) {
                exitSelectMode();
            } else {
                refreshPhotos();
            }
        } else if (requestCode == 100) {
            refreshPhotos();
        }
    }

    @Override
    public void onBackPressed() {
        // While selecting, back only leaves select mode; a second press closes the screen.
        if (photoAdapter.selecting) {
            exitSelectMode();
            photoAdapter.selecting = false;
            photoAdapter.refresh();
        } else {
            super.onBackPressed();
        }
    }
}
