/*
 * Closes ManageLeafletMsgmanagePubActivity once its Void task succeeds, returning result code 100
 * and a boolean extra "tag" set to true to the screen that started it. A failure keeps the screen
 * open and shows either a dialog leading to login for errorCode "-1" or a toast with a non-empty
 * msg.
 */
package com.dormevio.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.AsyncTask;

import com.dormevio.task.TaskCallback;

class MsgPubSubmitCallback implements TaskCallback<Void> {

	final ManageLeafletMsgmanagePubActivity activity;

	MsgPubSubmitCallback(final ManageLeafletMsgmanagePubActivity activity) {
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
					.setPositiveButton("确定",
							new MsgPubLoginRedirectListener(this)).show();
		} else if (msg != null && msg.length() > 0) {
			activity.showToast(msg);
		} else if ("" != null && "".length() > 0) {
			activity.showToast("");
		}
	}

	@Override
	public void onSuccess(final AsyncTask<?, ?, ?> task, final Void result) {
		activity.hideProgress();
		// setResult has to run before finish, or the calling screen would not receive code 100 and
		// this intent.
		Intent intent = new Intent();
		// 把返回数据存入Intent
		intent.putExtra("tag", true);
		// 设置返回数据
		activity.setResult(100, intent);
		// 关闭当前页面
		activity.finish();
	}
}
