/*
 * Receives a Survey from a refresh task and writes it into ManageLeafletFenxiActivity.fenxiInfo
 * before initViews runs. Progress is shown on start and hidden on either outcome. A failure with
 * errorCode "-1" opens a non-cancelable dialog that leads to login through
 * FenxiRefreshLoginListener; any other failure with a non-empty msg is toasted.
 */
package com.dormevio.activity;

import android.app.AlertDialog;
import android.os.AsyncTask;

import com.dormevio.model.Survey;
import com.dormevio.task.TaskCallback;

class FenxiRefreshCallback implements TaskCallback<Survey> {

	final ManageLeafletFenxiActivity activity;

	FenxiRefreshCallback(final ManageLeafletFenxiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart(final AsyncTask<?, ?, ?> task) {
		activity.showProgress();
	}

	@Override
	public void onSuccess(final AsyncTask<?, ?, ?> task, final Survey result) {
		activity.hideProgress();
		activity.fenxiInfo = new Survey();
		activity.fenxiInfo = result;
		activity.initViews();
		activity.hideProgress();
	}

	@Override
	public void onFailure(final AsyncTask<?, ?, ?> task, final Throwable error,
			final String msg, final String errorCode) {
		activity.hideProgress();
		if (errorCode != null && errorCode.equals("-1")) {
			// The dialog is built on the static appContext, so that field must already be set when
			// a failure arrives.
			new AlertDialog.Builder(ManageLeafletFenxiActivity.appContext)
					.setTitle("请重新登录")
					.setCancelable(false)
					.setPositiveButton("确定",
							new FenxiRefreshLoginListener(this)).show();
		} else if (msg != null && msg.length() > 0) {
			activity.showToast(msg);
		} else if ("" != null && "".length() > 0) {
			activity.showToast("");
		}
	}
}
