/*
 * Handles the confirm button of the re-login dialog that ManageCardEditCallback shows. It starts
 * LoginActivity from the edit activity's context with the tag extra set to log_conflict.
 */
package com.dormevio.activity;

import android.content.DialogInterface;
import android.content.Intent;

class CardEditLoginConflictListener implements DialogInterface.OnClickListener {
	final ManageCardEditCallback cardEditCallback;
	
	CardEditLoginConflictListener(ManageCardEditCallback cardEditCallback) {
		this.cardEditCallback = cardEditCallback;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent();
		intent.setClass(cardEditCallback.activity.context, LoginActivity.class);
		intent.putExtra("tag", "log_conflict");
		cardEditCallback.activity.startActivity(intent);
	}
}
