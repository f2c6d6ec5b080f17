/*
 * Drives the progress indicator and the result UI while feedback from the feedback screen is
 * submitted.
 */
package com.dormevio.activity;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.dormevio.task.TaskCallback;

//提交反馈意见
class FeedbackCallback implements TaskCallback<Void> {

	final MineFeedbackActivity activity;

	FeedbackCallback(MineFeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart(AsyncTask<?, ?, ?> task) {
		activity.showProgress();
	}

	@Override
	public void onSuccess(AsyncTask<?, ?, ?> task, Void result) {
		// A short toast ("submitted successfully") confirms the submit and the feedback screen
		// closes; the application context keeps the toast independent of the finishing activity.
		Toast.makeText(activity.getApplicationContext(), "提交成功", Toast.LENGTH_SHORT).show();
		activity.finish();
		activity.hideProgress();
	}

	@Override
	public void onFailure(AsyncTask<?, ?, ?> task, Throwable error,
			String message, String errorCode) {
		activity.hideProgress();
		// An errorCode of "-1" shows a non-cancelable "please log in again" dialog whose only
		// button opens the login screen. Any other failure shows the server message, but only when
		// it is non-empty.
		if (errorCode != null && errorCode.equals("-1")) {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
			builder.setTitle("请重新登录").setCancelable(false).setPositiveButton("确定",
					new FeedbackLoginListener(this)).show();
		} else {
			if (message != null && message.length() > 0) {
				activity.showToast(message);
			} else if ("" != null && "".length() > 0) {
				activity.showToast("");
			}
		}
	}

}
