/*
 * Applies the alert settings fetched from the server to MineAlertSettingNewActivity, then redraws
 * the switches. Each non-empty value replaces both the activity field and its SharedPreferences
 * key. On failure, error code "-1" shows a re-login dialog that cannot be cancelled; any other
 * non-empty message is shown as a toast.
 */
package com.dormevio.activity;

import android.app.AlertDialog;
import android.os.AsyncTask;

import com.dormevio.model.AlertSettingInfo;
import com.dormevio.task.TaskCallback;

/**
 * 读取服务器保存的提醒设置（是否接收消息、免打扰及其时段），写入本地后刷新开关
 */
class AlertSettingLoadCallback implements TaskCallback<AlertSettingInfo> {

	/**
	 * Gives package-private access to the owning screen's settingsModel, flags, prefs and
	 * refreshSwitches.
	 */
	final MineAlertSettingNewActivity activity;

	AlertSettingLoadCallback(MineAlertSettingNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart(AsyncTask<?, ?, ?> task) {
	}

	@Override
	public void onSuccess(AsyncTask<?, ?, ?> task, AlertSettingInfo result) {
		// The whole result is kept even when some fields are empty; the checks below decide which
		// values reach local state.
		activity.settingsModel = result;
		// "1" 开启，"2" 关闭；服务器没有的值保留本地设置
		if (result.getIsReceive() != null && result.getIsReceive().length() > 0) {
			// Any non-empty value other than "1" counts as off; for example, "2" stores
			// receive_tag as false.
			activity.receiveEnabled = result.getIsReceive().equals("1");
			activity.prefs.edit().putBoolean("receive_tag", activity.receiveEnabled).commit();
		}
		if (result.getIsDisturb() != null && result.getIsDisturb().length() > 0) {
			activity.notDisturbEnabled = result.getIsDisturb().equals("1");
			activity.prefs.edit().putBoolean("notDisturb_tag", activity.notDisturbEnabled).commit();
		}
		if (result.getStartTime() != null && result.getStartTime().length() > 0) {
			activity.startTime = result.getStartTime();
			activity.prefs.edit().putString("starttime_tag", activity.startTime).commit();
		}
		if (result.getEndTime() != null && result.getEndTime().length() > 0) {
			activity.endTime = result.getEndTime();
			activity.prefs.edit().putString("endtime_tag", activity.endTime).commit();
		}
		// Runs once, after all four fields are merged, so the switches show the combined local and
		// server state.
		activity.refreshSwitches();
	}

	@Override
	public void onFailure(AsyncTask<?, ?, ?> task, Throwable error,
			String message, String errorCode) {
		if (errorCode != null && errorCode.equals("-1")) {
			new AlertDialog.Builder(activity.context).setTitle("请重新登录").setCancelable(false)
					.setPositiveButton("确定", new AlertSettingLoginListener(activity)).show();
		} else if (message != null && message.length() > 0) {
			activity.showToast(message);
		}
	}
}
