/*
 * Base for photo-list pages that report a cleanup result; subclasses supply refreshList. The
 * shared ResultHandler drives the flow: it shows a loading dialog, then calls showResultPopup with
 * a SizeStat, and when anything was used it calls scanMedia and refreshList. The class also holds
 * the size and count labels and the select-all box that selection code updates through
 * updateCounts and setSelectAll.
 */
package com.syvizo.clean.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syvizo.clean.R;
import com.syvizo.clean.model.SizeStat;
import com.rey.material.widget.CheckBox;

abstract class ProgressActivity extends BasePageActivity {
    /**
     * The handler is built during construction, so a Handler made with the default constructor is
     * bound to the Looper of the thread that creates the activity, and its messages run there.
     */
    final Handler handler = new ResultHandler(this);
    TextView sizeText;
    TextView countText;
    CheckBox selectAllBox;
    View bottomBar;
   /**
    * Both format strings get the same int in updateCounts, so each must accept an int argument and
    * must be set before the first call.
    */
   String sizeFormat;
    String countFormat;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public abstract void refreshList();

    void showResultPopup(SizeStat stat) {
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.popup_result,null);
        // The result_animation view must have an AnimationDrawable background, or this cast
        // throws.
        AnimationDrawable animation = (AnimationDrawable)popupView.findViewById(R.id.result_animation).getBackground();
        animation.start();
        // MATCH_PARENT both ways, so the popup covers the whole window.
        PopupWindow popup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popup.setFocusable(true);
        popup.setOutsideTouchable(true);
        popup.update();
        ColorDrawable background = new ColorDrawable(-1342177280);
        // setAlpha(128) further lowers the opacity of the dimmed backdrop behind the panel.
        background.setAlpha(128);
        popup.setBackgroundDrawable(background);
        // Even with a null listener, setOnClickListener makes the panel clickable, so taps on the
        // panel are consumed by it.
        popupView.findViewById(R.id.result_panel).setOnClickListener(null);
        popupView.findViewById(R.id.result_close).setOnClickListener(new PopupDismissListener(this, popup));
        ((TextView)popupView.findViewById(R.id.result_count_text)).setText(" " + stat.used + " ");
        ((TextView)popupView.findViewById(R.id.result_size_text)).setText(stat.formatTotal());
        // Centred in the window holding that anchor view.
        popup.showAtLocation((View) this.findViewById(R.id.result_popup_anchor), Gravity.CENTER, 0, 0);
        // new Handler() binds to the calling thread's Looper, so this method must run on a thread
        // that has one; ResultHandler calls it from handleMessage.
        Handler delayHandler = new Handler();
        // close the popup automatically after five seconds
        delayHandler.postDelayed(new PopupAutoDismiss(this, popup), 5000L);
    }

    /**
     * Both labels are formatted from the one count argument, e.g. 4 is passed to sizeFormat and to
     * countFormat alike.
     */
    public void updateCounts(int count) {
        this.sizeText.setText(String.format(this.sizeFormat, count));
        this.countText.setText(String.format(this.countFormat, count));
    }

    /**
     * This changes only the box's shown state; no click handler runs, so the adapter's selection
     * is left untouched.
     */
    void setSelectAll(boolean checked) {
        this.selectAllBox.setCheckedImmediately(checked);
    }

    void scanMedia() {
        try {
            // This broadcasts MEDIA_MOUNTED for the external storage root. Any exception is caught
            // and ignored, so ResultHandler still goes on to refreshList.
            Intent intent = new Intent("android.intent.action.MEDIA_MOUNTED", Uri.parse("file://" + Environment.getExternalStorageDirectory()));
            this.sendBroadcast(intent);
        } catch (Exception e) {
            ;
        }

    }

    protected void onStop() {
        super.onStop();
    }
}
