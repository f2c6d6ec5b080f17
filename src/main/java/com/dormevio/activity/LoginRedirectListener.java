/*
 * Dialog button handler that starts LoginActivity from the owning handler's activity with a "tag"
 * extra of "log_conflict"; it ignores which button was pressed.
 */
package com.dormevio.activity;

import android.content.DialogInterface;
import android.content.Intent;

class LoginRedirectListener implements DialogInterface.OnClickListener {

	final PublishCallbackHandler owner;
	
	LoginRedirectListener(PublishCallbackHandler publishCallbackHandler) {
		owner = publishCallbackHandler;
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
