/*
 * Task callback for a request that returns a LinkUrl: it shows progress when the task starts and
 * hides it when the task ends. On success it stores the returned URL as the activity's default
 * website, fills the website field with it and locks the field. On failure it turns the
 * yellow-page switch off and sets webYellow to "2". A code of "-1" then raises a relogin dialog
 * that cannot be cancelled; otherwise a non-empty message is toasted.
 */
package com.dormevio.activity;

import android.app.AlertDialog;
import android.os.AsyncTask;

import com.dormevio.model.LinkUrl;
import com.dormevio.task.TaskCallback;

class ProfileCallback implements TaskCallback<LinkUrl> {

	final ManageBusinesscardEditActivity activity;
	
	ProfileCallback(ManageBusinesscardEditActivity manageBusinesscardEditActivity) {
		activity = manageBusinesscardEditActivity;
	}

	@Override
	public void onStart(AsyncTask<?, ?, ?> task) {
		activity.showProgress();
	}

	@Override
	public void onSuccess(AsyncTask<?, ?, ?> task, LinkUrl response) {
		if (response != null) {
			activity.defaultWebsite = response.getUrl();
		}
		// This check stands apart from the response check, so a null response still shows any
		// default website the activity already held; the field is disabled in every case.
		if (activity.defaultWebsite != null) {
			activity.websiteInput.setText(activity.defaultWebsite);
		}
		activity.websiteInput.setEnabled(false);
		
		activity.hideProgress();
	}

	@Override
	public void onFailure(AsyncTask<?, ?, ?> task, Throwable t,
			String message, String code) {
		activity.webYellowSwitch.setIsOpen(false);
		activity.webYellow = "2";
		activity.hideProgress();
		if (code != null && code.equals("-1")) {
			new AlertDialog.Builder(activity.context)
		    .setTitle("请重新登录").setCancelable(false)
		    .setPositiveButton("确定",
			new ReloginListener(this))
		    .show();
		} else if (message != null && message.length() > 0) {
		    activity.showToast(message);
		} else if ("" != null && "".length() > 0) {
		    activity.showToast("");
        }
	}

}
