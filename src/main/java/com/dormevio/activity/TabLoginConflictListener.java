/*
 * Handles the confirm button of the re-login dialog that TabTaskCallback shows, starting
 * LoginActivity with tag log_conflict. FLAG_ACTIVITY_CLEAR_TOP clears the activities above an
 * existing LoginActivity in the task.
 */
package com.dormevio.activity;

import android.content.DialogInterface;
import android.content.Intent;

class TabLoginConflictListener implements DialogInterface.OnClickListener {
	final TabTaskCallback tabCallback;
	
	TabLoginConflictListener(TabTaskCallback tabCallback) {
		this.tabCallback = tabCallback;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent();
		intent.setClass(tabCallback.activity.context, LoginActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("tag", "log_conflict");
		tabCallback.activity.startActivity(intent);
	}
}
