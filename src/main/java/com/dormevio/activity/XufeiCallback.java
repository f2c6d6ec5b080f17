/*
 * Decides what follows a check for one tag id. A result of exactly "1" opens the share dialog. Any
 * other result, and any failure except code "-1", opens the manage screen for that tag with
 * request code 124. Code "-1" forces a relogin instead.
 */
package com.dormevio.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.AsyncTask;
import com.dormevio.task.TaskCallback;

class XufeiCallback implements TaskCallback<String> {

	final PublishLeafletEditActivity activity;

	private final String tagId;

	XufeiCallback(PublishLeafletEditActivity activity, String tagId) {
		this.activity = activity;
		this.tagId = tagId;
	}

	@Override
	public void onStart(AsyncTask<?, ?, ?> task) {
	}

	@Override
	public void onSuccess(AsyncTask<?, ?, ?> task, String sResult) {
		// Only the exact string "1" counts; null or any other value falls through to the manage
		// screen.
		if (sResult != null && sResult.equals("1")) {
			activity.showShareDialog(false, null, false);
		} else {
			Intent intent = new Intent(activity.context,
					ManageXufeiActivity.class);
			intent.putExtra("tag_id", tagId);
			activity.startActivityForResult(intent, 124);
		}
	}

	@Override
	public void onFailure(AsyncTask<?, ?, ?> task, Throwable error,
			String message, String code) {
		// This is the only failure that does not open the manage screen.
		if (code != null && code.equals("-1")) {
			new AlertDialog.Builder(activity.context)
					.setTitle("请重新登录")
					.setCancelable(false)
					.setPositiveButton("确定",
							new XufeiLoginRedirectListener(this))
					.show();
		} else {

			if (message != null && message.length() > 0) {
				activity.showToast(message);
			} else if ("" != null && "".length() > 0) {
				activity.showToast("");
			}

			// Other failures still open the manage screen, the same as a non-"1" success.
			Intent intent = new Intent(activity.context,
					ManageXufeiActivity.class);
			intent.putExtra("tag_id", tagId);
			activity.startActivityForResult(intent, 124);
		}
	}
}
