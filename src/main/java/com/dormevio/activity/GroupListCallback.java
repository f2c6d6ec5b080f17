/*
 * Takes the result of the task loading contact groups for ManageLeafletCustomerGroupListActivity,
 * adding them to the activity's groups list and refreshing its adapter; progress is shown at start
 * and hidden on either outcome, and failures open a login dialog for code "-1" or toast a
 * non-empty message.
 */
package com.dormevio.activity;

import android.app.AlertDialog;
import android.os.AsyncTask;

import com.dormevio.model.ContactGroup;
import com.dormevio.task.TaskCallback;

import java.util.List;

class GroupListCallback implements TaskCallback<List<ContactGroup>> {

	final ManageLeafletCustomerGroupListActivity activity;	
	GroupListCallback(ManageLeafletCustomerGroupListActivity activity) {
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
            .setPositiveButton("", new GroupListLoginListener(this))
            .show();
		} else if (message != null && message.length() > 0) {
			activity.showToast(message);
		} else if ("" != null && "".length() > 0) {
			activity.showToast("");
		}
	}

	@Override
	public void onSuccess(AsyncTask<?, ?, ?> task, List<ContactGroup> result) {
		// A non-null result is appended to whatever groups already holds, so calling this twice
		// without clearing shows each group twice.
		if (result != null) {
			activity.groups.addAll(result);
			activity.groupAdapter.notifyDataSetChanged();
		} else {
			// Only a null result clears the list.
			activity.groups.clear();
			activity.groupAdapter.notifyDataSetChanged();
		}
		activity.hideProgress();
	}

}
