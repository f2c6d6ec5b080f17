/*
 * Handles the confirm button of the re-login dialog that BusinessCardTaskCallback shows. It starts
 * LoginActivity from the shared application context with the tag extra set to log_conflict.
 */
package com.dormevio.activity;

import android.content.DialogInterface;
import android.content.Intent;

class BusinessCardLoginConflictListener2 implements DialogInterface.OnClickListener {
	final BusinessCardTaskCallback cardCallback;

	BusinessCardLoginConflictListener2(BusinessCardTaskCallback cardCallback) {
		this.cardCallback = cardCallback;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent();
		intent.setClass(ManageBusinesscardActivity.appContext, LoginActivity.class);
		intent.putExtra("tag", "log_conflict");
		cardCallback.activity.startActivity(intent);
	}

}
