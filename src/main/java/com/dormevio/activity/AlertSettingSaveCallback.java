/*
 * Handles the upload of alert settings. A progress dialog covers the request. On failure, the
 * switch named by switchSource is flipped back in both the field and SharedPreferences, then a
 * re-login dialog or an error toast follows.
 */
package com.dormevio.activity;

import android.app.AlertDialog;
import android.os.AsyncTask;

import com.dormevio.task.TaskCallback;

/**
 * 上传提醒设置。失败时把刚切换的开关（switchSource："1" 接收消息，"2" 免打扰）恢复原状
 */
class AlertSettingSaveCallback implements TaskCallback<Void> {

	final MineAlertSettingNewActivity activity;

	AlertSettingSaveCallback(MineAlertSettingNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart(AsyncTask<?, ?, ?> task) {
		activity.showProgress();
	}

	@Override
	public void onSuccess(AsyncTask<?, ?, ?> task, Void result) {
		activity.hideProgress();
	}

	@Override
	public void onFailure(AsyncTask<?, ?, ?> task, Throwable error,
			String message, String errorCode) {
		activity.hideProgress();
		// Reverting by negation assumes the switch was already toggled and stored before the
		// upload; for example, receiveEnabled that a tap made true becomes false again. Any other
		// switchSource leaves both flags unchanged, but the switches are still redrawn.
		if (activity.switchSource.equals("1")) {
			activity.receiveEnabled = !activity.receiveEnabled;
			activity.prefs.edit().putBoolean("receive_tag", activity.receiveEnabled).commit();
		} else if (activity.switchSource.equals("2")) {
			activity.notDisturbEnabled = !activity.notDisturbEnabled;
			activity.prefs.edit().putBoolean("notDisturb_tag", activity.notDisturbEnabled).commit();
		}
		activity.refreshSwitches();
		if (errorCode != null && errorCode.equals("-1")) {
			new AlertDialog.Builder(activity.context).setTitle("请重新登录").setCancelable(false)
					.setPositiveButton("确定", new AlertSettingLoginListener(activity)).show();
		} else if (message != null && message.length() > 0) {
			activity.showToast(message);
		}
	}
}
