/*
 * Full-screen popup listing media bucket records from PhotoDao in a checkable list. It sorts them,
 * compares them against a snapshot taken when shown, and writes the choices back when it closes.
 * Closing is a chain: dismiss checks that some record is active, hides the list and shows a
 * spinner, ResetRunnable saves after 200 ms and messages handler, AnimationHandler fades the root
 * view, and DelayedDismissRunnable calls finishDismiss 100 ms later. The dismissing flag stops a
 * second chain from starting while one runs. Until default_show is set, the constructor reports
 * the bucket list to analytics.
 */
package com.syvizo.clean.widget.popup;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.syvizo.clean.R;
import com.syvizo.clean.activity.adapter.CheckableListAdapter;
import com.syvizo.clean.core.AnalyticsReporter;
import com.syvizo.clean.core.Dimens;
import com.syvizo.clean.core.PrefsProvider;
import com.syvizo.clean.dao.MediaRecord;
import com.syvizo.clean.dao.PhotoDao;
import com.syvizo.clean.widget.dialog.ConfirmDialog;
import com.rey.material.widget.CheckBox;
import com.rey.material.widget.ProgressView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FilterPopup extends PopupWindow implements View.OnClickListener {
    Context context;
    View anchor;
    /**
     * Package-visible so AnimationHandler can fade it and post the final close step.
     */
    View rootView = null;
    private View loadingView;
    private View footerBar;
    private View hintView;
    private View listContainer = null;
    private ProgressView progressView;
    private ListView listView;
    private CheckableListAdapter adapter;
    private List items;
    private Animation showAnimation;
    private Animation hideAnimation;
    private TextPopup labelPopup;
    /**
     * Copies of the records taken on each show, read by isUnchanged.
     */
    private List snapshot = new ArrayList();
    /**
     * True from the start of a close chain until finishDismiss runs.
     */
    private boolean dismissing = false;
    /**
     * Read by ShowTipClickListener to place the tip popup next to it.
     */
    View helpButton;
    /**
     * Created on first use by ShowTipClickListener and closed by dismiss.
     */
    ViewGroupPopup tipPopup;
    Animation fadeAnimation;
    /**
     * Receives ResetRunnable's message that starts the fade step.
     */
    Handler handler = new AnimationHandler(this);

    public FilterPopup(Context context, View anchor) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.context = context;
        this.anchor = anchor;
        rootView = LayoutInflater.from(this.context).inflate(R.layout.view_filter_popup, null);

        setContentView(rootView);
        // setup loads items, which the analytics block below iterates.
        setup();
        // Reports only while default_show is unset, which persistItems sets on the first close.
        if (!PrefsProvider.getPrefs(this.context).getBoolean("default_show", false)) {
            String buckets = "";
            for (MediaRecord mediaRecord : (List<MediaRecord>) items) {
                // Each entry is bucket, tab, status label, tab, photo count, then a semicolon. Status
                // 1 is labelled as default and any other status as normal.
                buckets += mediaRecord.getBucket() + "\t" + (mediaRecord.getStatus() == 1 ? "默认" : "普通") + "\t" + mediaRecord.getCount() + ";";
            }
            // buckets is an empty string when items is empty.
            AnalyticsReporter.reportDefaultFolder(this.context, buckets);
            AnalyticsReporter.reportFolderDetails(this.context, items);
        }
    }

    /**
     * true hides the header and footer, starts the spinner and makes the list invisible while
     * keeping its layout space. false restores them but leaves the spinner running.
     */
    private void setLoading(boolean isOn) {
        if (isOn) {
            hintView.setVisibility(View.GONE);
            footerBar.setVisibility(View.GONE);
            // Starts the progress spinner; finishDismiss stops it with stop().
            progressView.start();
            loadingView.setVisibility(View.VISIBLE);
            listContainer.setVisibility(View.INVISIBLE);
        } else {
            hintView.setVisibility(View.VISIBLE);
            footerBar.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
            listContainer.setVisibility(View.VISIBLE);
        }
    }

    private void setup() {
        this.setClippingEnabled(false);
        this.setFocusable(true);

        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
        progressView = (ProgressView) rootView.findViewById(R.id.progress_view);
        loadingView = rootView.findViewById(R.id.loading_container);
        footerBar = rootView.findViewById(R.id.footer_bar);
        hintView = rootView.findViewById(R.id.header_bar);
        helpButton = rootView.findViewById(R.id.show_tips_container);
        listView = (ListView) rootView.findViewById(R.id.item_list);
        listView.setDivider(context.getResources().getDrawable(R.drawable.divider));
        // Records are loaded once here, and setup runs only from the constructor.
        items = PhotoDao.groupByBucket();
        // The initial order matches the later sort(): active records first, then inactive hidden
        // ones, then the rest.
        Collections.sort(items, new DefaultFirstComparator(this));
        adapter = new CheckableListAdapter(context, items, listView, this);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        rootView.findViewById(R.id.dismiss_container).setOnClickListener(new DismissClickListener(this));
        listContainer = rootView.findViewById(R.id.container);
        showAnimation = AnimationUtils.loadAnimation(context, R.anim.zoom_in);
        hideAnimation = AnimationUtils.loadAnimation(context, R.anim.zoom_out);
        // Its 100 ms duration matches the delay AnimationHandler waits before finishDismiss.
        fadeAnimation = new AlphaAnimation(1f, 0f);
        fadeAnimation.setDuration(100);
        helpButton.setOnClickListener(new ShowTipClickListener(this));
    }

    /**
     * Runs before each show, so records toggled since the last show regroup with the active ones
     * first.
     */
    private void sort() {
        Collections.sort(items, new ActiveFirstComparator(this));
        adapter.notifyDataSetChanged();
    }

    /**
     * Saves the user's choices. It sets default_show on first use, reverts temporary hidden state,
     * rewrites status 2 to 0, stores each record's show state by bucket, then resets hidden
     * classes.
     */
    public void persistItems() {
        if (!PrefsProvider.getPrefs(context).getBoolean("default_show", false)) {
            SharedPreferences prefs = PrefsProvider.getPrefs(context);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("default_show", true);
            editor.commit();
        }
        PhotoDao.revertTemporaryHidden();
        for (MediaRecord item : (List<MediaRecord>) items) {
            // A record with status 2 is stored as 0, while status 1 or 0 is stored as it is.
            if (2 == item.getStatus()) {
                item.setStatus(0);
            }
        }
        PhotoDao.updateShowByBucket(items);
        PhotoDao.resetHiddenClazz();
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Before showing, the list is re-sorted and a copy of every record is stored in snapshot
        // so that isUnchanged can compare against it later.
        sort();
        snapshot.clear();
        for (int i = 0; i < items.size(); i++) {
            // Each entry is a separate MediaRecord built from the live one.
            snapshot.add(new MediaRecord((MediaRecord) items.get(i)));
        }
        super.showAtLocation(parent, gravity, x, y);
        // Undoes the loading state left by the previous close, so the list, header and footer are
        // visible again.
        setLoading(false);
        listContainer.startAnimation(showAnimation);
    }

    /**
     * Prepares the list like showAtLocation but skips the zoom-in animation, then closes itself
     * through dismiss about one second later.
     */
    public void showWithSnapshot(View parent, int gravity, int x, int y) {
        sort();
        snapshot.clear();
        for (int i = 0; i < items.size(); i++) {
            snapshot.add(new MediaRecord((MediaRecord) items.get(i)));
        }
        super.showAtLocation(parent, gravity, x, y);
        setLoading(false);
        parent.postDelayed(new AutoDismissRunnable(this), 1000);
    }

    /**
     * Returns false when the sizes differ, or when any live record and snapshot entry make
     * isSameFileDifferentStatus return true, and true otherwise. Every live record is checked
     * against every entry, so 20 records mean 400 calls.
     */
    public boolean isUnchanged() {
        boolean unchanged = false;
        if (snapshot.size() == items.size()) {
            for (MediaRecord mediaRecord : (List<MediaRecord>) items) {
                for (int i = 0; i < snapshot.size(); i++) {
                    if (((MediaRecord) snapshot.get(i)).isSameFileDifferentStatus(mediaRecord)) {
                        return false;
                    }
                }
            }
            unchanged = true;
        }
        return unchanged;
    }

    /**
     * Last step of the close chain. It closes the window, clears dismissing so a later close can
     * run, and stops the spinner.
     */
    public void finishDismiss() {
        // Must call the superclass, because calling dismiss would validate again and restart the
        // chain.
        super.dismiss();
        dismissing = false;
        progressView.stop();
    }

    /**
     * Starts an animated close instead of closing at once. When records exist but none is active,
     * it shows quit_hint and stays open. When the list is empty, it shows a confirm dialog that
     * the back key cannot dismiss, and the close still goes on.
     */
    @Override
    public void dismiss() {
        if (items.size() != 0) {
            // At least one item has to stay active before the popup may close
            boolean findValid = false;
            for (MediaRecord mediaRecord : (List<MediaRecord>) items) {
                if (mediaRecord.isActive()) {
                    findValid = true;
                    break;
                }
            }
            if (!findValid) {
                Toast.makeText(context, context.getString(R.string.quit_hint), Toast.LENGTH_LONG).show();
                // Returning here keeps the popup open and leaves dismissing unchanged.
                return;
            }
        } else {
            ConfirmDialog dialog = ConfirmDialog.obtain(context).setAnimationDuration(200).setBackDismissible(false)
                    .setMessage(context.getString(R.string.dialog_content)).setPositiveText(context.getString(R.string.dialog_button))
                    .setDismissOnTouch(false);
            dialog.setPositiveListener(new DialogDismissListener(this, dialog));
            dialog.show();
        }
        // A close already in progress makes any further call a no-op.
        if (!dismissing) {
            if (tipPopup != null) {
                tipPopup.dismiss();
            }
            if (labelPopup != null) {
                labelPopup.dismiss();
            }
            // Set before the delay, so repeated taps during the 200 ms wait do not post another
            // ResetRunnable.
            dismissing = true;
            listContainer.setVisibility(View.INVISIBLE);
            listContainer.startAnimation(hideAnimation);
            setLoading(true);
            // ResetRunnable saves and starts the fade 200 ms from now, and finishDismiss runs 100
            // ms after that, about 300 ms in all.
            rootView.postDelayed(new ResetRunnable(this), 200);
        }
    }

    /**
     * Handles taps on row views, since this popup is passed to CheckableListAdapter: it shows a
     * small label near the tapped view.
     */
    @Override
    public void onClick(View v) {
        // Built once and reused for every later tap.
        if (labelPopup == null) {
            labelPopup = new TextPopup(context, "", Theme.BLUE, LabelStyle.WHITE);
            labelPopup.setWidth(Dimens.dip.toPx(150.0F));
        }
        // Only a CheckBox updates the text, so another view reuses the last text, which starts out
        // empty.
        if (v instanceof CheckBox) {
            if (((CheckBox) v).isChecked()) {
                labelPopup.setText(context.getString(R.string.label_default_show));
            } else {
                labelPopup.setText(context.getString(R.string.label_default_hide));
            }
        }
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        // Placed 109 dip left of and 42 dip below the view's screen position. For example, a view
        // at (600, 300) at 3 px per dip puts the label at (273, 426).
        labelPopup.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] - Dimens.dip.toPx(109.0F), location[1] + Dimens.dip.toPx(42.0F));
    }
}
