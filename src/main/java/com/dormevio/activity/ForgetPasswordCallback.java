/*
 * Reacts to the task that requests a verification code in ForgetPasswordActivity, showing progress
 * at start and hiding it on either outcome; on failure code "-1" opens a login dialog, otherwise a
 * non-empty message is toasted.
 */
package com.dormevio.activity;

import android.app.AlertDialog;
import android.os.AsyncTask;

import com.dormevio.task.TaskCallback;

class ForgetPasswordCallback implements TaskCallback<Void> {

	final ForgetPasswordActivity activity;
	
	ForgetPasswordCallback(ForgetPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart(AsyncTask<?, ?, ?> task) {
		activity.showProgress();
	}

	@Override
	public void onFailure(AsyncTask<?, ?, ?> task, Throwable throwable,
			String message, String code) {
		activity.hideProgress();
		if (code != null && code.equals("-1")) {
            new AlertDialog.Builder(activity.context)
            .setTitle("")
            .setCancelable(false)
            .setPositiveButton("", new LoginRedirectClickListener(this))
            .show();
		} else if (message != null && message.length() > 0) {
			activity.showToast(message);
		} else if ("" != null && "".length() > 0) {
			activity.showToast("");
		}
		
	}

	@Override
	public void onSuccess(AsyncTask<?, ?, ?> task, Void result) {
		// The toast text means that getting the verification code succeeded.
		activity.showToast("获取验证码成功");
		activity.hideProgress();
	}


}
