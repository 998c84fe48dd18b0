/*
 * Shows one album's photos as curling pages, with a page counter and an extra end page after the
 * last photo, while a music service plays in the background. onCreate loads the photos for the
 * "key" extra and titles the screen with a month. initViews then sizes the pages, connects the
 * curl view to the adapter and its listeners, and starts and binds MediaService.
 * updatePageIndicator keeps currentPage and the counter in step with the curl view's index.
 * onDestroy unbinds and stops the service only when binding was requested.
 */
package com.syvizo.clean.activity;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvizo.clean.R;
import com.syvizo.clean.activity.adapter.PhotoPagerAdapter;
import com.syvizo.clean.core.ActivityStack;
import com.syvizo.clean.core.AnalyticsReporter;
import com.syvizo.clean.core.Logger;
import com.syvizo.clean.dao.PhotoDao;
import com.syvizo.clean.dao.PhotoItem;
import com.syvizo.clean.service.MediaService;
import com.syvizo.clean.util.DisplayUtils;
import com.syvizo.clean.widget.curlpage.CurlView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static com.syvizo.clean.core.Dimens.dip;

public class AlbumDetailActivity extends BaseActivity {

    /**
     * Zero-based page index last read from the curl view; a value equal to or above photos.size()
     * means the end page is showing.
     */
    private int currentPage = 0;
    CurlView curlView;
    private List<PhotoItem> photos;
    private PhotoPagerAdapter pageAdapter;
    ImageView actionImage;
    private TextView totalCountView, currentIndexView;

    View endPageView;

    float pageHeight, pageWidth;

    MediaService mediaService;
    /**
     * Set to true as soon as bindService is called, not when the connection arrives; onDestroy
     * relies on it to decide whether to unbind and stop the service.
     */
    boolean serviceBound = false;

    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_detail);
        // The same key selects the album in PhotoDao and is parsed as a month for the title.
        String albumKey = getIntent().getStringExtra("key");
        photos = PhotoDao.loadAlbum(albumKey);

        SimpleDateFormat fmt = new SimpleDateFormat("yyyy.MM");
        SimpleDateFormat monthFormat = new SimpleDateFormat("MMMM yyyy", Locale.CHINA);
        try {
            TextView monthView = (TextView) findViewById(R.id.month);
            // A key in yyyy.MM form is shown as the month and year in Chinese locale; any
            // exception falls to the catch, whose fallback reads the first photo and so throws
            // again if the album is empty.
            monthView.setText(monthFormat.format(fmt.parse(albumKey)));
        } catch (Exception e) {
            // The key is not a month; fall back to the date of the first photo
            ((TextView) findViewById(R.id.month)).setText(monthFormat.format(new Date(photos.get(0).getTime())));
        }
        initViews();
    }

    private void initViews() {
        findViewById(R.id.back).setOnClickListener(new EndPageClickListener(this));

        curlView = (CurlView) findViewById(R.id.curl_page);

        actionImage = (ImageView) findViewById(R.id.play_logo);
        endPageView = findViewById(R.id.end_page);

        totalCountView = ((TextView) findViewById(R.id.total_count));
        currentIndexView = (TextView) findViewById(R.id.current_index);

        final Rect r = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(r);

        pageAdapter = new PhotoPagerAdapter(this, photos);
        // Page height is the screen height minus the top of the visible frame and 96dp; with a
        // 1920 px screen, r.top of 75 and 96dp converting to 288 px, it is 1557.
        pageHeight = DisplayUtils.getScreenSize(this)[1] - (r.top + dip.toPx(96));
        // Page width keeps the screen's aspect ratio
        pageWidth = (pageHeight - dip.toPx(40)) * DisplayUtils.getScreenSize(this)[0] / DisplayUtils.getScreenSize(this)[1];
        curlView.setPageProvider(pageAdapter);
        curlView.setBackgroundColor(0xEDF3FE);
        curlView.setSizeChangedObserver(new SizeChangeObserver(this));
        curlView.setOnCurlViewListener(new CurlPageListener(this));

        endPageView.setOnClickListener(new EndPageClickListener(this));

        actionImage.setOnClickListener(new ImageClickListener(this));

        // The total count is shown as "/N" beside the one-based current page, so a 5-photo album
        // starts as "1" and "/5".
        totalCountView.setText("/" + photos.size());
        currentIndexView.setText(String.valueOf(currentPage + 1));

        Intent intent = new Intent();
        intent.setClass(this, MediaService.class);
        startService(intent);
        // The service is both started and bound: starting runs onStartCommand, which begins
        // playback, and binding hands the connection a way to toggle it. Because of this, the
        // service needs both an unbind and a stopService before it ends.
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        serviceBound = true;
        actionImage.setImageResource(R.drawable.play);
    }

    @Override
    protected void onDestroy() {
        // The service is unbound first and then stopped; a service that is both started and bound
        // is destroyed only once both have happened.
        if (serviceBound) {
            unbindService(serviceConnection);
            Intent intent = new Intent();
            intent.setClass(this, MediaService.class);
            stopService(intent);
        }
        super.onDestroy();
        pageAdapter = null;
        photos = null;
        System.gc();
    }

    /**
     * When the curl index has changed, it is stored. An index below the photo count hides the end
     * page and shows index plus one. Any other index shows the end page and pins the counter at
     * the photo count, so with 5 photos index 5 shows the end page and "5". When the index has not
     * changed, the end page is only made visible again if it is already past the last photo.
     */
    final void updatePageIndicator() {
        if (curlView.getCurrentIndex() != currentPage) {
            currentPage = curlView.getCurrentIndex();
            Logger.logMessage(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>" + currentPage);
            if (currentPage < photos.size()) {
                endPageView.setVisibility(View.GONE);
                currentIndexView.setText(String.valueOf(currentPage + 1));
            } else {
                endPageView.setVisibility(View.VISIBLE);
                currentIndexView.setText(String.valueOf(photos.size()));
            }
        } else {
            if (currentPage >= photos.size()) {
                endPageView.setVisibility(View.VISIBLE);
            }
        }
    }

    Handler handler = new PageHandler(this);

    /**
     * Field initializers run before onCreate, so this connection already exists when initViews
     * passes it to bindService.
     */
    ServiceConnection serviceConnection = new MediaServiceConnection(this);


    /**
     * Reports a "page_back" event that carries this screen's title. When ActivityStack holds only
     * one activity, MainActivity is opened before finishing so the user lands on the main screen.
     */
    public void finishOrReturnToMain() {
        Map<String, String> map = new HashMap<>();
        map.put("当前页面", getString(R.string.title_activity_album_detail));
        AnalyticsReporter.recordEvent(this, "page_back", map);
        if (ActivityStack.getActivities().size() > 1) {
            finish();
        } else {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

}
