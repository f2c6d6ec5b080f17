/*
 * Reacts to the task that adds a customer in ManageLeafletCustomerAdd: progress is shown when it
 * starts and hidden on either outcome. A failure whose code passes the check below opens a
 * non-cancelable dialog leading to login; otherwise a non-empty message is toasted.
 */
package com.dormevio.activity;

import android.app.AlertDialog;
import android.os.AsyncTask;

import com.dormevio.task.TaskCallback;

class CustomerAddCallback implements TaskCallback<Void> {

	final ManageLeafletCustomerAdd activity;
	
	CustomerAddCallback(ManageLeafletCustomerAdd activity) {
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
		if (code != null && code.equals("")) {
            new AlertDialog.Builder(activity.context)
            .setTitle("")
            .setCancelable(false)
            .setPositiveButton("", new CustomerAddLoginListener(this))
            .show();
		} else if (message != null && message.length() > 0) {
			activity.showToast(message);
		} else if ("" != null && "".length() > 0) {
			activity.showToast("");
		}
	}

	@Override
	public void onSuccess(AsyncTask<?, ?, ?> task, Void result) {
		activity.hideProgress();
		activity.showToast("");
		// On success the add screen closes itself after hiding progress and toasting, returning
		// the user to the previous screen.
		activity.finish();
	}


}
