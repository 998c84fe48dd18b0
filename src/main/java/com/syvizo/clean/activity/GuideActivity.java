/*
 * Shows a four-page ViewPager of usage figures read from a "hobby" JSON string, which comes from
 * the intent extra or, if blank, from preferences. A blank string, or a missing JSON key, sends
 * the user on to the main screen instead. The last page carries start, share and finish buttons;
 * share mode swaps them and hides the page indicator, and back closes an open share board before
 * leaving. initPages must run before bindPages, because bindPages adds the inflated views and
 * wires nextButton.
 */
package com.syvizo.clean.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.syvizo.clean.R;
import com.syvizo.clean.core.Logger;
import com.syvizo.clean.core.PrefsProvider;
import com.syvizo.clean.core.ShareHelper;
import com.syvizo.clean.dao.PhotoDao;
import com.syvizo.clean.widget.LoadingDialog;
import org.json.JSONException;
import org.json.JSONObject;
import com.viewpagerindicator.CirclePageIndicator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class GuideActivity extends BasePageActivity {
    private ViewPager viewPager;
    private ViewListPagerAdapter pagerAdapter;
    private ArrayList pageViews;
    private View pageOneView;
    private View pageTwoView;
    private View pageThreeView;
    View pageFourView;
    private View nextButton, shareButton, finishButton;
    CirclePageIndicator pageIndicator;
    int currentPage = 0;
    String hobbyJson = null;
    int fromSettingPage = 0;

    /**
     * The capture is posted with a one-second delay on a Handler for the current thread. The image
     * is written to a fixed file on external storage, so each share overwrites the previous one.
     */
    void shareScreenshot(final View targetView, final PathCallback callback){
        final String path = Environment.getExternalStorageDirectory() + "/syvizo_clean_share.jpg";

        Handler handler=new Handler();
        Runnable r=new ViewCaptureTask(this, targetView, path, callback);
        handler.postDelayed(r, 1000);
    }

    void setShareMode(boolean shareMode) {
        // Share mode leaves only the finish button visible. Normal mode restores next, share and
        // the indicator.
        if(shareMode){
            nextButton.setVisibility(View.GONE);
            pageIndicator.setVisibility(View.GONE);
            shareButton.setVisibility(View.GONE);
            finishButton.setVisibility(View.VISIBLE);
        }else{
            nextButton.setVisibility(View.VISIBLE);
            pageIndicator.setVisibility(View.VISIBLE);
            shareButton.setVisibility(View.VISIBLE);
            finishButton.setVisibility(View.GONE);
        }
        // The indicator stays hidden on the fourth page (index 3) whatever the share mode.
        if(currentPage == 3){
            pageIndicator.setVisibility(View.GONE);
        }
    }

    private void initPages() {
        LayoutInflater inflater = LayoutInflater.from(this);
        pageOneView = inflater.inflate(R.layout.activity_guide_page_one, null);
        pageTwoView = inflater.inflate(R.layout.activity_guide_page_two, null);
        pageThreeView = inflater.inflate(R.layout.activity_guide_page_three, null);
        pageFourView = inflater.inflate(R.layout.activity_guide_page_four, null);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        pageViews = new ArrayList();
        // The adapter wraps the pageViews list, which stays empty until bindPages fills it.
        pagerAdapter = new ViewListPagerAdapter(pageViews);
        nextButton = pageFourView.findViewById(R.id.btn_start);
        shareButton = pageFourView.findViewById(R.id.btn_skip);
        finishButton = pageFourView.findViewById(R.id.btn_finish);
        shareButton.setOnClickListener(new ShareClickListener(this));
        ShareHelper.getController().setShareBoardListener(new GuideShareBoardListener(this));
    }

    private void bindPages(){
        // The adapter is attached first and the four views are added afterwards, so
        // notifyDataSetChanged below is what makes the pages appear.
        viewPager.setAdapter(pagerAdapter);
        pageViews.add(pageOneView);
        pageViews.add(pageTwoView);
        pageViews.add(pageThreeView);
        pageViews.add(pageFourView);


        pagerAdapter.notifyDataSetChanged();
        pageIndicator=(CirclePageIndicator) findViewById(R.id.page_indicator);
        pageIndicator.setViewPager(viewPager);
        pageIndicator.setOnPageChangeListener(new GuidePageChangeListener(this));
        nextButton.setOnClickListener(new GuideClickListener(this));
        try {
            // An extra from the intent takes priority; the stored "hobby" preference is read only
            // when the extra is blank.
            if(StringUtils.isBlank(hobbyJson)) {
                hobbyJson = PrefsProvider.getPrefs(this).getString("hobby",null);
            }
            Logger.logVerboseMessage("引导页，json:" + hobbyJson);
            if(StringUtils.isBlank(hobbyJson)){
                goToMain();
            }else{
                JSONObject hobbyObject = new JSONObject(hobbyJson);
                ((TextView) pageOneView.findViewById(R.id.animated_start_time)).setText(hobbyObject.getString("pioneerDate"));
                TextView countView = (TextView) pageOneView.findViewById(R.id.animated_photos_count);
                int visibleCount = PhotoDao.countVisible();
                // A positive visible-photo count from PhotoDao replaces the JSON "total". For
                // example, 0 visible photos falls back to the JSON value.
                countView.setText(visibleCount > 0 ? String.valueOf(visibleCount) : hobbyObject.getString("total"));
                ((TextView) pageTwoView.findViewById(R.id.animated_full_year)).setText(hobbyObject.getString("hobbyMonth"));
                ((TextView) pageThreeView.findViewById(R.id.animated_total_year)).setText(hobbyObject.getString("hobbyTime"));
                ((TextView) pageFourView.findViewById(R.id.animated_share_percent)).setText(hobbyObject.getString("defeatPercent"));
                ((TextView) pageFourView.findViewById(R.id.animated_named_zip)).setText(hobbyObject.getString("named"));
            }

        } catch (JSONException e) {
            // Any missing key or malformed JSON skips the guide entirely.
            e.printStackTrace();
            goToMain();
        }

    }

    @Override
    protected void onDestroy() {
        LoadingDialog.dismissInstance();
        ShareHelper.getController().dismissShareBoard();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wizard_main);
        hobbyJson = getIntent().getStringExtra("hobby");
        fromSettingPage = getIntent().getIntExtra("from_setting_page",0);
        initPages();
        bindPages();
    }

    /**
     * When opened from settings (a nonzero extra), it only closes. Otherwise it clears the
     * app_newuser flag so later launches skip the guide, then opens MainActivity.
     */
    final void goToMain(){
        Intent intent=new Intent();
        if(fromSettingPage != 0){
            finish();
        }else{
            SharedPreferences pref=PrefsProvider.getPrefs(this);
            SharedPreferences.Editor editor=pref.edit();
            editor.putBoolean("app_newuser", false);
            editor.commit();
            intent.setClass(this, MainActivity.class);
            startActivity(intent);
            finish();
        }
    }


    /**
     * Replaces any existing file and writes the bitmap as JPEG at quality 50. Failures in flush or
     * close are only printed, so true is still returned. False is returned only when creating or
     * opening the file throws.
     */
    public boolean saveBitmap(String path, Bitmap bitmap) {
        File f = new File(path);
        try {
            if (f.exists()) {
                f.delete();
            }
            f.createNewFile();
            FileOutputStream fOut = new FileOutputStream(f);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, fOut);//设置保存格式
            try {
                fOut.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                fOut.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open share board and restores the normal buttons; only when no
        // board is open does it leave the activity.
        if(ShareHelper.getController().isOpenShareBoard()){
            ShareHelper.getController().dismissShareBoard();
            setShareMode(false);
        }else{
            super.onBackPressed();
        }
    }
}
