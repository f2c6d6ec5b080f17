/*
 * Restarts TabFragMainActivity when an intent with action broadcast arrives. It finishes the
 * current instance and launches a new one, choosing the starting tab from the content extra.
 */
package com.dormevio.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class TabSwitchReceiver extends BroadcastReceiver {
	final TabFragMainActivity activity;
	
	TabSwitchReceiver(TabFragMainActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// getAction is dereferenced directly, so the intent must carry an action.
		if (intent.getAction().equals("broadcast")) {
			activity.finish();
			String tab = intent.getStringExtra("content");
			Intent switchIntent = new Intent();
			switchIntent.setClass(activity.context, TabFragMainActivity.class);
			switchIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			// Content 1 selects MineTab, and content 2, 3 or 4 selects ManageTab. Any other value,
			// or a missing extra, leaves CurrentTab unset.
			if (tab != null && tab.equals("1")) {
				switchIntent.putExtra("CurrentTab", "MineTab");
			} else if (tab != null && tab.equals("2")) {
				switchIntent.putExtra("CurrentTab", "ManageTab");
			} else if (tab != null && tab.equals("3")) {
				switchIntent.putExtra("CurrentTab", "ManageTab");
			} else if (tab != null && tab.equals("4")) {
				switchIntent.putExtra("CurrentTab", "ManageTab");
			}
			context.startActivity(switchIntent);
		}
	}
}
