/*
 * Button handler for the re-login dialog raised by BusinessCardUploadCallback's failure path; it
 * starts LoginActivity from that callback's activity with the extra tag "log_conflict".
 */
package com.dormevio.activity;

import android.content.DialogInterface;
import android.content.Intent;

class BusinessCardLoginConflictListener implements DialogInterface.OnClickListener {
	final BusinessCardUploadCallback owner;

	BusinessCardLoginConflictListener(BusinessCardUploadCallback owner) {
		this.owner = owner;
	}

	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent();
		intent.setClass(owner.activity.context, LoginActivity.class);
		intent.putExtra("tag", "log_conflict");
		owner.activity.startActivity(intent);
	}
}
