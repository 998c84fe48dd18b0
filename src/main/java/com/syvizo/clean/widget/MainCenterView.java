/*
 * Shows a cleaning progress panel made of text views and a CenterCircleView inflated from a
 * layout. The displayed number is progress scaled onto totalCount, which comes from PhotoDao's
 * count for class 0 unless setNoCleanNums sets it. setMax or setMaxValue sets the maximum, and
 * setProgress updates both the texts and the circle's fill fraction. Each change to the count text
 * also resizes the circle's bottom gap to fit it. startCleanAnimation fades the title in and
 * slides the progress text to the total text's position.
 */
package com.syvizo.clean.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.syvizo.clean.R;
import com.syvizo.clean.core.Dimens;
import com.syvizo.clean.core.Logger;
import com.syvizo.clean.dao.PhotoDao;
import com.syvizo.clean.widget.button.RelativeLayout;

public class MainCenterView extends RelativeLayout {
	
	private int maxValue = 0;  //总照片大小
	private int progressValue = 0; //当前完成的个数
	private int totalCount = 0; //照片总数
	private boolean maxSet = false; //最大值已经设定？
	
	private TextView progressText;
	private TextView countText;
	TextView statusText;
	private TextView titleText;
	private CenterCircleView circleView;
	private Context context;
	Animation fadeAnimation;
	private Animation slideAnimation;
	private Animation fadeInAnimation;
	TextView totalText; //照片总数
	
	private void updateCircleAngle(int count) {
		// The gap equals the width of the formatted count in countText's paint plus 4 dip, so the
		// ring opens just wide enough for the text.
		float countWidth = countText.getPaint().measureText(context.getString(R.string.tag_clean_number, count));
		circleView.setAngle(countWidth+Dimens.dip.toPx(4.0F));
	}
	
	private void initViews() {
		// Must run after inflation, since it looks up children of the inflated layout.
		titleText = (TextView)findViewById(R.id.tagTitle);
		totalText = (TextView)findViewById(R.id.cleanTotalText);
		countText = (TextView)findViewById(R.id.cleanCountText);
		statusText = (TextView)findViewById(R.id.cleanStatusText);
		progressText = (TextView)findViewById(R.id.cleanProgressText);
		circleView = (CenterCircleView)findViewById(R.id.cleanCircleView);
		totalCount = PhotoDao.countByClazz(0);
		totalText.setText(String.valueOf(totalCount));
		fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
		fadeInAnimation.setDuration(1000);
		fadeAnimation = new AlphaAnimation(0.0f, 1.0f);
		fadeAnimation.setDuration(1000);
	}
	
	public MainCenterView(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.lay_center, this);
		this.context = context;
		initViews();
	}
	
	public MainCenterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.lay_center, this);
		this.context = context;
		initViews();
	}
	public MainCenterView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		LayoutInflater.from(context).inflate(R.layout.lay_center, this);
		this.context = context;
		initViews();
	}
	public MainCenterView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		LayoutInflater.from(context).inflate(R.layout.lay_center, this);
		this.context = context;
		initViews();
	}
	
	public boolean isMaxSet() {
		return maxSet;
	}
	
	public void showCleanResult() {
		totalText.setVisibility(View.INVISIBLE);
		titleText.setVisibility(View.INVISIBLE);
		progressText.setVisibility(View.VISIBLE);
		statusText.setVisibility(View.INVISIBLE);
	}
	
	public void clearAnimations() {
		statusText.clearAnimation();
		progressText.clearAnimation();
		titleText.clearAnimation();
	}
	
	public void startCleanAnimation() {
		clearAnimations();
		statusText.setVisibility(View.INVISIBLE);
		titleText.setVisibility(View.VISIBLE);
		titleText.startAnimation(fadeInAnimation);
		progressText.setVisibility(View.INVISIBLE);
		// The slide distance is measured from on-screen positions on the first call only and
		// reused after that, so both views must already be laid out.
		if (slideAnimation == null) {
			int[] location = new int[2];
			progressText.getLocationOnScreen(location);
			int fromY = location[1];
			totalText.getLocationOnScreen(location);
			int toY = location[1];
			slideAnimation = new TranslateAnimation(0,0,0,toY-fromY);  
			slideAnimation.setDuration(1000);
			slideAnimation.setAnimationListener(new MainCenterAnimationListener(this));
		}
		progressText.startAnimation(slideAnimation);
	}
	
	public void setMax(int max) {
		// Resets progress to 0, shows zero and restarts the circle from empty; maxSet stays true
		// until setMaxValue clears it.
		this.maxValue = max;
		progressValue = 0;
		maxSet = true;
		totalText.setText(String.valueOf(0));
		countText.setText(this.context.getString(R.string.tag_clean_number, 0));
		updateCircleAngle(0);
		circleView.setProgress(0);
		totalCount = PhotoDao.countByClazz(0);
		Logger.logMessage("setMax:"+progressValue+" ; "+max);
	}
	
	public void setMaxValue(int maxValue) {
		this.maxValue = maxValue;
		maxSet = false;
		// Example: totalCount 200, progressValue 30 and maxValue 60 give 200*0.5 = 100, and the
		// int cast truncates. With 0 over 0 the float is NaN, which casts to 0.
		progressText.setText(String.valueOf((int)(totalCount*(((float)progressValue)/maxValue))));
		totalText.setText(String.valueOf((int)(totalCount*(((float)progressValue)/maxValue))));
		Logger.logMessage("setMaxValue:"+progressValue+" ; "+maxValue);
	}
	
	public void setNoCleanNums(int sizeValue) {
		totalCount = sizeValue;	//数值=待整理的个数
		progressText.setText(String.valueOf(sizeValue));
		totalText.setText(String.valueOf(sizeValue));
		Logger.logMessage("setNoCleanNums:"+progressValue+" ; "+maxValue);
	}
	
	/**
	 * 设置已经完成的NUM张
	 * @param num
	 */
	public void setNums(int num) {
		countText.setText(context.getString(R.string.tag_clean_number, num));
		updateCircleAngle(num);
		Logger.logMessage("setNums:"+progressValue+" ; "+maxValue);
	}
	
	/**
	 * 设置整理进度
	 * @param progressValue 当前进度
	 */
	public void setProgress(int progressValue) {
		this.progressValue = progressValue;
		// totalCount is loaded lazily when nothing has set it yet.
		if (totalCount == 0) {
			totalCount = PhotoDao.countByClazz(0);
		}
		progressText.setText(String.valueOf((int)(totalCount*(((float)progressValue)/maxValue))));
		totalText.setText(String.valueOf((int)(totalCount*(((float)progressValue)/maxValue)))); 
		countText.setText(context.getString(R.string.tag_clean_number, progressValue));
		
		// With both values zero the ring is shown full instead of dividing zero by zero; otherwise
		// 30 of 60 gives the circle 0.5.
		if (progressValue == 0 && maxValue == 0) {
			circleView.setProgress(1);
		} else {
			updateCircleAngle(progressValue);
			circleView.setProgress((float)progressValue/maxValue);
		}
		Logger.logMessage("setProgress:"+progressValue+" ; "+maxValue);
	}
}
