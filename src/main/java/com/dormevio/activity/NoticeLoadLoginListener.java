/*
 * Confirm button of the re-login dialog raised when loading notices fails. It opens the login
 * screen with the tag extra "log_conflict".
 */
package com.dormevio.activity;

import android.content.DialogInterface;
import android.content.Intent;

class NoticeLoadLoginListener implements DialogInterface.OnClickListener {

	private final NoticeLoadCallback callback;

	NoticeLoadLoginListener(NoticeLoadCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent();
		intent.setClass(callback.activity.context, LoginActivity.class);
		intent.putExtra("tag", "log_conflict");
		callback.activity.startActivity(intent);
	}

}
