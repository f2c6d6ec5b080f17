/*
 * Handles the task that uploads the reminder period. Progress is shown while the task runs. Only
 * on success are the chosen times copied from the activity into its preferences, after which the
 * screen closes.
 */
package com.dormevio.activity;

import android.app.AlertDialog;
import android.os.AsyncTask;

import com.dormevio.task.TaskCallback;

/**
 * 上传消息提醒时段，成功后保存到本地并关闭页面
 */
class TimeSettingSaveCallback implements TaskCallback<Void> {

	final MineAlertSettingTimeActivity activity;

	TimeSettingSaveCallback(MineAlertSettingTimeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart(AsyncTask<?, ?, ?> task) {
		activity.showProgress();
	}

	@Override
	public void onSuccess(AsyncTask<?, ?, ?> task, Void result) {
		activity.hideProgress();
		// Saved only after the server accepted them, so a failed upload leaves the earlier local
		// times in place; the time strings and the hour and minute ints are stored under separate
		// keys.
		activity.prefs.edit().putString("starttime_tag", activity.startTimeString).commit();
		activity.prefs.edit().putString("endtime_tag", activity.endTimeString).commit();
		activity.prefs.edit().putInt("voice_statH_tag", activity.startHour).commit();
		activity.prefs.edit().putInt("voice_statM_tag", activity.startMinute).commit();
		activity.prefs.edit().putInt("voice_endH_tag", activity.endHour).commit();
		activity.prefs.edit().putInt("voice_endM_tag", activity.endMinute).commit();
		activity.finish();
	}

	@Override
	public void onFailure(AsyncTask<?, ?, ?> task, Throwable error,
			String message, String errorCode) {
		activity.hideProgress();
		// A "-1" code asks for a new login through a dialog that cannot be dismissed; otherwise a
		// non-empty message is shown.
		if (errorCode != null && errorCode.equals("-1")) {
			new AlertDialog.Builder(activity.context).setTitle("请重新登录").setCancelable(false)
					.setPositiveButton("确定", new AlertSettingLoginListener(activity)).show();
		} else if (message != null && message.length() > 0) {
			activity.showToast(message);
		}
	}
}
