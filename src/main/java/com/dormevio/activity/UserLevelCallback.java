/*
 * Updates the publish menu's level label from the fetched level string. "1" and "2" show their
 * labels; any other value, a null result or a failure hides the label.
 */
package com.dormevio.activity;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.view.View;

import com.dormevio.task.TaskCallback;

class UserLevelCallback implements TaskCallback<String> {

	final PublishMenuFragment fragment;

	UserLevelCallback(PublishMenuFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onStart(AsyncTask<?, ?, ?> task) {

	}

	@Override
	public void onSuccess(AsyncTask<?, ?, ?> task, String result) {
		// The raw result is stored before it is checked, null included, so the fragment's
		// userLevel always matches the last successful fetch.
		fragment.userLevel = result;
		if (result != null) {
			if (result.equals("1")) {
				fragment.levelText.setText("限时免费");
				fragment.levelText.setVisibility(View.VISIBLE);
			} else if (result.equals("2")) {
				fragment.levelText.setText("收费");
				fragment.levelText.setVisibility(View.VISIBLE);
			} else {
				fragment.levelText.setVisibility(View.GONE);
			}
		} else {
			fragment.levelText.setVisibility(View.GONE);
		}
	}

	@Override
	public void onFailure(AsyncTask<?, ?, ?> task, Throwable error,
			String message, String errorCode) {
		fragment.levelText.setVisibility(View.GONE);
		// The label is hidden before any error is shown. An errorCode of "-1" opens a
		// non-cancelable re-login dialog; otherwise a non-empty message appears through the
		// fragment's reused toast.
		if (errorCode != null && errorCode.equals("-1")) {
			AlertDialog.Builder builder = new AlertDialog.Builder(fragment.context);
			builder.setTitle("请重新登录").setCancelable(false).setPositiveButton("确定",
					new UserLevelLoginListener(this)).show();
		} else {
			if (message != null && message.length() > 0) {
				fragment.showToast(message);
			} else if ("" != null && "".length() > 0) {
				fragment.showToast("");
			}
		}
	}

}
