/*
 * Reusable confirmation dialog built from dialog_layout: obtain hands out a cached instance,
 * chained setters fill title, message and buttons and return this, and showing triggers
 * DialogShowListener, which reveals the container and runs the entrance animation on the body. The
 * cancelable field decides whether a tap on the body dismisses it, and dismiss hides the buttons
 * and drops the cached instance so the next obtain builds a new one.
 */
package com.syvizo.clean.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvizo.clean.R;
import com.syvizo.clean.core.ScreenUtils;

public class ConfirmDialog extends Dialog implements DialogInterface {
    /**
     * Orientation seen by the last obtain; a change discards the cached dialog so onCreate
     * recomputes the window width for the new orientation.
     */
    private static int lastOrientation = Configuration.ORIENTATION_PORTRAIT;
    /**
     * Static cache shared by every obtain caller; cleared on orientation change and when this same
     * instance is dismissed.
     */
    private static volatile ConfirmDialog instance = null;
    private final String whiteColor = "#FFFFFFFF";
    private final String dimColor = "#11000000";
    private final String textColor = "#FFFFFFFF";
    private final String transparentColor = "#00000000";
    private View rootView;
    LinearLayout container;
    private TextView messageText;
    private TextView titleText;
    private ImageView icon;
    private RelativeLayout headerLayout;
    private RelativeLayout background;
    private LinearLayout messageHolder;
    private LinearLayout titleHolder;
    private FrameLayout customContainer;
    private Button positiveButton;
    private Button negativeButton;
    private View divider;
    private Button neutralButton;
    /**
     * Left null, DialogShowListener picks Slideleft when the dialog shows.
     */
    AnimationType animation = null;
    /**
     * Read by the body's click and touch listeners; both setters that change it also set the
     * matching Dialog flag.
     */
    boolean cancelable = true;
    /**
     * -1 keeps the animation's own duration; any other value is applied as its absolute value,
     * e.g. -500 gives 500 ms.
     */
    private int animationDuration = -1;

    public ConfirmDialog(Context context, int themeResId) {
        super(context, themeResId);
        initViews(context);
    }

    /**
     * A change in orientation drops the cached instance. An existing instance is kept only when
     * the context's activity is finishing and owns it; otherwise a new dialog replaces it.
     */
    public static ConfirmDialog obtain(Context context) {

        if (lastOrientation != context.getResources().getConfiguration().orientation) {
            lastOrientation = context.getResources().getConfiguration().orientation;
            instance = null;
        }

        // Example: two obtain calls from the same running activity return two different dialogs,
        // since isFinishing is false; once an instance is cached the context must be an Activity
        // for the cast.
        if (instance == null) {
            instance = new ConfirmDialog(context, R.style.MyDialogStyle);
        } else if (!((Activity) context).isFinishing()
                || ((ContextWrapper) instance.getContext()).getBaseContext() != context) {
            instance = new ConfirmDialog(context, R.style.MyDialogStyle);
        }

        return instance;
    }

    /**
     * Shows view only for non-null o, so an empty string still counts as present.
     */
    private void toggleVisibility(View view, Object o) {
        if (o == null) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Animates the body view; playAnimation reads duration while building animators, so the
     * override is applied before startAnimation.
     */
    void runAnimation(AnimationType type) {
        BaseDialogAnimation anim = type.getAnimation();
        if (animationDuration != -1) {
            anim.setDuration(Math.abs(animationDuration));
        }
        anim.startAnimation(background);
    }

    /**
     * Runs from the constructor, so the view fields are bound before any setter is chained.
     */
    private void initViews(Context context) {
        rootView = View.inflate(context, R.layout.dialog_layout, null);
        container = (LinearLayout) rootView.findViewById(R.id.container);
        background = (RelativeLayout) rootView.findViewById(R.id.body);
        messageHolder = (LinearLayout) rootView.findViewById(R.id.messageHolder);
        // The message area stays hidden until setMessage gets a non-null message.
        messageHolder.setVisibility(View.GONE);
        titleHolder = (LinearLayout) rootView.findViewById(R.id.titleHolder);
        customContainer = (FrameLayout) rootView.findViewById(R.id.customView);
        messageText = (TextView) rootView.findViewById(R.id.messageText);
        titleText = (TextView) rootView.findViewById(R.id.titleText);
        icon = (ImageView) rootView.findViewById(R.id.icon);
        divider = rootView.findViewById(R.id.titleDivider);
        positiveButton = (Button) rootView.findViewById(R.id.positiveButton);
        negativeButton = (Button) rootView.findViewById(R.id.negativeButton);
        neutralButton = (Button) rootView.findViewById(R.id.neutralButton);
        headerLayout = (RelativeLayout) rootView.findViewById(R.id.header);
        setContentView(rootView);
        setOnShowListener(new DialogShowListener(this));
        background.setOnClickListener(new DialogCancelClickListener(this));
        background.setOnTouchListener(new DialogTouchListener(this));
    }

    public ConfirmDialog hidePositiveButton() {
        positiveButton.setVisibility(View.GONE);
        return this;
    }

    public ConfirmDialog setTitleRes(int title) {
        // An int argument boxes to a non-null Integer, so this always makes the title area
        // visible.
        toggleVisibility(titleHolder, title);
        titleText.setText(title);
        return this;
    }

    public ConfirmDialog setPositiveListener(View.OnClickListener onPositiveListener) {
        this.positiveButton.setOnClickListener(onPositiveListener);
        return this;
    }

    public ConfirmDialog setMessage(CharSequence message) {
        toggleVisibility(messageHolder, message);
        messageText.setText(message);
        return this;
    }

    public ConfirmDialog setDismissOnTouch(boolean cancelable) {
        this.cancelable = cancelable;
        // Touch-outside cancel follows the same flag the body listeners read.
        setCanceledOnTouchOutside(cancelable);
        return this;
    }

    public ConfirmDialog setAnimationDuration(int animationDuration) {
        this.animationDuration = animationDuration;
        return this;
    }

    public ConfirmDialog setNegativeListener(View.OnClickListener onNegativeListener) {
        this.negativeButton.setOnClickListener(onNegativeListener);
        return this;
    }

    public ConfirmDialog setTitleText(CharSequence title) {
        toggleVisibility(titleHolder, title);
        titleText.setText(title);
        return this;
    }

    public ConfirmDialog setBackDismissible(boolean cancelable) {
        this.cancelable = cancelable;
        // Also governs the back key through Dialog.setCancelable.
        setCancelable(cancelable);
        return this;

    }

    /**
     * Buttons hidden by dismiss come back only through these text setters.
     */
    public ConfirmDialog setPositiveText(CharSequence positiveText) {
        this.positiveButton.setVisibility(View.VISIBLE);
        this.positiveButton.setText(positiveText);
        return this;
    }

    public ConfirmDialog setNegativeText(CharSequence negativeText) {
        this.negativeButton.setVisibility(View.VISIBLE);
        this.negativeButton.setText(negativeText);
        return this;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (instance == this) {
            instance = null; // a dismissed dialog no longer holds its activity
        }
        // A reused dialog therefore shows only the buttons given text again after this dismiss.
        this.positiveButton.setVisibility(View.GONE);
        this.negativeButton.setVisibility(View.GONE);
        this.neutralButton.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Full height lets the body fill the screen; width is full in portrait and 80% of screen
        // width otherwise, e.g. 1920 px gives 1536 px.
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.width = ScreenUtils.isPortrait() ? WindowManager.LayoutParams.MATCH_PARENT : (int) (ScreenUtils.getScreenWidth() * 0.8);
        getWindow().setAttributes(params);
    }

    @Override
    public void show() {
        super.show();
    }



}
