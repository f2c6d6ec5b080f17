/*
 * Receives a Survey from a reload task and replaces ManageLeafletFenxiActivity.fenxiInfo with it
 * before initViews runs. Progress is shown on start and hidden on either outcome. A failure with
 * errorCode "-1" opens a non-cancelable dialog leading to login through FenxiReloadLoginListener;
 * other failures toast msg only when it is non-empty.
 */
package com.dormevio.activity;

import android.app.AlertDialog;
import android.os.AsyncTask;

import com.dormevio.model.Survey;
import com.dormevio.task.TaskCallback;

class FenxiReloadCallback implements TaskCallback<Survey> {

	final ManageLeafletFenxiActivity activity;

	FenxiReloadCallback(final ManageLeafletFenxiActivity activity) {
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
			// setCancelable(false) stops the back key from closing the dialog, so its button is
			// the only way to dismiss it.
			new AlertDialog.Builder(ManageLeafletFenxiActivity.appContext)
					.setTitle("请重新登录")
					.setCancelable(false)
					.setPositiveButton("确定",
							new FenxiReloadLoginListener(this)).show();
		} else if (msg != null && msg.length() > 0) {
			activity.showToast(msg);
		} else if ("" != null && "".length() > 0) {
			activity.showToast("");
		}
	}
}
