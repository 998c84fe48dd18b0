/*
 * Runs the logo screen's start-up work. On the first run in the process, it refreshes settings,
 * scans the media store into photo stats, builds a JSON summary, and stores it on
 * activity.hobbyData and under the "hobby" preference key. It then sets the static baseDataLoaded
 * flag so that later runs skip this work. Every run ends by sending a message with what 3 to the
 * given handler.
 */
package com.syvizo.clean.activity;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import com.syvizo.clean.CleanApplication;
import com.syvizo.clean.R;
import com.syvizo.clean.core.Logger;
import com.syvizo.clean.core.PhotoScanner;
import com.syvizo.clean.core.PhotoStats;
import org.json.JSONObject;

import org.apache.commons.lang.StringUtils;

final class LogoInitTask implements Runnable{
	
	final LogoActivity activity;
	final Handler handler;
	
	LogoInitTask(LogoActivity activity , Handler handler){
		this.activity = activity;
		this.handler = handler;
	}

	private void sendLoadedMessage(){
		// A null handler skips the notification, and the activity then never gets handleLaunch.
		if(handler!=null){
			Message message = new Message();
			message.what=3;
			handler.sendMessage(message);
		}
	}
	
	private void initBaseData(){
		Logger.logDebugMessage("initBaseData..");
		PhotoStats stat = PhotoScanner.scanMediaStore(activity);
		// A scan that returns null is replaced by a freshly reset stats object, so the summary
		// below is still built.
		if(stat==null){
			stat = new PhotoStats(activity);
			stat.reset();
		}
		try {
			JSONObject obj = new JSONObject();
			obj.put("total", String.valueOf(stat.getTotalPhotos()));
			obj.put("hobbyMonth", stat.getTopMonthName());
			obj.put("hobbyTime", stat.getFavoriteTimeSlot());
			obj.put("pioneerDate", stat.getEarliestDate());
			
			// The photo total picks the percent and title. For example, 600 is above 500 but at
			// most 700, giving "80%" with guide_data_hoard. A total of 0 or less gives "0%", and
			// anything over 1000 gives "98%".
			if(stat.getTotalPhotos() <= 0){
				obj.put("defeatPercent", "0%");
				obj.put("named",activity.getString(R.string.guide_researcher));
			}else if(stat.getTotalPhotos() <= 500){
				obj.put("defeatPercent", "70%");
				obj.put("named",activity.getString(R.string.guide_researcher));
			}else if(stat.getTotalPhotos() <= 700){
				obj.put("defeatPercent", "80%");
				obj.put("named",activity.getString(R.string.guide_data_hoard));
			}else if(stat.getTotalPhotos() <= 1000){
				obj.put("defeatPercent", "90%");
				obj.put("named",activity.getString(R.string.guide_page_developer));
			}else{
				obj.put("defeatPercent", "98%");
				obj.put("named",activity.getString(R.string.guide_china_rainbow));
			}
			
			
			activity.hobbyData = obj.toString();
			
			Logger.logVerboseMessage("喜好数据:"+activity.hobbyData);
			
			if(StringUtils.isNotBlank(activity.hobbyData)){
				SharedPreferences.Editor editor = activity.prefs.edit();
				editor.putString("hobby", activity.hobbyData);
				// commit() writes synchronously, so the preference is saved before the loaded
				// message is sent.
				editor.commit();
			}
			
		}catch (Exception e) {
			// A failure is only logged. The flag is still set and the message still sent, so
			// start-up goes on and the scan is not retried in this process.
			Logger.logVerboseMessage("获取用户喜好数据出错:"+e.getMessage());
		}
		
	}
	
	@Override
	public void run() {
		if(!LogoActivity.baseDataLoaded){
			CleanApplication.getInstance().refreshSettings();
			initBaseData();
			LogoActivity.baseDataLoaded = true;
		}
		sendLoadedMessage();
	}

}
