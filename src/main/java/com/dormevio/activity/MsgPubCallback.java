/*
 * Tracks a Void task started from ManageLeafletMsgmanageActivity, showing progress on start and
 * hiding it on either outcome. A failure with errorCode "-1" shows a non-cancelable dialog leading
 * to login through MsgPubLoginListener; any other failure toasts a non-empty msg.
 */
package com.dormevio.activity;

import android.app.AlertDialog;
import android.os.AsyncTask;

import com.dormevio.task.TaskCallback;

class MsgPubCallback implements TaskCallback<Void> {

	final ManageLeafletMsgmanageActivity activity;

	MsgPubCallback(final ManageLeafletMsgmanageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart(final AsyncTask<?, ?, ?> task) {
		activity.showProgress();
	}

	@Override
	public void onFailure(final AsyncTask<?, ?, ?> task, final Throwable error,
			final String msg, final String errorCode) {
		activity.hideProgress();
		if (errorCode != null && errorCode.equals("-1")) {
			new AlertDialog.Builder(activity.context)
					.setTitle("请重新登录")
					.setCancelable(false)
					.setPositiveButton("确定", new MsgPubLoginListener(this))
					.show();
		} else if (msg != null && msg.length() > 0) {
			activity.showToast(msg);
		} else if ("" != null && "".length() > 0) {
			activity.showToast("");
		}
	}

	@Override
	public void onSuccess(final AsyncTask<?, ?, ?> task, final Void result) {
		// On success, hasResult is raised before progress is hidden, and loadData then runs again
		// so the screen queries afresh.
		activity.hasResult = true;
		activity.hideProgress();
		activity.loadData();
	}
}
