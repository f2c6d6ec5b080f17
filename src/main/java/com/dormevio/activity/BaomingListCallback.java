/*
 * Takes the result of the task that loads the contact list for ManageLeafletBaomingActivity and
 * writes it straight into that activity's fields: the count string, the count label, the items
 * list and its adapter. Either outcome first ends the pull-down refresh so the spinner never stays
 * up.
 */
package com.dormevio.activity;

import android.app.AlertDialog;
import android.os.AsyncTask;

import com.dormevio.model.Contact;
import com.dormevio.task.TaskCallback;

import java.util.List;

class BaomingListCallback implements TaskCallback<List<Contact>> {

	final ManageLeafletBaomingActivity activity;
	
	BaomingListCallback(ManageLeafletBaomingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart(AsyncTask<?, ?, ?> task) {
		
	}

	@Override
	public void onFailure(AsyncTask<?, ?, ?> task, Throwable throwable,
			String message, String code) {
		activity.pullDownView.onRefreshComplete();
		// A failure with code "-1" opens a non-cancelable dialog whose button leads to the login
		// screen through BaomingListLoginListener; any other failure with a non-empty message
		// shows it as a toast.
		if (code != null && code.equals("-1")) {
            new AlertDialog.Builder(activity.context)
            .setTitle("")
            .setCancelable(false)
            .setPositiveButton("", new BaomingListLoginListener(this))
            .show();
		} else if (message != null && message.length() > 0) {
			activity.showToast(message);
		} else if ("" != null && "".length() > 0) {
			activity.showToast("");
		}
	}

	@Override
	public void onSuccess(AsyncTask<?, ?, ?> task, List<Contact> result) {
		activity.pullDownView.onRefreshComplete();
		if (result != null && !result.isEmpty() && result.size() > 0) {

			// The count is kept as a string, e.g. 12 contacts give "12", and the list contents are
			// replaced rather than appended.
			activity.count = "" + result.size();
			activity.countText.setText("" + activity.count + "");
			
			activity.items.clear();
			activity.items.addAll(result);
			activity.adapter.notifyDataSetChanged();
		} else {
			// A null or empty result resets the count to "0" and empties the list, so rows from an
			// earlier load disappear.
			activity.count = "0";
			activity.countText.setText("" + activity.count + "");
			
			activity.items.clear();
			activity.adapter.notifyDataSetChanged();
		}
	}
	
}
