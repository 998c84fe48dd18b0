package com.syvizo.clean.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Passes only the loaded message (what == 3) to the activity, unless the user has left it.
 */
class LogoHandler extends Handler{
	
	final LogoActivity activity;
	LogoHandler(LogoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// The value 3 must match the one sent by LogoInitTask.sendLoadedMessage.
		if(msg.what == 3 && !activity.isFinishing()){
			activity.handleLaunch(msg);
		}
	}

}
