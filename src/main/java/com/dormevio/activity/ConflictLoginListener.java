/*
 * Dialog button listener for an expired login during logout. It reaches the screen through the
 * LogoutCallback it was built with and starts LoginActivity with tag "log_conflict".
 */
package com.dormevio.activity;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * 退出登录时登录失效，确认后打开登录页（tag 为 log_conflict）
 */
class ConflictLoginListener implements DialogInterface.OnClickListener {

	private final LogoutCallback callback;

	ConflictLoginListener(LogoutCallback callback) {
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
