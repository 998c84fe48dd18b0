/*
 * A reusable title bar with a left button holding an icon and text, a centred title, a second
 * title view and a right button holding an icon and text, all inflated from one layout. Each
 * constructor inflates the layout and looks up the child views. setup then fills in only the parts
 * it is given. The getters hand out the child views for anything setup does not cover, such as
 * tvTitleLeft.
 */
package com.syvizo.clean.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvizo.clean.R;

public class CActionBar extends RelativeLayout {
    private RelativeLayout btnLeft;
    private RelativeLayout btnRight;
    private ImageView ivLeft;
    private ImageView ivRight;
    private TextView tvLeft;
    private TextView tvRight;
    private TextView tvTitle;
    private TextView tvTitleLeft;

    public CActionBar(Context context) {
        super(context);
        initViews();
    }

    public CActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public CActionBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * Inflating with attachToRoot true makes the layout's views children of this bar, so the
     * findViewById calls below search them; every constructor runs this first, otherwise setup and
     * the getters would work on null fields.
     */
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_customer_actionbar, this, true);
        btnLeft = (RelativeLayout) findViewById(R.id.btn_left);
        ivLeft = (ImageView) findViewById(R.id.iv_left);
        tvLeft = (TextView) findViewById(R.id.tv_left);
        btnRight = (RelativeLayout) findViewById(R.id.btn_right);
        ivRight = (ImageView) findViewById(R.id.iv_right);
        tvRight = (TextView) findViewById(R.id.tv_right);
        tvTitleLeft = (TextView) findViewById(R.id.tv_title_left);
        tvTitle = (TextView) findViewById(R.id.tv_title_mid);
    }

    /**
     * A zero resource id, a null or empty text and a null listener are each skipped, so the
     * layout's defaults stay in place; a second call can change parts but cannot clear them, e.g.
     * setup(0, null, lis, "Title", 0, null, null) only sets the title and the left click.
     */
    public void setup(int resIdLeft, String leftText, View.OnClickListener leftLis, String title, int resIdRight,
                      String rightText, View.OnClickListener rightLis) {
        if (resIdLeft != 0) {
            ivLeft.setImageResource(resIdLeft);
        }
        if (leftText != null && leftText.length() > 0) {
            tvLeft.setText(leftText);
        }
        if (leftLis != null) {
            btnLeft.setOnClickListener(leftLis);
        }

        if (title != null && title.length() > 0) {
            tvTitle.setText(title);
        }

        if (resIdRight != 0) {
            ivRight.setImageResource(resIdRight);
        }
        if (rightText != null && rightText.length() > 0) {
            tvRight.setText(rightText);
        }
        if (rightLis != null) {
            btnRight.setOnClickListener(rightLis);
        }
    }

    public RelativeLayout getBtnLeft() {
        return this.btnLeft;
    }

    public RelativeLayout getBtnRight() {
        return this.btnRight;
    }

    public ImageView getIvLeft() {
        return this.ivLeft;
    }

    public ImageView getIvRight() {
        return this.ivRight;
    }

    public TextView getTvLeft() {
        return this.tvLeft;
    }

    public TextView getTvRight() {
        return this.tvRight;
    }

    public TextView getTvTitle() {
        return this.tvTitle;
    }

    public TextView getTvTitleLeft() {
        return this.tvTitleLeft;
    }
}
