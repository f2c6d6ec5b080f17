/*
 * Handles a task that loads a Survey for ManageLeafletFenxiActivity. onStart shows progress, and
 * onSuccess stores the result in activity.fenxiInfo and then calls initViews. onFailure hides
 * progress, then shows a non-cancelable dialog whose button leads to LoginActivity when errorCode
 * is "-1", or otherwise toasts a non-empty msg.
 */
package com.dormevio.activity;

import android.app.AlertDialog;
import android.os.AsyncTask;

import com.dormevio.model.Survey;
import com.dormevio.task.TaskCallback;

class FenxiDataCallback implements TaskCallback<Survey> {

	final ManageLeafletFenxiActivity activity;

	FenxiDataCallback(final ManageLeafletFenxiActivity activity) {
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
		// fenxiInfo is assigned before initViews runs, and the two tab listeners read the same
		// field later when they draw their charts.
		activity.fenxiInfo = result;
		activity.initViews();
		activity.hideProgress();
	}

	@Override
	public void onFailure(final AsyncTask<?, ?, ?> task, final Throwable error,
			final String msg, final String errorCode) {
		activity.hideProgress();
		// An errorCode of "-1" wins over any msg, so no toast is shown in that case.
		if (errorCode != null && errorCode.equals("-1")) {
			new AlertDialog.Builder(ManageLeafletFenxiActivity.appContext)
					.setTitle("请重新登录")
					.setCancelable(false)
					.setPositiveButton("确定",
							new FenxiLoginRedirectListener(this)).show();
		} else if (msg != null && msg.length() > 0) {
			activity.showToast(msg);
		} else if ("" != null && "".length() > 0) {
			activity.showToast("");
		}
	}
}
