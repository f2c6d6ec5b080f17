/*
 * Button handler for the relogin dialog raised by UploadImageCallback2 on code "-1". It opens the
 * login screen with tag "log_conflict" through the callback's activity and does not wait for a
 * result.
 */
package com.dormevio.activity;

import android.content.DialogInterface;
import android.content.Intent;

class UploadLoginRedirectListener implements
		DialogInterface.OnClickListener {

	final UploadImageCallback2 callback;

	UploadLoginRedirectListener(
			UploadImageCallback2 callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent();
		intent.setClass(callback.activity.context, LoginActivity.class);
		intent.putExtra("tag", "log_conflict");
		callback.activity.startActivity(intent);
	}
}
