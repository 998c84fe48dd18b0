/*
 * Keeps one process-wide stack of live BaseActivity instances so any code can finish one or all of
 * them. pushActivity adds to it, removeActivity and finishActivity take entries out, and finishAll
 * empties it.
 */
package com.syvizo.clean.core;

import com.syvizo.clean.activity.BaseActivity;

import java.util.ArrayList;
import java.util.Stack;

public class ActivityStack {
	
	private static Stack<BaseActivity> activities;
	private static int limit = Integer.MAX_VALUE;
	
	static {
		activities = new Stack<BaseActivity>();
	}
	
	public static BaseActivity pop(){
		return activities.isEmpty()?null:activities.pop();
	}
	
	public static void finishActivity(final BaseActivity activity) {
		if (activity != null) {
			activity.finish();
			activities.remove(activity);
		}
	}

	/**
	 * Each pop takes the top entry off first, so the remove inside finishActivity has nothing left
	 * to drop. The loop stops once the stack is empty.
	 */
	public static void finishAll() {
		while (!activities.isEmpty()) {
			BaseActivity activity = pop();
			finishActivity(activity);
		}
		activities.clear();
	}
	public static synchronized void removeActivity(final BaseActivity activity){
		if(activity == null || activities.size() <= 0)return;
		activities.remove(activity);
	}

	public static ArrayList<BaseActivity> getActivities() {
		return new ArrayList<BaseActivity>(activities);
	}

	public static void pushActivity(BaseActivity act) {
		if(act == null || activities == null)return;
		activities.push(act);
		
	}

}
