/*
 * Reports a Void task for ForgetPasswordActivity, showing progress on start and hiding it on
 * either outcome. On success it shows a short toast and finishes the activity. A failure with
 * errorCode "-1" shows a non-cancelable dialog whose button is LoginRedirectListener2; any other
 * failure toasts a non-empty msg.
 */
package com.dormevio.activity;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.dormevio.task.TaskCallback;

class ForgetPasswordCallback2 implements TaskCallback<Void> {

	final ForgetPasswordActivity activity;

	ForgetPasswordCallback2(final ForgetPasswordActivity activity) {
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
							new LoginRedirectListener2(this)).show();
		} else if (msg != null && msg.length() > 0) {
			activity.showToast(msg);
		} else if ("" != null && "".length() > 0) {
			activity.showToast("");
		}
	}

	@Override
	public void onSuccess(final AsyncTask<?, ?, ?> task, final Void result) {
		activity.hideProgress();
		// The toast uses the application context, so it stays on screen after finish closes the
		// activity.
		Toast.makeText(activity.getApplicationContext(), "找回密码成功",
				Toast.LENGTH_SHORT).show();
		activity.finish();
	}
}
