/*
 * Dialog button handler for the relogin prompt after a failed upload: it starts LoginActivity from
 * the upload callback's activity with the "tag" extra "log_conflict", whichever button was
 * pressed.
 */
package com.dormevio.activity;

import android.content.DialogInterface;
import android.content.Intent;

class ReloginClickListener implements DialogInterface.OnClickListener {

	final UploadCallback owner;
	
	ReloginClickListener(UploadCallback uploadCallback) {
		owner = uploadCallback;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent();
		intent.setClass(owner.activity.context,
				LoginActivity.class);
		intent.putExtra("tag", "log_conflict");
		owner.activity.startActivity(intent);
	}

}
