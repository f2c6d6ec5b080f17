/*
 * Dialog button listener that starts LoginActivity with tag "log_conflict" on top of the given
 * activity, without finishing that activity.
 */
package com.dormevio.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

/**
 * 提醒设置页登录失效：确认后打开登录页（tag 为 log_conflict）
 */
class AlertSettingLoginListener implements DialogInterface.OnClickListener {

	private final Activity activity;

	AlertSettingLoginListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent();
		intent.setClass(activity, LoginActivity.class);
		intent.putExtra("tag", "log_conflict");
		activity.startActivity(intent);
	}

}
